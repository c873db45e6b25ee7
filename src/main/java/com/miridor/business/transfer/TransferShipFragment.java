/*
 * Registers the cells of the shipping screen under keys 1 to 3: a ship title cell, a gap cell and
 * the ShipEditCell form.
 */
package com.miridor.business.transfer;

import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.cell.widget.GapCell;

import java.util.Map;

public class TransferShipFragment extends CellFragment {
    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> configs) {
        configs.put("1", ShipTitleCell.class);
        configs.put("2", GapCell.class);
        configs.put("3", ShipEditCell.class);
    }
}
