/*
 * Routes taps on list items of a quick adapter to a screen chosen by each ActivityBean's type, and
 * records click events for most of those taps. A host sets rankType and sourcePageName, which only
 * the show-detail path uses, and an optional TrackActivityOnItemClickListener before the adapter
 * fires clicks. Each onItemClick navigates first, then records the analytics click, then calls the
 * matching track method. Child clicks on the video icon open VideoPlayerActivity with the item's
 * video URL. Any exception in a handler is printed and swallowed, so a bad position or item only
 * skips the rest of that handler.
 */
package com.miridor.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.home.category.CategoryHomeFragment;
import com.miridor.lib.model.ActivityBean;
import com.miridor.main.MainActivity;
import com.miridor.video.VideoPlayerActivity;

/**
 * 演出点击事件监听器
 */
public class ActivityOnItemClickListener extends SimpleClickListener {

    /**
     * Optional extra tracking callback; when it is null, only the analytics recorder is called.
     */
    private TrackActivityOnItemClickListener listener = null;
    /**
     * Passed with the item id to the show-detail screen; callers replace the default through
     * setRankType before clicks arrive.
     */
    private String rankType = "默认排序";
    private String sourcePageName = "其他";

    public void setSourcePageName(String sourcePageName) {
        this.sourcePageName = sourcePageName;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public void setTrackListener(TrackActivityOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Items that are not ActivityBean are ignored; a position outside the data throws and
            // lands in the catch below.
            Object object = adapter.getData().get(position);
            if (object instanceof ActivityBean) {
                ActivityBean activity = (ActivityBean) object;
                // Type 2 opens the item's own schema and is tracked as a banner, type 3 opens a
                // shop page built from the item id, and every other type opens the show-detail
                // page.
                if (activity.getActivityType() == 2) {
                    NavigationHelper.goTo(view.getContext(),activity.getSchema());
                    if(view.getContext() instanceof MainActivity){
                        // Labels are 1-based, so position 0 is recorded as banner-1. When the host
                        // is MainActivity, the click is attributed to CategoryHomeFragment instead
                        // of the tapped view.
                        PNViewEventRecorder.onClick("banner-" + (position + 1), CategoryHomeFragment.class);
                    }else {
                        PNViewEventRecorder.onClick("banner-" + (position + 1),view);
                    }
                    if (listener != null) {
                        listener.trackClickBanner(activity,view,position);
                    }
                } else if(activity.getActivityType() == 3){
                    // The shop page address goes through getMSiteUrl and then gets the item id
                    // appended as the shop id; this path records no analytics click, only the
                    // optional tracker call.
                    NavigationHelper.goTo(view.getContext(), NavigationHelper.getMSiteUrl("https://m.tickets.example/shop/home.html?shopId=") + activity.getId());
                    if (listener != null) {
                        listener.trackClickShop(activity,view,position);
                    }
                } else {
                    // position+1 passes a 1-based rank, so the third row gives rank 3.
                    NavigationHelper.startShowDetailWithRank(view.getContext(),activity.getId(),position+1,rankType,sourcePageName);
                    if(view.getContext() instanceof MainActivity){
                        PNViewEventRecorder.onClick("演出",CategoryHomeFragment.class);
                    }else {
                        PNViewEventRecorder.onClick("演出",view);
                    }
                    if (listener != null) {
                        listener.trackClickActivity(activity,view,position);
                    }
                }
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
            // Only the video icon child is handled; clicks on other child views do nothing.
            if (view.getId() == R.id.iv_video) {
                Intent intent = new Intent(view.getContext(), VideoPlayerActivity.class);
                Object object = adapter.getData().get(position);
                if (object instanceof ActivityBean) {
                    intent.putExtra("url", ((ActivityBean) object).getVideo());
                    view.getContext().startActivity(intent);
                }
                // The click is recorded even when the item is not an ActivityBean and no player is
                // started.
                if(view.getContext() instanceof MainActivity){
                    PNViewEventRecorder.onClick("视频",CategoryHomeFragment.class);
                }else {
                    PNViewEventRecorder.onClick("视频",view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
