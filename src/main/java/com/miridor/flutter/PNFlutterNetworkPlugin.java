/*
 * Lets Flutter run HTTP requests through the app's Retrofit ApiService. The method, url and params
 * are read from the argument map, and the request is sent asynchronously. The pending Result
 * receives the body as a JSON string on success, the HTTP status and error body on a failed
 * response, or NETWORK_FAILURE when the call itself fails.
 */
package com.miridor.flutter;

import com.alibaba.fastjson.JSON;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ApiService;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PNFlutterNetworkPlugin extends PNFlutterPlugin {

    private final ApiService mApiService;

    public PNFlutterNetworkPlugin() {
        // One service instance is created per plugin instance and reused for every request.
        mApiService = OkHttpUtil.createService(ApiService.class);
    }

    @Override
    public String channelName() {
        return "com.soltebex.flutter/network";
    }

    public void request(MethodCall methodCall, MethodChannel.Result result) {
        Call<Object> call = null;
        Object args = methodCall.arguments;
        if (!(args instanceof Map)) {
            result.error("INVALID_ARGS", "参数无效", null);
            return;
        }

        Map<String, Object> argsMap = (Map<String, Object>) args;
        String method = (String) argsMap.get("method");
        String url = (String) argsMap.get("url");
        // params may be null and is passed to the service unchanged.
        Map<String, Object> params = (Map<String, Object>) argsMap.get("params");

        if (method == null || url == null) {
            result.error("MISSING_PARAM", "缺少必要参数", null);
            return;
        }

        // 根据 HTTP 方法动态创建请求接口
        if (method.equalsIgnoreCase("POST")) {
            call = mApiService.post(url, params);
        } else if (method.equalsIgnoreCase("GET")) {
            call = mApiService.get(url, params);
        } else if (method.equalsIgnoreCase("PUT")) {
            // PUT 不发起请求
        } else if (method.equalsIgnoreCase("DELETE")) {
            call = mApiService.delete(url, params);
        }
        // Every unmatched method, including PUT, leaves call null and is answered with
        // notImplemented without sending a request.
        if (call == null) {
            result.notImplemented();
            return;
        }
        // On Android, Retrofit delivers these callbacks on the main thread, which is where Flutter
        // expects Result methods to be called.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        result.success(null);
                    } else {
                        result.success(JSON.toJSONString(response.body()));
                    }
                } else {
                    String errorMsg;
                    try {
                        // Reports the status code as the error code, for example 404 with the
                        // server's error body text. It falls back to a fixed message when there is
                        // no body or reading it fails.
                        errorMsg = response.errorBody() != null ? response.errorBody().string() : "网络请求失败";
                    } catch (IOException e) {
                        errorMsg = "网络请求失败";
                    }
                    result.error(String.valueOf(response.code()), errorMsg, null);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Transport failures such as timeouts land here. A null exception message is
                // replaced with a fixed one.
                String errorMsg = t.getMessage() != null ? t.getMessage() : "网络请求异常";
                result.error("NETWORK_FAILURE", errorMsg, null);
            }
        });
    }
}
