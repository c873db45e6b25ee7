/*
 * Plays one video URL passed in the launch intent and, when a feed item comes with it, shows
 * reply, like and share buttons for that item. onCreate finds the views, configures the player,
 * reads the intent extras and attaches listeners in that order, then registers with the event bus.
 * The player starts and pauses with the activity's resume and pause and is stopped on destroy,
 * when the bus registration is also dropped. Share results arrive as sticky events, are logged
 * against the feed item and then removed.
 */
package com.miridor.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obdelia.azeroth.utils.Tinter;
import com.obdelia.azeroth.widget.badgeview.QBadgeView;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.feed.FeedHelper;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.share.event.ShareEvent;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoPlayerActivity extends AppCompatActivity {

    private PLVideoTextureView mVideoPlayer;
    private PNMediaController mMediaController;
    private ImageButton mBtnReply;
    private ImageButton mBtnLike;
    private ImageButton mBtnShare;
    private FeedBean mFeedBean;
    /**
     * The player shows this while buffering; findView sets it as the player's indicator.
     */
    private ProgressBar mLodingView;

    private String mVideoPath;
    /**
     * Start position read from the "seekTo" extra; it is cleared to 0 once applied.
     */
    private long mSeekTo;
    private final String testUrl = "http://video.example/activity/迪士尼.mp4";

    public VideoPlayerActivity() {

    }

    /**
     * Only a "url" extra is sent, so there is no feed item and the reply, like and share buttons
     * stay invisible, and since seekTo defaults to 0 playback starts at the beginning.
     */
    public static void previewVideo(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(com.obdelia.chat.R.anim.hold, com.obdelia.chat.R.anim.fade_in);
        Tinter.enableIfSupport(this);
        this.setContentView(com.miridor.android.R.layout.layout_videoplayer);

        // The order matters: each later step uses the views found here, and getData sets the path
        // on a player that initView has already configured.
        findView();
        initView();
        getData();
        setListener();
        // The check keeps the same subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void findView() {
        mVideoPlayer = findViewById(com.miridor.android.R.id.video_view);
        mMediaController = findViewById(R.id.media_controller);
        mBtnReply = findViewById(com.miridor.android.R.id.btn_reply);
        mBtnLike = findViewById(com.miridor.android.R.id.btn_like);
        mBtnShare = findViewById(com.miridor.android.R.id.btn_share);
        mLodingView = findViewById(R.id.loading_view);
        mVideoPlayer.setBufferingIndicator(mLodingView);
    }

    public void initView() {

        // Following the sensor lets the video rotate between portrait and landscape with the
        // device.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        AVOptions options = new AVOptions();
        options.setInteger("timeout", 5 * 1000);
        options.setInteger("mediacodec", 2);
        options.setInteger("accurate-seek", 1);
        options.setInteger("prefer-format", 2);

        mVideoPlayer.setAVOptions(options);
        mVideoPlayer.setLooping(false);
        mVideoPlayer.setMediaController(mMediaController);

    }

    public void getData() {
        mVideoPath = getIntent().getStringExtra("url");
        // With no path nothing can play, so the screen closes, and the return skips the seek, feed
        // and menu setup below.
        if(TextUtils.isEmpty(mVideoPath)) {
            Toast.makeText(this, "未找到视频", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            try {
                // The address is rebuilt from scheme, authority and path only, so any query string
                // or fragment is dropped, and Uri.Builder.path percent-encodes the path, for
                // example its non-ASCII characters. If the text does not parse as a URL, it is
                // played unchanged.
                URL url = new URL(mVideoPath);
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.scheme(url.getProtocol());
                uriBuilder.encodedAuthority(url.getAuthority());
                uriBuilder.path(url.getPath());
                mVideoPath = uriBuilder.build().toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        mSeekTo = getIntent().getLongExtra("seekTo", 0);
        mFeedBean = (FeedBean) getIntent().getSerializableExtra("feed");
        mVideoPlayer.setVideoPath(mVideoPath);
        // Positions of one second or less are ignored: a seekTo of 800 plays from the start, while
        // 5000 seeks to 5000. Zeroing the field means the seek is applied only once.
        if (mSeekTo > 1000) {
            mVideoPlayer.seekTo(mSeekTo);
            mSeekTo = 0;
        }
        updateFeedMenu();
        // The like state and reply count come from the addition content when one is attached, and
        // otherwise from the main content.
        if(mFeedBean != null && mFeedBean.getContent() != null) {
            FeedContentBean contentBean = mFeedBean.getContent();
            if(mFeedBean.getContent().getAddition() != null) {
                contentBean = mFeedBean.getContent().getAddition();
            }
            mBtnLike.setSelected(contentBean.isLiked());
            // The badge appears only for a positive count, so a count of 0 leaves the reply button
            // plain.
            if(contentBean.getReplyCount() > 0) { //评论数不为0
                QBadgeView badgeView = new QBadgeView(this);
                badgeView
                        .bindTarget(mBtnReply)
                        .setBadgeTextSize(9, true)
                        .setBadgeGravity(Gravity.END | Gravity.BOTTOM)
                        .setGravityOffset(2, 5, true)
                        .setBadgeNumber(contentBean.getReplyCount());
            }
        }
    }

    public void setListener() {
        mBtnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedHelper.onItemClick(v.getContext(), mFeedBean, true);
                PNViewEventRecorder.onClick("评论", VideoPlayerActivity.class);
            }
        });
        mBtnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedHelper.toggleLike(mFeedBean, mBtnLike);
                PNViewEventRecorder.onClick("点赞", VideoPlayerActivity.class);
            }
        });
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mFeedBean != null) {
                    // The controller is hidden first and the share UI opens 350 ms later, so the
                    // controller is gone before the share screen appears. A tap with no feed item
                    // does nothing.
                    mMediaController.hide();
                    mMediaController.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FeedHelper.share(VideoPlayerActivity.this, mFeedBean);
                        }
                    }, 350);
                    PNViewEventRecorder.onClick("分享", VideoPlayerActivity.class);
                }

            }
        });

        // Once playback ends, the controller refreshes its progress display.
        mVideoPlayer.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                mMediaController.refreshProgress();
            }
        });
    }

    /**
     * Being sticky, a share event posted while this screen was not registered is still delivered
     * when it registers. The event is removed after logging so it is not delivered again, but it
     * stays in place when there is no feed item or no content.
     */
    @Subscribe(sticky = true)
    public void shareEvent(ShareEvent event) {
        if (mFeedBean == null || mFeedBean.getContent() == null) {
            return;
        }
        int channel = event.getChannel();
        int contentType = mFeedBean.getType();
        int contentId = mFeedBean.getContent().getId();
        // For banner items the log uses the inner content's type and the addition's id, not the
        // feed's own type and content id.
        if(contentType == FeedType.BANNER.getValue() && mFeedBean.getContent() != null) {
            contentType = mFeedBean.getContent().getType();
            contentId = mFeedBean.getContent().getAddition().getId();
        }
        FeedHelper.sendShareLog(contentType, contentId, channel);
        EventBus.getDefault().removeStickyEvent(ShareEvent.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // The exit animation is set right after super.finish so that the closing transition uses
        // the fade-out.
        super.finish();
        overridePendingTransition(com.obdelia.chat.R.anim.hold, com.obdelia.chat.R.anim.fade_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback stops for good here, and unregistering keeps the bus from delivering events to
        // a destroyed activity.
        mVideoPlayer.stopPlayback();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the buttons' space in the layout when there is no feed
     * item, and the menu is logged only when it is shown.
     */
    private void updateFeedMenu() {
        if(mFeedBean != null) {
            mBtnReply.setVisibility(View.VISIBLE);
            mBtnLike.setVisibility(View.VISIBLE);
            mBtnShare.setVisibility(View.VISIBLE);
            PNViewEventRecorder.onLog("展示", "菜单", VideoPlayerActivity.class);
        } else {
            mBtnReply.setVisibility(View.INVISIBLE);
            mBtnLike.setVisibility(View.INVISIBLE);
            mBtnShare.setVisibility(View.INVISIBLE);
        }
    }
}
