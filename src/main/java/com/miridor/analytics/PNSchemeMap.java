/*
 * Translates screen class names into the short screen labels attached to analytics logs. The
 * single enum instance fills a HashMap once, when the enum is first used, and getSchemeName only
 * reads it afterwards, so every caller sees the same fixed table. A name with no entry comes back
 * as an empty string rather than null, so callers never need a null check.
 */
package com.miridor.analytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum PNSchemeMap {

    /**
     * The only constant; it holds the one shared table that is built the first time the enum is
     * touched.
     */
    INSTANCE;

    /**
     * Maps a fully qualified class name to its label. Only init writes to it, and getSchemeName
     * reads it.
     */
    private Map<String, String> schemeMap;

    /**
     * Runs exactly once, when INSTANCE is created, so the table is full before any lookup can
     * reach it.
     */
    PNSchemeMap(){

        init();

    }

    private void init(){
        // The constructor is the only caller, and the field is still null at that point, so a
        // fresh map is created here each time.
        if(schemeMap == null){
            schemeMap = new HashMap<>();
        }

        // Keys are the screens' fully qualified class names (as Class.getName() gives them; named
        // here, not linked, so this map doesn't tie every screen into one build), so a lookup must
        // pass the fully qualified name. For example, "com.miridor.home.entrance.HomeFragment" maps to "home".
        schemeMap.put("com.miridor.business.activity.ShowDetailActivity", "activity_detail");
        schemeMap.put("com.miridor.business.activity.ShowDetailActivity", "activity_detail");
        schemeMap.put("com.miridor.home.category.CategoryHomeFragment", "category_home");
        schemeMap.put("com.miridor.city.CityListActivity", "citylist");
        schemeMap.put("com.miridor.messages.ChatListFragment", "notify_list");
        schemeMap.put("com.miridor.business.purchase.ChooseTicketOrdinaryFragment", "choose_ticket");
        schemeMap.put("com.miridor.business.purchase.ChooseTicketSeatMapFragment", "seat_map");
        schemeMap.put("com.miridor.business.purchase.ChooseTicketSeatTableFragment", "seat_table");
        schemeMap.put("com.miridor.discovery.DiscoveryFragment", "discover");
        schemeMap.put("com.miridor.feed.FeedDetailReviewFragment", "review_detail");
        schemeMap.put("com.miridor.feed.FeedDetailTweetFragment", "tweet_detail");
        schemeMap.put("com.miridor.feed.FeedDetailArticleFragment", "article_detail");
        schemeMap.put("com.miridor.feed.FeedDetailFavoriteFragment", "wantwatch_detail");
        schemeMap.put("com.miridor.feed.FeedDetailTransferFragment", "feed_detail_transfer");
        schemeMap.put("com.miridor.home.entrance.HomeFragment", "home");
        schemeMap.put("com.miridor.business.activity.HotListActivity", "ticket_hot");
        schemeMap.put("com.miridor.review.ReviewListActivity", "review_list");
        schemeMap.put("com.miridor.business.orderconfirm.OrderConfirmActivity", "order_confirm");
        schemeMap.put("com.miridor.business.purchase.pay.PayActivity", "order_pay");
        schemeMap.put("com.miridor.search.SearchHintFragment", "search_hint");
        // Two screens share the "search" label, so logs from either one carry the same screen
        // name.
        schemeMap.put("com.miridor.search.SearchResultFrgment", "search");
        schemeMap.put("com.miridor.search.SearchActivity", "search");
        schemeMap.put("com.miridor.main.SplashActivity", "launch_screen");
        schemeMap.put("com.miridor.business.venue.VenueDetailActivity", "venue_detail");
        schemeMap.put("com.miridor.video.VideoPlayerActivity", "video_play");
        schemeMap.put("com.miridor.discovery.VideoDetailActivity", "pgc_video_play");
        schemeMap.put("com.miridor.user.buyer.UserHomeActivity", "user_home");
        schemeMap.put("com.miridor.feed.TopicDetailActivity", "topic_detail");
        schemeMap.put("com.miridor.user.buyer.UserFragment", "account_home");

    }

    /**
     * Looks the name up as an exact string. A null or unlisted name makes the map return null,
     * which becomes "". For example, "com.miridor.main.SplashActivity" gives "launch_screen",
     * while the simple name "SplashActivity" gives "".
     */
    public String getSchemeName(String name){

        String schemeName = schemeMap.get(name);

        return TextUtils.isEmpty(schemeName) ? "" : schemeName;
    }


}
