/*
 * Shows a block of service and guarantee entries for one activity, built from an ActivityBean
 * delivered through onCellDataChanged. onCreate must run first, because it inflates the block and
 * finds the sections that the data callback later shows, hides and wires. Tapping a section opens
 * a full-screen translucent dialog, and a shared listener class closes the dialog from either of
 * its two dismiss views.
 */
package com.miridor.business.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.miridor.android.R;
import com.miridor.enums.SaleStatus;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.model.ActivityBean;

import java.io.Serializable;

public class GuaranteeCell extends Cell {

    private View v;
    private View layoutReservation;
    private View layoutYouPiao;
    private View layoutGuarantee;
    private ActivityBean mActivityBean;
    public GuaranteeCell(CellFragment cellFragment) {
        super(cellFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The block is inflated with no parent and is only added to the cell once data arrives.
        v = LayoutInflater.from(getContext()).inflate(R.layout.cell_guarantee, null);
        layoutReservation = v.findViewById(R.id.layout_reservation);
        layoutYouPiao = v.findViewById(R.id.layout_you_piao);
        layoutGuarantee = v.findViewById(R.id.layout_guarantee);

    }

    @Override
    public void onCellDataChanged(Serializable data) {
        super.onCellDataChanged(data);

        if (data != null) {
            // Non-null data must be an ActivityBean, or the cast throws.
            mActivityBean = (ActivityBean) data;

            //预售中不显示优票服务
            if (mActivityBean.getStatus() == SaleStatus.OnSale.code) {
                layoutYouPiao.setVisibility(View.VISIBLE);
            } else if (mActivityBean.getStatus() == SaleStatus.OnReservation.code) {
                layoutYouPiao.setVisibility(View.GONE);
            } else {
                layoutYouPiao.setVisibility(View.VISIBLE);
            }

            // The click handlers read mActivityBean when tapped, so they use whatever bean the
            // latest data change stored.
            layoutGuarantee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new dialog, so no dialog state carries over between taps.
                    final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(R.layout.dialog_guarantee);

                    // For reservation status the dialog hides its own section and the divider next
                    // to it, matching the section hidden in the block above.
                    if (mActivityBean.getStatus() == SaleStatus.OnReservation.code) {
                        dialog.findViewById(R.id.layout_you_piao).setVisibility(View.GONE);
                        dialog.findViewById(R.id.divider_you_piao).setVisibility(View.GONE);
                    }

                    // The background area and the button each get their own listener, and either
                    // one closes the dialog.
                    dialog.findViewById(R.id.layout_dismiss).setOnClickListener(new DismissDialogListener(dialog));
                    dialog.findViewById(R.id.btn_dismiss).setOnClickListener(new DismissDialogListener(dialog));
                    dialog.show();
                }
            });
            layoutReservation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(R.layout.dialog_pre_sale);

                    dialog.findViewById(R.id.layout_dismiss).setOnClickListener(new DismissDialogListener(dialog));
                    dialog.findViewById(R.id.btn_dismiss).setOnClickListener(new DismissDialogListener(dialog));
                    dialog.show();
                }
            });
            // The inflated block is added only when data is non-null, so null data leaves the cell
            // without this view.
            addCellView(v);
        }
    }

    private class DismissDialogListener implements View.OnClickListener {
        Dialog dialog;
        public DismissDialogListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The showing check means a second tap on a dialog that is already closed does
            // nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
