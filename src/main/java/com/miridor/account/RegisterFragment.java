/*
 * Hosts the registration screen as a CellFragment: it builds a full-size vertical LinearLayout as
 * the root content view and registers RegisterCell under the key "01reg".
 */
package com.miridor.account;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import java.util.Map;

public class RegisterFragment extends CellFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout v = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(params);
        v.setOrientation(LinearLayout.VERTICAL);
        // The layout is both stored in rootContentView and returned as this fragment's view.
        rootContentView = v;
        return v;
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
        // This single entry is the only cell configuration this fragment supplies.
        defaultAgent.put("01reg", RegisterCell.class);
    }
}
