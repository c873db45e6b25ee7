/*
 * A title bar that inflates its own layout, shows white back and share icons and a title, and lets
 * the host supply click handlers for both buttons. The right button is made visible and starts
 * with this view's onClick, which does nothing, until setRightBtnClickListener replaces it. The
 * back button has no handler until setBackBtnClickListener is called.
 */
package com.miridor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.android.R;

/**
 * 透明标题栏
 */
public class TitleBarTransparentView extends FrameLayout implements View.OnClickListener {

    private ImageView mBtnBack;
    private ImageView mBtnRight;
    private TextView mTitle;

    /**
     * Delegates with null attributes so that both constructors run initView.
     */
    public TitleBarTransparentView(Context context) {
        this(context, null);
    }

    public TitleBarTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_transprent, this);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mTitle = (TextView) findViewById(R.id.title);
        mBtnRight = (ImageView) findViewById(R.id.btn_right);
        mBtnRight = (ImageView) findViewById(R.id.btn_right);
        mBtnBack.setImageResource(R.drawable.icon_back_white);
        mBtnRight.setImageResource(R.drawable.icon_share_white);
        mBtnRight.setOnClickListener(this);
        mBtnRight.setVisibility(View.VISIBLE);
    }

    /**
     * The views exist once the constructor returns, so this can be called at any time after
     * construction.
     */
    public void setTitle(String text) {
        mTitle.setText(text);
    }

    public void setBackBtnClickListener(View.OnClickListener clickListener) {
        mBtnBack.setOnClickListener(clickListener);
    }

    public void setRightBtnClickListener(View.OnClickListener clcikListener)
    {
        mBtnRight.setOnClickListener(clcikListener);
    }

    /**
     * The right button's starting handler does nothing, so share taps have no effect until a host
     * handler is set.
     */
    @Override
    public void onClick(View v) {
    }


}
