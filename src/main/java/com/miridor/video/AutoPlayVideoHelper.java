/*
 * Watches a RecyclerView's visible item range and, once scrolling settles, starts or pauses the
 * video in the first child whose player view is fully on screen. The scroll listener must feed
 * onScroll with the first and last visible positions so that visibleCount is current. When the
 * list reaches the idle state, onScrollStateChanged calls playVideo. playVideo looks up the player
 * in each child by the id given to the constructor. It plays only on Wi-Fi and pauses a running
 * video otherwise.
 */
package com.miridor.video;

import android.graphics.Rect;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.azeroth.utils.NetworkUtils;

public class AutoPlayVideoHelper {

    private int firstVisible = 0;
    private int lastVisible = 0;
    private int visibleCount = 0;

    private int playId;

    public AutoPlayVideoHelper(int playId) {
        this.playId = playId;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(recyclerView);
        }
    }

    public void onScroll(int firstVisibleItem, int lastVisibleItem) {
        if (firstVisible == firstVisibleItem && lastVisible == lastVisibleItem) {
            return;
        }
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        // Holds the difference, not the count: for visible items 3..6 it is 3, and the loop in
        // playVideo then checks children 0..3.
        visibleCount = lastVisibleItem - firstVisibleItem;
        Log.d("AutoPlay", firstVisible + " - " + lastVisible + " - " + visibleCount);
    }

    public void playVideo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The indices are layout children, not adapter positions, and the inclusive bound covers
        // visibleCount + 1 children.
        for (int i = 0; i <= visibleCount; i++) {
            if (layoutManager.getChildAt(i) == null
                || layoutManager.getChildAt(i).findViewById(playId) == null) {
                continue;
            }
            ItemVideoPlayer rv = layoutManager.getChildAt(i).findViewById(playId);
            Rect rect = new Rect();
            rv.getLocalVisibleRect(rect);
            // The view counts as fully visible only when its visible rect is as tall as the view:
            // with height 400, a rect of 0..400 passes, 0..250 does not.
            int height = rv.getHeight();
            // only the first fully visible player is handled
            if (rect.bottom > 0 && (rect.bottom - rect.top) == height) {
                // Off Wi-Fi, a playing video is paused through the controller's toggle, and the
                // method returns without looking at later children.
                if (!NetworkUtils.isWifiConnected()) {
                    if (rv.getVideoTextureView().isPlaying()) {
                        rv.getVideoPlayerController().doPauseResume();
                    }
                    return;
                }
                // On Wi-Fi, a stopped video is toggled on and resumed, and any exception is
                // printed and swallowed.
                if (!rv.getVideoTextureView().isPlaying()) {
                    try {
                        rv.getVideoPlayerController().doPauseResume();
                        rv.resume();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                return;
            }
        }
    }
}
