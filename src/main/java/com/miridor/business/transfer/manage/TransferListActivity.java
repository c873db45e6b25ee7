/*
 * Hosts TransferListFragment as its base fragment and answers true to isNeedLogin. It also puts a
 * blue "我要卖票" button on the right of the title bar, which opens an app route through
 * startActivity.
 */
package com.miridor.business.transfer.manage;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.miridor.lib.base.SlideActivity;
import com.miridor.share.R;

/**
 * Function: 转让列表页
 */
public class TransferListActivity extends SlideActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitlebar().setRRButton("我要卖票", null, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity("soltebex://transfer_select_role");
            }
        });
        getTitlebar().mButtonRR.setTextColor(getResources().getColor(R.color.blue));
    }

    @Override
    public Fragment getBaseFragment() {
        return new TransferListFragment();
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }
}
