/*
 * Forwards picker results to whichever web file-chooser callbacks were supplied. A single Uri goes
 * to the single-value callback and, wrapped in a one-element array, to the array callback; null is
 * passed on as null.
 */
package com.obdelia.chat.utils;

import android.net.Uri;
import android.webkit.ValueCallback;

public class UploadFileOperator {
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    public UploadFileOperator(ValueCallback<Uri> uploadFile, ValueCallback<Uri[]> uploadFiles) {
        this.uploadFile = uploadFile;
        this.uploadFiles = uploadFiles;
    }

    public void onReceiveValue(Uri uri) {
        if (uploadFile != null) {
            uploadFile.onReceiveValue(uri);
        }
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(uri == null?null:new Uri[]{uri});
        }
    }

    /**
     * Arrays go only to the array callback, and a null array reports nothing.
     */
    public void onReceiveValueArray(Uri[] uris) {
        if (uploadFiles != null && uris != null) {
            uploadFiles.onReceiveValue(uris);
        }
    }
}
