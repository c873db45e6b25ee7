/*
 * The three page load states: loading, succeeded and failed.
 */
package com.miridor.adapter

enum class PageLoadingState {
    /**
     * 数据加载中
     */
    PAGE_LOADING,
    /**
     * 数据加载成功
     */
    PAGE_SUCCESS,
    /**
     * 数据加载失败
     */
    PAGE_ERROR
}
