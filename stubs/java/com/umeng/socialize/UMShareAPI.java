// Stand-in for umeng socialize's UMShareAPI: no WeChat client and no login service on this machine, so
// getPlatformInfo answers onStart then onError (client not installed); onActivityResult has nothing to
// pass on; setShareConfig keeps the config.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;
    private UMShareConfig config;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            // Both calls happen before getPlatformInfo returns; the SDK answers only after the
            // client's login flow.
            listener.onError(platform, 0, notInstalled(platform));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        String client = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "QQ" : "WeChat";
        return new IllegalStateException(client + " is not installed (stand-in: no " + client + " client or umeng service here)");
    }
}
