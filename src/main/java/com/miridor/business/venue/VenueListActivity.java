/*
 * Hosts VenueListFragment as its only content.
 */
package com.miridor.business.venue;

import com.miridor.lib.cell.CellActivity;
import com.miridor.lib.cell.CellFragment;

public class VenueListActivity extends CellActivity {
    @Override
    protected CellFragment getCellFragment() {
        return new VenueListFragment();
    }
}
