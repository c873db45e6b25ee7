/*
 * Adapter for mixed search results, where each ActivityBean's activity type picks both the row
 * layout and how the row is bound. getDefItemViewType reads the type, onCreateDefViewHolder maps
 * it to a holder, and convert fills that holder. Types 1 and 0 both become ActivityHolder rows.
 * The negative types get layouts that convert leaves as inflated.
 */
package com.miridor.search;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.android.R;
import com.miridor.lib.model.ActivityBean;
import com.miridor.ui.viewholders.ActivityHolder;

public class SearchShowAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    /**
     * Positive values are content rows and negative ones are placeholder or header rows; they must
     * match what getActivityType returns.
     */
    static final int ACTIVITY_TYPE = 1;
    static final int AD_TYPE = 2;
    static final int SHOP_TYPE = 3;

    static final int EMPTY_TYPE = -1;
    static final int RELATE_TITLE_TYPE = -2;
    static final int EMPTY_TYPE_WITH_WANT_TICKET = -3;

    SearchShowAdapter() {
        // No layout id is passed, because onCreateDefViewHolder chooses the layout for every view
        // type.
        super(null);
    }

    @Override
    protected int getDefItemViewType(int position) {
        try {
            // Any failure while reading the item, such as a position past the end of the data,
            // falls back to 0, which builds a plain activity row.
            return mData.get(position).getActivityType();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ACTIVITY_TYPE) {
            // Activity rows need an ActivityHolder because convert casts the holder to it before
            // calling bindData.
            return new ActivityHolder(getItemView(R.layout.item_activity, parent));
        } else if (viewType == 0) {
            return new ActivityHolder(getItemView(R.layout.item_activity, parent));
        } else if (viewType == EMPTY_TYPE) {
            return createBaseViewHolder(parent, R.layout.empty_search_show_result);
        } else if (viewType == EMPTY_TYPE_WITH_WANT_TICKET) {
            return createBaseViewHolder(parent, R.layout.empty_search_show_result_with_want_ticket);
        } else if (viewType == RELATE_TITLE_TYPE) {
            return createBaseViewHolder(parent, R.layout.item_search_show_relate_title);
        } else if (viewType == AD_TYPE) {
            return createBaseViewHolder(parent, R.layout.item_ad_position);
        } else if (viewType == SHOP_TYPE) {
            return createBaseViewHolder(parent, R.layout.item_shop);
        } else {
            // Any type not listed above gets a blank item layout instead of failing.
            return createBaseViewHolder(parent, com.miridor.map.R.layout.empty_list_item);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        if (item == null) {
            return;
        }
        // Empty, title and unlisted types have no case here, so their rows keep the inflated
        // layout unchanged.
        switch (item.getActivityType()) {
            case ACTIVITY_TYPE:
            case 0:
                ActivityHolder activityHolder = (ActivityHolder) helper;
                activityHolder.bindData(item);
                break;
            case AD_TYPE:
                Glide.with(mContext).load(item.getPoster()).into((ImageView) helper.getView(R.id.iv_ad_position));
                break;
            case SHOP_TYPE:
                Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_activity));
                Glide.with(mContext).load(item.getPromoImg()).into((ImageView) helper.getView(com.obdelia.chat.R.id.iv_poster));
                helper.setText(R.id.tv_shop_name, item.getName());
                // Shows the event count and the show count; for example, 3 and 12 give "3场次
                // 12演出".
                helper.setText(R.id.tv_description, item.getActivityEventNum() + "场次  " + item.getActivityNum() + "演出");
                break;
        }
        // Runs for every bound row, so that clicks on the want-ticket button, in layouts that
        // contain it, reach the adapter's child click listener.
        helper.addOnClickListener(R.id.btn_search_result_want_ticket);
    }

}
