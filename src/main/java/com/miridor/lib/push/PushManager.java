/*
 * Static push entry points: initialization, plus setting and removing the push alias and tags, all
 * callable without an instance.
 */
package com.miridor.lib.push;

public class PushManager {

    private static final String TAG = PushManager.class.getSimpleName();

    public static void initPush() {
    }

    /**
     * 设置推送别名和标签
     */
    public static void setAliasAndTags() {
    }

    /**
     * 移除推送别名和标签
     */
    public static void removeAliasAndTags() {

    }
}
