/*
 * Plain cell fragment whose inflated layout is itself the cell container; it holds a search bar
 * cell keyed "1" and PublishListCell keyed "2".
 */
package com.miridor.business.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.search.SearchBarCell;

import java.util.Map;

public class PublishListFragment extends CellFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_list_cell_container, container, false);
		// The whole inflated layout becomes rootContentView, so cell views are added straight into
		// it.
		rootContentView= (ViewGroup) v;
		return v;
	}
	
	@Override
	public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
		defaultAgent.put("1", SearchBarCell.class);
		defaultAgent.put("2", PublishListCell.class);
	}

}
