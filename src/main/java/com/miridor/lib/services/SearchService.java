/*
 * Declares search endpoints: the recommended keyword ranking, a feed search by types, a user
 * search and the hottest activities list.
 */
package com.miridor.lib.services;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.domain.UserBean;
import com.miridor.lib.model.FeedPagination;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.SchemaKeywordRankBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * searchFeedsWithType pages by a nextPageKey string rather than a page number, while searchUsers
 * pages by pageIndex and pageSize. Retrofit leaves out query values that are null, so passing null
 * for nextPageKey or types sends no such parameter. The keyword is URL-encoded into the query.
 */
public interface SearchService {

    /**
     * 获取榜单数据
     */
    @GET("v1/searchRecommend")
    Call<List<SchemaKeywordRankBean>> fetchRankList();

    /**
     * feed搜索
     */
    @GET("v1/feed/searchWithTypes")
    Observable<FeedPagination> searchFeedsWithType(@Query("keyword") String keyword,
                                                   @Query("types") String types,
                                                   @Query("nextPageKey") String nextPageKey,
                                                   @Query("pageSize") int pageSize);
    /**
     * 用户搜索
     */
    @GET("v1/user/search")
    Observable<Pagination<UserBean>> searchUsers(@Query("keyword") String keyword,
                                                 @Query("pageIndex") int pageIndex,
                                                 @Query("pageSize") int pageSize);


    /**
     * 热门搜索
     */
    @GET("v1/activities/hottest")
    Call<List<JSONObject>> hotSearch();
}
