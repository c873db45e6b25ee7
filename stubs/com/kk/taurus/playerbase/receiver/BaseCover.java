// Stand-in for PlayerBase (com.kk.taurus.playerbase.receiver.BaseCover), which is not served: a receiver with
// a view laid over the video (controls, loading, error, completion).
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.view.View;

public abstract class BaseCover extends BaseReceiver {

    private final View mCoverView;

    public BaseCover(Context context) {
        super(context);
        mCoverView = onCreateCoverView(context);
    }

    protected abstract View onCreateCoverView(Context context);

    public final View getView() {
        return mCoverView;
    }

    public final void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    protected final <T extends View> T findViewById(int id) {
        return mCoverView.findViewById(id);
    }
}
