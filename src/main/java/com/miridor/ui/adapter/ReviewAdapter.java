/*
 * Shows FeedContentBean items with the item_feed layout. All binding is handed to
 * ReviewViewHolder.setData, so the adapter has no view logic of its own.
 */
package com.miridor.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miridor.android.R;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.ui.viewholders.ReviewViewHolder;

public class ReviewAdapter extends BaseQuickAdapter<FeedContentBean, ReviewViewHolder> {
    public ReviewAdapter() {
        super(R.layout.item_feed);
    }

    @Override
    protected void convert(ReviewViewHolder helper, FeedContentBean item) {
        helper.setData(item);
    }
}
