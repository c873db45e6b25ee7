/*
 * Static wrapper over android.util.Log, gated by the public isPrint flag. When isPrint is false,
 * every logging method returns -1 without logging; otherwise it returns the android.util.Log
 * result. The overloads differ in how the tag is chosen: a default tag set through setTag, an
 * explicit tag string, or the simple class name of a passed object. The message forms are a single
 * string (optionally with a throwable) or varargs joined by getLogMessage. The single-string and
 * throwable forms also return -1 for a null message, and the varargs forms log an empty string
 * instead. The object-tag forms check neither obj nor msg.
 */
package com.miridor.lib.log;

/**
 * 输出log的工具
 */
public final class Log {

    private Log() {
    }

    /**
     * Public mutable switch read on every call; setting it to false silences all output from this
     * class.
     */
    public static boolean isPrint = true;

    /**
     * Used only by the one-argument i(Object) and i(String) overloads; every other overload takes
     * its tag from the caller.
     */
    private static String defaultTag = "Log";

    public static void setTag(String tag) {
        defaultTag = tag;
    }

    public static int i(Object msg) {
        if (isPrint && (msg != null)) return android.util.Log.i(defaultTag, msg.toString());
        return -1;
    }

    public static int i(String msg) {
        if (isPrint && (msg != null)) return android.util.Log.i(defaultTag, msg);
        return -1;
    }

    public static int v(String tag, String msg) {
        if (isPrint && (msg != null)) return android.util.Log.v(tag, msg);
        return -1;
    }

    public static int d(String tag, String msg) {
        if (isPrint && (msg != null)) return android.util.Log.d(tag, msg);
        return -1;
    }

    /**
     * For two String arguments this overload wins over i(String, Object...) and i(Object, String),
     * so i("T", null) lands here and returns -1 without logging.
     */
    public static int i(String tag, String msg) {
        if (isPrint && (msg != null)) return android.util.Log.i(tag, msg);
        return -1;
    }

    public static int w(String tag, String msg) {
        if (isPrint && (msg != null)) return android.util.Log.w(tag, msg);
        return -1;
    }

    public static int e(String tag, String msg) {
        if (isPrint && (msg != null)) return android.util.Log.e(tag, msg);
        return -1;
    }

    public static int v(String tag, Object... msgs) {
        if (isPrint)
            return android.util.Log.v(tag, getLogMessage(msgs));
        return -1;
    }

    public static int d(String tag, Object... msgs) {
        if (isPrint)
            return android.util.Log.d(tag, getLogMessage(msgs));
        return -1;
    }

    public static int i(String tag, Object... msgs) {
        if (isPrint)
            return android.util.Log.i(tag, getLogMessage(msgs));
        return -1;
    }

    public static int w(String tag, Object... msgs) {
        if (isPrint)
            return android.util.Log.w(tag, getLogMessage(msgs));
        return -1;
    }

    public static int e(String tag, Object... msgs) {
        if (isPrint)
            return android.util.Log.e(tag, getLogMessage(msgs));
        return -1;
    }

    /**
     * Joins non-null items with no separator, so ("id=", 7, null, "!") gives "id=7!". A null or
     * empty array gives "".
     */
    private static String getLogMessage(Object... msgs) {
        String ret = "";
        if ((msgs != null) && (msgs.length > 0)) {
            StringBuilder sb = new StringBuilder();
            for (Object msg : msgs) {
                if (msg != null) {
                    sb.append(msg.toString());
                }
            }
            ret = sb.toString();
        }
        return ret;
    }

    public static int v(String tag, String msg, Throwable throwable) {
        if (isPrint && (msg != null)) return android.util.Log.v(tag, msg, throwable);
        return -1;
    }

    public static int d(String tag, String msg, Throwable throwable) {
        if (isPrint && (msg != null)) return android.util.Log.d(tag, msg, throwable);
        return -1;
    }

    public static int i(String tag, String msg, Throwable throwable) {
        if (isPrint && (msg != null)) return android.util.Log.i(tag, msg, throwable);
        return -1;
    }

    public static int w(String tag, String msg, Throwable throwable) {
        if (isPrint && (msg != null)) return android.util.Log.w(tag, msg, throwable);
        return -1;
    }

    public static int e(String tag, String msg, Throwable throwable) {
        if (isPrint && (msg != null)) return android.util.Log.e(tag, msg, throwable);
        return -1;
    }

    /**
     * The tag is obj's runtime simple class name, so passing this inside ImageLoaderService gives
     * "ImageLoaderService", and an anonymous class gives an empty tag. A null obj throws
     * NullPointerException when isPrint is true.
     */
    public static int v(Object obj, String msg) {
        if (isPrint)
            return android.util.Log.v(obj.getClass().getSimpleName(), msg);
        return -1;
    }

    public static int d(Object obj, String msg) {
        if (isPrint)
            return android.util.Log.d(obj.getClass().getSimpleName(), msg);
        return -1;
    }

    public static int i(Object obj, String msg) {
        if (isPrint)
            return android.util.Log.i(obj.getClass().getSimpleName(), msg);
        return -1;
    }

    public static int w(Object obj, String msg) {
        if (isPrint)
            return android.util.Log.w(obj.getClass().getSimpleName(), msg);
        return -1;
    }

    public static int e(Object obj, String msg) {
        if (isPrint)
            return android.util.Log.e(obj.getClass().getSimpleName(), msg);
        return -1;
    }

}
