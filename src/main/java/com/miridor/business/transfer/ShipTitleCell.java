/*
 * A title cell that inflates its layout and fills four text views with values the host fragment
 * holds under fixed keys.
 */
package com.miridor.business.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

public class ShipTitleCell extends Cell {

    public ShipTitleCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated against the parent view for its layout parameters but not attached there,
        // because addCellView adds it to the cell.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.cell_transfer_ship_title, getParentView(), false);
        addCellView(itemView);

        TextView tvActivityName = (TextView) itemView.findViewById(R.id.txtActivityName);
        TextView tvEventTime = (TextView) itemView.findViewById(R.id.txtEventTime);
        TextView tvTicketCategory = (TextView) itemView.findViewById(R.id.tv_ticket_category);
        TextView tvTicketInfo = (TextView) itemView.findViewById(R.id.tv_ticket_info);


        // A null value leaves the TextView empty.
        tvActivityName.setText(getValueFromFragment("activityName"));
        tvEventTime.setText(getValueFromFragment("eventTime"));
        tvTicketCategory.setText(getValueFromFragment("ticketCategory"));
        tvTicketInfo.setText(getValueFromFragment("ticketInfo"));
    }
}
