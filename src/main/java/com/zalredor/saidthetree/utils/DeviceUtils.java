/*
 * Static helpers that read device facts from android.os.Build and launch a package's page from the
 * application context.
 */
package com.zalredor.saidthetree.utils;

import android.os.Build;

public final class DeviceUtils {

    /**
     * 启动指定包名对应的页面
     */
    public static void openPage(String packageName){
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // intent from IntentUtils.getPackageIntent has to carry it.
        ActivityStackUtils.getApplication().startActivity(
                IntentUtils.getPackageIntent(packageName, true));
    }

    /**
     * 获取系统版本号
     *
     * @return Android系统版本号
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取设备型号
     *
     * @return 手机型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机品牌
     *
     * @return 手机品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }
}
