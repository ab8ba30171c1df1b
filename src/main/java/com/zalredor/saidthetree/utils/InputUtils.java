/*
 * Checks user-typed text: whether it has characters other than letters, digits and underscore,
 * whether it is only ASCII digits, and how many characters count double in a length limit.
 */
package com.zalredor.saidthetree.utils;

import android.text.Editable;
import android.text.TextUtils;

/**
 * Nickname input checks for the profile screens.
 */
public final class InputUtils {

    private InputUtils() {
    }

    /**
     * True when the text has a character that is neither a letter (Chinese included), a digit nor
     * an underscore, e.g. a space, punctuation or an emoji.
     */
    public static boolean containsSpecialChars(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Steps by code point, not by char, so an emoji stored as a surrogate pair is tested as
        // one character rather than as two halves.
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (!Character.isLetterOrDigit(cp) && cp != '_') {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * True when the text is not empty and has only the digits 0-9.
     */
    public static boolean isAllDigits(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only ASCII 0-9 pass; other digits that Character.isDigit accepts, such as full-width
            // digits, give false.
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts the characters outside ASCII (Chinese and other full-width characters), which take
     * two places in a length limit.
     */
    public static int countDoubleWidthChars(Editable editable) {
        if (editable == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < editable.length(); i++) {
            // Counts UTF-16 chars, so an emoji made of a surrogate pair adds 2. For example, "ab中"
            // gives 1, so with its length of 3 it fills 4 places.
            if (editable.charAt(i) > 127) {
                count++;
            }
        }
        return count;
    }
}
