package com.miridor.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident ID number: 15 digits, or 17 digits and a check character (digit or
 * X), with a real birth date, and for 18 characters the ISO 7064 checksum.
 */
public class IDCardValidate {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * "OK" for a valid number, otherwise the message to show.
     */
    public static String validate_effective(String id) {
        String number = id == null ? "" : id.trim().toUpperCase(Locale.ROOT);
        if (number.length() != 15 && number.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        String body = number.length() == 18 ? number.substring(0, 17) : number;
        if (!body.matches("\\d+") || (number.length() == 18 && !number.substring(17).matches("[0-9X]"))) {
            return "身份证号码格式错误";
        }
        String birth = number.length() == 18 ? number.substring(6, 14) : "19" + number.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (number.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES[sum % 11] != number.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "OK";
    }
}
