// Stand-in for k4l-video-trimmer (life.knowledge4.videotrimmer.utils.TrimVideoUtils), which is not served:
// cuts [startMs, endMs] out of an mp4 into a new file in dstDir without re-encoding (the platform's
// MediaExtractor and MediaMuxer copy the samples of every track), with a rotation hint for the player.
package life.knowledge4.videotrimmer.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class TrimVideoUtils {

    private TrimVideoUtils() {
    }

    public static void startTrim(File src, String dstDir, long startMs, long endMs, int rotation,
                                 OnTrimVideoListener callback) throws IOException {
        File dir = new File(dstDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't make " + dstDir);
        }
        // The library names its output MP4_ followed by a date-time stamp; this stub names it
        // trimmed_ followed by the epoch milliseconds.
        File dst = new File(dir, "trimmed_" + System.currentTimeMillis() + ".mp4");
        callback.onTrimStarted();
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src.getAbsolutePath());
            muxer = new MediaMuxer(dst.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] tracks = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.setOrientationHint(((rotation % 360) + 360) % 360);
            muxer.start();
            long startUs = startMs * 1000, endUs = endMs * 1000;
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long time = extractor.getSampleTime();
                if (time > endUs) {
                    break;
                }
                info.presentationTimeUs = Math.max(0, time - startUs);
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } catch (IllegalStateException | IllegalArgumentException e) {
            callback.onError(e.getMessage());
            return;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (IllegalStateException ignored) {
                    // stop() failed above; the error is reported already
                }
            }
        }
        callback.getResult(Uri.parse(dst.getAbsolutePath()));
    }
}
