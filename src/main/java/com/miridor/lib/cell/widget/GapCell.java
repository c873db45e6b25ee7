/*
 * Cell with no data. After the base setup, onCreate builds one plain View that fills the parent's
 * width, is 15 dp tall and has the light_gray color, then adds it as the cell's view.
 */
package com.miridor.lib.cell.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

/**
 * Full-width light gray spacer cell used to separate neighbouring cells.
 */
public class GapCell extends Cell {

    public GapCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = new View(getContext());
        v.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 15)));
        v.setBackgroundColor(getContext().getResources().getColor(R.color.light_gray));
        addCellView(v);
    }
}
