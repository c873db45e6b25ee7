// Stand-in for Qiniu's short-video SDK (com.qiniu.pili.droid.shortvideo; a vendor jar, not served, whose
// recorder and editor run on native codecs and the camera). Without codecs, a save writes the
// source file to the destination unchanged and reports on the main thread.
package com.qiniu.pili.droid.shortvideo;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

final class StubFiles {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StubFiles() {
    }

    static void copy(final String source, final String dest, final PLVideoSaveListener listener) {
        new Thread(() -> {
            int error = 0;
            try {
                File from = new File(source);
                if (!from.isFile()) {
                    error = PLErrors.ERROR_NO_VIDEO_TRACK;
                } else if (!from.getCanonicalPath().equals(new File(dest).getCanonicalPath())) {
                    File to = new File(dest);
                    if (to.getParentFile() != null) {
                        to.getParentFile().mkdirs();
                    }
                    Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (IOException | RuntimeException e) {
                error = PLErrors.ERROR_NO_VIDEO_TRACK;
            }
            final int result = error;
            if (listener != null) {
                MAIN.post(() -> {
                    if (result == 0) {
                        listener.onProgressUpdate(1f);
                        listener.onSaveVideoSuccess(dest);
                    } else {
                        listener.onSaveVideoFailed(result);
                    }
                });
            }
        }, "short-video-save").start();
    }

    static void fail(final PLVideoSaveListener listener, final int error) {
        if (listener != null) {
            MAIN.post(() -> listener.onSaveVideoFailed(error));
        }
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
