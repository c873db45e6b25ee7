/*
 * Shows one ticket group: its activity name above one TicketEventItemView per entry in the
 * groupSalerTickets array. Each bind returns the old rows to LruViewCache and takes rows from it
 * before inflating new ones, and a click on any row calls that row's gotoLink.
 */
package com.miridor.user.seller.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.LruViewCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Public so TypeTicketFragment can set its background per status.
     */
    public TextView mTvActivityName;
    private LinearLayout mLayEventContainer;
    private JSONObject mData;

    public TicketItemView(Context context) {
        super(context);
    }

    public TicketItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TicketItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvActivityName = (TextView) findViewById(R.id.tv_activity_name);
        mLayEventContainer = (LinearLayout) findViewById(R.id.layout_event_container);
    }

    private TicketEventItemView createTicketItemView(JSONObject jsonObject) {
        TicketEventItemView ticketEventItemView = LruViewCache.instance().getView(TicketEventItemView.class);
        if (ticketEventItemView == null) {
            // Inflated against this container without attaching, because bindData adds it itself.
            ticketEventItemView = (TicketEventItemView) LayoutInflater.from(getContext()).inflate(R.layout.item_ticket_event, this, false);
        }

        ticketEventItemView.bindData(mData, jsonObject);
        ticketEventItemView.setOnClickListener(this);
        return ticketEventItemView;
    }

    public void bindData(JSONObject obj) {
        mData = obj;
        mTvActivityName.setText(obj.optString("activityName"));

        // Children go back to the cache before removeAllViews; in the other order the child count
        // would already be zero and nothing would be recycled.
        for (int i = 0; i < mLayEventContainer.getChildCount(); i++) {
            LruViewCache.instance().recycleView(mLayEventContainer.getChildAt(i));
        }
        mLayEventContainer.removeAllViews();

        JSONArray events = obj.optJSONArray("groupSalerTickets");
        // A missing or empty array leaves the group with no event rows.
        if (events == null || events.length() == 0) {
            return;
        }

        for (int i = 0; i < events.length(); i++) {
            JSONObject json = events.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (json != null) {
                View v = createTicketItemView(json);
                mLayEventContainer.addView(v);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TicketEventItemView) {
            ((TicketEventItemView) v).gotoLink();
        }
    }
}
