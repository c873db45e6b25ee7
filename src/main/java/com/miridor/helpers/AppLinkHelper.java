/*
 * Downloads a JSON array from a fixed asset address and caches it as text in shared preferences
 * under the key "AppLink". One eagerly built singleton owns a Retrofit instance set up with the
 * fastjson converter and the shared OkHttp client. fetchAppLinkOption creates the service proxy
 * and enqueues the request, so the cached value appears only after the callback runs. A failed or
 * empty response leaves any previously cached value in place.
 */
package com.miridor.helpers;

import com.alibaba.fastjson.JSONArray;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.lib.network.OkHttpUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.http.GET;

public class AppLinkHelper {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static AppLinkHelper instance = new AppLinkHelper();
    private Retrofit retrofit;

    private interface AppLinkService {
        @GET("uri-schema-association.json")
        Call<JSONArray> getAppLinkParams();
    }

    private AppLinkHelper() {
        retrofit = new Retrofit.Builder()
                .baseUrl("https://assets.tickets.example/")
                .addConverterFactory(FastJsonConverterFactory.create())
                .client(OkHttpUtil.getClient())
                .build();
    }

    public static AppLinkHelper getInstance() {
        return instance;
    }
    public void fetchAppLinkOption() {
        AppLinkService appLinkService = retrofit.create(AppLinkService.class);
        Call<JSONArray> call = appLinkService.getAppLinkParams();
        call.enqueue(new Callback<JSONArray>() {
            @Override
            public void onResponse(Call<JSONArray> call, Response<JSONArray> response) {
                try {
                    if (response.isSuccessful()) {
                        JSONArray jsonArray = response.body();
                        // Only a non-empty array overwrites the cache; a response of [] keeps
                        // whatever was stored before.
                        if(jsonArray != null && jsonArray.size() > 0) {
                            SPUtils.getInstance().put("AppLink", jsonArray.toJSONString());
                        }
                    } else {
                        // Reading the error body can throw an IOException; the surrounding catch
                        // prints it so nothing escapes the callback.
                        String error = response.errorBody().string();
                        LogUtils.e(error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONArray> call, Throwable t) {

            }
        });
    }
}
