/*
 * Hosts the reset form. A full-size vertical LinearLayout becomes the fragment's root content
 * view, and setupConfigs registers ResetCell under the key "1".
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

public class ResetFragment extends CellFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Stored in rootContentView, the field inherited from CellFragment, before being returned.
        rootContentView = linearLayout;
        return linearLayout;
    }

    public static CellFragment newInstance() {
        return new ResetFragment();
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> configs) {
        // The only entry, so this fragment is configured with exactly one cell.
        configs.put("1",ResetCell.class);
    }


}
