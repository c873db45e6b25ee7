/*
 * Binds the home feed's mixed list of HomeMultiItem entries to RecyclerView rows, with one layout
 * per item type. The constructor maps each type constant to a layout, onCreateDefViewHolder builds
 * the holder for a type, and convert reads the item's type and hands the matching payload to the
 * row's custom view, which does its own binding. If holder creation fails, the row falls back to
 * an empty layout, and convert's instanceof checks let such rows pass without binding. The owning
 * HomeFragment is kept so video-channel rows can be registered with it as lifecycle observers.
 */
package com.miridor.home.entrance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.ImgUrlHelper;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.HomeMultiItem;
import com.miridor.main.GlideApp;
import com.miridor.ui.viewholders.ActivityHolder;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeMultiItem, BaseViewHolder> {

    /**
     * Owning fragment; used only in convert, to register HomeVideoChannelView rows for its
     * lifecycle callbacks.
     */
    HomeFragment homeFragment;

    HomeAdapter(HomeFragment homeFragment, List<HomeMultiItem> list) {
        super(list);
        this.homeFragment = homeFragment;
        // Any item type without an addItemType mapping below is inflated from this empty layout
        // instead.
        setDefaultViewTypeLayout(com.miridor.map.R.layout.empty_list_item);
        addItemType(HomeMultiItem.TYPE_SHORTCUT, R.layout.view_home_icon);
        addItemType(HomeMultiItem.TYPE_BANNER, R.layout.view_home_banner);
        addItemType(HomeMultiItem.TYPE_OP_POSITION, R.layout.view_op_position);
        addItemType(HomeMultiItem.TYPE_HOTS, R.layout.view_home_hots);
        addItemType(HomeMultiItem.TYPE_AD, R.layout.item_home_ad_banner);
        addItemType(HomeMultiItem.TYPE_DISCOUNTS, R.layout.view_home_discounts);
        addItemType(HomeMultiItem.TYPE_ACTIVITY_CALENDAR, R.layout.view_home_calendar);
        addItemType(HomeMultiItem.TYPE_ORGANIZER, R.layout.view_home_organizer);
        addItemType(HomeMultiItem.TYPE_ACTIVITY_SUBJECT, R.layout.view_home_activit_subject);
        addItemType(HomeMultiItem.TYPE_USER_ARTICLES, R.layout.view_home_user_articles);
        addItemType(HomeMultiItem.TYPE_RECOMMENDS, R.layout.view_home_waterfall);
        addItemType(HomeMultiItem.TYPE_RECOMMEND_ACTIVITY, R.layout.item_activity);
        addItemType(HomeMultiItem.TYPE_VIDEO_CHANNEL, R.layout.view_home_video_channel);
        addItemType(HomeMultiItem.TYPE_RECOMMEND_ARTICLE, R.layout.item_home_recommend_article);
        addItemType(HomeMultiItem.TYPE_HOT_ACTOR, R.layout.view_home_hot_actors);
    }

    /**
     * Builds the holder for a view type; convert runs on that holder afterwards.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        // Recommended-activity rows need an ActivityHolder rather than a plain BaseViewHolder,
        // because convert casts the holder itself to ActivityHolder to bind them.
        if (viewType == HomeMultiItem.TYPE_RECOMMEND_ACTIVITY) {
            return new ActivityHolder(getItemView(R.layout.item_activity, parent));
        }

        // If the base inflation for this type throws, the row becomes an empty placeholder, and
        // the instanceof checks in convert then skip binding it.
        try {
            return super.onCreateDefViewHolder(parent, viewType);
        } catch (Exception e) {
            return super.createBaseViewHolder(parent, com.miridor.map.R.layout.empty_list_item);
        }
    }

    /**
     * Runs on every bind, including binds of recycled holders, and each case rebinds the row from
     * the item. The surrounding catch logs any exception, so a malformed item leaves its row as
     * inflated instead of stopping the list from binding.
     */
    protected void convert(final BaseViewHolder helper, final HomeMultiItem item) {
        try {
            switch (item.getType()) {
                case HomeMultiItem.TYPE_SHORTCUT:
                    // The instanceof test is false for the placeholder view made in
                    // onCreateDefViewHolder, so the payload is dropped rather than cast onto the
                    // wrong view.
                    if (helper.itemView instanceof HomeIconView) {
                        ((HomeIconView) helper.itemView).bindData(item.getIcons());
                    }
                    break;
                case HomeMultiItem.TYPE_OP_POSITION:
                    if (helper.itemView instanceof OpPositionView) {
                        ((OpPositionView) helper.itemView).bindData(item.getOpPositions());
                    }
                    break;
                case HomeMultiItem.TYPE_BANNER:
                    if (helper.itemView instanceof BannerView) {
                        ((BannerView) helper.itemView).bindData(item.getBanners());
                    }
                    break;
                case HomeMultiItem.TYPE_HOTS:
                    if (helper.itemView instanceof HomeHotsView) {
                        ((HomeHotsView) helper.itemView).bindData(item.getHots());
                    }
                    break;
                case HomeMultiItem.TYPE_AD:
                    // Ad rows are bound here directly instead of through a custom view: a poster
                    // image plus a click that follows the ad's schema.
                    ImageView imageView = helper.getView(R.id.iv_ad_position);
                    GlideApp.with(mContext).load(item.getAd().getPoster()).into(imageView);
                    // The listener reads item.getAd() again at click time. Failures in navigation
                    // or in the analytics call are logged inside the listener, because the catch
                    // in convert no longer applies once the bind has returned.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                NavigationHelper.goTo(mContext, item.getAd().getSchema());
                                PNViewEventRecorder.onClick("banner-" + 1, HomeFragment.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case HomeMultiItem.TYPE_DISCOUNTS:
                    if (helper.itemView instanceof HomeDiscountsView) {
                        ((HomeDiscountsView) helper.itemView).bindData(item.getDiscounts());
                    }
                    break;
                case HomeMultiItem.TYPE_ACTIVITY_CALENDAR:
                    ((HomeCalendarShowView) helper.itemView).bindData(item.getActivityCalendar());
                    break;
                case HomeMultiItem.TYPE_ORGANIZER:
                    if (helper.itemView instanceof HomeOrganizerView) {
                        ((HomeOrganizerView) helper.itemView).bindData(item.getOrganizer());
                    }
                    break;
                case HomeMultiItem.TYPE_ACTIVITY_SUBJECT:
                    if (helper.itemView instanceof HomeActivitySubjectView) {
                        ((HomeActivitySubjectView) helper.itemView).bindData(item.getActivitySubject());
                    }
                    break;
                case HomeMultiItem.TYPE_USER_ARTICLES:
                    if (helper.itemView instanceof HomeUserArticlesView) {
                        ((HomeUserArticlesView) helper.itemView).bindData(item.getUserArticles());
                    }
                    break;
                case HomeMultiItem.TYPE_RECOMMEND_ACTIVITY:
                    ((ActivityHolder) helper).bindData(item.getActivity());
                    break;
                case HomeMultiItem.TYPE_RECOMMEND_ARTICLE:
                    FeedBean feedBean = item.getFeedBean();
                    // Both the feed bean and its content can be null. In that case nothing is set,
                    // so the row keeps the title, description and image it already showed.
                    if (feedBean != null && feedBean.getContent() != null) {
                        GlideApp.with(mContext).load(ImgUrlHelper.getPosterUrl(feedBean.getContent().getHeadImg())).into((ImageView) helper.getView(R.id.iv_article));
                        helper.setText(R.id.tv_article_name, feedBean.getContent().getTitle());
                        helper.setText(R.id.tv_article_desc, feedBean.getContent().getDesc());
                    }
                    break;
                case HomeMultiItem.TYPE_VIDEO_CHANNEL:
                    if (helper.itemView instanceof HomeVideoChannelView) {
                        // The fragment receives the view before the data is bound, so the view
                        // gets the fragment's lifecycle events.
                        homeFragment.addLifeCycleObserver((HomeVideoChannelView) helper.itemView);
                        ((HomeVideoChannelView) helper.itemView).bindData(item.getVideoChannel());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
