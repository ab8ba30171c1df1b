// Stand-in for umeng commonsdk UMConfigure: no umeng service here; it keeps the settings it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    static String appKey;
    static String channel;
    static int deviceType;
    static String pushSecret;
    static boolean logEnabled;

    /**
     * The context is ignored and nothing is started or sent.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
