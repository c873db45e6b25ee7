/*
 * Formats any number of values into one Android log line at a chosen priority, and drops
 * everything while the static switch is off. Every public method funnels into log, which joins the
 * values with single spaces and appends the stack trace of a Throwable argument.
 * Builder.setLogSwitch is the only writer of the switch, and its setting holds process-wide for
 * all later calls.
 */
package com.obdelia.azeroth.utils;

import android.util.Log;

/**
 * 日志工具：带开关（Builder.setLogSwitch），默认标签 "LogUtils"。
 */
@SuppressWarnings("deprecation")
public final class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";
    private static boolean sLogSwitch = true;

    private LogUtils() {
    }

    public static class Builder {
        public Builder setLogSwitch(boolean logSwitch) {
            sLogSwitch = logSwitch;
            return this;
        }
    }

    public static void d(Object content) {
        log(Log.DEBUG, DEFAULT_TAG, content);
    }

    public static void d(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void i(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    public static void w(String tag, Object... contents) {
        log(Log.WARN, tag, contents);
    }

    public static void e(Object content) {
        log(Log.ERROR, DEFAULT_TAG, content);
    }

    public static void e(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    private static void log(int priority, String tag, Object... contents) {
        if (!sLogSwitch) return;
        // A null or blank tag, such as "  ", is replaced by the default tag.
        if (tag == null || tag.trim().isEmpty()) tag = DEFAULT_TAG;
        StringBuilder sb = new StringBuilder();
        Throwable throwable = null;
        if (contents != null) {
            for (Object content : contents) {
                // Throwables are pulled out of the text, and if several are passed only the last
                // one's stack trace is printed; e.g. d("tag", "a", null, ex) logs "a null"
                // followed by a newline and ex's trace.
                if (content instanceof Throwable) {
                    throwable = (Throwable) content;
                    continue;
                }
                if (sb.length() > 0) sb.append(' ');
                sb.append(content);
            }
        }
        if (throwable != null) {
            sb.append('\n').append(Log.getStackTraceString(throwable));
        }
        Log.println(priority, tag, sb.toString());
    }
}
