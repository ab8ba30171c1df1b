/*
 * Application subclass that sets up process-wide services in onCreate and routes push
 * notifications. onCreate stores the instance first, then runs crash handler, database, fonts,
 * HTTP client, push and sound-player setup in a fixed order, and finally assigns drawable ids to
 * fields of a_2. The database session is kept statically and reached through getDaoSession and
 * getLocalRecordDao. Push payloads carry a custom JSON string whose type field decides what
 * happens. On a click it picks MainActivity, the message center or a course page, and for an
 * incoming login notice it chooses between a dialog and a normal notification.
 */
package com.zalredor.saidthetree.global;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import cn.droidlover.xdroidmvp.a_2;
import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.f;
import cn.droidlover.xdroidmvp.g.g;
import cn.droidlover.xdroidmvp.g.h;

import com.google.gson.Gson;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.UMCourseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.UMLoginResult;
import com.zalredor.saidthetree.mvp.ui.activity.CourseDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MessageCenterActivity;
import com.zalredor.saidthetree.sql.AppDaoMaster;
import com.zalredor.saidthetree.sql.AppDaoSession;
import com.zalredor.saidthetree.sql.DatabaseHelper;
import com.zalredor.saidthetree.utils.ActivityStackUtils;
import com.zalredor.saidthetree.utils.CrashUtils;
import com.zalredor.saidthetree.utils.FontUtils;
import com.zalredor.saidthetree.utils.SoundPlayer;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.DialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class BaseApplication extends MultiDexApplication {
    /**
     * Set in onCreate, so getInstance returns null until the framework has called it.
     */
    private static BaseApplication instance;
    /**
     * Static so getDaoSession works without a BaseApplication reference, and null until
     * initDatabase has run.
     */
    private static AppDaoSession daoSession;
    /**
     * Assigned in initPush, so it is null until onCreate reaches initUmeng.
     */
    public PushAgent pushAgent;
    /**
     * Starts true and changes only through setAppVisible.
     */
    private boolean appVisible = true;
    //友盟推送消息类型
    private String loginNoticeType;
    private String messageNoticeType;
    private String systemNoticeType;
    private String courseNoticeType;


    //友盟推送消息中类型字段的键
    private String typeKey;

    /**
     * The type codes are compared with String.equals against the payload's type value, so that
     * value must be a JSON string. {"type":"10"} matches messageNoticeType, while a numeric 10
     * comes back from JSONObject.get as a number and matches no code.
     */
    public BaseApplication() {
        loginNoticeType = "99";
        messageNoticeType = "10";
        systemNoticeType = "20";
        courseNoticeType = "30";
        typeKey = "type";

        //第三方授权配置
        PlatformConfig.setWeixin(a_2.o, a_2.p);
        PlatformConfig.setQQZone(a_2.t, a_2.u);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init call because initDatabase and initUtils pass instance, and the
        // push handlers reach the app through getInstance. Moving this line later would hand them
        // null.
        instance = this;

        ActivityStackUtils.init(this);

        initCrashHandler();

        initDatabase();

        initFonts();
        initHttpClient();

        initUmeng();
        initUtils();

        // Runs last, and each of the three mipmaps is assigned to two of these a_2 fields.
        a_2.h = R.mipmap.default_img;
        a_2.i = R.mipmap.default_img;
        a_2.l = R.mipmap.default_corner;
        a_2.m = R.mipmap.default_corner;
        a_2.j = R.mipmap.default_round;
        a_2.k = R.mipmap.default_round;
    }

    /**
     * 友盟推送初始化
     */
    private void initPush() {
        //来自友盟推送
        pushAgent = PushAgent.getInstance(this);
        //开启推送并设置注册的回调处理(设备注册中会自动给回调回调注册值)
        pushAgent.setNotificationPlaySound(1);//笼统设置通知提示声音
        pushAgent.setDisplayNotificationNumber(0);
        // Success and failure both broadcast the same UPDATE_STATUS action, so a receiver learns
        // of the attempt either way. Only success goes on to set the alias.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                b_2.b("友盟推送：注册推送服务成功，device token: " + deviceToken);
                setPushAlias();
                sendBroadcast(new Intent("com.zalredor.saidthetreeaction.UPDATE_STATUS"));
            }

            @Override
            public void onFailure(String s, String s1) {
                b_2.b("友盟推送：注册推送服务失败，register failed: " + s + " " + s1);
                sendBroadcast(new Intent("com.zalredor.saidthetreeaction.UPDATE_STATUS"));
            }
        });
        //点击通知的回调
        UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler() {

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                b_2.b("友盟推送：自定义消息，launchApp: " + uMessage.custom);
                String custom = uMessage.custom;
                Gson gson = new Gson();
                // An empty payload opens nothing. The Gson instance above is used only by the
                // login and course branches.
                if (TextUtils.isEmpty(custom)) return;
                try {
                    JSONObject object = new JSONObject(custom);
                    if (loginNoticeType.equals(object.get(typeKey))) {
                        // A login notice is ignored while MainActivity is already on top.
                        // Otherwise MainActivity opens with the login time taken from the
                        // payload's data.
                        if (ActivityStackUtils.isTopActivity(MainActivity.class)) {
                            return;
                        }
                        UMLoginResult result = gson.fromJson(custom, UMLoginResult.class);
                        Intent intent = new Intent(context, MainActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed on every launch here because
                        // startActivity is called on the application, not on an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("notice", "UMNotice");
                        intent.putExtra("time", result.getData().getLogintime());
                        startActivity(intent);
                    } else if (messageNoticeType.equals(object.get(typeKey))) {
                        Intent intent = new Intent(context, MessageCenterActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("index", 0);
                        intent.putExtra("notice", "UMNotice");
                        startActivity(intent);
                    } else if (systemNoticeType.equals(object.get(typeKey))) {
                        Intent intent = new Intent(context, MessageCenterActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("index", 3);
                        intent.putExtra("notice", "UMNotice");
                        startActivity(intent);
                    } else if (courseNoticeType.equals(object.get(typeKey))) {
                        UMCourseResult result = gson.fromJson(custom, UMCourseResult.class);
                        Intent intent = new Intent(context, CourseDetailActivity.class);
                        intent.putExtra("courseId", result.getData().getId());
                        intent.putExtra("umMessage", "message");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        //使用自定义的NotificationHandler
        pushAgent.setNotificationClickHandler(clickHandler);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                b_2.b("友盟推送：自定义通知栏显示：，" + uMessage.custom);
                String custom = uMessage.custom;
                Gson gson = new Gson();
                // Without a custom payload, the library's default notification is shown.
                if (TextUtils.isEmpty(custom)) {
                    super.dealWithNotificationMessage(context, uMessage);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(custom);
                    // Only the login type can become a dialog. Every other type gets the default
                    // notification, the same as an empty payload.
                    if (loginNoticeType.equals(jsonObject.get(typeKey))) {
                        //app在后台或处于登录页面时发送到通知栏，否则弹出对话框
                        if (isAppInBackground(BaseApplication.getInstance()) || ActivityStackUtils.isTopActivity(LoginActivity.class)) {
                            super.dealWithNotificationMessage(context, uMessage);
                        } else {
                            // The login time read from the payload's data is passed to
                            // DialogActivity as its time extra.
                            UMLoginResult result = gson.fromJson(custom, UMLoginResult.class);
                            launchDialogActivity(result.getData().getLogintime());
                        }
                    } else {
                        super.dealWithNotificationMessage(context, uMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        pushAgent.setMessageHandler(messageHandler);
    }

    public void setPushAlias() {
        // With no stored login key no alias is set. Otherwise the key becomes the alias, with
        // a_2.s as the type argument.
        if (!StringUtils.isEmpty((CharSequence) UserPreferences.getLoginPfkey())) {
            PushAgent.getInstance(BaseApplication.this).setAlias(UserPreferences.getLoginPfkey(), a_2.s, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String s) {
                    // Broadcasts UPDATE_STATUS whether or not setting the alias succeeded.
                    sendBroadcast(new Intent("com.zalredor.saidthetreeaction.UPDATE_STATUS"));
                    b_2.b("友盟推送：", "getTagManager  :" + isSuccess + s);
                }
            });
        }
    }

    /**
     * 初始化工具类
     */
    private void initUtils() {
        SoundPlayer.getInstance(instance);
    }


    /**
     * 初始化友盟
     */
    private void initUmeng() {
        // Configuration runs before initPush, so the push agent is created and registered only
        // after this init call.
        UMConfigure.init(this, a_2.q, "", 1, a_2.r);
        initPush();
        //log开关
        UMConfigure.setLogEnabled(a_2.a);
    }

    private void initHttpClient() {
        //http client config
        h.a(new cn.droidlover.xdroidmvp.g.e() {
            @Override
            public Interceptor[] a() {
                return new Interceptor[0];
            }

            @Override
            public boolean f() {
                return true;
            }

            @Override
            public boolean g() {
                return false;
            }

            @Override
            public long e() {
                return 0;
            }

            @Override
            public long d() {
                return 0;
            }

            @Override
            public CookieJar b() {
                return null;
            }

            @Override
            public f c() {
                return null;
            }

            @Override
            public void a(OkHttpClient.Builder builder) {
                // The user agent joins manufacturer, model, release and SDK level with slashes.
                // For example, manufacturer M, model P1, release 11 and SDK 30 give M/P1/11/30.
                String ua = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT;
                //UA
                builder.addInterceptor(new g(ua));
            }

            @Override
            public boolean a(d_2 request) {
                return false;
            }
        });
    }

    /**
     * 初始化字体配置
     */
    private void initFonts() {
        FontUtils.replaceFont(this, "DEFAULT", "SourceHanSansCN-Regular.otf");
        FontUtils.replaceFont(this, "MONOSPACE", "SourceHanSansCN-Medium.otf");
    }

    /**
     * 初始化崩溃处理
     */
    @SuppressLint("MissingPermission")
    private void initCrashHandler() {

        CrashUtils.init(new CrashUtils.Callback() {

            @Override
            public void onCrash(String crashInfo, Throwable e) {
                b_2.b(crashInfo);
            }
        });
    }

    private void initDatabase(){
        // Opens user.db for writing during startup on the calling thread. The session from
        // newSession is then kept for the rest of the process.
        DatabaseHelper helper = new DatabaseHelper(instance, "user.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        AppDaoMaster dbMaster = new AppDaoMaster(db);
        daoSession = dbMaster.newSession();
    }

    public static AppDaoSession getDaoSession(){ return daoSession;}

    /**
     * Goes through getDaoSession, so a call before onCreate has run initDatabase throws
     * NullPointerException.
     */
    public static com.zalredor.saidthetree.sql.LocalRecordDBDao getLocalRecordDao(){ return getDaoSession().getLocalRecordDBDao();}

    /**
     * 弹出对话框
     */
    private void launchDialogActivity(String time) {
        Intent intent = new Intent(BaseApplication.getInstance(), DialogActivity.class);
        intent.putExtra("time", time);
        // NEW_TASK is required because the dialog is started from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 判断app是否在后台
     */
    private boolean isAppInBackground(Context context) {
        // Starts as background and becomes foreground only on a positive match below.
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 21, getRunningTasks no longer reports other apps' tasks. This branch therefore
        // looks for a foreground-importance process whose package list contains this app's package
        // name.
        if (Build.VERSION.SDK_INT > 20) {
            for (ActivityManager.RunningAppProcessInfo runningTask : am.getRunningAppProcesses()) {
                if (runningTask.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : runningTask.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            // Before API 21, the top activity of the most recent task decides, and its package
            // must equal this app's.
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            ComponentName componentInfo = taskList.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }
        return isInBackground;
    }

    public boolean isAppVisible() {
        return appVisible;
    }

    public void setAppVisible(boolean appVisible) {
        this.appVisible = appVisible;
    }
}
