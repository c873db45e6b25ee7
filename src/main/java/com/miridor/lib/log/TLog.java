package com.miridor.lib.log;

/**
 * Tagged log lines, switched off with the rest of Log.
 */
public final class TLog {

    private TLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
