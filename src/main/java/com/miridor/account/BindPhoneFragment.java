/*
 * Configures the phone-binding fragment by mapping the key "01BindPhone" to BindPhoneCell.
 */
package com.miridor.account;

import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import java.util.Map;

public class BindPhoneFragment extends CellFragment {

	@Override
	public void setupConfigs(Map<String, Class<? extends Cell>> configs) {
		configs.put("01BindPhone", BindPhoneCell.class);
	}
}
