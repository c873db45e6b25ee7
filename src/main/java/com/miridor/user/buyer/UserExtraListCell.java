/*
 * Builds the extra-options section of the user page as a Cell: onCreate inflates its layout, wires
 * five rows to this object's onClick, and adds the view to the cell. Four rows open a deep link or
 * web page through startActivity or NavigationHelper.goTo. The service row opens an action sheet
 * whose choice leads to an FAQ page, customer-service chat or the phone dialer.
 */
package com.miridor.user.buyer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.obdelia.chat.ui.ChatActivity;
import com.miridor.android.R;
import com.miridor.config.ConfigHelper;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.view.ActionSheetDialog;
import com.miridor.lib.view.DialogSelectorListener;

public class UserExtraListCell extends Cell implements View.OnClickListener {

    /**
     * Root of the inflated layout, kept from onCreate; the parameter of the same name in onClick
     * shadows it and is the tapped view.
     */
    private View v;

    public UserExtraListCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with attachToRoot false so that addCellView can attach it to the parent itself.
        v = LayoutInflater.from(getContext()).inflate(R.layout.cell_user_extra, getParentView(), false);


        v.findViewById(R.id.lay_order_address_diy).setOnClickListener(this);
        v.findViewById(R.id.lay_service).setOnClickListener(this);
        v.findViewById(R.id.lay_sell).setOnClickListener(this);
        v.findViewById(R.id.lay_set).setOnClickListener(this);
        v.findViewById(R.id.lay_gift).setOnClickListener(this);
        addCellView(v);
    }


    @Override
    public void onClick(View v) {

        // Dispatches on the tapped view's id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.lay_order_address_diy:
                startActivity("soltebex://address_manage");
                break;

            case R.id.lay_sell:
                startActivity("soltebex://transfer_list");
                break;

            case R.id.lay_gift:
                NavigationHelper.goTo(getContext(), "https://m.ticketapp.example/user/recommend.html");
                break;

            case R.id.lay_service:
                showBottomMenuDialog();
                break;

            case R.id.lay_set:
                startActivity("soltebex://setting");
                break;
        }
    }
    public void showBottomMenuDialog() {

        final ActionSheetDialog dlg = new ActionSheetDialog(getContext());
        // The order of these labels defines the positions the listener checks: 0 is the FAQ page,
        // 1 is the chat, and any other value dials.
        dlg.bindData(new String[]{"常见问题", "在线客服", "拨打电话"});

        dlg.setSelectedListener(new DialogSelectorListener<Integer>() {


            @Override
            public void onDialogSelected(Integer position) {


                if (position == 1) {
                    //客服
                    ChatActivity.actionStartCustomerService(getContext());
                } else if (position == 0) {
                    //常见问题
                    NavigationHelper.goTo(getContext(), NavigationHelper.getMSiteUrl("https://m.ticketapp.example/about/faq.html"));
                } else {
                    //拨号
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call and no call permission is needed; if starting it
                        // throws, the exception is only logged.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + ConfigHelper.contactPhone);
                        intent.setData(data);
                        startActivity(intent);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }

            }
        });
        dlg.show();
    }
}
