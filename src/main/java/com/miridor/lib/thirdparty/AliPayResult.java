/*
 * Pulls the resultStatus value out of an Alipay result string; it stays null when the input is
 * empty or has no such part.
 */
package com.miridor.lib.thirdparty;

import android.text.TextUtils;

/**
 * The string the Alipay SDK returns, e.g. resultStatus={9000};memo={...};result={...}: its
 * status code.
 */
public class AliPayResult {
    private String resultStatus;

    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String prefix = "resultStatus={";
        // Example: "resultStatus={9000};memo={}" splits on ';', and the text between
        // "resultStatus={" and that part's last '}' gives "9000"; a later matching part overrides
        // an earlier one.
        for (String part : rawResult.split(";")) {
            int end = part.lastIndexOf('}');
            if (part.startsWith(prefix) && end >= prefix.length()) {
                resultStatus = part.substring(prefix.length(), end);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
