/*
 * Shows discounted shows in a horizontal list, with a "more" link above it and a footer card after
 * the last item. The link and the footer fire the same intent and log the same analytics event.
 * onFinishInflate wires the views and the click handling and must run before bindData, which
 * builds a new DiscountsAdapter with its footer for each data set. Tapping an item passes its id,
 * show type, event id and ticket category id to ChooseTicketB2CActivity.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.StringUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.purchase.ChooseTicketB2CActivity;
import com.miridor.lib.model.DiscountActivityBean;
import com.miridor.main.GlideApp;

import java.util.List;

public class HomeDiscountsView extends LinearLayout {

    RecyclerView mRvDiscounts;

    private TextView mTvMoreDiscounts;

    private DiscountsAdapter mDiscountsAdapter;

    private final int TYPE_NORMAL = 1;
    private final int TYPE_SEAT_MAP = 2;
    private final int TYPE_SEAT_TABLE = 3;

    public HomeDiscountsView(Context context) {
        super(context);
    }

    public HomeDiscountsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeDiscountsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvMoreDiscounts = findViewById(R.id.tv_more_discounts);
        mRvDiscounts = (RecyclerView) findViewById(R.id.rv_discounts);
        mRvDiscounts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTvMoreDiscounts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://ticket_discount")));
                PNViewEventRecorder.onClick("折扣演出-更多", HomeFragment.class);
            }
        });
        // The listener looks items up through mDiscountsAdapter, so lookups fail until bindData
        // has set one. Such a failure, a position outside the data, or an error launching the
        // screen is caught and logged.
        mRvDiscounts.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    DiscountActivityBean bean = mDiscountsAdapter.getData().get(position);
                    if (bean != null) {
                        ChooseTicketB2CActivity.Companion.actionStart(getContext(),bean.getId(),bean.getShowType(), bean.getActivityEventId(), bean.getTicketCategoryId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each call creates a new adapter and a new footer, so the earlier data and footer go away
     * with the old adapter.
     */
    public void bindData(List<DiscountActivityBean> discountActivityBeans) {
        mDiscountsAdapter = new DiscountsAdapter(R.layout.item_home_discounts, discountActivityBeans);
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.footer_item_home, mRvDiscounts, false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://ticket_discount")));
                PNViewEventRecorder.onClick("折扣演出-更多", HomeFragment.class);
            }
        });
        // Index -1 appends the footer after any existing footers, and the horizontal orientation
        // keeps it in line with the item cards.
        mDiscountsAdapter.addFooterView(footer, -1, LinearLayout.HORIZONTAL);
        mRvDiscounts.setAdapter(mDiscountsAdapter);
    }


    private class DiscountsAdapter extends BaseQuickAdapter<DiscountActivityBean, BaseViewHolder> {

        DiscountsAdapter(int layoutResId, List<DiscountActivityBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DiscountActivityBean item) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
            // Margins are set in both branches because holders are recycled. The first card sits
            // 14dp from the list edge and each later card 10dp from its neighbour.
            if (helper.getLayoutPosition() == 0) {
                params.setMarginStart(ConvertUtils.dp2px(14));
            } else {
                params.setMarginStart(ConvertUtils.dp2px(10));
            }
            helper.setText(com.miridor.map.R.id.tv_name, item.getShortname());
            helper.setText(R.id.tv_price, "￥" + StringUtils.valueOf(item.getLowPrice()));

            String discount = item.getTagImage();
            DiscountView dvTagImage = (DiscountView) helper.getView(R.id.dv_tag_image);
            // The discount tag shows only when the tag image string is non-empty. Otherwise it is
            // set to GONE, so a recycled card drops the previous item's tag.
            if (!TextUtils.isEmpty(discount)) {
                dvTagImage.setVisibility(View.VISIBLE);
                dvTagImage.setDiscountImage(discount);
            } else {
                dvTagImage.setVisibility(View.GONE);
            }

            // If the poster fails to load, the default_bg colour is shown instead.
            GlideApp.with(getContext())
                    .load(ImgUrlHelper.getPosterUrl(item.getPoster())).error
                    (com.miridor.lib.R.color.default_bg).into((ImageView) helper.getView(R.id.iv_hot_poster));
            TextView tvOuterPrice = (TextView) helper.getView(R.id.tv_outer_price);
            // OR-ing the strike-through flag into the existing paint flags keeps the other flags,
            // and repeating it on a recycled view changes nothing. The original price therefore
            // appears crossed out beside the discounted one.
            tvOuterPrice.getPaint().setFlags(tvOuterPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOuterPrice.setText("￥" + item.getOriginPrice());
        }
    }

}
