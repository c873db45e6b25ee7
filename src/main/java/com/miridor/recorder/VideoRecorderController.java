/*
 * Drives a segmented short-video recording screen. It inflates its own controls and turns taps
 * into section start and stop calls on a VideoRecorder. It keeps two index-aligned lists, the
 * section file paths and the running total duration after each section, which back the progress
 * bar, the undo button and the draft saved through RecorderDraft. The constructor only builds
 * views and checks, off the main thread, for a pending upload and a saved draft; listeners are
 * attached later by setVideoRecorder, which must run before any control is used. SDK recording
 * callbacks update the lists and save the draft after each section, while a 500 ms poller enables
 * the done button and enforces the length limit for restored drafts. Pressing done merges the
 * sections on an IO thread and opens the edit screen with the result.
 */
package com.miridor.recorder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.obdelia.azeroth.utils.ActivityUtils;
import com.obdelia.azeroth.utils.FileUtils;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.discovery.VideoRecorderEditActivity;
import com.miridor.helpers.NavigationHelper;
import com.miridor.picker.config.MediaPickerType;
import com.miridor.recorder.view.FocusIndicator;
import com.miridor.recorder.view.RecorderLoadingDialog;
import com.miridor.recorder.view.SectionProgressBar;
import com.miridor.videorecorder.view.RecorderCountingDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoComposer;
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
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The context given to the constructor is cast straight to Activity in several callbacks and in
 * exitActivity, so it must be an Activity.
 */
public class VideoRecorderController extends FrameLayout implements PLFocusListener {
    private final String TAG = "VRController";
    private Context context;

    private LottieAnimationView ivMyVideoRecorderControllerRadioButton;
    private ImageView ivMyVideoRecorderControllerClose;
    private ImageView ivMyVideoRecorderControllerSwitchCamera;
    private ImageView ivMyVideoRecorderControllerBeauty;
    private ImageView ivMyVideoRecorderControllerTimer;
    private SectionProgressBar ivMyVideoRecorderControllerProgressBar;
    private ImageView ivMyVideoRecorderControllerTick;
    private ImageView ivMyVideoRecorderControllerBackspace;
    private TextView tvMyVideoRecorderControllerAlbum;
    private LinearLayout llMyVideoRecorderControllerBottomMenu;
    private FocusIndicator focusIndicator;

    private VideoRecorder videoRecorder;

    /**
     * Set once in init from the third entry of TotalRecordSettings.RECORD_SPEED_ARRAY.
     */
    private double mRecordSpeed;
    /**
     * True from onRecordStarted until onSectionIncreased closes the section; the radio button, the
     * tick button, the poller and the record-complete callback all branch on it.
     */
    private boolean sectionbegan;
    /**
     * Wall-clock time taken on the UI thread in onRecordStarted; the poller subtracts it from the
     * current time to estimate the length of the section in progress.
     */
    private long sectionbeginTSMs;  //记录段开始的时间戳
    /**
     * Entry n here and entry n in sectionPathListTime describe the same section, so every add and
     * remove touches both lists together.
     */
    private List<String> sectionPathList = new ArrayList();//为存放视频分段地址

    /**
     * Values are cumulative totals in milliseconds, not per-section lengths: sections of 2000 ms
     * and 3500 ms store "2000" then "5500", so the last entry is the whole recorded length.
     */
    private List<String> sectionPathListTime = new ArrayList();//为存放每条视频的时长

    /**
     * Directory prefix for section files; onSectionIncreased joins it with sectionFilePathName,
     * which already ends in ".mp4", to get the path it records.
     */
    private String sectionFilePathHead = VideoRecorderSetting.INSTANCE.getSHORT_VIDEO_STORAGE_DIR();//拼接地址
    private String sectionFilePathName = "";//拼接地址
    private String sectionFilePath = sectionFilePathHead + sectionFilePathName + ".mp4";
    /**
     * Delay in milliseconds before a section starts; the timer button cycles it through 0, 3000
     * and 6000, and 0 starts recording at once.
     */
    private int countDownTimer = 0;
    /**
     * Top-left margins for the focus indicator, computed on each tap and applied only when
     * onManualFocusStart reports success.
     */
    private int focusIndicatorX;
    private int focusIndicatorY;
    private GestureDetector mGestureDetector;


    /**
     * Tracks the beauty toggle; true matches the icon and filter the screen starts with, and each
     * toggle is written to the draft.
     */
    private boolean isBeauty = true;
    /**
     * Keys must cover every value countDownTimer can take, because the timer click passes the
     * looked-up value straight to setImageResource.
     */
    private HashMap<Integer, Integer> coutPicMap = new HashMap<>();

    RecorderCountingDialog recorderCountingDialog;
    RecorderLoadingDialog recorderLoadingDialog;
    private int cameraId;

    /**
     * Set only when a draft is restored and cleared when undo empties the lists; it selects
     * composedVideo over composedSection and enables the poller's limit check.
     */
    Boolean isDraft = false;
    /**
     * Once true, taps on the radio button only show the limit toast; undo clears it.
     */
    Boolean isRecordMax = false;
    /**
     * Handle to the 500 ms poller, captured in its onSubscribe; disposing it stops the polling.
     */
    public Disposable intervalSubscribe;
    /**
     * True while a countdown dialog is showing; if it is cleared before the CountDownTimer
     * finishes, onFinish re-enables the radio button instead of starting a section.
     */
    private boolean isBeginCount = false;

    /**
     * Length in milliseconds of all closed sections; it matches the last entry of
     * sectionPathListTime, and it is reset to 0 when the lists are emptied.
     */
    private long totalDurationMS;

    public VideoRecorderController(Context context) {
        super(context);
        this.context = context;
        init();
    }


    /**
     * Runs from the constructor before any VideoRecorder is set, so it only prepares views and
     * starts the two background checks; listeners are added later by setListener.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_my_video_recorder_controller, this, true);
        ivMyVideoRecorderControllerRadioButton = findViewById(R.id.iv_recorder_controller_radio_button);
        ivMyVideoRecorderControllerClose = findViewById(R.id.iv_recorder_controller_close);
        ivMyVideoRecorderControllerSwitchCamera = findViewById(R.id.iv_recorder_controller_switch_camera);
        ivMyVideoRecorderControllerBeauty = findViewById(R.id.iv_recorder_controller_beauty);
        ivMyVideoRecorderControllerTimer = findViewById(R.id.iv_recorder_controller_timer);
        ivMyVideoRecorderControllerTick = findViewById(R.id.iv_recorder_controller_tick);
        ivMyVideoRecorderControllerBackspace = findViewById(R.id.iv_recorder_controller_backspace);
        ivMyVideoRecorderControllerProgressBar = findViewById(R.id.iv_recorder_controller_progressbar);
        tvMyVideoRecorderControllerAlbum = findViewById(R.id.tv_recorder_controller_album);
        llMyVideoRecorderControllerBottomMenu = findViewById(R.id.ll_recorder_controller_bottom_menu);
        focusIndicator = findViewById(R.id.fi_recorder_focus_indicator);


        ivMyVideoRecorderControllerProgressBar.setBackgroundColor(getResources().getColor(com.miridor.lib.R.color.black));
        // Alpha is on a 0 to 255 scale, so 90 leaves the black bar background mostly see-through.
        ivMyVideoRecorderControllerProgressBar.getBackground().setAlpha(90);
        ivMyVideoRecorderControllerRadioButton.setProgress(0f);

        mRecordSpeed = TotalRecordSettings.RECORD_SPEED_ARRAY[2];

        coutPicMap.put(0, R.drawable.icon_video_recorder_delay_0s);
        coutPicMap.put(3000, R.drawable.icon_video_recorder_delay_3s);
        coutPicMap.put(6000, R.drawable.icon_video_recorder_delay_6s);
        //设置进度条的总时长和最短录制时长
        ivMyVideoRecorderControllerProgressBar.setTotalTime(context, VideoRecorderSetting.INSTANCE.getRECORDING_LIMIT_SECOND() * 1000);
        // The first marker is placed at the minimum length, the same threshold
        // checkDoneButtonAlpha uses to enable the tick.
        ivMyVideoRecorderControllerProgressBar.setFirstPointTime(VideoRecorderSetting.INSTANCE.getRECORDING_MIN_SECOND() * 1000);
        // The tick starts at half alpha and unclickable; the poller raises it once the total
        // passes the minimum.
        ivMyVideoRecorderControllerTick.setImageAlpha(128);
        ivMyVideoRecorderControllerTick.setClickable(false);

        recorderLoadingDialog = new RecorderLoadingDialog();

        // Both checks run on new threads and report on the main thread, and either may put a
        // non-cancelable dialog over the screen.
        checkIsUploadingOrFailed();
        checkDraft();
    }

    /**
     * Asks UgcUploadManager off the main thread whether an upload is pending or failed; if so it
     * shows a dialog whose only button leaves through exitActivity.
     */
    private void checkIsUploadingOrFailed() {
        LogUtils.d(TAG, "checkStatus");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Completing with no value means nothing is pending and the observer does nothing;
                // emitting a value is what opens the dialog.
                if (!UgcUploadManager.INSTANCE.isUploadingOrFailed()) {
                    emitter.onComplete();
                } else {
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        new AlertDialog.Builder(context).setMessage("有视频正在上传，请稍后再试").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                exitActivity();
                            }
                        }).setCancelable(false).show();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reads the saved draft step off the main thread: step 0 completes quietly, step 1 asks
     * whether to resume or discard, and any other step emits nothing, so no dialog appears.
     */
    private void checkDraft() {
        LogUtils.d(TAG, "checkDraft");
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                int step = RecorderDraft.getInstance(context).getStep();
                LogUtils.d(TAG, "step is " + step);
                switch (step) {
                    case 0://未开始
                        emitter.onComplete();
                        break;
                    case 1://已录制
                        emitter.onNext(String.valueOf(1));
                        break;
                    case 2:
                        break;
                }

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String step) {
                        if (Integer.parseInt(step) == 1) {
                            new AlertDialog.Builder(context)
                                    .setMessage("您有未完成的视频，是否继续?")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // recoverDraft dereferences videoRecorder, so this
                                            // relies on setVideoRecorder having run before the
                                            // user answers.
                                            recoverDraft(1);
                                            dialogInterface.dismiss();
                                            onComplete();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The stored paths are one comma-joined string; it is
                                            // split back into a list so each file can be deleted
                                            // in the background before the draft is wiped and the
                                            // list is reset.
                                            String sectionPathList = RecorderDraft.getInstance(context.getApplicationContext()).getSectionPathList();
                                            VideoRecorderController.this.sectionPathList = new ArrayList<>(Arrays.asList(sectionPathList.split(",")));
                                            LogUtils.d(TAG, "sectionPathList is " + VideoRecorderController.this.sectionPathList.toString());
                                            deleteFile(VideoRecorderController.this.sectionPathList.toArray(new String[VideoRecorderController.this.sectionPathList.size()]));
                                            VideoRecorderController.this.sectionPathList = new ArrayList<>();
                                            RecorderDraft.getInstance(context).removeAll(true);
                                            dialogInterface.dismiss();
                                            onComplete();

                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Rebuilds the controller from the stored draft for step 1: beauty setting, both lists,
     * progress bar markers, total length and the stopped-state controls. Other steps do nothing.
     */
    private void recoverDraft(int step) {
        switch (step) {
            case 0:
                break;
            case 1:
                //成功恢复所有草稿信息
                videoRecorder.updateFaceBeautySetting(RecorderDraft.getInstance(context).getBeautySetting());
                String sectionPathList = RecorderDraft.getInstance(context.getApplicationContext()).getSectionPathList();
                this.sectionPathList = new ArrayList<>(Arrays.asList(sectionPathList.split(",")));
                LogUtils.d(TAG, "sectionPathList is " + this.sectionPathList.toString());
                String sectionPathListTime = RecorderDraft.getInstance(context.getApplicationContext()).getSectionPathListTime();
                this.sectionPathListTime = new ArrayList<>(Arrays.asList(sectionPathListTime.split(",")));
                LogUtils.d(TAG, "sectionPathListTime is " + this.sectionPathListTime.toString());
                ivMyVideoRecorderControllerProgressBar.setCurrentState(SectionProgressBar.State.PAUSE);
                ivMyVideoRecorderControllerProgressBar.setVisibility(VISIBLE);
                long currentDuration = 0;
                // Each stored value is a cumulative total, so adding each one as a breakpoint
                // redraws the original markers, and the value left after the loop is the total
                // length. For "2000,5500" the markers go at 2000 and 5500 and totalDurationMS
                // becomes 5500. A value that fails to parse keeps the previous number, so its
                // marker repeats the earlier position.
                for (int i = 0; i < this.sectionPathListTime.size(); i++) {
                    try {
                        LogUtils.d(TAG, this.sectionPathListTime.get(i));
                        currentDuration = Long.parseLong(this.sectionPathListTime.get(i));
                        LogUtils.d(TAG, "currentDuration is " + currentDuration);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    ivMyVideoRecorderControllerProgressBar.addBreakPointTime(currentDuration);
                }
                totalDurationMS = currentDuration;
                LogUtils.d(TAG, "totalDurationMS " + totalDurationMS);
                // Set again after the breakpoints so the minimum-length marker is present on the
                // redrawn bar.
                ivMyVideoRecorderControllerProgressBar.setFirstPointTime(VideoRecorderSetting.INSTANCE.getRECORDING_MIN_SECOND() * 1000);
                // Passing true loads the pauseSection animation and shows the side controls,
                // matching the screen after a section has been stopped.
                changeRadioButtonUI(true);

                // Switches the done action to composedVideo and turns on the poller's limit check.
                isDraft = true;
                ivMyVideoRecorderControllerTick.setVisibility(VISIBLE);
                ToastUtils.showShort("草稿恢复成功");
                break;
            case 2:

                break;
        }
    }

    /**
     * Wires every control and the SDK callbacks; it is called from setVideoRecorder because most
     * handlers dereference videoRecorder.
     */
    private void setListener() {

        // Starts the 500 ms poller that manages the tick button and the draft length limit.
        createTickButtonAlphaAndDraftTotalDurationObserver();

        // throttleFirst lets one tap through and drops others for 300 ms, so a double tap cannot
        // start and immediately stop a section.
        RxView.clicks(ivMyVideoRecorderControllerRadioButton).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                if (isRecordMax) {
                    ToastUtils.showShort("已达到录制总时长");
                } else {
                    changeRadioButton();
                }
            }
        });

        ivMyVideoRecorderControllerBackspace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only highlights the last section on the progress bar, and the
                // second tap deletes it. changeRadioButton resets the counter, so starting a new
                // section cancels a pending confirmation.
                if (confirmDelete == 0) {
                    ivMyVideoRecorderControllerProgressBar.confirmDelete();
                    confirmDelete++;
                } else {
                    try {
                        isRecordMax = false;
                        // Clears the highlight from the first tap before the marker itself is
                        // removed.
                        ivMyVideoRecorderControllerProgressBar.cancelRemoveLastTransparentBreakPoing();
                        confirmDelete = 0;
                        // The list can already be empty, for example after the earlier sections
                        // were all removed, so deletion only proceeds when a section exists.
                        if (VideoRecorderController.this.sectionPathList.size() > 0) {
                            Log.d(TAG,
                                    "success delete");
                            // The SDK section, the progress marker, the file and the last entry of
                            // both lists are removed together, so the lists stay aligned with the
                            // recorder.
                            videoRecorder.deleteLastSection();
                            ivMyVideoRecorderControllerProgressBar.removeLastBreakPoint();
                            String[] strings = {VideoRecorderController.this.sectionPathList.get(VideoRecorderController.this.sectionPathList.size() - 1)};
                            deleteFile(strings);
                            VideoRecorderController.this.sectionPathListTime.remove(VideoRecorderController.this.sectionPathListTime.size() - 1);
                            VideoRecorderController.this.sectionPathList.remove(VideoRecorderController.this.sectionPathList.size() - 1);

                            // Removing the last remaining section returns the screen to its
                            // first-entry layout and sets the draft step back to 0, so checkDraft
                            // will not offer it again.
                            if (VideoRecorderController.this.sectionPathList.size() == 0) {
                                isDraft = false;
                                totalDurationMS = 0;
                                ivMyVideoRecorderControllerBackspace.setVisibility(View.INVISIBLE);
                                ivMyVideoRecorderControllerTick.setVisibility(View.INVISIBLE);
                                llMyVideoRecorderControllerBottomMenu.setVisibility(View.VISIBLE);
                                ivMyVideoRecorderControllerProgressBar.setVisibility(View.GONE);
                                RecorderDraft.getInstance(context.getApplicationContext()).addStep(0, "");


                            } else {
                                // Stored times are cumulative, so the new last entry is the new
                                // total: removing the second section from "2000","5500" leaves
                                // 2000.
                                totalDurationMS = Long.parseLong(VideoRecorderController.this.sectionPathListTime.get(VideoRecorderController.this.sectionPathListTime.size() - 1));
                            }

                            // Saves the trimmed lists so a later restore matches what remains.
                            saveDraft();
                        } else {
                            Log.d(TAG,
                                    "error delete");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // A running section is stopped first and isDone is set; onSectionIncreased then records
        // the final section and starts the merge, so the merge sees every file. With nothing
        // running, the merge starts right away.
        RxView.clicks(ivMyVideoRecorderControllerTick).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (sectionbegan) {
                    stopRecord();
                    isDone = true;
                } else {
                    videoRecordingSuccess();
                }
            }
        });


        ivMyVideoRecorderControllerSwitchCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                videoRecorder.switchCamera();
            }
        });

        ivMyVideoRecorderControllerBeauty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBeauty) {
                    // Zeroed values turn the filter off; the other branch restores the 1.0, 0.5,
                    // 0.5 setting.
                    videoRecorder.updateFaceBeautySetting(new PLFaceBeautySetting(0, 0, 0));
                    isBeauty = false;
                    ivMyVideoRecorderControllerBeauty.setImageResource(R.drawable.icon_video_recorder_with_no_beauty);
                } else {
                    videoRecorder.updateFaceBeautySetting(new PLFaceBeautySetting(1.0f, 0.5f, 0.5f));
                    isBeauty = true;
                    ivMyVideoRecorderControllerBeauty.setImageResource(R.drawable.icon_video_recorder_with_beauty);
                }
                // Saved to the draft so a restored session applies the same choice through
                // recoverDraft.
                RecorderDraft.getInstance(context).setBeautySetting(isBeauty);
            }
        });

        ivMyVideoRecorderControllerTimer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap adds 3000 and anything above 6000 wraps to 0: 0 to 3000, 3000 to 6000,
                // and 6000 to 9000, which becomes 0.
                countDownTimer += 3000;
                if (countDownTimer > 6000) {
                    countDownTimer = 0;
                }
                ivMyVideoRecorderControllerTimer.setImageResource(coutPicMap.get(countDownTimer));
            }
        });


        tvMyVideoRecorderControllerAlbum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the media picker for videos with at most 9 selections.
                openGallery();
            }
        });


        // Centers the indicator on the tap by subtracting half its size and keeps the margins
        // until onManualFocusStart moves the view; the indicator's size is also passed as the
        // focus area.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                focusIndicatorX = ((int) e.getX()) - focusIndicator.getWidth() / 2;
                focusIndicatorY = ((int) e.getY()) - focusIndicator.getHeight() / 2;
                videoRecorder.getPlShortVideoRecorder().manualFocus(focusIndicator.getWidth(), focusIndicator.getHeight(), (int) e.getX(), (int) e.getY());
                return false;
            }
        });
        // Returning true consumes every touch on the preview, so the detector also gets the up
        // event that onSingleTapUp needs.
        videoRecorder.getSquareGLSurfaceView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        ivMyVideoRecorderControllerClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });

        // Recording-state callbacks from the SDK recorder; those that touch views post the work to
        // the UI thread through the Activity context.
        videoRecorder.getPlShortVideoRecorder().setRecordStateListener(new PLRecordStateListener() {
            @Override
            public void onReady() {
                Log.d(TAG,
                        "onready");
            }

            @Override
            public void onDurationTooShort() {
                Log.d(TAG,
                        "too short");
            }

            @Override
            public void onRecordStarted() {
                Log.d(TAG,
                        "record start");
                //分段录制开始成功
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Re-enables the radio button that the countdown path disabled.
                        ivMyVideoRecorderControllerRadioButton.setClickable(true);
                        sectionbegan = true;
                        // Start time for the poller's estimate of the live section length.
                        sectionbeginTSMs = System.currentTimeMillis();
                        ivMyVideoRecorderControllerProgressBar.setCurrentState(SectionProgressBar.State.START);

                    }

                });

            }

            @Override
            public void onRecordStopped() {
                Log.d(TAG,
                        "record stop");
            }

            // Only acts while sectionbegan is set, so a call with no section in progress changes
            // nothing. It adds the path, adds the first argument to totalDurationMS and stores the
            // new total, then moves the bar to PAUSE, marks the draft as step 1 and saves it.
            @Override
            public void onSectionIncreased(long l, long l1, int i) {


                LogUtils.d(TAG, "l = " + l);
                LogUtils.d(TAG, "l1 = " + l1);
                LogUtils.d(TAG, "i = " + i);

                Log.d(TAG,
                        "section increase");
                if (sectionbegan) {
                    //当前分段录制结束
                    sectionbegan = false;
                    VideoRecorderController.this.sectionFilePath = VideoRecorderController.this.sectionFilePathHead + VideoRecorderController.this.sectionFilePathName;
                    LogUtils.d(TAG,
                            "sectionFilePath is " + VideoRecorderController.this.sectionFilePath);
                    VideoRecorderController.this.sectionPathList.add(VideoRecorderController.this.sectionFilePath);
                    // With an empty times list, any old total is dropped first, so the first
                    // section counts from 0.
                    totalDurationMS = sectionPathListTime.size() == 0 ? 0 : totalDurationMS;
                    totalDurationMS = totalDurationMS + l;
                    VideoRecorderController.this.sectionPathListTime.add(String.valueOf(totalDurationMS));
                    LogUtils.d(TAG,
                            "current is " + l);
                    LogUtils.d(TAG,
                            "totalDurationMS:" + totalDurationMS);
                    ivMyVideoRecorderControllerProgressBar.addBreakPointTime(totalDurationMS);
                    ivMyVideoRecorderControllerProgressBar.setCurrentState(SectionProgressBar.State.PAUSE);
                    //更新草稿至完成录制状态
                    RecorderDraft.getInstance(context.getApplicationContext()).addStep(1, "");
                    saveDraft();
                    // Set by the tick button when it stopped a running section; the 300 ms delay
                    // lets this callback finish before the merge starts.
                    if (isDone) {
                        ivMyVideoRecorderControllerTick.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isDone = false;
                                videoRecordingSuccess();
                            }
                        }, 300);
                    }
                }
            }

            @Override
            public void onSectionDecreased(long l, long l1, int i) {
                Log.d(TAG,
                        "section decrease");
            }

            // Sets isRecordMax and stops the section only if one is running; radio taps then show
            // the limit toast until undo clears the flag.
            @Override
            public void onRecordCompleted() {
                Log.d(TAG,
                        "completed");
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //即将录满, 自动停止
                        ToastUtils.showShort("已达到录制总时长");
                        isRecordMax = true;
                        if (sectionbegan) {
                            stopRecord();
                        }
                    }

                });
            }

            @Override
            public void onError(int error) {
            }
        });

    }

    /**
     * Opens the media picker for local videos with the limit below.
     */
    public void openGallery() {
        //本地视频最大选择数
        int selectMax = 9;
        boolean minVideo = true;
        NavigationHelper.startMediaPicker(context, MediaPickerType.TYPE_VIDEO, selectMax, minVideo);
    }


    /**
     * Must be given a non-null recorder before the controls are used, since setListener and most
     * handlers dereference it.
     */
    public void setVideoRecorder(VideoRecorder videoRecorder) {
        this.videoRecorder = videoRecorder;
        setListener();
    }

    //每段开始录制
    public void changeRadioButton() {
        // Works as a toggle: with no section running it starts one, after a countdown if one is
        // set; otherwise it stops the current section.
        if (!sectionbegan) {
            // Starting a section cancels any pending backspace confirmation, so a later backspace
            // tap needs two presses again.
            ivMyVideoRecorderControllerProgressBar.cancelRemoveLastTransparentBreakPoing();
            confirmDelete = 0;
            // A non-zero delay shows a non-cancelable counting dialog and starts the section only
            // when the timer finishes.
            if (countDownTimer != 0) {
                isBeginCount = true;
                LogUtils.d(TAG, "countDownTimer is " + countDownTimer);
                recorderCountingDialog = new RecorderCountingDialog();
                recorderCountingDialog.setCancelable(false);
                recorderCountingDialog.setMsg(countDownTimer);

                recorderCountingDialog.show(ActivityUtils.findActivity(context).getFragmentManager(), "counting");

                // The radio button stays disabled until onRecordStarted re-enables it; passing
                // false hides the side controls for recording.
                ivMyVideoRecorderControllerRadioButton.setClickable(false);
                changeRadioButtonUI(sectionbegan);
                ivMyVideoRecorderControllerTick.setVisibility(View.INVISIBLE);

                // The one-second ticks only log; onFinish does the work. With countDownTimer at
                // 3000 the section begins about three seconds after the tap.
                new CountDownTimer(countDownTimer, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.d(TAG,
                                "seconds remaining: " + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        // If isBeginCount was cleared during the countdown, the section is not
                        // started and only the radio button is re-enabled.
                        if (isBeginCount) {
                            isBeginCount = false;
                            recorderCountingDialog.dismiss();
                            ivMyVideoRecorderControllerTick.setVisibility(View.VISIBLE);
                            // The name is the current epoch milliseconds plus ".mp4", so sections
                            // started in different milliseconds get distinct files.
                            sectionFilePathName = String.valueOf(System.currentTimeMillis()) + ".mp4";
                            LogUtils.d(TAG, "sectionFileName is " + sectionFilePathName);

                            videoRecorder.beginSection(sectionFilePathName);
                        } else {
                            ivMyVideoRecorderControllerRadioButton.setClickable(true);

                        }

                    }
                }.start();

            } else {
                // No delay: the section starts straight away, and the rest of the state changes
                // when onRecordStarted runs.
                ivMyVideoRecorderControllerTick.setVisibility(View.VISIBLE);
                sectionFilePathName = String.valueOf(System.currentTimeMillis()) + ".mp4";
                LogUtils.d(TAG, "sectionFileName is " + sectionFilePathName);
                changeRadioButtonUI(sectionbegan);
                videoRecorder.beginSection(sectionFilePathName);
            }


        } else {
            // A section is running, so this tap stops it.
            stopRecord();
        }


    }

    /**
     * Reverses the countdown UI: dismisses the dialog and shows the stopped-state controls, then,
     * if no section exists yet, hides undo, tick and the progress bar and shows the bottom menu as
     * on first entry.
     */
    public void resumeCountBefore() {
        if (recorderCountingDialog != null && recorderCountingDialog.isShowing()) {
            recorderCountingDialog.dismiss();
        }
        changeRadioButtonUI(true);
        ivMyVideoRecorderControllerTick.setVisibility(View.VISIBLE);
        if (sectionPathList.size() == 0) {
            ivMyVideoRecorderControllerBackspace.setVisibility(View.INVISIBLE);
            ivMyVideoRecorderControllerTick.setVisibility(View.INVISIBLE);
            llMyVideoRecorderControllerBottomMenu.setVisibility(View.VISIBLE);
            ivMyVideoRecorderControllerProgressBar.setVisibility(View.GONE);
        }
    }

    public void stopRecord() {
        // Only asks the recorder to end the section; sectionbegan and the lists change later in
        // onSectionIncreased. Passing the still-true sectionbegan gives the stopped-state UI.
        changeRadioButtonUI(sectionbegan);
        videoRecorder.endSection();
    }

    //一段录制结束后进行草稿存储
    private void saveDraft() {
        // Called after each closed section and each undo, so the stored lists follow the in-memory
        // ones.
        videoRecorder.saveToDraftBox();
        RecorderDraft.getInstance(context.getApplicationContext()).setSectionPathList(sectionPathList.toString());
        RecorderDraft.getInstance(context.getApplicationContext()).setSectionPathListTime(sectionPathListTime.toString());
        LogUtils.d(TAG, "草稿保存成功");
    }

    //切换录制按钮状态和UI展示
    public void changeRadioButtonUI(boolean sectionbegan) {
        // The argument is the state before the change: false, about to start, loads
        // beginSection.json and hides the side controls; true, about to stop, loads
        // pauseSection.json and shows them. Either way the bottom menu is hidden and the progress
        // bar shown.
        int visibility;
        if (!sectionbegan) {
            ivMyVideoRecorderControllerRadioButton.cancelAnimation();
            ivMyVideoRecorderControllerRadioButton.setAnimation("recorder/beginSection.json");
            ivMyVideoRecorderControllerRadioButton.playAnimation();
            visibility = View.INVISIBLE;
        } else {
            ivMyVideoRecorderControllerRadioButton.cancelAnimation();
            ivMyVideoRecorderControllerRadioButton.setAnimation("recorder/pauseSection.json");
            ivMyVideoRecorderControllerRadioButton.playAnimation();
            visibility = View.VISIBLE;
        }
        ivMyVideoRecorderControllerBackspace.setVisibility(visibility);
        ivMyVideoRecorderControllerSwitchCamera.setVisibility(visibility);
        ivMyVideoRecorderControllerBeauty.setVisibility(visibility);
        ivMyVideoRecorderControllerTimer.setVisibility(visibility);
        ivMyVideoRecorderControllerClose.setVisibility(visibility);
        llMyVideoRecorderControllerBottomMenu.setVisibility(View.GONE);
        ivMyVideoRecorderControllerProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAutoFocusStart() {
        Log.i(TAG,
                "auto focus start");
    }

    @Override
    public void onAutoFocusStop() {
        Log.i(TAG,
                "auto focus stop");
    }


    @Override
    public void onManualFocusStart(boolean result) {
        // Applies the margins from the last tap; the cast means the indicator's parent must be a
        // FrameLayout.
        if (result) {
            Log.i(TAG,
                    "manual focus begin success");

            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) focusIndicator.getLayoutParams();
            layout.leftMargin = focusIndicatorX;
            layout.topMargin = focusIndicatorY;
            focusIndicator.setLayoutParams(layout);


            focusIndicator.focus();
        } else {
            // Focusing could not start, so the indicator is reset instead of moved.
            focusIndicator.focusCancel();
            Log.i(TAG,
                    "manual focus not supported");
        }
    }

    @Override
    public void onManualFocusStop(boolean result) {
        Log.i(TAG, "manual focus end result: " + result);
        // Shows the success or failure state on the indicator that onManualFocusStart placed.
        if (result) {
            focusIndicator.focusSuccess();
        } else {
            focusIndicator.focusFail();
        }
    }

    @Override
    public void onManualFocusCancel() {
        Log.i(TAG,
                "manual focus canceled");
        focusIndicator.focusCancel();
    }

    /**
     * Polls the recorded duration every 500 ms to update the done button and the draft duration limit.
     */
    public void createTickButtonAlphaAndDraftTotalDurationObserver() {


        // Observable.interval emits on a background scheduler; observeOn moves each tick to the
        // main thread because the checks change views. It keeps running until intervalSubscribe is
        // disposed.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        intervalSubscribe = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        // While recording, the live length is the stored total plus time since the
                        // section began, for example 5500 ms stored plus 1200 ms gives 6700. When
                        // idle only the stored total counts.
                        if (sectionbegan) {
                            long currentTs = System.currentTimeMillis();
                            long currentSectionDuration = currentTs - sectionbeginTSMs;
                            long durationTotal = totalDurationMS + currentSectionDuration;

                            checkDoneButtonAlpha(durationTotal);

                            // Only restored drafts are checked here; in other sessions the limit
                            // is handled through onRecordCompleted.
                            if (isDraft) {
                                checkDraftRecordMax(durationTotal);
                            }


                        } else {
                            checkDoneButtonAlpha(totalDurationMS);

                            if (isDraft) {
                                checkDraftRecordMax(totalDurationMS);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Acts only while a section is running. The >= comparison means reaching the limit exactly
     * also stops: with a 60 s limit, a total of 60000 ms stops recording.
     */
    private void checkDraftRecordMax(long durationTotal) {
        if (durationTotal >= VideoRecorderSetting.INSTANCE.getRECORDING_LIMIT_SECOND() * 1000 && sectionbegan) {
            ToastUtils.showShort("已达到录制总时长");
            isRecordMax = true;
            //即将录满, 自动停止
            stopRecord();
        }

    }

    /**
     * The comparison is strict: with a 3 s minimum, 3000 ms keeps the tick dimmed and unclickable,
     * and 3001 ms enables it.
     */
    private void checkDoneButtonAlpha(long durationTotal) {
        if (durationTotal > VideoRecorderSetting.INSTANCE.getRECORDING_MIN_SECOND() * 1000) {
            ivMyVideoRecorderControllerTick.setImageAlpha(255);
            ivMyVideoRecorderControllerTick.setClickable(true);
        } else {
            ivMyVideoRecorderControllerTick.setImageAlpha(128);
            ivMyVideoRecorderControllerTick.setClickable(false);
        }
    }

    //视频录制结束(点击右下角“√”)
    public void videoRecordingSuccess() {
        // Shows a non-cancelable loading dialog that the observer dismisses when merging succeeds
        // or fails.
        if (ActivityUtils.findActivity(context).getFragmentManager() != null) {
            recorderLoadingDialog.setCancelable(false);
            recorderLoadingDialog.show(ActivityUtils.findActivity(context).getFragmentManager(), "recorder");
        }


        // Shared by both merge paths: onNext keeps the merged path, onError closes the dialog and
        // shows the error text or a generic message, and onComplete pauses the recorder and opens
        // the edit screen with that path.
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String concetPath) {
                concetFilePath = concetPath;
                LogUtils.d(TAG, "拼接后的视频地址为" + concetFilePath);
            }

            @Override
            public void onError(Throwable e) {
                recorderLoadingDialog.dismiss();
                if (e != null) {
                    ToastUtils.showShort(e.getLocalizedMessage());
                } else {
                    ToastUtils.showShort("视频合并出错");
                }

            }

            @Override
            public void onComplete() {
                Intent aintent = new Intent(context, VideoRecorderEditActivity.class);
                // The Intent is started from a plain Context reference, which is why it carries
                // FLAG_ACTIVITY_NEW_TASK.
                aintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                aintent.putExtra("videoPath", concetFilePath);
                aintent.putExtra("isVideoRecorder", true);
                videoRecorder.pause();
                recorderLoadingDialog.dismiss();
                context.startActivity(aintent);
                ActivityUtils.findActivity(context).overridePendingTransition(R.anim.anim_slide_in_right2left, R.anim.anim_nothing);
            }
        };

        // Restored drafts go through the standalone composer; sessions recorded here use the
        // recorder's concatenation.
        if (isDraft) {
            composedVideo(observer);
        } else {
            composedSection(observer);
        }


    }

    /**
     * More than one section is joined with the recorder's concatSections; a single section is
     * copied to a new file in the storage directory named by the current epoch milliseconds. It
     * runs on the IO scheduler and reports on the main thread.
     */
    private void composedSection(Observer<String> observer) {
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if (sectionPathList.size() > 1) {
                    videoRecorder.concatSections(new PLVideoSaveListener() {
                        @Override
                        public void onSaveVideoSuccess(String path) {
                            e.onNext(path);
                            e.onComplete();
                        }

                        @Override
                        public void onSaveVideoFailed(int errorCode) {
                            e.onError(null);
                        }

                        @Override
                        public void onSaveVideoCanceled() {

                        }

                        @Override
                        public void onProgressUpdate(float percentage) {

                        }
                    });
                } else {
                    String composedVideoPath = VideoRecorderSetting.INSTANCE.getSHORT_VIDEO_STORAGE_DIR() + System.currentTimeMillis() + ".mp4";
                    boolean success = FileUtils.copyFile(sectionPathList.get(0), composedVideoPath);
                    if (success) {
                        e.onNext(composedVideoPath);
                        e.onComplete();
                    } else {
                        e.onError(null);
                    }
                }


            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * More than one section is merged by a new PLShortVideoComposer into the fixed
     * COMPOSED_FILE_PATH with the configured encode settings; a single section's own path is
     * passed on as is, without copying.
     */
    private void composedVideo(Observer<String> observer) {
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if (sectionPathList.size() > 1) {
                    PLShortVideoComposer composer = new PLShortVideoComposer(context);
                    composer.composeVideos(sectionPathList, VideoRecorderSetting.INSTANCE.getCOMPOSED_FILE_PATH(), VideoRecorderSetting.INSTANCE.getVideoEncodeSetting(), new PLVideoSaveListener() {

                        @Override
                        public void onSaveVideoSuccess(String path) {
                            e.onNext(path);
                            e.onComplete();
                        }

                        @Override
                        public void onSaveVideoFailed(int errorCode) {
                            e.onError(null);
                        }

                        @Override
                        public void onSaveVideoCanceled() {

                        }

                        @Override
                        public void onProgressUpdate(float percentage) {

                        }
                    });
                } else {
                    e.onNext(sectionPathList.get(0));
                    e.onComplete();
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Written by the merge observer's onNext and read by its onComplete, both on the main thread.
     */
    String concetFilePath;

    /**
     * With no sections the Activity finishes at once; otherwise a dialog asks first, and
     * abandoning deletes every section file and clears the whole draft before finishing.
     */
    public void exitActivity() {
        if (sectionPathList.size() == 0) {
            ((Activity) context).finish();
        } else {
            new AlertDialog.Builder(context).setMessage("确定要放弃这段视频吗？")
                    .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deleteFile(sectionPathList.toArray(new String[sectionPathList.size()]));
                            RecorderDraft.getInstance(context.getApplicationContext()).removeAll(true);
                            ((Activity) context).finish();
                        }
                    }).setNegativeButton("取消", null).show();
        }

    }

    /**
     * Set when the tick stops a running section; onSectionIncreased clears it and starts the merge
     * 300 ms later.
     */
    boolean isDone = false;

    /**
     * Each path is deleted on the IO scheduler, and a failure is caught per path, so the remaining
     * files are still tried. The method returns before any deletion finishes.
     */
    public void deleteFile(final String[] filepaths) {
        Observable.fromArray(filepaths).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String path) {
                        try {
                            FileUtils.deleteFile(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public boolean isSectionbegan() {
        return sectionbegan;
    }

    public void setSectionbegan(boolean sectionbegan) {
        // Changing the flag from outside changes how the radio button, tick button and
        // onSectionIncreased treat the current section.
        this.sectionbegan = sectionbegan;
    }

    public boolean isBeginCount() {
        return isBeginCount;
    }

    /**
     * Setting it to false before the countdown ends makes onFinish skip starting the section.
     */
    public void setBeginCount(boolean beginCount) {
        isBeginCount = beginCount;
    }

    /**
     * 0 means no deletion is pending; 1 means the first backspace tap has highlighted the last
     * section and the next tap deletes it.
     */
    int confirmDelete = 0;
}
