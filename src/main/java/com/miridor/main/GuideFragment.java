/*
 * Registers TestCell under the key "test" so this fragment's cell configuration includes that
 * cell.
 */
package com.miridor.main;

import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import java.util.Map;

public class GuideFragment extends CellFragment {

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> cellConfigs) {
        cellConfigs.put("test", TestCell.class);
    }
}
