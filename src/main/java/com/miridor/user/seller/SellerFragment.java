/*
 * Builds the seller home screen out of cells. It registers which cell class serves each string
 * key, and once the view exists it paints the outer view light gray behind a white content area.
 */
package com.miridor.user.seller;

import android.os.Bundle;
import android.view.View;

import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.cell.widget.GapCell;
import com.miridor.share.R;
import com.miridor.user.UserHeaderCell;

import java.util.Map;

public class SellerFragment extends CellFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().setBackgroundColor(getResources().getColor(R.color.light_gray));
        rootContentView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
        // The keys are strings, so putting a class under a key that is already present replaces
        // the earlier class.
        defaultAgent.put("1", UserHeaderCell.class);
        defaultAgent.put("2", SellerPanel.class);
        defaultAgent.put("8", GapCell.class);
        defaultAgent.put("9", AboutCell.class);
    }
}
