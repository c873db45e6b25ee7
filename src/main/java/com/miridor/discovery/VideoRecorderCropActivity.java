/*
 * Lets the user pick a time range and a rotation for a recorded video, then trims it and opens the
 * edit screen. onCreate runs findView, which reads the intent path, probes the file with
 * PLMediaFile for duration, rotation and frame count, and wires the thumbnail strip. The
 * TextureView callback then prepares a looping MediaPlayer, and its size callback scales the
 * preview. Ten thumbnails fill the strip only after both its layout pass and the video size have
 * arrived, which two flags track. Dragging either handle moves the margins of the frame bars and
 * gray overlays, and calculateRange maps handle pixels to seletedBeginMs and seletedEndMs, which
 * playback and cropVideo both read.
 */
package com.miridor.discovery;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.PNBaseActivity;
import com.miridor.recorder.VideoRecorderSetting;
import com.miridor.recorder.view.RecorderLoadingDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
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

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;
import life.knowledge4.videotrimmer.utils.TrimVideoUtils;

/**
 * Implements the surface-texture listener itself, so the preview surface's lifecycle drives
 * MediaPlayer setup and the release of the Surface.
 */
public class VideoRecorderCropActivity extends PNBaseActivity implements
        IViewInit, TextureView.SurfaceTextureListener {

    private static final String TAG = "VRCrop";
    /**
     * Number of thumbnails in the strip; the strip width is rounded down to a multiple of it.
     */
    private static final int SLICE_COUNT = 10;
    private ImageView ivVideoRecorderCropBack;
    private TextView tvVideoRecorderCropHeaderNext;
    private TextureView vvVideoRecorderCropPreview;
    private ImageView ivVideoRecorderCropRotation;
    private LinearLayout llVideoRecorderFrameList;
    private View viewVideoRecorderHandlerLeft, viewVideoRecorderHandlerRight,
            viewVideoRecorderHandlerTop, viewVideoRecorderHandlerBottom,
            viewVideoRecorderHandlerGrayLayerLeft, viewVideoRecorderHandlerGrayLayerRight;
    private RelativeLayout rlVideoRecorderCropPreviewMain;
    private RelativeLayout rlVideoRecorderCropFrameSelect;
    private TextView tvVideoRecorderCropSelectedSeconds;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String videoPath;
    /**
     * Negated rotation from the file's metadata, fixed after init; cropVideo rotates by the
     * difference between rotation and this value.
     */
    private float originRotation = 0.0f;
    /**
     * Current preview rotation in degrees, kept within 0 to 270 by the rotate button.
     */
    private float rotation = 0.0f;
    /**
     * Pixel size reported by MediaPlayer's size callback, together with videoHeight; both stay
     * zero until that callback fires.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Strip width in pixels, sliceEdge × SLICE_COUNT; it is the denominator when handle positions
     * are turned into fractions of the duration.
     */
    private int slicesTotalLength;
    private int videoFrameCount;
    /**
     * Smallest allowed pixel gap between the handles, derived from the minimum recording seconds.
     */
    private int minSelectWidth;
    /**
     * Largest allowed pixel gap, derived from the recording limit, or the full strip when the
     * video is shorter than that limit.
     */
    private int maxSelectWidth;
    // 视频总时长
    private long durationMs;
    /**
     * Shared between the main thread and the thumbnail thread; every frame grab and the release in
     * onDestroy lock on it.
     */
    private PLMediaFile plMediaFile;
    /**
     * Handle of the thumbnail stream; onDestroy disposes it so the grab loop stops before
     * plMediaFile is released.
     */
    private Disposable frameDisposable;
    /**
     * Start of the selection in ms, derived from the left handle; seletedEndMs comes from the
     * right handle and starts as the full duration.
     */
    private long seletedBeginMs;
    private long seletedEndMs;
    /**
     * Last scale factor that resize applied to the preview.
     */
    private float matric;
    /**
     * Width, and with maxHeight the height, of the preview container, read when the video size
     * becomes known; resize fits the video into them.
     */
    private int maxWidth;
    private int maxHeight;
    /**
     * Runs the 100 ms loop that keeps playback within the selected range; it is built with the
     * activity, so its posts run on the main thread.
     */
    private final Handler handlerTracePlay = new Handler();
    /**
     * Set once the strip's first layout pass has happened. Together with isVideoInit it gates
     * tryInitVideoFrame, and alreadyInit makes sure the strip is filled only once.
     */
    private boolean isLayoutVisible = false;
    private boolean isVideoInit = false;
    private boolean alreadyInit = false;

    private RecorderLoadingDialog recorderLoadingDialog;

    //视频裁剪后的地址
    private String afterCropVideoPath;

    //原始未被裁剪的视频
    private String recordVideoPath;

    /**
     * Path handed to the edit screen; onComplete copies afterCropVideoPath into it.
     */
    private String afterTranscodeVideoPath;

    private PLShortVideoTranscoder plShortVideoTranscoder;

    /**
     * Held as a field while the fallback trim runs; it is created only when the first trim's
     * output cannot be read.
     */
    PLShortVideoTrimmer plShortVideoTrimmer;

    /**
     * Read from the intent and passed straight on to the edit screen.
     */
    private boolean isVideoRecorder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is fixed before super.onCreate, so the activity starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_recorder_crop);
        // findView also calls getData, which loads the video and builds the player, so the
        // listeners are set up after those exist.
        findView();
        setListener();
    }

    @Override
    public void findView() {
        ivVideoRecorderCropBack = findViewById(R.id.iv_video_recorder_crop_back);
        tvVideoRecorderCropHeaderNext = findViewById(R.id.tv_video_recorder_crop_header_next);
        vvVideoRecorderCropPreview = findViewById(R.id.vv_video_recorder_crop_preview);
        ivVideoRecorderCropRotation = findViewById(R.id.iv_video_recorder_crop_rotation);
        llVideoRecorderFrameList = findViewById(R.id.ll_video_recorder_frame_list);
        viewVideoRecorderHandlerLeft = findViewById(R.id.view_video_recorder_handler_left);
        viewVideoRecorderHandlerRight = findViewById(R.id.view_video_recorder_handler_right);
        viewVideoRecorderHandlerTop = findViewById(R.id.view_video_recorder_handler_top);
        viewVideoRecorderHandlerBottom = findViewById(R.id.view_video_recorder_handler_bottom);
        viewVideoRecorderHandlerGrayLayerLeft = findViewById(R.id.view_video_recorder_handler_gray_layer_left);
        viewVideoRecorderHandlerGrayLayerRight = findViewById(R.id.view_video_recorder_handler_gray_layer_right);

        rlVideoRecorderCropPreviewMain = findViewById(R.id.rl_video_recorder_crop_preview_main);
        tvVideoRecorderCropSelectedSeconds = findViewById(R.id.tv_video_recorder_crop_selected_seconds);
        rlVideoRecorderCropFrameSelect = findViewById(R.id.rl_video_recorder_crop_frame_select);

        // Reading the data here means init runs right after the views it touches have been looked
        // up.
        getData();
    }

    @Override
    public void getData() {

        videoPath = getIntent().getStringExtra("videoPath");

        // With no path, nothing is loaded, and both mediaPlayer and the loading dialog stay null.
        if (videoPath != null) {
            // recordVideoPath keeps the untouched source; every trim reads from it, and it is
            // passed to the edit screen as pureVideo.
            recordVideoPath = videoPath;
            init(videoPath);
            initView();
        }

        isVideoRecorder = getIntent().getBooleanExtra("isVideoRecorder", false);

    }

    @Override
    public void initView() {
        // The player is created here but only gets its data source once the preview surface
        // becomes available.
        mediaPlayer = new MediaPlayer();
        recorderLoadingDialog = new RecorderLoadingDialog();
        recorderLoadingDialog.setMsg("正在处理中");
        setListener();
    }

    @Override
    public void setListener() {
        vvVideoRecorderCropPreview.setSurfaceTextureListener(this);

        // throttleFirst ignores further taps within 500 ms of the first, so a double tap starts
        // only one crop.
        RxView.clicks(tvVideoRecorderCropHeaderNext)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        cropVideo();
                    }
                });

        ivVideoRecorderCropRotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the view's actual rotation and adds 90, wrapping at 360; for example, 270
                // becomes 360 and then 0.
                rotation = vvVideoRecorderCropPreview.getRotation();
                rotation += 90f;
                if (rotation >= 360f) {
                    rotation -= 360f;
                }
                rotatePreview(rotation);
            }
        });

        ivVideoRecorderCropBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    //视频剪辑，包括裁剪和旋转（如果有）
    private void cropVideo() {

        // The loading dialog stays up until the crop stream completes or fails.
        if (getFragmentManager() != null) {
            recorderLoadingDialog.show(getFragmentManager(), "cropvideo");
        }

        // Runs the crop on a computation thread and delivers completion or error on the main
        // thread, where the dialog is dismissed; onComplete is the only path to the edit screen.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) {
                // Fast path: a full-length selection with no rotation in either field reuses the
                // source file and writes nothing. The int casts mean only whole degrees count.
                if (seletedBeginMs == 0 && seletedEndMs == durationMs && (int) originRotation == 0 && (int) rotation == 0) {
                    afterCropVideoPath = recordVideoPath;
                    emitter.onComplete();
                } else {
                    try {
                        // The first attempt trims the chosen range and rotates by the difference
                        // of the two rotation fields; for example, rotation 90 with originRotation
                        // -90 passes 180.
                        TrimVideoUtils.startTrim(new File(recordVideoPath),
                                VideoRecorderSetting.INSTANCE.getSHORT_VIDEO_STORAGE_DIR(), seletedBeginMs,
                                seletedEndMs, (int) rotation - (int) originRotation, new OnTrimVideoListener() {
                                    @Override
                                    public void getResult(Uri uri) {
                                        LogUtils.d(TAG, "crop uri is " + uri.toString());
                                        // The string form of the result URI is stored, then probed
                                        // as the output path.
                                        afterCropVideoPath = uri.toString();

                                        PLMediaFile plMediaFile = new PLMediaFile(afterCropVideoPath);
                                        // The output counts as unreadable when no frame can be
                                        // decoded at time 0 or its duration reads as zero; the
                                        // probe file is released before deciding.
                                        boolean unreadable = plMediaFile.getVideoFrameByTime(0, false, 100, 100) == null
                                                || plMediaFile.getDurationMs() == 0;
                                        plMediaFile.release();
                                        if (unreadable) {
                                            // The fallback output goes to the storage directory
                                            // under a millisecond-timestamp name.
                                            final String newCrop = VideoRecorderSetting.INSTANCE.getSHORT_VIDEO_STORAGE_DIR() + System.currentTimeMillis() + ".mp4";
                                            try {
                                                plShortVideoTrimmer = new PLShortVideoTrimmer(VideoRecorderCropActivity.this,
                                                        recordVideoPath, newCrop);
                                                // The fallback trims the source again in FAST mode,
                                                // without rotation, ending 1 ms before the selected
                                                // end.
                                                plShortVideoTrimmer.trim(seletedBeginMs, seletedEndMs - 1, PLShortVideoTrimmer.TRIM_MODE.FAST, new PLVideoSaveListener() {

                                                    @Override
                                                    public void onSaveVideoSuccess(String s) {
                                                        afterCropVideoPath = newCrop;
                                                        // Both operands are boolean, so the single &
                                                        // evaluates both sides and gives the same result as
                                                        // &&.
                                                        if (rotation == 0 & originRotation == 0) {
                                                            emitter.onComplete();
                                                        } else {
                                                            // When any rotation is in play, the fallback file
                                                            // gets a second trim pass over its whole length,
                                                            // using the absolute rotation value rather than the
                                                            // difference.
                                                            PLMediaFile plMediaFile = new PLMediaFile(newCrop);
                                                            long newCropDurationMs = plMediaFile.getDurationMs();
                                                            plMediaFile.release();
                                                            try {
                                                                TrimVideoUtils.startTrim(new File(newCrop),
                                                                        VideoRecorderSetting.INSTANCE.getSHORT_VIDEO_STORAGE_DIR(), 0,
                                                                        newCropDurationMs - 1, (int) rotation,
                                                                        new OnTrimVideoListener() {

                                                                            @Override
                                                                            public void getResult(Uri uri) {
                                                                                LogUtils.d(TAG, "new Crop uri is " + uri.toString());
                                                                                afterCropVideoPath = uri.toString();

                                                                                PLMediaFile plMediaFile = new PLMediaFile(afterCropVideoPath);
                                                                                // After the second pass, only decoding the first
                                                                                // frame is checked, not the duration.
                                                                                boolean readable = plMediaFile.getVideoFrameByTime(0, false, 100, 100) != null;
                                                                                plMediaFile.release();
                                                                                if (readable) {
                                                                                    emitter.onComplete();
                                                                                } else {
                                                                                    emitter.onError(null);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void cancelAction() {

                                                                            }

                                                                            @Override
                                                                            public void onTrimStarted() {

                                                                            }

                                                                            @Override
                                                                            public void onError(String message) {
                                                                                emitter.onError(new Exception(message));
                                                                            }
                                                                        });
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                                emitter.onError(e);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onSaveVideoFailed(int i) {
                                                        emitter.onError(null);
                                                    }

                                                    @Override
                                                    public void onProgressUpdate(float v) {

                                                    }

                                                    @Override
                                                    public void onSaveVideoCanceled() {

                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                emitter.onError(e);
                                            }
                                        } else {
                                            emitter.onComplete();
                                        }
                                    }

                                    @Override
                                    public void cancelAction() {

                                    }

                                    @Override
                                    public void onTrimStarted() {

                                    }

                                    @Override
                                    public void onError(String message) {
                                        LogUtils.d(TAG, message);
                                        emitter.onError(new Exception(message));
                                    }
                                });
                    } catch (Throwable e) {
                        // Catches anything thrown while starting the first trim; failures reported
                        // later through the listeners reach the emitter from those callbacks.
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object object) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        recorderLoadingDialog.dismiss();
                        LogUtils.d(TAG, "视频剪辑失败");
                        ToastUtils.showShortSafe("视频剪辑失败");
                    }

                    @Override
                    public void onComplete() {
                        recorderLoadingDialog.dismiss();
                        // The crop path is what gets forwarded as the edit screen's videoPath.
                        afterTranscodeVideoPath = afterCropVideoPath;
                        startEditActivity();
                    }
                });
    }

    // 旋转预览
    private void rotatePreview(float rotation) {
        // Swaps width and height for 90 and 270, so the rotated view is fitted in its on-screen
        // orientation; for example, 1920×1080 at 90 is fitted as 1080×1920. Only values that
        // truncate to exactly 0 or 180 take the first branch.
        vvVideoRecorderCropPreview.setRotation(rotation);
        int intRotation = (int) rotation;
        if (intRotation == 0 || intRotation == 180) {
            resize(vvVideoRecorderCropPreview, videoWidth, videoHeight, maxWidth, maxHeight);
        } else {
            resize(vvVideoRecorderCropPreview, videoHeight, videoWidth, maxWidth, maxHeight);
        }
    }

    private void init(String videoPath) {
        plMediaFile = new PLMediaFile(videoPath);
        // The metadata rotation is negated and stored in both fields; for example, metadata 90
        // gives -90 for originRotation and rotation.
        originRotation = rotation = plMediaFile.getVideoRotation() *  -1;
        LogUtils.d(TAG, "视频旋转角度为:" + rotation);
        // The selection end starts at the full duration.
        seletedEndMs = durationMs = plMediaFile.getDurationMs();
        LogUtils.d(TAG, "视频时长是" + durationMs);
        videoFrameCount = plMediaFile.getVideoFrameCount(false);
        LogUtils.d(TAG, "视频非关键帧个数为" + videoFrameCount);

        // Only attaches touch and layout listeners; the thumbnails themselves wait for
        // tryInitVideoFrame.
        initVideoFrameList();
    }

    private void initVideoFrameList() {
        viewVideoRecorderHandlerLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.performClick();
                // Adds the touch x, which is relative to the handle, to the handle's own x to get
                // a position in the parent's coordinates.
                final float moveX = v.getX() + event.getX();
                updateHandlerLeftPosition(moveX);
                // Each move recomputes the range, which also seeks and restarts playback at the
                // new start.
                calculateRange();
                return true;
            }
        });

        viewVideoRecorderHandlerRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.performClick();
                final float moveX = v.getX() + event.getX();
                updateHandlerRightPosition(moveX);
                calculateRange();
                return true;
            }
        });

        // Waits for the strip's first layout pass so its width is known, then removes itself so it
        // fires once.
        llVideoRecorderFrameList.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        isLayoutVisible = true;
                        tryInitVideoFrame();
                        llVideoRecorderFrameList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
    }

    // 当布局显示且视频尺寸已知之后再截取视频帧去填充
    private void tryInitVideoFrame() {
        // Called from both the layout callback and the video size callback; whichever arrives
        // second does the work.
        if (alreadyInit) {
            return;
        }
        if (!isLayoutVisible || !isVideoInit) {
            return;
        }
        alreadyInit = true;
        initVideoImgFrame();
    }

    private void initVideoImgFrame() {
        // Resets rotation to 0, so the preview and the thumbnails start unrotated whatever
        // metadata rotation init stored.
        rotation = 0;
        rotatePreview(rotation);
        // Integer division rounds the strip down to a multiple of SLICE_COUNT; for example, a 1005
        // px strip gives sliceEdge 100 and slicesTotalLength 1000.
        final int sliceEdge = llVideoRecorderFrameList.getWidth() / SLICE_COUNT;
        slicesTotalLength = sliceEdge * SLICE_COUNT;
        // Maps the minimum seconds onto strip pixels in proportion to the duration; for example, a
        // 1000 px strip, a 3 s minimum and a 30 000 ms video give ceil(100) = 100 px.
        minSelectWidth = (int) Math.ceil((double) (slicesTotalLength *
                VideoRecorderSetting.INSTANCE.getRECORDING_MIN_SECOND() * 1000) / durationMs);

        // Videos longer than the limit get a gap capped at the limit's share of the strip; for
        // example, 15 s of a 60 000 ms video on 1000 px gives 250 px. Shorter videos may use the
        // whole strip.
        if (durationMs > VideoRecorderSetting.INSTANCE.getRECORDING_LIMIT_SECOND() * 1000) {
            maxSelectWidth = (int) Math.ceil(
                    slicesTotalLength * VideoRecorderSetting.INSTANCE.getRECORDING_LIMIT_SECOND() * 1000 / durationMs);
        } else {
            maxSelectWidth = slicesTotalLength;
        }

        final RelativeLayout.LayoutParams layoutFrameSlicesParams =
                (RelativeLayout.LayoutParams) llVideoRecorderFrameList.getLayoutParams();
        layoutFrameSlicesParams.width = slicesTotalLength;
        llVideoRecorderFrameList.setLayoutParams(layoutFrameSlicesParams);

        // The select frame is 10 px wider and 4 px taller than the thumbnails it surrounds, whose
        // height is 1.5 × sliceEdge.
        int extraBorderWidth = 10;
        float extraBorderHeight = 4;
        final RelativeLayout.LayoutParams layoutFrameParams =
                (RelativeLayout.LayoutParams) rlVideoRecorderCropFrameSelect.getLayoutParams();
        layoutFrameParams.width = slicesTotalLength + extraBorderWidth;
        layoutFrameParams.height = (int) (sliceEdge * 1.5f + extraBorderHeight);
        rlVideoRecorderCropFrameSelect.setLayoutParams(layoutFrameParams);

        rlVideoRecorderCropFrameSelect.setVisibility(View.VISIBLE);

        LogUtils.d(TAG, "slice edge is: " + sliceEdge);

        viewVideoRecorderHandlerRight.performClick();

        // An empty stream that completes on a new thread and is observed on the main thread, so
        // initRightHandlerPostion runs on a later main-thread turn instead of inline, after the
        // size changes above have been requested.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object object) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // 把右边手柄放到正确位置上去
                        initRightHandlerPostion();
                    }
                });

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Grabs thumbnails at i/SLICE_COUNT of the duration, so the times run from 0 to 90
                // %; for example, i = 3 of a 20 000 ms video is taken at 6000 ms.
                for (int i = 0; i < SLICE_COUNT; ++i) {
                    final PLVideoFrame frame;
                    // The disposed check and the grab share the lock with the release in
                    // onDestroy, so once disposal happens no grab can start on a released file.
                    synchronized (plMediaFile) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        frame = plMediaFile.getVideoFrameByTime((long)(1.0f * i / SLICE_COUNT * durationMs),
                                true, sliceEdge, (int) (sliceEdge * 1.5f));
                    }
                    // A null frame is skipped, so the strip can end up with fewer than SLICE_COUNT
                    // images.
                    if (frame != null) {
                        // Uses the rotation field as read at that moment, which is 0 unless the
                        // user has rotated the preview while frames load.
                        emitter.onNext(rotateBitmap(rotation, frame.toBitmap()));
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        frameDisposable = d;
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Each bitmap becomes one sliceEdge × 1.5 sliceEdge cell, appended in
                        // arrival order.
                        final View sliceItemView = LayoutInflater.from(VideoRecorderCropActivity.this)
                                .inflate(R.layout.item_video_recorder_crop_image_frame, null);
                        final ImageView ivVideoSliceImg = sliceItemView.findViewById(R.id.iv_video_recorder_crop_frame_image);
                        ivVideoSliceImg.setImageBitmap(bitmap);
                        final LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(sliceEdge, (int) (sliceEdge * 1.5f));
                        llVideoRecorderFrameList.addView(sliceItemView, params);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "crop error");
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d(TAG, "crop completed");
                    }
                });
    }

    private void initRightHandlerPostion() {
        // Pushes the right handle through the min and max clamps from its current x, which pulls
        // it back to maxSelectWidth when the video is too long.
        updateHandlerRightPosition(viewVideoRecorderHandlerRight.getX());
        if (durationMs > VideoRecorderSetting.INSTANCE.getRECORDING_LIMIT_SECOND() * 1000) {
            // For long videos the end is set directly to the limit, so the label shows the end in
            // whole seconds, which equals the selected length while the start is 0.
            seletedEndMs = VideoRecorderSetting.INSTANCE.getRECORDING_LIMIT_SECOND() * 1000;
            double seconds = seletedEndMs / 1000.0;
            LogUtils.d(TAG, "选择的视频长度为" + (seletedEndMs - seletedBeginMs) + "ms");
            tvVideoRecorderCropSelectedSeconds.setText("已选择" +
                    (int)Math.round(seconds) + "s");

            LogUtils.d(TAG, "new range: " + seletedBeginMs + "-" + seletedEndMs);
            play();
        } else {
            // For short videos the range is derived from the handles, then the end is forced back
            // to the full duration whatever the handle's pixel position gives.
            calculateRange();
            seletedEndMs = durationMs;
        }
    }

    private void play() {
        if (mediaPlayer != null) {
            // Always restarts from the selection start rather than resuming.
            mediaPlayer.seekTo((int)seletedBeginMs);
            mediaPlayer.start();
            startTrackPlayProgress();
        }
    }

    private void startTrackPlayProgress() {
        // Clears earlier posts first, so only one polling loop runs.
        stopTrackPlayProgress();
        handlerTracePlay.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every 100 ms, jumps back to the start once playback reaches the end of the
                // selection; because of the polling interval, playback can run past the end by up
                // to about that long.
                if (mediaPlayer.getCurrentPosition() >= seletedEndMs) {
                    mediaPlayer.seekTo((int)seletedBeginMs);
                }
                handlerTracePlay.postDelayed(this, 100);
            }
        }, 100);
    }

    private void stopTrackPlayProgress() {
        // A null token removes every callback and message on this handler.
        handlerTracePlay.removeCallbacksAndMessages(null);
    }

    /**
     * Limits a fraction to the range 0 to 1.
     */
    private float clamp(float value) {
        if (value < 0) {
            return 0.0f;
        }
        if (value > 1) {
            return 1.0f;
        }
        return value;
    }

    private void calculateRange() {
        // The start fraction is measured from the left handle's inner (right) edge and the end
        // from the right handle's left edge, both relative to the strip's x. For example, a left
        // handle at x 40 with width 20 over a strip at x 60 gives 0, and a right handle at x 560
        // gives 500/1000 = 0.5, so a 20 000 ms video selects 0 to 10 000 ms.
        float beginPercent = (viewVideoRecorderHandlerLeft.getX() +
                viewVideoRecorderHandlerLeft.getWidth() - llVideoRecorderFrameList.getX()) * 1.0f / slicesTotalLength;
        float endPercent = (viewVideoRecorderHandlerRight.getX() -
                llVideoRecorderFrameList.getX()) * 1.0f / slicesTotalLength;
        beginPercent = clamp(beginPercent);
        endPercent = clamp(endPercent);
        LogUtils.d(TAG, "begin percent: " + beginPercent + " end percent: " + endPercent);
        seletedBeginMs = (long)(beginPercent * durationMs);
        seletedEndMs = (long)(endPercent * durationMs);

        // The label shows the selected length rounded to whole seconds; for example, 10 400 ms
        // shows 10.
        double seconds = (seletedEndMs - seletedBeginMs) / 1000.0;
        LogUtils.d(TAG, "选择的视频长度为" + (seletedEndMs - seletedBeginMs) + "ms");
        tvVideoRecorderCropSelectedSeconds.setText("已选择" +
                (int)Math.round(seconds) + "s");

        LogUtils.d(TAG, "new range: " + seletedBeginMs + "-" + seletedEndMs);

        play();
    }

    /**
     * Three cases: a position too close to the right handle snaps to exactly minSelectWidth away
     * from it; a position too far left snaps to maxSelectWidth away, but not below 0; otherwise
     * the handle follows the finger.
     */
    private void updateHandlerLeftPosition(float moveX) {
        final RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) viewVideoRecorderHandlerLeft.getLayoutParams();

        // 左边框与右边框之间至少保留最小选择宽度，至多保留最大选择宽度
        if (viewVideoRecorderHandlerLeft.getWidth() + moveX >
                viewVideoRecorderHandlerRight.getX() - minSelectWidth) {
            layoutParams.leftMargin =
                    (int) (viewVideoRecorderHandlerRight.getX() - viewVideoRecorderHandlerLeft.getWidth() - minSelectWidth);
        } else if (moveX < Math.max((int) (viewVideoRecorderHandlerRight.getX()) -
                maxSelectWidth - viewVideoRecorderHandlerLeft.getWidth(), 0)){
            layoutParams.leftMargin = Math.max((int) (viewVideoRecorderHandlerRight.getX()) -
                    maxSelectWidth - viewVideoRecorderHandlerLeft.getWidth(), 0);
        } else {
            layoutParams.leftMargin = (int) moveX;
        }
        viewVideoRecorderHandlerLeft.setLayoutParams(layoutParams);

        final RelativeLayout.LayoutParams layoutParamsTop =
                (RelativeLayout.LayoutParams) viewVideoRecorderHandlerTop.getLayoutParams();
        // The top and bottom bars start 5 dp right of the left handle's margin.
        layoutParamsTop.leftMargin = layoutParams.leftMargin + ConvertUtils.dp2px(5);

        final RelativeLayout.LayoutParams layoutParamsBottom =
                (RelativeLayout.LayoutParams) viewVideoRecorderHandlerBottom.getLayoutParams();
        layoutParamsBottom.leftMargin = layoutParams.leftMargin + ConvertUtils.dp2px(5);

        final RelativeLayout.LayoutParams layoutParamsGrayLeftLayer =
                (RelativeLayout.LayoutParams) viewVideoRecorderHandlerGrayLayerLeft.getLayoutParams();
        // The left gray layer's right margin is set from the strip width and the handle's new
        // margin, so it covers the area left of the handle.
        layoutParamsGrayLeftLayer.rightMargin = llVideoRecorderFrameList.getWidth() -
                layoutParams.leftMargin + ConvertUtils.dp2px(5) * 2;

        viewVideoRecorderHandlerTop.setLayoutParams(layoutParamsTop);
        viewVideoRecorderHandlerBottom.setLayoutParams(layoutParamsBottom);
        viewVideoRecorderHandlerGrayLayerLeft.setLayoutParams(layoutParamsGrayLeftLayer);


    }

    private void updateHandlerRightPosition(float moveX) {
        final RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) viewVideoRecorderHandlerRight.getLayoutParams();
        // Drops the parent-right alignment and aligns left, so leftMargin alone places the handle.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // Mirrors the left rule: the handle sits at least minSelectWidth past the left handle's
        // inner edge, at most maxSelectWidth past it, and never beyond slicesTotalLength.
        if (moveX < (viewVideoRecorderHandlerLeft.getX() + viewVideoRecorderHandlerLeft.getWidth() + minSelectWidth)) {
            layoutParams.leftMargin =
                    (int) (viewVideoRecorderHandlerLeft.getX() + viewVideoRecorderHandlerLeft.getWidth() + minSelectWidth);
        } else if (moveX > Math.min(
                viewVideoRecorderHandlerLeft.getX() + viewVideoRecorderHandlerLeft.getWidth() +
                        maxSelectWidth, slicesTotalLength)) {
            layoutParams.leftMargin =
                    Math.min((int) viewVideoRecorderHandlerLeft.getX() + viewVideoRecorderHandlerLeft.getWidth()
                            + maxSelectWidth, slicesTotalLength);
        } else {
            layoutParams.leftMargin = (int) moveX;
        }
        viewVideoRecorderHandlerRight.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamsBottom =
                (RelativeLayout.LayoutParams) viewVideoRecorderHandlerBottom.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsTop =
                (RelativeLayout.LayoutParams) viewVideoRecorderHandlerTop.getLayoutParams();
        final RelativeLayout.LayoutParams layoutParamsGrayRightLayer =
                (RelativeLayout.LayoutParams) viewVideoRecorderHandlerGrayLayerRight.getLayoutParams();
        // The top and bottom bars end relative to the handle's new margin and the widths of both
        // handles; the right gray layer starts just after the handle.
        layoutParamsBottom.rightMargin = llVideoRecorderFrameList.getWidth() - layoutParams.leftMargin
                + viewVideoRecorderHandlerRight.getWidth() + viewVideoRecorderHandlerLeft.getWidth();
        layoutParamsTop.rightMargin =  llVideoRecorderFrameList.getWidth() - layoutParams.leftMargin
                + viewVideoRecorderHandlerRight.getWidth() + viewVideoRecorderHandlerLeft.getWidth();
        layoutParamsGrayRightLayer.leftMargin = layoutParams.leftMargin
                + viewVideoRecorderHandlerRight.getWidth();
        viewVideoRecorderHandlerBottom.setLayoutParams(layoutParamsBottom);
        viewVideoRecorderHandlerTop.setLayoutParams(layoutParamsTop);
        viewVideoRecorderHandlerGrayLayerRight.setLayoutParams(layoutParamsGrayRightLayer);
    }

    @Override
    protected void onDestroy() {
        // The polling loop calls mediaPlayer, so it is stopped before the player is released.
        stopTrackPlayProgress();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Disposing first makes the thumbnail loop quit at its next check; the lock below waits
        // for any grab in progress before the release.
        if (frameDisposable != null) {
            frameDisposable.dispose();
        }
        if (plMediaFile != null) {
            synchronized (plMediaFile) {
                plMediaFile.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Wraps the texture in a Surface and keeps it, so onSurfaceTextureDestroyed can release
        // it.
        this.surface = new Surface(surface);

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(recordVideoPath);
            mediaPlayer.setSurface(this.surface);
            // Preparation is asynchronous, and looping is switched on; playback starts from
            // onPrepared at the selection start.
            mediaPlayer.prepareAsync();
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    play();
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // The size callback stores the dimensions and container bounds, sizes and
                    // scales the preview, then marks the video as known so the thumbnail strip can
                    // be built.
                    videoWidth = mp.getVideoWidth();
                    videoHeight = mp.getVideoHeight();
                    LogUtils.d(TAG, "视频宽度为" + videoWidth);
                    LogUtils.d(TAG, "视频高度为" + videoHeight);
                    // The aspect ratio, for example 1280/720 ≈ 1.78; resize overwrites it with the
                    // scale factor.
                    matric = (float) videoWidth / videoHeight;
                    maxWidth = rlVideoRecorderCropPreviewMain.getWidth();
                    maxHeight = rlVideoRecorderCropPreviewMain.getHeight();
                    LogUtils.d(TAG, "maxWidth = " + maxWidth);
                    LogUtils.d(TAG, "maxHeight = " + maxHeight);
                    initPreviewSize();
                    resize(vvVideoRecorderCropPreview, videoWidth, videoHeight, maxWidth, maxHeight);
                    isVideoInit = true;
                    tryInitVideoFrame();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initPreviewSize() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vvVideoRecorderCropPreview.getLayoutParams();
        // Lays the view out at the video's own pixel size; resize then scales it.
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;
        vvVideoRecorderCropPreview.setLayoutParams(layoutParams);
    }

    private void resize(TextureView view,int videoNowWidth, int videoNowHeight, int maxWidth, int maxHeight) {

        // When the file's own rotation is a quarter turn, width and height are swapped with XOR;
        // for example, with w=1920 and h=1080, temp = w^h, h becomes h^temp = 1920 and w becomes
        // temp^1920 = 1080.
        if (Math.abs((int) originRotation) == 90 || Math.abs((int) originRotation) == 270) {
            int temp = videoNowWidth ^ videoNowHeight;
            videoNowHeight ^= temp;
            videoNowWidth = temp ^ videoNowHeight;
        }

        // The ratio comes from the stored fields, not from the arguments, which may have been
        // swapped.
        float maxRatio = (float) videoWidth / videoHeight;
        // Compares aspect ratios by cross-multiplying; this is true when the video is relatively
        // wider than the container.
        if (maxWidth * videoNowHeight < maxHeight * videoNowWidth) {
            if (maxWidth < videoNowWidth) {
                view.setScaleY(1);
                matric = maxHeight * maxRatio / maxWidth;
                view.setScaleX(matric);
            } else {
                matric = (float) maxWidth / videoNowWidth;
                view.setScaleX(matric);
                view.setScaleY(matric);
            }
        } else {
            // If the video is taller than the container, Y scale stays 1 and X is set to maxHeight
            // × ratio / maxWidth; for example, a 1080×1200 container and a 720×1280 video give
            // 1200 × 0.5625 / 1080 = 0.625. Otherwise both axes scale by maxHeight / video height.
            if (maxHeight < videoNowHeight) {
                view.setScaleY(1);
                // A zero maxWidth here, or a zero video height below, shows an error toast and
                // finishes the activity.
                if (maxWidth == 0) {
                    LogUtils.e(TAG, "maxWidth equals to 0");
                    ToastUtils.showLongSafe("视频读取出错");
                    finishAfterTransition();
                }
                matric = maxHeight * maxRatio / maxWidth;
                view.setScaleX(matric);
            } else {
                if (videoNowHeight == 0) {
                    LogUtils.e(TAG, "videoNowHeight equals to 0");
                    ToastUtils.showLongSafe("视频读取出错");
                    finishAfterTransition();
                }
                matric = (float) maxHeight / videoNowHeight;
                view.setScaleX(matric);
                view.setScaleY(matric);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The Surface made from it is released here, and returning true lets the view release the
        // SurfaceTexture on destroy.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onBackPressed() {
        // finishAfterTransition runs, then the exit animation is overridden with a slide out to
        // the right.
        finishAfterTransition();
        overridePendingTransition(R.anim.anim_nothing, R.anim.anim_slide_out_left2right);
    }

    /**
     * Rotates around the origin with filtering into a new bitmap; on OutOfMemoryError it returns
     * the original, unrotated bitmap.
     */
    private static Bitmap rotateBitmap(float rotation, Bitmap bitmap) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch(OutOfMemoryError e){
            e.printStackTrace();
            return bitmap;
        }
    }

    private void startEditActivity() {
        LogUtils.d(TAG, "selectedBeginMs = " + seletedBeginMs);
        LogUtils.d(TAG, "selectedEndMs = " + seletedEndMs);
        LogUtils.d(TAG, "originRotation is " + originRotation);
        LogUtils.d(TAG, "rotation is " + rotation);

        // Sends the cropped path, the untouched source as pureVideo, "crop" as the origin tag, and
        // the recorder flag.
        Intent intent = new Intent(VideoRecorderCropActivity.this, VideoRecorderEditActivity.class);
        intent.putExtra("videoPath", afterTranscodeVideoPath);
        intent.putExtra("from", "crop");
        intent.putExtra("pureVideo", recordVideoPath);
        intent.putExtra("isVideoRecorder", isVideoRecorder);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_right2left, R.anim.anim_nothing);
    }

    @Override
    protected void onResume() {
        // Resumes by restarting at the selection start when not already playing; play also
        // restarts the range polling.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            play();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            // Pauses without stopping the polling loop, which keeps checking the position while
            // paused.
            mediaPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // Returns null, so no default title bar is supplied.
        return null;
    }
}
