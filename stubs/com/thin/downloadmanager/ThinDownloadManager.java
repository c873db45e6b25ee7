// Stand-in for ThinDownloadManager (com.thin.downloadmanager.ThinDownloadManager), which is not served: fetches
// each added request with the served OkHttp client, writes the body to the destination file and reports
// progress, completion or failure on the main thread.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * This stub has no cancel or release, unlike the library, so a download runs to its end once it is
 * added.
 */
public class ThinDownloadManager {

    public static final int ERROR_DOWNLOAD_FAILED = 1001;
    public static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    public static final int ERROR_FILE_ERROR = 1003;

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ThinDownloadManager() {
    }

    /** Starts the download; returns its id. */
    public int add(final DownloadRequest request) {
        final int id = NEXT_ID.incrementAndGet();
        request.setDownloadId(id);
        // Each call is made once through OkHttp with no retry, unlike the library, which applies
        // the request's retry policy.
        client.newCall(new Request.Builder().url(request.getUri().toString()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(request, ERROR_DOWNLOAD_FAILED, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        failed(request, ERROR_UNHANDLED_HTTP_CODE, "Unhandled HTTP response:" + response.code());
                        return;
                    }
                    write(request, body);
                }
            }
        });
        return id;
    }

    private void write(final DownloadRequest request, ResponseBody body) {
        File file = new File(request.getDestinationURI().getPath());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        final long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    final long downloaded = done;
                    post(request, l -> l.onProgress(request, total, downloaded, progress));
                }
            }
        } catch (IOException e) {
            failed(request, ERROR_FILE_ERROR, e.getMessage());
            return;
        }
        post(request, l -> l.onDownloadComplete(request));
    }

    private void failed(final DownloadRequest request, final int code, final String message) {
        post(request, l -> l.onDownloadFailed(request, code, message));
    }

    private interface Report {
        void to(DownloadStatusListenerV1 listener);
    }

    private void post(DownloadRequest request, Report report) {
        final DownloadStatusListenerV1 listener = request.getStatusListenerV1();
        if (listener != null) {
            mainHandler.post(() -> report.to(listener));
        }
    }
}
