// Stand-in for PictureSelector 2.x (com.luck.picture.lib). The served io.github.lucksiege:pictureselector
// v2.7.3-rc builds lack LocalMedia.getPictureType() and PictureMimeType.isVideo(String), which the app calls. A pick request:
// forResult opens the system's document picker for the media type, several files when more than one may
// be chosen.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel videoQuality(int quality) {
        return this;
    }

    public PictureSelectionModel isGif(boolean enableGif) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else if (mimeType == PictureMimeType.ofVideo()) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        selector.startForResult(intent, requestCode);
    }
}
