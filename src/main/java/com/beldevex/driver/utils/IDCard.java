/*
 * Validates an ID number in three stages, format, then birth date, then check digit. It returns
 * false at the first stage that fails.
 */
package com.beldevex.driver.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks an 18-digit resident ID number: format, birth date and check digit (GB 11643).
 */
public class IDCard {

    /**
     * Weights for the first 17 digits. The weighted sum mod 11 indexes CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean validateCard(String card) {
        // Requires 17 digits and a final digit or X in either case. Null fails.
        if (card == null || !card.trim().matches("\\d{17}[\\dXx]")) {
            return false;
        }
        String id = card.trim().toUpperCase();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as month 13 or day 32 instead of
        // rolling them over.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            // Characters 7 to 14 are the birth date, which must fall between 1900-01-01 and now.
            if (birth.after(new Date()) || birth.before(format.parse("19000101"))) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a weighted sum of 35 gives 35 % 11 = 2, so the last character must be 'X'.
        return id.charAt(17) == CHECK_CODES[sum % 11];
    }
}
