/*
 * Does the operations in BigDecimal on decimal strings and converts the result back to double.
 */
package com.miridor.lib.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic in decimal, so 0.1 + 0.2 gives 0.3 and not 0.30000000000000004.
 */
public class ArithmeticUtils {

    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal form, "0.1", whereas new BigDecimal(0.1)
        // would carry the full binary expansion; sub, mul and div convert the same way.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static BigDecimal mul(String v1, String v2) {
        // Keeps full precision and returns a BigDecimal; text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(v1).multiply(new BigDecimal(v2));
    }

    /**
     * v1 / v2 rounded half up to scale decimals.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Example: div(2, 3, 2) gives 0.67; a v2 of 0 throws ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
