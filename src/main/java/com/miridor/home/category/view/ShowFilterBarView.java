/*
 * Builds a horizontal bar of filter buttons from JSON config and keeps the chosen values in one
 * shared JSONObject, mFilterObject, which is passed to a FilterListener after each change.
 * initView creates one FilterBean per config entry: a date-range button that opens
 * DateFilterDialog, a single-choice button that opens ListFilterDialog, or a toggle for checkbox
 * entries. Each entry's "value" field is the key its choice is stored under in mFilterObject.
 * initView must run before any buttons exist, and openCalendarDialog and getmFilterObject read the
 * state it builds. Choices are also recorded to analytics.
 */
package com.miridor.home.category.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import com.miridor.home.category.CategoryHomeFragment;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShowFilterBarView extends LinearLayout {
    /**
     * Holds the filters in the order their views were added, and openCalendarDialog picks a button
     * by its index in this list.
     */
    private List<FilterBean> mFilters = new ArrayList<>();
    private FilterListener mFilterListener;
    /**
     * Shared result map. Its keys are each entry's "value" field, plus startTime and endTime for
     * custom date ranges. getmFilterObject returns this same object, not a copy.
     */
    private JSONObject mFilterObject = new JSONObject();
    private boolean isInited;
    /**
     * Overwritten with the chosen option's name whenever any single-choice filter changes.
     */
    public String logSortMode = "默认排序";

    public ShowFilterBarView(Context context) {
        this(context, null);
    }

    public ShowFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void initView(boolean showCategory) {
        // Only the first call builds the bar. Later calls return at once, even with a different
        // showCategory.
        if (isInited) return;
        isInited = true;
        JSONArray jsonArray = new JSONArray();
        // Builds a category entry shaped like the config's select entries, so it goes through the
        // same RadioFilterBean path below.
        if (showCategory) {
            JSONObject object = new JSONObject();
            try {
                object.put("name", "类目");
                object.put("value", "categoryId");
                object.put("type", "select");
                JSONArray options = new JSONArray();
                JSONObject first = new JSONObject();
                // The first option becomes the default in RadioFilterBean.init, so the category
                // filter starts at value "0".
                first.put("name", "全部");
                first.put("value", "0");
                options.add(first);
                for (int j = 0; j < ConfigHelper.categories.size(); j++) {
                    JSONObject jsonObject = ConfigHelper.categories.getJSONObject(j);
                    JSONObject option = new JSONObject();
                    option.put("name", jsonObject.getString("name"));
                    option.put("value", jsonObject.getString("id"));
                    options.add(option);
                }
                object.put("options", options);
                jsonArray.add(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The category entry, if any, comes first, followed by the configured navigation entries
        // in their own order.
        jsonArray.addAll(ConfigHelper.searchNavigation);
        try {
            // The try surrounds the whole loop, so an exception on one entry skips every entry
            // after it, while buttons already added stay.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String type = jsonObject.getString("type");
                // Entries without a type, or with an unrecognised type, get no button.
                if (TextUtils.isEmpty(type)) continue;
                FilterBean filterBean;
                switch (type) {
                    case "daterangepicker":
                        filterBean = new DateFilterBean(jsonObject);
                        addView(filterBean.view);
                        mFilters.add(filterBean);
                        break;
                    case "select":
                        filterBean = new RadioFilterBean(jsonObject);
                        addView(filterBean.view);
                        mFilters.add(filterBean);
                        break;
                    case "checkbox":
                        filterBean = new CheckBoxFilterBean(jsonObject);
                        addView(filterBean.view);
                        mFilters.add(filterBean);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setmFilterListener(FilterListener filterListener) {
        mFilterListener = filterListener;
    }

    public JSONObject getmFilterObject() {
        return mFilterObject;
    }

    /**
     * One button per config entry: view is the inflated item, textView is its label, and
     * jsonObject is the config entry it came from.
     */
    private abstract class FilterBean {
        protected View view;
        protected TextView textView;
        protected JSONObject jsonObject;

        protected abstract void init();
    }

    private class DateFilterBean extends FilterBean implements OnClickListener, FilterPopupDialog.OnFilterListener<JSONObject> {
        private JSONObject currentItem;

        public DateFilterBean(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_filter_bar, ShowFilterBarView.this, false);
            textView = view.findViewById(com.miridor.lib.R.id.tv_title);
            init();
        }

        @Override
        protected void init() {
            textView.setText(jsonObject.getString("name"));
            view.setOnClickListener(this);
            // Default selection passed to the dialog before any choice is made. It holds only a
            // value of "all" and has no name.
            currentItem = new JSONObject();
            currentItem.put("value", "all");
        }

        @Override
        public void onClick(View view) {
            // Tapping a selected button only deselects it. The dialog opens only when the button
            // goes from unselected to selected.
            if (this.view.isSelected()) {
                this.view.setSelected(false);
            } else {
                this.view.setSelected(true);
                try {
                    Activity activity = ActivityUtils.findActivity(getContext());
                    // Without a host Activity, the button stays selected but no dialog opens.
                    if (activity == null) return;
                    DateFilterDialog dateFilterDialog = new DateFilterDialog(activity);
                    dateFilterDialog.setCurrentItem(currentItem);
                    dateFilterDialog.setOnFilterListener(this);
                    dateFilterDialog.showAsDropDown(this.view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFilter(final FilterPopupDialog dialog, JSONObject item) {
            try {
                if (dialog != null) {
                    // Dismissal is delayed by 300 ms on this view's handler, while the filter
                    // state below is updated at once.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 300);

                }
                this.currentItem = item;
                textView.setText(currentItem.getString("name"));
                // Stores the choice under this entry's key before the range check below.
                mFilterObject.put(jsonObject.getString("value"), item.getString("value"));
                // A custom range carries startTime and endTime, which are copied into the map
                // while the "time" key is dropped. A preset choice removes any earlier range
                // instead.
                if (item.containsKey("startTime")) {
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
                PNViewEventRecorder.onClick("日历-" + currentItem.getString("name"), CategoryHomeFragment.class);
                String cName = currentItem.getString("name");
                if (cName != null) {
                    // Names holding both month and day markers are split for the event. For
                    // "3月15日", month is "3" (the text before 月) and day is "15" (the text between
                    // 月 and 日). Any other name is sent whole as time_type.
                    if (cName.contains("日") && cName.contains("月")) {
                        String timeType1 = cName.substring(0, cName.indexOf("月"));
                        String timeType2 = cName.substring(cName.indexOf("月") + 1, cName.indexOf("日"));
                        PNSensorsDataAPI.Companion.track("FilterClick", new JsonGenerator().put("day", timeType2).put("month", timeType1).get());
                    } else {
                        PNSensorsDataAPI.Companion.track("FilterClick", "time_type", currentItem.getString("name"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFilterCancel(FilterPopupDialog dialog) {
            view.setSelected(false);
        }
    }

    private class RadioFilterBean extends FilterBean implements OnClickListener, FilterPopupDialog.OnFilterListener<JSONObject> {
        private JSONObject currentItem;
        public RadioFilterBean(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_filter_bar, ShowFilterBarView.this, false);
            textView = view.findViewById(com.miridor.lib.R.id.tv_title);
            init();
        }

        @Override
        protected void init() {
            JSONArray options = jsonObject.getJSONArray("options");
            // Requires a non-empty options array. The first option is both the initial label and
            // the initial value in mFilterObject, so the map holds this key before any click.
            currentItem = options.getJSONObject(0);
            textView.setText(currentItem.getString("name"));
            mFilterObject.put(jsonObject.getString("value"), currentItem.getString("value"));
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (this.view.isSelected()) {
                this.view.setSelected(false);
            } else {
                this.view.setSelected(true);
                try {
                    Activity activity = ActivityUtils.findActivity(getContext());
                    if (activity == null) return;
                    ListFilterDialog listFilterDialog = new ListFilterDialog(activity);
                    // Each time the dialog opens, it gets a list built from the options, with the
                    // last chosen item marked.
                    listFilterDialog.setData(Utils.translateJSONArrayToList(jsonObject.getJSONArray("options")));
                    listFilterDialog.setCurrentItem(currentItem);
                    listFilterDialog.setOnFilterListener(this);
                    listFilterDialog.showAsDropDown(this.view);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFilter(FilterPopupDialog dialog, JSONObject item) {
            try {
                if (dialog != null) {
                    // Dismissed at once here, unlike the delayed dismissal in the date filter.
                    dialog.dismiss();
                }
                this.currentItem = item;
                textView.setText(currentItem.getString("name"));
                mFilterObject.put(jsonObject.getString("value"), item.getString("value"));
                // Any single-choice filter, including the category one, overwrites logSortMode.
                logSortMode = currentItem.getString("name");
                if (mFilterListener != null) {
                    mFilterListener.onFilter(mFilterObject);
                }
                PNViewEventRecorder.onClick(jsonObject.getString("name") + "-" + currentItem.getString("name"), CategoryHomeFragment.class);
                PNSensorsDataAPI.Companion.track("RankClick", "rank_type", currentItem.getString("name"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFilterCancel(FilterPopupDialog dialog) {
            view.setSelected(false);
        }
    }

    private class CheckBoxFilterBean extends FilterBean implements OnClickListener {
        public CheckBoxFilterBean(JSONObject jsonObject) {
            this.jsonObject = jsonObject;
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_filter_bar, ShowFilterBarView.this, false);
            textView = view.findViewById(com.miridor.lib.R.id.tv_title);
            // Checkbox buttons hide the icon, since they toggle in place and open no dialog.
            view.findViewById(com.miridor.map.R.id.iv_icon).setVisibility(View.GONE);
            init();
        }

        @Override
        protected void init() {
            textView.setText(jsonObject.getString("name"));
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // Uses the clicked view, which is this bean's own view. Selected means the key
                // holds true; deselecting removes the key rather than storing false.
                if (view.isSelected()) {
                    view.setSelected(false);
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

    public void openCalendarDialog() {
        try {
            // Acts only when exactly three filters were built. It then clicks the second button as
            // a user tap would, which toggles its selection and, for date or select buttons, opens
            // their dialog when selecting.
            if (mFilters.size() == 3) {
                mFilters.get(1).view.performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the whole shared map after every change, not just the key that changed.
     */
    public interface FilterListener {
        void onFilter(JSONObject filterObject);
    }
}
