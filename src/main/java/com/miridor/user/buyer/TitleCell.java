package com.miridor.user.buyer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

/**
 * 设置titlebar等
 */
public class TitleCell extends Cell {


    public TitleCell(CellFragment cellFragment) {
        super(cellFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // attachToRoot is false, so the parent's layout params apply while addCellView does the
        // actual attaching.
        View  childCell = LayoutInflater.from(getContext()).inflate(R.layout.cell_user_title, getParentView(), false);
        childCell.findViewById(R.id.icon_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity("soltebex://setting");
            }
        });
        addCellView(childCell);
    }
}
