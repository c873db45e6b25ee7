/*
 * Shows a full-screen share preview for one of six kinds of content and hands the share sheet the
 * image, title and links it asks for. A static starter packs the content and a type code into the
 * intent. onCreate then sets the blurred backdrop, and getData reads the extras and builds the
 * title and link. initView inflates the matching card into the container. Once that card is shown,
 * the ShareView calls back into the ShareListener methods here, which read the same fields or
 * render the card to a bitmap.
 */
package com.miridor.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obdelia.azeroth.utils.ImageUtils;
import com.obdelia.azeroth.utils.ShotUtils;
import com.obdelia.azeroth.utils.Tinter;
import com.github.mmin18.widget.RealtimeBlurView;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.lib.model.Tweet;
import com.miridor.main.PNActivityLifecycle;

import java.io.File;
import java.util.List;

public class SharePictureActivity extends Activity implements IViewInit, ShareView.ShareListener {

    /**
     * Type codes sent as the "type" extra; getData and initView each switch on them, so a new code
     * needs a case in both.
     */
    public static final int TYPE_SHARE_ACTIVITY = 0;
    public static final int TYPE_SHARE_TWEET = 1;
    public static final int TYPE_SHARE_REVIEW = 2;
    public static final int TYPE_SHARE_SCREENSHOT = 3;
    public static final int TYPE_SHARE_FEED = 4;
    public static final int TYPE_SHARE_PGCTWEET = 5;


    /**
     * Holds the single card inflated by initView; getSharePicture reads its child 0 to render the
     * share image.
     */
    private FrameLayout containerView;
    private ShareActivityView shareActivityView;
    private ShareFeedView shareFeedView;
    private ShareScreenShotView shareScreenShotView;
    private ShareView viewShare;
    private RealtimeBlurView blurView;

    /**
     * Only one of these content fields is set per launch, picked by type; the others stay null.
     */
    private String screenShotPath;
    private ActivityBean mActivityBean;
    private FeedBean mFeed;
    private FeedBean mPgcFeed;
    private FeedContentBean review;
    private Tweet tweet;

    /**
     * -1 when the intent has no "type" extra, which matches no case, so nothing is loaded or
     * shown.
     */
    private int type;

    /**
     * Built in getData; they stay null if that step throws, and the getters then return "".
     */
    private String shareTitle;
    private String shareUrl;
    private String sharePoster;

    /**
     * Each starter puts the content under its own extra key, which must match the key getData
     * reads for the same type code.
     */
    public static void startShareActivity(Context context, ActivityBean activityBean) {
        Intent intent = new Intent(context, SharePictureActivity.class);
        intent.putExtra("activity", activityBean);
        intent.putExtra("type", TYPE_SHARE_ACTIVITY);
        context.startActivity(intent);
    }

    public static void startShareReview(Context context, FeedContentBean contentBean) {
        Intent intent = new Intent(context, SharePictureActivity.class);
        intent.putExtra("review", contentBean);
        intent.putExtra("type", TYPE_SHARE_REVIEW);
        context.startActivity(intent);
    }

    public static void startShareTweet(Context context, Tweet tweet) {
        Intent intent = new Intent(context, SharePictureActivity.class);
        intent.putExtra("tweet", tweet);
        intent.putExtra("type", TYPE_SHARE_TWEET);
        context.startActivity(intent);
    }

    /**
     * The poster string is stored in sharePoster and passed to the feed card alongside the feed.
     */
    public static void startShareFeed(Context context, FeedBean feed, String poster) {
        Intent intent = new Intent(context, SharePictureActivity.class);
        intent.putExtra("feed", feed);
        intent.putExtra("type", TYPE_SHARE_FEED);
        intent.putExtra("poster", poster);
        context.startActivity(intent);
    }

    public static void startSharedPGCTweet(Context context, FeedBean share, String mVidePoster) {
        Intent intent = new Intent(context, SharePictureActivity.class);
        intent.putExtra("pgcfeed", share);
        intent.putExtra("type", TYPE_SHARE_PGCTWEET);
        intent.putExtra("poster", mVidePoster);
        context.startActivity(intent);
    }

    /**
     * Only this starter adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is
     * not an Activity.
     */
    public static void startShareScreenshot(Context context, String path) {
        Intent intent = new Intent(context, SharePictureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("path", path);
        intent.putExtra("type", TYPE_SHARE_SCREENSHOT);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tinter.enableIfSupport(this);
        // The backdrop is taken from the activity underneath before this one's layout is set, and
        // it is kept as the window's decor background.
        blurBackground();
        setContentView(R.layout.layout_share_picture);
        // getData must run before initView, because initView switches on type and binds the fields
        // that getData fills.
        getData();
        findView();
        initView();
        setListener();

    }


    @Override
    public void findView() {
        containerView = (FrameLayout) findViewById(R.id.layout_container);
        viewShare = (ShareView) findViewById(R.id.view_share);
        blurView = findViewById(R.id.view_blur);
    }

    @Override
    public void initView() {
        // Each case adds a card only if its content was loaded; otherwise the container stays
        // empty. The tweet, review, feed and PGC cases all reuse the same feed layout and field.
        switch (type) {
            case TYPE_SHARE_ACTIVITY:
                if (mActivityBean != null) {
                    // Inflating with attachToRoot false gives layout params from the container,
                    // and the explicit addView then attaches the card.
                    shareActivityView = (ShareActivityView) LayoutInflater.from(this).inflate(R.layout.view_share_activity, containerView, false);
                    containerView.addView(shareActivityView);
                    shareActivityView.bindData(mActivityBean, shareUrl);
                    // The overlay color is picked per type, matched to the card layout being
                    // shown.
                    blurView.setOverlayColor(Color.parseColor("#cc0e131a"));
                }
                break;
            case TYPE_SHARE_TWEET:
                if (tweet != null) {
                    shareFeedView = (ShareFeedView) LayoutInflater.from(this).inflate(R.layout.view_share_feed, containerView, false);
                    containerView.addView(shareFeedView);
                    shareFeedView.bindData(tweet, shareUrl);
                    blurView.setOverlayColor(Color.parseColor("#a5ffffff"));
                }
                break;
            case TYPE_SHARE_REVIEW:
                if (review != null) {
                    shareFeedView = (ShareFeedView) LayoutInflater.from(this).inflate(R.layout.view_share_feed, containerView, false);
                    containerView.addView(shareFeedView);
                    shareFeedView.bindData(review, shareUrl);
                    blurView.setOverlayColor(Color.parseColor("#a5ffffff"));
                }
                break;
            case TYPE_SHARE_SCREENSHOT:
                if (!TextUtils.isEmpty(screenShotPath)) {
                    shareScreenShotView = (ShareScreenShotView) LayoutInflater.from(this).inflate(R.layout.view_share_screenshot, containerView, false);
                    containerView.addView(shareScreenShotView);
                    shareScreenShotView.bindData(screenShotPath);
                    blurView.setOverlayColor(Color.parseColor("#cc0e131a"));
                }
                break;

            case TYPE_SHARE_FEED:
                if (mFeed != null) {
                    shareFeedView = (ShareFeedView) LayoutInflater.from(this).inflate(R.layout.view_share_feed, containerView, false);
                    containerView.addView(shareFeedView);
                    shareFeedView.bindData(mFeed, shareUrl, sharePoster);
                    blurView.setOverlayColor(Color.parseColor("#a5ffffff"));
                }
                break;
            case TYPE_SHARE_PGCTWEET:
                if (mPgcFeed != null) {
                    shareFeedView = (ShareFeedView) LayoutInflater.from(this).inflate(R.layout.view_share_feed, containerView, false);
                    containerView.addView(shareFeedView);
                    shareFeedView.bindData(mPgcFeed, shareUrl, sharePoster);
                    blurView.setOverlayColor(Color.parseColor("#a5ffffff"));
                }
                break;
        }
    }

    @Override
    public void setListener() {
        // The ShareView calls the ShareListener methods below to get the image, title and links at
        // share time.
        viewShare.setShareListener(this);
        blurView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void updateView() {

    }

    @Override
    public void getData() {
        // The poster extra is read whatever the type; only the feed and PGC starters put it there.
        type = getIntent().getIntExtra("type", -1);
        sharePoster = getIntent().getStringExtra("poster");
        // A missing or wrong extra throws here, for example a NullPointerException on
        // getShortname. It is caught, so the fields set before the throw keep their values and the
        // rest stay null.
        try {
            switch (type) {
                case TYPE_SHARE_ACTIVITY:
                    mActivityBean = (ActivityBean) getIntent().getSerializableExtra("activity");
                    shareTitle = mActivityBean.getShortname();
                    shareUrl = NavigationHelper.getMSiteUrl("https://m.tickets.example/activity/detail.html?channel=pn_share&id=" + mActivityBean.getId());
                    break;
                case TYPE_SHARE_TWEET:
                    tweet = (Tweet) getIntent().getSerializableExtra("tweet");
                    // The title wording depends on whether the signed-in user wrote the tweet; for
                    // anyone else it names the author.
                    if (AccountService.getInstance().userId() == tweet.getUserId()) {
                        shareTitle = "我在乐演发布了圈圈";
                    } else {
                        shareTitle = tweet.getUser().getUserName() + "在乐演发布了圈圈";
                    }
                    shareUrl = NavigationHelper.getMSiteUrl("https://m.tickets.example/discover/feedDetail.html?channel=pn_share&type=" + FeedType.TWEET.getValue() + "&subjectId=" + tweet.getId());
                    break;
                case TYPE_SHARE_REVIEW:
                    review = (FeedContentBean) getIntent().getSerializableExtra("review");
                    if (AccountService.getInstance().userId() == review.getUserId()) {
                        // The title names the activity and the review's star rank; getRank is
                        // joined into the string as it stands.
                        shareTitle = "我在乐演给" + review.getActivity().getShortname() + "打了" + review.getRank() + "星";
                    } else {
                        shareTitle = review.getUser().getUserName() + "评价了" + review.getActivity().getShortname();
                    }

                    shareUrl = NavigationHelper.getMSiteUrl("https://m.tickets.example/discover/feedDetail.html?channel=pn_share&type=" + FeedType.REVIEW.getValue() + "&subjectId=" + review.getId());

                    break;
                case TYPE_SHARE_SCREENSHOT:
                    screenShotPath = getIntent().getStringExtra("path");
                    break;
                case TYPE_SHARE_FEED:
                    mFeed = (FeedBean) getIntent().getSerializableExtra("feed");
                    // Feed and PGC feed titles follow the same rule: review feeds get the rating
                    // or review wording, and every other feed type gets the post wording.
                    boolean isSelf = AccountService.getInstance().userId() == mFeed.getContent().getUserId();
                    if (mFeed.getType() == FeedType.REVIEW.getValue()) {
                        shareTitle = isSelf ? ("我在乐演给" + mFeed.getContent().getActivity().getShortname() + "打了" + mFeed.getContent().getRank() + "星") : mFeed.getContent().getUser().getUserName() + "评价了" + mFeed.getContent().getActivity().getShortname();
                    } else {
                        shareTitle = isSelf ? "我在乐演发布了圈圈" : mFeed.getContent().getUser().getUserName() + "在乐演发布了圈圈";
                    }
                    // The link carries the feed's own type value, so review and tweet feeds open
                    // the matching detail page.
                    shareUrl = NavigationHelper.getMSiteUrl("https://m.tickets.example/discover/feedDetail.html?channel=pn_share&type=" + mFeed.getType() + "&subjectId=" + mFeed.getContent().getId());
                    break;
                case TYPE_SHARE_PGCTWEET:
                    mPgcFeed = (FeedBean) getIntent().getSerializableExtra("pgcfeed");
                    boolean isSelf1 = AccountService.getInstance().userId() == mPgcFeed.getContent().getUserId();
                    if (mPgcFeed.getType() == FeedType.REVIEW.getValue()) {
                        shareTitle = isSelf1 ? ("我在乐演给" + mPgcFeed.getContent().getActivity().getShortname() + "打了" + mPgcFeed.getContent().getRank() + "星") : mPgcFeed.getContent().getUser().getUserName() + "评价了" + mPgcFeed.getContent().getActivity().getShortname();
                    } else {
                        shareTitle = isSelf1 ? "我在乐演发布了圈圈" : mPgcFeed.getContent().getUser().getUserName() + "在乐演发布了圈圈";
                    }
                    // Unlike the feed case, this link holds only the content id and points to the
                    // video page.
                    shareUrl = NavigationHelper.getMSiteUrl("https://m.tickets.example/discover/pgc-video.html?channel=pn_share&id=" + mPgcFeed.getContent().getId());
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getShareShowBitmap(final ShareView.ShareShowBitmapDrawListener drawListener) {
        // Inflated with no parent, so the view is measured and laid out by hand below instead of
        // joining the screen.
        final ShareShowHeaderView showHeaderView =
                (ShareShowHeaderView) LayoutInflater.from(SharePictureActivity.this).inflate(R.layout.view_share_show_header, null);
        // The listener is set before bindData so the finish or fail callback cannot be missed once
        // loading starts.
        showHeaderView.setmLoadingListener(new ShareShowHeaderView.LoadingListener() {
            @Override
            public void onFinish() {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The width is fixed at exactly 1080 px and the height is capped at the screen
                // height. For example, a measured height of 1500 gives a 1080x1500 bitmap, which
                // is scaled to 648x900.
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST);
                showHeaderView.measure(widthMeasureSpec, heightMeasureSpec);
                // RGB_565 uses 2 bytes per pixel and has no alpha, so any transparent areas come
                // out opaque.
                Bitmap b = Bitmap.createBitmap(showHeaderView.getMeasuredWidth(),
                        showHeaderView.getMeasuredHeight(), Bitmap.Config.RGB_565);
                Canvas c = new Canvas(b);
                showHeaderView.layout(0, 0, showHeaderView.getMeasuredWidth(), showHeaderView.getMeasuredHeight());
                showHeaderView.draw(c);
                // Passing true as the last argument to ImageUtils.scale presumably releases the
                // full-size bitmap after scaling, but ImageUtils is not shown, so that is
                // inferred.
                Bitmap scaledBitmap = ImageUtils.scale(b, 0.6f,0.6f,true);
                drawListener.onDrawFinish(scaledBitmap);
            }

            @Override
            public void onFail() {
                drawListener.onDrawFail();
            }
        });
        // Binds mActivityBean, which getData sets only for the activity type; for other types this
        // passes null.
        showHeaderView.bindData(mActivityBean);
    }


    @Override
    public Bitmap getSharePicture() {
        Bitmap bitmap = null;
        try {
            // For screenshots, the file at the stored path is decoded as-is, without any view
            // rendering.
            if (type == TYPE_SHARE_SCREENSHOT) {
                if (!TextUtils.isEmpty(screenShotPath)) {
                    File file = new File(screenShotPath);
                    if (file.exists()) {
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    }
                }
            } else {
                // The cards are expected to be a ScrollView holding a LinearLayout. Only that
                // layout's first child is drawn, at the layout's width and that child's height, so
                // content off-screen in the scroll is included.
                ScrollView scrollView = (ScrollView) containerView.getChildAt(0);
                LinearLayout layout = (LinearLayout) scrollView.getChildAt(0);
                int height = layout.getChildAt(0).getHeight();
                // createBitmap throws on a zero width or height, for example if the card has not
                // been laid out yet; the catch turns this into a null result.
                bitmap = Bitmap.createBitmap(layout.getWidth(), height, Bitmap.Config.RGB_565);
                Canvas c = new Canvas(bitmap);
                layout.getChildAt(0).draw(c);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public String getShareTitle() {
        // Null is swapped for "" so the share sheet always gets a string.
        return shareTitle == null ? "" : shareTitle;
    }

    @Override
    public String getShareUrl() {
        return shareUrl == null ? "" : shareUrl;
    }

    @Override
    public String getShareMiniProgramUrl() {
        // Only the activity type has a mini-program path; every other type returns "".
        if (type != TYPE_SHARE_ACTIVITY) {
            return "";
        }
        // mActivityBean is null here if getData failed before setting it, and this line is outside
        // any try block.
        return "/pages/activity/detail?activityId=" + mActivityBean.getId() + "&channel=activity_share";
    }

    public void blurBackground() {
        Activity parentActivity = null;
        try {
            List<Activity> activities = PNActivityLifecycle.getInstance().getActivities(); //获取Activity列表
            // With fewer than two tracked activities there is nothing beneath this one to capture.
            if (activities.size() < 2) {
                return;
            }
            // The walk starts one below the top entry and moves down, skipping any entry with this
            // same component, so stacked share screens all take their backdrop from the real page
            // underneath.
            for (int i = activities.size() - 2; i >= 0; i--) { //从后往前遍历
                if (!activities.get(i).getComponentName().equals(getComponentName())) { //ComponentName不相等时即为当前页面下方的Activity
                    parentActivity = activities.get(i);
                    break;
                }
            }
            if (parentActivity == null) {
                return;
            }

            // A null screenshot leaves the theme's default background in place.
            Bitmap bitmap = ShotUtils.takeScreenShot(parentActivity);
            if (bitmap == null) {
                return;
            }

            getWindow().getDecorView().setBackground(new BitmapDrawable(getResources(), bitmap));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
