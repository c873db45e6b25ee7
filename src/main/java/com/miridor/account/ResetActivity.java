/*
 * Slide activity whose base content is a new ResetFragment from ResetFragment.newInstance.
 */
package com.miridor.account;

import com.miridor.lib.cell.CellFragment;
import com.miridor.main.PNSlideActivity;

public class ResetActivity extends PNSlideActivity {
    @Override
    public CellFragment getBaseFragment() {
        return ResetFragment.newInstance();
    }
}
