/*
 * Binds activity beans into floor list rows, choosing a layout by view type: type 1 gets the floor
 * activity holder and any other type gets the plain ad-position layout. convert then fills each
 * row according to the bean's activity type. Type-1 rows also receive the adapter's displayType,
 * which callers can change through the setter before rows are bound.
 */
package com.miridor.home.floory;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.adapter.MultiActivityAdapter;
import com.miridor.android.R;
import com.miridor.lib.model.ActivityBean;
import com.miridor.main.GlideApp;
import com.miridor.ui.viewholders.FlooryBaseActivityHolder;

import java.util.List;

public class FlooryMultiActivityAdapter extends MultiActivityAdapter {
    /**
     * Passed to each type-1 holder on bind; it is 0 until setDisplayType is called.
     */
    private int displayType;
    public FlooryMultiActivityAdapter(List<ActivityBean> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder vh = null;
        switch (viewType) {
            case 1:
                vh = new FlooryBaseActivityHolder(getItemView(R.layout.item_activity_floory, parent));
                break;
            default:
                vh = createBaseViewHolder(parent, R.layout.item_ad_position);
                break;
        }
        return vh;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        if (item == null) {
            return;
        }
        switch (item.getActivityType()) {
            case 1:
                // The cast relies on rows of activity type 1 having been created under view type
                // 1, since only that view type builds the floor holder.
                FlooryBaseActivityHolder holder = (FlooryBaseActivityHolder) helper;
                holder.bindData(item, displayType);
                break;
            // Loads the bean's poster into the ad image view; a null bean or any other activity
            // type leaves the row unbound.
            case 2:
                ImageView ad = helper.getView(R.id.iv_ad_position);
                GlideApp.with(mContext).load(item.getPoster()).into(ad);
                break;
        }
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
