// Stand-in for umeng socialize's ShareAction: no WeChat or QQ client and no share service on this
// machine, so share() tells the listener onStart and then onError with a Throwable saying the
// platform's client is not installed (the service-absent answer; nothing is ever shared).
// Test hook: setClientsPresent(true) plays installed clients that finish each share (onStart, then
// onResult), until set back to false.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener listener;
    private static boolean clientsPresent;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public static void setClientsPresent(boolean present) {
        clientsPresent = present;
    }

    /**
     * Calls the listener synchronously, before share returns, and with no listener does nothing;
     * the SDK opens the platform's client and reports later.
     */
    public void share() {
        if (listener != null) {
            listener.onStart(platform);
            if (clientsPresent) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, UMShareAPI.notInstalled(platform));
            }
        }
    }
}
