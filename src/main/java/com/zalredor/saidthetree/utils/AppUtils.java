/*
 * Groups app-wide helpers that resolve through the BaseApplication instance: resource lookups,
 * string helpers, checks for installed WeChat and QQ, logout and cache clearing, a click throttle,
 * and opening the main screen. Logout removes the push alias tied to the stored login key before
 * blanking the stored user fields, so the key is still present when it is read. clearAllCaches
 * wipes the search history, the stored course settings and the TreeTalk external files folder, in
 * that order.
 */
package com.zalredor.saidthetree.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.UTrack;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.sql.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    private static Context getAppContext() {
        return BaseApplication.getInstance();
    }

    public static String getString2(@StringRes int resId) {
        return getAppContext().getResources().getString(resId);
    }

    public static String[] getStringArray2(@ArrayRes int resId) {
        return getAppContext().getResources().getStringArray(resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(getAppContext(), resId);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(getAppContext(), resId);
    }

    public static int getDimensionPixelSize2(@DimenRes int resId) {
        return getAppContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * Returns Md5Encoder.encode of the string's bytes in the platform default charset. If that
     * throws, the input comes back unchanged; a null input also lands in the catch and is returned
     * as null.
     */
    public static String encryptString(String string) {
        try {
            string = Md5Encoder.encode(string.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    public static String emptyIfBlank(String str) {
        return cn.droidlover.xdroidmvp.e.a_2.b_2.a(str) ? "" : str;
    }

    public static boolean isWxInstalled() {
        // Registers the app id with the WeChat SDK. Reports installed only when the client is
        // present and its supported API level is positive.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), cn.droidlover.xdroidmvp.a_2.o);
        wxapi.registerApp(cn.droidlover.xdroidmvp.a_2.o);
        return wxapi.isWXAppInstalled() && wxapi.getWXAppSupportAPI() > 0;
    }

    public static boolean isQqInstalled(Context context) {
        boolean installed = false;
        // Scans every installed package for the QQ package name; a null list means not installed.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.mobileqq".equals(pn)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    public static void clearUserData() {
        // Alias removal is asynchronous and its result is ignored. It reads the login key before
        // the key is cleared below, so the order of these steps matters.
        if (BaseApplication.getInstance().pushAgent != null) {
            BaseApplication.getInstance().pushAgent.deleteAlias(UserPreferences.getLoginPfkey(), cn.droidlover.xdroidmvp.a_2.s, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                }
            });
        }
        UserPreferences.setUserId("");
        UserPreferences.setLoginPfkey("");
        UserPreferences.setUserName("");
        UserPreferences.setNickName("");
        UserPreferences.setUserAvatar("");
    }

    public static void clearAllCaches() {
        clearSearchHistory();
        clearSettings();
        clearExternalFiles();
    }

    private static void clearExternalFiles() {
        // The TreeTalk folder under the app's external files directory is deleted through
        // FileUtils when it exists.
        String path = BaseApplication.getInstance().getExternalFilesDir("TreeTalk").getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (FileUtils.exists(path)) {
            FileUtils.deleteFile(path);
        }
    }

    private static void clearSettings() {
        UserPreferences.setCourseImg("");
        UserPreferences.setCourseTitle("");
        UserPreferences.setCourseTele("");
    }

    private static void clearSearchHistory() {
        String localSearchInfo = UserPreferences.getPoemsSearchData();
        Gson gson = new Gson();
        SearchHistory infos;
        // The stored value is blanked only when the stored JSON parses and holds a keyword list.
        // Malformed JSON is printed and the history is left as is. Clearing the parsed list only
        // affects the local copy.
        if (!StringUtils.isEmpty(localSearchInfo)) {
            try {
                infos = gson.fromJson(localSearchInfo, SearchHistory.class);
                if (null != infos) {
                    ArrayList<String> record = infos.getKeywords();
                    if (null != record) {
                        record.clear();
                        UserPreferences.setPoemsSearchData("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One static timestamp is shared by every caller, so a single throttle covers all buttons that
     * use it.
     */
    private static long lastClickTime;

    // true when at least 1200 ms passed since the previous call
    public static boolean isIntervalElapsed() {
        long now = System.currentTimeMillis();
        // Every call resets the timer, even a rejected one. Calls at t, t+1000 and t+2100 ms
        // return true, false, false, because 2100 - 1000 = 1100, which is less than 1200.
        boolean elapsed = now - lastClickTime >= 1200;
        lastClickTime = now;
        return elapsed;
    }

    public static void openMain(Activity activity) {
        MainActivity.start(activity);
    }

}
