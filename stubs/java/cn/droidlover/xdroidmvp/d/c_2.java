// Stand-in for the XDroidMvp library: Glide transformation that centre-crops a bitmap and rounds its
// corners (radius in dp, 4 dp by default).
package cn.droidlover.xdroidmvp.d;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class c_2 extends BitmapTransformation {
    private static final String ID = "cn.droidlover.xdroidmvp.d.c_2";
    private static final int DEFAULT_RADIUS_DP = 4;

    private final int radiusPx;

    public c_2() {
        this(Resources.getSystem().getDisplayMetrics().density, DEFAULT_RADIUS_DP);
    }

    public c_2(Context context) {
        this(context, DEFAULT_RADIUS_DP);
    }

    public c_2(Context context, int radiusDp) {
        this(context.getResources().getDisplayMetrics().density, radiusDp);
    }

    private c_2(float density, int radiusDp) {
        this.radiusPx = Math.round(radiusDp * density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && ((c_2) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }
}
