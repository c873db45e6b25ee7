/*
 * Sends the ticket listing that the form's cells collect in the shared object, either as a create
 * or as an update. A click checks the name and price, then either submits at once or, when the
 * listing has photos, runs an UploadTask on a background executor. That task uploads each local
 * photo, records its URL in mPicUrls and posts submit back to the UI thread. submit builds the
 * request body from the shared object and those URLs, and onSuccess and onError handle only the
 * request held in mTransformRequest. onDestroy cancels that request and shuts down the executor,
 * and the upload task checks that shutdown before reporting.
 */
package com.miridor.business.transfer.edit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.log.TLog;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditTicketSubmitCell extends Cell implements View.OnClickListener, RequestListener {
    private static final String TAG = "EditTicketSubmitCell";

    /**
     * Maps each photo path in the shared "pics" array to its remote URL; a path starting with http
     * maps to itself. Entries outlive a click, so a retry after a failed upload skips photos whose
     * URL is already stored.
     */
    private HashMap<String, String> mPicUrls = new HashMap<>();
    /**
     * Created on the first photo upload and again whenever it has been shut down. Its isShutdown
     * state is how the upload task learns that the cell was destroyed.
     */
    private ExecutorService mUploadExecutors;
    /**
     * The pending create or update request. The callbacks compare against it by identity and clear
     * it once it has been handled.
     */
    private RichRequest mTransformRequest;

    public EditTicketSubmitCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_footer_button, getParentView(), false);
        TextView btn = (TextView) (v.findViewById(R.id.btn_submit));
        btn.setOnClickListener(this);
        btn.setText("提交");
        addCellView(v);
    }

    /**
     * The shared object in the org.json form this cell reads; text the fields keep as typed
     * (an Editable) is read as its string.
     */
    private JSONObject shareJson() {
        // Works on a copy, so the shared object itself keeps its Editable values. Each call
        // reflects the field values at that moment.
        Map<String, Object> share = new HashMap<>(getShareObject());
        for (Map.Entry<String, Object> entry : share.entrySet()) {
            if (entry.getValue() instanceof CharSequence) {
                entry.setValue(entry.getValue().toString());
            }
        }
        return new JSONObject(share);
    }

    @Override
    public void onClick(View v) {
        // A "price" (the face value a picked category sets) of zero or less is stopped here. A
        // missing or empty "unitPrice", the price typed in the price cell, gives NaN from
        // optDouble and is stopped as well.
        if (TextUtils.isEmpty(shareJson().optString("activityName"))) {
            showToast("演出名称不能为空");
            return;
        }
        if (shareJson().optDouble("price") <= 0 || Double.isNaN(shareJson().optDouble("unitPrice"))) {
            showToast("请填写价格");

            return;
        }

        JSONObject jsonObject = shareJson();
        TLog.d(TAG, jsonObject.toString());
        // Example: pics with one local path and one path starting with http goes to the upload
        // task, where only the local photo is sent. Missing pics, or an empty array, submits
        // straight away.
        JSONArray pics = jsonObject.optJSONArray("pics");
        if (pics == null || pics.length() <= 0) {
            submit();
        } else {
            getFragment().showProgressDialog("正在上传图片...", null);
            // execute on a shut-down executor throws RejectedExecutionException, so a shut-down
            // pool is replaced first.
            if (mUploadExecutors == null || mUploadExecutors.isShutdown()) {
                mUploadExecutors = Executors.newCachedThreadPool();
            }
            try {
                mUploadExecutors.execute(new UploadTask(pics));
            } catch (Exception e) {
                Log.e(TAG, "startUpload err:" + e.toString());
            }
        }
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        // Matching by identity ignores results of any other request this listener receives. On
        // success the form closes and the success screen opens.
        if (mTransformRequest == request) {
            getFragment().dismissProgressDialog();
            showToast("提交成功");
            finish();
            startActivity("soltebex://transfer_success");
            mTransformRequest = null;
        }
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        if (mTransformRequest == request) {
            getFragment().dismissProgressDialog();
            // When the server answered with an error, its body is shown as the message. A failure
            // with no response gets the generic network toast.
            if (error.networkResponse != null) {
                showToast(Utils.parseStringResponse(error.networkResponse));
            } else {
                showToast("网络不好，请稍候重试！");
            }
            mTransformRequest = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending submit keeps Volley from delivering its result after the cell is
        // destroyed. Stopping the uploads keeps the task from sending more photos or the listing.
        if (mTransformRequest != null) {
            mTransformRequest.cancel();
        }
        if (mUploadExecutors != null) {
            mUploadExecutors.shutdownNow();
        }
    }

    private void submit() {
        // The dialog shown here is dismissed by onSuccess or onError.
        getFragment().showProgressDialog("提交中...", null);

        JSONArray picBeans = shareJson().optJSONArray("pics");
        JSONObject param = new JSONObject();
        if (picBeans != null && picBeans.length() > 0) {
            JSONArray pics = new JSONArray();
            // Photos keep the order of the shared array. A photo whose path has no URL, or an
            // empty one, in mPicUrls is left out rather than failing the submit. Example: paths a
            // and b with only a uploaded give pics holding a's URL alone.
            for (int i = 0; i < picBeans.length(); i++) {
                JSONObject jsonObject = picBeans.optJSONObject(i);
                if (jsonObject != null) {
                    String picPath = jsonObject.optString("photoPath");
                    if (!TextUtils.isEmpty(mPicUrls.get(picPath))) {
                        pics.put(mPicUrls.get(picPath));
                    }
                }
            }
            try {
                param.put("pics", pics);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // JSONObject.put rejects NaN, and optDouble returns NaN for a missing key. A missing
        // unitPrice or originPrice is therefore left out, and the other fields are still added.
        try {
            param.put("amount", shareJson().optInt("amount"));
            if (!Double.isNaN(shareJson().optDouble("unitPrice"))) {
                param.put("unitPrice", shareJson().optDouble("unitPrice"));
            }
            // With a positive activityId, the event and ticket category details go in a nested
            // data object and the name is sent at both levels. A missing activityId (optLong gives
            // 0) sends only the top-level activityName.
            if (shareJson().optLong("activityId") > 0) {

                JSONObject data = new JSONObject();
                data.put("activityId", shareJson().optLong("activityId"));
                data.put("activityEventId", shareJson().optLong("activityEventId"));
                data.put("ticketCategoryId", shareJson().optLong("ticketCategoryId"));
                data.put("activityName", shareJson().optString("activityName"));
                data.put("activityEventStart", shareJson().optLong("activityEventStart"));
                data.put("ticketCategoryName", shareJson().optString("ticketCategoryName"));
                if (!Double.isNaN(shareJson().optDouble("originPrice"))) {
                    data.put("originPrice", shareJson().optDouble("originPrice"));
                }
                param.put("data", data);
                param.put("activityName", shareJson().optString("activityName"));
            } else {
                param.put("activityName", shareJson().optString("activityName"));
            }
            // optString gives an empty string for a missing supplement, and optBoolean gives false
            // for a missing isContinuousSeat, so neither needs a null check.
            param.put("supplement", shareJson().optString("supplement"));
            JSONObject additional = new JSONObject();
            additional.put("isContinuousSeat", shareJson().optBoolean("isContinuousSeat"));
            param.put("additional", additional);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A positive id marks an existing listing, which is sent with its id to the update
        // endpoint. A missing id (optLong gives 0) or a zero id creates a new listing. Example: id
        // 57 updates listing 57.
        if (shareJson().optLong("id") > 0) {
            try {
                param.put("id", shareJson().optLong("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mTransformRequest = new RichRequest(Request.Method.POST, "https://api.ticketapp.example/v1/transform/request/update", this);

        } else {
            mTransformRequest = new RichRequest(Request.Method.POST, "https://api.ticketapp.example/v1/transform/request", this);
        }
        mTransformRequest.setPostBody(param);
        HttpService.exec(mTransformRequest);
    }

    /**
     * Runs on the upload executor and sends photos one at a time with blocking requests, which is
     * why it is kept off the UI thread.
     */
    private class UploadTask implements Runnable {
        private JSONArray pics;

        UploadTask(JSONArray pics) {
            this.pics = pics;
        }

        @Override
        public void run() {
            if (pics == null || pics.length() == 0) {
                return;
            }
            boolean success = true;
            for (int i = 0; i < pics.length(); i++) {
                try {
                    JSONObject jsonObject = pics.optJSONObject(i);
                    if (jsonObject == null) {
                        continue;
                    }
                    String picPath = jsonObject.optString("photoPath");
                    // A path that already starts with http is stored as its own URL without
                    // uploading.
                    if (picPath != null && picPath.startsWith("http")) {
                        mPicUrls.put(picPath, picPath);
                    } else if (TextUtils.isEmpty(mPicUrls.get(picPath))) {
                        //上传到储存空间
                        RichRequest uploadRequest = new RichRequest(Request.Method.POST, "https://api.ticketapp.example/v1/transform/pic");
                        // The body comes from Utils.createThumbnail for the local path. A reply
                        // without "url" stores an empty string, which submit leaves out and a
                        // later click uploads again.
                        uploadRequest.setPostBody(Utils.createThumbnail(picPath));
                        NetworkResponse response = HttpService.execSync(uploadRequest);
                        String link = new JSONObject(Utils.parseJSONResponse(response)).optString("url");
                        mPicUrls.put(picPath, link);
                        Log.d(TAG, "Upload picture success.Path=" + picPath + ",url=" + link);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including an unreadable reply, ends the loop and skips submit.
                    // Photos uploaded so far stay in mPicUrls.
                    Log.d(TAG, "Upload picture failed." + e.toString());
                    // Stopped at destroy, the task reports nothing.
                    if (!mUploadExecutors.isShutdown() && getContext() != null) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getFragment().dismissProgressDialog();
                                showToast("上传图片失败，请在当前页面重试");
                            }
                        });
                    }
                    success = false;
                    break;
                }
            }

            // Submit only after every photo succeeded. It is posted to the UI thread because it
            // shows a dialog and starts a request; a cell destroyed meanwhile sends nothing.
            if (success && getContext() != null) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!mUploadExecutors.isShutdown()) {
                            submit();
                        }
                    }
                });
            }
        }
    }

}
