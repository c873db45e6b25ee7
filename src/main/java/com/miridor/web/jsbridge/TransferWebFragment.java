package com.miridor.web.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.miridor.business.transfer.edit.PickTicketCategoryDialog;
import com.miridor.business.transfer.edit.PickTicketNumDialog;
import com.miridor.business.transfer.edit.PickTicketPriceDialog;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.assist.Toastor;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.view.DialogSelectorListener;
import com.miridor.web.PNWebFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransferWebFragment extends PNWebFragment {
    private static final String TAG = "TransferWebFragment";

    private PickTicketNumDialog mNumDialog;
    private PickTicketPriceDialog mPriceDialog;
    private PickTicketCategoryDialog mTicketCategoryDialog;
    private ExecutorService mUploadExecutors;//上传图片线程池
    /**
     * Synchronized because onActivityResult adds paths on the UI thread while upload workers read
     * them; nothing here removes a path, so a picked image stays uploadable for the fragment's
     * lifetime.
     */
    private final Set<String> mPickedPaths = Collections.synchronizedSet(new HashSet<String>());//从相册选取的图片路径

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only this request code is handled; other codes and non-OK results are ignored
                // after the superclass call.
                case 3153://从相册选取图片
                    List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                    if (picList != null && picList.size() > 0) {
                        JSONObject object = new JSONObject();
                        // Only the first returned item is used, even if more are present.
                        String pickedPath = picList.get(0).getPath();
                        if (pickedPath != null) {
                            mPickedPaths.add(pickedPath);
                        }
                        try {
                            object.put("id", "pnimage://" + pickedPath);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        getJsHandler("pickImage").jsCallback(object);
                    }
                    break;
            }
        }
    }

    @Override
    public void showImagePicker() {
        NavigationHelper.startActivityMultiImageSelector(this, 1, PictureMimeType.ofImage());
    }

    @Override
    public void showNumPicker() {
        // Created lazily and reused, so the listener is attached once and later calls only reshow
        // the same dialog.
        if (mNumDialog == null) {
            mNumDialog = new PickTicketNumDialog(getContext());
            mNumDialog.setSelectedListener(new DialogSelectorListener<Integer>() {
                @Override
                public void onDialogSelected(Integer selected) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("num", selected.intValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getJsHandler("showTransferNumberPicker").jsCallback(object);
                }
            });
        }
        mNumDialog.show();
    }

    @Override
    public void showPricePicker(final long categoryId, final String ticketNum) {
        // Built anew on every call, because categoryId and ticketNum are bound only when the
        // dialog is created, and the page may ask for another category or price.
        mPriceDialog = new PickTicketPriceDialog(getContext(),categoryId,ticketNum);
        mPriceDialog.setSelectedListener(new DialogSelectorListener<String>() {
            @Override
            public void onDialogSelected(String selected) {
                JSONObject object = new JSONObject();
                try {
                    object.put("price", selected);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getJsHandler("showTransferPricePicker").jsCallback(object);
            }
        });
        mPriceDialog.show();
    }

    @Override
    public void showEventCategoryPicker(JSONObject params) {
        if (mTicketCategoryDialog == null) {
            // The eventTickets array from the first call stays bound to the reused dialog; params
            // passed on later calls are not read.
            mTicketCategoryDialog = new PickTicketCategoryDialog(getContext(), params.getJSONArray("eventTickets"));
            mTicketCategoryDialog.setSelectedListener(new DialogSelectorListener<JSONObject>() {
                @Override
                public void onDialogSelected(JSONObject selected) {
                    JSONObject object = new JSONObject();
                    try {
                        // ticketCategoryId is sent as categoryId, activityEventStart both as raw
                        // milliseconds and as a "yyyy-MM-dd HH:mm" string, and originPrice as
                        // categoryPrice; fastjson's getLongValue and getDoubleValue yield 0 for a
                        // missing key.
                        object.put("eventId", selected.getLongValue("eventId"));
                        object.put("categoryId", selected.getLongValue("ticketCategoryId"));
                        object.put("eventStart", selected.getLongValue("activityEventStart"));
                        object.put("eventTime", Utils.transformDateFromMillions(selected.getLongValue("activityEventStart"), "yyyy-MM-dd HH:mm"));
                        object.put("categoryPrice",selected.getDoubleValue("originPrice"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getJsHandler("showTransferEventCategoryPicker").jsCallback(object);
                }
            });
        }
        mTicketCategoryDialog.show();
    }

    @Override
    public void upload(JSONObject params) {
        // Recreated if never made or shut down; a cached pool starts a thread per concurrent
        // upload when none is idle and reuses idle ones.
        if (mUploadExecutors == null || mUploadExecutors.isShutdown()) {
            mUploadExecutors = Executors.newCachedThreadPool();
        }
        try {
            // If the pool rejects the task, the error is only logged and the page gets no
            // uploadImage callback.
            mUploadExecutors.execute(new UploadTask(params));
        } catch (Exception e) {
            Log.e(TAG, "startUpload err:" + e.toString());
        }
    }


    /**
     * Inner class so the worker can read mPickedPaths and call the fragment's getJsHandler and
     * getActivity; it runs off the UI thread.
     */
    private class UploadTask implements Runnable {
        private JSONObject pic;

        UploadTask(JSONObject pic) {
            this.pic = pic;
        }

        @Override
        public void run() {
            // A null request produces no callback and no toast.
            if (pic == null) {
                return;
            }
            try {
                // fastjson's getString returns null for a missing localId, so replace throws and
                // the failure toast below is shown.
                String path = pic.getString("localId").replace("pnimage://", "");
                // A non-empty path that was never picked is skipped silently; an empty path passes
                // here but fails the next check, so nothing is sent either way.
                if (!TextUtils.isEmpty(path) && !mPickedPaths.contains(path)) {
                    Log.d(TAG, "Upload picture skipped, not picked from album.");
                    return;
                }
                if (!TextUtils.isEmpty(path)) {
                    RichRequest request = new RichRequest(1, "https://api.tickets.example/v1/transform/pic");
                    request.setPostBody(Utils.createThumbnail(path));
                    // The request blocks this worker thread; the whole parsed response goes to the
                    // page, and any network or parse error falls to the catch below.
                    JSONObject response = JSONObject.parseObject(Utils.parseJSONResponse(HttpService.execSync(request)).toString());
                    getJsHandler("uploadImage").jsCallback(response);
                    Log.d(TAG, "Upload picture success.Path=" + path +
                            ",url=" + response.getString("url"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "Upload picture failed." + e.toString());
                // getActivity can be null once the fragment is detached, in which case the failure
                // is only logged; otherwise the toast is posted to the UI thread because this code
                // runs on a worker.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toastor.showToast(getActivity(), "上传图片失败，请在当前页面重试");
                        }
                    });
                }
            }
        }
    }

}
