/*
 * Base Cell for order-detail footer cells; onCreate only calls up to Cell, so the pay and check
 * button cells behave as plain Cells.
 */
package com.miridor.user.buyer.order;

import android.os.Bundle;

import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

public class OrderDetailFooterCell extends Cell {
    public OrderDetailFooterCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }
}
