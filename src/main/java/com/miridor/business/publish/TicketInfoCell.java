/*
 * Shows the event date and ticket category price taken from the Intent's data URI as a cell in its
 * host. Later cell updates can prefill the sale price.
 */
package com.miridor.business.publish;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import org.json.JSONObject;

public class TicketInfoCell extends Cell{

    private EditText mEditPrice;

    public TicketInfoCell(CellFragment host){
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no URI, no view is added and mEditPrice stays null. The null check in onCellChanged
        // covers that case.
        Uri uri=((Activity)getContext()).getIntent().getData();
        if(uri!=null){
            String date=uri.getQueryParameter("eventDate");
            String price=uri.getQueryParameter("ticketCategoryPrice");
            View ticketView= LayoutInflater.from(getContext()).inflate(R.layout.cell_ticket_info,getParentView(),false);
            TextView tvDate=(TextView)ticketView.findViewById(R.id.tv_date);
            tvDate.setText(date);
            TextView tvPrice=(TextView)ticketView.findViewById(R.id.tv_price);
            tvPrice.setText(price);
            mEditPrice=(EditText)ticketView.findViewById(R.id.edit_price);
            addCellView(ticketView);
        }
    }

    @Override
    public void onCellChanged(com.alibaba.fastjson.JSONObject param) {
        super.onCellChanged(param);
        // Turns the fastjson object into an org.json one so the opt getters can be used.
        JSONObject data = param == null ? null : new JSONObject(param);
        // optInt truncates the value, so a salePrice of 99.5 shows as 99. A value of 0 leaves the
        // field unchanged.
        if(mEditPrice!=null&&data!=null&&data.optInt("salePrice")!=0){
            mEditPrice.setText(String.valueOf(data.optInt("salePrice")));
        }
    }
}
