// Stand-in for android-transcoder (net.ypresto.androidtranscoder.MediaTranscoder), which is not served.
// Re-encoding needs the device's video codecs, which this machine doesn't have: the stand-in passes the video
// through unchanged (copies it to the output path on a worker thread) and reports progress, completion or
// failure on the main thread, as the library does.
package net.ypresto.androidtranscoder;

import android.os.Handler;
import android.os.Looper;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MediaTranscoder {

    public interface Listener {
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    private static volatile MediaTranscoder sMediaTranscoder;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private MediaTranscoder() {
    }

    public static MediaTranscoder getInstance() {
        if (sMediaTranscoder == null) {
            synchronized (MediaTranscoder.class) {
                if (sMediaTranscoder == null) {
                    sMediaTranscoder = new MediaTranscoder();
                }
            }
        }
        return sMediaTranscoder;
    }

    /**
     * outFormatStrategy is ignored in this stub: the input's bytes are copied unchanged and
     * progress is the fraction of bytes copied, whereas the library re-encodes the video and audio
     * to the formats the strategy gives.
     */
    public Future<Void> transcodeVideo(final FileDescriptor inFileDescriptor, final String outPath,
                                       final MediaFormatStrategy outFormatStrategy, final Listener listener) {
        final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        return mExecutor.submit(() -> {
            try (FileInputStream in = new FileInputStream(inFileDescriptor);
                 FileOutputStream out = new FileOutputStream(outPath)) {
                long total = in.getChannel().size();
                long done = 0;
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        handler.post(listener::onTranscodeCanceled);
                        return null;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    final double progress = total > 0 ? (double) done / total : 1;
                    handler.post(() -> listener.onTranscodeProgress(progress));
                }
            } catch (IOException | RuntimeException e) {
                handler.post(() -> listener.onTranscodeFailed(e));
                return null;
            }
            handler.post(listener::onTranscodeCompleted);
            return null;
        });
    }
}
