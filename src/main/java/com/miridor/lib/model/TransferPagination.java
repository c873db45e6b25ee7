/*
 * One page of TransformFeedBean items with a string key for the next page and a more-pages flag.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.List;

public class TransferPagination implements Serializable {

    private String nextPageKey;
    private boolean hasMore;
    private List<TransformFeedBean> data;

    public String getNextPageKey() {
        // A null key is returned as "", so callers cannot tell a missing key from an empty one.
        return nextPageKey == null ? "" : nextPageKey;
    }

    public void setNextPageKey(String nextPageKey) {
        this.nextPageKey = nextPageKey;
    }

    public List<TransformFeedBean> getData() {
        return data;
    }

    public void setData(List<TransformFeedBean> data) {
        this.data = data;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
