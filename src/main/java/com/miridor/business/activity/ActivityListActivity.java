/*
 * Screen that hosts a FilterListFragment and reports through isNeedLogin that it needs a signed-in
 * user.
 */
package com.miridor.business.activity;

import com.miridor.business.filter.FilterListFragment;
import com.miridor.lib.cell.CellActivity;
import com.miridor.lib.cell.CellFragment;

public class ActivityListActivity extends CellActivity {
    @Override
    protected CellFragment getCellFragment() {
        return new FilterListFragment();
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }
}
