/*
 * The contract a ticket-choosing host exposes, implemented with defaults by
 * ChooseTicketBaseActivity and held by ChooseTicketBaseFragment. It offers getters for the
 * activity, target ticket category, shop, event and pinTuan ids, and setters for the chosen event
 * id and event object.
 */
package com.miridor.business.purchase;

import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;

public interface IChooseTicket {
    /**
     * 获取活动bean
     *
     * @return ActivityBean
     */
    ActivityBean getActivityBean();

    /**
     * 获取目标票组id
     */
    int getTargetTicketCategoryId();

    /**
     * 获取目标店铺
     */
    Integer getTargetShopId();

    /**
     * 获取拼团id
     */
    int getPinTuanId();

    /**
     * 获取拼团的活动id
     */
    int getPinTuanCampaignId();

    /**
     * 获取活动场次
     *
     * @return id
     */
    int getTargetEventId();

    /**
     * 设置活动场次id
     */
    void setTargetEventId(int eventId);

    /**
     * 设置当前活动场次
     */
    void setCurrentActivityEvent(ActivityEventBean bean);
}
