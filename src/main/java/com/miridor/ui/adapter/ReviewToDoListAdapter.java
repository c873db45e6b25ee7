/*
 * Lists events still waiting for a review, grouped under month headers. Each row shows the event's
 * name, star rating, venue and poster. A month header appears only where the event month differs
 * from the row above. Three click targets open review creation, the event detail page and the
 * event's review list; the last two use app deep links that carry activityId.
 */
package com.miridor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.model.ReviewToDo;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.view.RatingBar;
import com.miridor.review.ReviewCreateActivity;

import java.util.List;

public class ReviewToDoListAdapter extends BaseQuickAdapter<ReviewToDo, BaseViewHolder> {

    public ReviewToDoListAdapter(Context context, int layoutResId, List<ReviewToDo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, final ReviewToDo reviewToDo) {
        holder.setText(R.id.name, reviewToDo.getActivity().getShortname());
        ((RatingBar) holder.getView(R.id.rb_rank)).setStar(reviewToDo.getActivity().getStar());

        String date = Utils.transformDateFromMillions(reviewToDo.getEventTime(), "yyyy年MM月");

        // The layout position is used directly as an index into mData, so the row above is read as
        // mData.get(position - 1).
        int position = holder.getLayoutPosition();
        if (position > 0) {
            String categoryName = Utils.transformDateFromMillions(mData.get(position-1).getEventTime(), "yyyy年MM月");
            // Months are compared as "yyyy年MM月" strings. Two consecutive events in the same month
            // hide the header (setGone false) and show the line. A new month, or the first row,
            // shows the header and hides the line.
            if (date.equals(categoryName)) {
                holder.setGone(R.id.month, false);
                holder.setGone(R.id.line, true);
            } else {
                holder.setGone(R.id.month, true);
                holder.setGone(R.id.line, false);
            }
        } else {
            holder.setGone(R.id.month, true);
            holder.setGone(R.id.line, false);
        }

        holder.setText(R.id.month, date);
        holder.setText(R.id.tv_venue_name, reviewToDo.getActivity().getVenueName());
        holder.setText(R.id.name, reviewToDo.getActivity().getShortname());

        Glide.with(mContext).load(reviewToDo.getActivity().getPoster()).into((ImageView)holder.getView(R.id.iv_image));

        // The listeners are set again on every bind and capture this row's reviewToDo, so a
        // recycled view acts on the item it currently shows.
        holder.setOnClickListener(R.id.btn_review, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReviewCreateActivity.actionStart(mContext, reviewToDo.getActivity().getId(), reviewToDo.getActivity().getShortname());
            }
        });

        // Opens the event detail through a deep link that carries the activity id as a query
        // parameter.
        holder.setOnClickListener(R.id.ll_concert, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpURL url = new HttpURL("soltebex://activity_detail");
                url.addQueryParam("activityId", reviewToDo.getActivity().getId() + "");
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
            }
        });

        // Same deep-link pattern, but it opens the event's review list.
        holder.setOnClickListener(R.id.layout_review, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpURL url = new HttpURL("soltebex://review_list");
                url.addQueryParam("activityId", reviewToDo.getActivity().getId() + "");
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
            }
        });
    }
}
