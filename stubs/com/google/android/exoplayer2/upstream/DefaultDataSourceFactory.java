// Stand-in for ExoPlayer 2's old API (ExoPlayerFactory, ExtractorMediaSource, SimpleExoPlayerView ...: not served at
// a matching version; the served 2.14/2.19 dropped these classes). A plain player with no decoder: reads media bytes.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent, Object listener) {
    }
}
