/*
 * Shows a three-tab channel selector (all, review, interest) that marks the selected tab with
 * BottomTagTextView.showTag and reports each change through ChannelChangeListener as one of the
 * CHANNEL_ constants. A second bar can be linked with setBrotherChannelBar. Tab clicks and the
 * count setters then write onto that bar as well. Each link goes one way, so two bars mirror each
 * other only if each is given the other as its brother. The child views are looked up in
 * onFinishInflate, so the bar has to be inflated from a layout holding the three ids before its
 * other methods are used.
 */
package com.miridor.ui.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.obdelia.azeroth.widget.BottomTagTextView;
import com.miridor.android.R;
import com.miridor.lib.log.TrackOnClickListener;

public class UserHomeChannelBar extends FrameLayout implements View.OnClickListener {

    /**
     * Values passed to ChannelChangeListener.onChannelChanged to tell which tab was picked.
     */
    public static final int CHANNEL_ALL = 0;
    public static final int CHANNEL_REVIEW = 1;
    public static final int CHANNEL_INTEREST = 2;

    private BottomTagTextView mTvAll;
    private BottomTagTextView mTvReview;
    private BottomTagTextView mTvInterested;

    /**
     * Optional second bar kept in step with this one. Clicks here change its tags and the count
     * setters write into its tabs, but its listener is never called, so only this bar's listener
     * hears the change.
     */
    private UserHomeChannelBar mBrotherChannelBar;

    private ChannelChangeListener mChannelChangeListener;

    public UserHomeChannelBar(Context context) {
        super(context);
    }

    public UserHomeChannelBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must be present in the inflated layout; otherwise the fields stay null and
        // initView throws on the first setText.
        mTvAll = findViewById(R.id.tv_all);
        mTvReview = findViewById(R.id.tv_review);
        mTvInterested = findViewById(R.id.tv_interested);

        initView();
    }

    private void initView() {
        mTvAll.setText("全部");
        mTvReview.setText("评论");
        mTvInterested.setText("想看");

        // Starts with the all tab marked, and no listener call is made for this initial state.
        mTvAll.showTag(true);
        mTvAll.setOnClickListener(this);

        // The review and interest tabs use TrackOnClickListener instead of this class's onClick;
        // super.onClick lets the base listener do its own handling before the tab switch.
        mTvReview.setOnClickListener(new TrackOnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                showTagReview();
                if (mBrotherChannelBar != null) {
                    mBrotherChannelBar.showTagReview();
                }
                if (mChannelChangeListener != null) {
                    mChannelChangeListener.onChannelChanged(CHANNEL_REVIEW);
                }
            }


            @Override
            public String getEvent() {
                // Event and schema strings handed to TrackOnClickListener for the review tab; the
                // interest tab below returns its own event with the same schema.
                return "评论列表";
            }

            @Override
            public String getSchema() {
                return "user_home";
            }
        });

        mTvInterested.setOnClickListener(new TrackOnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                showTagInterest();
                if (mBrotherChannelBar != null) {
                    mBrotherChannelBar.showTagInterest();
                }

                if (mChannelChangeListener != null) {
                    mChannelChangeListener.onChannelChanged(CHANNEL_INTEREST);
                }
            }

            @Override
            public String getEvent() {
                return "想看列表";
            }

            @Override
            public String getSchema() {
                return "user_home";
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the all tab is registered with this listener, so any other id falls through with no
        // effect.
        final int id = v.getId();
        if (id == R.id.tv_all) {
            showTagAll();

            if (mBrotherChannelBar != null) {
                mBrotherChannelBar.showTagAll();
            }
            if (mChannelChangeListener != null) {
                mChannelChangeListener.onChannelChanged(CHANNEL_ALL);
            }
        }
    }

    /**
     * Each showTag* helper shows exactly one of the three tags, which keeps the selection
     * exclusive.
     */
    private void showTagAll() {
        mTvAll.showTag(true);
        mTvReview.showTag(false);
        mTvInterested.showTag(false);
    }

    private void showTagReview() {
        mTvAll.showTag(false);
        mTvReview.showTag(true);
        mTvInterested.showTag(false);
    }

    private void showTagInterest() {
        mTvAll.showTag(false);
        mTvReview.showTag(false);
        mTvInterested.showTag(true);
    }

    public void setChannelReviewCount(int reviewCount) {
        try {
            // The prefix is two characters plus a space, three chars in all, so the count starts
            // at index 3. For reviewCount 12 the text has length 5 and the span colors indices 3
            // to 5, just "12".
            String text = "评论 " + reviewCount;
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_3)), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvReview.setText(spannableString);
            // Writes straight into the brother's tab. With no brother set this throws, the catch
            // logs it, and only this bar's label has changed.
            mBrotherChannelBar.mTvReview.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setChannelInterestCount(int interestCount) {
        try {
            // Same layout as setChannelReviewCount: a three-character prefix, then the count
            // colored from index 3 to the end.
            String text = "想看 " + interestCount;
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_3)), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvInterested.setText(spannableString);
            mBrotherChannelBar.mTvInterested.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links one way only; call it on both bars to make each mirror the other.
     */
    public void setBrotherChannelBar(UserHomeChannelBar brotherChannelBar) {
        mBrotherChannelBar = brotherChannelBar;
    }

    public void setChannelChangeListener(ChannelChangeListener channelChangeListener) {
        mChannelChangeListener = channelChangeListener;
    }

    public interface ChannelChangeListener {

        /**
         * Receives CHANNEL_ALL, CHANNEL_REVIEW or CHANNEL_INTEREST from this bar's own clicks.
         */
        void onChannelChanged(int type);

    }

}
