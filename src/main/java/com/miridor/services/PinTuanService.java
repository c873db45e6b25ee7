package com.miridor.services;

import com.miridor.lib.model.ActivityBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 拼团相关接口
 */
public interface PinTuanService {

    /**
     * 通过拼团情景ID获取相关活动
     */
    @GET("v1/pinTuanCampaign/{pinTuanCampaignId}")
    Call<ActivityBean> fetchPinTuanCampaign(@Path("pinTuanCampaignId") int pinTuanCampaignId);
}
