/*
 * Runs a compose screen for a text post with up to nine images or one trimmed video, and opens the
 * media picker as soon as it is created. Picker results (request code 3153) add images to
 * mediaList straight away, while each video goes to the trimmer first and is added only when its
 * result (3154) returns. PicAdapter renders mediaList in the grid. Topics come from the launching
 * scheme's topicName, from sticky TopicEvents received while the screen is resumed, and from the
 * topic search screen. Submitting runs in two passes: while some item has no url, an UploadTask on
 * a cached pool gets mediaList and calls submit again when done; once allUploaded holds, the text,
 * image urls and videos are sent to feedService.
 */
package com.miridor.discovery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obdelia.azeroth.widget.TweetEditText;
import com.miridor.android.R;
import com.miridor.events.TopicEvent;
import com.miridor.feed.FeedDetailActivity;
import com.miridor.feed.TopicSearchActivity;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.model.SendTweetRequestBody;
import com.miridor.lib.services.FeedService;
import com.miridor.lib.services.ReviewService;
import com.miridor.lib.view.SquareImageView;
import com.miridor.lib.view.WrapGridView;
import com.miridor.main.PNBaseActivity;
import com.miridor.video.VideoPlayerActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendFeedActivity extends PNBaseActivity implements IViewInit {

    /**
     * Upper bound on grid items when no video is present; maxItemSize switches to one once a video
     * is picked.
     */
    private final int MAX_COUNT = 9;

    /**
     * Callers launched through the static starters get their result back under this request code.
     */
    public static final int REQUEST_CODE = 9182;

    private Context mContext = this;

    private TweetEditText mEdComment;

    private WrapGridView mPicGridView;

    private MaterialDialog mProgressDialog;

    private ExecutorService mUploadExecutors;

    private PicAdapter mPicAdapter;

    private List<UploadMediaItem> mediaList = new ArrayList<>();

    private FeedService feedService = OkHttpUtil.createService(FeedService.class);

    private LayoutInflater mInflater;

    private ImageView mBtnAddImage;
    private ImageView mBtnAddTopic;
    /**
     * Set only in onCreate, for launches through the video_create URI; PicOnClickListener then
     * limits the picker to videos unless an image is already present.
     */
    private Boolean createVideo = false;

    private ReviewService reviewService = OkHttpUtil.createService(ReviewService.class);

    /**
     * Limit is derived from mediaList on every call, so it changes as items are added or removed.
     * Example: two images picked gives 9, and the picker is opened for 9 - 2 = 7 more; one trimmed
     * video gives 1, leaving 0.
     */
    private int maxItemSize() {
        if (videoPaths().size() > 0) {
            return 1;
        } else {
            return MAX_COUNT;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void actionStart(Activity activity) {

        Intent intent = new Intent(activity, SendFeedActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The isTopic extra makes initView open topic search right after the screen is built.
     */
    public static void actionStartTopic(Activity activity) {

        Intent intent = new Intent(activity, SendFeedActivity.class);
        intent.putExtra("isTopic", true);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Launches by a view intent on a URI instead of by class, so the receiving screen can read the
     * video_create host.
     */
    public static void actionStartVideo(Activity activity){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://video_create"));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_send_feed);
        // Compares the host of the launching scheme; only video_create turns createVideo on.
        if (getHostFromScheme().equals("video_create")) {
            createVideo = true;
        }

        mInflater = LayoutInflater.from(this);

        // findView must run first, because getData writes into mEdComment and initView and
        // setListener use the other views.
        findView();

        getData();

        initView();

        setListener();

        // mediaList is still empty here, so the picker opens with all nine slots.
        NavigationHelper.startActivityMultiImageSelector(this, maxItemSize() - mediaList.size(), PictureMimeType.ofAll());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is tied to onResume/onPause, and onTopicEvent is sticky, so a TopicEvent
        // posted while topic search was in front is delivered when this screen resumes.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void findView() {

        mEdComment = findViewById(R.id.et_create_comment);
        mPicGridView = findViewById(R.id.gridview_image);
        mBtnAddImage  = findViewById(R.id.btn_add_image);
        mBtnAddTopic = findViewById(R.id.btn_add_topic);
    }

    @Override
    public void initView() {

        mPicAdapter = new PicAdapter();
        mPicGridView.setAdapter(mPicAdapter);

        if (getIntent().getBooleanExtra("isTopic", false)) {

            TopicSearchActivity.actionStart(mContext);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void setListener() {

        getTitlebar().setRRButton("", R.drawable.icon_send, false, null);

        // throttleFirst drops taps within one second of the last accepted tap, so a double tap
        // starts submit only once.
        RxView.clicks(getTitlebar().mButtonRR)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        submit();
                    }
                });

        mEdComment.setListener(new TweetEditText.EditTextListener() {

            @Override
            public void chooseTopic() {

                TopicSearchActivity.actionStart(mContext);
            }

            @Override
            public void chooseAt() {
            }
        });

        mBtnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the number of slots still free, so the picker cannot push mediaList past
                // maxItemSize.
                NavigationHelper.startActivityMultiImageSelector(SendFeedActivity.this, maxItemSize() - mediaList.size(), PictureMimeType.ofAll());
            }
        });

        mBtnAddTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicSearchActivity.actionStart(mContext);
            }
        });
    }

    @Override
    public void getData() {

        // topicName is read from the launching scheme; a value without a #...# pair is wrapped,
        // e.g. "travel" becomes "#travel#".
        String topicName = getValueFromScheme("topicName");
        if (!TextUtils.isEmpty(topicName)) {

            if (!Pattern.compile("#[^#]+#").matcher(topicName).find()) {

                topicName = String.format("#%1$s#", topicName);
            }
            mEdComment.addTopic(topicName);
        }
    }

    @Subscribe(sticky = true)
    public void onTopicEvent(TopicEvent topicEvent) {

        mEdComment.addTopic(topicEvent.topicName);

        // Removing the sticky event keeps the next register in onResume from delivering it again
        // and adding the topic twice.
        EventBus.getDefault().removeStickyEvent(topicEvent);
    }

    /**
     * takeWhile stops at the first item whose videoPath is null, so this is true only when the
     * first item is a video; [image, video] gives false.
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
     * An empty mediaList counts as uploaded, so a text-only post goes straight to sending.
     */
    private boolean allUploaded() {
        boolean uploaded = true;
        for (UploadMediaItem item : mediaList) {


            if (item.url == null) {
                uploaded = false;
                break;
            }
        }

        return uploaded;
    }

    /**
     * Items with neither videoPath nor videoPoster are images and skipped; video items without a
     * url yet are skipped as well.
     */
    private JSONArray videos() {

        JSONArray a = new JSONArray();
        for (UploadMediaItem item : mediaList) {

            if (item.videoPath == null && item.videoPoster == null) {

                continue;
            }

            if (item.url == null) {

                continue;
            }

            JSONObject i = new JSONObject();
            i.put("poster", item.videoPoster);
            i.put("url", item.url);
            a.add(i);
        }

        return a;
    }

    /**
     * Its size is what maxItemSize checks, so one video item is enough to cap the grid at one.
     */
    private JSONArray videoPaths() {
        JSONArray ar = new JSONArray();
        for (UploadMediaItem item : mediaList) {

            if (item.videoPath != null) {

                ar.add(item.videoPath);
            }
        }

        return ar;
    }

    /**
     * Collects urls of image items only, skipping videos and items not yet uploaded.
     */
    private JSONArray imageUrls() {

        JSONArray a = new JSONArray();
        for (UploadMediaItem item : mediaList) {

            if (item.videoPath != null) {

                continue;
            }

            if (item.url == null) {

                continue;
            }

            a.add(item.url);
        }

        return a;
    }

    /**
     * Local paths of non-video items; PicOnClickListener uses a non-empty result to restrict the
     * picker to images.
     */
    private JSONArray imagePaths() {

        JSONArray a = new JSONArray();
        for (UploadMediaItem item: mediaList) {

            if (item.videoPath == null) {
                a.add(item.imagePath);
            }
        }

        return a;
    }

    //点击发布后的流程
    private void submit() {

        // Text that is empty after trimming stops the send with a prompt asking for more; the
        // untrimmed text is what gets sent.
        if (TextUtils.isEmpty(mEdComment.getText().toString().trim())) {
            showToast("多写一点吧");
            return;
        }

        //判断是否已全部上传
        if (allUploaded()) {
            // Reached either on the first tap or again from the upload callback, once every item
            // has a url.
            SendTweetRequestBody i = new SendTweetRequestBody();
            i.images = imageUrls().toJavaList(String.class);
            i.videos = videos();
            i.content = mEdComment.getText().toString();

            feedService.sendFeed(i).enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    // The dialog may still be showing from the upload pass, so it is closed before
                    // the result is handled.
                    dismissDialog();
                    createReviewResult(response);
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    showToast("网络不好，请稍候重试！");
                    dismissDialog();
                }
            });
        } else {
            // The pool is created on first need and again if it was shut down, so repeated submits
            // reuse it.
            if (mUploadExecutors == null || mUploadExecutors.isShutdown()) {
                mUploadExecutors = Executors.newCachedThreadPool();
            }
            try {
                // The done callback re-enters submit, which checks allUploaded again before
                // sending.
                UploadTask task = new UploadTask(mContext, mediaList, new UploadTaskHandler() {
                    @Override
                    public void onUploadTaskDone() {
                        submit();
                    }

                    @Override
                    public void onUploadTaskFail(String error) {
                        showToast(error);
                        dismissDialog();
                    }
                });
                //上传图片
                mProgressDialog = task.getProgressDialog();
                mProgressDialog.show();

                mUploadExecutors.execute(task);
            } catch (Exception e) {
                Log.e("CreateReviewRequestBody", "startUpload err:" + e.toString());
            }
        }
    }

    /**
     * Posted through a view so the dismiss runs on the UI thread whichever thread calls it.
     */
    private void dismissDialog(){

        mEdComment.post(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {

                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Trimmed result comes back under 3154 and is handled in onActivityResult.
     */
    private void trimVideo(String path){

        Intent intent = new Intent(this, TrimmerActivity.class);
        intent.putExtra("EXTRA_VIDEO_PATH", path);
        startActivityForResult(intent, 3154);
    }

    private Bitmap thumbnailFromVideo(String path) {

        return ThumbnailUtils.createVideoThumbnail(path, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Picked images become items at once; each video path only opens the trimmer, and its
            // item is built when 3154 returns.
            case 3153:
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    if (resultList.size() > 0) {

                        for (LocalMedia m : resultList) {

                            String path = m.getPath();
                            if (TextUtils.isEmpty(path)) {
                                continue;
                            }

                            // Built for every path, but added only in the image branch.
                            UploadMediaItem item = new UploadMediaItem();
                            item.imagePath = path;

                            if (PictureMimeType.isVideo(m.getPictureType())) {
                                trimVideo(path);
                            } else {
                                mediaList.add(item);
                            }
                        }
                        mPicAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case 3154:
                if (resultCode == RESULT_OK) {
                    // The trimmed file's path is taken from the result data; the item gets a
                    // thumbnail bitmap for the grid and a videoPath, which drops maxItemSize to
                    // one.
                    String path = data.getData().getPath();
                    UploadMediaItem item = new UploadMediaItem();
                    item.image = thumbnailFromVideo(path);
                    item.videoPath = path;

                    mediaList.add(item);
                    mPicAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * On success the new post's detail screen is opened when the body carries an id, and the
     * screen finishes either way; on failure the error body is shown and the screen stays open for
     * another try.
     */
    private void createReviewResult(Response<JSONObject> response) {
        if (response.isSuccessful()) {

            showToast("发布成功");
            if (response.body().containsKey("id")) {

                // The cast expects fastjson to have parsed id as an Integer.
                int id = (Integer) response.body().get("id");

                FeedDetailActivity.Companion.actionStart(mContext, FeedType.TWEET.getValue(), id, false, true);
            }

            finish();
        } else {

            try {
                showToast(response.errorBody().string());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    public boolean isNoFragment() {

        return true;
    }


    /**
     * 点击事件监听器
     */
    class PicOnClickListener implements View.OnClickListener {

        /**
         * Grid position captured when the row is bound; compared with the current mediaList size
         * on click.
         */
        private int position;

        public PicOnClickListener(int position) {

            this.position = position;
        }

        @Override
        public void onClick(View v) {
            /**
             * position 从 0 开始，小于集合大小时说明点击的是已添加的图片或视频.
             */
            if (position < mediaList.size()) {


                // Maps every item, videos included (null imagePath), so the album index equals the
                // grid position.
                List<String> images = Stream.of(mediaList).map(new Function<UploadMediaItem, String>() {
                    @Override
                    public String apply(UploadMediaItem obj) {
                        return obj.imagePath;
                    }
                }).collect(Collectors.toList());

                final UploadMediaItem media = mediaList.get(position);

                int id = v.getId();
                if (id == R.id.img_content) {
                    // Video items play from the local file path; image items open the album at
                    // this position.
                    if (media.videoPath != null) {
                        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                        intent.putExtra("url", media.videoPath);

                        startActivity(intent);
                    } else {
                        ImagesAlbumActivity.actionStartAlbum(mContext, images, position, true);
                    }
                } else if (id == R.id.img_delete) {
                    // Positions shift after removal; notifyDataSetChanged rebinds rows, and
                    // getView gives each a listener with its new position.
                    mediaList.remove(position);
                    mPicAdapter.notifyDataSetChanged();
                }
            } else {
                // Picker type: all media by default, videos only for createVideo launches, and
                // images only whenever an image is already in the list, which overrides the video
                // case.
                int type = PictureMimeType.ofAll();
                if (createVideo) {
                    type = PictureMimeType.ofVideo();
                }

                if (imagePaths().size() > 0) {

                    type = PictureMimeType.ofImage();
                }

                NavigationHelper.startActivityMultiImageSelector(SendFeedActivity.this, maxItemSize() - mediaList.size(), type);
            }
        }
    }


    /**
     * Shows mediaList capped at maxItemSize, with one row per item and no separate add cell.
     */
    class PicAdapter extends BaseAdapter {

        class ViewHolder {

            SquareImageView imgContent;

            ImageView imgDelete;

            ImageView playButton;

            ViewHolder(View view) {

                imgContent = view.findViewById(R.id.img_content);
                imgDelete = view.findViewById(R.id.img_delete);
                playButton = view.findViewById(R.id.playButton);
                view.setTag(this);
            }

            void bindData(UploadMediaItem i) {

                Bitmap b = i.image;
                String uri = i.imagePath;
                // Play overlay marks video items; image items hide it.
                if (i.videoPath != null || i.videoPoster != null) {
                    playButton.setVisibility(View.VISIBLE);
                } else {
                    playButton.setVisibility(View.GONE);
                }


                // A bitmap (set for trimmed videos) wins; otherwise http paths load by url and
                // local paths load only if the file exists.
                if (b != null) {
                    imgContent.setImageBitmap(b);
                } else if (uri != null) {
                    if (uri.startsWith("http")) {

                        Glide.with(mContext)
                                .load(uri)
                                .apply(new RequestOptions().centerCrop())
                                .into(imgContent);
                    } else {
                        File f = new File(uri);
                        if (f.exists()) {

                            Glide.with(mContext)
                                    .load(f)
                                    .apply(new RequestOptions().centerCrop())
                                    .into(imgContent);
                        }
                    }
                }
            }
        }

        @Override
        public int getCount() {

            // Example: three items with one video gives max 1, so only the first item is shown.
            int max = maxItemSize();
            if (mediaList.size() >= max) {
                return max;
            } else {
                return mediaList.size();
            }
        }

        @Override
        public UploadMediaItem getItem(int i) {

            return mediaList.get(i);
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            ViewHolder holder;

            if (view == null) {

                view = mInflater.inflate(R.layout.item_upload_pic, viewGroup, false);
                holder = new ViewHolder(view);
            } else {

                holder = (ViewHolder) view.getTag();
            }

            // Reset on each bind because rows are recycled through the ViewHolder tag.
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.bindData(mediaList.get(position));

            // A new listener per bind keeps the click position in step with the row's current
            // position.
            PicOnClickListener listener = new PicOnClickListener(position);
            holder.imgContent.setOnClickListener(listener);
            holder.imgDelete.setOnClickListener(listener);

            return view;
        }
    }

}
