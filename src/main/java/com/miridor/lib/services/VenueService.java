/*
 * Fetches one venue's detail by id from v1/venues as a Venue, through a Call.
 */
package com.miridor.lib.services;

import com.miridor.lib.model.Venue;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VenueService {

    /**
     * 获取场馆详情
     */
    @GET("v1/venues/{id}")
    Call<Venue> fetchVenueDetail(@Path("id") int venueId);
}
