/*
 * Pairs a cell with its tag and its view or list adapter.
 */
package com.miridor.util.cell;

import android.view.View;
import android.widget.ListAdapter;

public class CellHolder {
	public Cell cell;
	public String index;
	public View view;
	public ListAdapter adapter;
}
