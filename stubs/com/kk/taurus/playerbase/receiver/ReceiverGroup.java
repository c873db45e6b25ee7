// Stand-in for PlayerBase (com.kk.taurus.playerbase.receiver.ReceiverGroup), which is not served: the receivers
// (covers) of a video view by key, with their shared values; passes player events to each and their requests
// to the video view.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiverGroup {

    public interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }

    public interface OnReceiverEventListener {
        void onReceiverEvent(int eventCode, Bundle bundle);
    }

    private final Map<String, IReceiver> mReceivers = new LinkedHashMap<>();
    private final GroupValue mGroupValue;
    private final List<OnReceiverGroupChangeListener> mChangeListeners = new ArrayList<>();
    private OnReceiverEventListener mEventListener;

    public ReceiverGroup(GroupValue groupValue) {
        mGroupValue = groupValue == null ? new GroupValue() : groupValue;
    }

    public void addReceiver(String key, IReceiver receiver) {
        removeReceiver(key);
        // Only the group and key are bound and no onReceiverBind call follows, unlike PlayerBase,
        // whose ReceiverGroup calls onReceiverBind on each added receiver.
        receiver.bindGroup(this, key);
        mReceivers.put(key, receiver);
        for (OnReceiverGroupChangeListener listener : new ArrayList<>(mChangeListeners)) {
            listener.onReceiverAdd(key, receiver);
        }
    }

    public void removeReceiver(String key) {
        IReceiver receiver = mReceivers.remove(key);
        if (receiver != null) {
            receiver.onReceiverUnBind();
            for (OnReceiverGroupChangeListener listener : new ArrayList<>(mChangeListeners)) {
                listener.onReceiverRemove(key, receiver);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends IReceiver> T getReceiver(String key) {
        return (T) mReceivers.get(key);
    }

    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    public List<IReceiver> getReceivers() {
        return new ArrayList<>(mReceivers.values());
    }

    public void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        mChangeListeners.add(listener);
    }

    public void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        mChangeListeners.remove(listener);
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mEventListener = listener;
    }

    /** Hands a player event to every receiver. */
    public void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        for (IReceiver receiver : getReceivers()) {
            receiver.onPlayerEvent(eventCode, bundle);
        }
    }

    void dispatchReceiverEvent(IReceiver from, int eventCode, Bundle bundle) {
        for (IReceiver receiver : getReceivers()) {
            if (receiver != from) {
                receiver.onReceiverEvent(eventCode, bundle);
            }
        }
        if (mEventListener != null) {
            mEventListener.onReceiverEvent(eventCode, bundle);
        }
    }
}
