/*
 * Cell that shows one labelled form row. onCreate inflates the edit_item layout, keeps references
 * to its label, content, indicator, divider, input and content-area views, and hands the row to
 * the cell through addCellView. The setters change those views afterwards, so onCreate must have
 * run first; before it the fields are null. Label text can be prefixed with a red asterisk built
 * from spans.
 */
package com.miridor.lib.view;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.lib.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

public class EditItemCell extends Cell {

    protected TextView mTvLabel;
    protected TextView mTvContent;
    protected ImageView mIvIndicator;
    protected View mDivider;
    protected EditText mEditNum;
    protected View mLayContent;

    public EditItemCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the parent without adding it; addCellView does the adding.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.edit_item, getParentView(), false);

        mTvLabel = contentView.findViewById(R.id.tv_label);
        mTvContent = contentView.findViewById(R.id.tv_content);
        mIvIndicator = contentView.findViewById(R.id.iv_indicator);
        mDivider = contentView.findViewById(R.id.divider);
        mEditNum = contentView.findViewById(R.id.edit_num);
        mLayContent = contentView.findViewById(R.id.lay_content);
        addCellView(contentView);
    }

    public CharSequence addRedAsterisk(CharSequence label){
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // For the label "Name" the result is "* Name". Only the asterisk at index 0 is coloured
        // light_red; the space and the label keep their own styling.
        stringBuilder.append(getColoredString("*", getContext().getResources().getColor(R.color.light_red)));
        stringBuilder.append(" ").append(label);
        return stringBuilder;
    }

    public CharSequence getColoredString(CharSequence string, int color){
        SpannableStringBuilder sbs = new SpannableStringBuilder(string);
        // The span covers the whole input. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // from taking the colour.
        sbs.setSpan(new ForegroundColorSpan(color), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sbs;
    }

    public void setLabel(CharSequence strlabel){
        mTvLabel.setText(strlabel);
    }

    public void setContent(CharSequence strlabel){
        mTvContent.setText(strlabel);
    }

    public void setInDicator(int resid){
        mIvIndicator.setImageResource(resid);
    }

    public void setLabelWithAsterisk(CharSequence strlabel){
        mTvLabel.setText(addRedAsterisk(strlabel));
    }

    public void setDivider(boolean show){
        mDivider.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
