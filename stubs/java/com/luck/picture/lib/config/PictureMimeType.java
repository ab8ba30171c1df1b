// Stand-in for PictureSelector's media types: b() is the image type.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int b() {
        return 1;
    }
}
