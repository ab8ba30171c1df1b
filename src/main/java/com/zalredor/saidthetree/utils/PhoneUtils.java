/*
 * Checks for 11 digits where the first is 1 and the second is 2 to 9, for example 13812345678;
 * null or empty input is invalid.
 */
package com.zalredor.saidthetree.utils;

import android.text.TextUtils;

public class PhoneUtils {
    public static boolean isValidPhone(String phone) {
        if(TextUtils.isEmpty(phone)){//空
            return false;
        }
        if (phone.matches("[1][23456789]\\d{9}")) {
            return true;
        } else {
            return false;
        }
    }
}
