/*
 * Supplies a new SearchResultFragment whenever CellActivity asks for its cell fragment.
 */
package com.miridor.business.search;

import com.miridor.lib.cell.CellActivity;
import com.miridor.lib.cell.CellFragment;

public class SearchResultActivity extends CellActivity {
    protected CellFragment getCellFragment() {
        return SearchResultFragment.newInstance();
    }
}
