/*
 * Each method turns its doubles into BigDecimal through valueOf, which uses the shortest decimal
 * string, so 0.1 stays 0.1. It does the arithmetic exactly, rounds half up to scale places and
 * converts back to double.
 */
package com.bridarel.langooo_lib.qrcode;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的小数运算（BigDecimal，四舍五入）
 */
public class DecimalUtils {

    /**
     * a - b，保留 scale 位小数
     */
    public static double subtractScaled(double a, double b, int scale) {
        // 0.3 - 0.1 with scale 2 gives 0.2, where plain double subtraction gives
        // 0.19999999999999998.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * a / b，保留 scale 位小数
     */
    public static double divideScaled(double a, double b, int scale) {
        // Rounding happens during the division, so a non-terminating quotient such as 1/3 gives
        // 0.33 instead of throwing. A b of zero throws ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double round(double value, int scale) {
        // With HALF_UP, 2.345 at scale 2 becomes 2.35.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
