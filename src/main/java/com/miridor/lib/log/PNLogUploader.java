/*
 * Enum singleton that posts tracking events as JSON through one shared OkHttpClient. uploadLog
 * builds the payload with makeData, then sendRequest enqueues an asynchronous POST whose outcome
 * is ignored. The payload holds the app version, client type 11, the "channel" cookie value, the
 * promotion channel, the current city id, the user and device ids when present, the referer and a
 * params object. Every built payload goes to the tracking endpoint, and also to the loghub
 * endpoint once enableLoghub has been called. promotionChannel and referer are shared mutable
 * state, applied to all later events until their setters change them.
 */
package com.miridor.lib.log;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.network.OkHttpUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public enum PNLogUploader {
    INSTANCE;
    private String appVersion;
    private int clientType;
    private String promotionChannel;
    private String referer;
    private final OkHttpClient httpClient;
    private MediaType typeJSON;
    /**
     * Starts off; enableLoghub turns it on, and nothing in this class turns it back off.
     */
    private boolean loghubEnabled = false;

    public void enableLoghub() {
        this.loghubEnabled = true;
    }

    /**
     * The string value of each constant becomes the "action" field, for example ENTER sends
     * "enter".
     */
    public static enum LogAction {
        ENTER("enter"),
        LEAVE("leave");
        public String value;
        LogAction(String v) {
            this.value = v;
        }
    };

    private PNLogUploader() {
        this.typeJSON = MediaType.parse("application/json; charset=utf-8");
        this.appVersion = Utils.getVersionName();
        this.clientType = 11;
        httpClient = new OkHttpClient.Builder().build();
    }

    /**
     * Keys with null values are put as they are. key is added only when non-null, userId only when
     * above 0 and dvid only when non-empty. A null params becomes a new object; otherwise the
     * caller's params is changed in place by adding promotionChannel.
     */
    public JSONObject makeData(String action, String key, String schema, JSONObject params) {
        JSONObject data = new JSONObject();
        data.put("appVersion", this.appVersion);
        data.put("action", action);
        if(key != null) {
            data.put("key", key);
        }
        data.put("schema", schema);
        data.put("clientType", this.clientType);
        Cookie cookie = OkHttpUtil.getCookie("channel");
        data.put("channel", cookie != null ? cookie.value() : null);
        data.put("promotionChannel", this.promotionChannel);
        data.put("cityId", CityHelper.instance().getCurrentCityId());
        if(AccountService.getInstance().userId() > 0) {
            data.put("userId", AccountService.getInstance().userId());
        }
        if(!TextUtils.isEmpty(AccountService.getInstance().getDeviceId())) {
            data.put("dvid", AccountService.getInstance().getDeviceId());
        }
        data.put("referer", referer);
        if(params == null) {
            params = new JSONObject();
        }
        params.put("promotionChannel",promotionChannel);
        data.put("params", params);
        return data;
    }

    private void sendRequest(String url, JSONObject data) {
        RequestBody body = RequestBody.create(this.typeJSON, data.toJSONString());

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // Fire-and-forget: failures are dropped, and the response is closed to release its
        // connection.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // do nothing
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // do nothing
                response.close();
            }
        });

    }

    /**
     * An empty schema drops the event in this overload only; the string-action overloads send it
     * regardless.
     */
    public void uploadLog(LogAction action, String schema, JSONObject params) {
        if(TextUtils.isEmpty(schema)) {
            return;
        }
        uploadLog(action.value, null, schema, params);
    }

    /**
     * Passes null params, which makeData replaces with an object holding just promotionChannel.
     */
    public void uploadLog(String action, String key, String schema) {
        uploadLog(action, key, schema, null);
    }

    public void uploadLog(String action, String key, String schema, JSONObject params) {
        JSONObject data = makeData(action, key, schema, params);

        sendRequest("https://track.ticketapp.example/log", data);

        // The same payload object is sent to both endpoints; loghub also gets the device id as a
        // query parameter.
        if(loghubEnabled) {
            sendRequest("https://loghub.ticketapp.example/api/log?dvid=" + AccountService.getInstance().getDeviceId(), data);
        }
    }

    public String getPromotionChannel() {
        return promotionChannel;
    }

    /**
     * makeData reads this on each later event and writes it both at the top level and inside
     * params.
     */
    public void setPromotionChannel(String promotionChannel) {
        this.promotionChannel = promotionChannel;
    }

    /**
     * Sent as "referer" on each later event; it stays until replaced and is never cleared.
     */
    public void setReferer(String r) {
        this.referer = r;
    }
}
