/*
 * Holds event types; the nested Close carries no data and acts only as a signal.
 */
package com.miridor.events;

/**
 * 关闭Activity事件
 */
public class ActivityEvent {
    public static class Close {
    }
}
