/*
 * Builds a divider row: onCreate adds a full-width light-gray View whose height is a raw 1 pixel
 * rather than a dp value, so it stays a hairline at every screen density.
 */
package com.miridor.util.cell.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

public class LineCell extends Cell {

    public LineCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = new View(getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        v.setBackgroundColor(getContext().getResources().getColor(R.color.light_gray));
        addCellView(v);
    }
}
