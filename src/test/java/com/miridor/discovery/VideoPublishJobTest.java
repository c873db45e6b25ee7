/*
 * Opens the send screen for a recorded clip directly with an intent, types the text and touches
 * 发布. It then catches the service that the press starts. The clip is a tiny file; its width,
 * height and length come only from Robolectric's metadata shadow, registered for its path before
 * the screen starts. The first test checks the service's extras and the following feed that opens
 * after it. The second registers a red frame at the chosen cover time and decodes the cover file
 * that the upload manager holds, checking that its centre is still red.
 */
package com.miridor.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import com.miridor.lib.account.AccountService;
import com.miridor.recorder.UgcUploadManager;
import com.miridor.recorder.VideoRecorderSetting;
import com.miridor.start.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

/**
 * The clip the editor hands on (its size and length as the device's media store tells them) (as its 完成 opens VideoRecorderSendActivity) gets its text; 发布 starts the
 * upload service with the clip and the text and opens the following feed, where the upload shows.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishJobTest {

    @After
    public void logout() {
        // Each test logs in first, so the account is logged out after each one.
        AccountService.getInstance().logout();
    }

    @Test
    public void publishStartsTheUpload() throws Exception {
        Driver.logIn();
        File clip = File.createTempFile("clip", ".mp4");
        // The file holds only a few bytes. Nothing in the test relies on it being playable, only
        // on the metadata registered below.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The same size and length are registered for the recorder's save path too, so the screen
        // finds them whichever of the two paths it reads.
        for (String path : new String[]{clip.getPath(), VideoRecorderSetting.INSTANCE.getSAVE_FILE_PATH()}) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        }
        Intent send = new Intent(Driver.app(), VideoRecorderSendActivity.class)
                .putExtra("videoPath", clip.getPath()).putExtra("coverSeek", 0).putExtra("filterName", "");
        Activity screen = Driver.start(send);
        // Gives the screen 600 ms to lay out and read the clip before its field is typed into.
        Driver.settle(600);
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "说点什么", "彩排现场的返场曲"));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "发布"));

        // A one-slot array lets the lambda store the intent, since a lambda may only capture
        // effectively final locals.
        Intent[] service = new Intent[1];
        // getNextStartedService takes the intent off the queue, so it is kept inside the wait
        // rather than fetched again later.
        assertTrue(Driver.waitFor(() -> (service[0] = shadowOf(Driver.app()).getNextStartedService()) != null, 8000));
        assertEquals(VideoRecorderUploadService.class.getName(), service[0].getComponent().getClassName());
        assertEquals("彩排现场的返场曲", service[0].getStringExtra("content"));
        assertEquals(clip.getPath(), service[0].getStringExtra("videoPath"));
        // After the service, the screen is expected to open the following feed and finish.
        Intent next = Driver.nextStarted(3000);
        assertEquals("discover_follow", next.getData().getHost());
        assertTrue(screen.isFinishing());
    }

    /** A clip sent without a filter, its cover chosen 2 s in: the upload gets that frame as its cover file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenFrameIsTheUploadsCover() throws Exception {
        Driver.logIn();
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // A small 64 by 36 clip keeps the native bitmap work light. Its centre pixel is at (32,
        // 18).
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "36");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // Frames are looked up in microseconds, so a coverSeek of 2000 ms becomes 2000 × 1000 =
        // 2,000,000 µs, the time this red frame is registered at.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 2000 * 1000L, frame);
        Intent send = new Intent(Driver.app(), VideoRecorderSendActivity.class)
                .putExtra("videoPath", clip.getPath()).putExtra("coverSeek", 2000).putExtra("filterName", "");
        Activity screen = Driver.start(send);
        Driver.settle(600);
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "说点什么", "返场"));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "发布"));

        // Only the start of the service is waited for here. By then the cover path is expected to
        // be set.
        assertTrue(Driver.waitFor(() -> shadowOf(Driver.app()).getNextStartedService() != null, 8000));
        assertNotNull(UgcUploadManager.INSTANCE.getLocalCoverPath());
        byte[] jpeg = Files.readAllBytes(new File(UgcUploadManager.INSTANCE.getLocalCoverPath()).toPath());
        Bitmap cover = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(cover);
        // The cover is stored as a JPEG, which is lossy, so the centre pixel is checked loosely:
        // red above 200 and green below 60 still reads as red.
        assertTrue(Color.red(cover.getPixel(32, 18)) > 200 && Color.green(cover.getPixel(32, 18)) < 60);
    }
}
