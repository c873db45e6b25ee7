/*
 * Extends FeedAdapter with one extra view type, TYPE_RELATE_REVIEW_FLAG (-1), which maps to the
 * related-review title layout. Every other type keeps FeedAdapter's layouts.
 */
package com.miridor.ui.adapter;

import com.miridor.android.R;
import com.miridor.lib.model.FeedBean;

import java.util.List;

public class ReviewMultiAdapter extends FeedAdapter {
    public ReviewMultiAdapter(List<FeedBean> data) {
        super(data, true);
    }

    public static final int TYPE_RELATE_REVIEW_FLAG = -1;

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == TYPE_RELATE_REVIEW_FLAG ? R.layout.item_review_relate_title : super.getLayoutId(viewType);
    }
}
