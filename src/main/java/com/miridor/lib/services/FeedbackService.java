package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 意见反馈相关接口声明
 */
public interface FeedbackService {
    /**
     * 提交意见
     *
     * @param jsonObject json数据 {feadback:反馈内容, contact:联系方式}
     */
    @POST("v1/feedback")
    Observable<ResponseBody> postFeedback(@Body JSONObject jsonObject);
}
