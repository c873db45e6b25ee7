/*
 * Shows a mixed list of ActivityBean items using two row types. Items with activity type 1 get an
 * ActivityHolder row bound by its bindData; all others get an ad row whose image is loaded from
 * the item's poster. The view type chosen in getDefItemViewType decides which holder
 * onCreateDefViewHolder builds, and convert relies on that match.
 */
package com.miridor.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.android.R;
import com.miridor.lib.model.ActivityBean;
import com.miridor.main.GlideApp;
import com.miridor.ui.viewholders.ActivityHolder;

import java.util.List;

public class MultiActivityAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    public MultiActivityAdapter(List<ActivityBean> data) {
        super(data);
    }


    @Override
    protected int getDefItemViewType(int position) {
        // Any exception while reading the item, such as a null entry, falls through to type 2, so
        // such rows get the ad layout.
        try {
            if(mData.get(position).getActivityType() == 1) {
                return 1;
            }
        } catch (Exception e) {
        }

        return 2;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
         if(viewType == 1) {
             return new ActivityHolder(getItemView(R.layout.item_activity, parent));
         }
        return createBaseViewHolder(parent, R.layout.item_ad_position);

    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        if(item == null) {
            return;
        }
        switch (item.getActivityType()) {
            case 1:
                // The cast holds because onCreateDefViewHolder built an ActivityHolder for view
                // type 1, which is exactly the type-1 items.
                ActivityHolder  activityHolder = (ActivityHolder) helper;
                activityHolder.bindData(item);
                break;
            // Type 2 loads the poster with GlideApp. Items of any other type also got the ad
            // layout but have nothing bound here.
            case 2:
                GlideApp.with(mContext)
                        .load(item.getPoster())
                        .into((ImageView)helper.getView(R.id.iv_ad_position));
                break;
        }
    }




}
