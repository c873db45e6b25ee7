/*
 * Declares the operations a feed detail screen must provide: delete, share, edit, follow state and
 * data loading. It also reads the host activity's intent to decide whether to scroll to the reply
 * area.
 */
package com.miridor.feed;

import com.miridor.main.PNBaseFragment;

public abstract class BaseFeedDetailFragment extends PNBaseFragment {
    public abstract void delete();

    public abstract void share();

    public abstract void edit();

    public abstract void setFollowed(Boolean isFollowed);

    @Override
    public abstract void getData();

    protected void setRRButton() {

    }


    protected boolean needScrollToReply() {
        if(getActivity()!=null) {
            return getActivity().getIntent().getBooleanExtra("isComingInWriteReply", false);
        }
        return false;
    }
}
