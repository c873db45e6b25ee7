/*
 * Builds the header view shown above the feed list: a row of matching users and a list of at most
 * three articles. bindData copies both paginations from SearchFeedResult into fields, rebuilds
 * each row from them and shows or hides each section. The click handlers and isEmpty() read these
 * same fields, so they always reflect the most recent bind. mTvFeedTitle is left for the feed
 * fragment to show or hide.
 */
package com.miridor.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.azeroth.utils.TimeUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.feed.FeedDetailActivity;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.log.PnEventLog;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.user.buyer.UserHomeActivity;

public class SearchResultFeedHeader extends FrameLayout {

    private LinearLayout mLayoutUsers;
    private LinearLayout mLayoutUserList;
    private LinearLayout mLayoutArticle;
    private LinearLayout mLayoutArticleList;
    private HorizontalScrollView mScrollView;
    /**
     * Protected so SearchResultFeedFrgment, in the same package, can show or hide the feed title
     * depending on whether its list is empty.
     */
    protected TextView mTvFeedTitle;


    /**
     * Latest bound results. Click listeners read them at click time by index, and isEmpty() checks
     * them.
     */
    private Pagination<UserBean> mUserdata;
    private FeedPagination mFeedData;

    /**
     * Number of article rows built on the last bind: the article count capped at 3.
     */
    private int feedNum;

    public SearchResultFeedHeader(@NonNull Context context) {
        this(context, null);
    }

    public SearchResultFeedHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_search_result_feed_header, this);
        mLayoutUsers = findViewById(R.id.layout_users);
        mLayoutUserList = findViewById(R.id.layout_user_list);
        mLayoutArticle = findViewById(R.id.layout_article);
        mLayoutArticleList = findViewById(R.id.layout_article_list);
        mScrollView = findViewById(R.id.scroll_view);
        mTvFeedTitle = findViewById(R.id.tv_feed_title);
    }

    /**
     * Expects both paginations and their data lists to be non-null. Each section is rebuilt only
     * when it has items; otherwise its container is hidden and its old rows are left in place.
     */
    protected void bindData(SearchResultFeedFrgment.SearchFeedResult data){
        mUserdata = data.userResult;
        mFeedData = data.feedResult;

        int num = mUserdata.getData().size();
        if (num > 0){
            // Old rows are cleared before rebuilding, so repeated searches do not stack user rows.
            mLayoutUserList.removeAllViews();
            for (int i = 0; i < num; i++){
                mLayoutUserList.addView(getItemUser(i));
            }
            mLayoutUsers.setVisibility(VISIBLE);
        } else {
            mLayoutUsers.setVisibility(GONE);
        }

        // Caps the count at 3. For example, 5 articles give 3 rows, and 2 articles give 2 rows.
        feedNum = mFeedData.getData().size()>3?3:mFeedData.getData().size();
        if (feedNum > 0){
            mLayoutArticleList.removeAllViews();
            for (int i = 0; i < feedNum; i++){
                mLayoutArticleList.addView(getItemArticle(i));
            }
            mLayoutArticle.setVisibility(VISIBLE);
        } else {
            mLayoutArticle.setVisibility(GONE);
        }
    }

    private View getItemUser(int i){
        // Inflated without attaching, because bindData adds the returned view to mLayoutUserList
        // itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_result_user, mLayoutUserList, false);
        UserAvatarView userAvatarView = view.findViewById(R.id.avatar_view);
        TextView tvUserName = view.findViewById(R.id.tv_user_name);
        UserBean userBean = mUserdata.getData().get(i);
        userAvatarView.bindData(userBean);
        tvUserName.setText(userBean.getUserName());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Any exception from opening the user page or recording the click is printed
                    // and swallowed, so a failed tap does not crash the header.
                    UserHomeActivity.actionStart(getContext(), mUserdata.getData().get(i).getUserId());
                    PNViewEventRecorder.onClick("用户_"+mUserdata.getData().get(i).getUserId(), SearchActivity.class);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    private View getItemArticle(int i){
        View view = null;
        try {
            FeedContentBean contentBean = mFeedData.getData().get(i).getContent();
            // The first article uses the large layout and shows no time. Later rows use the normal
            // layout and show the time relative to now.
            if (i == 0){
                // Inflated against this view only for its layout parameters, not attached;
                // bindData adds the row to mLayoutArticleList.
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_result_article_big, this, false);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_result_article_normal, this, false);
                TextView tvArticleTime = view.findViewById(R.id.tv_article_time);
                tvArticleTime.setText(TimeUtils.getFriendlyTimeSpanByNow(contentBean.getAddTime()));
            }
            ImageView ivArticlePoster = view.findViewById(R.id.iv_article_poster);
            TextView tvArticleName = view.findViewById(R.id.tv_article_name);
            Glide.with(this).load(contentBean.getHeadImg()).apply(new RequestOptions().centerCrop()).into(ivArticlePoster);
            tvArticleName.setText(contentBean.getTitle());
        } catch (Exception e){
            // Errors while filling in the row are printed, and the row is still returned with
            // whatever was set before the failure.
            e.printStackTrace();
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    PnEventLog.Companion.onClickLog("票圈-文章详情", getContext());
                    // Opens the detail screen using the article's type and content id, read from
                    // mFeedData at click time by index.
                    FeedDetailActivity.Companion.actionStart(getContext(), mFeedData.getData().get(i).getType(), mFeedData.getData().get(i).getContent().getId());
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        return view;
    }


    public boolean isEmpty(){
        // Looks at the full article list, not the capped feedNum, so any article counts as
        // content.
        if (mFeedData != null && mFeedData.getData().size()>0){
            return false;
        }
        // Returns true only when there are no articles and the user data is either not yet bound
        // or empty.
        return !(mUserdata != null && mUserdata.getData().size() > 0);
    }
}
