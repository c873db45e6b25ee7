// Stand-in for PictureSelector 2.x (com.luck.picture.lib). The served io.github.lucksiege:pictureselector
// v2.7.3-rc builds lack LocalMedia.getPictureType() and PictureMimeType.isVideo(String), which the app calls. The media types.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** Whether a picked file's MIME type (LocalMedia.getPictureType) is a video. */
    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video");
    }
}
