/*
 * Shows a third-party sign-in entry that starts an SSO login through WXUtils when tapped, and
 * covers the wait with the fragment's progress dialog.
 */
package com.miridor.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.sso.wx.WXUtils;

public class ThirdLoginCell extends Cell {
    public ThirdLoginCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_third_login, getParentView(), false);
        view.findViewById(R.id.layout_wxsso).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragment().showProgressDialog();
                // The listener is registered before ssoLogin is called so a result never arrives
                // with no listener in place. Each outcome (success, cancel or error) only
                // dismisses the progress dialog shown above.
                WXUtils.registerWxApiListener(new WXUtils.IWxApiListener() {
                    @Override
                    public void onSucess() {
                        getFragment().dismissProgressDialog();
                    }

                    @Override
                    public void onCancel() {
                        getFragment().dismissProgressDialog();
                    }

                    @Override
                    public void onError() {
                        getFragment().dismissProgressDialog();
                    }
                });
                WXUtils.ssoLogin(getContext());
            }
        });
        // Attached only after the click listener is set, so the entry is interactive as soon as it
        // appears.
        addCellView(view);
    }
}
