/*
 * Splits a key={value} payment result string into its resultStatus, memo and result fields.
 * getValue finds where each value starts and uses nextKeyStart and isKeyName to find where the
 * next key begins, so a value holding ';' or braces stays whole. A field stays null when the input
 * is empty or its key is absent.
 */
package com.zalredor.saidthetree.utils;

import android.text.TextUtils;

/**
 * Parses the string Alipay's PayTask.pay returns:
 * resultStatus={9000};memo={...};result={...}
 * Each key is followed by a value in braces; a value may itself hold ';' or braces.
 */
public class PayResult {

    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        memo = getValue(rawResult, "memo");
        result = getValue(rawResult, "result");
    }

    /**
     * Value of key={value}: the text after "key={" up to the "}" that closes it. That is the last
     * "}" before the next ";key={" part, or the end of the string.
     */
    private static String getValue(String content, String key) {
        // The "={" in the prefix keeps "result" from matching the start of "resultStatus".
        String prefix = key + "={";
        int start;
        if (content.startsWith(prefix)) {
            start = prefix.length();
        } else {
            int idx = content.indexOf(";" + prefix);
            if (idx < 0) {
                return null;
            }
            start = idx + 1 + prefix.length();
        }
        int end = content.length();
        int next = nextKeyStart(content, start);
        if (next >= 0) {
            end = next;
        }
        // Worked example for memo in resultStatus={9000};memo={a;b={c}};result={x}: the first "};"
        // after the start is followed by the key name "result", so end is that ';', the last '}'
        // before it closes memo, and the value is a;b={c}. If no '}' lies in the part, the text up
        // to end is returned as it is.
        int close = content.lastIndexOf('}', end - 1);
        if (close < start) {
            return content.substring(start, end);
        }
        return content.substring(start, close);
    }

    /**
     * Index of the ';' that starts the next "name={" part after from, or -1.
     */
    private static int nextKeyStart(String content, int from) {
        int i = content.indexOf("};", from);
        while (i >= 0) {
            int semi = i + 1;
            int eq = content.indexOf("={", semi);
            // eq must lie past semi + 1 so the name is not empty; isKeyName then rejects any name
            // with other characters, so only a key directly after the ';' counts.
            if (eq > semi + 1) {
                String name = content.substring(semi + 1, eq);
                if (isKeyName(name)) {
                    return semi;
                }
            }
            i = content.indexOf("};", i + 1);
        }
        return -1;
    }

    private static boolean isKeyName(String name) {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
