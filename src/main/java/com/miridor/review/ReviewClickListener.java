/*
 * Reacts to taps in review lists whose adapter data are FeedContentBean items. A tap on the row
 * opens the review detail. Taps on child views are routed by view id. Each item is first wrapped
 * in a FeedBean of REVIEW type so the shared FeedHelper actions can use it. Any exception in
 * either handler is caught and printed, so a bad position or cast does not crash the list. Long
 * clicks do nothing.
 */
package com.miridor.review;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.miridor.android.R;
import com.miridor.feed.FeedDetailActivity;
import com.miridor.feed.FeedHelper;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.user.buyer.UserHomeActivity;

public class ReviewClickListener extends SimpleClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The cast requires every adapter item to be a FeedContentBean. Any other type throws
            // here and is caught below.
            FeedContentBean item = (FeedContentBean) adapter.getData().get(position);
            if (item != null) {
                FeedDetailActivity.Companion.actionStart(view.getContext(), FeedType.REVIEW.getValue(), item.getId(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            FeedContentBean item = (FeedContentBean) adapter.getData().get(position);
            // A fresh wrapper is built on every click and holds the clicked item as its content.
            FeedBean feedItem = new FeedBean();
            feedItem.setType(FeedType.REVIEW.getValue());
            feedItem.setContent(item);

            switch (view.getId()) {
                case R.id.lay_like:
                    FeedHelper.toggleLike(feedItem, view);
                    break;
                // The name and the avatar share one action: open the author's home page.
                case com.miridor.map.R.id.tv_name:
                case R.id.iv_avatar:
                    UserHomeActivity.actionStart(view.getContext(), item.getUserId());
                    break;
                case R.id.tv_reply_count:
                    // Replying needs an account, so a logged-out user is sent to login instead.
                    if (AccountService.getInstance().isLogined()) {
                        FeedHelper.onItemClick(view.getContext(), feedItem, true);
                    } else {
                        AccountService.login(view.getContext());
                    }
                    break;
                case com.miridor.map.R.id.tv_content:
                    // Only open the item when no text is selected
                    if (((TextView) view).getSelectionStart() == -1 && ((TextView) view).getSelectionEnd() == -1) {
                        FeedHelper.onItemClick(view.getContext(), feedItem);
                    }
                    break;
                case R.id.iv_more:
                    if (item.getUser() != null) {
                        // The logged-in user's own review gets the owner menu. Any other author
                        // gets the menu for other users, anchored to the tapped view.
                        if (AccountService.getInstance().userId() == item.getUser().getUserId()) {
                            FeedHelper.showMineMenuDialog(view.getContext(), feedItem);
                        } else {
                            FeedHelper.showOthersMenuDialog(view.getContext(), item.getUser(), view);
                        }
                    }
                    break;

                case R.id.tv_title:
                    // The show id is passed as an Integer to the show detail screen.
                    NavigationHelper.startShowDetail(view.getContext(), Integer.valueOf(item.getActivityId()));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
