/*
 * Claims the reward for sharing an activity. shareActivityReward posts {"type":1,"id":activityId}
 * through CampaignService. When the response carries a non-empty rewardDesc, it toasts that text
 * and stores the current time under lastGiftShowTime in shared preferences. The call is
 * asynchronous, and a failure or a reply without a reward changes neither the screen nor the
 * stored time.
 */
package com.miridor.helpers;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.CampaignService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampainHelper {
    // 分享后得奖
    public static void shareActivityReward(int activityId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", 1);
        jsonObject.put("id", activityId);
        OkHttpUtil.createService(CampaignService.class)
                .shareReward(jsonObject)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            String reward = response.body().getString("rewardDesc");
                            if (!TextUtils.isEmpty(reward)) {
                                ToastUtils.showShortSafe(reward);
                                // The timestamp is written only when a reward was actually shown.
                                SPUtils.getInstance().put("lastGiftShowTime", System.currentTimeMillis());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }
}
