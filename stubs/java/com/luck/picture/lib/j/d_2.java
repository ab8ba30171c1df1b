// Stand-in for PictureSelector's file utility: a(context) deletes the picker's cache folder
// (cacheDir/picture_selector) with everything in it.
package com.luck.picture.lib.j;

import android.content.Context;

import java.io.File;

public class d_2 {

    public static void a(Context context) {
        delete(new File(context.getCacheDir(), "picture_selector"));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
