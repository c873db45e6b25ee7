/*
 * Registers the cells of a search page under the keys "1" to "5": a search bar, history, and hot
 * searches, with gap cells between them.
 */
package com.miridor.search;

import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.cell.widget.GapCell;

import java.util.Map;

public class SearchFragment extends CellFragment {

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> cellMap) {
        cellMap.put("1",SearchBarCell.class);
        cellMap.put("2",GapCell.class);
        cellMap.put("3",SearchHistoryCell.class);
        cellMap.put("4",GapCell.class);
        cellMap.put("5",HotSearchCell.class);
    }

}
