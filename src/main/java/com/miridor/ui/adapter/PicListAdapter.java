/*
 * BaseQuickAdapter over a list of url strings. Each item layout must contain an ImageView with id
 * iv_pic, and Glide loads that item's url into it.
 */
package com.miridor.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.android.R;

import java.util.List;

/**
 * A row of pictures given by their urls.
 */
public class PicListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        Glide.with(mContext).load(url).into((ImageView) helper.getView(R.id.iv_pic));
    }
}
