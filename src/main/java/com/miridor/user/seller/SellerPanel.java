/*
 * A single cell holding the seller's shortcut grid. onCreate makes this cell the click listener
 * for five areas of the inflated layout, and onClick chooses the action from the tapped view's id.
 * Three areas open app links for selling, ticket management and orders, one shows a
 * not-yet-available toast, and one opens the phone dialer for customer service.
 */
package com.miridor.user.seller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.miridor.android.R;
import com.miridor.config.ConfigHelper;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

public class SellerPanel extends Cell implements View.OnClickListener {
    public SellerPanel(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.cell_seller_panel, getParentView(), false);
        // Every id handled in onClick has to be registered here, or taps on that area do nothing.
        itemView.findViewById(R.id.lay_quick_sell).setOnClickListener(this);
        itemView.findViewById(R.id.lay_manage).setOnClickListener(this);
        itemView.findViewById(R.id.lay_order).setOnClickListener(this);
        itemView.findViewById(R.id.lay_contact_service).setOnClickListener(this);
        itemView.findViewById(R.id.lay_look_forward).setOnClickListener(this);
        addCellView(itemView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_quick_sell:
                startActivity("soltebex://sale_search");
                break;
            case R.id.lay_manage:
                startActivity("soltebex://merchant_manage_tickets");
                break;
            case R.id.lay_order:
                startActivity("soltebex://merchant_orderlist");
                break;
            case R.id.lay_look_forward:
                showToast("内容未上线，敬请期待~");
                break;
            case R.id.lay_contact_service:
                // ACTION_DIAL only fills the dialer with the configured contact number, and the
                // user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + ConfigHelper.contactPhone);
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }
}
