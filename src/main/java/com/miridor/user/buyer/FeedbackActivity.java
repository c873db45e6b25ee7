/*
 * Collects free-text feedback from an edit box and posts it through FeedbackService, together with
 * the app version and a fixed client type. The request runs on the IO scheduler, and its outcome
 * comes back on the main thread as a toast. Its Disposable is added to the inherited
 * mCompositeDisposable.
 */
package com.miridor.user.buyer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.FeedbackService;
import com.miridor.main.PNSlideActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * 意见反馈
 */
public class FeedbackActivity extends PNSlideActivity implements View.OnClickListener {

    private EditText editText;
    /**
     * The service proxy is created once per activity instance, during field initialization, before
     * onCreate runs.
     */
    private FeedbackService feedbackService = OkHttpUtil.createService(FeedbackService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        editText = (EditText) findViewById(R.id.edit_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit: {
                String content = editText.getText().toString();
                // Empty text only shows a toast asking for content, so only non-empty text ever
                // reaches submit.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入内容再提交");
                } else {
                    submit(content);
                }
            }
            break;
        }
    }

    private void submit(String content) {
        JSONObject params = new JSONObject();
        try {
            params.put("content", content);
            params.put("version", Utils.GetVersion(this));
            params.put("clientType", 11);
            // The network call runs on the IO scheduler, and callbacks are delivered on the main
            // thread so that showToast can touch the UI.
            feedbackService.postFeedback(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Each request's Disposable goes into the shared composite held by the
                            // base activity.
                            mCompositeDisposable.add(disposable);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            // Any emitted body counts as success; its content is never read.
                            showToast("感谢您的反馈！");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            // Every error, whether from the network or the server, produces the
                            // same retry toast.
                            showToast("网络不好，请稍候重试！");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
