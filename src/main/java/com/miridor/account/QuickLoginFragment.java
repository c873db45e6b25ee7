/*
 * Hosts a single QuickLoginCell, registered under "01quicklogin", inside a full-size vertical
 * LinearLayout that onCreateView builds and stores in rootContentView.
 */
package com.miridor.account;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import java.util.Map;

/**
 * 一键登录fragment，该fragment组织了一键登录cell
 */
public class QuickLoginFragment extends CellFragment {

    /**
     * Factory with no arguments; it sets no Bundle on the fragment.
     */
    public static Fragment newInstance(){
        return new QuickLoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's context comes from the host activity.
        LinearLayout v = new LinearLayout(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(params);
        v.setOrientation(LinearLayout.VERTICAL);
        rootContentView = v;
        return v;
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
        defaultAgent.put("01quicklogin",QuickLoginCell.class);
    }

}
