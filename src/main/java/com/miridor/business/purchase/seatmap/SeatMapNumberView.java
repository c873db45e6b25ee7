/*
 * Shows a horizontal row of ticket counts one to six, marks which counts the given ticket groups
 * allow, and keeps one of them selected. setData rebuilds the shared number lists in place and
 * picks a starting count. The adapter paints each cell from those lists, and the touch listener
 * moves the selection. Both setData and a tap report the chosen count to the registered listener.
 * The adapter holds the same mNumbers list object, so that list is only cleared and refilled,
 * never replaced, and each change is followed by notifyDataSetChanged.
 */
package com.miridor.business.purchase.seatmap;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.android.R;
import com.miridor.lib.model.TicketGroup;

import java.util.ArrayList;
import java.util.List;

public class SeatMapNumberView extends FrameLayout {

    /**
     * Backing list of the adapter; after setData it holds 1 to 6.
     */
    private   List<Integer> mNumbers = new ArrayList<>();
    /**
     * Union of the groups' available counts, without duplicates, in first-seen order; a count
     * outside it is drawn greyed and ignores taps.
     */
    private   List<Integer> mAvailableNumbers = new ArrayList<>();
    /**
     * Selected count; 0 means none, which matches no cell since the cells start at 1.
     */
    private Integer mCurrentNumber = 0;


    private RecyclerView rvTicketNum;
    private TicketNumAdapter ticketNumAdapter;

    public SeatMapNumberView(Context context) {
        this(context, null);
    }

    public SeatMapNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setListener();
    }

    private void init() {
        // Inflated with attachToRoot true, so the RecyclerView lookup below searches this view's
        // own children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_choose_ticket_number, this, true);
        rvTicketNum = findViewById(R.id.rv_ticket_num);
        rvTicketNum.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ticketNumAdapter = new TicketNumAdapter(R.layout.seatmap_item_number, mNumbers);
        rvTicketNum.setAdapter(ticketNumAdapter);
    }

    private void setListener() {
        // A tap on an unavailable count is dropped without changing the selection or calling the
        // listener.
        rvTicketNum.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Integer number = mNumbers.get(position);
                if(mAvailableNumbers.indexOf(number) >= 0){
                    mCurrentNumber = number;
                    // Full refresh so both the previously selected cell and the newly selected
                    // cell are repainted.
                    ticketNumAdapter.notifyDataSetChanged();
                    if(null != numberListener)
                        numberListener.chooseTicketNumber(mCurrentNumber);
                }
            }
        });
    }

    public void setData(List<TicketGroup> ticketGroups) {
        setData(ticketGroups, 0);
    }

    /**
     * When adaptiveId is positive, selects the first available count of the last group whose
     * adaptive id equals it; otherwise selects the first available count overall. Example: groups
     * A [2,3] and B [3,5] with B matching give available [2,3,5] and selection 3; with adaptiveId
     * 0 the selection is 2.
     */
    public void setData(List<TicketGroup> ticketGroups, int adaptiveId) {
        mCurrentNumber = 0;
        mNumbers.clear();
        mAvailableNumbers.clear();
        // The row shows six counts regardless of what the groups offer.
        for(int i = 0; i<6; i++){
            mNumbers.add(i + 1);
        }
        for(TicketGroup ticketGroup : ticketGroups){
            // A failure while reading one group is printed and skipped; counts already merged from
            // that group stay, and later groups are still read.
            try {
                for(Integer number : ticketGroup.getAvailableNumbers()){
                    if(mAvailableNumbers.indexOf(number) < 0){
                        mAvailableNumbers.add(number);
                    }
                }
                if(adaptiveId > 0 && adaptiveId == ticketGroup.findAdaptiveId()){
                    if(ticketGroup.getAvailableNumbers().size() > 0){
                        mCurrentNumber = ticketGroup.getAvailableNumbers().get(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no available count the selection stays 0 and the listener is not called.
        if(mAvailableNumbers.size() > 0){
            if(mCurrentNumber <= 0){
                mCurrentNumber = mAvailableNumbers.get(0);
            }
            if(null != numberListener)
                numberListener.chooseTicketNumber(mCurrentNumber);
        }
        ticketNumAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the view's mAvailableNumbers and mCurrentNumber directly, so it must be refreshed
     * whenever they change.
     */
    private class TicketNumAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        TicketNumAdapter(int layoutResId, List<Integer> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            SuperTextView tvSuperTextView = helper.getView(R.id.tv_num);
            tvSuperTextView.setText(String.valueOf(item));
            // Three looks: available and selected gets a theme-colored 1dp stroke and text,
            // available but unselected a thin divider stroke, unavailable a grey fill with faded
            // text.
            if (mAvailableNumbers.indexOf(item) >= 0) {
                // 可选
                tvSuperTextView.setSolid(Color.WHITE);
                // equals compares Integer values, not references.
                if (mCurrentNumber.equals(item)) {
                    // 选中
                    tvSuperTextView.setStrokeColor(ContextCompat.getColor(getContext(), R.color.pn_theme_color));
                    tvSuperTextView.setStrokeWidth(ConvertUtils.dp2px(1f));
                    helper.setTextColor(R.id.tv_num, ContextCompat.getColor(getContext(), R.color.pn_theme_color));
                } else {
                    // 未选中
                    tvSuperTextView.setStrokeColor(ContextCompat.getColor(getContext(), R.color.divider));
                    tvSuperTextView.setStrokeWidth(ConvertUtils.dp2px(0.5f));
                    helper.setTextColor(R.id.tv_num, ContextCompat.getColor(getContext(), R.color.text_0));
                }
            } else {
                // 不可选
                tvSuperTextView.setStrokeColor(ContextCompat.getColor(getContext(), R.color.divider));
                tvSuperTextView.setStrokeWidth(ConvertUtils.dp2px(0.5f));
                tvSuperTextView.setSolid(Color.parseColor("#F8F8F8"));
                helper.setTextColor(R.id.tv_num, ContextCompat.getColor(getContext(), R.color.text_3));
            }
        }
    }

    private TicketNumberListener numberListener;

    public void setNumberListener(TicketNumberListener listener) {
        numberListener = listener;
    }

    /**
     * Called with the selected count from setData and from taps.
     */
    public interface TicketNumberListener {
        public void chooseTicketNumber(Integer number);
    }
}
