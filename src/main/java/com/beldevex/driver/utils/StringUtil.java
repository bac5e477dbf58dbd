package com.beldevex.driver.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number formatting for amounts, distances and weights.
 */
public class StringUtil {

    /**
     * At most two decimals, without trailing zeros: 12.5 gives "12.5", 1000.0 gives "1000".
     */
    public static String formatNumber(double number) {
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }
}
