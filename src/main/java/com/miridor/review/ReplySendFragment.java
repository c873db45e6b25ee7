/*
 * Holds the reply input box for one review and posts the typed text to that review's reply
 * endpoint. The review id comes from the fragment arguments; when it is zero, no input view is
 * built. sendReplyRequest sends the user to login if nobody is logged in and refuses empty text.
 * Otherwise it disables the box and button until the request returns. mReplyToUserId, set by
 * setUserIdToReply and reset by clearUserId, is sent with the reply, and a successful send clears
 * the text and notifies the host through ReplySendListener.
 */
package com.miridor.review;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.BaseModel;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.util.InputMethodUtils;
import com.miridor.lib.model.ReplySendRequestBody;
import com.miridor.services.ReviewService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplySendFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Boolean extra read from the host Activity's Intent; true pops up the keyboard as soon as the
     * view is created.
     */
    public static final String IS_COMING_IN_WRITE_REPLY = "isComingInWriteReply";
    private static final String REVIEW_ID = "reviewId";
    private EditText mEtReplyEdit;
    private Button mBtnSendReply;

    private int mReplyToReviewId;
    /**
     * 0 when no user is targeted, both initially and after clearUserId.
     */
    private int mReplyToUserId;
    /**
     * Null when the host Activity does not implement ReplySendListener; a successful send is then
     * not reported.
     */
    private ReplySendListener mReplySendListener;

    public static ReplySendFragment newInstance(int reviewId){
        ReplySendFragment replySendFragment = new ReplySendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(REVIEW_ID,reviewId);
        replySendFragment.setArguments(bundle);
        return replySendFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ReplySendListener){
            mReplySendListener = (ReplySendListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReplyToReviewId = getArguments().getInt(REVIEW_ID,0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mReplyToReviewId != 0){
            View view = inflater.inflate(R.layout.layout_reply_create,container,false);
            findViews(view);
            // popupKeyboard posts with a delay, so focus is requested only after onCreateView has
            // returned this view.
            if (getActivity().getIntent().getBooleanExtra(IS_COMING_IN_WRITE_REPLY,false)){
                popupKeyboard();
            }
            return view;
        }else {
            Toastor.showToast(getActivity(),"缺少参数");
            return super.onCreateView(inflater,container,savedInstanceState);
        }
    }

    private void findViews(View view){
        mEtReplyEdit = (EditText) view.findViewById(R.id.et_reply_create);
        mBtnSendReply = (Button) view.findViewById(R.id.btn_reply_create);
        mBtnSendReply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnSendReply){
            sendReplyRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void sendReplyRequest(){
        // Does nothing when the review id is zero, the case where no view was built.
        if (mReplyToReviewId != 0){
            if(!AccountService.getInstance().isLogined()){
                //登陆
                AccountService.login(getActivity());
            }else{
                //判断是否可以回复
                String replyText = mEtReplyEdit.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // not sent.
                if (TextUtils.isEmpty(replyText)){
                    Toastor.showToast(getActivity(),"您还没有写回复");
                }else {
                    // The body carries the review id, the targeted user id (0 when no one is
                    // chosen) and the trimmed text.
                    ReplySendRequestBody replySendRequestBody = new ReplySendRequestBody(4, mReplyToReviewId, mReplyToUserId, replyText);
                    Call<BaseModel> replyCall = OkHttpUtil.createService(ReviewService.class)
                            .createReply(mReplyToReviewId,replySendRequestBody);
                    replyCall = replyCall.clone();
                    // Disabling input while the request is in flight stops the same reply from
                    // being sent twice; both callbacks enable it again.
                    mEtReplyEdit.setEnabled(false);
                    mBtnSendReply.setEnabled(false);
                    replyCall.enqueue(new Callback<BaseModel>() {
                        @Override
                        public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                            mEtReplyEdit.setEnabled(true);
                            mBtnSendReply.setEnabled(true);
                            if (response.isSuccessful()){
                                Toastor.showToast(getActivity(),"回复成功");
                                if (mEtReplyEdit != null)
                                    mEtReplyEdit.setText("");
                                if (mReplySendListener != null){
                                    mReplySendListener.ReplySendSuccess();
                                }
                                InputMethodUtils.hideSoftInput(mEtReplyEdit);
                            }else{
                                try {
                                    // Shows the server's error body as text; if reading it throws,
                                    // the error is only printed and no toast appears.
                                    Toastor.showToast(getActivity(),response.errorBody().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseModel> call, Throwable t) {
                            mEtReplyEdit.setEnabled(true);
                            mBtnSendReply.setEnabled(true);
                            Toastor.showToast(getActivity(),R.string.error_network_bad);
                        }
                    });
                }
            }
        }
    }

    /**
     * Requires the view to exist: mEtReplyEdit is null before onCreateView, and stays null when
     * the review id is zero.
     */
    public void setUserIdToReply(int userId,String userName){
        mReplyToUserId = userId;
        mEtReplyEdit.setHint("回复:"+userName);
    }

    public void clearUserId(){
        mReplyToUserId = 0;
        mEtReplyEdit.setHint(R.string.hint_reply_create);
    }

    protected void popupKeyboard() {
        mEtReplyEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Focus is cleared and taken again before the soft input is shown on this field;
                // the 100 ms delay runs on the field's handler.
                mEtReplyEdit.clearFocus();
                mEtReplyEdit.requestFocus();
                InputMethodUtils.showSoftInput(mEtReplyEdit);
            }
        }, 100);
    }


    /**
     * Implemented by the host Activity to hear about a successful send.
     */
    public interface ReplySendListener{
        void ReplySendSuccess();
    }
}
