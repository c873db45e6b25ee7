package com.miridor.lib.services;

import com.miridor.lib.model.launchScreenBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 主要是APP配置相关接口
 */
public interface ConfigService {
    /**
     * @param clientWidth  手机像素宽度
     * @param clientHeight 手机像素高度
     */
    @GET("v1/launchScreen")
    Observable<launchScreenBean> fetchlaunchScreen(@Query("width") int clientWidth, @Query("height") int clientHeight);
}
