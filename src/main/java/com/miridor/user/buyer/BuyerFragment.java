/*
 * Buyer profile screen assembled from cells: setupConfigs maps cell keys to cell classes, with the
 * header cell under key "1", and the CellFragment base builds the screen from that map. While it
 * exists it listens on the default EventBus and, on each AccountUpdateEvent, makes the header cell
 * re-fetch the profile. On resume it shows the profile completion notice when the hosting
 * MainActivity reports index 4.
 */
package com.miridor.user.buyer;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.miridor.account.ProfileCompleteNotice;
import com.miridor.events.AccountUpdateEvent;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.cell.widget.GapCell;
import com.miridor.main.MainActivity;
import com.miridor.user.UserHeaderCell;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyerFragment extends CellFragment {

    public static BuyerFragment newInstance() {
        Bundle args = new Bundle();

        BuyerFragment fragment = new BuyerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> cellMap) {
        // Several keys map to GapCell, so the same spacer class can appear at more than one place.
        cellMap.put("1", UserHeaderCell.class);
        cellMap.put("3", UserOrderCell.class);
        cellMap.put("4", GapCell.class);
        cellMap.put("5", UserExtraListCell.class);
        cellMap.put("6", GapCell.class);
        cellMap.put("7", GapCell.class);
        cellMap.put("8", GapCell.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus holds no reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((MainActivity) getActivity()).getIndex() == 4) {
            ProfileCompleteNotice.show(getContext());
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onRefreshProfileEvent(AccountUpdateEvent event) {
        // The cell is found by its class name; the instanceof check also handles a missing cell,
        // since null fails it.
        Cell cell = findCellByName(UserHeaderCell.class.getName());
        if (cell instanceof UserHeaderCell) {
            ((UserHeaderCell) cell).getData();
        }
    }
}
