// Stand-in for the XDroidMvp library: image loader over Glide (URL, resource id or file into an
// ImageView, with loading/error drawables, a transformation or rounded corners from the options).
package cn.droidlover.xdroidmvp.d;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class e {

    /** Loading/error drawables, a bitmap transformation and a scale type for one load. */
    public static class a_2 {
        int loadingRes;
        int errorRes;
        Transformation<Bitmap> transformation;
        ImageView.ScaleType scaleType;

        public a_2(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
        }

        public a_2(int loadingRes, int errorRes) {
            this.loadingRes = loadingRes;
            this.errorRes = errorRes;
        }

        public a_2(int loadingRes, int errorRes, Transformation<Bitmap> transformation) {
            this(loadingRes, errorRes);
            this.transformation = transformation;
        }

        public a_2 a(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }

    public void a(ImageView target, String url, a_2 options) {
        load(target, url, options, 0);
    }

    public void a(ImageView target, int drawableRes, a_2 options) {
        load(target, drawableRes, options, 0);
    }

    public void a(ImageView target, File file, a_2 options) {
        load(target, file, options, 0);
    }

    /** Loads url centre-cropped with corners rounded by radius pixels. */
    public void a(String url, ImageView target, int radius, a_2 options) {
        load(target, url, options, radius);
    }

    private void load(ImageView target, Object model, a_2 options, int radius) {
        RequestOptions requestOptions = new RequestOptions();
        if (options != null) {
            if (options.loadingRes != 0) {
                requestOptions = requestOptions.placeholder(options.loadingRes);
            }
            if (options.errorRes != 0) {
                requestOptions = requestOptions.error(options.errorRes);
            }
            if (options.scaleType != null) {
                target.setScaleType(options.scaleType);
            }
            if (radius <= 0 && options.transformation != null) {
                requestOptions = requestOptions.transform(options.transformation);
            }
        }
        if (radius > 0) {
            requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCorners(radius));
        }
        Glide.with(target.getContext()).load(model).apply(requestOptions).into(target);
    }
}
