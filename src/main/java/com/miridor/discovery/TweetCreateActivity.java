/*
 * Lets a signed-in user write and publish a text post with optional images or video, a related
 * activity, tags and a community. Search screens opened from the title bar, editor, bottom bar and
 * picker rows send their choices back as sticky EventBus events. The subscriber methods copy those
 * choices into the editor and into relatedActivityId, relatedTagList and communityBean. On send,
 * submit checks the text and title, uploads any pending media and calls itself again once the
 * upload succeeds. createTweet then builds the request from those fields and posts it, and
 * createTweetResult opens the new post and closes the screen.
 */
package com.miridor.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.widget.TweetEditText;
import com.miridor.android.R;
import com.miridor.discovery.views.DiscoverMediaPicker;
import com.miridor.discovery.views.DiscoverMediaPickerListener;
import com.miridor.discovery.views.MediaPicker;
import com.miridor.discovery.views.PublishBottomBar;
import com.miridor.discovery.views.PublishBottomBarHandler;
import com.miridor.discovery.views.UploadHandler;
import com.miridor.events.AtEvent;
import com.miridor.events.CommunityEvent;
import com.miridor.events.TagEvent;
import com.miridor.events.TopicEvent;
import com.miridor.feed.AtPersonSearchActivity;
import com.miridor.feed.FeedDetailActivity;
import com.miridor.feed.TopicSearchActivity;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.CommunityBean;
import com.miridor.lib.model.SendTweetRequestBody;
import com.miridor.lib.model.TagBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;
import com.miridor.main.PNBaseActivity;
import com.miridor.picker.Event.MediaPickerEvent;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TweetCreateActivity extends PNBaseActivity implements IViewInit {

    /**
     * Request code used by actionStart, actionStartTopic and actionStartVideo, so callers can
     * match the result in their own onActivityResult.
     */
    public static final int REQUEST_CODE = 9182;
    /**
     * Extras key under which actionStartGroup stores the CommunityBean that getData reads back.
     */
    public static final String GROUP_TAG = "group";

    /**
     * 用户编写的内容
     */
    private TweetEditText mEdComment;
    private PublishBottomBar mBottomBar;
    private MediaPicker mMediaPicker;
    private Context mContext = this;
    private MaterialDialog mProgressDialog;
    private ScrollView svTweetCreate;

    private RelatedActivityPicker mRelatedActivityPicker;
    private RelatedTagPicker mRelatedTagPicker;
    private RelatedCommunityPicker mRelatedCommunityPicker;

    /**
     * Service used by createTweet to send the finished post.
     */
    private FeedService feedService = OkHttpUtil.createService(FeedService.class);


    public static void actionStart(Activity activity) {

        Intent intent = new Intent(activity, TweetCreateActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);


    }

    /**
     * The isTopic extra makes initView open the topic search screen as soon as the editor is
     * created.
     */
    public static void actionStartTopic(Activity activity) {
        Intent intent = new Intent(activity, TweetCreateActivity.class);
        intent.putExtra("isTopic", true);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Starts an implicit view intent on a custom-scheme URI instead of this class, so whichever
     * activity handles that URI opens.
     */
    public static void actionStartVideo(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://video_create"));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Uses startActivity rather than startActivityForResult, so the caller gets no REQUEST_CODE
     * result; the community travels as a serializable extra under GROUP_TAG.
     */
    public static void actionStartGroup(Activity activity, CommunityBean bean) {
        Intent intent = new Intent(activity, TweetCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(GROUP_TAG, bean);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    /**
     * Set only after a successful post, so finishAfterTransition then closes without the discard
     * prompt.
     */
    private boolean postSuccessAndFinish = false;

    /**
     * True from a validated send until its upload or post request fails; further send taps are
     * ignored meanwhile.
     */
    private volatile boolean mSubmitting = false;

    /**
     * Replaced as a whole by onRelatedTagEvent and handed back to the tag search screen so it can
     * show the current selection; createTweet sends only the tag names.
     */
    private List<TagBean> relatedTagList = new ArrayList<>();

    /**
     * findView must run before getData, because getData writes into mEdComment and
     * mRelatedCommunityPicker; listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tweet_create);
        findView();
        getData();
        initView();
        setListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    protected boolean initEventBus() {
        return true;
    }


    /**
     * -1 means no related activity. toSelectActivity passes the id only when it is set, and
     * createTweet and hasUnSubmittedContent count only positive ids.
     */
    private Integer relatedActivityId = -1;
    /**
     * Null when no community is chosen, or when the launch extra lacks a positive id or a
     * non-empty name.
     */
    private CommunityBean communityBean = null;

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    public void findView() {
        mEdComment = findViewById(R.id.et_create_comment);
        mBottomBar = findViewById(R.id.publish_bottom_bar);
        mMediaPicker = findViewById(R.id.media_picker);
        svTweetCreate = findViewById(R.id.sv_tweet_create);
        mRelatedActivityPicker = findViewById(R.id.related_activity_picker);
        mRelatedTagPicker = findViewById(R.id.related_tag_picker);
        mRelatedCommunityPicker = findViewById(R.id.related_community_picker);
    }

    @Override
    public void initView() {
        boolean isTopic = getIntent().getBooleanExtra("isTopic", false);
        if (isTopic) {
            TopicSearchActivity.actionStart(mContext);
        }
    }

    @Override
    public boolean isNoFragment() {
        return true;
    }

    /**
     * Used by the close button and by createTweetResult. With unsent content and no successful
     * post, it shows a discard dialog whose confirm button calls the superclass directly, so the
     * prompt does not open again.
     */
    @Override
    public void finishAfterTransition() {
        if (hasUnSubmittedContent() && !postSuccessAndFinish) {
            new AlertDialog.Builder(this)
                    .setMessage("放弃此次编辑？")
                    .setNegativeButton("不放弃", null)
                    .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TweetCreateActivity.super.finishAfterTransition();
                        }
                    })
                    .show();
        } else {
            super.finishAfterTransition();
        }
    }

    @Override
    public void setListener() {

        // The send button gets no click listener here; its clicks are handled through RxView
        // below.
        getTitlebar().setRRButton("", R.drawable.icon_send_red, false, null);
        getTitlebar().setLLButton("", R.drawable.icon_close, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAfterTransition();
            }
        });


        // throttleFirst drops further taps within one second of the first, and the mSubmitting
        // check blocks taps while an upload or post is running.
        RxView.clicks(getTitlebar().mButtonRR)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (!mSubmitting) {
                            submit();
                        }
                    }
                });


        // Mentions and topics picked here come back through onAtEvent and onTopicEvent.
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

        mBottomBar.setHandler(new PublishBottomBarHandler() {
            @Override
            public void tapAt() {
                AtPersonSearchActivity.Companion.actionStart(mContext);
            }

            @Override
            public void tapImage() {
                mMediaPicker.start();
            }

            @Override
            public void tapTopic() {
                TopicSearchActivity.actionStart(mContext);
            }
        });

        mRelatedActivityPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSelectActivity();
            }
        });

        mRelatedTagPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSelectTag();
            }
        });

        mRelatedCommunityPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSelectCommunity();
            }
        });

        // For the discover picker, the bottom bar is hidden while the picker's title field has
        // focus and shown again when focus leaves.
        if (mMediaPicker instanceof DiscoverMediaPicker) {
            ((DiscoverMediaPicker) mMediaPicker)
                    .setDiscoverMediaPickerListener(new DiscoverMediaPickerListener() {
                        @Override
                        public void getTitleFocus() {
                            mBottomBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void lostTitleFocus() {
                            mBottomBar.setVisibility(View.VISIBLE);
                        }
                    });
        }

        if (mMediaPicker instanceof DiscoverMediaPicker) {
            ((DiscoverMediaPicker) mMediaPicker)
                    .setDiscoverMediaPickerListener(new DiscoverMediaPickerListener() {
                        @Override
                        public void getTitleFocus() {
                            mBottomBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void lostTitleFocus() {
                            mBottomBar.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * Passes the current choice as currentId so the search screen can mark it; the new pick comes
     * back through onRelatedActivityEvent.
     */
    private void toSelectActivity() {
        Intent intent = new Intent(this, RelatedActivitySearchActivity.class);
        if (relatedActivityId != -1) {
            intent.putExtra("currentId", relatedActivityId);
        }
        startActivity(intent);
    }

    private void toSelectTag() {
        RelatedTagSearchActivity.Companion.actionStart(getContext(), relatedTagList);
    }

    /**
     * The chosen community comes back through onCommunityEvent.
     */
    private void toSelectCommunity() {
        RelatedCommunitySearchActivity.Companion.actionStart(this, 1, mRelatedCommunityPicker.getMHasSelectedCommunity());
    }

    /**
     * Counts image URLs, videos, typed text, a positive related activity and media still held by
     * the picker. Tags and community alone do not count, so a draft with only tags selected closes
     * without a prompt.
     */
    private boolean hasUnSubmittedContent() {
        List<String> uploadURLs = mMediaPicker.imageURLs();
        JSONArray uploadVideos = mMediaPicker.videos();
        String uploadText = mEdComment.getText().toString();
        Boolean hasVideo = ((DiscoverMediaPicker) mMediaPicker).hasVideo();
        Boolean hasImg = ((DiscoverMediaPicker) mMediaPicker).hasImg();
        return uploadURLs.size() > 0
                || uploadVideos.size() > 0
                || uploadText.length() > 0
                || relatedActivityId > 0
                || hasVideo
                || hasImg;
    }

    @Override
    public void getData() {
        // A topic that has no #...# pair anywhere in it is wrapped, so "travel" becomes
        // "#travel#", while "#travel#" or "a #b# c" are added unchanged.
        String topicName = getValueFromScheme("topicName");
        if (!TextUtils.isEmpty(topicName)) {
            Pattern pattern = Pattern.compile("#[^#]+#");
            Matcher matcher = pattern.matcher(topicName);
            if (!matcher.find()) {
                topicName = String.format("#%1$s#", topicName);
            }
            mEdComment.addTopic(topicName);
        }

        // The launch community is kept only if it has a positive id and a non-empty name;
        // otherwise it is cleared so createTweet does not attach it.
        CommunityBean bean = (CommunityBean) getIntent().getSerializableExtra(GROUP_TAG);
        communityBean = bean;
        if (communityBean != null) {
            if (communityBean.getId() > 0 && !TextUtils.isEmpty(communityBean.getName())) {
                mRelatedCommunityPicker.setCommunity(communityBean);
            } else {
                communityBean = null;
            }
        }
    }


    /**
     * The event is removed only when the editor exists. An event that arrives before findView
     * stays sticky instead of being consumed without effect.
     */
    @Subscribe(sticky = true)
    public void onTopicEvent(TopicEvent event) {
        if (mEdComment != null) {
            mEdComment.addTopic(event.topicName);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(sticky = true)
    public void onAtEvent(AtEvent event) {
        if (mEdComment != null) {
            mEdComment.addAt(event.userName);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * This handler, like the tag and community handlers, removes its event without a null check,
     * so the picker views must already be bound when it is delivered.
     */
    @Subscribe(sticky = true)
    public void onRelatedActivityEvent(RelatedActivityPickEvent event) {
        relatedActivityId = event.getId();
        mRelatedActivityPicker.setActivity(event.getName());
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true)
    public void onRelatedTagEvent(TagEvent event) {
        relatedTagList = event.getTagBeanList();
        mRelatedTagPicker.setTagList(relatedTagList);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Overrides any community passed in at launch.
     */
    @Subscribe(sticky = true)
    public void onCommunityEvent(CommunityEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        mRelatedCommunityPicker.setCommunity(event.getCommunityBean());
        communityBean = event.getCommunityBean();
    }

    /**
     * Text that is empty after trimming is rejected. A non-empty title must have at least 5
     * characters and must not be only spaces and newlines: "ab cd" passes, "abcd" fails. Each
     * rejection resets mSubmitting so the user can send again.
     */
    private void submit() {
        if (TextUtils.isEmpty(mEdComment.getText().toString().trim())) {
            showToast("写几句感想吧");
            mSubmitting = false;
            return;
        }
        if (!TextUtils.isEmpty(mMediaPicker.title())) {

            String titleTmp = mMediaPicker.title();

            if (titleTmp.length() < 5
                    || titleTmp.replaceAll(" ", "").replaceAll("\n", "")
                    .length() <= 0) {
                showToast("标题不少于5个字哦");
                mSubmitting = false;
                return;
            }
        }

        // Set before uploading so taps during the upload are ignored.
        mSubmitting = true;
        // When uploads are still pending, uploadSuccess calls submit again. That second pass
        // checks everything again, finds all media uploaded and goes on to createTweet.
        if (mMediaPicker.allUploaded()) {
            createTweet(mMediaPicker.imageURLs(), mMediaPicker.videos(), mEdComment.getText().toString(), relatedActivityId);
        } else {
            mMediaPicker.uploadAll(new UploadHandler() {
                @Override
                public void uploadFail(String message) {
                    mSubmitting = false;
                    showToast(message);
                    dismissDialog();
                }

                @Override
                public void uploadSuccess() {
                    submit();
                }
            });
        }
    }

    /**
     * Optional fields stay unset unless chosen: a positive activityId is sent as a one-element
     * list, tags by name, and groupId only for a community with a positive id.
     */
    private void createTweet(List<String> images, JSONArray videos, String content, int activityId) {

        SendTweetRequestBody body = new SendTweetRequestBody();
        body.images = images;
        body.videos = videos;
        body.content = content;
        if (activityId > 0) {
            List<Integer> activityIdList = new ArrayList<>();
            activityIdList.add(activityId);
            body.relativeActivityIds = activityIdList;
        }
        if (relatedTagList.size() > 0) {
            List<String> tagList = new ArrayList<>();
            for (int i = 0; i < relatedTagList.size(); i++) {
                tagList.add(relatedTagList.get(i).getName());
            }
            body.tags = tagList;
        }

        if (communityBean != null
                && communityBean.getId() > 0) {
            body.groupId = communityBean.getId();
        }
        Call<JSONObject> call = feedService.sendFeed(body);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                dismissDialog();
                createTweetResult(response);
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                showToast("网络不好，请稍候重试！");
                mSubmitting = false;
                dismissDialog();
            }
        });
    }

    /**
     * Posts through mEdComment so the dismissal runs on that view's UI queue; it does nothing when
     * no dialog exists or none is showing.
     */
    private void dismissDialog() {
        mEdComment.post(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Not sticky: hands the media chosen in the picker screen straight to the media picker view.
     */
    @Subscribe
    public void receiveMediaList(MediaPickerEvent event) {
        mMediaPicker.onReceiveMediaList(event);
    }

    /**
     * On success, mSubmitting stays true and postSuccessAndFinish is set before
     * finishAfterTransition, so the screen closes without a discard prompt and cannot send twice.
     * On failure, sending is enabled again and the error body text is shown as a toast.
     */
    private void createTweetResult(Response<JSONObject> response) {
        if (response.isSuccessful()) {
            showToast("发布成功");
            if (response.body().containsKey("id")) {
                int id = (int) response.body().get("id");
                FeedDetailActivity.Companion.actionStart(mContext, FeedType.TWEET.getValue(), id, false, true);
            }
            postSuccessAndFinish = true;
            finishAfterTransition();
        } else {
            mSubmitting = false;
            try {
                showToast(response.errorBody().string());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
