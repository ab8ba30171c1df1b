package com.zalredor.saidthetree.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class UrlCoder  {

    /**
     *    编码
     *    @param text 需要编码的文本
     *    @return 已经编码的字符串
     */
    public static String encode(String text){

        return encode(text, "UTF-8");

    }

    /**
     *    编码
     *    @param text 需要编码的文本
     *    @param enc  字符编码
     *    @return 已经编码的字符串
     */
    public static String encode(String text, String enc){

        // Null and empty both give an empty string, so callers cannot tell them apart.
        if (text == null || text.length() == 0)
            return "";

        try {
            // Form encoding turns a space into "+", e.g. "a b" becomes "a+b".
            return URLEncoder.encode(text, enc);
        } catch(UnsupportedEncodingException ex) {
            // An unknown charset name surfaces as an unchecked AssertionError.
            throw new java.lang.AssertionError(ex);
        }

    }

    /**
     * 解码
     * @param encode 已经编码的字符串
     * @return 解码后结果
     */
    public static String decode(String encode){

        return decode(encode, "UTF-8");

    }

    /**
     * 解码
     * @param encode 已经编码的字符串
     * @param enc 字符编码
     * @return 解码后结果
     */
    public static String decode(String encode, String enc){

        if (encode == null || encode.length() == 0)
            return "";

        try {
            // Reverses form encoding, so "+" becomes a space.
            return URLDecoder.decode(encode, enc);
        } catch(UnsupportedEncodingException ex) {
            throw new java.lang.AssertionError(ex);
        }

    }

}
