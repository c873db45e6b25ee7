/*
 * Receiver of named events, each with an untyped payload, broadcast by ListenerManager.
 */
package com.miridor.chat;

/**
 * 广播事件接收者
 */
public interface IListener {
    void notifyEvent(String eventName, Object eventData);
}
