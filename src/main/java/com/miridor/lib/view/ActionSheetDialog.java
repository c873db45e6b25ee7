/*
 * Shows a full-screen translucent sheet with one tappable row per string and reports the tapped
 * row's position to the selection listener inherited from SelectorDialog. The constructor inflates
 * the layout and wires the top filler and the cancel area to dismiss the dialog. bindData then
 * builds the rows and dividers inside the container. Each row carries its array index as a tag,
 * and onClick turns that tag back into the selected value before closing the dialog.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.lib.R;
import com.miridor.lib.base.Utils;

public class ActionSheetDialog extends SelectorDialog<Integer> implements View.OnClickListener {

    protected View contentView;
    private LinearLayout layoutContainer;
    /**
     * Holds the array last passed to bindData; clearData removes the row views but leaves this
     * reference unchanged.
     */
    private String[] datas;
    private View dismissContainer;

    public ActionSheetDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        contentView = getLayoutInflater().inflate(R.layout.dialog_action_sheet, null, false);
        contentView.findViewById(R.id.filler_top).setOnClickListener(this);
        contentView.findViewById(R.id.lay_dismiss).setOnClickListener(this);
        layoutContainer = (LinearLayout) contentView.findViewById(R.id.lay_container);
        dismissContainer = contentView.findViewById(R.id.lay_dismiss_container);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 绑定数据
     * @param datas
     */
    public void bindData(String[] datas){
        this.datas = datas;
        int len = datas.length;
        // For three strings the container gets row 0, divider, row 1, divider, row 2: five
        // children, with no divider after the last row. Rows are appended after whatever the
        // container already holds.
        for (int i = 0; i < len; i++) {
            createItem(i, datas[i]);
            if (i != len -1){
                createDividor();
            }
        }
    }

    public void createItem(int index, String text){
        TextView item = new TextView(getContext());
        item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 50)));
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        item.setTextColor(getContext().getResources().getColor(R.color.blue));
        item.setOnClickListener(this);
        // onClick reads this Integer tag back as the selected position.
        item.setTag(index);
        item.setText(text);
        layoutContainer.addView(item);
    }

    public void createDividor(){
        View divider = new View(getContext());
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 1)));
        divider.setBackgroundColor(getContext().getResources().getColor(R.color.light_gray));
        layoutContainer.addView(divider);
    }

    public void showCancelButton(boolean show){
        dismissContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The filler and the cancel area close the dialog without reporting a selection. Dividers
        // have no click listener, so they never reach this method.
        if (v.getId() == R.id.filler_top || v.getId() == R.id.lay_dismiss) {
            dismiss();
        } else if(v.getTag() != null && v.getTag() instanceof Integer){
            selectedListener.onDialogSelected((Integer) v.getTag());
            dismiss();
        }
    }

    public String[] getDatas() {
        return datas;
    }

    /**
     * 清空数据
     */
    public void clearData(){
        layoutContainer.removeAllViews();
    }
}
