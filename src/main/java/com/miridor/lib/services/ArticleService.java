/*
 * Retrofit declarations for article content: banners as a flat list, articles in pages chosen by
 * index and size, and one article by id in the path, each returned as a Call.
 */
package com.miridor.lib.services;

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
     *查询所有轮播图
     */

      @GET("v1/articles/banners")
      Call<List<Banner>> fetchBanners();


    /**
     * 查询文章列表
     */

    @GET("v1/articles")
    Call<Pagination<Article>> fetchArticles(@Query("pageIndex") int PageIndex, @Query("pageSize") int pageSize);


    /**
     * 查询单个文章详情
     */

    @GET("v1/articles/{id}")
    Call<Article> fetchArticle(@Path("id") int id);
}
