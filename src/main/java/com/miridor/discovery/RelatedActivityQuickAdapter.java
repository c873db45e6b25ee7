/*
 * Binds related-activity items to RelatedActivityView rows. Each row's side margins are set from
 * the dark-mode flag, and a click event is logged when the row's listener fires.
 */
package com.miridor.discovery;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.android.R;
import com.miridor.feed.RelatedActivityView;
import com.miridor.lib.log.PnEventLog;
import com.miridor.lib.model.RelativeActivityBean;

import java.util.List;

public class RelatedActivityQuickAdapter extends BaseQuickAdapter<RelativeActivityBean, BaseViewHolder> {
    private int paddingNormal = ConvertUtils.dp2px(6);
    private int paddingDarkMode = ConvertUtils.dp2px(14);
    private String TAG = "RelatedActivityQuickAdapter";
    /**
     * Must stay non-null, because it is unboxed when the margins are chosen.
     */
    private Boolean darkMode = false;

    public RelatedActivityQuickAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public RelatedActivityQuickAdapter(int layoutResId, List data, Boolean darkMode) {
        super(layoutResId, data);
        this.darkMode = darkMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, RelativeActivityBean item) {
        // Null entries are left unbound.
        if (item == null) {
            return;
        }
        RelatedActivityView relatedActivityView = helper.getView(R.id.item_related_activity);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) relatedActivityView.getLayoutParams();
        // Dark mode uses 14dp side margins and normal mode uses 6dp; both are converted to pixels
        // when the adapter is created.
        layoutParams.leftMargin = darkMode ? paddingDarkMode : paddingNormal;
        // The right margin mirrors the left, so the row stays centered.
        layoutParams.rightMargin = layoutParams.leftMargin;
        relatedActivityView.setLayoutParams(layoutParams);
        relatedActivityView.bindData(item, darkMode);
        relatedActivityView.setListener(() -> {
            PnEventLog.Companion.onClickLog("Feed-演出", mContext);
        });
    }
}
