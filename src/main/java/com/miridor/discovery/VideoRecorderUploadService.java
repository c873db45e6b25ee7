/*
 * Uploads a recorded short video in the background and then publishes it as a feed post.
 * onStartCommand reads the post fields from the intent, shows the foreground notification, and
 * picks a starting stage. It starts at cover compression, or it jumps to video transcoding with
 * the item kept in UgcUploadManager when the intent's step is 2 or more. Each stage starts the
 * next one from its completion callback: compressCover, uploadCover, compressVideo, uploadVideo,
 * then uploadPgcVideo. uploadMediaItem is the shared state that collects the cover path, poster
 * URL, duration, video URL and persistentId. Progress goes out through one reused broadcast
 * intent.
 */
package com.miridor.discovery;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.CloseUtils;
import com.obdelia.azeroth.utils.FileUtils;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.google.gson.Gson;
import com.miridor.android.R;
import com.miridor.lib.model.SendTweetRequestBody;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.notification.PnNotificationChannel;
import com.miridor.lib.services.FeedService;
import com.miridor.lib.services.UploadService;
import com.miridor.recorder.UgcUploadManager;
import com.miridor.recorder.VideoRecorderSetting;
import com.miridor.user.buyer.MoreSettingFragment;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.ypresto.androidtranscoder.MediaTranscoder;
import net.ypresto.androidtranscoder.format.MediaFormatStrategyPresets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Clients cannot bind to this service, so onStartCommand drives all the work. The fields below
 * live as long as the instance, so a later start command can still see values left by an earlier
 * one.
 */
public class VideoRecorderUploadService extends Service {

    private static final String TAG = "VRUploadService";

    /**
     * Sent as coverPath with every progress broadcast. It starts as the configured cover file
     * path, and compressCover replaces it with the compressed cover's path.
     */
    private String coverPath = VideoRecorderSetting.INSTANCE.getCOVER_FILE_PATH();

    private String videoPath;

    private int coverSeek;

    private String content;

    private int relativeActivityId;

    private String title;

    /**
     * Stays null unless the intent carries a non-null tags list; uploadPgcVideo sends tags only
     * when the list is non-empty.
     */
    private List<String> tags;

    /**
     * Resume point read from the intent: 2 or more skips cover compression and upload. The
     * progress methods take their own step parameter, which has a different meaning.
     */
    private int step;

    /**
     * Zero means no group; uploadPgcVideo adds it to the body only when it is greater than zero.
     */
    private int groupId;

    /**
     * uploadVideo rebuilds this list to hold just the current item, and imageUrls and videos read
     * it to build the post body.
     */
    private List<UploadMediaItem> mediaList = new ArrayList<>();

    /**
     * Retrofit clients built once per service instance: one for the cover and upload-parameter
     * calls, one for the feed post.
     */
    private UploadService uploadService = OkHttpUtil.createService(UploadService.class);

    private FeedService feedService = OkHttpUtil.createService(FeedService.class);

    /**
     * One intent object reused for all progress broadcasts; each broadcast overwrites step,
     * progress and coverPath on it before sending.
     */
    private Intent intent = new Intent("com.soltebex.receiver.ugcUploadProgress");

    /**
     * Shared pipeline state: each stage writes its results here and saves the item to
     * UgcUploadManager at checkpoints, so a later start can resume from it.
     */
    UploadMediaItem uploadMediaItem;



    private NotificationManager notificationManager;

    private NotificationCompat.Builder builder;

    /**
     * Id for the foreground notification, which stopForeground(true) in onDestroy removes.
     */
    private final int NOTIFICATION_UPLOAD_CODE = 918;

    public VideoRecorderUploadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intnt, int flags, int startId) {
        // A null intent carries no post data, for example when the system restarts a sticky
        // service, so the service stops at once.
        if (intnt == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Android 8.0 and later require a notification channel; older versions build the
        // notification without one.
        if (Build.VERSION.SDK_INT >= 26) {

            builder = new NotificationCompat.Builder(getApplicationContext(), PnNotificationChannel.Companion.getInstance().getDefaultChannel(this));
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.drawable.close_circle)
                .setContentTitle("视频上传中")
                .setContentText("正在上传视频");

        // Built first because startForeground below needs a notification to show.
        Notification notification = builder.build();
        uploadMediaItem = new UploadMediaItem();
        videoPath = intnt.getStringExtra("videoPath");
        coverSeek = intnt.getIntExtra("coverSeek", 0);
        content = intnt.getStringExtra("content");

        relativeActivityId = intnt.getIntExtra("relativeActivityId", 0);
        title = intnt.getStringExtra("title");
        step = intnt.getIntExtra("step", 0);
        groupId = intnt.getIntExtra("groupId", 0);
        // The intent's poster and title only reach the item on the fresh path. When step is 2 or
        // more, the item stored in UgcUploadManager replaces this one below.
        if(!TextUtils.isEmpty(intnt.getStringExtra("videoPoster"))){
            uploadMediaItem.videoPoster = intnt.getStringExtra("videoPoster");
        }
        // The tags extra is cast without a type check, and any exception is only printed. A null
        // extra leaves in place any tags kept from an earlier start.
        try {
            List<String> tmpTags = (List<String>) intnt.getSerializableExtra("tags");
            if (tmpTags != null) {
                tags = tmpTags;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(title)){
            uploadMediaItem.title = title;
        }

        LogUtils.d(TAG, "videoPath is " + videoPath);
        LogUtils.d(TAG, "coverSeek is " + coverSeek);
        LogUtils.d(TAG, "content is " + content);

        startForeground(NOTIFICATION_UPLOAD_CODE, notification);

        // Set to true here and cleared only after a successful post in uploadPgcVideo, so it stays
        // true after any failure.
        UgcUploadManager.INSTANCE.setUploadingOrFailed(true);
        // Cover already uploaded in an earlier attempt: resume from the video step
        if(step>=2) {
            // The resumed item brings back the cover path and poster URL. The video still comes
            // from the intent's videoPath, which compressVideo reads from the field.
            uploadMediaItem = UgcUploadManager.INSTANCE.getUploadMediaItem();
            compressVideo();
        }else {
            startUpload();
        }

        // The base Service implementation chooses the restart mode; the null-intent check above
        // covers a restart that brings no data.
        return super.onStartCommand(intnt, flags, startId);
    }

    private void startUpload() {
        compressCover();
    }

    @Override
    public void onDestroy() {
        // Removes the upload notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    /**
     * Second stage: posts the compressed cover and stores the returned URL as the video poster. It
     * then checkpoints step 2 before moving on to the video.
     */
    private void uploadCover() {
        LogUtils.d(TAG, "uploadcover");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                // Progress 2 marks the cover upload as started, after the cover compression at 1.
                sendProgressBroadcast(0, 2);

                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(uploadMediaItem.imagePath));
                // The watermark preference defaults to true and is sent as the string true or
                // false; uploadVideo repeats the same read.
                String watermark = SPUtils.getInstance().getBoolean(MoreSettingFragment.VIDEO_WATERMARK, true) ? "true" : "false";
                uploadService.uploadImage(requestBody, watermark, "video").enqueue(new Callback<Map<String, String>>() {
                    @Override
                    public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                        try {
                            // A null body throws here and reaches onError; a missing url key just
                            // stores null as the poster.
                            uploadMediaItem.videoPoster = response.body().get("url");
                            UgcUploadManager.INSTANCE.setUploadMediaItem(uploadMediaItem);
                            // Step 2 is the checkpoint that lets a later start skip straight to
                            // compressVideo with this saved item.
                            UgcUploadManager.INSTANCE.setStep(2);
                            LogUtils.d(TAG, uploadMediaItem.videoPoster);
                            emitter.onComplete();
                        } catch (Throwable e) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<Map<String, String>> call, Throwable t) {
                        emitter.onError(t);
                    }
                });

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed cover upload reports failure at progress 3, shows a toast and
                        // stops the service.
                        stopProgressBroadcast(2, 3, "请检查网络连接");
                    }

                    @Override
                    public void onComplete() {
                        // 5 is the bottom of the 5 to 30 band that the transcode progress in
                        // compressVideo fills.
                        sendProgressBroadcast(0, 5);
                        compressVideo();
                    }
                })
        ;
    }


    /**
     * Fourth stage: asks the server for upload parameters and uploads the file bytes to Qiniu. It
     * then saves the result and starts the post.
     */
    private void uploadVideo() {

        LogUtils.d(TAG, "uploadVideo");
        // 30 marks the start of the upload; Qiniu progress below then fills 31 to 100.
        sendProgressBroadcast(0, 30);

        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return null;
                }
            });
            executor.shutdown();
            String watermark = SPUtils.getInstance().getBoolean(MoreSettingFragment.VIDEO_WATERMARK, true) ? "true" : "false";
            uploadService.uploadParams("video", watermark).enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                    if (response.body() == null) {
                        stopProgressBroadcast(2, 31, "请检查网络连接");
                        return;
                    }
                    // The params object supplies the upload token, the object key and the final
                    // file URL. The whole object is also passed to Qiniu as the custom params map
                    // in UploadOptions.
                    JSONObject params = response.body().getJSONObject("params");

                    String uploadToken = params.getString("token");
                    String key = params.getString("key");
                    // The transcoded temp file, or the original path when transcoding failed or
                    // threw.
                    String filePath = uploadMediaItem.videoPath;
                    final String fileUrl = params.getString("fileUrl");
                    UploadManager uploadManager = new UploadManager();
                    Map<String, String> javaObject = JSONObject.toJavaObject(params, Map.class);
                    // The whole file is held in memory for the byte-array put. A read failure ends
                    // the upload with a network-failure toast at progress 31.
                    byte[] videoBytes = bytesFromVideoPath(filePath);
                    if (videoBytes == null) {
                        stopProgressBroadcast(2, 31, "网络连接失败");
                        return;
                    }
                    uploadManager.put(videoBytes, key, uploadToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                            // A rejected upload or a null response body from Qiniu is treated as a
                            // failed upload.
                            if (info.isOK() && response != null) {
                                // The stored URL is fileUrl from the params response, not anything
                                // in Qiniu's reply.
                                uploadMediaItem.url = fileUrl;
                                try {
                                    // A missing persistentId is only printed. The item is still
                                    // saved and posted, and videos then leaves that field out
                                    // because it is empty.
                                    uploadMediaItem.persistentId = response.getString("persistentId");
                                    LogUtils.d(TAG, "persistentId is " + uploadMediaItem.persistentId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                LogUtils.d(TAG, "url is " + uploadMediaItem.url);
                                LogUtils.d(TAG, "imagePath is " + uploadMediaItem.imagePath);
                                UgcUploadManager.INSTANCE.setUploadMediaItem(uploadMediaItem);
                                // Step 4 records that the video is uploaded and only the post
                                // remains.
                                UgcUploadManager.INSTANCE.setStep(4);
                                // Clearing first keeps the list at exactly this one item before
                                // the post body is built from it.
                                mediaList.clear();
                                mediaList.add(uploadMediaItem);
                                LogUtils.d(TAG,"medialist"+new Gson().toJson(mediaList));
                                uploadPgcVideo();

                            } else {
                                stopProgressBroadcast(2, 31, "网络连接失败");
                            }
                        }
                    }, new UploadOptions(javaObject, null, false, new UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                            // Maps Qiniu's 0.0 to 1.0 fraction onto 31 to 100. For example, 0.5
                            // gives (int) 34.5 + 31 = 65, and 1.0 gives 100.
                            sendProgressBroadcast(0, (int) (percent * 69) + 31);
                        }
                    }, new UpCancellationSignal() {
                        @Override
                        public boolean isCancelled() {
                            // Always false, so nothing here stops the upload before Qiniu
                            // completes or fails it.
                            return false;
                        }
                    }));

                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    stopProgressBroadcast(2, 31, "请检查网络连接");
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * First stage: records the video duration, then compresses the local cover with Luban. If
     * compression fails, it falls back to the uncompressed cover.
     */
    private void compressCover() {
        sendProgressBroadcast(0, 1);
        // There is no subscribeOn, so subscribe runs on the calling thread. The observer receives
        // the cover path on an io thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                PLMediaFile mediaFile = new PLMediaFile(videoPath);
                // Long division already drops the fraction before Math.round sees the value, so
                // 12,900 ms gives "12".
                uploadMediaItem.duration = String.valueOf(Math.round(mediaFile.getDurationMs() / 1000L));
                Luban.with(getApplicationContext())
                        .load(new File(UgcUploadManager.INSTANCE.getLocalCoverPath()))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                emitter.onNext(file.getAbsolutePath());
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // Compression failure is not fatal: the original cover path is
                                // emitted instead.
                                emitter.onNext(UgcUploadManager.INSTANCE.getLocalCoverPath());
                            }
                        })
                        .launch();

            }
        })
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String imagePath) {
                        // From here on, the compressed cover path goes out with every progress
                        // broadcast.
                        coverPath = imagePath;
                        LogUtils.d(TAG, "compress path is " + imagePath);
                        uploadMediaItem.imagePath = imagePath;
                        // Saved at once, so the stored item has the cover path even if the upload
                        // then fails.
                        UgcUploadManager.INSTANCE.setUploadMediaItem(uploadMediaItem);
                        // The emitter never completes, so onNext calls onComplete itself to move
                        // on to the cover upload.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        sendProgressBroadcast(0, 1);
                        uploadCover();

                    }
                });

    }

    /**
     * Third stage: transcodes the video with a 960x540 preset into a temp file and hands the
     * resulting path to uploadVideo.
     */
    private void compressVideo() {
        LogUtils.d(TAG, "compress video");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                String srcFilePath = videoPath;
                try {
                    ContentResolver resolver = getApplicationContext().getContentResolver();
                    // The temp file goes in the short-video storage directory, which
                    // uploadPgcVideo deletes after a successful post.
                    final File tempFile = File.createTempFile("transcode_temp", ".mp4", new File(VideoRecorderSetting.INSTANCE.getSHORT_VIDEO_STORAGE_DIR()));
                    final ParcelFileDescriptor pfdInput = resolver.openFileDescriptor(Uri.fromFile(new File(srcFilePath)), "r");
                    FileDescriptor inputFileDescriptor = pfdInput.getFileDescriptor();
                    MediaTranscoder.getInstance().transcodeVideo(inputFileDescriptor, tempFile.getAbsolutePath(),
                            MediaFormatStrategyPresets.createExportPreset960x540Strategy(), new MediaTranscoder.Listener() {

                                @Override
                                public void onTranscodeProgress(double progress) {
                                    // Maps the transcode fraction onto 5 to 30: 0.4 gives 10 + 5 =
                                    // 15.
                                    sendProgressBroadcast(0, (int) (progress * 25) + 5);
                                }

                                @Override
                                public void onTranscodeCompleted() {

                                    LogUtils.d(TAG, "video compress completed");
                                    CloseUtils.closeIO(pfdInput);
                                    emitter.onNext(tempFile.getAbsolutePath());
                                }

                                @Override
                                public void onTranscodeCanceled() {
                                    LogUtils.d(TAG, "video compress canceled");
                                    CloseUtils.closeIO(pfdInput);
                                }

                                @Override
                                public void onTranscodeFailed(Exception e) {
                                    LogUtils.d(TAG, "video compress failed");
                                    CloseUtils.closeIO(pfdInput);
                                    // Fall back to uploading the original file
                                    emitter.onNext(srcFilePath);
                                }
                            });


                } catch (Exception e) {
                    e.printStackTrace();
                    // Fall back to uploading the original file
                    emitter.onNext(srcFilePath);
                }

            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        LogUtils.d(TAG, "compressed video path is " + s);
                        // Both outcomes arrive here: the transcoded temp file or the original path
                        // becomes the item's video path. onComplete is then called by hand because
                        // the emitter never completes.
                        uploadMediaItem.videoPath = s;
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        try {
                            // Only exceptions thrown while uploadVideo starts are logged here; its
                            // network failures report themselves through stopProgressBroadcast.
                            uploadVideo();
                        } catch (Exception e) {
                            LogUtils.d(TAG, e.getLocalizedMessage());
                        }
                    }
                });

    }

    /**
     * Last stage: builds the post body from the uploaded item and the intent fields, then sends it
     * to the feed service.
     */
    private void uploadPgcVideo() {
        // 99 keeps the bar just short of done while the post request is in flight.
        sendProgressBroadcast(0, 99);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                SendTweetRequestBody body = new SendTweetRequestBody();

                // imageUrls keeps only items with no videoPath. compressVideo sets the videoPath
                // on the item here, so normally no images are sent.
                body.images = imageUrls();
                body.videos = videos();
                body.content = content;

                // Sent as a one-element list; zero or a negative id leaves the field unset.
                if (relativeActivityId > 0) {
                    List<Integer> rId = new ArrayList<Integer>();
                    rId.add(relativeActivityId);
                    body.relativeActivityIds = rId;
                }
                // Copied into a new list, so the body does not share the tags list held by the
                // service.
                if (tags != null && tags.size() > 0) {
                    List<String> sTags = new ArrayList<>();
                    for (int i = 0; i < tags.size(); i++) {
                        sTags.add(tags.get(i).toString());
                    }
                    body.tags = sTags;
                }
                if (groupId > 0){
                    body.groupId = groupId;
                }
                feedService.sendFeed(body).enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // Only 200 counts as success. A 500 passes the error body text on to the
                        // toast, and every other code shows a generic message.
                        if (response.code() == 200) {
                            // Completion is signalled before the storage directory is deleted and
                            // the id is parsed. Those steps run on this callback thread while the
                            // observer reacts on its own thread.
                            emitter.onComplete();
                            FileUtils.deleteDir(VideoRecorderSetting.INSTANCE.getSHORT_VIDEO_STORAGE_DIR());
                            try {
                                // A missing or non-numeric id is only printed; the post still
                                // counts as done.
                                int tweetId = Integer.parseInt(response.body().getString("id"));
                                UgcUploadManager.INSTANCE.setTweetId(tweetId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.code() == 500) {
                            try {
                                if (response.errorBody() != null) {
                                    emitter.onNext(response.errorBody().string());
                                } else {
                                    emitter.onNext("系统错误");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                emitter.onNext("系统错误");
                            }
                        } else {
                            emitter.onNext("系统错误");
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        emitter.onError(t);
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // A rejected post ends at step 2, progress 99, with the server's text or
                        // the generic message as the toast.
                        stopProgressBroadcast(2, 99, s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        stopProgressBroadcast(2, 99, "请检查网络连接");
                    }

                    @Override
                    public void onComplete() {
                        // Success path: clears the flag, broadcasts step 1 at 100, and stops the
                        // service.
                        UgcUploadManager.INSTANCE.setUploadingOrFailed(false);
                        sendProgressBroadcast(1, 100);
                        stopSelf();
                    }
                });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns path. It returns an empty string if
     * the file cannot be opened, or if flushing or closing the stream fails.
     */
    public String saveBitmap(Bitmap bitmap, String path) {
        try {
            FileOutputStream fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            try {
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            return path;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Loads the whole file into memory for the Qiniu byte-array upload. If opening or reading
     * fails, null is returned.
     */
    private byte[] bytesFromVideoPath(String videoPath) {
        byte[] bytes = null;

        File file = new File(videoPath);

        // The file length is cast to int. A missing file reports length 0 here, then fails to open
        // below, which returns null.
        int size = (int) file.length();

        bytes = new byte[size];

        BufferedInputStream buf = null;
        try {
            buf = new BufferedInputStream(
                    new FileInputStream(file));

            buf.read(bytes, 0, bytes.length);

            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on the error paths too, so the stream is closed even when reading throws.
            CloseUtils.closeIO(buf);
        }

        return bytes;
    }

    /**
     * Collects URLs of items that have a url but no video path, meaning image-only items.
     */
    private List<String> imageUrls() {

        List<String> imageUrls = new ArrayList<>();
        for (UploadMediaItem item : mediaList) {
            if (item.videoPath == null && item.url != null) {
                imageUrls.add(item.url);
            }
        }
        return imageUrls;
    }

    /**
     * Builds one JSON object per item with only its non-empty fields. For the single video item
     * here, that can be url, poster, duration, persistentId and title.
     */
    private JSONArray videos() {

        JSONArray videos = new JSONArray();
        for (UploadMediaItem item : mediaList) {
            JSONObject data = new JSONObject();
            if (!TextUtils.isEmpty(item.url)) {
                data.put("url", item.url);
            }
            if (!TextUtils.isEmpty(item.videoPoster)) {
                data.put("poster", item.videoPoster);
            }
            if (!TextUtils.isEmpty(item.duration)) {
                data.put("duration", item.duration);
            }
            if (!TextUtils.isEmpty(item.persistentId)) {
                data.put("persistentId", item.persistentId);
            }
            if (!TextUtils.isEmpty(item.title)) {
                data.put("title", item.title);
            }
            videos.add(data);
        }
        return videos;
    }


    /**
     * The step parameter shadows the field. In this class's calls, 0 means in progress, 1 means
     * done and 2 means failed.
     */
    private void sendProgressBroadcast(int step, int progress) {
        LogUtils.d(TAG, "step is " + step);
        LogUtils.d(TAG, "progress is " + progress);
        intent.putExtra("step", step);
        intent.putExtra("progress", progress);
        intent.putExtra("coverPath", coverPath);
        sendBroadcast(intent);
    }


    /**
     * Sends the final broadcast on a new thread, then shows the message and stops the service on
     * the main thread, where toasts are shown.
     */
    private void stopProgressBroadcast(final int step, final int progress, final String errorMsg) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                sendProgressBroadcast(step, progress);
                emitter.onNext(errorMsg);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        ToastUtils.showShort(s);
                        // The emitter never completes, so onNext calls onComplete itself to stop
                        // the service.
                        onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        stopSelf();
                    }
                });


    }


    /**
     * Returns a rotated, filtered copy of bm. If memory runs out, it returns the unrotated input.
     */
    private static Bitmap rotateBitmap(float degree, Bitmap bm) {
        Matrix matrix = new Matrix();

        matrix.postRotate(degree);
        try {

            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
                    matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return bm;
    }
}
