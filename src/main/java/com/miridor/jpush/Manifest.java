/*
 * Holds the string constant for the package's custom JPush message permission.
 */
package com.miridor.jpush;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.miridor.android.permission.JPUSH_MESSAGE";
    }
}
