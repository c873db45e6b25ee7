/*
 * Binds a list of hot tour beans to grid tiles, each showing a poster, a title and an activity
 * count. updateData replaces the whole list. One shared click listener is attached to every tile
 * when it is bound, so changing it requires a rebind.
 */
package com.miridor.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.android.R;
import com.miridor.lib.model.HotTourBean;

import java.util.List;

public class BrowseModeListAdapter extends RecyclerView.Adapter<BrowseModeListAdapter.ViewHolder> {

    /**
     * Holds the caller's list reference as given; updateData swaps the reference instead of
     * copying.
     */
    private List<HotTourBean> data;
    private View.OnClickListener mListener;

    public BrowseModeListAdapter(List<HotTourBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_browse_item, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(data.get(position));
        // The listener is applied per bind, so tiles bound earlier only pick up a new one through
        // the full refresh in setOnItemClickListener.
        holder.itemView.setOnClickListener(mListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void updateData(List<HotTourBean> data) {
        this.data = data;
        // Full refresh, because the new list may differ in any position and in length.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.mListener = listener;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView mIvPoster;
        private final AppCompatTextView mTvTitle;
        private final AppCompatTextView mTvShowCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvPoster = itemView.findViewById(R.id.iv_poster);
            mTvTitle = itemView.findViewById(R.id.tv_name);
            mTvShowCount = itemView.findViewById(R.id.tv_show_count);
        }

        public void bindData(HotTourBean item) {
            // Loads with the context from Utils instead of the item view; the placeholder shows
            // until the poster arrives, and ALL caches both the source and the resized image on
            // disk.
            Glide.with(Utils.getContext()).load(item.getTourPoster())
                    .placeholder(R.drawable.place_holder_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mIvPoster);
            mTvTitle.setText(item.getTourTitle());
            // The count is followed by a fixed suffix character.
            mTvShowCount.setText(item.getActivityCount() + "场");
        }
    }
}
