/*
 * Drives a video edit screen where the user previews a clip, picks a cover frame by dragging a
 * window over a thumbnail strip, and applies a built-in filter before passing the result on.
 * onCreate runs findView, getData, initView and setListener in that order: getData builds two
 * PLShortVideoEditor instances sharing one edit setting, one on the large preview surface and one
 * on the small cover-window surface, and initView needs both. A one-shot global layout listener
 * sizes the slices, opens the file with PLMediaFile and fills the strip with up to ten thumbnails
 * on a background thread. The isCover and isFilter flags record which panel is open and steer back
 * presses, taps on the preview and resume. The done button either opens the send screen with path,
 * cover position and filter name, or saves through the editor and posts the result on EventBus.
 */
package com.miridor.discovery;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.obdelia.azeroth.utils.ImageUtils;
import com.obdelia.azeroth.utils.LogUtils;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.PNBaseActivity;
import com.miridor.picker.Event.MediaPickerEvent;
import com.miridor.picker.config.MediaPickerType;
import com.miridor.picker.mediaPickerBean.LocalMediaBean;
import com.miridor.recorder.VideoRecorderSetting;
import com.miridor.recorder.view.RecorderGenerationDialog;
import com.miridor.videorecorder.Model.BuiltinFilter;
import com.jakewharton.rxbinding2.view.RxView;
import com.qiniu.pili.droid.shortvideo.PLDisplayMode;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class VideoRecorderEditActivity extends PNBaseActivity implements IViewInit {

    ImageView ivVideoRecorderEditHeaderDefaultBack;
    ImageView ivVideoRecorderEditCover;
    ImageView ivRecorderEditDone;
    ImageView ivVideoRecorderEditHeaderCoverBack;
    /**
     * Large playback surface driven by plShortVideoEditor; resize fits it inside
     * rlVideoRecorderEditCover once that container has been measured.
     */
    GLSurfaceView svVideoRecorderEditCover;
    /**
     * Small surface inside the draggable cover window, driven by plShortVideoEditorCoverPreview so
     * the window shows the frame under it.
     */
    GLSurfaceView svVideoRecorderEditCoverPreviewBottom;

    LinearLayout llVideoRecorderEditControlPanelDefault;
    LinearLayout llVideoRecorderEditCoverButton;
    LinearLayout llVideoRecorderEditFilterButton;
    /**
     * Horizontal strip that receives the thumbnails; its width is the scale used to turn the cover
     * window position into a seek time.
     */
    LinearLayout llVideoRecorderEditFrameList;
    TextView tvVideoRecorderEditHeaderCoverNext;

    RelativeLayout rlVideoRecorderEditHeader;
    RelativeLayout rlVideoRecorderEditControlPanelCover;
    RelativeLayout rlVideoRecorderEditControlPanelFilter;
    RelativeLayout rlVideoRecorderEditCover;
    /**
     * Draggable cover window over the strip; while dragging, its leftMargin is the only record of
     * position, copied into coverSeekLeftMargin when the user confirms.
     */
    RelativeLayout rlVideoRecorderEditCoverPreviewBottom;

    RecyclerView rvVideoRecorderEditFilterList;
    VideoRecorderEditFilterQuickAdapter videoRecorderEditFilterQuickAdapter;

    private final String TAG = "VREditActivity";
    /**
     * Read from the intent; true sends the result to the send screen, false saves and returns to
     * the media picker.
     */
    boolean isVideoRecorder;
    String filePath;
    int videoWidth;
    int videoHeight;
    /**
     * Starts from the intent extra, then is overwritten with the media file's own rotation before
     * the preview is resized.
     */
    long rotation;
    /**
     * Blurred copy of bitmapVideoRecorderCoverTmp shown behind the preview; the confirm button
     * replaces it with the unblurred temp bitmap.
     */
    Bitmap bitmapVideoRecorderCover;
    /**
     * Quarter-resolution first frame, or a plain black bitmap of that size when the file yields no
     * frame.
     */
    Bitmap bitmapVideoRecorderCoverTmp;
    /**
     * Main editor; its current position is what becomes coverSeek, and it performs the final save.
     */
    PLShortVideoEditor plShortVideoEditor;
    /**
     * Second editor over the same setting; every seek and filter change is mirrored to it so the
     * cover window matches the main preview.
     */
    PLShortVideoEditor plShortVideoEditorCoverPreview;
    /**
     * Filled on an io thread in initFilterList and then handed to the adapter; index 0 is handled
     * by the click handler as "no filter".
     */
    List<BuiltinFilter> plBuiltinFilters;

    /**
     * Path of the finished video, set either to the source path or to the editor's output file
     * inside saveVideo.
     */
    String finalVideoPath;
    /**
     * 选中的filter名字
     */
    String filterName = "";

    /** 封面选中的播放位置 */
    int coverSeek = 0;

    /** 封面预览框的左边距 */
    int coverSeekLeftMargin = 0;

    /**
     * Number of thumbnails requested and the number of equal divisions of the strip width.
     */
    private static final int SLICE_COUNT = 10;

    /**
     * Width in px of one thumbnail; height is always sliceEdge * 1.5. With a 1080 px screen and 28
     * dp = 84 px, (1080 - 84) / 10 = 99 px wide and 148 px tall.
     */
    int sliceEdge;
    /**
     * 全部缩略图的总长度，单位px
     */
    private int slicesTotalLength;
    /**
     * 视频总时长，单位ms
     */
    private long durationMs;

    /**
     * Shared by both editors; the destination path comes from VideoRecorderSetting, so a save
     * writes there.
     */
    PLVideoEditSetting videoEditSetting;
    /**
     * Created by the strip's layout listener and released in onDestroy; initSurfaceCenterView
     * reads its rotation.
     */
    private PLMediaFile plMediaFile;

    /**
     * Boxed flags for the open panel; enterDefaultFromCover and enterDefaultFromFilter each clear
     * both.
     */
    Boolean isCover = false;
    Boolean isFilter = false;

    /**
     * Index highlighted before the latest click, kept so both the old and new rows can be
     * refreshed.
     */
    int seletedFilterTmp = 0;
    int seletedFilter = 0;

    /**
     * Timestamped .jpg path built when a save succeeds.
     */
    String localCoverPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation and fullscreen flags are applied before super.onCreate and setContentView,
        // so the window is configured before the content is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recorder_edit);
        // Order matters: getData needs the surfaces found here, initView needs the editors built
        // in getData, and setListener attaches the layout listener that finishes setup later.
        findView();
        getData();
        initView();
        setListener();
    }

    @Override
    public void findView() {
        ivVideoRecorderEditHeaderDefaultBack = findViewById(R.id.iv_video_recorder_edit_header_default_back);
        ivRecorderEditDone = findViewById(R.id.iv_recorder_edit_done);
        svVideoRecorderEditCover = findViewById(R.id.vv_video_recorder_edit_cover);
        llVideoRecorderEditFilterButton = findViewById(R.id.ll_video_recorder_edit_filter_button);
        llVideoRecorderEditCoverButton = findViewById(R.id.ll_video_recorder_edit_cover_button);
        rlVideoRecorderEditHeader = findViewById(R.id.rl_video_recorder_edit_header_cover);
        llVideoRecorderEditControlPanelDefault = findViewById(R.id.ll_video_recorder_edit_control_panel_default);
        ivVideoRecorderEditHeaderCoverBack = findViewById(R.id.iv_video_recorder_edit_header_cover_back);
        tvVideoRecorderEditHeaderCoverNext = findViewById(R.id.tv_video_recorder_edit_header_cover_next);
        rlVideoRecorderEditControlPanelCover = findViewById(R.id.rl_video_recorder_edit_control_panel_cover);
        llVideoRecorderEditFrameList = findViewById(R.id.ll_video_recorder_edit_frame_list);
        ivVideoRecorderEditCover = findViewById(R.id.iv_video_recorder_edit_cover);
        rlVideoRecorderEditControlPanelFilter = findViewById(R.id.rl_video_recorder_edit_control_panel_filter);
        rvVideoRecorderEditFilterList = findViewById(R.id.rv_video_recorder_edit_filter_list);
        rlVideoRecorderEditCoverPreviewBottom = findViewById(R.id.rl_video_recorder_edit_cover_preview_bottom);
        svVideoRecorderEditCoverPreviewBottom = findViewById(R.id.sv_video_recorder_edit_cover_preview_bottom);
        rlVideoRecorderEditCover = findViewById(R.id.rl_video_recorder_edit_cover);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        LogUtils.d(TAG, "intent filepath is " + filePath);
        LogUtils.d(TAG, "videoWidth is " + videoWidth);
        LogUtils.d(TAG, "videoHeight is " + videoHeight);
        // Pause and rewind so playback only starts from 0 after initSurfaceCenterView has resized
        // the surface.
        plShortVideoEditor.pausePlayback();
        plShortVideoEditor.seekTo(0);

        initFilterList();
        initSurfaceCenterView();
    }

    /**
     * Waits 500 ms so the container has a measured size, then fits the main surface to the video's
     * rotated aspect ratio and starts playback; skipped when no main editor exists.
     */
    private void initSurfaceCenterView(){
        svVideoRecorderEditCover.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (plShortVideoEditor != null) {
                    rotation = plMediaFile.getVideoRotation();
                    resize(svVideoRecorderEditCover, videoWidth, videoHeight,
                            rlVideoRecorderEditCover.getWidth(), rlVideoRecorderEditCover.getHeight(), rotation);
                    plShortVideoEditor.startPlayback();
                }
            }
        }, 500);
    }

    /**
     * After 200 ms, seeks both editors to the last confirmed coverSeek and moves the window back
     * to its stored margin, so reopening cover mode resumes at the previous choice.
     */
    private void initSurfaceBottomView(){
        svVideoRecorderEditCoverPreviewBottom.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (plShortVideoEditorCoverPreview != null) {
                    plShortVideoEditorCoverPreview.seekTo(coverSeek);
                    plShortVideoEditor.seekTo(coverSeek);
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlVideoRecorderEditCoverPreviewBottom.getLayoutParams();
                layoutParams.leftMargin = coverSeekLeftMargin;
                rlVideoRecorderEditCoverPreviewBottom.setLayoutParams(layoutParams);
            }
        }, 200);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListener() {
        // Taps on the preview only matter while the filter panel is open, where they close it; in
        // other modes they do nothing.
        svVideoRecorderEditCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFilter) {
                    enterDefaultFromFilter();
                }
            }
        });

        ivVideoRecorderEditCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFilter) {
                    enterDefaultFromFilter();
                }
            }
        });

        ivVideoRecorderEditHeaderDefaultBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        llVideoRecorderEditCoverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterCoverFromDefault();
            }
        });

        ivVideoRecorderEditHeaderCoverBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterDefaultFromCover();
            }
        });

        llVideoRecorderEditFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterFilterFromDefault();
            }
        });

        // Confirming the cover stores the window margin and the main editor's current position,
        // which calculateSeekPositon last set while dragging, then returns to default mode.
        tvVideoRecorderEditHeaderCoverNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlVideoRecorderEditCoverPreviewBottom.getLayoutParams();
                coverSeekLeftMargin = layoutParams.leftMargin;

                coverSeek = plShortVideoEditor.getCurrentPosition();
                //用TMP图片替代
                bitmapVideoRecorderCover = bitmapVideoRecorderCoverTmp;
                enterDefaultFromCover();
            }
        });

        // Every touch action is handled the same way; adding view.getX converts the touch from
        // window-local to strip coordinates, and returning true keeps move events arriving.
        rlVideoRecorderEditCoverPreviewBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                event.getAction();
                float x = view.getX() + event.getX();
                updatePreviewBottomView(x);
                calculateSeekPositon();
                return true;
            }
        });

        // Runs after the strip is first laid out, when the screen width is known, and removes
        // itself at the end so later layouts, including those caused by adding thumbnails, don't
        // repeat the setup.
        llVideoRecorderEditFrameList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sliceEdge = (DisplayUtils.getScreenWidth() - ConvertUtils.dp2px(28)) / SLICE_COUNT;
                slicesTotalLength = sliceEdge * SLICE_COUNT;

                //init second layout
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlVideoRecorderEditCoverPreviewBottom.getLayoutParams();
                // The cover window is made two pixels larger than one slice in each direction,
                // matching the 1.5 aspect of the thumbnails.
                layoutParams.width = sliceEdge + 2;
                layoutParams.height = (int) (sliceEdge * 1.5f) + 2;
                rlVideoRecorderEditCoverPreviewBottom.setLayoutParams(layoutParams);

                //init image
                plMediaFile = new PLMediaFile(filePath);

                videoWidth = plMediaFile.getVideoWidth();
                videoHeight = plMediaFile.getVideoHeight();
                durationMs = plMediaFile.getDurationMs();

                // Grabs the frame at time 0 at a quarter of the video size; a null frame is
                // replaced by a rectangle drawn with a default Paint, which fills it black.
                PLVideoFrame frame = plMediaFile.getVideoFrameByTime(0, false, videoWidth / 4, videoHeight / 4);
                if (frame == null) {
                    bitmapVideoRecorderCoverTmp = Bitmap.createBitmap(videoWidth / 4, videoHeight / 4, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmapVideoRecorderCoverTmp);
                    Paint paint = new Paint();
                    canvas.drawRect(0, 0, videoWidth / 4, videoHeight / 4, paint);
                } else {
                    bitmapVideoRecorderCoverTmp = frame.toBitmap();
                }

                bitmapVideoRecorderCover = ImageUtils.fastBlur(bitmapVideoRecorderCoverTmp, 0.5f, 18, true);
                ivVideoRecorderEditCover.setImageBitmap(bitmapVideoRecorderCover);

                //init slice List
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) {
                        for (int i = 0; i < SLICE_COUNT; i++) {
                            PLVideoFrame frame = plMediaFile.getVideoFrameByTime((long) ((i * 1.0f / SLICE_COUNT) * durationMs),
                                    true, sliceEdge, (int)(sliceEdge * 1.5f));
                            if (frame != null) {
                                emitter.onNext(frame.toBitmap());
                            }
                        }
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Bitmap>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Bitmap bitmap) {
                                // Delivered on the main thread; each thumbnail is inflated and
                                // appended at sliceEdge by sliceEdge * 1.5.
                                View itemView = LayoutInflater.from(VideoRecorderEditActivity.this)
                                        .inflate(R.layout.item_video_recorder_crop_image_frame, null);

                                ((ImageView)itemView.findViewById(R.id.iv_video_recorder_crop_frame_image))
                                        .setImageBitmap(bitmap);

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sliceEdge, (int) (sliceEdge * 1.5f));
                                llVideoRecorderEditFrameList.addView(itemView, layoutParams);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d(TAG, "rxjava error");
                            }

                            @Override
                            public void onComplete() {
                                LogUtils.d(TAG, "rxjava completed");
                            }
                        });

                llVideoRecorderEditFrameList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // throttleFirst drops further taps within 500 ms so a double tap starts only one send or
        // save.
        RxView.clicks(ivRecorderEditDone)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {

                        if(isVideoRecorder){
                            VideoRecorderSendActivity.actionStart(VideoRecorderEditActivity.this, filePath, coverSeek, filterName);
                        }else{
                            saveVideo(filePath, coverSeek, filterName);
                        }

                    }
                });
    }

    /**
     * 计算触发seek
     */
    private void calculateSeekPositon(){
        // Takes the window's centre, subtracts a 13 dp offset, and divides by the strip width to
        // get a fraction of the duration. With strip 990 px, window x 445, width 101, density 3:
        // 445 + 50 - 39 = 456, 456 / 990 = 0.4606, times 20000 ms gives 9212.
        float width = llVideoRecorderEditFrameList.getWidth();
        float pixCurrent = rlVideoRecorderEditCoverPreviewBottom.getX() + rlVideoRecorderEditCoverPreviewBottom.getWidth() / 2;
        pixCurrent -= ConvertUtils.dp2px(13);

        float seekPercent = (pixCurrent  * 1.0f / llVideoRecorderEditFrameList.getWidth());
        LogUtils.d(TAG, "seek percent: " + seekPercent);

        int seekPositon = (int) (seekPercent * durationMs);
        LogUtils.d(TAG, "seekto " + seekPositon);
        // Both editors seek to the same time so the large preview and the small window show the
        // same frame.
        plShortVideoEditor.seekTo(seekPositon);
        plShortVideoEditorCoverPreview.seekTo(seekPositon);
    }

    /**
     * 第二层滑动index更新
     * @param x view.getX + event.getX();
     */
    private void updatePreviewBottomView(float x){
        // Centres the window on x but clamps leftMargin to 0 .. stripWidth - sliceEdge. With
        // sliceEdge 99 and strip 990: x = 30 gives 0, x = 960 gives 891, x = 500 gives 451.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlVideoRecorderEditCoverPreviewBottom.getLayoutParams();
        if (x < this.sliceEdge / 2) {
            layoutParams.leftMargin = 0;
        } else if (x > llVideoRecorderEditFrameList.getWidth() - this.sliceEdge / 2) {
            layoutParams.leftMargin = llVideoRecorderEditFrameList.getWidth() - sliceEdge;
        } else {
            layoutParams.leftMargin = (int) x - sliceEdge / 2;
        }
        rlVideoRecorderEditCoverPreviewBottom.setLayoutParams(layoutParams);
    }

    @Override
    public void getData() {
        // Extras read here: isVideoRecorder, videoPath and rotation; rotation arrives as text, is
        // parsed as a double and truncated, so "90.0" becomes 90, an empty value gives 0, and
        // non-numeric text throws NumberFormatException.
        isVideoRecorder = getIntent().getBooleanExtra("isVideoRecorder", false);
        filePath = getIntent().getStringExtra("videoPath");
        String rotationTmp = getIntent().getStringExtra("rotation");
        if (TextUtils.isEmpty(rotationTmp)) {
            rotation = 0;
        } else {
            rotation = (long) Double.parseDouble(rotationTmp);
        }

        videoEditSetting = new PLVideoEditSetting();
        videoEditSetting.setSourceFilepath(filePath); // 设置源文件的路径
        videoEditSetting.setDestFilepath(VideoRecorderSetting.INSTANCE.getEDIT_TRIME_FILE_PATH());

        // Both editors are built from the same setting here, before initView calls pausePlayback
        // and seekTo on the main one.
        plShortVideoEditor = new PLShortVideoEditor(svVideoRecorderEditCover, videoEditSetting);
        plShortVideoEditorCoverPreview = new PLShortVideoEditor(svVideoRecorderEditCoverPreviewBottom, videoEditSetting);
        // FULL display mode lets the small cover surface be filled by the video frame.
        plShortVideoEditorCoverPreview.setDisplayMode(PLDisplayMode.FULL);
    }

    /**
     * 进入封面编辑
     */
    private void enterCoverFromDefault(){

        // Main playback is paused while scrubbing; onResume checks isCover so it does not restart
        // it.
        plShortVideoEditor.pausePlayback();

        // Header and cover panel are made visible and animated to translation 0; the default panel
        // and back button are hidden.
        rlVideoRecorderEditHeader.setVisibility(View.VISIBLE);
        rlVideoRecorderEditHeader.animate().translationY(0).setDuration(300);

        llVideoRecorderEditControlPanelDefault.setVisibility(View.GONE);
        rlVideoRecorderEditControlPanelCover.setVisibility(View.VISIBLE);
        rlVideoRecorderEditControlPanelCover.animate().translationY(0).setDuration(300);

        ivVideoRecorderEditHeaderDefaultBack.setVisibility(View.GONE);
        svVideoRecorderEditCoverPreviewBottom.setVisibility(View.VISIBLE);
        isCover = true;
        // Restores the last confirmed cover position in both editors and the window.
        initSurfaceBottomView();

    }

    /**
     * 退出封面编辑
     */
    private void enterDefaultFromCover(){
        // Playback restarts and both panels animate away; they are also set GONE straight after
        // the animation is started.
        plShortVideoEditor.startPlayback();

        rlVideoRecorderEditHeader.animate().translationY(rlVideoRecorderEditHeader.getHeight() * -1).setDuration(300);
        rlVideoRecorderEditHeader.setVisibility(View.GONE);

        llVideoRecorderEditControlPanelDefault.setVisibility(View.VISIBLE);
        rlVideoRecorderEditControlPanelCover.animate().translationY(rlVideoRecorderEditControlPanelCover.getHeight()).setDuration(300);
        rlVideoRecorderEditControlPanelCover.setVisibility(View.GONE);

        ivVideoRecorderEditHeaderDefaultBack.setVisibility(View.VISIBLE);
        svVideoRecorderEditCoverPreviewBottom.setVisibility(View.GONE);

        // Both flags are cleared, so this also serves as the exit path when called from
        // onBackPressed.
        isCover = false;
        isFilter = false;
    }

    /**
     * 进入滤镜
     */
    private void enterFilterFromDefault() {
        isFilter = true;
        ivVideoRecorderEditHeaderDefaultBack.setVisibility(View.GONE);

        // The panel is first placed one panel height below its resting spot, then made visible and
        // slid up over 300 ms; playback is not paused in filter mode.
        rlVideoRecorderEditControlPanelFilter.setTranslationY(rlVideoRecorderEditControlPanelFilter.getHeight());
        rlVideoRecorderEditControlPanelFilter.setVisibility(View.VISIBLE);
        rlVideoRecorderEditControlPanelFilter.animate().translationY(0).setDuration(300);
    }

    /**
     * 退出滤镜
     */
    private void enterDefaultFromFilter() {
        isCover = false;
        isFilter = false;
        ivVideoRecorderEditHeaderDefaultBack.setVisibility(View.VISIBLE);
        // The panel only slides down by its height and stays VISIBLE; enterFilterFromDefault
        // resets its translation before the next slide up.
        rlVideoRecorderEditControlPanelFilter.animate().translationY(rlVideoRecorderEditControlPanelFilter.getHeight())
                .setDuration(300);
    }

    @Override
    protected void onDestroy() {
        // plMediaFile is only non-null once the strip's layout listener has run.
        if (plMediaFile != null) {
            plMediaFile.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open cover or filter panel; only from default mode does it leave
        // the screen.
        if (isCover) {
            enterDefaultFromCover();
        } else if (isFilter) {
            enterDefaultFromFilter();
        } else {
            // A non-empty "from" extra makes the screen exit with finishAfterTransition instead of
            // the normal back behaviour.
            String from = getIntent().getStringExtra("from");
            if (TextUtils.isEmpty(from)) {
                super.onBackPressed();
            } else {
                finishAfterTransition();
            }
        }

    }

    /**
     * 初始化滤镜列表数据
     */
    private void initFilterList() {
        // Wraps each built-in filter from the main editor in an unselected BuiltinFilter on an io
        // thread, then builds the adapter on the main thread in onComplete.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                plBuiltinFilters = new ArrayList<>();

                for (int i = 0; i < Arrays.asList(plShortVideoEditor.getBuiltinFilterList()).size(); i++) {
                    BuiltinFilter builtinFilter = new BuiltinFilter();
                    builtinFilter.setPlBuiltinFilter(Arrays.asList(plShortVideoEditor.getBuiltinFilterList()).get(i));
                    builtinFilter.setSelected(false);

                    plBuiltinFilters.add(builtinFilter);
                }

                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        videoRecorderEditFilterQuickAdapter = new VideoRecorderEditFilterQuickAdapter(R.layout.item_video_recorder_edit_filter, plBuiltinFilters);
                        rvVideoRecorderEditFilterList.setLayoutManager(new LinearLayoutManager(VideoRecorderEditActivity.this, RecyclerView.HORIZONTAL, false));
                        rvVideoRecorderEditFilterList.setAdapter(videoRecorderEditFilterQuickAdapter);

                        // Zero change duration makes notifyItemChanged redraw a row without a
                        // cross-fade.
                        rvVideoRecorderEditFilterList.getItemAnimator().setChangeDuration(0);

                        videoRecorderEditFilterQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                if (view.getId() == R.id.ll_video_recorder_edit_filter_item_main) {

                                    // Row 0 clears the filter on both editors and leaves
                                    // filterName empty; any other row applies that filter's name
                                    // to both editors.
                                    if (position == 0) {
                                        filterName = "";
                                        plShortVideoEditor.setBuiltinFilter(null);
                                        plShortVideoEditorCoverPreview.setBuiltinFilter(null);
                                        seletedFilter = 0;
                                    } else {
                                        filterName = plBuiltinFilters.get(position).getPlBuiltinFilter().getName();
                                        plShortVideoEditor.setBuiltinFilter(filterName);
                                        plShortVideoEditorCoverPreview.setBuiltinFilter(filterName);
                                        seletedFilter = position;
                                    }

                                }

                                // Clears every row, then marks only the chosen row, so row 0 is
                                // never highlighted; both the new and previous rows are refreshed
                                // and the choice is remembered for the next click.
                                for (int i = 0; i < plBuiltinFilters.size(); i++) {
                                    videoRecorderEditFilterQuickAdapter.getData().get(i).setSelected(false);
                                }
                                if (seletedFilter != 0) {
                                    videoRecorderEditFilterQuickAdapter.getData().get(seletedFilter).setSelected(true);
                                }
                                videoRecorderEditFilterQuickAdapter.notifyItemChanged(seletedFilter);
                                videoRecorderEditFilterQuickAdapter.notifyItemChanged(seletedFilterTmp);
                                seletedFilterTmp = seletedFilter;

                            }
                        });
                    }
                });
    }

    /**
     * Fits the surface inside maxWidth by maxHeight while keeping the video's displayed aspect
     * ratio.
     */
    private void resize(GLSurfaceView plSurfaceView, int videoWidth, int videoHeight, int maxWidth, int maxHeight, long rotation) {

        LogUtils.d(TAG, "videoWidth is " + videoWidth);
        LogUtils.d(TAG, "videoHeight is " + videoHeight);
        LogUtils.d(TAG, "maxWidth is " + maxWidth);
        LogUtils.d(TAG, "maxHeight is " + maxHeight);

        int degree = (int) rotation;
        // For 90 or 270 degrees the dimensions are swapped with XOR so the displayed shape is
        // used; 1280x720 at 90 becomes 720x1280.
        if (degree == 90 || degree == 270) {
            videoWidth = videoWidth ^ videoHeight;
            videoHeight = videoWidth ^ videoHeight;
            videoWidth = videoWidth ^ videoHeight;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) plSurfaceView.getLayoutParams();
        // Compares aspect ratios by cross-multiplying. For 720x1280 in a 1080x1600 box, 1382400 is
        // not less than 1152000, so height is 1600 and width is 720 * 1600 / 1280 = 900.
        if (maxWidth * videoHeight < maxHeight * videoWidth) {
            layoutParams.width = maxWidth;
            layoutParams.height = (int) (videoHeight * ((float) maxWidth / videoWidth));
            plSurfaceView.setLayoutParams(layoutParams);

            LogUtils.d(TAG, "lp.width is " + layoutParams.width);
            LogUtils.d(TAG, "lp.height is " + layoutParams.height);
        } else {
            layoutParams.height = maxHeight;
            layoutParams.width = (int) (videoWidth * ((float) maxHeight / videoHeight));
            plSurfaceView.setLayoutParams(layoutParams);

            LogUtils.d(TAG, "lp.width is " + layoutParams.width);
            LogUtils.d(TAG, "lp.height is " + layoutParams.height);
        }

    }

    @Override
    protected void onResume() {
        // In cover mode the main editor stays paused, so resuming would fight the user's
        // scrubbing.
        if (!isCover) {
            plShortVideoEditor.resumePlayback();
        }
        super.onResume();

    }

    @Override
    protected void onPause() {
        plShortVideoEditor.pausePlayback();
        super.onPause();
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // No default title bar is returned; the screen's headers are the views found in findView.
        return null;
    }

    /**
     * Shows a non-cancelable progress dialog, builds a LocalMediaBean on a new thread, and on
     * completion posts it on EventBus and reopens the media picker.
     */
    private void saveVideo(String filePath, int coverSeek, String filterName) {

        RecorderGenerationDialog recorderGenerationDialog = new RecorderGenerationDialog();
        recorderGenerationDialog.setCancelable(false);
        recorderGenerationDialog.show(getFragmentManager(), "edit");

        LocalMediaBean bean = new LocalMediaBean();

        Observable.create(new ObservableOnSubscribe<Float>() {
            @Override
            public void subscribe(ObservableEmitter<Float> emitter) throws Exception {
                // With a null filterName the source file itself becomes the result, and its cover
                // frame and rounded duration are read from the source.
                if (filterName == null) {
                    finalVideoPath = filePath;

                    PLMediaFile plMediaFile = new PLMediaFile(finalVideoPath);
                    int videoRotation = plMediaFile.getVideoRotation();
                    int videoWidth = plMediaFile.getVideoWidth();
                    int videoHeight = plMediaFile.getVideoHeight();
                    // Dimensions are swapped for 90 or 270 degrees so the cover frame is fetched
                    // in its displayed orientation.
                    if (videoRotation == 90 || videoRotation == 270) {
                        videoWidth = videoWidth ^ videoHeight;
                        videoHeight = videoWidth ^ videoHeight;
                        videoWidth = videoWidth ^ videoHeight;
                    }
                    PLVideoFrame videoFrameByTime = plMediaFile.getVideoFrameByTime((long) (coverSeek * 1.0f * 1000), true, videoWidth, videoHeight);
                    Bitmap bitmap = videoFrameByTime.toBitmap();

                    bean.setVideoCoverBitmap(bitmap);
                    // getDurationMs() / 1000f keeps the fraction, so 15900 ms rounds to "16".
                    bean.setVideoDuration(String.valueOf(Math.round(plMediaFile.getDurationMs() / 1000f)));

                    emitter.onComplete();
                }

                // The save listener bridges editor callbacks into the emitter: progress becomes
                // onNext, failure or cancel becomes onError, and success fills the bean and
                // completes.
                plShortVideoEditor.setVideoSaveListener(new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(String outputFile) {

                        finalVideoPath = outputFile;
                        localCoverPath = VideoRecorderSetting.INSTANCE.getSAVE_TO_LOCAL() + System.currentTimeMillis() + ".jpg";

                        PLMediaFile plMediaFile = new PLMediaFile(finalVideoPath);
                        int videoRotation = plMediaFile.getVideoRotation();
                        int videoWidth = plMediaFile.getVideoWidth();
                        int videoHeight = plMediaFile.getVideoHeight();
                        if (videoRotation == 90 || videoRotation == 270) {
                            videoWidth = videoWidth ^ videoHeight;
                            videoHeight = videoWidth ^ videoHeight;
                            videoWidth = videoWidth ^ videoHeight;
                        }

                        // The cover is the saved file's frame at coverSeek; a null frame falls
                        // back to a black bitmap sized from the activity's quarter dimensions, not
                        // from the locals above.
                        PLVideoFrame videoFrameByTime = plMediaFile.getVideoFrameByTime((long) coverSeek, true, videoWidth, videoHeight);
                        Bitmap bitmap;

                        if (videoFrameByTime == null) {
                            bitmap = Bitmap.createBitmap(VideoRecorderEditActivity.this.videoWidth / 4, VideoRecorderEditActivity.this.videoHeight / 4, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            Paint paint = new Paint();
                            canvas.drawRect(0, 0, VideoRecorderEditActivity.this.videoWidth / 4, VideoRecorderEditActivity.this.videoHeight / 4, paint);
                        } else {
                            bitmap = videoFrameByTime.toBitmap();
                        }

                        bean.setVideoCoverBitmap(bitmap);
                        bean.setVideoDuration(String.valueOf(Math.round(plMediaFile.getDurationMs() / 1000f)));
                        // This PLMediaFile is local to the callback and is released once the cover
                        // and duration have been read.
                        plMediaFile.release();

                        emitter.onComplete();
                    }

                    @Override
                    public void onSaveVideoFailed(final int errorCode) {
                        emitter.onError(new RuntimeException("save failed: " + errorCode));
                    }

                    @Override
                    public void onSaveVideoCanceled() {
                        emitter.onError(new RuntimeException("save canceled"));
                    }

                    @Override
                    public void onProgressUpdate(float percentage) {
                        emitter.onNext(percentage);
                    }
                });

                // save returns before the work ends; the result arrives later through the listener
                // set above.
                plShortVideoEditor.save();

            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Float>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Float value) {
                        LogUtils.d(TAG, "progress is " + value);
                        // Progress is scaled to 0..99, so 0.5 shows 49 and 1.0 shows 99.
                        recorderGenerationDialog.updateProgress((int) (value * 99));
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "crop error");
                        recorderGenerationDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d(TAG, "处理结束");

                        recorderGenerationDialog.dismiss();

                        bean.setVideoPath(finalVideoPath);
                        bean.setMediaPickerType(MediaPickerType.TYPE_VIDEO);

                        List<LocalMediaBean> result = new ArrayList<>();
                        result.add(bean);
                        EventBus.getDefault().post(new MediaPickerEvent(result));

                        NavigationHelper.startMediaPicker(VideoRecorderEditActivity.this, true);
                    }
                });
    }
}
