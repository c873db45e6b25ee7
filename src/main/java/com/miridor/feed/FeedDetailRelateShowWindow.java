/*
 * A full-screen popup that lists related shows in a horizontal strip. Tapping a show opens its
 * detail page, and tapping elsewhere on the content view closes the popup. The constructor
 * configures the window, inflates the content and builds the adapter from the given list, then
 * wires up the list and the click handling.
 */
package com.miridor.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.StringUtils;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.enums.SaleStatus;
import com.miridor.lib.model.ActivityBean;

import java.util.List;

public class FeedDetailRelateShowWindow extends PopupWindow implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private ShowAdapter mAdapter;

    public FeedDetailRelateShowWindow(Context context, List<ActivityBean> dataList) {
        super(context);
        View mContentView = LayoutInflater.from(context).inflate(R.layout.window_article_detail_relate_article, null);

        this.setOutsideTouchable(true);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setContentView(mContentView);
        // The adapter must exist before initView, which binds it to the list.
        mAdapter = new ShowAdapter(dataList);
        initView(mContentView);
        mContentView.setOnClickListener(this);
    }

    private void initView(View mContentView) {
        mRecyclerView = mContentView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContentView().getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter.bindToRecyclerView(mRecyclerView);

        // The tapped position indexes the adapter's data, and that item's id opens the show
        // detail. Any failure is printed and the tap is ignored.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    NavigationHelper.startShowDetail(getContentView().getContext(), mAdapter.getData().get(position).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    private class ShowAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

        public ShowAdapter(List<ActivityBean> data) {
            super(R.layout.item_feed_detail_relate_show, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityBean item) {
            // The start margin is set on every bind because holders are recycled between the first
            // position and the later ones: 14 dp for the first item and 10 dp for the rest.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
            if (helper.getLayoutPosition() == 0) {
                params.setMarginStart(ConvertUtils.dp2px(14));
            } else {
                params.setMarginStart(ConvertUtils.dp2px(10));
            }
            helper.setText(R.id.tv_hot_name, item.getShortname());
            RequestOptions options = new RequestOptions();
            options.centerCrop().error(R.drawable.img_default);
            Glide.with(mContext).load(item.getPoster()).apply(options).into((ImageView) helper.getView(R.id.iv_hot_poster));
            // The price text has three cases. On sale and sold out shows a fixed label. On sale
            // with stock shows the low price with a suffix. Not on sale shows the description
            // SaleStatus gives for the status.
            if (item.isOnSale()) {
                if (item.isSoldOut()) {
                    helper.setText(R.id.tv_hot_price, "暂时售空");
                } else {
                    SpannableString ss = new SpannableString("￥" + StringUtils.valueOf(item.getLowPrice()) + " 起");
                    // The red span runs from the start to one before the end, leaving only the
                    // final suffix character uncolored. For example, if the price renders as 80
                    // the text is the currency sign, 80, a space and the suffix, five characters
                    // in all, and positions 0 to 3 are red.
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_red)), 0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_hot_price, ss);
                }
            } else {
                helper.setText(R.id.tv_hot_price, SaleStatus.getDescription(item.getStatus()));
            }
        }
    }
}
