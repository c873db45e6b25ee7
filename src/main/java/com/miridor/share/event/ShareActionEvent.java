/*
 * Mutable holder that pairs the chosen ShareChannel with the ShareModel to share. Both fields stay
 * null until their setters are called.
 */
package com.miridor.share.event;

import com.miridor.lib.model.ShareModel;
import com.miridor.share.bean.ShareChannel;

public class ShareActionEvent {
    private ShareChannel channel;
    private ShareModel shareModel;

    public ShareChannel getChannel() {
        return channel;
    }

    public void setChannel(ShareChannel channel) {
        this.channel = channel;
    }

    public ShareModel getShareModel() {
        return shareModel;
    }

    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }
}
