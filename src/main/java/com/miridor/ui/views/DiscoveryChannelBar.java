/*
 * Two-tab bar that switches between the followed feed (channel 0) and the hot feed (channel 1) and
 * marks the active tab with a bottom tag. A tab click updates this bar's tags, copies the same
 * tags to an optional linked brother bar, and reports the channel to the listener. The brother
 * only gets its private tag update, not a click, so its listener is not called and the two bars
 * cannot trigger each other. The followed tab needs a login; without one it opens login and
 * nothing changes.
 */
package com.miridor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obdelia.azeroth.widget.BottomTagTextView;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;

/**
 * 发现-频道
 */
public class DiscoveryChannelBar extends FrameLayout implements View.OnClickListener {
    /**
     * These values match the numbers passed to the listener and accepted by setChannel, which use
     * literals.
     */
    public static final int CHANNEL_ME = 0;
    public static final int CHANNEL_HOT = 1;


    /**
     * Kept in sync by tag state only.
     */
    private DiscoveryChannelBar mBrotherChannelBar;
    private BottomTagTextView mTvDefault, mTvHot;
    private ChannelChangeListener mChannelChangeListener;

    public DiscoveryChannelBar(Context context) {
        super(context);
    }

    public DiscoveryChannelBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The tabs are looked up after inflation, so this bar must be inflated from XML that
        // contains both ids.
        mTvDefault = findViewById(R.id.tv_all);
        mTvHot = findViewById(R.id.tv_hot);
        initView();
    }


    private void initView() {
        mTvDefault.setText("我的关注");
        mTvHot.setText("热门");
        mTvDefault.showTag(true);

        mTvDefault.setOnClickListener(this);
        mTvHot.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_all) {
            // When not logged in, the tags and listener are left untouched.
            if (AccountService.getInstance().isLogined()) {
                showTagAll();
                if (mBrotherChannelBar != null) {
                    mBrotherChannelBar.showTagAll();
                }
                if (mChannelChangeListener != null) {
                    mChannelChangeListener.onChannelChanged(0);
                }
            } else {
                AccountService.login(getContext());
            }
        } else if (id == R.id.tv_hot) {
            showTagReview();
            if (mBrotherChannelBar != null) {
                mBrotherChannelBar.showTagReview();
            }
            if (mChannelChangeListener != null) {
                mChannelChangeListener.onChannelChanged(1);
            }
        }
    }

    private void showTagAll() {
        mTvDefault.showTag(true);
        mTvHot.showTag(false);
    }

    private void showTagReview() {
        mTvDefault.showTag(false);
        mTvHot.showTag(true);
    }

    public void setChannel(int channel) {
        if (channel == 0) {
            // Going through performClick applies the same login check and notifications as a user
            // tap; values other than 0 and 1 are ignored.
            mTvDefault.performClick();
        }else if(channel == 1){
            mTvHot.performClick();
        }
    }

    public void setBrotherChannelBar(DiscoveryChannelBar brotherChannelBar) {
        mBrotherChannelBar = brotherChannelBar;
    }

    public void setChannelChangeListener(ChannelChangeListener channelChangeListener) {
        mChannelChangeListener = channelChangeListener;
    }

    public interface ChannelChangeListener {
        void onChannelChanged(int channel);
    }
}
