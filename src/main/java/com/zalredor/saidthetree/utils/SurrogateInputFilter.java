/*
 * Rejects an edit whole if any inserted char is a UTF-16 surrogate; otherwise accepts it
 * unchanged.
 */
package com.zalredor.saidthetree.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 拦截包含代理字符（如 emoji）的输入
 */
public class SurrogateInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        for (int index = start; index < end; index ++) {

            // Under the InputFilter contract, returning "" drops all of the inserted text, and
            // returning null keeps the source as typed.
            if (Character.getType(source.charAt(index)) == Character.SURROGATE)
                return "";

        }

        return null;
    }

}
