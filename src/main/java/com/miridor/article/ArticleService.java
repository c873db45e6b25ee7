/*
 * Retrofit endpoints for creating, reading, updating and deleting user articles, plus a search for
 * articles about one activity. The paths are relative to the Retrofit base URL.
 */
package com.miridor.article;

import com.miridor.lib.model.ShowFeedPagination;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ArticleService {

    @GET("v1/userArticles/{id}")
    Call<UserArticle> loadArticle(@Path("id") int articleId);

    @POST("v1/userArticles")
    Call<String> createArticle(@Body CreateArticleRequestBody bady);

    @PUT("v1/userArticles/{id}")
    Call<String> modifyArticle(@Path("id") int articleId, @Body CreateArticleRequestBody bady);

    /**
     * The delete response body is read as an untyped Map.
     */
    @DELETE("v1/userArticles/{id}")
    Call<Map> removeArticle(@Path("id") int articleId);

    /**
     * ArticleListActivity numbers pages from 1 and asks for 20 items at a time.
     */
    @GET("v1/articlesSearch")
    Call<ShowFeedPagination> loadArticleListAboutShow(@Query("activityId") int activityId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

}
