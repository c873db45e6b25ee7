/*
 * Holds one page of feed items together with the cursor key and the hasMore flag a caller uses to
 * decide whether, and with what key, to ask for the next page. The getters for the key and the
 * list replace null with empty values.
 */
package com.miridor.lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedPagination implements Serializable {
    private int numPlusRelated;
    private String nextPageKey;
    private List<FeedBean> data;
    private boolean hasMore;

    public int getNumPlusRelated() {
        return numPlusRelated;
    }

    public void setNumPlusRelated(int numPlusRelated) {
        this.numPlusRelated = numPlusRelated;
    }

    public String getNextPageKey() {
        // Turning null into an empty string lets callers send or concatenate the key without a
        // null check.
        return nextPageKey == null ? "" : nextPageKey;
    }

    public void setNextPageKey(String nextPageKey) {
        this.nextPageKey = nextPageKey;
    }

    public List<FeedBean> getData() {
        // A null list produces a new ArrayList on each call, and that list is not stored, so items
        // added to it are lost; call setData to keep a list.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<FeedBean> data) {
        this.data = data;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
