/*
 * Adds one text row showing the "phones" string from the JSON a cell receives, and adds nothing
 * when that value is missing or empty.
 */
package com.miridor.business.cell;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.util.widget.BasicItemView;

/**
 * 电话cell
 */

public class PhoneCell extends Cell {

	public PhoneCell(CellFragment cellFragment) {
		super(cellFragment);
	}

	@Override
	public void onCellChanged(JSONObject jsonObject) {
		super.onCellChanged(jsonObject);
		// instanceof is false for null, so a null object adds no row.
		if (jsonObject instanceof JSONObject){
			String phone = jsonObject.getString("phones");
			if (!TextUtils.isEmpty(phone)){
				BasicItemView phone_item = new BasicItemView(getContext());
				phone_item.mText1.setText(phone);
				addCellView(phone_item);
			}
		}
	}
}
