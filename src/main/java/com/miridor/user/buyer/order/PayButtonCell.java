/*
 * Footer cell subclass with no behaviour of its own: its onCreate only forwards to
 * OrderDetailFooterCell.
 */
package com.miridor.user.buyer.order;

import android.os.Bundle;

import com.miridor.lib.cell.CellFragment;

public class PayButtonCell extends OrderDetailFooterCell {
    public PayButtonCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }
}
