/*
 * Holds one FeedBean together with two display flags. It carries no logic of its own beyond
 * getters and setters.
 */
package com.miridor.feed;

import com.miridor.lib.model.FeedBean;

public class ImmersiveVideoBean {
    private FeedBean feedBean;
    /**
     * Both flags start false on each new instance and change only through their setters.
     */
    private boolean customIsShow = false;
    private boolean customStateShow = false;

    public FeedBean getFeedBean() {
        return feedBean;
    }

    public void setFeedBean(FeedBean feedBean) {
        this.feedBean = feedBean;
    }

    public boolean isCustomIsShow() {
        return customIsShow;
    }

    public void setCustomIsShow(boolean customIsShow) {
        this.customIsShow = customIsShow;
    }

    public boolean isCustomStateShow() {
        return customStateShow;
    }

    public void setCustomStateShow(boolean customStateShow) {
        this.customStateShow = customStateShow;
    }
}
