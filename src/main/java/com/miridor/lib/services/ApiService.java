/*
 * Declares generic Retrofit calls where each request supplies its own URL. GET and DELETE send the
 * map as query parameters, POST sends it as the body, and replies come back untyped as Object.
 */
package com.miridor.lib.services;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Call<Object> get(@Url String url, @QueryMap Map<String, Object> parameters);

    @POST
    Call<Object> post(@Url String url, @Body Map<String, Object> parameters);

    @DELETE
    Call<Object> delete(@Url String url,@QueryMap Map<String, Object> parameters);
}
