/*
 * Uploads images as multipart POSTs to v1/image and fetches parameters for direct upload. In both
 * cases watermark and prefix, or type, are sent as query values, and null values are left out.
 */
package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadService {

    /**
     * 上传图片
     */
    @Multipart
    @POST("v1/image")
    Call<Map<String,String>> uploadImage(@Part("file\"; filename=\"image.jpeg") RequestBody body,
                                         @Query("watermark") String watermark,
                                         @Query("prefix") String prefix);

    /**
     * 上传图片
     */
    @Multipart
    @POST("v1/image")
    Call<Map<String,String>> uploadImage2(@Part MultipartBody.Part body,
                                          @Query("watermark") String watermark,
                                          @Query("prefix") String prefix);

    /**
     * 获取直传上传参数
     */
    @GET("/v1/file/direct/uploadParams")
    Call<JSONObject> uploadParams(@Query("type") String type,
                                  @Query("watermark") String watermark);
}
