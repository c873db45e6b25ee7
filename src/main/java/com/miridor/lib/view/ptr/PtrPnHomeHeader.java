/*
 * A refresh header that switches between two Lottie animations as the frame's refresh state
 * changes. The prepare animation is scrubbed by pull distance in onUIPositionChange. The loading
 * animation plays once a refresh begins. Both reset and complete go through resetView, which
 * rewinds the prepare animation, stops both animations and hides both views, so each pull starts
 * from progress zero.
 */
package com.miridor.lib.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.miridor.lib.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrPnHomeHeader extends FrameLayout implements PtrUIHandler {
    private LottieAnimationView mPrepareView;
    private LottieAnimationView mLoadingView;

    public PtrPnHomeHeader(Context context) {
        super(context);
        initViews(null);
    }

    public PtrPnHomeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public PtrPnHomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    /**
     * Inflates straight into this FrameLayout, so the returned view is this header and both
     * animations are found as its children. The attrs argument is not read.
     */
    protected void initViews(AttributeSet attrs) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.ptr_pn_header, this);
        mPrepareView = header.findViewById(R.id.ptr_iv_prepare);
        mLoadingView = header.findViewById(R.id.ptr_iv_loading);
    }

    /**
     * Progress goes to 0 before the cancel, so the next pull scrubs from the start. GONE, unlike
     * the INVISIBLE used elsewhere, frees the views' space.
     */
    private void resetView() {
        mPrepareView.setProgress(0);
        mPrepareView.cancelAnimation();
        mLoadingView.cancelAnimation();
        mLoadingView.setVisibility(GONE);
        mPrepareView.setVisibility(GONE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // INVISIBLE keeps the loading view's space, so showing it later does not shift the layout.
        mLoadingView.setVisibility(INVISIBLE);
        mPrepareView.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The prepare view is hidden but keeps its last progress until reset.
        mLoadingView.playAnimation();
        mLoadingView.setVisibility(VISIBLE);
        mPrepareView.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Progress is tracked only while pulling (prepare) and while finishing (complete). During
        // a refresh the loading animation owns the header.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE || status == PtrFrameLayout.PTR_STATUS_COMPLETE) {
            // while completing, ignore the header scrolling back up
            if (status == PtrFrameLayout.PTR_STATUS_COMPLETE && currentPos < lastPos) {
                return;
            }

            mLoadingView.setVisibility(INVISIBLE);
            mPrepareView.setVisibility(VISIBLE);

            // The prepare animation ends at 1.5 times the refresh offset, not at the offset
            // itself. With an offset of 100 and a position of 75, progress is 75/150 = 0.5. At 150
            // or more it is capped at 1, and negative values are raised to 0.
            float progress = Math.max(0, currentPos / (mOffsetToRefresh * 1.5f));
            mPrepareView.setProgress(Math.min(1f, progress));
        }
    }
}
