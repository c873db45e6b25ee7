/*
 * A horizontal picker of ticket quantities 1 to 6, each styled by whether it appears among the
 * available numbers of the given ticket groups. setData rebuilds the options, merges available
 * numbers from all groups, picks a starting quantity and reports it to the listener. Tapping a
 * quantity selects it and reports it again. The adapter shares the mNumbers list, so the displayed
 * options update by refilling that list and calling notifyDataSetChanged.
 */
package com.miridor.business.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.lib.model.TicketGroup;

import java.util.ArrayList;
import java.util.List;

public class ChooseTicketNumberView extends FrameLayout {
    private TextView tvContinuousSeat;
    private TextView tvNum;
    private RecyclerView rvTicketNum;

    /**
     * Always 1 through 6 after setData. The same list object backs the adapter, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<Integer> mNumbers = new ArrayList<>();

    /**
     * Union of every group's available numbers, without duplicates, in the order first seen.
     */
    private List<Integer> mAvailableNumbers = new ArrayList<>();

    /**
     * Selected quantity. 0 means none; it matches no option, so nothing is highlighted.
     */
    private Integer mCurrentNumber = 0;

    private TicketNumAdapter ticketNumAdapter;

    private TicketNumberListener numberListener;

    public ChooseTicketNumberView(Context context) {
        this(context, null);
    }

    public ChooseTicketNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        setListener();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_choose_ticket_number, this, true);
        tvNum = findViewById(R.id.tv_num);
        rvTicketNum = findViewById(R.id.rv_ticket_num);
        rvTicketNum.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ticketNumAdapter = new TicketNumAdapter(R.layout.item_choose_ticket_b2c_num, mNumbers);
        rvTicketNum.setAdapter(ticketNumAdapter);
    }

    private void setListener() {
        // Any shown quantity can be picked, including one not in mAvailableNumbers. The adapter
        // then draws it with the selected-but-unavailable background, and the listener still
        // receives it.
        rvTicketNum.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 设置当前数量
                mCurrentNumber = mNumbers.get(position);
                ticketNumAdapter.notifyDataSetChanged();

                // 通知回调当前数量
                if (numberListener != null)
                    numberListener.chooseTicketNumber(mCurrentNumber);
            }
        });
    }

    public void setData(List<TicketGroup> ticketGroupList) {
        // Delegates with adaptiveId 0, which skips group matching because matching requires a
        // positive id.
        setData(ticketGroupList, 0);
    }

    /**
     * Example: groups offering [2,3] and [3,4], with adaptiveId equal to the second group's
     * findAdaptiveId, give mAvailableNumbers [2,3,4] and a current number of 3. With no match, the
     * current number falls back to 2. If several groups match, the last one with any available
     * numbers wins.
     */
    public void setData(List<TicketGroup> ticketGroupList, int adaptiveId) {
        // 重置数据
        mCurrentNumber = 0;
        mNumbers.clear();
        mAvailableNumbers.clear();
        for (int i = 0; i < 6; i++) {
            mNumbers.add(i + 1);
        }

        for (TicketGroup group : ticketGroupList) {
            // The try sits inside the loop. A group that throws is skipped after whatever numbers
            // it already added, and later groups are still merged.
            try {
                // 设置可用数量
                for (Integer num : group.getAvailableNumbers()) {
                    if (mAvailableNumbers.indexOf(num) < 0)
                        mAvailableNumbers.add(num);
                }

                // 设置适配数量
                if (adaptiveId > 0 && adaptiveId == group.findAdaptiveId()) {
                    if (group.getAvailableNumbers().size() > 0)
                        mCurrentNumber = group.getAvailableNumbers().get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 设置最终数量
        if (mAvailableNumbers.size() > 0) {
            // The listener hears a number only when some quantity is available. With none, the
            // selection stays 0 and no callback fires.
            if (mCurrentNumber <= 0)
                mCurrentNumber = mAvailableNumbers.get(0);
            if (numberListener != null)
                numberListener.chooseTicketNumber(mCurrentNumber);
        }

        ticketNumAdapter.notifyDataSetChanged();
    }


    /**
     * Set this before setData to receive the initial quantity that setData reports.
     */
    public void setNumberListener(TicketNumberListener numberListener) {
        this.numberListener = numberListener;
    }

    public interface TicketNumberListener {
        void chooseTicketNumber(Integer num);
    }

    private class TicketNumAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        TicketNumAdapter(int layoutResId, @Nullable List<Integer> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer num) {
            helper.setText(R.id.tv_num, num + "");
            // The selected quantity gets the theme text colour and the flag icon whether or not it
            // is available; only the background tells the two apart.
            if (mCurrentNumber.equals(num)) {
                // 当前选中号码
                if (mAvailableNumbers.indexOf(num) >= 0) {
                    helper.itemView.setBackgroundResource(R.drawable.corner_white_storke_red);
                } else {
                    helper.itemView.setBackgroundResource(R.drawable.solid_f7f7f7_stroke_ff2661_radius_3);
                }
                helper.setTextColor(R.id.tv_num, ContextCompat.getColor(getContext(), R.color.pn_theme_color));
                helper.setGone(R.id.iv_flag, true);
            } else {
                // 未选中号码
                if (mAvailableNumbers.indexOf(num) >= 0) {
                    // 可选号码
                    helper.itemView.setBackgroundResource(R.drawable.corner_white_stroke_gray);
                    helper.setTextColor(R.id.tv_num, ContextCompat.getColor(getContext(), R.color.text_0));
                } else {
                    helper.itemView.setBackgroundResource(R.drawable.solid_f7f7f7_stroke_e6e6e6_corner_3);
                    helper.setTextColor(R.id.tv_num, ContextCompat.getColor(getContext(), R.color.text_3));
                }
                helper.setGone(R.id.iv_flag, false);
            }
        }
    }
}
