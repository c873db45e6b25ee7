// Stand-in for PlayerBase (com.kk.taurus.playerbase.receiver.BaseReceiver), which is not served: a receiver
// that knows its group, reads the group's values and sends requests to the player's event handler.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseReceiver implements IReceiver {

    private final Context mContext;
    private ReceiverGroup mGroup;
    private String mKey;

    public BaseReceiver(Context context) {
        mContext = context;
    }

    protected final Context getContext() {
        return mContext;
    }

    @Override
    public void bindGroup(ReceiverGroup group, String key) {
        mGroup = group;
        mKey = key;
        onReceiverBind();
    }

    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }

    @Override
    public String getKey() {
        return mKey;
    }

    protected final GroupValue getGroupValue() {
        return mGroup == null ? new GroupValue() : mGroup.getGroupValue();
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    /** Sends a request (pause, resume, seek ... or the app's own codes) to the video view's event handler. */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mGroup != null) {
            mGroup.dispatchReceiverEvent(this, eventCode, bundle);
        }
    }
}
