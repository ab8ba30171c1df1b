/*
 * Does decimal-exact arithmetic on Double values by converting each one through its String form to
 * BigDecimal, so adding 0.1 and 0.2 gives 0.3 rather than 0.30000000000000004. Every public method
 * goes through calculate, passing an op code (0 add, 3 subtract, 1 multiply, 2 divide) and a
 * scale, where -1 means no rounding.
 */
package com.zalredor.saidthetree.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberCalculator {

    public static Double add(Double d1, Double d2) {
        return calculate(d1, d2, -1, 0, null);
    }

    public static Double subtract(Double d1, Double d2) {
        return calculate(d1, d2, -1, 3, null);
    }

    public static Double multiply(Double d1, Double d2) {
        return calculate(d1, d2, -1, 1, null);
    }

    public static Double divide(Double d1, Double d2) {
        return calculate(d1, d2, -1, 2, null);
    }

    public static Double multiplyScaled(Double d1, Double d2, int scale, RoundingMode roundingMode) {
        return calculate(d1, d2, scale, 1, roundingMode);
    }

    public static Double divideScaled(Double d1, Double d2, int scale, RoundingMode roundingMode) {
        return calculate(d1, d2, scale, 2, roundingMode);
    }

    private static Double calculate(Double d1, Double d2, int scale, int op, RoundingMode roundingMode) {
        // String.valueOf keeps the short decimal form of the double rather than its binary
        // expansion. A null argument becomes "null" and fails to parse with NumberFormatException.
        BigDecimal bd1 = new BigDecimal(String.valueOf(d1));
        BigDecimal bd2 = new BigDecimal(String.valueOf(d2));
        BigDecimal bigDecimal = null;
        switch (op) {
            case 0: {
                bigDecimal = bd1.add(bd2);
                break;
            }
            case 3: {
                bigDecimal = bd1.subtract(bd2);
                break;
            }
            case 1: {
                bigDecimal = bd1.multiply(bd2);
                break;
            }
            case 2: {
                try {
                    // Exact division is tried first. A non-terminating result such as 1/3 falls
                    // back to 3 places rounded HALF_DOWN, giving 0.333.
                    bigDecimal = bd1.divide(bd2);
                } catch (ArithmeticException ae) { //后面加上结束符解决异常：Non - terminating decimal expansion; no exact representable decimal result.
                    bigDecimal = bd1.divide(bd2, 3, RoundingMode.HALF_DOWN);
                }
                break;
            }
            default: {
                break;
            }
        }
        // With a scale but no rounding mode, values round away from zero: 2.341 at scale 2 becomes
        // 2.35.
        if (roundingMode == null) {
            if (scale != -1) {
                bigDecimal = bigDecimal.setScale(scale, BigDecimal.ROUND_UP);
            }
        } else {
            if (scale != -1) {
                bigDecimal = bigDecimal.setScale(scale, roundingMode);
            }
        }
        // The result is converted back to double, so it carries ordinary double precision again.
        return bigDecimal.doubleValue();
    }
}
