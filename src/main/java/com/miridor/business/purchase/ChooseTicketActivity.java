/*
 * Opens a ChooseTicketFragmentNew in the slide-activity base and answers true to its needSaveUri
 * hook.
 */
package com.miridor.business.purchase;

import com.miridor.lib.base.BaseFragment;
import com.miridor.main.PNSlideActivity;

public class ChooseTicketActivity extends PNSlideActivity {

    @Override
    public BaseFragment getBaseFragment() {
        return new ChooseTicketFragmentNew();
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }
}
