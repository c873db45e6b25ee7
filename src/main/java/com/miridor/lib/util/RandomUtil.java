/*
 * Builds strings of random decimal digits.
 */
package com.miridor.lib.util;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    /**
     * A string of length random digits.
     */
    public static String getRandomNumbers(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each digit is drawn from 0 to 9 on its own, so leading zeros are kept; a length of 0
            // gives "".
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }
}
