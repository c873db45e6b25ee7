/*
 * Serializable pairing of one TagBean with a list of Tweet items. Its plain accessors return the
 * stored references.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class VideoChannelBean implements Serializable {

    private List<Tweet> videos;
    private TagBean tag;

    public List<Tweet> getVideos() {
        return videos;
    }

    public void setVideos(List<Tweet> videos) {
        this.videos = videos;
    }

    public TagBean getTag() {
        return tag;
    }

    public void setTag(TagBean tag) {
        this.tag = tag;
    }

}
