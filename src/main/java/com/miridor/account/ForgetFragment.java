/*
 * Hosts the forgot-password cell. The fragment supplies a full-size vertical LinearLayout as its
 * root and registers ForgetCell in the cell config map.
 */
package com.miridor.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import java.util.Map;

public class ForgetFragment extends CellFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = new LinearLayout(getActivity());
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setOrientation(LinearLayout.VERTICAL);
        // The root is also kept in the inherited rootContentView field.
        rootContentView = rootView;
        return rootContentView;
    }

    public static CellFragment newInstance() {
        return new ForgetFragment();
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> configs) {
        // ForgetCell is registered under the key "01Forget".
        configs.put("01Forget", ForgetCell.class);
    }

}
