/*
 * Handles taps on rows of a BaseQuickAdapter list whose data are FeedBean items. Row taps open the
 * item's detail. Taps on child views are routed by view id to navigation, like, share, comment and
 * menu actions, and several of these also log analytics events. Long clicks do nothing. Each
 * handler wraps its work in a try block, so a bad cast, an index out of range or missing content
 * prints a stack trace and the tap is dropped.
 */
package com.miridor.feed;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.log.PnEventLog;
import com.miridor.lib.model.FeedBean;
import com.miridor.user.buyer.UserHomeActivity;

public class FeedClickListener extends SimpleClickListener {

    /**
     * Set by the one-argument constructor; stays null when the no-argument constructor is used.
     */
    private String mScheme;

    public FeedClickListener() {
    }

    public FeedClickListener(String scheme) {
        mScheme = scheme;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Assumes the adapter's data list holds FeedBean objects; a ClassCastException or a
            // bad position is caught below.
            FeedBean item = (FeedBean) adapter.getData().get(position);
            if (item != null) {
                FeedHelper.onItemClick(view.getContext(), item);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            FeedBean item = (FeedBean) adapter.getData().get(position);
            // tv_content and tv_name ids come from com.miridor.map.R, and the other ids come from
            // com.miridor.android.R.
            switch (view.getId()) {
                case com.miridor.map.R.id.tv_content:
                    TextView tvContent = (TextView) view;
                    // 仅在没有选中文字时才跳转详情
                    if (tvContent.getSelectionStart() == -1 && tvContent.getSelectionEnd() == -1) {
                        FeedHelper.onItemClick(view.getContext(), item);
                    }
                    break;
                case R.id.item_related_activity:
                case R.id.text_play_content:
                    // Opens the show whose id is the activity id stored in the item's content.
                    NavigationHelper.startShowDetail(view.getContext(), item.getContent().getActivityId());
                    PnEventLog.Companion.onClickLog("Feed-演出", view.getContext());
                    break;
                case com.miridor.map.R.id.tv_name:
                case R.id.iv_avatar:
                    // Banner items take the user id from the content's addition; every other type
                    // takes it from the content itself.
                    int userId = item.getType() == FeedType.BANNER.getValue() ?
                            item.getContent().getAddition().getUserId() : item.getContent().getUserId();
                    UserHomeActivity.actionStart(view.getContext(), userId);
                    PnEventLog.Companion.onClickLog("Feed-个人主页", view.getContext());
                    break;
                case R.id.lay_like:
                    // When the user is not signed in, this opens login and returns before toggling
                    // the like, so no like event is logged.
                    if (!AccountService.getInstance().isLogined()) {
                        AccountService.login(view.getContext());
                        return;
                    }
                    FeedHelper.toggleLike(item, view);
                    PnEventLog.Companion.onClickLog("Feed-点赞", view.getContext());
                    // The same "InteractiveClick" event is tracked for share and comment, each
                    // with its own interactive_type value.
                    PNSensorsDataAPI.Companion.track("InteractiveClick", new JsonGenerator("interactive_type", "点赞").get());
                    break;
                case R.id.tv_share_count:
                    FeedHelper.share(view.getContext(), item);
                    PnEventLog.Companion.onClickLog("Feed-分享", view.getContext());
                    PNSensorsDataAPI.Companion.track("InteractiveClick", new JsonGenerator("interactive_type", "分享").get());
                    break;
                case R.id.tv_reply_count:
                    // Opens the detail through the same helper as a row tap, with an extra true
                    // argument.
                    FeedHelper.onItemClick(view.getContext(), item, true);
                    PnEventLog.Companion.onClickLog("Feed-评论", view.getContext());
                    PNSensorsDataAPI.Companion.track("InteractiveClick", new JsonGenerator("interactive_type", "评论").get());
                    break;
                case R.id.iv_more:
                    // Items whose content has no user get no menu. The signed-in user gets their
                    // own menu for their own items, and the others menu otherwise.
                    if (item.getContent().getUser() != null) {
                        if (AccountService.getInstance().userId() == item.getContent().getUser().getUserId()) {
                            FeedHelper.showMineMenuDialog(view.getContext(), item);
                        } else {
                            FeedHelper.showOthersMenuDialog(view.getContext(), item.getContent().getUser(), view);
                        }
                    }
                    break;
                case R.id.rl_video_player:
                    // Passes the content id together with the item's type.
                    NavigationHelper.startPGCVideoDetail(view.getContext(), item.getContent().getId(), item.getType());
                    break;
                case R.id.rl_video_player_immersive:
                    NavigationHelper.goToImmersiveVideo(view.getContext(), item);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
