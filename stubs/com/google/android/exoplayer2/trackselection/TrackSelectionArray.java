// Stand-in for ExoPlayer 2's old API (ExoPlayerFactory, ExtractorMediaSource, SimpleExoPlayerView ...: not served at
// a matching version; the served 2.14/2.19 dropped these classes). A plain player with no decoder: chosen tracks.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
