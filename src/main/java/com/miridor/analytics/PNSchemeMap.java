package com.miridor.analytics;

import android.text.TextUtils;

import com.miridor.business.activity.HotListActivity;
import com.miridor.business.activity.ShowDetailActivity;
import com.miridor.business.orderconfirm.OrderConfirmActivity;
import com.miridor.business.purchase.ChooseTicketOrdinaryFragment;
import com.miridor.business.purchase.ChooseTicketSeatMapFragment;
import com.miridor.business.purchase.ChooseTicketSeatTableFragment;
import com.miridor.business.purchase.pay.PayActivity;
import com.miridor.business.venue.VenueDetailActivity;
import com.miridor.city.CityListActivity;
import com.miridor.discovery.DiscoveryFragment;
import com.miridor.discovery.VideoDetailActivity;
import com.miridor.feed.FeedDetailArticleFragment;
import com.miridor.feed.FeedDetailFavoriteFragment;
import com.miridor.feed.FeedDetailReviewFragment;
import com.miridor.feed.FeedDetailTransferFragment;
import com.miridor.feed.FeedDetailTweetFragment;
import com.miridor.feed.TopicDetailActivity;
import com.miridor.home.category.CategoryHomeFragment;
import com.miridor.home.entrance.HomeFragment;
import com.miridor.main.SplashActivity;
import com.miridor.messages.ChatListFragment;
import com.miridor.review.ReviewListActivity;
import com.miridor.search.SearchActivity;
import com.miridor.search.SearchHintFragment;
import com.miridor.search.SearchResultFrgment;
import com.miridor.user.buyer.UserFragment;
import com.miridor.user.buyer.UserHomeActivity;
import com.miridor.video.VideoPlayerActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton lookup from a screen's fully qualified class name to the scheme name reported with
 * analytics events.
 */
public enum PNSchemeMap {

    INSTANCE;

    private Map<String, String> schemeMap;

    /**
     * The table is filled once, when the enum constant is created. Nothing adds entries later.
     */
    PNSchemeMap(){

        init();

    }

    /**
     * The null check only matters if init runs again. A put for an existing key replaces its
     * value.
     */
    private void init(){
        if(schemeMap == null){
            schemeMap = new HashMap<>();
        }

        // Keys come from Class.getName(), so a lookup must pass the fully qualified name. For
        // example, "com.miridor.home.entrance.HomeFragment" maps to "home".
        schemeMap.put(ShowDetailActivity.class.getName(), "activity_detail");
        schemeMap.put(ShowDetailActivity.class.getName(), "activity_detail");
        schemeMap.put(CategoryHomeFragment.class.getName(), "category_home");
        schemeMap.put(CityListActivity.class.getName(), "citylist");
        schemeMap.put(ChatListFragment.class.getName(), "notify_list");
        schemeMap.put(ChooseTicketOrdinaryFragment.class.getName(), "choose_ticket");
        schemeMap.put(ChooseTicketSeatMapFragment.class.getName(), "seat_map");
        schemeMap.put(ChooseTicketSeatTableFragment.class.getName(), "seat_table");
        schemeMap.put(DiscoveryFragment.class.getName(), "discover");
        schemeMap.put(FeedDetailReviewFragment.class.getName(), "review_detail");
        schemeMap.put(FeedDetailTweetFragment.class.getName(), "tweet_detail");
        schemeMap.put(FeedDetailArticleFragment.class.getName(), "article_detail");
        schemeMap.put(FeedDetailFavoriteFragment.class.getName(), "wantwatch_detail");
        schemeMap.put(FeedDetailTransferFragment.class.getName(), "feed_detail_transfer");
        schemeMap.put(HomeFragment.class.getName(), "home");
        schemeMap.put(HotListActivity.class.getName(), "ticket_hot");
        schemeMap.put(ReviewListActivity.class.getName(), "review_list");
        schemeMap.put(OrderConfirmActivity.class.getName(), "order_confirm");
        schemeMap.put(PayActivity.class.getName(), "order_pay");
        schemeMap.put(SearchHintFragment.class.getName(), "search_hint");
        // Two classes may share one scheme name: the search result fragment and the search
        // activity both report "search".
        schemeMap.put(SearchResultFrgment.class.getName(), "search");
        schemeMap.put(SearchActivity.class.getName(), "search");
        schemeMap.put(SplashActivity.class.getName(), "launch_screen");
        schemeMap.put(VenueDetailActivity.class.getName(), "venue_detail");
        schemeMap.put(VideoPlayerActivity.class.getName(), "video_play");
        schemeMap.put(VideoDetailActivity.class.getName(), "pgc_video_play");
        schemeMap.put(UserHomeActivity.class.getName(), "user_home");
        schemeMap.put(TopicDetailActivity.class.getName(), "topic_detail");
        schemeMap.put(UserFragment.class.getName(), "account_home");

    }

    /**
     * Returns the scheme name for a class name. An unknown or null name gives "", so callers never
     * receive null.
     */
    public String getSchemeName(String name){

        String schemeName = schemeMap.get(name);

        return TextUtils.isEmpty(schemeName) ? "" : schemeName;
    }


}
