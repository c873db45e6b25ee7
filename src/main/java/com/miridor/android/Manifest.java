/*
 * Holds the app's custom permission names as string constants in a nested permission class, so
 * code can refer to each one by field instead of repeating the literal.
 */
package com.miridor.android;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.miridor.android.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.miridor.android.permission.JPUSH_MESSAGE";
        public static final String MESSAGE = "com.miridor.android.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.miridor.android.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.miridor.android.permission.PROCESS_PUSH_MSG";
    }
}
