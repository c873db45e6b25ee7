/*
 * Builds a horizontal bar of filter buttons from a navigation config and keeps one shared JSON
 * object holding the current filter values. initView turns each navigation entry into one of three
 * inner filter kinds based on its "type" field. It adds each filter's inflated view to the bar and
 * records the filter in mFilters. When a filter is chosen it writes its key (the entry's "value")
 * into mFilterObject and then passes the whole object to the registered FilterListener. Select and
 * date filters open a drop-down dialog and get the choice back through its onFilter callback,
 * while checkbox filters toggle directly.
 */
package com.miridor.home.category;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ActivityUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.filter.DateFilterDialog;
import com.miridor.business.filter.FilterPopupDialog;
import com.miridor.business.filter.ListFilterDialog;
import com.miridor.config.ConfigHelper;
import com.miridor.lib.base.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShowFilterBarView extends LinearLayout {

    /**
     * Receives the whole mFilterObject after every change; while it is null, changes are only
     * stored.
     */
    private FilterListener mFilterListener;
    /**
     * Shared state written by every filter: maps each entry's "value" key to its current
     * selection, plus startTime and endTime for date ranges. getmFilterObject returns this same
     * instance.
     */
    private JSONObject mFilterObject;
    /**
     * Filters in the order their views were added by initView, which openCalendarDialog relies on
     * when it picks a filter by index.
     */
    private List<FilterBean> mFilters = new ArrayList<>();
    /**
     * Guards initView so that repeated calls do not add duplicate views or filters.
     */
    private boolean isInited;

    public ShowFilterBarView(Context context) {
        this(context, null);
    }

    public ShowFilterBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mFilterObject = new JSONObject();
    }

    /**
     * Later calls are ignored. With isSearchType the bar starts with a select filter keyed
     * "categoryId", whose first option has value "0", followed by one option per entry in
     * ConfigHelper.categories. The configured searchNavigation entries come after it.
     */
    public void initView(boolean isSearchType) {
        if (isInited) return;
        isInited = true;
        JSONArray filterNavigation = new JSONArray();
        if (isSearchType) {
            //添加 类目 id
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", "类目");
                jsonObject.put("value", "categoryId");
                jsonObject.put("type", "select");
                JSONArray options = new JSONArray();
                JSONObject option = new JSONObject();
                option.put("name", "全部");
                option.put("value", "0");
                options.add(option);
                // Each category contributes its "name" as the option label and its "id" as the
                // option value.
                for (int i = 0; i < ConfigHelper.categories.size(); i++) {
                    JSONObject category = ConfigHelper.categories.getJSONObject(i);
                    option = new JSONObject();
                    option.put("name", category.getString("name"));
                    option.put("value", category.getString("id"));
                    options.add(option);
                }
                jsonObject.put("options", options);
                filterNavigation.add(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Configured entries are appended after the optional category entry, so with isSearchType
        // every configured filter sits one index later.
        filterNavigation.addAll(ConfigHelper.searchNavigation);
        try {
            for (int i = 0; i < filterNavigation.size(); i++) {
                JSONObject jsonObject = filterNavigation.getJSONObject(i);
                String type = jsonObject.getString("type");
                // Entries with any other type are skipped and get no view. A null type throws from
                // the string switch, and the catch below then ends the loop, keeping only the
                // filters built so far.
                switch (type) {
                    case "daterangepicker":
                        DateFilterBean dateFilterBean = new DateFilterBean(jsonObject);
                        addView(dateFilterBean.view);
                        mFilters.add(dateFilterBean);
                        break;
                    case "select":
                        RadioFilterBean radioFilterBean = new RadioFilterBean(jsonObject);
                        addView(radioFilterBean.view);
                        mFilters.add(radioFilterBean);
                        break;
                    case "checkbox":
                        CheckBoxFilterBean checkBoxFilterBean = new CheckBoxFilterBean(jsonObject);
                        addView(checkBoxFilterBean.view);
                        mFilters.add(checkBoxFilterBean);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setmFilterListener(FilterListener mFilterListener) {
        this.mFilterListener = mFilterListener;
    }

    public JSONObject getmFilterObject() {
        return mFilterObject;
    }

    /**
     * Common shape of one filter button: its inflated view and title, plus the navigation entry
     * that configured it. Subclass constructors set view, textView and jsonObject before calling
     * init, which reads them.
     */
    private abstract class FilterBean {
        protected View view;
        protected TextView textView;
        protected JSONObject jsonObject;

        protected abstract void init();
    }

    /**
     * Date filter: opens a DateFilterDialog and stores the chosen item's value, plus startTime and
     * endTime when the item has them.
     */
    private class DateFilterBean extends FilterBean implements View.OnClickListener, FilterPopupDialog.OnFilterListener<JSONObject> {

        private JSONObject currentItem;

        public DateFilterBean(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_filter_bar, ShowFilterBarView.this, false);
            textView = (TextView) view.findViewById(R.id.tv_title);
            init();
        }

        @Override
        protected void init() {
            textView.setText(jsonObject.getString("name"));
            // Seeds the dialog's current item with value "all"; nothing goes into mFilterObject
            // until a choice is made.
            currentItem = new JSONObject();
            currentItem.put("value", "all");
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The selected state marks an open dialog. A click on a selected button only clears
            // it. A click on an unselected one selects it and opens the dialog, and cancelling the
            // dialog clears it again through onFilterCancel.
            if (view.isSelected()) {
                view.setSelected(false);
            } else {
                view.setSelected(true);
                try {
                    // The dialog needs an Activity; if none is found from the context, the method
                    // returns without showing a dialog.
                    Activity activity = ActivityUtils.findActivity(getContext());
                    if (activity == null) {
                        return;
                    }
                    DateFilterDialog dialog = new DateFilterDialog(activity);
                    dialog.setCurrentItem(currentItem);
                    dialog.setOnFilterListener(this);
                    dialog.showAsDropDown(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFilter(FilterPopupDialog filterDialog, JSONObject item) {
            try {
                if (filterDialog != null) {
                    // Dismissal is posted on this view with a 300 ms delay, while the selection
                    // below is applied at once.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            filterDialog.dismiss();
                        }
                    }, 300);
                }
                currentItem = item;
                textView.setText(this.currentItem.getString("name"));
                mFilterObject.put(jsonObject.getString("value"), item.getString("value"));
                // A range item carries startTime and endTime as longs, and getLongValue yields 0
                // for a missing endTime. Both values are copied into the shared object and any
                // "time" key is removed. Items without startTime clear both range keys, so an
                // earlier range is not sent with them.
                if (item.containsKey("startTime")) {   //包含开始时间和结束时间
                    long startTime = currentItem.getLongValue("startTime");
                    long endTime = currentItem.getLongValue("endTime");
                    mFilterObject.put("startTime", startTime);
                    mFilterObject.put("endTime", endTime);
                    mFilterObject.remove("time");
                } else {
                    mFilterObject.remove("startTime");
                    mFilterObject.remove("endTime");
                }
                if (mFilterListener != null) {
                    mFilterListener.onFilter(mFilterObject);
                }
                // Records the choice as a click event whose label is a fixed prefix plus the item
                // name.
                PNViewEventRecorder.onClick("日历-" + currentItem.getString("name"), CategoryHomeFragment.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFilterCancel(FilterPopupDialog filterDialog) {
            view.setSelected(false);
        }
    }

    /**
     * Checkbox filter with its icon hidden and no dialog: each click toggles its key between true
     * and absent in mFilterObject.
     */
    private class CheckBoxFilterBean extends FilterBean implements View.OnClickListener {

        public CheckBoxFilterBean(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_filter_bar, ShowFilterBarView.this, false);
            textView = (TextView) view.findViewById(R.id.tv_title);
            view.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            init();
        }

        @Override
        protected void init() {
            textView.setText(jsonObject.getString("name"));
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                if (view.isSelected()) {
                    view.setSelected(false);
                    // The key is removed rather than set to false, so unchecked filters do not
                    // appear in the object at all.
                    mFilterObject.remove(jsonObject.getString("value"));
                } else {
                    view.setSelected(true);
                    mFilterObject.put(jsonObject.getString("value"), true);
                }
                if (mFilterListener != null) {
                    mFilterListener.onFilter(mFilterObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Single-choice filter backed by the entry's "options" array, picked from a ListFilterDialog.
     */
    private class RadioFilterBean extends FilterBean implements View.OnClickListener, FilterPopupDialog.OnFilterListener<JSONObject> {

        private JSONObject currentItem;

        public RadioFilterBean(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_filter_bar, ShowFilterBarView.this, false);
            textView = (TextView) view.findViewById(R.id.tv_title);
            init();
        }

        @Override
        protected void init() {
            // The first option is the default and is written into mFilterObject during
            // construction, so every select filter has a value before any click. For the category
            // filter that value is "0". An empty or missing options array throws here, and
            // initView's catch then stops building further filters.
            currentItem = jsonObject.getJSONArray("options").getJSONObject(0);
            textView.setText(currentItem.getString("name"));
            mFilterObject.put(jsonObject.getString("value"), currentItem.getString("value"));
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (view.isSelected()) {
                view.setSelected(false);
            } else {
                view.setSelected(true);
                try {
                    Activity activity = ActivityUtils.findActivity(getContext());
                    if (activity == null) {
                        return;
                    }
                    ListFilterDialog dialog = new ListFilterDialog(activity);
                    // The dialog gets the options converted from the JSON array into a list,
                    // together with the current item.
                    dialog.setData(Utils.translateJSONArrayToList(jsonObject.getJSONArray("options")));
                    dialog.setCurrentItem(currentItem);
                    dialog.setOnFilterListener(this);
                    dialog.showAsDropDown(view);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFilter(FilterPopupDialog dialog, JSONObject item) {
            try {
                if (dialog != null) {
                    // Unlike the date filter, this dialog is dismissed immediately.
                    dialog.dismiss();
                }
                currentItem = item;
                textView.setText(this.currentItem.getString("name"));
                mFilterObject.put(jsonObject.getString("value"), item.getString("value"));
                if (mFilterListener != null) {
                    mFilterListener.onFilter(mFilterObject);
                }
                // The event label joins the filter's name and the chosen option's name with a
                // hyphen.
                PNViewEventRecorder.onClick(jsonObject.getString("name") + "-" + currentItem.getString("name"), CategoryHomeFragment.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFilterCancel(FilterPopupDialog filterDialog) {
            view.setSelected(false);
        }
    }

    public interface FilterListener {
        void onFilter(JSONObject jsonObject);
    }

    /**
     * Simulates a tap on the second filter, but only when exactly three filters were built;
     * otherwise it does nothing. With isSearchType the first filter is the category selector, so
     * index 1 is the first configured navigation entry.
     */
    public void openCalendarDialog() {
        try {
            if (mFilters.size() == 3) {
                mFilters.get(1).view.performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
