/*
 * Bottom bar for a feed detail screen that switches between an option row (reply, like, related
 * shows) and a reply editor, and sends replies and like or unlike requests for one subject. The
 * type and subjectId come from the arguments set by newInstance and are read in onCreate; a zero
 * subjectId stops the bar's own layout from being built. A host context that implements
 * ReplySendListener or FeedDetailListener is captured on attach and told about sent replies, likes
 * and scrolling. Counts and related shows arrive through EventBus handlers registered in
 * onCreateView, and a successful reply posts a LikeAndReplyEvent that this fragment also receives.
 */
package com.miridor.feed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.KeyboardUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.account.ProfileCompleteNotice;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.events.LikeAndReplyEvent;
import com.miridor.helpers.PushHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.Reply;
import com.miridor.lib.model.ReplySendRequestBody;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedService;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OldReplySendFragment extends BaseFragment implements IViewInit, IReplySend, View.OnClickListener {
    /**
     * Intent extra keys read from the host activity's intent, not from the fragment arguments;
     * together they decide whether the editor opens on its own.
     */
    public static final String REPLY_COUNT = "replyCount";
    public static final String IS_COMING_IN_WRITE_REPLY = "isComingInWriteReply";
    private FeedService feedService = OkHttpUtil.createService(FeedService.class);
    private View view;
    private EditText mEtReplyEdit;
    private Button mBtnSendReply;
    private ReplySendListener mReplySendListener;
    /**
     * Id of the user being answered; 0 means a reply to the subject itself rather than to another
     * reply.
     */
    private int mReplyToUserId;
    /**
     * Shared by like and removeLike, so starting either one cancels whichever request is still in
     * flight.
     */
    private Call<JSONObject> likeCall;
    private FeedDetailRelateShowWindow mRelateShowWindow;
    private FeedDetailListener mFeedDetailListener;
    private LinearLayout layOption;
    private LinearLayout btnReply;
    private ImageView ivReply;
    private TextView tvReply;
    private LinearLayout btnLike;
    private ImageView ivLike;
    private TextView tvLike;
    private LinearLayout layEdit;
    /**
     * Local like state that picks the like icon and decides whether a tap likes or unlikes.
     */
    private boolean isLike;
    private int mReplyCount;
    private int mLikes;
    private int type;
    private int subjectId;
    /**
     * When true, onResume shows the transfer push switch dialog once and then clears the flag.
     */
    private boolean mNeedShowTransferPushSwitchDialog;
    private View mBtnShow;
    private List<ActivityBean> mShows;
    private TextView mTvShow;

    /**
     * Only way to supply the arguments onCreate reads; creating the fragment without them makes
     * getArguments return null there.
     */
    public static OldReplySendFragment newInstance(int type, int subjectId) {
        OldReplySendFragment fragment = new OldReplySendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("subjectId", subjectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the related shows button only for a non-empty list, with its size in the label (3
     * shows gives "演出 3"); a null or empty list leaves the button as it was, which initView sets
     * to hidden.
     */
    @Subscribe
    public void onEventRelateShows(List<ActivityBean> showBeans) {
        mShows = showBeans;
        if (mShows != null && mShows.size() > 0) {
            mBtnShow.setVisibility(View.VISIBLE);
            mTvShow.setText(String.format(Locale.getDefault(), "演出 %d", this.mShows.size()));
        }
    }

    /**
     * A null replyCount is ignored; a positive one is stored and shown, while zero or less shows
     * the bare label without changing mReplyCount.
     */
    @Subscribe
    public void onEventLikeAndReply(LikeAndReplyEvent event) {
        if (event.replyCount != null) {
            if (event.replyCount > 0) {
                mReplyCount = event.replyCount;
                tvReply.setText(String.format(Locale.getDefault(), "回复 %d", mReplyCount));
            } else {
                tvReply.setText("回复");
            }
        }
    }

    @Override
    protected void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        // Each listener is optional; callers below check for null before using it.
        if (context instanceof ReplySendListener) {
            mReplySendListener = (ReplySendListener) context;
        }
        if (context instanceof FeedDetailListener) {
            mFeedDetailListener = (FeedDetailListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type", 0);
        subjectId = getArguments().getInt("subjectId", 0);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a subject there is nothing to reply to, so the base view is returned and none of
        // this bar's views or listeners are set up.
        if (subjectId == 0) {
            ToastUtils.showShort("缺少参数");
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        view = inflater.inflate(R.layout.layout_old_reply_create, container, false);
        findView();
        initView();
        setListener();

        // Opens the editor straight away only when the screen was entered to write a reply and the
        // passed reply count is zero or less.
        if (getActivity().getIntent().getBooleanExtra(IS_COMING_IN_WRITE_REPLY, false) && getActivity().getIntent().getIntExtra(REPLY_COUNT, 0) <= 0) {
            layEdit.setVisibility(View.VISIBLE);
            layOption.setVisibility(View.GONE);
            // The keyboard is requested 200 ms later so the editor that was just made visible can
            // take focus first.
            layEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(mEtReplyEdit);
                }
            }, 200);
        }
        // Registration happens after the views exist, because both event handlers write to them;
        // onDestroyView undoes it.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mNeedShowTransferPushSwitchDialog) {
            PushHelper.showPushSwitchDialog(getContext(), PushHelper.TRANSFER);
            mNeedShowTransferPushSwitchDialog = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void findView() {
        mEtReplyEdit = view.findViewById(R.id.et_reply_create);
        mBtnSendReply = view.findViewById(R.id.btn_reply_create);
        layOption = view.findViewById(R.id.lay_option);
        btnReply = view.findViewById(R.id.btn_reply);
        ivReply = view.findViewById(R.id.iv_reply);
        tvReply = view.findViewById(R.id.tv_reply);
        btnLike = view.findViewById(R.id.btn_like);
        ivLike = view.findViewById(R.id.iv_like);
        tvLike = view.findViewById(R.id.tv_like);
        layEdit = view.findViewById(R.id.lay_edit);
        mBtnShow = view.findViewById(R.id.btn_show);
        mTvShow = view.findViewById(R.id.tv_show);
    }

    @Override
    public void initView() {
        layEdit.setVisibility(View.GONE);
        // Transfer feeds hide the like button, so like and removeLike are never reached for them.
        if (type == FeedType.TRANSFORM.getValue()) {
            //转让不支持点赞
            btnLike.setVisibility(View.GONE);
        } else {
            btnLike.setVisibility(View.VISIBLE);
        }
        mBtnShow.setVisibility(View.GONE);
    }

    @Override
    public void getData() {

    }

    @Override
    public void setListener() {
        mBtnSendReply.setOnClickListener(this);
        btnReply.setOnClickListener(this);
        btnLike.setOnClickListener(this);
        mBtnShow.setOnClickListener(this);

        // Closing the keyboard by any means falls back to the option row via showOption.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {
                    showOption();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The reply and like buttons send a logged-out user to login and stop there, while the
        // send button does its own checks inside sendReplyRequest.
        switch (v.getId()) {
            case R.id.btn_reply_create:
                sendReplyRequest();
                break;
            case R.id.btn_reply:
                if (!AccountService.getInstance().isLogined()) {
                    AccountService.login(getActivity());
                    return;
                }
                // Clearing the target resets the hint and the target id to 0, and setReplyTo
                // already opens the editor; the text is then emptied so an earlier draft is not
                // sent to the subject.
                setReplyTo(null);
                layEdit.setVisibility(View.VISIBLE);
                layOption.setVisibility(View.GONE);

                KeyboardUtils.showSoftInput(mEtReplyEdit);
                mEtReplyEdit.setText("");

                if (mFeedDetailListener != null) {
                    mFeedDetailListener.scrollToReplyView();
                }

                //埋点
                if (getContext() instanceof FeedDetailActivity) {
                    // Records the click against the class of the detail fragment the activity is
                    // currently showing.
                    PNViewEventRecorder.onClick("Feed-回复", ((FeedDetailActivity) getContext()).getMCurrentDetailFragment().getClass());
                }
                break;
            case R.id.btn_like:
                if (!AccountService.getInstance().isLogined()) {
                    AccountService.login(getActivity());
                    return;
                }
                // Tapping like toggles based on isLike, which only changes once the server
                // answers.
                if (isLike) {
                    removeLike(type, subjectId);
                } else {
                    like(type, subjectId);
                }
                break;
            case R.id.btn_show:
                // With no shows yet received there is no list for the popup to show, so the tap
                // does nothing.
                if (mShows == null || mShows.size() <= 0) {
                    break;
                }
                try {
                    // The popup is created on first use with the list held at that moment and
                    // reused on later taps.
                    if (mRelateShowWindow == null) {
                        mRelateShowWindow = new FeedDetailRelateShowWindow(getContext(), mShows);
                    }
                    // Reply and like text and icons are greyed while the popup is open and
                    // restored to their normal color and no filter when it is dismissed.
                    tvReply.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_3));
                    tvLike.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_3));
                    ivReply.setColorFilter(0xff999999, PorterDuff.Mode.SRC_IN);
                    ivLike.setColorFilter(0xff999999, PorterDuff.Mode.SRC_IN);
                    mRelateShowWindow.showAtLocation((View) getActivity().getWindow().getDecorView().findViewById(android.R.id.content),
                            Gravity.CENTER, 0, 0);
                    mRelateShowWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            tvReply.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_1));
                            tvLike.setTextColor(ContextCompat.getColor(getContext(), com.miridor.lib.R.color.text_1));
                            ivLike.setColorFilter(null);
                            ivReply.setColorFilter(null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns to the option row and hides the keyboard; used after a send, on an empty send and
     * when the keyboard closes.
     */
    public void showOption() {
        layEdit.setVisibility(View.GONE);
        layOption.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(mEtReplyEdit);
    }

    public void showEditText() {
        layEdit.setVisibility(View.VISIBLE);
        layOption.setVisibility(View.GONE);
        KeyboardUtils.showSoftInput(mEtReplyEdit);
    }

    private void updateLikeView() {
        ivLike.setImageResource(isLike ? R.drawable.icon_liked : R.drawable.icon_like);
    }

    @Override
    public void setReplyTo(Reply reply) {
        if (reply == null) {
            mReplyToUserId = 0;
            mEtReplyEdit.setHint(R.string.hint_reply_create);
        } else {
            int userId = reply.getUserId();
            String userName = reply.getUser().getUserName();
            mReplyToUserId = userId;
            mEtReplyEdit.setHint("回复:" + userName);
        }
        showEditText();
    }

    /**
     * Changes only the icon; the count is updated separately through updateLikes, addLike or
     * removeLike.
     */
    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
        updateLikeView();
    }

    /**
     * Sets the shown count directly, for example 12 shows "点赞 12" and 0 shows the bare label.
     */
    public void updateLikes(int likes) {
        mLikes = likes;
        if (mLikes > 0) {
            tvLike.setText(String.format(Locale.getDefault(), "点赞 %d", mLikes));
        } else {
            tvLike.setText("点赞");
        }
    }

    /**
     * Always shows a number after adding one, since the count is at least 1 afterwards.
     */
    public void addLike() {
        mLikes++;
        tvLike.setText(String.format(Locale.getDefault(), "点赞 %d", mLikes));
    }

    /**
     * Clamped at zero: from 0 the count goes to -1, is reset to 0 and the bare label is shown.
     */
    public void removeLike() {
        mLikes--;
        if (mLikes < 0) {
            mLikes = 0;
        }
        if (mLikes > 0) {
            tvLike.setText(String.format(Locale.getDefault(), "点赞 %d", mLikes));
        } else {
            tvLike.setText("点赞");
        }
    }

    /**
     * Needs a subject, a logged-in user and non-blank text; blank input just collapses the editor
     * instead of sending.
     */
    private void sendReplyRequest() {
        if (subjectId == 0) {
            return;
        }
        if (!AccountService.getInstance().isLogined()) {
            AccountService.login(getActivity());
            return;
        }
        String content = mEtReplyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showOption();
            return;
        }
        // mReplyToUserId is 0 for a reply to the subject or the id chosen through setReplyTo.
        ReplySendRequestBody body = new ReplySendRequestBody(type, subjectId, mReplyToUserId, content);
        Call<BaseModel> call = feedService.sendReply(body);
        // Input and button stay disabled while the request runs so the same text cannot be sent
        // twice; both callbacks enable them again.
        mEtReplyEdit.setEnabled(false);
        mBtnSendReply.setEnabled(false);
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                mEtReplyEdit.setEnabled(true);
                mBtnSendReply.setEnabled(true);
                if (response.isSuccessful()) {
                    ToastUtils.showShort("回复成功");
                    if (mEtReplyEdit != null) {
                        mEtReplyEdit.setText("");
                    }
                    if (mReplySendListener != null) {
                        mReplySendListener.ReplySendSuccess();
                    }
                    // Pre-increment posts the new total, for example 4 becomes 5, and this
                    // fragment's own handler then shows "回复 5".
                    EventBus.getDefault().post(new LikeAndReplyEvent(++mReplyCount));
                    showOption();

                    ProfileCompleteNotice.show(getContext());
                } else {
                    try {
                        // A non-success response shows the raw error body text as the toast.
                        ToastUtils.showShort(response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                mEtReplyEdit.setEnabled(true);
                mBtnSendReply.setEnabled(true);
                ToastUtils.showShort(R.string.error_network_bad);
            }
        });
    }

    private void like(int type, int subjectId) {

        // Cancelling first means a quick second tap replaces the earlier request instead of
        // running next to it.
        if (likeCall != null) {
            likeCall.cancel();
        }
        if (subjectId == 0) {
            return;
        }
        if (!AccountService.getInstance().isLogined()) {
            AccountService.login(getActivity());
            return;
        }
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("subjectId", subjectId);
        likeCall = feedService.like(json);
        likeCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Like state and the host's count only change on a successful response; a failed
                // call leaves everything as it was.
                if (response.isSuccessful()) {
                    if (mFeedDetailListener != null) {
                        mFeedDetailListener.addLike();
                        isLike = true;
                        updateLikeView();
                    }

                    ProfileCompleteNotice.show(getContext());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });

        //埋点
        if (getContext() instanceof FeedDetailActivity) {
            PNViewEventRecorder.onClick("Feed-点赞", ((FeedDetailActivity) getContext()).getMCurrentDetailFragment().getClass());
        }
    }

    /**
     * Mirror of like using the unlike endpoint; a rejected response shows the server's error body.
     */
    private void removeLike(int type, int subjectId) {
        if (likeCall != null) {
            likeCall.cancel();
        }
        if (subjectId == 0) {
            return;
        }
        if (!AccountService.getInstance().isLogined()) {
            AccountService.login(getActivity());
            return;
        }
        likeCall = feedService.unLike(type, subjectId);
        likeCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    if (response.isSuccessful()) {
                        if (mFeedDetailListener != null) {
                            mFeedDetailListener.removeLike();
                            isLike = false;
                            updateLikeView();
                        }
                    } else {
                        ToastUtils.showShort(response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }
}
