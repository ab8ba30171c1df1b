/*
 * Runs the app's main screen: a bottom radio group switches among four fragments created up front,
 * a second radio group picks between the two shopping fragments, and a drawer shows the user's
 * profile with shortcut entries. Setup builds the fragments, wires both groups to one listener
 * class, and then either forwards a notice launch to DialogActivity or starts the version check,
 * the red-envelope query and a permission request. MainPresenter is called from setup, onResume
 * and the click handlers, and public methods such as showUserInfo, updateNoticeBadges,
 * updateCartBadge and showRedEnvelopeDialog take results to display. Updating runs as a chain:
 * downloadUpdate stores the downloaded APK, installApk asks for install permission when needed,
 * and onRequestPermissionsResult and onActivityResult resume the install.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.IsNoticeResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RedEnvelopesResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserInfoResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.VersionResult;
import com.zalredor.saidthetree.mvp.presenter.MainPresenter;
import com.zalredor.saidthetree.mvp.ui.fragment.ArtShoppingFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.BookShoppingFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.HomeFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.TreeHoleFragment;
import com.zalredor.saidthetree.utils.ActivityStackUtils;
import com.zalredor.saidthetree.utils.AppUpdater;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.FragmentUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.DialogActivity;
import com.zalredor.saidthetree.widget.DialogHelper;

import java.io.File;
import java.util.List;

/**
 * Shared state is small: currentIndex and fragments drive tab switching, apkFile links the
 * download callback to the install steps, and the logged-in state is read from UserPreferences on
 * each use rather than cached here.
 */
public class MainActivity extends XActivity {
    @BindView(R.id.top_iv_notice_left)
    ImageView topIvNoticeLeft;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_left)
    ImageView topIvIconLeft;
    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.top_ll_parents)
    LinearLayout topLLParents;
    @BindView(R.id.mine_iv_head)
    ImageView mineIvHead;
    @BindView(R.id.mine_rv_nickname)
    TextView mineRvNickname;
    @BindView(R.id.iv_cart_notice)
    ImageView ivCartNotice;
    @BindView(R.id.iv_collection_notice)
    ImageView ivCollectionNotice;
    @BindView(R.id.iv_message_motice)
    ImageView ivMessageMotice;
    @BindView(R.id.mine_tv_remark)
    TextView mineTvRemark;
    @BindView(R.id.table)
    DrawerLayout drawerLayout;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.book_rb_left)
    RadioButton bookRbLeft;
    @BindView(R.id.art_rb_right)
    RadioButton artRbRight;
    @BindView(R.id.shopping_rg_center)
    RadioGroup shoppingRgCenter;
    @BindView(R.id.tv_no_login)
    TextView tvNoLogin;

    /**
     * Index into fragments, 0 to 3. showFragment updates it, onSaveInstanceState writes it under
     * "curIndex", and setup reads it back before passing it to loadMultiFragments as the fragment
     * shown first.
     */
    private int currentIndex = 0;
    /**
     * Slot order is fixed by the indexes used in showFragment calls: 0 home, 1 tree hole, 2 book
     * shopping, 3 art shopping.
     */
    private Fragment[] fragments = new Fragment[4];

    /**
     * One listener class serves both radio groups, and the group id decides the branch. Setup
     * creates a separate instance for each group.
     */
    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // Bottom tab bar branch. Each case sets the top bar's background, title and the
            // visibility of the shopping selector and search icon.
            if (group.getId() == R.id.radioGroup) {
                switch (checkedId) {
                    case R.id.home:
                        showFragment(0);
                        topLLParents.setBackgroundResource(R.drawable.color_change_green_shape);
                        topTvTitleMiddle.setVisibility(View.VISIBLE);
                        shoppingRgCenter.setVisibility(View.GONE);
                        topIvIconRight.setVisibility(View.GONE);
                        topTvTitleMiddle.setText("首页");
                        break;
                    case R.id.tree_hole:
                        showFragment(1);
                        topLLParents.setBackgroundResource(R.color.app_theme_white_color);
                        topTvTitleMiddle.setVisibility(View.VISIBLE);
                        shoppingRgCenter.setVisibility(View.GONE);
                        topTvTitleMiddle.setText("树洞杂志");
                        topIvIconRight.setVisibility(View.GONE);
                        break;
                    // The shopping tab hides the title and shows the book/art selector. The
                    // fragment comes from the selector's current state: if art was last checked,
                    // index 3 is shown, so the earlier sub-tab choice is kept.
                    case R.id.shopping:
                        topLLParents.setBackgroundResource(R.color.app_theme_white_color);
                        topTvTitleMiddle.setVisibility(View.GONE);
                        shoppingRgCenter.setVisibility(View.VISIBLE);
                        topIvIconRight.setVisibility(View.VISIBLE);
                        topTvTitleMiddle.setText("");
                        if (bookRbLeft.isChecked()) {
                            showFragment(2);
                        } else {
                            showFragment(3);
                        }
                        break;
                }
                // Runs after every bottom tab change because loadTopIcon picks the avatar ring
                // color from the checked tab. It uses the saved avatar path, not the current
                // profile response.
                loadTopIcon(StringUtils.buildTreeTalkUrl(UserPreferences.getUserAvatar()));
            } else {
                // Only the shopping selector reaches this branch. It swaps between fragments 2 and
                // 3 and leaves the top bar alone.
                switch (checkedId) {
                    case R.id.book_rb_left:
                        showFragment(2);
                        break;
                    case R.id.art_rb_right:
                        showFragment(3);
                        break;
                }
            }
        }
    }

    /**
     * Supplies the layout resource for this activity.
     */
    @Override
    public int a() {
        return R.layout.activity_main;
    }

    @Override
    public Object b() {
        return buildPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Sets the share config so that fetching user info through UMShareAPI needs only
        // authorization.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);//设置友盟分享只需要授权即可完成数据获取

        // currentIndex has to be restored before loadMultiFragments runs below, because that call
        // takes it as the initially shown index.
        if (null != savedInstanceState) {
            currentIndex = savedInstanceState.getInt("curIndex");
        }
        // The home button is checked before the listeners are attached at the end of setup, so no
        // onCheckedChanged fires here. That is why the title is set by hand.
        radioGroup.check(R.id.home);
        topTvTitleMiddle.setText("首页");
        fragments[0] = HomeFragment.newInstance();
        fragments[1] = TreeHoleFragment.newInstance();
        fragments[2] = BookShoppingFragment.newInstance();
        fragments[3] = ArtShoppingFragment.newInstance();
        // All four fragments are added to frame_layer in one pass. After this, switching only
        // shows and hides them through showFragment.
        FragmentUtils.loadMultiFragments(getSupportFragmentManager(),fragments, R.id.frame_layer,currentIndex);
        radioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
        shoppingRgCenter.setOnCheckedChangeListener(new CheckedChangeListener());
        // Both avatar views start with the placeholder image and are replaced once showUserInfo
        // receives profile data.
        loadTopIcon(cn.droidlover.xdroidmvp.a_2.k);
        cn.droidlover.xdroidmvp.d.d_2.a().a(mineIvHead, cn.droidlover.xdroidmvp.a_2.k,
                new e.a_2(new cn.droidlover.xdroidmvp.d.a_2(a, 2, AppUtils.getColor(R.color.white))));

        // When the "notice" extra equals "UMNotice", only DialogActivity is started, with the
        // "time" extra. The version check, red-envelope query and permission request are skipped
        // for that launch.
        String noticeType = getIntent().getStringExtra("notice");
        if (!TextUtils.isEmpty(noticeType) && "UMNotice".equals(noticeType)) {
            String time = getIntent().getStringExtra("time");
            Intent intent = new Intent(a, DialogActivity.class);
            intent.putExtra("time", time);
            startActivity(intent);
        } else {
            //检查版本更新
            ((MainPresenter) d()).checkVersion(this);
            // Red envelopes are queried only when a user id is stored. An empty id means nobody is
            // logged in.
            if (!StringUtils.isEmpty(UserPreferences.getUserId())) {
                //查询红包
                ((MainPresenter) d()).loadRedEnvelopes();
            }
            //申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 123 is used only here. Whatever the user grants,
                // onRequestPermissionsResult then opens showNotificationSettingsDialog. Below API
                // 23 the request is skipped, so this path never reaches that dialog.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储权限
                        Manifest.permission.CALL_PHONE,//拨打电话
                        Manifest.permission.READ_LOGS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.SET_DEBUG_APP,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.WRITE_APN_SETTINGS
                }, 123);
            }
        }
        // Assigned on every setup, whether or not this was a notice launch. The works entry in
        // onMineViewClicked depends on it being non-null.
        requiredPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,//录音
                Manifest.permission.READ_CONTACTS
        };
    }

    /**
     * 通知权限的设置
     */
    private void showNotificationSettingsDialog(final Activity activity) {
        // The dialog appears only when notifications are disabled for the app. Otherwise nothing
        // happens.
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        boolean isOpens = notification.areNotificationsEnabled();//是否已授权
        if (!isOpens) {//没有授权
            View view = LayoutInflater.from(this).inflate(R.layout.app_notice_view, null);
            final DialogHelper dialog = DialogHelper.create(this);
            // The dialog cannot be cancelled, so the user has to tap one of its two buttons to
            // close it.
            dialog.setView(view, this).setCancelable(false);
            // The bt_cancle button dismisses the dialog and then opens the system notification
            // settings for this package.
            view.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    // The settings intent depends on the API level. 26 and up pass the package
                    // under the platform extra key. 21 to 25 use the app_package and app_uid
                    // extras. Older versions fall back to the app details screen, addressed by a
                    // package URI.
                    if (Build.VERSION.SDK_INT >= 26) {
                        // android 8.0引导
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        // android 5.0-7.0
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", activity.getPackageName());
                        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                    } else {
                        // 其他
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                    }
                    activity.startActivity(intent);
                }
            });
            // The bt_sure button only dismisses the dialog.
            view.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }

    /**
     * 更新
     */
    protected String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };


    /**
     * Stores the version, then asks for the storage permissions through g().b. A true result lets
     * AppUpdater show its update dialog. Its download callback saves the file into apkFile and
     * calls installApk. A false result only shows a toast.
     */
    public void downloadUpdate(final VersionResult.RowsBean version) {
        latestVersion = version;
        g().b(storagePermissions)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        //查询版本更新

                        if (granted) {
                            AppUpdater.getInstance().setVersionInfo(version).setListener(new AppUpdater.OnFileDownloadedListener() {
                                @Override
                                public void onFileDownloaded(File file) {
                                    //下载完成，给出安装提示
                                    MainActivity.this.apkFile = file;
                                    installApk();
                                }
                            }).showUpdateDialog(MainActivity.this);
                        } else {
                            ToastUtils.showLong("未开启权限，版本更新失败");
                        }
                    }
                });
    }

    /**
     * Null until a download finishes. installApk and the 10010 result handler both read it, so
     * neither can run meaningfully before the download callback has set it.
     */
    private File apkFile;

    /**
     * From Android O onward, apps need install permission. If it is already granted, the APK is
     * installed at once. Otherwise REQUEST_INSTALL_PACKAGES is requested with code 10010, and
     * onRequestPermissionsResult continues from there. Before O the install always starts
     * directly.
     */
    private void installApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                AppUpdater.installApk(a, apkFile);
            } else {
                //请求安装应用权限
                ActivityCompat.requestPermissions(a, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10010);
            }
        } else {
            AppUpdater.installApk(a, apkFile);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 123 opens the notification dialog no matter what the grant results are. Request
        // 10010 continues the APK install.
        switch (requestCode) {
            case 123:
                showNotificationSettingsDialog(this);
                break;
            case 10010:
                // Denial or an empty result sends the user to the unknown-app-sources screen.
                // Returning from it arrives as 10012 in onActivityResult, which calls installApk
                // again only if the grant is now present.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许安装
                    AppUpdater.installApk(a, apkFile);
                } else {
                    //去授权
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 10012);
                }
                break;
        }
    }

    /**
     * Runs on every return to this screen. It closes the drawer and refreshes the profile, notice
     * badges and cart when online and logged in. Logged out, it resets the drawer. Offline, it
     * only shows a toast and leaves the previous UI in place.
     */
    @Override
    protected void onResume() {
        super.onResume();
        drawerLayout.closeDrawers();
        if (NetworkUtils.isNetworkAvailable(a)) {
            if (!StringUtils.isEmpty(UserPreferences.getUserId())) {
                ((MainPresenter) d()).loadUserInfo();
                ((MainPresenter) d()).checkNotice(a);
                ((MainPresenter) d()).addToCart();
            } else {
                // This is the logged-out reset. Unlike showLoggedOut, it also hides all four
                // badges and does not clear stored user data.
                topIvNoticeLeft.setVisibility(View.GONE);
                ivCartNotice.setVisibility(View.GONE);
                ivCollectionNotice.setVisibility(View.GONE);
                ivMessageMotice.setVisibility(View.GONE);
                mineRvNickname.setText("");
                mineTvRemark.setText("");
                tvNoLogin.setText("登录/注册");
                tvNoLogin.setVisibility(View.VISIBLE);
                cn.droidlover.xdroidmvp.d.d_2.a().a(mineIvHead, cn.droidlover.xdroidmvp.a_2.k,
                        new e.a_2(new cn.droidlover.xdroidmvp.d.a_2(a, 2, AppUtils.getColor(R.color.white))));
                loadTopIcon(cn.droidlover.xdroidmvp.a_2.k);
            }
        } else {
            ToastUtils.showShort(R.string.app_no_connect);
        }
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    /**
     * Writes currentIndex under the same "curIndex" key that setup reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt("curIndex", currentIndex);
    }

    public MainPresenter buildPresenter() {
        return new MainPresenter();
    }

    /**
     * The left icon opens the drawer from the start edge, and the right icon opens search. Reading
     * and games start only when that activity is not already on top of the stack, so repeated taps
     * do not stack duplicates.
     */
    @OnClick({R.id.top_iv_icon_right, R.id.top_iv_icon_left, R.id.games, R.id.to_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.top_iv_icon_right:
                GoodsSearchActivity.start(a);
                break;
            case R.id.to_read:
                if (!ActivityStackUtils.isTopActivity(ReadingAloudActivity.class)) {
                    ReadingAloudActivity.start(a);
                }
                break;
            case R.id.games:
                if (!ActivityStackUtils.isTopActivity(GameActivity.class)) {
                    GameActivity.start(a);
                }
                break;
        }
    }

    /**
     * Set by downloadUpdate to the version being downloaded.
     */
    private VersionResult.RowsBean latestVersion;
    /**
     * Filled in setup with five permissions that the works entry requests before opening
     * ProductionActivity.
     */
    private String[] requiredPermissions;

    @OnClick({
            R.id.rel_mine_shopping_cart,
            R.id.rel_mine_collection,
            R.id.rel_mine_message_center,
            R.id.rel_mine_setting,
            R.id.mine_tv_wallet,
            R.id.mine_tv_order,
            R.id.mine_tv_works,
            R.id.mine_tv_curriculum,
            R.id.mine_rl_user_info
    })
    public void onMineViewClicked(View view) {
        // Every entry except works follows the same rule: with no stored user id it opens
        // LoginActivity, otherwise it opens the entry's own screen.
        switch (view.getId()) {
            case R.id.mine_rl_user_info:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                } else {
                    UserInfoActivity.start(this);
                }
                break;
            case R.id.rel_mine_shopping_cart:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                } else {
                    ShoppingCartActivity.start(this);
                }
                break;
            case R.id.rel_mine_collection:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                } else {
                    CollectionActivity.start(this);
                }
                break;
            case R.id.rel_mine_message_center:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                } else {
                    MessageCenterActivity.start(this);
                }
                break;
            case R.id.rel_mine_setting:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                } else {
                    SettingActivity.start(this);
                }
                break;
            case R.id.mine_tv_wallet:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                } else {
                    WalletManagerActivity.start(this);
                }
                break;
            case R.id.mine_tv_order:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                } else {
                    OrderListActivity.start(this);
                }
                break;
            // The works entry checks login and network before it asks for requiredPermissions.
            // When the Boolean arrives, it checks network and login again, so a change in between
            // leads to a toast instead of opening ProductionActivity.
            case R.id.mine_tv_works://我的作品
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                }else {
                    if (NetworkUtils.isNetworkAvailable(a)) {
                        g().b(requiredPermissions)
                                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        if (aBoolean) {
                                            if (NetworkUtils.isNetworkAvailable(a)) {
                                                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                                                    ToastUtils.showShort(R.string.no_login_message);
                                                    LoginActivity.startActivity(a);
                                                } else {
                                                    ProductionActivity.start(a, UserPreferences.getUserId(), 1);
                                                }
                                            } else {
                                                ToastUtils.showShort(R.string.app_no_connect);
                                            }
                                        } else {
                                            ToastUtils.showLong(R.string.permission_massage);
                                        }
                                    }
                                });
                    } else {
                        ToastUtils.showShort(R.string.app_no_connect);
                    }
                }
                break;
            case R.id.mine_tv_curriculum:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                } else {
                    CurriculumActivity.start(this);
                }
                break;
        }
    }

    /**
     * The server image path is expanded by buildTreeTalkUrl and loaded into both the top icon and
     * the drawer head. An empty synopsis falls back to a fixed text, and an empty nickname clears
     * the field. Hiding tvNoLogin marks the drawer as logged in.
     */
    public void showUserInfo(UserInfoResult.RowsBean rowsBean) {
        String imgurl = StringUtils.buildTreeTalkUrl(rowsBean.getImgurl());
        loadTopIcon(imgurl);
        cn.droidlover.xdroidmvp.d.d_2.a().a(mineIvHead, imgurl,
                new e.a_2(new cn.droidlover.xdroidmvp.d.a_2(a, 2, AppUtils.getColor(R.color.white))));
        String synopsis = rowsBean.getSynopsis();
        if (!StringUtils.isEmpty(synopsis)) {
            mineTvRemark.setText(synopsis);
        } else {
            mineTvRemark.setText("宝贝很懒,什么也没写");
        }
        String nickname = rowsBean.getNickname();
        if (!StringUtils.isEmpty(nickname)) {
            mineRvNickname.setText(nickname);
        } else {
            mineRvNickname.setText("");
        }
        tvNoLogin.setText("");
        tvNoLogin.setVisibility(View.GONE);
    }

    /**
     * The ring color follows the checked bottom tab: white for home, green for shopping and tree
     * hole. With no tab checked, the id is -1 and the white default stays. For example, with
     * shopping checked the avatar gets a green ring.
     */
    @SuppressLint("CheckResult")
    private void loadTopIcon(Object object) {
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        int color = AppUtils.getColor(R.color.white);
        switch (checkedRadioButtonId) {
            case R.id.home:
                color = AppUtils.getColor(R.color.white);
                break;
            case R.id.shopping:
                color = AppUtils.getColor(R.color.app_theme_green_color);
                break;
            case R.id.tree_hole:
                color = AppUtils.getColor(R.color.app_theme_green_color);
                break;
        }
        // The placeholder shows until the model loads. The image is center-cropped and then ringed
        // through the a_2 transform with width argument 1. The cross-fade needs
        // setCrossFadeEnabled(true) to blend into the placeholder. The object can be any model
        // Glide accepts, such as a URL string or the placeholder value.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        requestOptions.placeholder(cn.droidlover.xdroidmvp.a_2.k);
        requestOptions.centerCrop();
        requestOptions.transform(new cn.droidlover.xdroidmvp.d.a_2(a, 1,
                color));
        DrawableTransitionOptions transitionOptions
                = new DrawableTransitionOptions().crossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true)
                .build());
        com.bumptech.glide.Glide.with(a).load(object).apply(requestOptions).transition(transitionOptions).into(topIvIconLeft);
    }

    /**
     * Clears the stored user data, then resets both avatars, the remark and the nickname, and
     * shows the login prompt. Badges are left as they are.
     */
    public void showLoggedOut(cn.droidlover.xdroidmvp.g.d_2 error) {
        AppUtils.clearUserData();
        loadTopIcon(cn.droidlover.xdroidmvp.a_2.k);
        cn.droidlover.xdroidmvp.d.d_2.a().a(mineIvHead, cn.droidlover.xdroidmvp.a_2.k,
                new e.a_2(new cn.droidlover.xdroidmvp.d.a_2(a, 2, AppUtils.getColor(R.color.white))));
        mineTvRemark.setText("");
        mineRvNickname.setText("");
        tvNoLogin.setText("登录/注册");
        tvNoLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Each dot appears when any of its counters is positive. For example, messagetotal 0,
     * goodscollect 3 and the other counts 0 show only the collection dot and hide the top and
     * message dots.
     */
    public void updateNoticeBadges(IsNoticeResult.RowsBean rowsBean) {
        if (rowsBean.getMessagetotal() > 0) {
            topIvNoticeLeft.setVisibility(View.VISIBLE);
        } else {
            topIvNoticeLeft.setVisibility(View.GONE);
        }
        if (rowsBean.getMagazinecollect() > 0 || rowsBean.getGoodscollect() > 0) {
            ivCollectionNotice.setVisibility(View.VISIBLE);
        } else {
            ivCollectionNotice.setVisibility(View.GONE);
        }
        if (rowsBean.getLogisticsnum() > 0 || rowsBean.getInteractnum() > 0 || rowsBean.getNoticenum() > 0) {
            ivMessageMotice.setVisibility(View.VISIBLE);
        } else {
            ivMessageMotice.setVisibility(View.GONE);
        }
    }


    /**
     * A count of zero or less hides the cart dot. Any positive count shows it.
     */
    public void updateCartBadge(int cartCount) {
        if (cartCount > 0) {
            ivCartNotice.setVisibility(View.VISIBLE);
        } else {
            ivCartNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first row is shown, so rows must be non-empty: an empty list makes get(0) throw.
     * The dialog is shown before its views are filled, and the text is then set on the inflated
     * view it already holds.
     */
    public void showRedEnvelopeDialog(final List<RedEnvelopesResult.RowsBean> rows) {
        final RedEnvelopesResult.RowsBean rowsBean = rows.get(0);
        final AlertDialog dialog = new AlertDialog.Builder(a,
                R.style.red_envelop_dialog).create();
        View v = View.inflate(a, R.layout.dialog_red_envelop, null);
        dialog.setView(v);
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim_style);
        // The dialog cannot be cancelled. The close icon is the way to dismiss it, and the receive
        // button leaves it open.
        dialog.setCancelable(false);
        dialog.show();
        final TextView tv_describes = (TextView) v.findViewById(R.id.red_envelop_describes);
        final TextView tv_num = (TextView) v.findViewById(R.id.red_envelop_num);
        final TextView tv_receive = (TextView) v.findViewById(R.id.red_envelop_receive);
        final ImageView ivRedEnvelop = (ImageView) v.findViewById(R.id.red_envelop_iv_bg);
        final TextView redEnvelopName = (TextView) v.findViewById(R.id.red_envelop_name);
        ImageView ivClose = (ImageView) v.findViewById(R.id.red_envelop_close);

        // emptyIfBlank is applied to every server field before use, so a missing value becomes
        // text rather than reaching the views. The image load falls back to the red_envelop
        // mipmap.
        String imgurl = StringUtils.buildTreeTalkUrl(AppUtils.emptyIfBlank(rowsBean.getImgurl()));
        cn.droidlover.xdroidmvp.d.d_2.a().a(ivRedEnvelop, imgurl, new e.a_2(R.mipmap.red_envelop, R.mipmap.red_envelop));
        tv_describes.setText(AppUtils.emptyIfBlank(rowsBean.getDescribes()));
        redEnvelopName.setText(AppUtils.emptyIfBlank(rowsBean.getName()));
        String type = rowsBean.getType();
        String money = AppUtils.emptyIfBlank(rowsBean.getMoney());
        String format;
        // A type of "0" uses the RMB unit format, and any other value, null included, uses the
        // shell unit. For example, money "5" with type "0" fills the RMB format string with 5.
        if ("0".equals(type)) {
            format = String.format(AppUtils.getString2(R.string.red_envelop_rmb_unit), money);
        } else {
            format = String.format(AppUtils.getString2(R.string.red_envelop_shell_unit), money);
        }
        tv_num.setText(format);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Passes the envelope id and the tv_receive view to the presenter. This class does not
        // change the button after the tap.
        tv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainPresenter) d()).receiveRedEnvelope(rowsBean.getId(), tv_receive);
            }
        });
    }

    /**
     * The parameter shadows the field, so this.currentIndex is needed to store it before
     * FragmentUtils shows that fragment and hides the others.
     */
    private void showFragment(int currentIndex) {
        this.currentIndex = currentIndex;
        FragmentUtils.showHideFragmentAt(currentIndex,fragments);
    }

    /**
     * The launch carries FLAG_ACTIVITY_CLEAR_TOP, so if MainActivity is already in the task, the
     * activities above it are finished.
     */
    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity)
                .a(MainActivity.class)
                .a(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .a();
    }

    /**
     * Request 10012 returns from the unknown-app-sources screen. installApk runs only if install
     * is now possible. If the user came back without granting it, nothing happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10012:
                //安装应用
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getPackageManager().canRequestPackageInstalls()) {
                    installApk();
                }
                break;
        }
        // Every result is also forwarded to UMShareAPI, whatever the request code, so its share
        // and authorization callbacks receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
