/*
 * Record of a cell's key with its registered view or adapter.
 */
package com.miridor.lib.cell;

import android.view.View;
import android.widget.ListAdapter;

public class CellHolder {
    public String index;
    public ListAdapter adapter;
    public Cell cell;
    public View view;
}
