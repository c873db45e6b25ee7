/*
 * Cell holding one description text box: onCreate inflates it and adds it to the cell, and
 * onCellChanged fills it from the "desc" field of an update.
 */
package com.miridor.business.publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import org.json.JSONObject;

public class DiscriptionCell extends Cell {
	private EditText mEditDisc;
	public DiscriptionCell(CellFragment fragment) {
		super(fragment);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_discription, getParentView(), false);
		mEditDisc = (EditText) v.findViewById(R.id.edit_discription);
		addCellView(v);
	}
	
	@Override
	public void onCellChanged(com.alibaba.fastjson.JSONObject param) {
		super.onCellChanged(param);
		// The fastjson object is a Map, so org.json builds its copy through the Map constructor.
		JSONObject data = param == null ? null : new JSONObject(param);
		// A missing or empty "desc" leaves the current text, so an update without it does not
		// clear what was typed.
		if(data != null && !TextUtils.isEmpty(data.optString("desc"))){
			mEditDisc.setText(data.optString("desc"));
		}
	}
}
