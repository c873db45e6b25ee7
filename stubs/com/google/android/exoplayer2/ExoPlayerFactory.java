// Stand-in for ExoPlayer 2's old API (ExoPlayerFactory, ExtractorMediaSource, SimpleExoPlayerView ...: not served at
// a matching version; the served 2.14/2.19 dropped these classes). A plain player with no decoder: makes the stand-in player.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultRenderersFactory renderersFactory,
                                                    TrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}
