/*
 * Shows ticket categories as a drop-down list in a full-screen translucent dialog, placed just
 * below an anchor view. The list is inflated in the constructor into the filter_content container.
 * show(View) then sizes the top filler so the list starts under the anchor. The adapter reads the
 * shared list and current-category fields on each row bind, so setData must come before
 * setCurrentTicketCategory, which otherwise calls indexOf on a null list. Row taps and cancels are
 * passed to the OnFilterListener.
 */
package com.miridor.business.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.model.TicketCategory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * @function 下拉筛选列表
 */
public class TicketCategoryFilterDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private View contentView;
    private Activity mActivity;
    private ListView mListView;
    /**
     * Backs the adapter. It stays null until setData, and the adapter then shows zero rows.
     */
    private List<TicketCategory> mTicketCategoryList;
    private TicketCategoryFilterAdapter mAdapter;
    /**
     * Matched against rows by reference (==) when binding, but by equals via indexOf when
     * scrolling.
     */
    private TicketCategory mCurrentTicketCategory;
    private OnFilterListener mListener;

    public interface OnFilterListener {

        public void onFilter(TicketCategoryFilterDialog dialog, TicketCategory category);

        public void onFilterCancel(TicketCategoryFilterDialog dialog);

    }

    /**
     * The list is inflated against filter_content only to get matching layout params (attach is
     * false), then added to it by hand at the end. The two filler views outside the list cancel
     * the dialog through onClick.
     */
    public TicketCategoryFilterDialog(final Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        mActivity = activity;
        contentView = getLayoutInflater().inflate(R.layout.dialog_filter, null, false);
        contentView.findViewById(com.miridor.map.R.id.filler_top).setOnClickListener(this);
        contentView.findViewById(R.id.filter_bottom).setOnClickListener(this);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        mListView = (ListView) getLayoutInflater().inflate(R.layout.dialog_list_filter, getFilterViewParent(), false);
        mAdapter = new TicketCategoryFilterAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setSelector(com.miridor.map.R.drawable.list_selector);
        mListView.setDivider(new ColorDrawable(activity.getResources().getColor(com.miridor.map.R.color.light_gray)));
        mListView.setDividerHeight(Utils.dip2px(getContext(), 1));
        getFilterViewParent().addView(mListView);
    }

    public void setData(List<TicketCategory> list) {
        mTicketCategoryList = list;
        // With more than six categories the container is capped at 294dp and the list scrolls. Six
        // or fewer keep the layout's own height.
        if (list != null && list.size() > 6) {
            setMaxHeight(Utils.dip2px(getContext(), 294));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap does not dismiss the dialog. Closing or keeping it is left to the listener.
        if (mListener != null) {
            mListener.onFilter(this, mAdapter.getItem(position));
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void setCurrentTicketCategory(TicketCategory mCurrentTicketCategory) {
        this.mCurrentTicketCategory = mCurrentTicketCategory;
        // If the category is not in the list, indexOf yields -1 and that value is passed to
        // setSelection.
        mListView.setSelection(mTicketCategoryList.indexOf(this.mCurrentTicketCategory));
    }

    public void show(View v) {
        Rect rect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Converts the anchor's bottom edge to window coordinates. For example, a status bar top
        // of 24, an anchor at screen y 200 and a height of 48 give y = 224, and the filler height
        // is then 225.
        int y = location[1] - statusBarHeight + v.getHeight();
        View fillerTop = contentView.findViewById(com.miridor.map.R.id.filler_top);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fillerTop.getLayoutParams();
        lp.height = y + 1;
        fillerTop.setLayoutParams(lp);
        show();
    }

    protected void setMaxHeight(int height) {
        ViewGroup listViewGroup = (ViewGroup) contentView.findViewById(R.id.filter_content);
        ViewGroup.LayoutParams lp = listViewGroup.getLayoutParams();
        lp.height = height;
        listViewGroup.setLayoutParams(lp);
        listViewGroup.requestLayout();
    }

    public ViewGroup getFilterViewParent() {
        return (ViewGroup) contentView.findViewById(R.id.filter_content);
    }

    public void setOnFilterListener(OnFilterListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Both fillers route here, so a tap above or below the list cancels the dialog and
        // notifies the listener.
        cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void cancel() {
        // Back presses and outside touches also arrive through cancel(), so the listener hears
        // every cancel. A plain dismiss() skips it.
        super.cancel();
        if (mListener != null) {
            mListener.onFilterCancel(this);
        }
    }


    class TicketCategoryFilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTicketCategoryList == null ? 0 : mTicketCategoryList.size();
        }

        @Override
        public TicketCategory getItem(int position) {
            return mTicketCategoryList == null ? null : mTicketCategoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their old colors and texts. Every branch below resets both, so no
            // stale style carries over.
            if (convertView == null) {
                convertView = mActivity.getLayoutInflater().inflate(R.layout.dialog_list_filter_item, parent, false);
            }

            TextView tvFilterText = (TextView) convertView.findViewById(R.id.tv_filter_text);
            TextView tvSpText = (TextView) convertView.findViewById(R.id.tv_sp_text);
            TicketCategory item = mTicketCategoryList.get(position);

            // A reference comparison, so an equal but distinct TicketCategory object is not
            // highlighted.
            boolean isCurrent = item == mCurrentTicketCategory;
            boolean isSoldout = !item.isHasTicket();

            // The red highlight is used only for a current category that still has tickets. A
            // sold-out current row stays gray but still shows the indicator.
            if(isCurrent && !isSoldout){
                tvFilterText.setTextColor(getContext().getResources().getColor(com.miridor.map.R.color.light_red));
                tvSpText.setTextColor(getContext().getResources().getColor(com.miridor.map.R.color.light_red));
                convertView.setBackgroundColor(getContext().getResources().getColor(com.miridor.map.R.color.white));
            }
            else{
                tvFilterText.setTextColor(isSoldout ?
                        getContext().getResources().getColor(com.miridor.lib.R.color.gray):
                        getContext().getResources().getColor(com.miridor.lib.R.color.black));
                tvSpText.setTextColor(getContext().getResources().getColor(com.miridor.lib.R.color.gray));
                convertView.setBackgroundColor(isSoldout ?
                        getContext().getResources().getColor(com.miridor.map.R.color.bg_gray):
                        getContext().getResources().getColor(com.miridor.map.R.color.white));
            }

            if(isSoldout){
                tvSpText.setText(R.string.soldout);
            }
            else{
                // Shows the lowest price followed by the "起" suffix.
                tvSpText.setText(item.getLowPrice() + " 起");
            }
            // INVISIBLE rather than GONE keeps the indicator's space, so the text lines up in
            // every row.
            convertView.findViewById(com.miridor.map.R.id.iv_indicator)
                    .setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
            tvFilterText.setText(item.getSpecification());

            return convertView;
        }
    }


}
