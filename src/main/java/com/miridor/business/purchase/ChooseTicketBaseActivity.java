/*
 * Gives every IChooseTicket method a neutral default: null for objects, 0 for ids, and setters
 * that do nothing. Concrete ticket-choosing activities then override only the values they supply.
 */
package com.miridor.business.purchase;

import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.main.PNBaseActivity;

public abstract class ChooseTicketBaseActivity extends PNBaseActivity implements IChooseTicket {
    @Override
    public ActivityBean getActivityBean() {
        return null;
    }

    @Override
    public int getTargetTicketCategoryId() {
        return 0;
    }

    /**
     * Returns null by default; the boxed type allows that absence, unlike the int getters, which
     * default to 0.
     */
    @Override
    public Integer getTargetShopId() {
        return null;
    }

    @Override
    public int getPinTuanId() {
        return 0;
    }

    @Override
    public int getPinTuanCampaignId() {
        return 0;
    }

    @Override
    public int getTargetEventId() {
        return 0;
    }

    @Override
    public void setTargetEventId(int targetEventId) {

    }

    @Override
    public void setCurrentActivityEvent(ActivityEventBean bean) {

    }
}
