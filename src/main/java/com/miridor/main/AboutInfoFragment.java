/*
 * Shows the application's name with its version, then adds one tappable text row under vList for
 * each entry of ROWS. A row's text is the entry's first string. A tap hands the second string, a
 * web address, to NavigationHelper.goTo with the hosting activity.
 */
package com.miridor.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miridor.android.databinding.FragmentAboutBinding;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;

/**
 * 关于: app name and version, and the rows that open the agreements.
 */
public class AboutInfoFragment extends BaseFragment {

    /**
     * Pairs of row title and address; the order here is the order on screen.
     */
    private static final String[][] ROWS = {
            {"用户协议", "https://m.tickets.example/agreement.html"},
            {"隐私政策", "https://m.tickets.example/about/privacy-agreement.html"},
    };

    private FragmentAboutBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAboutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView uses the binding, so it has to run after onCreateView has set it.
        initView();
    }

    @Override
    public void initView() {
        binding.tvAppName.setText(Utils.getApplicationName() + " v" + Utils.getVersionName());
        // 15 dp of padding on every side of each row.
        int padding = Utils.dip2px(requireContext(), 15);
        for (String[] row : ROWS) {
            TextView item = new TextView(requireContext());
            item.setText(row[0]);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> NavigationHelper.goTo(getActivity(), row[1]));
            binding.vList.addView(item);
        }
    }
}
