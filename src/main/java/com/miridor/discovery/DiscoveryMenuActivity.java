/*
 * Full-screen menu of posting options, shown over a blurred snapshot of the screen that opened it.
 * actionStart shrinks and blurs the caller's content view and passes the bitmap as an intent
 * extra; onCreate makes it the background, or uses white when it is absent. onResume attaches this
 * activity as the click listener of the option views, and onClick sends each option to its create
 * screen if the user is logged in, or to login if not. For reviews and ticket transfers a search
 * screen is opened for a result first, and onActivityResult then starts the matching create screen
 * with the chosen item.
 */
package com.miridor.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.ImageUtils;
import com.obdelia.azeroth.utils.Tinter;
import com.miridor.android.R;
import com.miridor.article.ArticleCreateActivity;
import com.miridor.feed.TransferTicketSendActivity;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.review.ReviewCreateActivity;
import com.miridor.search.SearchShowActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DiscoveryMenuActivity extends Activity implements IViewInit, View.OnClickListener {

    /**
     * Request codes handed to the search screen; onActivityResult checks the review and transfer
     * codes to pick the create screen.
     */
    public static final int REQUEST_CODE_REVIEW = 7320;
    public static final int REQUEST_CODE_TRANSFER = 7321;
    public static final int REQUEST_CODE_FEED = 7322;
    public static final int REQUEST_CODE_VIDEO = 7323;
    public static final int REQUEST_CODE_ARTICLE = 7324;
    private String TAG = getClass().getSimpleName();
    private Context mContext = this;
    /**
     * Blurred snapshot taken from the intent; this activity recycles it in onDestroy.
     */
    private Bitmap overlay = null;
    private Handler mHandler = new Handler();
    private int translationY;

    private View layBackground;
    private ImageView ivClose;
    private LinearLayout mLayOption;

    /**
     * Must be called by the activity that should appear behind the menu, because blur reads that
     * activity's window; the bitmap, or null, travels as the "bitmap" extra.
     */
    public static void actionStart(Activity activity) {
        Bitmap blur = blur(activity);
        Intent intent = new Intent(activity, DiscoveryMenuActivity.class);
        intent.putExtra("bitmap", blur);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 200 dp converted to pixels for this device's density.
        translationY = ConvertUtils.dp2px(200);

        //获取掩图
        Intent intent = getIntent();
        // Null when blur got no drawing cache; initView then falls back to a white background.
        overlay = intent.getParcelableExtra("bitmap");

        Tinter.enableIfSupport(this);
        setContentView(R.layout.layout_discovery_menu);

        //初始化
        findView();
        initView();
        setListener();

        //显示
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.removeCallbacksAndMessages(null);
        showAnimation(mLayOption);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void findView() {
        layBackground = findViewById(R.id.lay_background);
        ivClose = findViewById(R.id.iv_close);
        mLayOption = findViewById(R.id.lay_option);

        // setListener later installs another click listener on the same view, and a view keeps
        // only its last one, so the close button ends up going through closeAnimation.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initView() {
        if (null != overlay) {
            BitmapDrawable mBitmapDrawable = new BitmapDrawable(mContext.getResources(), overlay);
            layBackground.setBackground(mBitmapDrawable);
        } else {
            layBackground.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void setListener() {
        // Tapping the background view also closes the menu.
        layBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAnimation(mLayOption);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAnimation(mLayOption);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void getData() {
    }

    @Override
    public void updateView() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful search result that carries an "activity" extra leads on; a missing
        // intent or bean returns early and leaves the menu open.
        if (requestCode == REQUEST_CODE_REVIEW && resultCode == RESULT_OK) {
            if (data == null) return;
            ActivityBean activityBean = (ActivityBean) data.getSerializableExtra("activity");
            if (activityBean == null) return;
            ReviewCreateActivity.actionStart(this, activityBean.getId(), activityBean.getShortname());
            // The menu finishes only after it has handed off to the create screen.
            finish();
        } else if (requestCode == REQUEST_CODE_TRANSFER && resultCode == RESULT_OK) {
            if (data == null) return;
            ActivityBean activityBean = (ActivityBean) data.getSerializableExtra("activity");
            if (activityBean == null) return;
            TransferTicketSendActivity.actionStart(this, activityBean.getId(), activityBean.getShortname(), activityBean.getPoster());
            finish();
        }
    }

    /**
     * 模糊背景
     */
    private static Bitmap blur(Activity activity) {
        long startMs = System.currentTimeMillis();
        View decorView = activity.getWindow().getDecorView();
        View content = decorView.findViewById(android.R.id.content);
        // Any old cache is discarded before rebuilding, so the snapshot shows the screen as it is
        // now.
        content.destroyDrawingCache();
        content.setDrawingCacheEnabled(true);
        content.buildDrawingCache(true);
        Bitmap mBitmap = content.getDrawingCache(true);
        // When no cache could be built, caching is switched off again and null is returned, which
        // gives the menu a white background.
        if (null == mBitmap) {
            content.setDrawingCacheEnabled(false);
            return null;
        }

        // Smaller copy at one eighth of each dimension, so 1080×1920 becomes 135×240 (the int
        // casts drop fractions); the blur then has 64 times fewer pixels to process.
        Bitmap overlay = Bitmap.createBitmap((int) (mBitmap.getWidth() / 8f), (int) (mBitmap.getHeight() / 8f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Scaling the canvas by 1/8 lets the full-size cache be drawn at the origin and land
        // inside the small bitmap; the filter flag smooths the shrinking.
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        // The full-size cache is released once it has been copied, so only the small bitmap is
        // kept.
        content.destroyDrawingCache();
        content.setDrawingCacheEnabled(false);
        // The library blur runs on the small copy with the argument 10, and its return value
        // replaces overlay.
        overlay = ImageUtils.renderScriptBlur(overlay, 10);

        long endMs = System.currentTimeMillis();
        Log.i("blur", "blur time is:" + (endMs - startMs));
        return overlay;
    }

    /**
     * 展示选项动画
     */
    private void showAnimation(final ViewGroup viewGroup) {
        // Option views that get this activity as click listener; each id must exist inside the
        // view group, or findViewById returns null and setOnClickListener throws.
        int[] ids = new int[]{
                R.id.lay_post,
                R.id.lay_review,
                R.id.lay_transport,
                R.id.lay_video,
                R.id.lay_topic,
                R.id.lay_article,
        };
        int len = ids.length;
        for (int i = 0; i < len; i++) {
            View child = viewGroup.findViewById(ids[i]);
            child.setOnClickListener(this);
        }
    }

    /**
     * 关闭窗口动画
     */
    private void closeAnimation(final ViewGroup viewGroup) {
        // Closes the menu by finishing the activity right away.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Every option requires login; a tap while logged out opens login and leaves the menu
        // open.
        if (AccountService.getInstance().isLogined()) {
            switch (v.getId()) {
                case R.id.lay_post://发状态
                    TweetCreateActivity.actionStart(this);
                    finish();
                    break;
                // Transfer and review keep the menu open while the search screen runs, because the
                // request code brings the choice back to onActivityResult.
                case R.id.lay_transport://转让票
                    SearchShowActivity.actionStart(this, REQUEST_CODE_TRANSFER);
                    break;
                case R.id.lay_review://写票评
                    SearchShowActivity.actionStart(this, REQUEST_CODE_REVIEW);
                    break;
                case R.id.lay_article://写文章
                    ArticleCreateActivity.actionStart(this);
                    finish();
                    break;
                case R.id.lay_video_ugc:
                    VideoRecorderActivity.actionStart(this);
                    finish();
                    break;
                case R.id.lay_topic://话题
                    TweetCreateActivity.actionStartTopic(this);
                    finish();
                    break;
                case R.id.lay_video://视频
                    TweetCreateActivity.actionStartVideo(this);
                    finish();
                    break;
                default:
                    break;
            }
        } else {
            AccountService.login(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the snapshot's pixel memory; overlay is set to null so it is not used
        // again.
        if (null != overlay) {
            overlay.recycle();
            overlay = null;
            System.gc();
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs the close button's current listener, so it closes the menu the same way a tap
        // on close does.
        ivClose.performClick();
    }

}
