/*
 * Checks a mainland ID number after trimming: 15 digits with a 19yyMMdd birth date, or 17 digits
 * plus a digit or X with a yyyyMMdd birth date and a matching check character.
 */
package com.zenlezo.funCircle.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 大陆身份证号校验 (15位 / 18位)
 */
public class IdcardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        idcard = idcard.trim();
        if (idcard.length() == 15) {
            // Positions 6–11 hold a date with a two-digit year, which the 19 prefix turns into
            // yyyyMMdd.
            return idcard.matches("\\d{15}") && isValidDate("19" + idcard.substring(6, 12));
        }
        if (idcard.length() == 18) {
            return idcard.matches("\\d{17}[0-9Xx]") && isValidDate(idcard.substring(6, 14)) && checkDigitOk(idcard);
        }
        return false;
    }

    private boolean checkDigitOk(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight and summed; sum % 11 indexes
        // CHECK_CODES, so a remainder of 2 requires X, and a lowercase x also passes after
        // toUpperCase.
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
    }

    /** yyyyMMdd, 1900年起且不晚于今天 */
    private boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects a month 13 or a 31st day in a 30-day month.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
