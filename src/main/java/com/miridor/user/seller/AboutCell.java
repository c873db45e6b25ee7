/*
 * A single tappable row on the seller screen: it inflates the about layout under the cell's parent
 * and, when tapped, opens the about page through an app link.
 */
package com.miridor.user.seller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

public class AboutCell extends Cell implements View.OnClickListener {
    public AboutCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The view is inflated with attachToRoot false, so addCellView can attach it itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.cell_about, getParentView(), false);
        itemView.setOnClickListener(this);
        addCellView(itemView);
    }

    @Override
    public void onClick(View v) {
        startActivity("soltebex://about");
    }
}
