/*
 * Fetches product data for ticket choosing: one product's SKU detail by productId, and a paged
 * list of product groups under an spuId.
 */
package com.miridor.lib.services

import com.miridor.lib.model.Pagination
import com.miridor.lib.model.ProductGroupBean
import com.miridor.lib.model.SkuDetailBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Callers that omit pageSize get 5; passing null drops the pageSize parameter from the request.
 */
interface ProductService {
    /**
     * 获取商品详情 for 选票
     */
    @GET("v1/product/{productId}/chooseSku")
    fun fetchSkuDetail(@Path("productId") productId: Int): Observable<SkuDetailBean>

    /**
     * 商品列表
     */
    @GET("v2/spu/{spuId}/productList")
    fun fetchProductList(@Path("spuId") spuId: Int, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int? = 5): Observable<Pagination<ProductGroupBean>>
}
