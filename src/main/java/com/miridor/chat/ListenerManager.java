/*
 * Process-wide registry that passes named events to every registered IListener in registration
 * order. The copy-on-write list lets listeners register or unregister during a broadcast without
 * breaking the loop.
 */
package com.miridor.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广播事件管理器
 */

public class ListenerManager {
    public static ListenerManager instance;

    public static ListenerManager getInstance() {
        if (instance == null)
            instance = new ListenerManager();
        return instance;
    }

    private List<IListener> iListenerList = new CopyOnWriteArrayList<>();

    public void registerListener(IListener iListener) {
        // Duplicates are ignored, so each listener is notified once per broadcast.
        if (!iListenerList.contains(iListener))
            iListenerList.add(iListener);
    }

    public void unRegisterListener(IListener iListener) {
        if (iListenerList.contains(iListener))
            iListenerList.remove(iListener);
    }

    /**
     * Iterates a snapshot of the list, so a listener added during the loop misses this event.
     */
    public void sendBroadCast(String event, Object eventData) {
        for (IListener iListener : iListenerList)
            iListener.notifyEvent(event, eventData);
    }
}
