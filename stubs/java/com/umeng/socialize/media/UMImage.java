// Stand-in for umeng socialize's UMImage: an image given as a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
