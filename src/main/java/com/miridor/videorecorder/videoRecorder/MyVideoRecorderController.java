/*
 * Overlay of recording controls that drives MyVideoRecorder and keeps its own record of section
 * durations. The record button switches between starting a section, after an optional 3-second
 * countdown, and ending it. Each ended section pushes the running total duration onto a stack and
 * adds a break point to the SectionProgressBar. Backspace deletes the last section in the recorder
 * and, only on success, pops the stack and removes the last break point, so the recorder, the
 * stack and the bar stay in step. setMyVideoRecorder must be called before any button is clicked.
 */
package com.miridor.videorecorder.videoRecorder;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.videorecorder.R;
import com.miridor.recorder.TotalRecordSettings;
import com.miridor.recorder.view.SectionProgressBar;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.util.Stack;

public class MyVideoRecorderController extends FrameLayout {
    private final String TAG = "MyVideoRecorderC";
    private Activity context;

    //Model
    private Stack<Long> durationRecordStack = new Stack<>();
    private double mRecordSpeed;

    //Data
    private int timer = 0;
    /**
     * True from the moment the record button begins a section until it ends it; only
     * changeRadioButton changes it.
     */
    private boolean sectionbegan;
    /**
     * Wall-clock milliseconds at which the current section began, used to measure its length when
     * it ends.
     */
    private long setctionbeginTSMs;
    /**
     * Tracks which beauty setting was applied last; because it starts true, the first click turns
     * beauty off.
     */
    private boolean isBeauty = true;

    //Components
    private ImageView ivMyVideoRecorderControllerRadioButton;
    private ImageView ivMyVideoRecorderControllerClose;
    private SectionProgressBar ivMyVideoRecorderControllerProgressBar;
    private ImageView ivMyVideoRecorderControllerSwitchCamera;
    private ImageView ivMyVideoRecorderControllerBackspace;
    private ImageView ivMyVideoRecorderControllerTick;
    private ImageView ivMyVideoRecorderControllerBeauty;
    private ImageView ivMyVideoRecorderControllerTimer;
    private TextView tvMyVideoRecorderControllerAlbum;
    private LinearLayout llMyVideoRecorderControllerBottomMenu;
    private MyVideoRecorder myVideoRecorder;

    public MyVideoRecorderController(Activity context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // Attached to this view, so the findViewById calls below search inside the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.my_video_recorder_controller, this, true);

        ivMyVideoRecorderControllerRadioButton =(ImageView) findViewById(R.id.iv_my_video_recorder_controller_radio_button);
        ivMyVideoRecorderControllerClose = (ImageView) findViewById(R.id.iv_my_video_recorder_controller_close);
        ivMyVideoRecorderControllerSwitchCamera = (ImageView) findViewById(R.id.iv_my_video_recorder_controller_switch_camera);
        ivMyVideoRecorderControllerBeauty = (ImageView) findViewById(R.id.iv_my_video_recorder_controller_beauty);
        ivMyVideoRecorderControllerTimer = (ImageView) findViewById(R.id.iv_my_video_recorder_controller_timer);
        ivMyVideoRecorderControllerTick = (ImageView) findViewById(R.id.iv_my_video_recorder_controller_tick);
        ivMyVideoRecorderControllerBackspace = (ImageView) findViewById(R.id.iv_my_video_recorder_controller_backspace);
        ivMyVideoRecorderControllerProgressBar = (SectionProgressBar) findViewById(R.id.iv_my_video_recorder_controller_progressbar);
        tvMyVideoRecorderControllerAlbum = (TextView) findViewById(R.id.tv_my_video_recorder_controller_album);
        llMyVideoRecorderControllerBottomMenu = (LinearLayout) findViewById(R.id.ll_my_video_recorder_controller_bottom_menu);
        mRecordSpeed = TotalRecordSettings.RECORD_SPEED_ARRAY[2];

        setListener();
    }

    private void setListener() {
        ivMyVideoRecorderControllerRadioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                changeRadioButton();
            }
        });

        ivMyVideoRecorderControllerBackspace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "click");
                if (myVideoRecorder.deleteLastSection()) {
                    Log.d(TAG, "success delete");
                    ivMyVideoRecorderControllerProgressBar.removeLastBreakPoint();
                    // The stack holds one entry per ended section, so this drops the total that
                    // included the deleted section; the new top is the total of the remaining
                    // sections.
                    durationRecordStack.pop();
                    // With no sections left there is nothing to delete or save, so backspace and
                    // tick are hidden and the bottom menu, hidden by changeButtonUI, is shown
                    // again.
                    if(durationRecordStack.size() == 0){
                        ivMyVideoRecorderControllerBackspace.setVisibility(INVISIBLE);
                        ivMyVideoRecorderControllerTick.setVisibility(INVISIBLE);
                        llMyVideoRecorderControllerBottomMenu.setVisibility(VISIBLE);
                    }
                } else {
                    Log.d(TAG, "error delete");
                }
            }
        });
        ivMyVideoRecorderControllerTick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save result is only logged, and progress updates are ignored.
                myVideoRecorder.concatSections(new PLVideoSaveListener() {
                    @Override
                    public void onSaveVideoSuccess(String videoPath) {
                        Log.d(TAG,"file save success");
                    }

                    @Override
                    public void onSaveVideoFailed(int errorCode) {
                        Log.d(TAG,"file save fail!!!!");
                    }

                    @Override
                    public void onSaveVideoCanceled() {
                        Log.d(TAG,"file save cancel");
                    }

                    @Override
                    public void onProgressUpdate(float percentage) {

                    }
                });
            }
        });

        ivMyVideoRecorderControllerSwitchCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                myVideoRecorder.switchCamera();
            }
        });

        ivMyVideoRecorderControllerBeauty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches between all-zero beauty values and the values 1.0, 0.5, 0.5, and flips
                // the flag to match.
                if(isBeauty){
                    myVideoRecorder.updateFaceBeautySetting(new PLFaceBeautySetting(0.0f,0.0f,0.0f));
                    isBeauty = false;
                }else{
                    myVideoRecorder.updateFaceBeautySetting(new PLFaceBeautySetting(1.0f,0.5f,0.5f));
                    isBeauty = true;
                }
            }
        });

        ivMyVideoRecorderControllerTimer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the start delay between none and 3000 ms, which changeRadioButton reads
                // on the next start.
                timer = (timer == 0) ? 3000 : 0;
                Log.d(TAG,"timer = "+ timer);
            }
        });

        tvMyVideoRecorderControllerAlbum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    public void setMyVideoRecorder(MyVideoRecorder myVideoRecorder) {
        this.myVideoRecorder = myVideoRecorder;
    }

    /**
     * changeButtonUI receives the value of sectionbegan before it flips: true when a section is
     * ending, which shows the controls again, and false when one is starting, which hides them.
     */
    private void changeRadioButton(){
        if(sectionbegan){
            changeButtonUI(sectionbegan);
            sectionbegan = false;
            // Stores the running total, not the section's own length. For example, a previous top
            // of 4000 and a section lasting 2500 ms push 6500. With an empty stack, only the
            // section length is pushed.
            long duration = System.currentTimeMillis() - setctionbeginTSMs + (durationRecordStack.isEmpty() ? 0 : durationRecordStack.peek());
            durationRecordStack.push(duration);
            // The bar receives the same running total, so each break point marks where a section
            // ends along the whole recording.
            ivMyVideoRecorderControllerProgressBar.addBreakPointTime(duration);
            ivMyVideoRecorderControllerProgressBar.setCurrentState(SectionProgressBar.State.PAUSE);
            myVideoRecorder.endSection();
        }else{
            if(timer!=0){
                // Disabled for the countdown, so a second click cannot start another timer or
                // begin a section twice.
                ivMyVideoRecorderControllerRadioButton.setClickable(false);
                // With 3000 ms and a 1000 ms interval, ticks come about once a second and onFinish
                // follows after 3000 ms. onFinish then runs the same steps as the branch with no
                // delay.
                new CountDownTimer(timer, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.d(TAG,"seconds remaining: " + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        ivMyVideoRecorderControllerRadioButton.setClickable(true);
                        // sectionbegan is still false here, so the controls are hidden while
                        // recording, just as in the branch with no delay.
                        changeButtonUI(sectionbegan);
                        sectionbegan = true;
                        setctionbeginTSMs = System.currentTimeMillis();
                        ivMyVideoRecorderControllerProgressBar.setCurrentState(SectionProgressBar.State.START);
                        myVideoRecorder.beginSection();
                    }
                }.start();
            }else{
                changeButtonUI(sectionbegan);
                sectionbegan = true;
                setctionbeginTSMs = System.currentTimeMillis();
                ivMyVideoRecorderControllerProgressBar.setCurrentState(SectionProgressBar.State.START);
                myVideoRecorder.beginSection();
            }
        }
    }

    /**
     * start is the state before the toggle: false means a section is starting, which shows the
     * pause icon and hides the controls; true means it ended, which shows the start icon and the
     * controls.
     */
    private void changeButtonUI(boolean start){
        int visibility = View.VISIBLE;
        if(!start){
            visibility = INVISIBLE;
            ivMyVideoRecorderControllerRadioButton.setImageResource(R.drawable.ic_recorder_radio_button_pause_80dp);
        }else{
            visibility = View.VISIBLE;
            ivMyVideoRecorderControllerRadioButton.setImageResource(R.drawable.ic_recorder_radio_button_start_80dp);
        }
        ivMyVideoRecorderControllerBackspace.setVisibility(visibility);
        ivMyVideoRecorderControllerTick.setVisibility(visibility);
        ivMyVideoRecorderControllerSwitchCamera.setVisibility(visibility);
        ivMyVideoRecorderControllerBeauty.setVisibility(visibility);
        ivMyVideoRecorderControllerTimer.setVisibility(visibility);
        ivMyVideoRecorderControllerClose.setVisibility(visibility);
        // Hidden in both cases, so after the first section only the backspace handler, once every
        // section is deleted, brings the bottom menu back.
        llMyVideoRecorderControllerBottomMenu.setVisibility(GONE);
    }
}
