/*
 * Holds one album row for the media picker: its id, display name, full path, cover path and item
 * count. It also carries two flags, one for whether any media inside it is selected and one for
 * whether the album itself is chosen. Defaults are id -1, count 1 and both flags false. The
 * accessors store and return values with no checks.
 */
package com.miridor.picker.mediaPickerBean;

/**
 * 选择相册的数据
 */
public class DirItem {
    //相册id
    private int dirId = -1;
    //相册名字
    private String dirName;
    //相册完整路径
    private String dirFullPath;
    //相册的图片或视频封面
    private String dirCoverPath;
    //相册里的图片或视频数
    private int mediaCount = 1;
    //判断是否有媒体被选中
    private Boolean hasMediaSelected = false;
    //是否选中这个相册
    private boolean selected = false;

    public int getDirId() {
        return dirId;
    }

    public void setDirId(int dirId) {
        this.dirId = dirId;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getDirFullPath() {
        return dirFullPath;
    }

    public void setDirFullPath(String dirFullPath) {
        this.dirFullPath = dirFullPath;
    }

    public String getDirCoverPath() {
        return dirCoverPath;
    }

    public void setDirCoverPath(String dirCoverPath) {
        this.dirCoverPath = dirCoverPath;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    /**
     * Boxed Boolean that starts at false; the setter accepts null, so this can return null after
     * such a call.
     */
    public Boolean getHasMediaSelected() {
        return hasMediaSelected;
    }

    public void setHasMediaSelected(Boolean hasMediaSelected) {
        this.hasMediaSelected = hasMediaSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
