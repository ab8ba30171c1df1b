// Stand-in for PictureSelector's LocalMedia: one picked file. The stand-in picker neither compresses
// nor crops, so f() is false and d()/a() are null.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** Path of the file. */
    public String b() {
        return path;
    }

    /** Whether a compressed copy exists. */
    public boolean f() {
        return false;
    }

    /** Path of the compressed copy. */
    public String d() {
        return null;
    }

    /** Path of the cropped copy. */
    public String a() {
        return null;
    }
}
