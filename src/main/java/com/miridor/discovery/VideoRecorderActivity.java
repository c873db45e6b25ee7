/*
 * Hosts a full-screen, portrait-only video recorder with a black status bar. Window features are
 * set up before the base onCreate and before the layout is set. The recorder view from the layout
 * is then set up and, if asked by the launching intent, opens the gallery, while a topic name from
 * the scheme is broadcast for later subscribers. Pause, resume and destroy are forwarded to the
 * recorder, and back presses go to its controller's exit routine. Permission results are passed to
 * a PermissionHandler bound to this activity.
 */
package com.miridor.discovery;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.obdelia.azeroth.permission.PermissionHandler;
import com.miridor.events.TopicEvent;
import com.miridor.lib.R;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.PNBaseActivity;
import com.miridor.recorder.VideoRecorder;

import org.greenrobot.eventbus.EventBus;

public class VideoRecorderActivity extends PNBaseActivity implements IViewInit {

    public static final String TAG = "VRActivity";
    VideoRecorder videoRecorder;

    private PermissionHandler permissionHandler = new PermissionHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 全屏并设置状态栏颜色
        Window window = getWindow();
        // requestFeature must run before any content is added, which is why this setup comes
        // before setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // Clearing the translucent flag and enabling system bar backgrounds is required for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.black));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(com.miridor.android.R.layout.activity_video_recorder);
        // The steps run in a fixed order: findView must assign videoRecorder before getData calls
        // setUp, and initView relies on that setup when it opens the gallery.
        checkPermission();
        // findView reassigns this field with the recorder view from the layout, and that view
        // instance is what the later steps and lifecycle methods use.
        videoRecorder = new VideoRecorder(this);
        findView();
        getData();
        initView();
        setListener();

    }

    private void checkPermission() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The PermissionHandler was created with this activity, so results must be forwarded here
        // for its requests to complete.
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }

    @Override
    public void findView() {
        videoRecorder = findViewById(com.miridor.android.R.id.view_fullscreen_recorder);
    }

    @Override
    public void getData() {
        videoRecorder.setUp();
    }

    @Override
    public void initView() {
        int jumpToGallery = getIntent().getIntExtra("jumpToGallery", 0);
        // Only an intent extra equal to 1 opens the gallery; a missing extra defaults to 0.
        if (jumpToGallery == 1) {
            videoRecorder.getVideoRecorderController().openGallery();
        }

        // 从scheme拿到话题
        String topicName = getValueFromScheme("topicName");
        if (!TextUtils.isEmpty(topicName)) {
            // Posted as sticky so a subscriber that registers after this point still receives the
            // topic.
            EventBus.getDefault().postSticky(new TopicEvent(topicName));
        }
    }

    @Override
    public void setListener() {
    }

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, VideoRecorderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onPause() {
        // The null checks guard the lifecycle calls in case the recorder view was never assigned.
        if (videoRecorder != null) {
            videoRecorder.pause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        if (videoRecorder != null) {
            videoRecorder.resume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (videoRecorder != null) {
            videoRecorder.destroy(false);
            // The controller's interval subscription is disposed only if it exists and is still
            // live, so it does not keep firing after the activity is gone.
            if (videoRecorder.getVideoRecorderController() != null && videoRecorder.getVideoRecorderController().intervalSubscribe != null && !videoRecorder.getVideoRecorderController().intervalSubscribe.isDisposed()) {
                videoRecorder.getVideoRecorderController().intervalSubscribe.dispose();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            if(videoRecorder != null){
                // Back is handled by the recorder controller instead of finishing directly; the
                // default back behavior runs only without a recorder or when that call throws.
                videoRecorder.getVideoRecorderController().exitActivity();
            }else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }

    }

}
