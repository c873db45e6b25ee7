/*
 * Builds the ticket listing form from cells that share one JSON object. onCreate seeds that shared
 * object from the scheme's "data" parameter, and setupConfigs chooses which cells to register.
 * addCellToContainerView then places each created cell view: the submit cell goes in the footer
 * container, every other cell in the list container. The cells read the shared object, and the
 * submit cell sends it.
 */
package com.miridor.business.transfer.edit;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.cell.CellHolder;
import com.miridor.lib.cell.widget.GapCell;
import com.miridor.pulltorefresh.PullToRefreshBase;
import com.miridor.pulltorefresh.PullToRefreshScrollView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditTicketInfoFragment extends CellFragment {

    /**
     * Holds the submit cell's view. It is set in onCreateView, which must run before any cell is
     * added.
     */
    private ViewGroup footerContentView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The org.json parse works as a check. When the data is not valid JSON it throws
        // JSONException, the fastjson parse is skipped, and the shared object is not set from the
        // data.
        String data = getValueFromScheme("data");
        try {
            JSONObject jsonObject = new JSONObject(data);
            setShareObject(com.alibaba.fastjson.JSON.parseObject(data));
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cell_footer, container, false);

        footerContentView = (ViewGroup) v.findViewById(R.id.footer_container);
        // rootContentView is the inherited list container, and addCellToContainerView adds every
        // non-submit cell to it, so it must be set here.
        rootContentView = (ViewGroup) v.findViewById(R.id.list_container);
        PullToRefreshScrollView pullToRefreshScrollView = (PullToRefreshScrollView) v.findViewById(com.miridor.share.R.id.pull_scrollview);
        // With pulling disabled, the scroll view only scrolls the form and never starts a refresh.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshScrollView.setBackgroundResource(com.miridor.share.R.color.white);

        return v;
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
        defaultAgent.put("01", EditTicketTitleCell.class);
        // fastjson's getLongValue gives 0 for a missing activityId, so the category cell is
        // registered only when the shared object carries a positive activityId, such as 12.
        if (getShareObject().getLongValue("activityId") > 0) {
            defaultAgent.put("02", EditTicketCategoryCell.class);
        }
        defaultAgent.put("03", EditTicketPhotosCell.class);
        defaultAgent.put("04", GapCell.class);
        defaultAgent.put("05", EditTicketNumCell.class);
        defaultAgent.put("06", EditTicketPriceCell.class);
        defaultAgent.put("07", GapCell.class);
        defaultAgent.put("08", EditTicketSeatCell.class);
        defaultAgent.put("10", GapCell.class);
        defaultAgent.put("11", EditTicketDiscriptionCell.class);
        defaultAgent.put("12", EditTicketSubmitCell.class);
        defaultAgent.put("13", GapCell.class);
    }

    @Override
    protected void addCellToContainerView(CellHolder cellHolder) {
        if (cellHolder.cell instanceof EditTicketSubmitCell) {
            footerContentView.addView(cellHolder.view);
        } else {
            rootContentView.addView(cellHolder.view);
        }
    }
}
