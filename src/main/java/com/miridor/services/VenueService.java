/*
 * Declares one Retrofit GET endpoint that fetches a Venue by the id in its path.
 */
package com.miridor.services;

import com.miridor.lib.model.Venue;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 场馆相关接口
 */
public interface VenueService {

    @GET("v1/venues/{id}")
    Call<Venue> fetchVenueDetail(@Path("id") int id);
}
