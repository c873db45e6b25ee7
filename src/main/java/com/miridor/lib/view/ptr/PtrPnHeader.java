/*
 * A pull-to-refresh header with two Lottie views: a prepare animation scrubbed by pull distance
 * and a loading animation played during refresh. The frame drives it through PtrUIHandler. Prepare
 * shows the prepare view, position changes set its progress, and begin swaps to the loading view.
 * Complete and reset stop both animations and hide both views.
 */
package com.miridor.lib.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.miridor.lib.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrPnHeader extends FrameLayout implements PtrUIHandler {
    private LottieAnimationView mPrepareView;
    private LottieAnimationView mLoadingView;

    public PtrPnHeader(@NonNull Context context) {
        super(context);
        initViews(null);
    }

    public PtrPnHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public PtrPnHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    protected void initViews(AttributeSet attrs) {
        // Both ids are used by later callbacks without null checks, so ptr_pn_header has to
        // provide them.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.ptr_pn_header, this);
        mPrepareView = header.findViewById(R.id.ptr_iv_prepare);
        mLoadingView = header.findViewById(R.id.ptr_iv_loading);
    }

    private void resetView() {
        mPrepareView.setProgress(0);
        mPrepareView.cancelAnimation();
        mLoadingView.cancelAnimation();
        // GONE here but INVISIBLE during a pull, so between pulls neither view takes layout space.
        mLoadingView.setVisibility(GONE);
        mPrepareView.setVisibility(GONE);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        mLoadingView.setVisibility(INVISIBLE);
        mPrepareView.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        mLoadingView.playAnimation();
        mLoadingView.setVisibility(VISIBLE);
        mPrepareView.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        resetView();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        final int headViewHeight = ptrFrameLayout.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Only the pulling and complete phases scrub the animation; during loading the loading
        // view is left as it is.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE && status != PtrFrameLayout.PTR_STATUS_COMPLETE) {
            return;
        }

        // While complete, a shrinking offset is ignored, so a retracting header does not rewind
        // the prepare animation.
        if (status == PtrFrameLayout.PTR_STATUS_COMPLETE && currentPos < lastPos) {
            return;
        }
        mLoadingView.setVisibility(INVISIBLE);
        mPrepareView.setVisibility(VISIBLE);
        // Full progress needs 1.5 times the refresh offset: with a 120px offset, a 90px pull gives
        // 0.5, and anything past 180px clamps to 1.
        float progress = currentPos / (headViewHeight * 1.5f);
        progress = Math.max(0, Math.min(1, progress));
        mPrepareView.setProgress(progress);
    }
}
