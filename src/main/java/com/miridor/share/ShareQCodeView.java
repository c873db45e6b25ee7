/*
 * Wraps a CommonShareQCodeView as the only child of this FrameLayout and forwards the code content
 * to it, always at the fixed QCODE_SIZE_DP side.
 */
package com.miridor.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.miridor.share.common.CommonShareQCodeView;

/**
 * 分享图上的二维码，由 {@link CommonShareQCodeView} 按 {@link #QCODE_SIZE_DP} 的边长绘制。
 */
public class ShareQCodeView extends FrameLayout {

    public static final int QCODE_SIZE_DP = 80;

    private final CommonShareQCodeView mQCodeView;

    public ShareQCodeView(Context context) {
        this(context, null);
    }

    public ShareQCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor delegates here, so every instance has its child before
        // bindData can run.
        mQCodeView = new CommonShareQCodeView(context);
        addView(mQCodeView);
    }

    public void bindData(String qrCodeContent) {
        mQCodeView.bindData(qrCodeContent, QCODE_SIZE_DP, "");
    }
}
