/*
 * Provides a dropdown for choosing a seating area. setAreaList picks the initial area, reports it
 * to the listener, shows its name in the header and hides the whole view when there are fewer than
 * two areas. Tapping the header toggles the list. Tapping a row first asks the listener whether
 * switching is allowed, then updates the header, collapses the list and reports the new index.
 * currentIndex is shared with the adapter, which uses it to highlight the current row.
 */
package com.miridor.business.purchase;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.model.TicketAreaBean;
import com.miridor.lib.model.TicketSeatBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SeatTableAreaListView extends FrameLayout {
    private RecyclerView rvAreaList;
    private TextView tvArea;

    private AreaAdapter areaAdapter;

    /**
     * This is the position of the current area in the adapter's data. The adapter reads it when
     * binding, so rows must be redrawn after it changes.
     */
    private int currentIndex;

    private AreaListListener listener;

    public SeatTableAreaListView(@NonNull Context context) {
        this(context,null);
    }

    public SeatTableAreaListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_seattable_area,this);
        rvAreaList=findViewById(R.id.rv_area_list);
        tvArea=findViewById(R.id.tv_area);

        rvAreaList.setLayoutManager(new LinearLayoutManager(getContext()));
        areaAdapter =new AreaAdapter(R.layout.item_tickettable_area,null);
        rvAreaList.setAdapter(areaAdapter);

        rvAreaList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, row taps are ignored. canChangeArea receives the old
                // index, before the switch.
                if(listener!=null&&listener.canChangeArea(currentIndex)){
                    currentIndex =position;
                    tvArea.setText(areaAdapter.getData().get(position).getAreaName());
                    rvAreaList.setVisibility(View.GONE);
                    // Rebinding every row moves the highlight from the old position to the new
                    // one.
                    areaAdapter.notifyDataSetChanged();

                    listener.onAreaChanged(position);
                }
            }
        });

        findViewById(R.id.fl_top).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rvAreaList.setVisibility(rvAreaList.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                PNViewEventRecorder.onClick("楼层",ChooseTicketSeatTableFragment.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setAreaList(List<TicketAreaBean> list){
        if(list!=null){
            // Index 0 is the fallback when no area has any seat with a ticket.
            currentIndex =0;
            // select the first area that has at least one seat with a ticket
            areas:
            for(int i = 0; i< list.size(); i++){
                for(TicketSeatBean ticket:list.get(i).getTicketSeats()){
                    if(ticket.getTicket()!=null){
                        currentIndex =i;
                        break areas;
                    }
                }
            }

            if (listener!=null){
                // The listener hears about the initial area before the adapter gets the new data,
                // and only if it was set before this call.
                listener.onAreaChanged(currentIndex);
            }

            // With zero or one area there is nothing to choose, so the view is hidden; this branch
            // also avoids reading an index from an empty list.
            if(list.size()>1){
                tvArea.setText(list.get(currentIndex).getAreaName());
                setVisibility(View.VISIBLE);
            }else{
                setVisibility(View.GONE);
            }
            // Replacing the data rebinds the rows, so the highlight follows the newly chosen
            // currentIndex.
            areaAdapter.setNewData(list);
        }
    }

    public int getAreaIndex(){
        return currentIndex;
    }

    public void setListener(AreaListListener listener) {
        this.listener = listener;
    }

    private class AreaAdapter extends BaseQuickAdapter<TicketAreaBean, BaseViewHolder> {

        AreaAdapter(int layoutResId, @Nullable List<TicketAreaBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketAreaBean item) {
            // A row is highlighted when its layout position equals currentIndex.
            if(currentIndex ==helper.getLayoutPosition()){
                helper.setTextColor(R.id.tv_area_name, Color.parseColor("#4b8feb"));
                helper.itemView.setBackgroundColor(0xFFF1F7FF);
                helper.setGone(R.id.iv_flag,true);
            }else{
                helper.setTextColor(R.id.tv_area_name, Color.parseColor("#333333"));
                helper.itemView.setBackgroundColor(0xFFFFFFFF);
                helper.setGone(R.id.iv_flag,false);
            }
            helper.setText(R.id.tv_area_name,item.getAreaName());
        }
    }

    /**
     * canChangeArea lets the owner veto a switch; it is passed the index that is current before
     * the change.
     */
    interface AreaListListener{
        void onAreaChanged(int index);
        boolean canChangeArea(int currentIndex);
    }
}
