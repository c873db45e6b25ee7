/*
 * Shows the extra detail page for one activity and its buy or notify button. onCreate reads the
 * activity id from the scheme, closing the page if it is missing, takes the ActivityBean passed as
 * the "activity" intent extra, and starts the detail request. onCreateView binds the views, and
 * initSubmitBtn labels the button from the bean's sale state; for a logged-in user it also asks
 * the server whether ticket notification is already on. onSuccess tells the three requests apart
 * by reference and updates the views that onCreateView bound. The soldOut and isTicketNotify
 * flags, set from the bean and from responses, decide whether onClick posts a notification
 * request, asks the user to log in or opens ticket choice.
 */
package com.miridor.business.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.enums.ActivityDetailType;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.view.AlertDialog;

public class ActivityDetailMoreFragment extends BaseFragment implements RequestListener, View.OnClickListener {
    private String mActivityId;
    /**
     * onSuccess and onDestroy compare requests by reference, so each field must hold the exact
     * request object that was passed to HttpService.exec.
     */
    private RichRequest mDetailRequest;
    private RichRequest mTicketNotifyRequest;
    private RichRequest mSendTicketNotifyRequest;
    private View introLayout;
    private View noticeLayout;
    private View tipLayout;
    private TextView noticeTextView;
    private WebView webView;
    /**
     * Set only from a non-empty DETAIL entry in the detail response; read after the parsing loop
     * to decide whether the intro section shows.
     */
    private String htmlStr;
    /**
     * Set only from a non-empty SPECIAL_INFO entry; when it is empty the notice section is hidden.
     */
    private String noticeStr;
    private ActivityBean mActivityBean;
    private View mLayoutSubmit;
    private TextView mBtnSub;
    /**
     * Copied from the bean in initSubmitBtn; stays false when no bean was passed, so onClick then
     * always takes the ticket-choice path.
     */
    private boolean soldOut;
    /**
     * Becomes true when the favorite-status response reports favored or the notify post succeeds;
     * while true, clicks on a sold-out button do nothing.
     */
    private boolean isTicketNotify;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is required because the detail URL is built from it; finish() closes the page and
        // return skips the request.
        mActivityId = getValueFromScheme("id");
        if (TextUtils.isEmpty(mActivityId)) {
            showToast("缺少参数");
            finish();
            return;
        }
        try {
            // A missing or unreadable extra leaves mActivityBean null, and initSubmitBtn then
            // leaves the submit button untouched.
            mActivityBean = (ActivityBean) getActivity().getIntent().getSerializableExtra("activity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is sent before any view exists; its success handler writes to views that are
        // bound in onCreateView.
        HttpURL url = new HttpURL("https://api.tickets.example/v1/activities/" + mActivityId + "/details");
        mDetailRequest = new RichRequest(url.toString(), this);
        HttpService.exec(mDetailRequest);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_activity_detail_more, null);
        introLayout = view.findViewById(R.id.layout_intro);
        noticeLayout = view.findViewById(R.id.layout_notice);
        tipLayout = view.findViewById(R.id.layout_tips);
        noticeTextView = (TextView) view.findViewById(R.id.tv_notice);
        webView = (WebView) view.findViewById(com.miridor.lib.R.id.web_view);
        mLayoutSubmit = view.findViewById(R.id.layout_submit);
        // Must run after mLayoutSubmit is bound, because initSubmitBtn looks up the button inside
        // it and may show the layout.
        initSubmitBtn();
        return view;
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        // Each success is routed by which stored request it belongs to; a response that matches
        // none of them is ignored.
        if (request == mDetailRequest) {
            JSONArray detailArray = Utils.parseJSONArrayResponse(response);
            if (detailArray != null && detailArray.size() > 0) {
                // Entries are scanned in order, and a later non-empty entry of the same type
                // replaces an earlier one. With two DETAIL entries, the web view is loaded twice
                // and ends up showing the second.
                for (int i = 0; i < detailArray.size(); i ++) {
                    JSONObject json = detailArray.getJSONObject(i);
                    if (json.getIntValue("type") == ActivityDetailType.DETAIL.code) {
                        if (!TextUtils.isEmpty(json.getString("detailDesc"))) {
                            htmlStr = json.getString("detailDesc");
                            webView.getSettings().setDefaultTextEncodingName("UTF-8");
                            String data = formatHtml(htmlStr);
                            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                            // The tips section appears only after the page has finished loading,
                            // not when the response arrives.
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);
                                    tipLayout.setVisibility(View.VISIBLE);
                                }
                            });

                        }
                    }
                    if (json.getIntValue("type") == ActivityDetailType.SPECIAL_INFO.code) {
                        if (!TextUtils.isEmpty(json.getString("detailDesc"))) {
                            noticeStr = json.getString("detailDesc");
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(noticeStr)) {
                noticeLayout.setVisibility(View.VISIBLE);
                noticeTextView.setText(noticeStr);
            } else {
                noticeLayout.setVisibility(View.GONE);
            }
            // With no intro HTML, the tips section is hidden as well, since it is only shown
            // together with a loaded page.
            if (!TextUtils.isEmpty(htmlStr)) {
                introLayout.setVisibility(View.VISIBLE);
            } else {
                introLayout.setVisibility(View.GONE);
                tipLayout.setVisibility(View.GONE);
            }
        } else if (request == mTicketNotifyRequest) {
            // favored reports whether ticket notification is already on for this user and
            // activity.
            boolean favored = Utils.parseJSONResponse(response).getBooleanValue("favored");
            isTicketNotify = favored;
            // mActivityBean is non-null here, because this request is only created when a bean is
            // present. The button is grayed only when the activity is sold out and not expired;
            // otherwise it keeps the label set in initSubmitBtn. The layout is shown either way.
            if (favored && soldOut && mActivityBean.getStatus() != SaleStatus.Expired.code) {
                mBtnSub.setBackgroundResource(com.miridor.lib.R.color.btn_gray);
                mBtnSub.setText("已选有票通知");
            }
            mLayoutSubmit.setVisibility(View.VISIBLE);
        } else if (request == mSendTicketNotifyRequest) {
            // The post succeeded: the button is marked as subscribed and isTicketNotify blocks any
            // further post.
            mBtnSub.setBackgroundResource(com.miridor.lib.R.color.btn_gray);
            mBtnSub.setText("已选有票通知");
            AlertDialog dialog = new AlertDialog(getContext());
            dialog.setIcon(R.drawable.heart_red);
            dialog.setMessage("关注成功", "有票后我们会短信通知您~", "知道了");
            dialog.show();
            isTicketNotify = true;
        }
    }

    @Override
    public void onError(RichRequest request, VolleyError e) {
        // A server error body is shown as the message; a failure with no response, such as lost
        // connectivity, gets a generic retry message.
        if (e.networkResponse != null) {
            showToast(Utils.parseStringResponse(e.networkResponse));
        } else {
            showToast("网络不好，请稍候重试！");
        }
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling through Volley stops later responses from being delivered to this fragment
        // after it is destroyed.
        if (mDetailRequest != null) {
            mDetailRequest.cancel();
        }
        if (mTicketNotifyRequest != null) {
            mTicketNotifyRequest.cancel();
        }
        if (mSendTicketNotifyRequest != null) {
            mSendTicketNotifyRequest.cancel();
        }
    }

    /**
     * Checks run in a fixed order: expired, stopped, sold out, then on sale or reservation. An
     * activity that is both expired and sold out therefore shows the expired label, disabled, and
     * never offers notification. The expired and stopped branches do not show the layout
     * themselves; they depend on the favorite-status response.
     */
    private void initSubmitBtn() {
        if (mActivityBean != null) {
            soldOut = mActivityBean.isSoldOut();
            mBtnSub = (TextView) mLayoutSubmit.findViewById(R.id.btn_submit);
            mBtnSub.setOnClickListener(this);

            if (mActivityBean.getStatus() == SaleStatus.Expired.code) {
                // The disabled button gets no clicks, so onClick never runs for expired or stopped
                // activities.
                mBtnSub.setBackgroundColor(getContext().getResources().getColor(com.miridor.lib.R.color.btn_gray));
                mBtnSub.setEnabled(false);
                mBtnSub.setText("已过期");
            } else if (mActivityBean.getStatus() == SaleStatus.StopSale.code) {
                mBtnSub.setBackgroundColor(getContext().getResources().getColor(com.miridor.lib.R.color.btn_gray));
                mBtnSub.setEnabled(false);
                mBtnSub.setText("已停售");
            } else if (soldOut) {
                // The button stays enabled so that onClick can send the notification request or
                // start login.
                mBtnSub.setBackgroundColor(getContext().getResources().getColor(com.miridor.map.R.color.btn_blue));
                mBtnSub.setText("暂时售空，有票通知我");
                mLayoutSubmit.setVisibility(View.VISIBLE);
            } else {
                // 正常售卖，显示购买按钮
                if (mActivityBean.getStatus() == SaleStatus.OnSale.code) {
                    // 正在出售
                    mBtnSub.setText("立即购买");

                } else if (mActivityBean.getStatus() == SaleStatus.OnReservation.code) {
                    mBtnSub.setText("这就预定");
                }
                // This and the sold-out branch reveal the submit layout directly. The other branches rely on
                // the favorite-status response, which is requested only for a logged-in user whose
                // activity id is not -1.
                mLayoutSubmit.setVisibility(View.VISIBLE);
            }

            // The status request has type 1 as a parameter, the same type value that
            // sendTicketNotifyRequest posts in its body.
            if (AccountService.getInstance().isLogined()) {
                int id = mActivityBean.getId();
                if (id != -1) {
                    StringBuilder url = new StringBuilder("https://api.tickets.example/v1/activity/favorite/");
                    url.append(id);
                    mTicketNotifyRequest = new RichRequest(url.toString(), this);
                    mTicketNotifyRequest.addParam("type", 1);
                    HttpService.exec(mTicketNotifyRequest);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // soldOut alone decides the path here; the sale status is not checked again.
            if (soldOut) {
                if (AccountService.getInstance().isLogined()) {
                    if (!isTicketNotify) {
                        sendTicketNotifyRequest();
                    }
                } else {
                    // After login nothing is retried automatically; the user taps again.
                    AccountService.login(getContext());
                }
            } else {
                HttpURL url = new HttpURL("soltebex://choose_ticket");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(url.toUri());
                // The bean goes under the same "activity" key that this fragment reads in
                // onCreate.
                intent.putExtra("activity", mActivityBean);
                getContext().startActivity(intent);
            }



        }
    }

    private void sendTicketNotifyRequest() {
        // Cancelling the older post means only the newest request can match by reference in
        // onSuccess.
        if (mSendTicketNotifyRequest != null) {
            mSendTicketNotifyRequest.cancel();
        }
        String url = "https://api.tickets.example/v1/activity/favorite/" + mActivityBean.getId();
        mSendTicketNotifyRequest = new RichRequest(Request.Method.POST, url, this);
        JSONObject json = new JSONObject();
        try {
            json.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The fastjson object is a Map, so it is handed to org.json's Map constructor to make the
        // post body.
        mSendTicketNotifyRequest.setPostBody(new org.json.JSONObject(json));
        HttpService.exec(mSendTicketNotifyRequest);
    }

    /**
     * Wraps the HTML fragment in a full page with a fixed viewport, compact text styles and images
     * scaled to full width. %% is the format-string escape for a literal percent sign, and the
     * fragment is passed as the argument rather than as the format, so percent signs inside it are
     * kept as they are.
     */
    private String formatHtml(String htmlStr){
        return String.format("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<title>Document</title>\n" +
                "<meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">\n" +
                "<style>\n" +
                "        body{\n" +
                "    font-family: PingFang SC,Lantinghei SC,Helvetica Neue,Microsoft Yahei,Hiragino Sans GB,Microsoft Sans Serif,WenQuanYi Micro Hei,sans;\n" +
                "    line-height: 1.8;\n" +
                "    color: #333;\n" +
                "    margin: 0;\n" +
                "    padding: 0 15px;\n" +
                "}\n" +
                "p{\n" +
                "    margin: 0;\n" +
                "    font-size: 12px;\n" +
                "    color: #666;\n" +
                "}\n" +
                "img{\n" +
                "    margin-top: 22px;\n" +
                "    margin-bottom: 15px;\n" +
                "    width: 100%%!important;\n" +
                "    height:auto!important\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>%s\n" +
                "</body>\n" +
                "</html>",htmlStr);
    }
}
