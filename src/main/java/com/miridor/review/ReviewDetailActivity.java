/*
 * Shows one review in detail. The review id comes from the launching scheme URL, and the review is
 * fetched asynchronously. Views are filled, reply fragments attached and click listeners installed
 * only after a response with a non-null body. Two child fragments split reply sending from reply
 * listing, and the activity relays between them through their listener interfaces: a successful
 * send refreshes the list, and a reply target picked in the list is forwarded to the send
 * fragment. Review images fill a grid whose cells open an image browser, and the title bar's share
 * button downloads the activity poster before opening the share sheet.
 */
package com.miridor.review;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valratro.imagebrowser.ImagesAlbumActivity;
import com.bumptech.glide.Glide;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.SlideActivity;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.util.DisplayUtil;
import com.miridor.lib.view.RatingBar;
import com.miridor.lib.view.SquareImageView;
import com.miridor.lib.view.WrapGridView;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.lib.model.ImageInfo;
import com.miridor.lib.model.Review;
import com.miridor.lib.services.ReviewService;
import com.miridor.share.IShare;
import com.miridor.share.IShareHandler;
import com.miridor.share.ShareBean;
import com.miridor.share.ShareUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewDetailActivity extends SlideActivity implements ReplyListFragment.ReplyListListener, ReplySendFragment.ReplySendListener, View.OnClickListener {
    private String reviewId;
    /**
     * Null until the first fetch delivers a body; the click handlers and share dereference it, so
     * their listeners are installed only after that fetch (share checks for null itself).
     */
    private Review mReview;

    //发送和回复列表分别用fragment
    private FragmentManager mFragmentManager;
    private ReplySendFragment mReplySendFragment;
    private ReplyListFragment mReplyListFragment;

    private NestedScrollView mScrollView;

    private View mLayoutReviewActivity;
    private ImageView ivActivityPoster;
    private TextView tvActivityName;

    private CircleImageView cvAvatar;
    private TextView tvName;
    private TextView tvUserLevel;
    private RatingBar rbRank;
    private TextView tvTime;
    private TextView tvContent;

    private View layoutContent;

    private TextView mTvReplyCount;
    private TextView mTvLikeCount;
    private ImageView mBtnLike;

    private TextView mBtnEdit;

    private LayoutInflater mInflater;

    private WrapGridView mPicGridView;
    private int mGridWidth;
    private PicAdapter mPicAdapter;

    /**
     * Image URLs for the grid; refreshView clears and refills this same instance, and the adapter
     * and the image browser both read it by position.
     */
    private List<String> picList = new ArrayList<>();

    /**
     * Builds a view intent on the review_detail scheme URL with the id as a query parameter, so
     * this screen is opened the same way as scheme links from elsewhere; the write-reply flag
     * travels as a plain boolean extra.
     */
    public static void actionStart(Context context, int reviewId, boolean isComingInWriteReply) {
        HttpURL url = new HttpURL("soltebex://review_detail");
        url.addQueryParam("reviewId", reviewId+"");
        Intent mIntent = new Intent("android.intent.action.VIEW", Uri.parse(url.toString()));
        mIntent.putExtra("isComingInWriteReply", isComingInWriteReply);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read from the launching scheme; a NumberFormatException is treated the same as
        // a missing id.
        try{
            this.reviewId = getValueFromScheme("reviewId");
        }catch(NumberFormatException e){
            this.reviewId = "";
        }
        // An empty id finishes the activity before setContentView, so findViews and getData never
        // run and no view field is assigned.
        if(TextUtils.isEmpty(reviewId)) {
            showToast("缺少参数");
            this.finish();
            return;
        }
        
        setContentView(R.layout.layout_review_detail);

        mInflater = LayoutInflater.from(this);
        // Integer division: a 1080-pixel-wide screen gives 360, and a 1081-pixel screen also gives
        // 360.
        mGridWidth = DisplayUtil.getScreenWidthPixel(this)/3;  //9宫格图布局，屏宽三分之一

        findViews();
        // findViews must run first because the fetch callback writes straight into the view
        // fields.
        getData();

        // The share button is live at once, but share ignores taps until mReview has loaded.
        getTitlebar().setRRButton("",R.drawable.btn_share02, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(); //弹出分享窗口
            }
        });
    }

    private void findViews() {
        ivActivityPoster = (ImageView) findViewById(R.id.iv_activity_poster);
        mLayoutReviewActivity = findViewById(R.id.layout_review_activity);
        tvActivityName = (TextView) findViewById(R.id.tv_activity_name);

        cvAvatar = (CircleImageView) findViewById(R.id.cv_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvUserLevel = (TextView) findViewById(R.id.tv_user_level);
        rbRank = (RatingBar) findViewById(R.id.rb_rank);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvContent = (TextView) findViewById(com.miridor.share.R.id.tv_content);
        mPicGridView  = (WrapGridView)findViewById(R.id.gridview_image);

        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        layoutContent = findViewById(R.id.layout_content);

        mTvReplyCount = (TextView) findViewById(R.id.tv_reply_count);
        mTvLikeCount = (TextView) findViewById(R.id.tv_like_count);
        mBtnLike = (ImageView) findViewById(R.id.btn_like);

        mBtnEdit = (TextView) findViewById(R.id.tv_edit);
    }

    /**
     * Called from the fetch callback after refreshView. The like listener captures the mReview
     * instance current at that moment, so each refetch installs a new listener built on the new
     * review.
     */
    public void setListener() {
        mLayoutReviewActivity.setOnClickListener(this);
        layoutContent.setOnClickListener(this);
        cvAvatar.setOnClickListener(this);

        mTvReplyCount.setOnClickListener(this);

        ReviewLikeClickListener reviewLikeClickListener = new ReviewLikeClickListener(this, mBtnLike, mTvLikeCount,mReview);
        mTvLikeCount.setOnClickListener(reviewLikeClickListener);
        mBtnLike.setOnClickListener(reviewLikeClickListener);
    }

    public void getData() {
        ReviewService reviewService = OkHttpUtil.createService(ReviewService.class);
        Call<Review> call = reviewService.fetchReviewDetail(reviewId);
        // A Retrofit Call can be executed only once; the clone is an unexecuted copy of the same
        // request, and it is the one enqueued.
        call = call.clone();
        call.enqueue(new Callback<Review>() {
                         @Override
                         public void onResponse(Call<Review> call, Response<Review> response) {
                             // Retrofit returns a null body for non-2xx responses, so an error
                             // response leaves the screen unchanged.
                             if(response.body() != null){
                                 mReview = response.body();
                                 refreshView();
                                 setListener();
                             }
                         }

                         @Override
                         public void onFailure(Call<Review> call, Throwable t) {
                             showToast("xxx");
                         }
                     });
    }

    /**
     * Binds every view from mReview. The binding sits in one try block: an exception at any step,
     * such as a missing activity or user object, skips all later steps and is only logged.
     */
    private void refreshView() {
        // Runs before the try block, so the reply fragments are attached even if binding fails.
        initFragments();

        try{
            Glide.with(this).load(mReview.getActivity().getPoster()).into(ivActivityPoster);

            Glide.with(this).load(mReview.getUser().getAvatar()).into(cvAvatar);
            tvName.setText(mReview.getUser().getUserName());
            tvActivityName.setText(mReview.getActivity().getName());

            rbRank.setStar(mReview.getRank());

            tvTime.setText(Utils.transformDateFromMillions(mReview.getUpdateTime(), "MM月dd日"));
            tvContent.setText(mReview.getContent());

            // A positive count shows as a number and zero shows the label instead, e.g. 3 replies
            // shows "3" and 0 shows the reply label.
            mTvReplyCount.setText(mReview.getReplyCount() > 0 ? mReview.getReplyCount() + "" : "回复");
            mTvLikeCount.setText(mReview.getLikes() > 0 ? mReview.getLikes() + "" : "点赞");

            //已赞
            if(mReview.isLiked()) {
                mBtnLike.setSelected(true);
            }

            final int lv = mReview.getUser().getLevel();
            // Level 5 shows "V5"; level 0 or below shows the newcomer label.
            final String lvString = lv > 0 ? "V" + lv : "新手";
            tvUserLevel.setText(lvString);

            //九宫格
            mPicAdapter = new PicAdapter();
            picList.clear();
            if(mReview.getImages() != null && mReview.getImages().size() > 0){
                for (ImageInfo image : mReview.getImages()) picList.add(image.getUrl());
            }
            mPicGridView.setAdapter(mPicAdapter);
            mPicAdapter.notifyDataSetChanged();

            // Posted so the scroll runs after the pending layout pass, once the new text and grid
            // have their heights; FOCUS_UP scrolls to the top.
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    // 滚到最上
                    mScrollView.fullScroll(View.FOCUS_UP);
                }
            });

            layoutContent.setVisibility(View.VISIBLE);

            // The edit button is shown, and given its listener, only when the signed-in user id
            // equals the review author's id.
            if(AccountService.getInstance().userId() == mReview.getUserId()) {
                mBtnEdit.setVisibility(View.VISIBLE);
                mBtnEdit.setOnClickListener(this);
            }else{
                mBtnEdit.setVisibility(View.GONE);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each fragment is first looked up by its container id, so a fragment already attached by an
     * earlier refresh or restored after recreation is reused instead of being added twice.
     * commitAllowingStateLoss lets the commit run from the network callback even after the
     * activity has saved its state.
     */
    protected void initFragments() {
        mFragmentManager = getSupportFragmentManager();
        mReplySendFragment = (ReplySendFragment) mFragmentManager.findFragmentById(R.id.layout_reply_create);
        if(mReplySendFragment == null) {
            mReplySendFragment = ReplySendFragment.newInstance(mReview.getId());
            mFragmentManager.beginTransaction().add(R.id.layout_reply_create, mReplySendFragment).commitAllowingStateLoss();
        }

        mReplyListFragment = (ReplyListFragment) mFragmentManager.findFragmentById(R.id.layout_reply_list);
        if(mReplyListFragment == null) {
            mReplyListFragment = ReplyListFragment.newInstance(mReview.getId());
            mFragmentManager.beginTransaction().add(R.id.layout_reply_list, mReplyListFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            // This request code triggers a refetch, and so a full rebind, when the launched screen
            // returns RESULT_OK.
            case 9182:
                //重新请求数据刷新
                if(resultCode == RESULT_OK) {
                    getData();
                }
                break;
            default: break;
        }
    }

    /**
     * 接口方法
     */
    @Override
    public void setUserIdToReply(int userId, String userName) {
        // Invoked by the reply list fragment when a reply is picked, and forwarded so the send
        // fragment targets that user. The null check covers calls made before the first fetch has
        // created the fragments.
        if(mReplySendFragment != null) {
            mReplySendFragment.setUserIdToReply(userId, userName);
        }
    }
    @Override
    public void clearUserId() {
        if(mReplySendFragment != null) {
            mReplySendFragment.clearUserId();
        }
    }

    /**
     * 弹出软键盘
     */
    public void popupKeyboard() {
        if(mReplySendFragment != null) {
            mReplySendFragment.popupKeyboard();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the avatar and activity header open other screens through scheme
        // URLs that carry ids taken from mReview.
        switch(v.getId()) {
            case R.id.tv_edit:
                // The Review is turned into a FeedContentBean by serializing it to JSON and
                // parsing the result back, so fields are matched by name.
                ReviewCreateActivity.actionStart(this, JSON.parseObject(JSON.toJSONString(mReview), FeedContentBean.class));
                break;
            case R.id.cv_avatar:
                HttpURL url = new HttpURL("soltebex://user_home");
                url.addQueryParam("userId", mReview.getUserId()+"");
                startActivity(url.toString());
                break;

            case R.id.layout_review_activity:
                HttpURL url1 = new HttpURL("soltebex://activity_detail");
                url1.addQueryParam("activityId", mReview.getActivityId()+"");
                startActivity(url1.toString());
                break;

            // A tap on blank content drops any chosen reply target.
            case R.id.layout_content:// 空白区域点击
                clearUserId();
                break;

            case R.id.tv_reply_count://点评论
                // The target is cleared before the keyboard opens, so the reply count button
                // always starts a reply with no chosen target.
                clearUserId();
                popupKeyboard();
                break;

            default: break;
        }
    }

    /**
     * 回复发送 接口
     */
    @Override
    public void ReplySendSuccess() {
        // Refreshes the reply list after the send fragment reports a successful send.
        if(mReplyListFragment != null) {
            mReplyListFragment.refreshReplies();
        }
    }

    /**
     * Does nothing until the review has loaded. The poster is downloaded on a background thread
     * and the share sheet opens in onPostExecute on the main thread. If opening or decoding fails,
     * the bitmap is null and the share goes ahead without an image.
     */
    private void share() {
        if (mReview != null) {
            AsyncTask<String, Void, Bitmap> asyncTask = new AsyncTask<String, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(String... params) {
                    Bitmap bitmap = null;
                    try {
                        URL url = new URL(params[0]);
                        InputStream in = url.openStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            // Closing in finally releases the stream even when decoding throws.
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                }

                @Override
                protected void onPostExecute(final Bitmap bitmap) {
                    ShareUtils.share(ReviewDetailActivity.this, new IShareHandler() {
                        @Override
                        public ShareBean getShareBean(IShare share) {
                            ShareBean shareBean = new ShareBean();
                            String title = "";
                            // The author gets a title built from the activity short name and the
                            // star rank; anyone else gets one built from the reviewer's name and
                            // the activity short name.
                            if(AccountService.getInstance().userId() == mReview.getUserId()) {
                                title = "我在票牛给" + mReview.getActivity().getShortname() + "打了" + mReview.getRank() + "星";
                            }else{
                                title = mReview.getUser().getUserName() + "评价了" + mReview.getActivity().getShortname();
                            }
                            shareBean.title = title;

                            shareBean.bitmap = bitmap;

                            //简介
                            int size = 40 > mReview.getContent().length() ? mReview.getContent().length() : 40;
                            shareBean.desc = mReview.getContent().substring(0, size);

                            shareBean.webUrl = "http://m.tickets.example/review/detail.html?reviewId=" + mReview.getId();
                            return shareBean;
                        }

                        @Override
                        public void onSuccess(IShare share) {

                        }

                        @Override
                        public void onError(IShare share) {
                        }

                        @Override
                        public void onCancel(IShare share) {

                        }
                    });
                }
            };
            // The poster URL is the only argument and reaches doInBackground as params[0].
            asyncTask.execute(mReview.getActivity().getPoster());
        }
    }

    /**
     * Reads picList directly for its count and items, so the list has to be filled before
     * notifyDataSetChanged.
     */
    class PicAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public String getItem(int position) {
            return picList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated only when there is no view to recycle; a recycled view
            // carries its holder in its tag.
            if(convertView == null){
                convertView = mInflater.inflate(R.layout.item_upload_pic, parent, false);
                holder = new ViewHolder(convertView);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }

            holder.bindData(picList.get(position));

            // The listener is replaced on every bind, so a recycled cell opens the browser at its
            // current position rather than the position it was created for.
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagesAlbumActivity.actionStartBrowser(ReviewDetailActivity.this, picList, position);
                }
            });

            return convertView;
        }

        class ViewHolder {
            SquareImageView imgContent;

            ViewHolder(View view) {
                imgContent = (SquareImageView)view.findViewById(R.id.img_content);

                // Storing the holder as the tag lets getView fetch it back when this view is
                // recycled.
                view.setTag(this);
            }

            void bindData(String path) {
                Glide.with(ReviewDetailActivity.this).load(path).into(imgContent);
            }
        }
    }
}
