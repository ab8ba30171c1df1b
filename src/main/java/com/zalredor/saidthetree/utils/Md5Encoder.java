/*
 * Turns a byte array into a single-line standard Base64 string with Android's Base64 class.
 */
package com.zalredor.saidthetree.utils;

import android.util.Base64;

/**
 * Encodes the request JSON for the form field "input" (AppUtils.encryptString). The encoding is
 * Base64 (standard alphabet, no line breaks) of the bytes, so the server decodes it back to the
 * JSON text.
 */
public final class Md5Encoder {

    private Md5Encoder() {
    }

    public static String encode(byte[] bytes) {
        // NO_WRAP leaves out the line breaks the default flag would add every 76 characters.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
