/*
 * Declares Retrofit endpoints for uploading an image as multipart data and fetching upload
 * parameters.
 */
package com.miridor.services;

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

/**
 * 上传
 *
 */

public interface UploadService {
    /**
     * The quotes in the part name close name="file" early and append filename="image.jpeg" to the
     * Content-Disposition header, so each upload here carries that fixed file name.
     */
    @Multipart
    @POST("v1/image")
    Call<Map<String, String>> uploadImage(@Part("file\"; filename=\"image.jpeg") RequestBody file, @Part("prefix") RequestBody prefix);

    @Multipart
    @POST("v1/image")
    Call<Map<String, String>> uploadImage2(@Part MultipartBody.Part file, @Part("prefix") RequestBody prefix);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @GET("/v1/file/direct/uploadParams")
    Call<JSONObject> uploadParams(@Query("type") String prefix);
}
