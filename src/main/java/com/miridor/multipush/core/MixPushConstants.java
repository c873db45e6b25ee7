package com.miridor.multipush.core;

/**
 * The push platforms a MixPushMessage comes from (also the log tag of each platform's receiver).
 */
public class MixPushConstants {
    public static final String JPUSH = "jpush";
}
