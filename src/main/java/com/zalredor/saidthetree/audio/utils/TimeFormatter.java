package com.zalredor.saidthetree.audio.utils;

import java.util.Locale;

/**
 * Play times for the seek bar labels.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * Milliseconds as "mm:ss", e.g. 75500 gives "01:15". Negative times count as 0.
     */
    public static String formatTime(int ms) {
        int seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
