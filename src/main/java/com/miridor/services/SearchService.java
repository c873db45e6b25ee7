/*
 * Declares Retrofit search endpoints returning rx Observables: feeds filtered by types and paged
 * by nextPageKey, and users paged by pageIndex.
 */
package com.miridor.services;

import com.miridor.lib.domain.UserBean;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.model.Pagination;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 搜索相关接口
 *
 */
public interface SearchService {

    /**
     * Null keyword, types or nextPageKey values are left out of the query by Retrofit.
     */
    @GET("v1/feed/searchWithTypes")
    Observable<FeedPagination> searchFeedsWithType(@Query("keyword") String keyword, @Query("types") String types, @Query("nextPageKey") String nextPageKey, @Query("pageSize") int pageSize);

    @GET("v1/user/search")
    Observable<Pagination<UserBean>> searchUsers(@Query("keyword") String keyword, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
}
