/*
 * Supplies a new PurchaseSearchFragment from getCellFragment, so the product search screen runs on
 * the cell framework.
 */
package com.miridor.business.purchase;

import com.miridor.lib.cell.CellActivity;
import com.miridor.lib.cell.CellFragment;

/**
 * Product search list activity
 */
public class PurchaseSearchActivity extends CellActivity {

    @Override
    protected CellFragment getCellFragment() {
        return new PurchaseSearchFragment();
    }
}
