/*
 * Base for ticket-choosing fragments. It holds the host's IChooseTicket, the currently selected
 * event and a ChooseTicketService created per instance, and refreshData is an empty hook for
 * subclasses.
 */
package com.miridor.business.purchase;

import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ChooseTicketService;

public abstract class ChooseTicketBaseFragment extends BaseFragment {
    protected IChooseTicket iChooseTicket;

    protected ActivityEventBean mCurrentActivityEvent;

    protected ChooseTicketService mService = OkHttpUtil.createService(ChooseTicketService.class);

    protected void refreshData() {

    }
}
