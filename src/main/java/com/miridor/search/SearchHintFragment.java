package com.miridor.search;

import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import java.util.Map;

/**
 * Search page before a keyword is typed: the search history, then the hot searches. Their clicks
 * run the search in the hosting SearchActivity.
 */
public class SearchHintFragment extends CellFragment {

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> cellMap) {
        cellMap.put("1", SearchHistoryCell.class);
        cellMap.put("2", HotSearchCell.class);
    }
}
