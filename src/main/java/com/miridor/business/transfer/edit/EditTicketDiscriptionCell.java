/*
 * Edits a listing's free-text note. On creation the cell fills its text box from the share
 * object's "supplement" entry. After every edit it writes the whole current text back to that
 * entry, so the share object keeps what the box shows.
 */
package com.miridor.business.transfer.edit;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

/**
 * The free-text note of a listing, kept in "supplement" of the share object that the submit cell
 * sends.
 */
public class EditTicketDiscriptionCell extends Cell implements TextWatcher {

    public EditTicketDiscriptionCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_discription, getParentView(), false);
        EditText editDiscription = (EditText) v.findViewById(R.id.edit_discription);
        editDiscription.setText(getShareObject().getString("supplement"));
        // The listener is added after the initial setText, so filling the box does not write the
        // loaded value straight back to the share object.
        editDiscription.addTextChangedListener(this);
        addCellView(v);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        getShareObject().put("supplement", s.toString());
    }
}
