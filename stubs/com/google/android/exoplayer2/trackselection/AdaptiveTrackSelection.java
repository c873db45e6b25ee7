// Stand-in for ExoPlayer 2's old API (ExoPlayerFactory, ExtractorMediaSource, SimpleExoPlayerView ...: not served at
// a matching version; the served 2.14/2.19 dropped these classes). A plain player with no decoder: track choice by bandwidth.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection implements TrackSelection {
    public static final class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
