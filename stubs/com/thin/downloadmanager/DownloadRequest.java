// Stand-in for ThinDownloadManager (com.thin.downloadmanager.DownloadRequest), which is not served: what to
// fetch, where to write it and whom to tell.
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {

    private final Uri uri;
    private Uri destinationURI;
    private DownloadStatusListenerV1 statusListener;
    private int downloadId;

    /**
     * Only null is rejected here; the library also throws IllegalArgumentException for any scheme
     * other than http or https.
     */
    public DownloadRequest(Uri uri) {
        if (uri == null) {
            throw new NullPointerException();
        }
        this.uri = uri;
    }

    public DownloadRequest setDestinationURI(Uri destinationURI) {
        this.destinationURI = destinationURI;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public Uri getDestinationURI() {
        return destinationURI;
    }

    public DownloadStatusListenerV1 getStatusListenerV1() {
        return statusListener;
    }

    public int getDownloadId() {
        return downloadId;
    }

    void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }
}
