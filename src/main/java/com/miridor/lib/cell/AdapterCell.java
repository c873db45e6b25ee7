/*
 * Lets a cell hand a list adapter to its fragment, which must be an AdapterCellFragment or the
 * cast fails.
 */
package com.miridor.lib.cell;

import android.widget.ListAdapter;

public class AdapterCell extends Cell {

    public AdapterCell(CellFragment fragment) {
        super(fragment);
    }

    /**
     * The adapter is stored under this cell's config key, so a later call from the same cell
     * replaces the earlier adapter.
     */
    public void addCellAdapter(ListAdapter adapter) {
        ((AdapterCellFragment) getFragment()).addCellAdapter(this, adapter);
    }

}
