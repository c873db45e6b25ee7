/*
 * A cell that hands a list adapter to its fragment, which must be an AdapterCellFragment.
 */
package com.miridor.util.cell;

import android.widget.ListAdapter;

public class AdapterCell extends Cell {

	public AdapterCell(CellFragment fragment) {
		super(fragment);
	}

	public void addCellAdapter(ListAdapter adapter) {
		((AdapterCellFragment)getFragment()).addCellAdapter(this, adapter);
	}
}
