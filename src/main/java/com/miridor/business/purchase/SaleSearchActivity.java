/*
 * Activity shell whose cell content is a new SaleSearchFragment each time one is requested.
 */
package com.miridor.business.purchase;

import com.miridor.lib.cell.CellActivity;
import com.miridor.lib.cell.CellFragment;

public class SaleSearchActivity extends CellActivity {

    @Override
    protected CellFragment getCellFragment() {
        return new SaleSearchFragment();
    }

}
