/*
 * Loads a font from the app's assets and writes it by reflection into a named static Typeface
 * field, so code that later reads that default gets the bundled font. A failure at either step is
 * logged as a warning and leaves the field as it was.
 */
package com.zalredor.saidthetree.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of the system default typefaces (Typeface.DEFAULT, MONOSPACE, SERIF, SANS_SERIF,
 * DEFAULT_BOLD) with a font file from assets, so every view using that default shows the bundled
 * font.
 */
public final class FontUtils {

    private static final String TAG = "FontUtils";

    private FontUtils() {
    }

    public static void replaceFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        } catch (Exception e) {
            Log.w(TAG, "font asset not loaded: " + fontAssetName, e);
            return;
        }
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            // The target is null because the field is static; views that already hold the old
            // Typeface keep it, so this must run before they are made.
            field.set(null, typeface);
        } catch (Exception e) {
            Log.w(TAG, "typeface " + staticTypefaceFieldName + " not replaced", e);
        }
    }
}
