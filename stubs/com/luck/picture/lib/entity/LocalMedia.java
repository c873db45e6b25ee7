// Stand-in for PictureSelector 2.x (com.luck.picture.lib). The served io.github.lucksiege:pictureselector
// v2.7.3-rc builds lack LocalMedia.getPictureType() and PictureMimeType.isVideo(String), which the app calls. One picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    /** The MIME type, e.g. "image/jpeg" or "video/mp4". */
    public String getPictureType() {
        return pictureType;
    }
}
