/*
 * Wraps an ExoPlayer 2 SimpleExoPlayer inside a FrameLayout that inflates its own player view.
 * Each constructor stores the context and runs initView, which inflates the layout, finds the
 * SimpleExoPlayerView and then calls initPlayer. initPlayer creates the player, attaches it to
 * that view and builds the data source and extractor factories. Callers then pass a URL to setup,
 * which builds an extractor-based media source from those factories, prepares the player and
 * starts playback once it is ready. Calling release frees the player.
 */
package com.miridor.videoplayer.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.miridor.video.R;
import com.pili.pldroid.player.common.Util;

public class ExoDemoPlayer extends FrameLayout {
    SimpleExoPlayer mExoplayer;
    /**
     * Shared by every media source that setup builds; it is created together with
     * extractorsFactory at the end of initPlayer.
     */
    DataSource.Factory datasourceFactory;
    ExtractorsFactory extractorsFactory;
    Context mContext;
    SimpleExoPlayerView mSimpleExoPlayerView;
    ExoDemoController mExoDemoController;

    public ExoDemoPlayer(Context context) {
        super(context, null);
        this.mContext = context;
        initView();
    }

    public ExoDemoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.mContext = context;
        initView();
    }

    public ExoDemoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * 加载布局并初始化播放器
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_exo_demo_player, this);
        // This lookup must run before initPlayer, which attaches the new player to the view found
        // here.
        this.mSimpleExoPlayerView = findViewById(R.id.exo_demo_player_view);
        initPlayer();
    }

    private void initPlayer() {
        /**
         * 初始化SimpleExoplayer
         */
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The bandwidth meter feeds adaptive track selection, which chooses among tracks by
        // measured throughput; DefaultTrackSelector uses that factory when assigning tracks to
        // renderers.
        TrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();

        DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(mContext);
        mExoplayer = ExoPlayerFactory.newSimpleInstance(mContext, defaultRenderersFactory, trackSelector, loadControl);
        // From here on the view shows this player's video and drives its controls.
        mSimpleExoPlayerView.setPlayer(mExoplayer);

        /**
         * 初始化DataSourceFactory和ExtractorFactory
         */
        datasourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "ExampleApp"), null);
        // The data source factory above tags requests with the user agent from Util.getUserAgent
        // and has no transfer listener. The extractors factory lets each media source detect the
        // container format from the stream itself.
        extractorsFactory = new DefaultExtractorsFactory();
    }

    /**
     * 建立mediasource
     */
    public void setup(String url) {
        Uri uri = Uri.parse(url);
        // The two nulls are the event handler and its listener, so load errors from this source
        // are not reported to any callback here.
        MediaSource mediaSource = new ExtractorMediaSource(uri, datasourceFactory, extractorsFactory, null, null);
        mExoplayer.prepare(mediaSource);
        // Each call to setup adds one more listener, and every callback in it is empty, so no
        // state change or error triggers any action.
        mExoplayer.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });
        // Playback begins on its own once the player has buffered enough, so callers need no
        // separate start call.
        mExoplayer.setPlayWhenReady(true);
    }

    /**
     * 释放播放器
     */
    public void release() {
        // A released ExoPlayer cannot be prepared again, so setup must not be called on this view
        // after release.
        mExoplayer.release();
    }
}
