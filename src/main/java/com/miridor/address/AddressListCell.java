/*
 * Shows the saved delivery addresses as a list and lets the user pick or delete one. Rows come
 * from the address object cached by AddressManager, not from a request built by the adapter. The
 * cell registers as an AddressManager listener, so every change to the addresses resets the list
 * and reloads it. Tapping a row outside choose mode stores it as the latest address and closes the
 * cell. A long press asks for confirmation and then sends a delete to the server; the refresh that
 * follows reaches this cell through the listener.
 */
package com.miridor.address;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.list.ListAdapter;
import com.miridor.lib.list.ListCell;
import com.miridor.lib.network.RichRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListCell extends ListCell implements AddressManager.AddressUpdateListener, AdapterView.OnItemLongClickListener {

    /**
     * When true, each row shows its check box and indicator, and tapping a row no longer picks the
     * address and closes the cell.
     */
    private boolean isChooseMode;
    /**
     * Set once an update from AddressManager has arrived. loadData uses it to tell "nothing
     * fetched yet" (ask the server) from "fetched and still empty" (show the empty-address toast).
     */
    private boolean loaded;

    public AddressListCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // This is removed again in onDestroy. Without that, the singleton manager would keep this
        // cell alive and keep resetting it after it is gone.
        AddressManager.instance().addListener(this);
        pullToRefreshListView.setOnItemLongClickListener(this);
        // loadData uses this handler to run adapter updates on the main thread.
        mMainHandler = new Handler(Looper.getMainLooper());
        // Pull-to-refresh is turned off, so the list reloads only when AddressManager reports a
        // change.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return new AddressListAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AddressManager.instance().removeListener(this);
    }

    private Handler mMainHandler;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        // The list's position counts header views, but the adapter's does not. For example, with
        // one header, position 3 maps to adapter item 2.
        int pos = position - pullToRefreshListView.getHeaderViewsCount();
        if (mAdapter.getItem(pos) instanceof JSONObject && !isChooseMode) {
            ((AddressListAdapter) mAdapter).selectedItemId = ((JSONObject) mAdapter.getItem(pos)).optLong("id");
            AddressManager.instance().setLatestAddressId(((JSONObject) mAdapter.getItem(pos)).optLong("id"));
            mAdapter.notifyDataSetChanged();
            finish();
        }
    }

    @Override
    public void onAddressUpdated(JSONObject result) {
        // reset rebuilds the list through loadData, which reads the manager's new object.
        reset();
        loaded = true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int pos = position - pullToRefreshListView.getHeaderViewsCount();
        if (mAdapter.getItem(pos) instanceof JSONObject) {
            // The id is copied into a final local so the dialog's button listener can use it. The
            // delete only goes to the server; the list changes later, through the manager's
            // refresh and listener callback.
            final long selectedId = ((JSONObject) mAdapter.getItem(pos)).optLong("id");
            new AlertDialog.Builder(getContext()).setMessage("确定删除吗？").setTitle("确认")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AddressManager.instance().deleteAddress(selectedId);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            // Returning true consumes the long press, so the same touch does not also fire
            // onItemClick.
            return true;
        }
        return false;
    }

    private class AddressListAdapter extends ListAdapter {
        /**
         * Id of the row that gets checked in choose mode. bindData seeds it from "latestId", and a
         * tap in non-choose mode updates it.
         */
        public long selectedItemId;

        @Override
        protected View createListItemView(com.alibaba.fastjson.JSONObject data, View itemView, ViewGroup parent) {
            // Rows are held as fastjson objects. Wrapping one as a Map in org.json lets the same
            // opt* reads used elsewhere in this code work here.
            JSONObject obj = new JSONObject(data);
            final ViewHolder holder;
            // A new row is inflated only when no recycled view is offered or its tag is not a
            // ViewHolder. Otherwise the cached child views are reused.
            if (itemView == null || itemView.getTag() == null || !(itemView.getTag() instanceof ViewHolder)) {
                holder = new ViewHolder();
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_address_item, parent, false);
                holder.tvName = (TextView) itemView.findViewById(R.id.tv_name);
                holder.tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
                holder.tvAddress = (TextView) itemView.findViewById(R.id.tv_address_diy);
                holder.checkSelected = (CheckBox) itemView.findViewById(R.id.check_select);
                holder.indicator = (ImageView) itemView.findViewById(com.miridor.share.R.id.iv_indicator);
                itemView.setTag(holder);
            } else {
                holder = (ViewHolder) itemView.getTag();
            }
            holder.tvName.setText(obj.optString("name"));
            holder.tvPhone.setText(obj.optString("phone"));
            // District and street address are joined with no separator.
            holder.tvAddress.setText(obj.optString("district") + obj.optString("address"));
            if (isChooseMode) {
                // Only the row whose "id" equals selectedItemId is checked. If "latestId" was
                // missing, selectedItemId is 0 and no row is checked.
                holder.checkSelected.setChecked(selectedItemId == obj.optLong("id"));
                holder.checkSelected.setVisibility(View.VISIBLE);
            } else {
                holder.checkSelected.setVisibility(View.GONE);
            }
            holder.indicator.setVisibility(isChooseMode ? View.VISIBLE : View.GONE);
            return itemView;
        }

        @Override
        public void loadData() {
            final JSONObject jsonObject = AddressManager.getAddress();
            if (jsonObject == null) {
                // The object is missing, but an update has already come in: the empty list is
                // ended, redrawn on the main thread, and the empty-address message is shown.
                if (loaded) {
                    mDataSource.setEnd(true);
                    mDataSource.changeStatus(2);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                    showToast("您的收货地址为空，请添加收货地址吧~");
                } else {
                    // Nothing has loaded yet, so the server is asked. The answer arrives through
                    // onAddressUpdated, which resets the list and sets loaded.
                    AddressManager.instance().refresh();
                }
            } else {
                // Every address comes in one object, so the data source is marked as ended right
                // away and no further pages are requested. Binding is posted to the main thread.
                mDataSource.changeStatus(2);
                mDataSource.setEnd(true);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bindData(jsonObject);
                    }
                });
            }

        }

        @Override
        public RichRequest createRequest() {
            return null;
        }

        private void bindData(JSONObject data) {
            if (data == null) {
                showToast("您的收货地址为空，请添加收货地址吧~");
                notifyDataSetChanged();
            } else {
                // The cached object holds an "addresses" array. If it is missing or empty, the
                // empty-address message is shown instead of rows.
                JSONArray addresses = data.optJSONArray("addresses");
                if (addresses != null && addresses.length() != 0) {
                    List<com.alibaba.fastjson.JSONObject> newData = new ArrayList<>();
                    for (int i = 0; i < addresses.length(); i++) {
                        JSONObject item = addresses.optJSONObject(i);
                        if (item != null) {
                            // Each org.json entry becomes a fastjson object through a string round
                            // trip. Entries that are not objects are skipped.
                            newData.add(com.alibaba.fastjson.JSON.parseObject(item.toString()));
                        }
                    }
                    ((AddressListAdapter) mAdapter).selectedItemId = data.optLong("latestId");
                    mDataSource.addData(newData);
                } else {
                    showToast("您的收货地址为空，请添加收货地址吧~");
                    notifyDataSetChanged();
                }
            }
        }

        class ViewHolder {
            TextView tvName, tvPhone, tvAddress;
            CheckBox checkSelected;
            ImageView indicator;
        }
    }
}
