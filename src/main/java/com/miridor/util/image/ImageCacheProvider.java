package com.miridor.util.image;

import android.net.Uri;

import com.obdelia.azeroth.utils.Utils;

import java.io.File;

/**
 * Where a picture taken for the app is written before it is read back.
 */
public class ImageCacheProvider {

    /**
     * One temp file in the app's cache folder, overwritten by each photo.
     */
    public static Uri getTempFileUri() {
        return Uri.fromFile(new File(Utils.getContext().getCacheDir(), "temp_photo.jpg"));
    }
}
