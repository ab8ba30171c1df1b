/*
 * Gives the current wall-clock time as a decimal string of milliseconds since the Unix epoch.
 */
package com.zalredor.saidthetree.utils;

/**
 * Request time stamps.
 */
public final class TimestampUtils {

    private TimestampUtils() {
    }

    /**
     * The current time in milliseconds since 1970, as text.
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
