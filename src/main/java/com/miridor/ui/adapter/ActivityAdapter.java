/*
 * Feeds ActivityBean rows to a RecyclerView; each row is inflated from item_activity and filled by
 * the holder's bindData.
 */
package com.miridor.ui.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miridor.android.R;
import com.miridor.lib.model.ActivityBean;
import com.miridor.ui.viewholders.ActivityHolder;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<ActivityBean, ActivityHolder> {

    public ActivityAdapter(List<ActivityBean> data) {
        super(data);
    }

    /**
     * Needed because the constructor passes no layout id; attachToRoot is false so the
     * RecyclerView attaches the row itself.
     */
    @Override
    protected ActivityHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ActivityHolder(this.mLayoutInflater.inflate(R.layout.item_activity,
                parent, false));
    }

    @Override
    protected void convert(ActivityHolder helper, ActivityBean item) {
        helper.bindData(item);
    }
}
