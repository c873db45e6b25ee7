/*
 * Hosts the login screen as a cell container. onCreateView builds a full-size vertical
 * LinearLayout and stores it in rootContentView. setupConfigs registers LoginCell under "01login"
 * and ThirdLoginCell under "02third" in the map it is given.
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

/**
 * 登陆界面fragment
 */
public class LoginFragment extends CellFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout v = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(params);
        v.setOrientation(LinearLayout.VERTICAL);
        rootContentView = v;
        return v;
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
        defaultAgent.put("01login", LoginCell.class);
        defaultAgent.put("02third", ThirdLoginCell.class);
    }
}
