/*
 * Uploads a list of media items and reports one outcome to an UploadTaskHandler. run picks a path
 * from the first item. If it has a videoPath, the task makes and uploads a thumbnail poster,
 * transcodes the video to a 960x540 preset, fetches upload parameters from the server and pushes
 * the file bytes to Qiniu storage. Otherwise each image is uploaded through UploadService, and is
 * compressed first unless it is a GIF or already a URL. Both paths write their results back into
 * the shared UploadMediaItem objects and drive one MaterialDialog's progress, which the caller
 * reaches through getProgressDialog.
 */
package com.miridor.discovery;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.obdelia.azeroth.utils.CloseUtils;
import com.obdelia.azeroth.utils.ImageUtils;
import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ReviewService;
import com.miridor.lib.services.UploadService;
import com.miridor.lib.util.BitmapUtil;
import com.miridor.user.buyer.MoreSettingFragment;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import net.ypresto.androidtranscoder.MediaTranscoder;
import net.ypresto.androidtranscoder.format.MediaFormatStrategyPresets;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadTask implements Runnable {
    /**
     * Read by the Qiniu cancellation signal during the video upload; once it is true, the transfer
     * is cancelled.
     */
    private Boolean videoUploadCanceled = false;

    /**
     * The task only sets this dialog's content and progress; it never shows or dismisses it
     * itself.
     */
    public MaterialDialog getProgressDialog() {
        return mProgressDialog;
    }

    private MaterialDialog mProgressDialog;
    private Context mContext;
    /**
     * Items are changed in place as uploads finish; the video path uses only index 0.
     */
    private List<UploadMediaItem> mediaList;
    private UploadTaskHandler uploadTaskHandler;
    private UploadService uploadService = OkHttpUtil.createService(UploadService.class);
    private ReviewService reviewService = OkHttpUtil.createService(ReviewService.class);

    public UploadTask(Context context, List<UploadMediaItem> mediaList, UploadTaskHandler uploadTaskHandler) {
        this.mediaList = mediaList;
        mContext = context;
        this.uploadTaskHandler = uploadTaskHandler;

        // The video dialog is reused through the poster, compression and upload stages, so it also
        // shows a count and a percentage over the 0–100 range. Neither dialog can be dismissed by
        // back press or by an outside touch.
        if (shouldUploadVideo()) {
            mProgressDialog = new MaterialDialog.Builder(mContext)
                    .theme(Theme.LIGHT)
                    .content("准备中")
                    .progressNumberFormat("%1d/%2d")
                    .progressPercentFormat(NumberFormat.getPercentInstance())
                    .progress(false, 100)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build();
        } else {
            mProgressDialog = new MaterialDialog.Builder(mContext)
                    .theme(Theme.LIGHT)
                    .content("正在发送")
                    .progress(false, 100)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build();
        }
    }

    /**
     * Only the leading run of items with a videoPath is taken, so this is true exactly when the
     * first item has a video. An empty list gives false, and a video at index 1 or later is
     * ignored.
     */
    private boolean shouldUploadVideo() {
        return Stream.of(mediaList).takeWhile(new Predicate<UploadMediaItem>() {
            @Override
            public boolean test(UploadMediaItem item) {
                return item.videoPath != null;
            }
        }).toList().size() > 0;
    }

    /**
     * Walks the items in order, raising the dialog's progress to the share of leading items that
     * already have a url, and stops at the first item without one. With four items of which the
     * first two are done, progress goes to 25 then 50 and false is returned; only when every url
     * is set does it reach 100 and return true.
     */
    private boolean allUploaded() {
        int i = 0;
        for (UploadMediaItem item : mediaList) {
            i += 1;
            if (item.url == null) {
                return false;
            }
            double progress = i * 100.0 / mediaList.size();
            mProgressDialog.setProgress((int) progress);
        }
        mProgressDialog.setProgress(100);

        return true;
    }

    /**
     * Starts an upload for every item, and these finish asynchronously. Completion is therefore
     * detected in whichever callback finds allUploaded true, not after the loop; imagePath must be
     * non-null for every item.
     */
    private void uploadRestImages() {

        for (UploadMediaItem item : mediaList) {
            String imagePath = item.imagePath;
            // A path starting with http counts as already uploaded and is copied to url unchanged.
            // If that completes every item, done is reported and the loop stops.
            if (imagePath.startsWith("http")) {
                item.url = imagePath;

                if (allUploaded()) {
                    uploadTaskHandler.onUploadTaskDone();
                    break;
                }

                continue;
            }

            // GIFs are uploaded unchanged; every other local image goes through Luban compression
            // and is uploaded from the compressed file.
            if ("GIF".equals(ImageUtils.getImageType(imagePath))) {
                uploadImage(item, new File(imagePath));
                continue;
            }

            Luban.with(mContext)
                    .load(new File(imagePath))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            uploadImage(item, file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error fails the task, and each failing item reports
                            // its own failure.
                            UploadTask.this.handleFail("上传图片失败");
                        }
                    }).launch();
        }
    }

    /**
     * Sends one file as the multipart field "file" tagged "review", with the flag from the
     * image-watermark preference (default true). A body holding "url" stores it on the item and
     * then checks for overall completion. Otherwise the error body text, if any, becomes the
     * failure reason, falling back to a generic network message.
     */
    private void uploadImage(UploadMediaItem item, File file) {
        if (!file.exists()) {
            handleFail("未找到对应图片");
            return;
        }

        String mimeType = ImageUtils.getMimeType(file.getPath());

        RequestBody image = RequestBody.create(MediaType.parse(mimeType), file);
        boolean withWatermark = SPUtils.getInstance().getBoolean(MoreSettingFragment.IMAGE_WATERMARK, true);
        String watermark = withWatermark ? "true" : "false";
        uploadService.uploadImage2(
                MultipartBody.Part.createFormData("file", file.getName(), image),
                watermark,
                "review"
        ).enqueue(new Callback<Map<String, String>>() {
            @Override
            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                if (response.body() != null && response.body().containsKey("url")) {
                    item.url = response.body().get("url");
                    if (allUploaded()) {
                        uploadTaskHandler.onUploadTaskDone();
                    }
                } else {
                    try {
                        String result = "";
                        // errorBody().string() can throw, and the catch below then reports the
                        // generic message.
                        if (response.errorBody() != null) {
                            result = response.errorBody().string();
                        }

                        if (!TextUtils.isEmpty(result)) {
                            handleFail(result);
                        } else {
                            handleFail("网络不好，请稍候重试！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handleFail("网络不好，请稍候重试！");
                    }
                }
            }
            @Override
            public void onFailure(Call<Map<String, String>> call, Throwable t) {
                handleFail("网络不好，请稍候重试！");
            }
        });
    }

    private void handleFail(String result) {
        uploadTaskHandler.onUploadTaskFail(result);
    }

    /**
     * Reads the whole video into memory. The length is cast to int. If opening or reading fails,
     * null is returned.
     */
    private byte[] bytesFromVideoPath(String videoPath) {
        File file = new File(videoPath);
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bytes;
    }

    /**
     * First video stage: builds a MINI_KIND thumbnail of the first item's video, uploads it as
     * JPEG tagged "video" with the image-watermark flag, stores the returned url as videoPoster
     * and then starts compression. A null thumbnail or an empty response body fails the task
     * before compression starts.
     */
    private void uploadVideoPoster() {
        final UploadMediaItem videoItem = mediaList.get(0);
        String videoPath = videoItem.videoPath;
        Bitmap bitmap;
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            handleFail("视频封面生成失败");
            return;
        }
        byte[] bytes = BitmapUtil.bitmapToByte(bitmap);
        // The bitmap is recycled as soon as its bytes are extracted, because only the byte array
        // is sent.
        bitmap.recycle();
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), bytes);
        Boolean withWatermark = SPUtils.getInstance().getBoolean(MoreSettingFragment.IMAGE_WATERMARK, true);
        String watermark = withWatermark ? "true" : "false";

        uploadService.uploadImage(image, watermark, "video")
                .enqueue(new Callback<Map<String, String>>() {
                    @Override
                    public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                        if (response.body() == null) {
                            handleFail("网络不好，请稍后重试！");
                            return;
                        }
                        videoItem.videoPoster = response.body().get("url");
                        compressVideo();
                    }

                    @Override
                    public void onFailure(Call<Map<String, String>> call, Throwable t) {
                        UploadTask.this.uploadTaskHandler.onUploadTaskFail("网络不好，请稍后重试！");
                    }
                });
    }

    /**
     * Integer division truncates, so a 5000-byte file gives 4 and a missing file gives 0.
     */
    private int fileSize(String path){
        File file = new File(path);
        long fileS = file.length();
        String fileSizeString = String.valueOf(fileS/1024);
        return Integer.parseInt(fileSizeString);//返回多少K
    }

    /**
     * Transcodes the first item's video with the 960x540 export preset into a new temp file
     * "transcode_temp*.mp4" in an "outputs" folder under the app's external files directory. The
     * input is opened through the ContentResolver from a file URI. Its descriptor is closed in
     * each terminal callback.
     */
    private void compressVideo() {
        UploadMediaItem videoItem = mediaList.get(0);
        String inputVideoPath = videoItem.videoPath;
        String outputVideoPath = inputVideoPath.substring(0, inputVideoPath.lastIndexOf('.'));
        try {
            final ContentResolver contentResolver = mContext.getContentResolver();
            File outputDir = new File(mContext.getExternalFilesDir(null), "outputs");
            // The mkdir result is ignored; if the directory is unusable, createTempFile throws
            // IOException and the catch below fails the task.
            outputDir.mkdir();
            File out = File.createTempFile("transcode_temp", ".mp4", outputDir);
            final ParcelFileDescriptor inPfd = contentResolver.openFileDescriptor(Uri.fromFile(new File(inputVideoPath)), "r");
            final FileDescriptor inFd = inPfd.getFileDescriptor();

            mProgressDialog.setContent("正在压缩");
            MediaTranscoder.getInstance().transcodeVideo(inFd, out.getAbsolutePath(),
                    MediaFormatStrategyPresets.createExportPreset960x540Strategy(),
                    new MediaTranscoder.Listener() {
                        @Override
                        public void onTranscodeProgress(double progress) {
                            // Transcoder progress runs from 0.0 to 1.0, so 0.37 shows as 37.
                            mProgressDialog.setProgress((int)(progress * 100f));
                        }

                        @Override
                        public void onTranscodeCompleted() {
                            CloseUtils.closeIO(inPfd);
                            // Points the item at the compressed file, so uploadVideoContent reads
                            // it instead of the original.
                            videoItem.videoPath = out.getAbsolutePath();
                            uploadVideoContent();
                            Log.d("Compress", "completed");
                        }

                        @Override
                        public void onTranscodeCanceled() {
                            // After a cancellation no upload follows and the handler is not
                            // notified.
                            CloseUtils.closeIO(inPfd);
                            Log.d("Compress", "completed");
                        }

                        @Override
                        public void onTranscodeFailed(Exception exception) {
                            CloseUtils.closeIO(inPfd);
                            // On failure videoPath still names the original file, so the
                            // uncompressed video is uploaded instead of the task failing.
                            uploadVideoContent();
                            Log.d("Compress", "failed");
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
            handleFail("压缩视频失败");
        }
    }

    /**
     * Entry to the video chain of poster, compression and content upload, where each stage is
     * started from the previous stage's callback.
     */
    private void uploadVideo() {
        uploadVideoPoster();
    }

    /**
     * Last video stage: asks the server for Qiniu upload parameters (token, key, fileUrl) with the
     * video-watermark preference, then uploads the whole file from memory.
     */
    private void uploadVideoContent() {
        Executors.newSingleThreadExecutor().submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return null;
            }
        });
        // Resets the dialog to 0 so upload progress replaces compression progress.
        mProgressDialog.setContent("正在上传");
        mProgressDialog.setProgress(0);

        boolean withWatermark = SPUtils.getInstance().getBoolean(MoreSettingFragment.VIDEO_WATERMARK, true);
        String watermark = withWatermark ? "true" : "false";
        uploadService.uploadParams("video", watermark).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                if (response.body() == null) {
                    handleFail("网络不好，请稍后重试！");
                    return;
                }
                JSONObject params = response.body().getJSONObject("params");
                String token = params.getString("token");
                String key = params.getString("key");
                String videoPath = mediaList.get(0).videoPath;
                String fileUrl = params.getString("fileUrl");
                final UploadMediaItem videoItem = mediaList.get(0);
                UploadManager uploadManager = new UploadManager();

                // The whole params object, token, key and fileUrl included, is also passed as the
                // upload's custom parameters.
                Map<String, String> uploadParams = JSONObject.toJavaObject(params, Map.class);

                mProgressDialog.setProgress(0);
                // videoPath is read when the response arrives, so it names the compressed file
                // whenever transcoding succeeded.
                byte[] videoBytes = bytesFromVideoPath(videoPath);
                if (videoBytes == null) {
                    handleFail("上传视频失败");
                    return;
                }
                uploadManager.put(videoBytes, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                        if (!info.isOK()) {
                            handleFail("上传视频失败");
                            return;
                        }
                        // The item's url becomes the server-given fileUrl, and imagePath now holds
                        // the remote poster url instead of a local path.
                        videoItem.url = fileUrl;
                        videoItem.imagePath = videoItem.videoPoster;
                        // A missing persistentId is only logged, and the task is still reported
                        // done.
                        try {
                            videoItem.persistentId = response.getString("persistentId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        uploadTaskHandler.onUploadTaskDone();
                    }
                }, new UploadOptions(uploadParams, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        mProgressDialog.setProgress((int)(percent * 100f));
                    }
                }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        return videoUploadCanceled;
                    }
                }));
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // The reason passed here is empty, so the handler must cope with a blank message.
                uploadTaskHandler.onUploadTaskFail("");
            }
        });

    }

    @Override
    public void run() {
        // Uses the same check as the constructor, so the dialog's style matches the path taken.
        if (shouldUploadVideo()) {
            uploadVideo();
        } else {
            uploadRestImages();
        }
    }
}
