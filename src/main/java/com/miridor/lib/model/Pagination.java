/*
 * Generic Serializable wrapper for one page of results: the page's items of type T plus paging
 * fields (index, size, total count, hasMore flag, nextPageKey string) and an EmptyData value. It
 * only stores values; nothing here derives hasMore from the counts or keeps the fields consistent.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list the server returns.
 */
public class Pagination<T> implements Serializable {
    /**
     * Null until set, so callers check for null as well as for an empty list.
     */
    private List<T> data;
    private int pageIndex;
    private int pageSize;
    private int totalNum;
    private boolean hasMore;
    private boolean hasTopData;
    private String nextPageKey;
    private EmptyData emptyData;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Named isHasMore so bean introspection reports the boolean property as hasMore.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasTopData() {
        return hasTopData;
    }

    public void setHasTopData(boolean hasTopData) {
        this.hasTopData = hasTopData;
    }

    public String getNextPageKey() {
        return nextPageKey;
    }

    public void setNextPageKey(String nextPageKey) {
        this.nextPageKey = nextPageKey;
    }

    public EmptyData getEmptyData() {
        return emptyData;
    }

    public void setEmptyData(EmptyData emptyData) {
        this.emptyData = emptyData;
    }
}
