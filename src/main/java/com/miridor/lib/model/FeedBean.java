/*
 * Wraps a feed item's id, its type code and its content object. The class adds a single derived
 * check for video.
 */
package com.miridor.lib.model;

import java.io.Serializable;

/**
 * A feed item: its FeedType value and the content of that type.
 */
public class FeedBean implements Serializable {
    private int id;
    private int type;
    private FeedContentBean content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FeedContentBean getContent() {
        return content;
    }

    public void setContent(FeedContentBean content) {
        this.content = content;
    }

    /**
     * Returns false when content is null, so callers need not test content first. Otherwise it
     * defers to FeedContentBean.hasVideo.
     */
    public boolean hasVideo() {
        return content != null && content.hasVideo();
    }
}
