/*
 * A title bar that inflates view_title_bar into itself, with a title, a back button and a right
 * button. The back button finishes the Activity found for the tapped view and does nothing if none
 * is found. The right button is forwarded to a TitleBarListener, if one is set, with the button
 * itself as the argument.
 */
package com.miridor.business.activity;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdelia.azeroth.utils.ActivityUtils;
import com.miridor.android.R;
import com.miridor.lib.model.ActivityBean;

public class PNTitleBar extends FrameLayout implements View.OnClickListener {

    private TextView mTvTitle;
    private ImageView mBtnBack;
    private ImageView mRightButton;
    private ActivityBean mActivityBean;
    private ArgbEvaluator mEvaluator;
    private int mBackgroundColor;
    private int mRange;
    private TitleBarListener mTitleBarListener;

    /**
     * Without a listener, right-button taps are ignored.
     */
    public void setmTitleBarListener(TitleBarListener mTitleBarListener) {
        this.mTitleBarListener = mTitleBarListener;
    }

    /**
     * Created in code, the layout is inflated and listeners set the same way as from XML.
     */
    public PNTitleBar(Context context) {
        this(context, null);
    }

    /**
     * initView must come first, since setListener attaches to the buttons it finds.
     */
    public PNTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setListener();

    }

    private void initView() {
        // Inflates with this frame as the parent, attaching the layout's children directly to it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_title_bar, this);
        mTvTitle = findViewById(R.id.title);
        mBtnBack = findViewById(R.id.btn_back);
        mRightButton = findViewById(R.id.btn_right);
    }

    private void setListener() {

        mBtnBack.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_back:
                Activity activity = ActivityUtils.getActivity(v);
                if (activity != null) {
                    activity.finish();
                }
                break;
            case R.id.btn_right:
                if (mTitleBarListener != null)
                    mTitleBarListener.onRightBtnClick(mRightButton);
                break;
        }
    }


    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Hiding uses INVISIBLE, not GONE, so the button keeps its space in the layout.
     */
    public void initBackBtn(int drawableId, boolean isVisible) {
        mBtnBack.setImageResource(drawableId);
        mBtnBack.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same rule as initBackBtn: a hidden right button still takes its space.
     */
    public void initRightBtn(int drawableId, boolean isVisible) {
        mRightButton.setImageResource(drawableId);
        mRightButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public ImageView getRightButton() {

        return mRightButton;
    }

    public ImageView getBtnBack() {
        return mBtnBack;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public interface TitleBarListener {

        void onRightBtnClick(ImageView rightButton);
    }
}
