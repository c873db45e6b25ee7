/*
 * Cell list for a search page, keyed "1" through "5": search bar, gap, history, gap and hot
 * searches, with GapCell used for both spacers.
 */
package com.miridor.business.search;

import com.miridor.util.cell.Cell;
import com.miridor.util.cell.CellFragment;
import com.miridor.util.cell.widget.GapCell;

import java.util.Map;

public class SearchFragment extends CellFragment {

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
        defaultAgent.put("1", SearchBarCell.class);
        defaultAgent.put("2", GapCell.class);
        defaultAgent.put("3", SearchHistoryCell.class);
        defaultAgent.put("4", GapCell.class);
        defaultAgent.put("5", HotSearchCell.class);
    }

}
