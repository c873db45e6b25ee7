/*
 * Provides a screen for writing a new review of an activity or editing an existing one, opened
 * through a custom-scheme URI whose query carries the activity id and, optionally, its name. An
 * edit also passes the review itself as a serializable extra. onCreate reads these parameters and
 * fetches the name from the server when it is absent, then binds views and listeners. The send
 * button drives submit, which first uploads pending media through the picker, re-enters itself
 * once the upload succeeds, and then posts a create or edit request. isSubmitting is set before
 * submit and cleared on each failure path, and postSuccessAndFinish lets the final finish skip the
 * discard prompt.
 */
package com.miridor.review;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.obdelia.azeroth.widget.TweetEditText;
import com.miridor.android.R;
import com.miridor.discovery.views.MediaPicker;
import com.miridor.discovery.views.ReviewMediaPicker;
import com.miridor.discovery.views.UploadHandler;
import com.miridor.events.AtEvent;
import com.miridor.events.FeedChangeEvent;
import com.miridor.events.TopicEvent;
import com.miridor.feed.AtPersonSearchActivity;
import com.miridor.feed.FeedDetailActivity;
import com.miridor.feed.TopicSearchActivity;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.enums.TicketType;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.CreateReviewRequestBody;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.lib.services.ReviewService;
import com.miridor.lib.view.RatingBar;
import com.miridor.main.PNSlideActivity;
import com.miridor.picker.Event.MediaPickerEvent;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewCreateActivity extends PNSlideActivity {

    /**
     * Alias for the activity, used inside anonymous listeners and callbacks where this refers to
     * the inner object.
     */
    private Context mContext = this;
    /**
     * Replaced by a freshly created service in the create branch of submit.
     */
    private ReviewService reviewService = OkHttpUtil.createService(ReviewService.class);

    private TweetEditText mEdComment;
    private RatingBar mRatingBar;
    private MediaPicker mMediaPicker;
    /**
     * Star rating sent with the request. It starts at 10, is replaced by the review's rank when
     * editing, and then follows the rating bar through its change listener.
     */
    private int mStarCount = 10;

    private MaterialDialog mProgressDialog;

    private boolean isEdit;
    /**
     * Set only after a successful create or edit, just before finishing, so finishAfterTransition
     * closes without asking to discard.
     */
    private boolean postSuccessAndFinish = false;
    /**
     * Guards against starting a second submission while uploads or a request are still in flight.
     */
    private boolean isSubmitting = false;

    private FeedContentBean mReview;
    private int mActivityId;
    private String mActivityName;
    private TextView mTvName;

    /**
     * Opens the screen in edit mode by attaching the review as an extra; the id and short name
     * come from the review's activity, and appending "" turns a null short name into the text
     * "null".
     */
    public static void actionStart(Context context, FeedContentBean review) {
        HttpURL url = new HttpURL("soltebex://review_create");
        url.addQueryParam("activityId", review.getActivity().getId() + "");
        url.addQueryParam("activityName", review.getActivity().getShortname() + "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        intent.putExtra("review", review);
        context.startActivity(intent);
    }

    /**
     * Opens in create mode with a known name, so onCreate skips fetchActivityInfo.
     */
    public static void actionStart(Context context, int activityId, String activityName) {
        HttpURL url = new HttpURL("soltebex://review_create");
        url.addQueryParam("activityId", activityId + "");
        url.addQueryParam("activityName", activityName);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
    }

    /**
     * Opens in create mode with only an id; onCreate then finds the name empty and fetches it.
     */
    public static void actionStart(Context context, int activityId) {
        HttpURL url = new HttpURL("soltebex://review_create");
        url.addQueryParam("activityId", activityId + "");
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_review_create);
        // A missing or non-numeric id makes parseInt throw, and the id becomes 0; in that case
        // mActivityName is never read from the URI.
        try {
            mActivityId = Integer.parseInt(getValueFromScheme("activityId"));
            mActivityName = getValueFromScheme("activityName");
        } catch (NumberFormatException e) {
            mActivityId = 0;
        }
        // Id 0 counts as missing, so the screen closes before any view is bound.
        // hasUnSubmittedContent returns false here because the views are still null, so no discard
        // dialog appears.
        if (mActivityId == 0) {
            showToast("缺少参数");
            finishAfterTransition();
            return;
        }
        if (TextUtils.isEmpty(mActivityName)) {
            fetchActivityInfo();
        }
        mMediaPicker = new ReviewMediaPicker(this);
        // The presence of a review extra alone decides edit mode.
        mReview = (FeedContentBean) getIntent().getSerializableExtra("review");
        if (mReview != null) {
            isEdit = true;
        }
        // findView must run first, because initView and setListener dereference the bound views.
        findView();
        initView();
        setListener();
    }

    @Override
    public void finishAfterTransition() {
        // Every close goes through here, including the one after a successful post. The user is
        // asked to confirm only when there is text, images or videos, and the post has not
        // succeeded.
        if (hasUnSubmittedContent() && !postSuccessAndFinish) {
            new AlertDialog.Builder(this)
                    .setMessage("放弃此次编辑？")
                    .setNegativeButton("不放弃", null)
                    .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Calls the superclass directly, so this override and its dialog are
                            // not triggered again.
                            ReviewCreateActivity.super.finishAfterTransition();
                        }
                    }).show();
        } else {
            super.finishAfterTransition();
        }
    }

    private boolean hasUnSubmittedContent() {
        //视图尚未初始化时没有可提交的内容
        if (mMediaPicker == null || mEdComment == null)
            return false;
        // Content counts as unsubmitted when there is at least one image URL, at least one video
        // or any non-empty text.
        List<String> imageURLs = mMediaPicker.imageURLs();
        JSONArray videoURLs = mMediaPicker.videos();
        String editContent = mEdComment.getText().toString();
        return imageURLs.size() > 0 || videoURLs.size() > 0 || editContent.length() > 0;
    }

    @Override
    public void findView() {
        mEdComment = (TweetEditText) findViewById(R.id.et_create_comment);
        mRatingBar = (RatingBar) findViewById(R.id.rating_bar);
        mMediaPicker = (MediaPicker) findViewById(R.id.media_picker);
        mTvName = findViewById(com.miridor.map.R.id.tv_name);
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(mActivityName))
            mTvName.setText(mActivityName);
        // When editing, the review's rank overrides the default 10 stars, and its text and media
        // are prefilled.
        if (mReview != null) {
            mStarCount = mReview.getRank();
            mEdComment.setText(mReview.getContent());
            mMediaPicker.setMedias(mReview.getImages(), mReview.getVideos());
        }
        //等级达到95的用户隐藏评分
        UserBean userBean = AccountService.getInstance().profile();
        if (userBean != null && userBean.getLevel() >= 95) {
            mRatingBar.setVisibility(View.GONE);
        }
        // The star value is applied even when the bar is hidden, so the default or edited rating
        // is still sent with the request.
        mRatingBar.setStar(mStarCount);
        setTitle((mReview != null ? "编辑评论" : "发表评论"));
    }

    @Override
    public void setListener() {
        mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                mStarCount = RatingCount;
            }
        });
        // The button is added without a listener; clicks are delivered through the RxView stream
        // below.
        getTitlebar().setRRButton("", R.drawable.icon_send, false, null);
        // throttleFirst lets through only the first click in each 1000 ms window. isSubmitting
        // also blocks taps after that, because an upload followed by a request can take longer
        // than a second.
        RxView.clicks(getTitlebar().mButtonRR)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (isSubmitting)
                            return;
                        isSubmitting = true;
                        submit();
                    }
                });

        // Opens the topic and mention search screens; their choices come back as sticky TopicEvent
        // and AtEvent posts.
        mEdComment.setListener(new TweetEditText.EditTextListener() {
            @Override
            public void chooseTopic() {
                TopicSearchActivity.actionStart(mContext);
            }

            @Override
            public void chooseAt() {
                AtPersonSearchActivity.Companion.actionStart(mContext);
            }
        });

        //防止edittext与scrollview发生touch冲突，保证EditText可以正常滚动
        mEdComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the edit text has focus, the parent is told not to intercept touches, so
                // the text scrolls instead of the enclosing container.
                if (mEdComment.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        // For a generic scroll action, interception is handed back to the parent
                        // and the event is consumed.
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Sticky delivery hands over a topic posted before this screen registered. Removing the event
     * afterwards stops it from reaching later registrations.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTopicEvent(TopicEvent topicEvent) {
        mEdComment.addTopic(topicEvent.topicName);
        EventBus.getDefault().removeStickyEvent(topicEvent);
    }

    /**
     * Unlike the topic handler, this one uses the default thread mode, so it runs on whichever
     * thread posted the event.
     */
    @Subscribe(sticky = true)
    public void onAtEvent(AtEvent atEvent) {
        mEdComment.addAt(atEvent.userName);
        EventBus.getDefault().removeStickyEvent(atEvent);
    }

    private void submit() {
        // Blocks only when all three conditions hold: no stars, empty text and a visible bar. For
        // example, 0 stars with some text passes, and 0 stars with empty text passes when the bar
        // is hidden.
        if (mStarCount <= 0 && TextUtils.isEmpty(mEdComment.getText().toString()) && mRatingBar.getVisibility() != View.GONE) {
            showToast("快给出你的评分吧");
            isSubmitting = false;
            return;
        }

        // Once every media item is uploaded, the request is sent. Otherwise uploadAll runs below,
        // and its success callback calls submit again, which then reaches this branch.
        if (mMediaPicker.allUploaded()) {
            // The edit path sends the same body as a create, built from the activity id, stars,
            // image URLs, video array and text, keyed by the existing review's id.
            if (isEdit && mReview != null) {
                OkHttpUtil.createService(ReviewService.class)
                        .editReview(mReview.getId(), new CreateReviewRequestBody(mActivityId, mStarCount,
                                mMediaPicker.imageURLs(),
                                mMediaPicker.videos(),
                                mEdComment.getText().toString()))
                        .clone().enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // On success, opens the review's detail page and posts a FeedChangeEvent
                        // for subscribers to refresh. The flag is set before finishing so the
                        // discard prompt is skipped.
                        if (response.isSuccessful()) {
                            dismissDialog();
                            showToast("编辑成功");
                            //跳回评论详情页
                            FeedDetailActivity.Companion.actionStart(mContext, FeedType.REVIEW.getValue(), mReview.getId(), false, false);
                            EventBus.getDefault().post(new FeedChangeEvent());
                            postSuccessAndFinish = true;
                            finishAfterTransition();
                        }else if (response.code() == 500) {
                            isSubmitting = false;
                            try {
                                if (response.errorBody() != null) {
                                    showToast(response.errorBody().string());
                                }
                                else {
                                    showToast("系统错误");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("系统错误");
                            }
                        } else {
                            isSubmitting = false;
                            showToast("网络不好，请稍候重试！");
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        isSubmitting = false;
                        showToast("网络不好，请稍候重试！");
                        dismissDialog();
                    }
                });
            } else {
                (reviewService = OkHttpUtil.createService(ReviewService.class)).createReview(new CreateReviewRequestBody(mActivityId, mStarCount,
                        mMediaPicker.imageURLs(),
                        mMediaPicker.videos(),
                        mEdComment.getText().toString())).enqueue(new Callback<Map>() {
                    @Override
                    public void onResponse(Call<Map> call, Response<Map> response) {
                        dismissDialog();
                        createReviewResult(response);
                    }

                    @Override
                    public void onFailure(Call<Map> call, Throwable t) {
                        isSubmitting = false;
                        showToast("网络不好，请稍候重试！");
                        dismissDialog();
                    }
                });
            }
            return;
        }

        // Uploads pending media first; a failure re-enables submission and shows the picker's
        // message.
        mMediaPicker.uploadAll(new UploadHandler() {
            @Override
            public void uploadSuccess() {
                submit();
            }

            @Override
            public void uploadFail(String msg) {
                isSubmitting = false;
                showToast(msg);
            }
        });
    }

    /**
     * The dismissal is posted through the edit text so it runs on the main thread's queue, and it
     * only touches a dialog that exists and is showing.
     */
    private void dismissDialog() {
        mEdComment.post(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    /**
     * Forwards media chosen on the picker screen to the picker view; the event is not sticky, so
     * it only arrives while this screen is registered.
     */
    @Subscribe
    public void receiveMediaList(MediaPickerEvent event) {
        mMediaPicker.onReceiveMediaList(event);
    }

    @Override
    protected boolean initEventBus() {
        return true;
    }

    private void createReviewResult(Response<Map> response) {
        // On success with an "id" in the body, opens the new review's detail page and posts a
        // sticky FeedChangeEvent, which also reaches subscribers that register later. If the id
        // cannot be cast to Integer, the exception is caught and printed, and the screen still
        // finishes.
        if (response.isSuccessful()) {
            showToast("发布成功");
            if (response.body().containsKey("id"))
                try {
                    FeedDetailActivity.Companion.actionStart(mContext, FeedType.REVIEW.getValue(), (Integer) response.body().get("id"), false, true);
                    EventBus.getDefault().postSticky(new FeedChangeEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            postSuccessAndFinish = true;
            finishAfterTransition();
        } else {
            // On failure, submission is re-enabled and the error body text is shown; any exception
            // while reading the body is only printed, so no toast appears.
            isSubmitting = false;
            try {
                showToast(response.errorBody().string());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isNoFragment() {
        return true;
    }


    /**
     * Called only when the URI gave no name. It shows a progress dialog and fetches the activity
     * with the normal ticket type. The label shows the fetched short name, but mActivityName is
     * left unchanged, and the dialog is dismissed on both success and failure.
     */
    public void fetchActivityInfo() {
        if (mActivityId == -1)
            return;
        showProgressDialog();
        OkHttpUtil.createService(ActivityService.class)
                .fetchActivity(mActivityId, TicketType.NORMAL.code)
                .clone().enqueue(new Callback<ActivityBean>() {
            @Override
            public void onResponse(Call<ActivityBean> call, Response<ActivityBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ActivityBean bean = response.body();
                    mTvName.setText(bean.getShortname());
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ActivityBean> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }
}
