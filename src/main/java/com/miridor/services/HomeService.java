/*
 * Fetches the home page content and a paged list of recommendations.
 */
package com.miridor.services;

import com.miridor.lib.model.HomeBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.RecommendBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeService {
    /**
     * The type value is fixed in the path string, so every call sends the same query.
     */
    @GET("v2/home?type=1")
    Call<HomeBean> fetchHome();


    @GET("v2/home/recommends")
    Call<Pagination<RecommendBean>> fetchRecommends(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
}
