/*
 * Pairs a flat media list with an album list so both can travel as one result; each list starts
 * empty rather than null.
 */
package com.miridor.picker.mediaPickerBean;

import java.util.ArrayList;

public class MediaAndDirBean {
    private ArrayList<MediaItem> mediaItemArrayList = new ArrayList<>();
    private ArrayList<DirItem> dirItemArrayList = new ArrayList<>();

    public ArrayList<MediaItem> getMediaItemArrayList() {
        return mediaItemArrayList;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show here.
     */
    public void setMediaItemArrayList(ArrayList<MediaItem> mediaItemArrayList) {
        this.mediaItemArrayList = mediaItemArrayList;
    }

    public ArrayList<DirItem> getDirItemArrayList() {
        return dirItemArrayList;
    }

    public void setDirItemArrayList(ArrayList<DirItem> dirItemArrayList) {
        this.dirItemArrayList = dirItemArrayList;
    }
}
