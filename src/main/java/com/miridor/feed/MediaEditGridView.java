/*
 * Keeps an editable grid of media items for a review post and uploads them before the post is
 * sent. The adapter draws one cell per item, plus a trailing add cell until the limit is reached.
 * Tapping a cell either opens a viewer or removes the item. upload() hands an UploadTask to a
 * thread pool, and the task sends either the video to cloud storage or each local image to the
 * upload service, writing each returned URL into its item. When every item has a URL the listener
 * gets the image URLs and the video poster-and-URL objects; a failed request reports an error
 * message instead.
 */
package com.miridor.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valratro.imagebrowser.ImagesAlbumActivity;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.android.R;
import com.miridor.discovery.UploadMediaItem;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ReviewService;
import com.miridor.lib.services.UploadService;
import com.miridor.lib.util.BitmapUtil;
import com.obdelia.azeroth.widget.SquareGifImageView;
import com.miridor.lib.view.WrapGridView;
import com.miridor.user.buyer.MoreSettingFragment;
import com.miridor.video.VideoPlayerActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发表演出评论时包含图片的grid
 */
public class MediaEditGridView extends WrapGridView {
    /**
     * Caps on the cell count: nine while the list holds only images, one once any item has a video
     * path.
     */
    private final int MAX_COUNT_PIC = 9;
    private final int MAX_COUNT_VIDEO = 1;
    private MediaAdapter mediaAdapter;
    /**
     * Shared by the adapter, the click handlers and the upload callbacks; an item's url stays null
     * until it is uploaded or its path is found to be remote.
     */
    private List<UploadMediaItem> mediaList = new ArrayList<>();
    private boolean createVideo;
    private ReviewService reviewService = OkHttpUtil.createService(ReviewService.class);
    private UploadService uploadService = OkHttpUtil.createService(UploadService.class);
    /**
     * Replaced on every upload() call, so callbacks still pending from an earlier task report to
     * the newest listener.
     */
    private MediaUploadListener uploadListener;
    /**
     * Created lazily in upload(), and created again if it has been shut down.
     */
    private ExecutorService mUploadExecutors;
    private MaterialDialog mProgressDialog;
    private Boolean videoUploadCanceled = false;
    
    public MediaEditGridView(Context context) {
        super(context, null);
        initView();
    }
    
    
    public MediaEditGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    /**
     * Shared by both constructors so the adapter exists before any setMediaList call.
     */
    private void initView() {
        mediaAdapter = new MediaAdapter();
        setAdapter(mediaAdapter);
    }
    
    /**
     * Recomputed from the list on each call, so adding or deleting a video switches the limit at
     * once; for example, deleting the only video lets the grid show up to nine cells again.
     */
    private int getMaxItemSize() {
        if (videoPaths().size() > 0) {
            return MAX_COUNT_VIDEO;
        }
        return MAX_COUNT_PIC;
    }
    
    /**
     * Copies the given items into this view's own list rather than keeping the caller's list, then
     * redraws the grid.
     */
    public void setMediaList(List<UploadMediaItem> list) {
        mediaList.clear();
        mediaList.addAll(list);
        mediaAdapter.notifyDataSetChanged();
    }
    
    
    /**
     * takeWhile stops at the first item without a video path, so this is true only when the first
     * item in the list has one; uploadVideo then takes the video from index 0.
     */
    private boolean shouldUploadVideo() {
        return Stream.of(mediaList).takeWhile(new Predicate<UploadMediaItem>() {
            @Override
            public boolean test(UploadMediaItem value) {
                return value.videoPath != null;
            }
        }).toList().size() > 0;
    }
    
    /**
     * True for an empty list, so upload() with no items finishes at once with two empty arrays.
     */
    private boolean allUploaded() {
        for (UploadMediaItem item : mediaList) {
            if (item.url == null) {
                return false;
            }
        }
        return true;
    }
    
    private String videoPath() {
        for (UploadMediaItem item : mediaList) {
            if (item.videoPath != null) {
                return item.videoPath;
            }
        }
        return null;
    }
    
    /**
     * Builds one object per uploaded video holding its poster and url, which becomes the second
     * argument of onUploadFinish; a video still without a url is left out.
     */
    private JSONArray videoUrls() {
        JSONArray videos = new JSONArray();
        for (UploadMediaItem item : mediaList) {
            if (item.videoPath != null && item.url != null) {
                JSONObject video = new JSONObject();
                video.put("poster", item.videoPoster);
                video.put("url", item.url);
                videos.add(video);
            }
        }
        return videos;
    }
    
    private JSONArray videoPaths() {
        JSONArray videoPaths = new JSONArray();
        for (UploadMediaItem item : mediaList) {
            if (item.videoPath != null) {
                videoPaths.add(item.videoPath);
            }
        }
        return videoPaths;
    }
    
    /**
     * Collects the urls of image items that have one, in list order; a video's poster is not
     * included even though its imagePath is set to the poster after upload.
     */
    private JSONArray imageUrls() {
        JSONArray images = new JSONArray();
        for (UploadMediaItem item : mediaList) {
            if (item.videoPath == null) {
                if (item.url != null) {
                    images.add(item.url);
                }
            }
        }
        return images;
    }
    
    
    /**
     * Uses the same filter as imageUrls but collects the paths instead, adding an entry even for
     * items not yet uploaded.
     */
    private JSONArray imagePaths() {
        JSONArray images = new JSONArray();
        for (UploadMediaItem item : mediaList) {
            if (item.videoPath == null) {
                images.add(item.imagePath);
            }
        }
        return images;
    }
    
    /**
     * Binds the media list to grid cells, with one extra trailing cell acting as the add button
     * while there is room.
     */
    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // With 3 images the count is 4, the last cell being the add cell; with 9 images or 1
            // video the count is the limit itself and no add cell is shown.
            int maxSize = getMaxItemSize();
            if (mediaList.size() >= maxSize) {
                return maxSize;
            } else {
                return mediaList.size() + 1;
            }
        }
        
        @Override
        public UploadMediaItem getItem(int position) {
            // position + 1 <= size means the position holds a real item; the trailing add cell
            // yields null.
            if ((position + 1) <= mediaList.size()) {
                return mediaList.get(position);
            }
            return null;
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Views are recycled: a new view gets its ViewHolder stored as its tag by the
            // ViewHolder constructor, and a reused view gets the holder back from that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_upload_pic, parent, false);
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A real item shows its delete icon. The add cell shows the placeholder image and
            // hides the delete icon and the play button, which a recycled view might still show.
            if (position < mediaList.size()) {
                viewHolder.imgDelete.setVisibility(VISIBLE);
                viewHolder.bindData(mediaList.get(position));
            } else {
                Glide.with(getContext()).load(R.drawable.upload_pic).into(viewHolder.imgContent);
                viewHolder.imgDelete.setVisibility(INVISIBLE);
                viewHolder.playButton.setVisibility(GONE);
            }
            // A new listener is built on every bind so the position it holds matches the cell now
            // shown.
            PicOnClickListener onClickListener = new PicOnClickListener(position);
            viewHolder.imgContent.setOnClickListener(onClickListener);
            viewHolder.imgDelete.setOnClickListener(onClickListener);
            return convertView;
        }
        
        
        /**
         * Holds the three child views of one cell so they are looked up once per inflated view.
         */
        class ViewHolder {
            SquareGifImageView imgContent;
            ImageView imgDelete;
            ImageView playButton;
            
            ViewHolder(View view) {
                imgContent = view.findViewById(R.id.img_content);
                imgDelete = view.findViewById(R.id.img_delete);
                playButton = view.findViewById(R.id.playButton);
                view.setTag(this);
            }
            
            /**
             * Picks the image source in this order: an in-memory bitmap first, then a remote URL
             * through Glide, then a local file if it exists on disk.
             */
            void bindData(UploadMediaItem item) {
                Bitmap bitmap = item.image;
                String imagePath = item.imagePath;
                // An item counts as video if it has either a local video path or a poster URL, so
                // the play button stays visible after the upload has replaced imagePath with the
                // poster.
                if (item.videoPath != null || item.videoPoster != null) {
                    playButton.setVisibility(VISIBLE);
                } else {
                    playButton.setVisibility(GONE);
                }

                if (bitmap != null) {
                    imgContent.setImageBitmap(bitmap);
                } else {
                    // Any path beginning with "http" is treated as remote, matching the same check
                    // in uploadRestImages.
                    if (imagePath.startsWith("http")) {
                        Glide.with(getContext())
                                .load(imagePath)
                                .apply(new RequestOptions().centerCrop())
                                .into(imgContent);
                    } else {
                        File file = new File(imagePath);
                        if (file.exists()) {
                            Glide.with(getContext())
                                    .load(file)
                                    .apply(new RequestOptions().centerCrop())
                                    .into(imgContent);
                        }
                    }
                }
            }
        }
        
        
    }
    
    
    /**
     * Handles taps on both the image and the delete icon of one cell, telling them apart by view
     * id. Taps on the add cell fall outside the list size and do nothing here.
     */
    class PicOnClickListener implements OnClickListener {
        private int position;
        
        public PicOnClickListener(int position) {
            this.position = position;
        }
        
        @Override
        public void onClick(View v) {
            if (this.position < mediaList.size()) {
                // The album receives the image paths of every item, videos included, so the tapped
                // position points to the same entry it did in the grid.
                List imageUrls = Stream.of(mediaList).map(new Function<UploadMediaItem, Object>() {
                    @Override
                    public String apply(UploadMediaItem item) {
                        return item.imagePath;
                    }
                }).collect(Collectors.toList());
                UploadMediaItem item = mediaList.get(this.position);
                int id = v.getId();
                if (id == R.id.img_content) {
                    // A video item opens the player with its local path; an image opens the album
                    // at this position.
                    if (item.videoPath != null) {
                        Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
                        intent.putExtra("url", item.videoPath);
                        getContext().startActivity(intent);
                    } else {
                        ImagesAlbumActivity.actionStartAlbum(getContext(), imageUrls, this.position, true);
                    }
                } else if (id == R.id.img_delete) {
                    // Removing an item shifts later items down one place; the redraw rebuilds the
                    // listeners so each cell then holds its new position.
                    mediaList.remove(this.position);
                    mediaAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * Receives the results of upload(): two JSON arrays on success, or a message for the user on
     * failure.
     */
    interface MediaUploadListener {
        void onUploadFinish(JSONArray imageUrls, JSONArray videoUrls);
        void onUploadError(String msg);
    }
    
    /**
     * If every item already has a url, the listener is called right away on the calling thread;
     * otherwise the work is queued and the listener is called later from the upload callbacks.
     */
    public void upload(MediaUploadListener listener) {
        this.uploadListener = listener;
        
        if (allUploaded()) {
            uploadListener.onUploadFinish(imageUrls(), videoUrls());
        } else {
            // A cached pool starts a new thread per task when none is idle; the pool is recreated
            // only when it is missing or shut down.
            if (mUploadExecutors == null || mUploadExecutors.isShutdown()) {
                mUploadExecutors = Executors.newCachedThreadPool();
            }
            // If the task is rejected, the exception is only logged and the listener is not
            // called.
            try {
                mUploadExecutors.execute(new UploadTask());
            } catch (Exception e) {
                Log.e("CreateReviewRequestBody", "startUpload err:" + e.toString());
            }
        }
    }

    /**
     * Runs once per upload() call on a pool thread. It only starts the network requests; their
     * callbacks then decide when to report finish or error.
     */
    class UploadTask implements Runnable {
        /**
         * Set on the main thread when this task reports finish, so it reports it once.
         */
        private boolean finished;

        /**
         * Each item's url is set either here or in its own request callback, so the finish check
         * runs after each of them; the finished flag keeps it from reporting twice when several
         * callbacks all see every url present.
         */
        private void uploadRestImages() {
            // The walk is over a copy, as the user may delete items on the main thread meanwhile.
            for (final UploadMediaItem item : new ArrayList<>(mediaList)) {
                String imagePath = item.imagePath;
                // A path starting with "http" is already remote and is used as its own URL without
                // uploading. The finish check here covers lists where every item is remote; it
                // runs on the main thread, where the list changes and the image callbacks run.
                if (imagePath.startsWith("http")) {
                    item.url = imagePath;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (!finished && allUploaded()) {
                                finished = true;
                                uploadListener.onUploadFinish(imageUrls(), videoUrls());
                            }
                        }
                    });
                } else if (item.url == null) {
                    // The local file is decoded smaller with 1000 by 1000 as the size arguments,
                    // passed through rotateImageView with its path and turned into bytes, all on
                    // this pool thread.
                    Bitmap compressedScaleBitmap = BitmapUtil.getSmallBitmap(imagePath, 1000, 1000);
                    Bitmap bitmap = BitmapUtil.rotateImageView(imagePath, compressedScaleBitmap);
                    final byte[] imageData = BitmapUtil.bitmapToByte(bitmap);
                    // The bitmap is recycled as soon as its bytes are taken, since only imageData
                    // is sent.
                    bitmap.recycle();
                    // create RequestBody instance from the image bytes
                    RequestBody requestFile =
                            RequestBody.create(
                                    MediaType.parse("image/jpeg"),
                                    imageData
                            );
                    // Read from shared preferences on each upload, defaulting to true when the
                    // setting was never stored; the service receives it as the string "true" or
                    // "false".
                    String watermarkOn = SPUtils.getInstance().getBoolean(MoreSettingFragment.VIDEO_WATERMARK,true) ? "true" : "false";
                    uploadService.uploadImage(requestFile, watermarkOn, "review").enqueue(new Callback<Map<String, String>>() {
                        @Override
                        public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                            // A response without a url field counts as a failure. The item keeps a
                            // null url, so a later upload() call sends it again.
                            if (response.body() != null && response.body().containsKey("url")) {
                                item.url = response.body().get("url");
                            } else {
                                uploadListener.onUploadError("网络不好，请稍候重试！");
                                return;
                            }
                            // Only the callback that fills the last missing url reports finish;
                            // with three images, for example, the first two responses still find a
                            // null url and return quietly.
                            if (!finished && allUploaded()) {
                                finished = true;
                                uploadListener.onUploadFinish(imageUrls(), videoUrls());
                            }
                        }

                        @Override
                        public void onFailure(Call<Map<String, String>> call, Throwable t) {
                            // Each failed image reports on its own, so several failures call
                            // onUploadError more than once.
                            uploadListener.onUploadError("网络不好，请稍候重试！");
                        }
                    });
                }
                }
            }
        
        private byte[] bytesFromVideoPath(String videoPath) {
            File videoFile = new File(videoPath);
            // The buffer is sized to the file length, cast to int. If opening or reading throws,
            // the error is logged and null is returned.
            int size = (int) videoFile.length();
            byte[] bytes = new byte[size];
            try {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(videoFile));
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

        private String videoPath() {
            return MediaEditGridView.this.videoPath();
        }

        /**
         * Works in two steps: first the upload service returns a token, a key and the final file
         * and poster URLs, then the file bytes are put to storage with that token and key.
         */
        private void uploadVideo() {
            // 获取token
            String watermarkOn = SPUtils.getInstance().getBoolean(MoreSettingFragment.VIDEO_WATERMARK,true) ? "true" : "false";
            uploadService.uploadParams("video",watermarkOn).enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    if (response.body() == null) {
                        uploadListener.onUploadError("网络不好，请稍候重试！");
                        return;
                    }
                    // fileUrl and posterUrl are the addresses the video and its poster will have
                    // once the put succeeds. The poster is stored on the item now, and the file
                    // URL only after completion.
                    JSONObject data = response.body().getJSONObject("params");
                    String token = data.getString("token");
                    String key = data.getString("key");
                    final String videoPath = videoPath();
                    final String fileUrl = data.getString("fileUrl");
                    final String posterUrl = data.getString("posterUrl");

                    // The first item is the video, since this path runs only when
                    // shouldUploadVideo found a video path at index 0.
                    final UploadMediaItem videoItem = mediaList.get(0);
                    videoItem.videoPoster = posterUrl;

                    UploadManager uploadManager = new UploadManager();
                    if (mProgressDialog != null) {
                        mProgressDialog.setProgress(0);
                    }
                    // The whole file is read into memory here; if reading fails, null comes back
                    // and the user is asked to choose the video again.
                    final byte[] videoBytes = bytesFromVideoPath(videoPath);
                    if (videoBytes == null) {
                        uploadListener.onUploadError("视频读取失败，请重新选择！");
                        return;
                    }
                    // The byte array is sent with the key and token from the first step.
                    // Cancellation is polled through videoUploadCanceled, and progress goes to the
                    // dialog.
                    uploadManager.put(videoBytes, key, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                            if (info == null || !info.isOK()) {
                                uploadListener.onUploadError("网络不好，请稍候重试！");
                                return;
                            }
                            // On success the item takes its final url and its imagePath becomes
                            // the poster, so the grid cell and any later upload() call both see it
                            // as uploaded.
                            videoItem.url = fileUrl;
                            videoItem.imagePath = posterUrl;
                            // Finish is reported directly here, without the finished flag, since
                            // this path uploads a single item.
                            uploadListener.onUploadFinish(imageUrls(), videoUrls());
                        }
                    }, new UploadOptions(null, null, false, new UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                            if (mProgressDialog != null) {
                                // percent is a fraction, so 0.42 becomes 42 on the dialog's scale.
                                mProgressDialog.setProgress((int)(percent * 100));
                            }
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
                    Log.d("Debug", call.toString());
                    uploadListener.onUploadError("网络不好，请稍候重试！");
                }
            });
        }

        @Override
        public void run() {
            // A task uploads either the video or the images, not both: a list whose first item is
            // a video sends only the video.
            if (shouldUploadVideo()) {
                uploadVideo();
            } else {
                uploadRestImages();
            }
        }
    }

    private void trimVideo(String filePathToCrop) {

    }
}
