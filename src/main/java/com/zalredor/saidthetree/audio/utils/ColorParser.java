package com.zalredor.saidthetree.audio.utils;

import android.graphics.Color;

/**
 * Colours for the lyrics view.
 */
public final class ColorParser {

    private ColorParser() {
    }

    /**
     * "#rrggbb" (or "#aarrggbb") as a colour int.
     */
    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
