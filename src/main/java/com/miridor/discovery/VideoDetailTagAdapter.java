/*
 * Binds each tag chip in a video's tag list, showing either a plain tag label or a group label
 * depending on the tag's custom type. A tap on a plain tag opens that tag's feed, and a tap on a
 * group opens its community detail screen. Each tap is first tracked and then logged as a click
 * event. The header row builds the list, with the group, if any, placed first.
 */
package com.miridor.discovery;

import android.view.View;

import com.alibabacloud.rum.android.sdk.track.TrackInstrument;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.LogUtils;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.log.PnEventLog;
import com.miridor.lib.model.TagBean;

import java.util.List;

public class VideoDetailTagAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
    private static final String TAG = "VideoDetailTagAdapter";

    public VideoDetailTagAdapter(int layoutResId, List<TagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TagBean tagBean) {
        // The two views are toggled in both branches because chips are recycled between tag and
        // group entries.
        if (tagBean.getItemTypeWrapperCustomType() == TagBean.TYPE_DEFAULT) {
            helper.getView(R.id.tv_feed_tag_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_feed_group_name).setVisibility(View.GONE);
            helper.setText(R.id.tv_feed_tag_name, tagBean.getName());
            // A new listener capturing this tagBean is set on every bind, replacing the one from
            // any earlier row, so a tap always uses the currently bound tag's id and name.
            helper.getView(R.id.tv_feed_tag_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackInstrument.trackViewOnClick(v);
                    NavigationHelper.goToTagFeedList(mContext, tagBean.getId(), tagBean.getName());
                    PnEventLog.Companion.onClickLog("Feed-标签", mContext);
                }
            });
        } else if (tagBean.getItemTypeWrapperCustomType() == TagBean.TYPE_GROUP) {
            helper.getView(R.id.tv_feed_tag_name).setVisibility(View.GONE);
            helper.getView(R.id.ll_feed_group_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_feed_group_name, tagBean.getName());
            helper.getView(R.id.tv_feed_group_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackInstrument.trackViewOnClick(v);
                    CommunityDetailActivity.Companion.actionStart(mContext, tagBean.getId());
                    PnEventLog.Companion.onClickLog("Feed-圈子", mContext);
                }
            });
        } else {
            // Any other type is only logged; visibility, text and listeners are left as a previous
            // bind set them.
            LogUtils.w(TAG, "UnDefine TagBean type: " + tagBean.getItemTypeWrapperCustomType());
        }
    }
}
