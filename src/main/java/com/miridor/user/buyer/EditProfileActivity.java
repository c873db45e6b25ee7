/*
 * Hosts EditProfileFragment and wires the title bar to it: the right button calls the fragment's
 * save, and the left back button lets the fragment decide whether to leave.
 */
package com.miridor.user.buyer;

import android.os.Bundle;
import android.view.View;

import com.miridor.lib.base.BaseFragment;
import com.miridor.main.PNSlideActivity;
import com.miridor.map.R;

public class EditProfileActivity extends PNSlideActivity {

    private EditProfileFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitlebar().setRRButton("保存", null, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragment.save();
            }
        });
        mTitleBar.setLLButton(null, R.drawable.back_icon, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragment.back();
            }
        });
    }

    @Override
    public BaseFragment getBaseFragment() {
        // mFragment is assigned only here, so both title bar handlers depend on this having run
        // before either button is tapped.
        mFragment = new EditProfileFragment();
        return mFragment;
    }
}
