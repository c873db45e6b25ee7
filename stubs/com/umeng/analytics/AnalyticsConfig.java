// Stand-in for Umeng analytics (not served at a matching API): the setting is kept, nothing is sent.
package com.umeng.analytics;

public final class AnalyticsConfig {
    static boolean encrypt;

    private AnalyticsConfig() {
    }

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }
}
