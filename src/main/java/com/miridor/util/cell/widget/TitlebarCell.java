/*
 * Builds a title row: onCreate creates a TextView that is 45 dp tall and as wide as its parent. It
 * centers the text at size 18, in scaled pixels (the TextView default unit), and fills it with the
 * host fragment's getPageName(). The name is read once at creation, so a later change to it is not
 * shown.
 */
package com.miridor.util.cell.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

public class TitlebarCell extends Cell {

    public TitlebarCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 45));
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18);
        tv.setText(getFragment().getPageName());
        addCellView(tv);
    }
}
