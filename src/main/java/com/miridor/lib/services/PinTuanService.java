/*
 * Fetches one campaign by id from v1/pinTuanCampaign as an ActivityBean, through a Call that the
 * caller executes or enqueues.
 */
package com.miridor.lib.services;

import com.miridor.lib.model.ActivityBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PinTuanService {

    @GET("v1/pinTuanCampaign/{pinTuanCampaignId}")
    Call<ActivityBean> fetchPinTuanCampaign(@Path("pinTuanCampaignId") int pinTuanCampaignId);
}
