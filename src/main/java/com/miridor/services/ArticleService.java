/*
 * Declares the Retrofit endpoints for reading articles: a paged article list, the list of banners
 * and one article fetched by its id.
 */
package com.miridor.services;

import com.miridor.lib.model.Article;
import com.miridor.lib.model.Banner;
import com.miridor.lib.model.Pagination;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ArticleService {
    /**
     * Paged by pageIndex and pageSize.
     */
    @GET("v1/articles")
    Call<Pagination<Article>> fetchArticles(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("v1/articles/banners")
    Call<List<Banner>> fetchBanners();

    @GET("v1/articles/{id}")
    Call<Article> fetchArticle(@Path("id") int id);
}
