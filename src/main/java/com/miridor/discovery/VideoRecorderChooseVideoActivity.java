/*
 * Shows the device's videos in a portrait, three-column staggered grid so the user can pick one
 * for cropping. The MediaStore query runs when the activity is created, and clips of 1000 ms or
 * less are dropped. onCreate calls findView, getData and initView in that order because getData
 * builds the adapter that initView attaches. Tapping a thumbnail either shows a warning if the
 * clip is shorter than the recording minimum, or opens VideoRecorderCropActivity with the clip's
 * path and finishes this screen. The close button and back both finish with a slide-out animation,
 * and a separate method asks for storage permission before opening a video picker.
 */
package com.miridor.discovery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.miridor.android.R;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.GlideApp;
import com.miridor.main.PNBaseActivity;
import com.miridor.recorder.VideoRecorderSetting;
import com.miridor.recorder.view.GridDividerItemDecoration;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoRecorderChooseVideoActivity extends PNBaseActivity implements IViewInit {

    private ImageView ivVideoRecorderChooseClose;
    private RecyclerView rvVideoRecorderVideoList;

    boolean exit;
    /**
     * Filled from the "openGallery" intent extra in getData, defaulting to false.
     */
    boolean openGallery;

    VideoSelectQuickAdapter videoSelectQuickAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate so that the screen is portrait from
        // the moment it is created.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recorder_choose_video);
        findView();
        // This must run before initView, which calls methods on the adapter built here and would
        // fail on a null adapter.
        getData();
        initView();
        setListener();
    }


    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }


    /**
     * The openGallery flag travels as an intent extra and is read back in getData.
     */
    public static void actionStart(Context context, boolean openGallery) {
        Intent intent = new Intent(context, VideoRecorderChooseVideoActivity.class);
        intent.putExtra("openGallery", openGallery);
        context.startActivity(intent);
    }

    /**
     * findId
     */
    @Override
    public void findView() {
        ivVideoRecorderChooseClose = (ImageView) findViewById(R.id.iv_video_recorder_choose_close);
        rvVideoRecorderVideoList = (RecyclerView) findViewById(R.id.rv_video_recorder_video_list);
    }

    /**
     * getIntentData()
     */
    @Override
    public void getData() {
        openGallery = getIntent().getBooleanExtra("openGallery", false);
        getIntent().getBooleanExtra("exit", false);
        // The list is built once here. The adapter keeps this same list as its data.
        allVideo = getAllMedia();
        videoSelectQuickAdapter = new VideoSelectQuickAdapter(R.layout.item_video_recorder_choose_media,allVideo);
    }

    /**
     * init data of View
     */
    @Override
    public void initView() {
        // Draws 6dp white dividers between the grid cells.
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(ConvertUtils.dp2px(6), getResources().getColor(com.miridor.map.R.color.white));
        StaggeredGridLayoutManager layoutManager =   new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        rvVideoRecorderVideoList.setLayoutManager(layoutManager);
        rvVideoRecorderVideoList.addItemDecoration(gridDividerItemDecoration);
        rvVideoRecorderVideoList.setAdapter(videoSelectQuickAdapter);
        // The adapter has to be bound to the RecyclerView before setEmptyView is given a layout
        // id, because the empty view is inflated against the bound RecyclerView.
        videoSelectQuickAdapter.bindToRecyclerView(rvVideoRecorderVideoList);
        // This layout is shown when getAllMedia returns no items.
        videoSelectQuickAdapter.setEmptyView(R.layout.layout_video_recorder_choose_empty);

    }


    @Override
    public void setListener() {
        ivVideoRecorderChooseClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button goes through the same path as the back key, so both use the
                // same exit animation.
                onBackPressed();
            }
        });
    }



    @Override
    public void onBackPressed() {
        // The transition override is placed after finish so that the slide-out replaces the
        // default exit animation.
        finish();
        overridePendingTransition(R.anim.anim_nothing, R.anim.anim_slide_out_top2end);
    }

    private void exit() {
    }


    /**
     * Holds the filtered MediaStore results that the adapter displays.
     */
    private ArrayList<VideoItem> allVideo;

    public void startOpenGallery() {
        // The picker opens only after write-storage permission is granted. If permission is
        // denied, nothing happens.
        new TedPermission(this)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Picks are returned to this activity under request code 10.
                        PictureSelector.create(VideoRecorderChooseVideoActivity.this)
                                .openGallery(PictureMimeType.ofVideo())// 视频
                                .videoQuality(1)// 视频质量 0 or 1
                                .isGif(false)// 是否显示gif图片
                                .maxSelectNum(10)// 最大图片选择数量
                                .forResult(10);//结果回调onActivityResult code
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                    }
                })
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();

    }


    /**
     * Returns device videos, newest _ID first, keeping only clips longer than 1000 ms. If the
     * cursor is null or has no rows, the first read throws, the catch absorbs it, and the list
     * comes back empty. A row whose duration fails to parse is skipped and the loop goes on.
     */
    public ArrayList<VideoItem> getAllMedia() {

        ArrayList<VideoItem> videoItemArrayList = new ArrayList<>();

        // 初始化投影
        final String[] projection = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media._ID
        };
        final Cursor cursor = getContext().getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null
                        , null, MediaStore.Video.Media._ID + " DESC");


        // 新建一个ContentResolver
        ContentResolver resolver = getContentResolver();
        // 新建一个option
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // 获得所有视频数据
            int vindex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            int thumbPath = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);


            cursor.moveToFirst();
            do {

                String videoPath = cursor.getString(vindex);
                String duration = cursor.getString(durationIndex);
                String thumb = cursor.getString(thumbPath);

                VideoItem videoItem = new VideoItem(videoPath, duration, thumb);
                try {
                    // The threshold is exclusive: 1000 ms is dropped and 1001 ms is kept. A null
                    // duration also throws NumberFormatException, so that row is skipped too.
                    if (Long.parseLong(videoItem.duration) > 1000)
                        videoItemArrayList.add(videoItem);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


            } while (cursor.moveToNext());


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed whether the loop finishes normally or an exception is caught.
            if (cursor != null) {
                cursor.close();
            }
        }

        return videoItemArrayList;
    }


    /**
     * Holds the raw MediaStore strings for one clip. Duration is kept as text in milliseconds and
     * is parsed each time it is used.
     */
    class VideoItem {
        String videoPath;
        String duration;
        String thumbPath;


        public VideoItem(String videoPath, String duration, String thumbPath) {
            this.videoPath = videoPath;
            this.duration = duration;
            this.thumbPath = thumbPath;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getThumbPath() {
            return thumbPath;
        }

        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }
    }

    class VideoSelectQuickAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

        public VideoSelectQuickAdapter(int layoutResId, @Nullable List<VideoItem> data) {
            super(layoutResId, data);
        }

        @Override
        @SuppressLint("CheckResult")
        protected void convert(BaseViewHolder helper, VideoItem item) {

            // The thumbnail is loaded from the video file itself and center-cropped into the cell.
            GlideApp.with(mContext).load(Uri.fromFile(new File(item.thumbPath)))
                    .centerCrop().into(((ImageView) helper.getView(R.id.item_video_recorder_choose_thumb)));
            // The milliseconds are shown as total minutes and seconds, so 75000 shows "01:15" and
            // 3700000 shows "61:40".
            Long duration = Long.parseLong(item.duration);

            helper.setText(R.id.item_video_recorder_choose_duration
                    , String.format("%02d:%02d", duration / 60000, (duration / 1000) % 60));
            // throttleFirst lets the first tap through and drops any further taps within the next
            // 300 ms, so a quick double tap starts only one crop screen.
            RxView.clicks(helper.getView(R.id.item_video_recorder_choose_thumb))
                    .throttleFirst(300,TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The minimum is given in seconds and multiplied to milliseconds. With
                            // a minimum of 3, a 2500 ms clip shows the warning and a 3000 ms clip
                            // goes on to cropping.
                            if (Integer.parseInt(item.duration) < VideoRecorderSetting.INSTANCE.getRECORDING_MIN_SECOND() * 1000) {
                                ToastUtils.showShort("选择的视频应大于" + VideoRecorderSetting.INSTANCE.getRECORDING_MIN_SECOND() + "秒");
                            } else {
                                // The crop screen receives the path as the "videoPath" extra. This
                                // picker finishes right away, so going back from the crop screen
                                // does not return here.
                                Intent intent = new Intent(VideoRecorderChooseVideoActivity.this, VideoRecorderCropActivity.class);
                                intent.putExtra("videoPath", item.videoPath);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.anim_slide_in_right2left,R.anim.anim_nothing);
                            }


                        }
                    });

        }
    }
}
