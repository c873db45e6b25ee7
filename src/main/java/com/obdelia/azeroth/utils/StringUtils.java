/*
 * Forwards double-to-text conversion to the imported base library's Utils.valueOf; because of the
 * import, Utils here is not this package's Utils.
 */
package com.obdelia.azeroth.utils;

import com.miridor.lib.base.Utils;

/**
 * 数字转文本，规则同 {@link Utils#valueOf(double)}：保留两位小数，整数不带 ".0"。
 */
@SuppressWarnings("deprecation")
public final class StringUtils {

    private StringUtils() {
    }

    public static String valueOf(double val) {
        return Utils.valueOf(val);
    }
}
