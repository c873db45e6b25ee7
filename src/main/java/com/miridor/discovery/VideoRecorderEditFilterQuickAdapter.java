/*
 * Binds one entry in a filter picker: a display name, a selected tick and a thumbnail. The display
 * name comes from a fixed map keyed by the filter's name, and an unknown key leaves the text null.
 * The thumbnail is decoded from an app asset and handed to Glide. Load errors are printed and
 * leave the image unchanged.
 */
package com.miridor.discovery;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.android.R;
import com.miridor.main.GlideApp;
import com.miridor.videorecorder.Model.BuiltinFilter;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class VideoRecorderEditFilterQuickAdapter extends BaseQuickAdapter<BuiltinFilter, BaseViewHolder> {
    public VideoRecorderEditFilterQuickAdapter(int layoutResId, List<BuiltinFilter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuiltinFilter item) {
        // The name map is rebuilt on every bind; a filter whose name is not one of the six keys
        // gets null from get and so shows no label.
        HashMap<String,String> filterMap = new HashMap<>();
        filterMap.put("0none","无");
        filterMap.put("1camomile","海盐");
        filterMap.put("2gray","午夜");
        filterMap.put("3harvest","朝霞");
        filterMap.put("4dreamy","凉夏");
        filterMap.put("5good","胡桃");

        String name = filterMap.get(item.getPlBuiltinFilter().getName());
        helper.setText(R.id.tv_video_recorder_edit_filter_item_name, name);
        // The tick is hidden first and shown only for the selected filter, so a recycled holder
        // never keeps a stale tick.
        helper.getView(R.id.iv_video_recorder_edit_filter_item_tick).setVisibility(View.GONE);
        if (item.isSelected()){
            helper.getView(R.id.iv_video_recorder_edit_filter_item_tick).setVisibility(View.VISIBLE);
        }
        try {
            AssetManager assetManager = mContext.getAssets();
            InputStream inputStream = assetManager.open(item.getPlBuiltinFilter().getAssetFilePath());
            // The asset is decoded on the calling thread before Glide gets it, and the stream is
            // closed only if decoding returns normally.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            GlideApp.with(mContext).load(bitmap).into((ImageView) helper.getView(R.id.iv_video_recorder_edit_filter_item_avatar));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
