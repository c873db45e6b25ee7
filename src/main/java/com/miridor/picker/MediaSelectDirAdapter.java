/*
 * Binds each DirItem to one row of a directory chooser. Glide loads the cover path, two text views
 * show the name and media count, a red dot shows when the directory holds selected media, and the
 * background marks the chosen directory.
 */
package com.miridor.picker;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.android.R;
import com.miridor.main.GlideApp;
import com.miridor.picker.mediaPickerBean.DirItem;

import java.util.List;

public class MediaSelectDirAdapter extends BaseQuickAdapter<DirItem, BaseViewHolder> {
    public MediaSelectDirAdapter(int layoutId, List<DirItem> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirItem item) {
        GlideApp.with(mContext).load(item.getDirCoverPath())
                .into((ImageView) helper.getView(R.id.iv_popup_media_picker_item_cover));

        helper.setText(R.id.tv_popup_media_picker_item_name, item.getDirName());
        helper.setText(R.id.tv_popup_media_picker_item_count, "" + item.getMediaCount());

        // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift.
        helper.getView(R.id.iv_popup_media_picker_item_red_point)
                .setVisibility(item.getHasMediaSelected() ? View.VISIBLE : View.INVISIBLE);
        // Light gray marks the chosen directory and white marks the rest. Both colors are set
        // because rows are reused.
        helper.getView(R.id.rv_popup_media_picker_choose_dir).setBackgroundColor(ContextCompat.getColor
                (mContext, item.isSelected() ? R.color.btn_gray_ef :
                        R.color.white));
    }
}
