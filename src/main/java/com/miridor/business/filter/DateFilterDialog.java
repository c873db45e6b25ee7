/*
 * Popup filter for choosing a date range, either from four preset buttons (all, one week, this
 * weekend, one month) or by tapping a single day on a calendar limited to today through the same
 * day next year. Each choice goes to mListener.onFilter as JSON with a display "name" and a
 * "value" key; single days also carry "startTime" and "endTime" in milliseconds. setCurrentItem
 * reflects a chosen item back into the view by highlighting its button and multi-selecting its
 * days on the calendar. The constructor must look up views before wiring the calendar and
 * listeners.
 */
package com.miridor.business.filter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.miridor.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 时间筛选
 */

public class DateFilterDialog extends FilterPopupDialog<JSONObject> {

	private ImageView mBtnPreMonth;
	private ImageView mBtnNextMonth;

	private TextView mBtnAllDate;
	private TextView mBtnOneWeek;
	private TextView mBtnOneMonth;
	private TextView mBtnWeekend;

	private TextView mTvCurrentMonth;

	private View view;

	private CalendarView mCalendarView;

	/**
	 * Holds the last day list built for the calendar; each builder method replaces it with a new
	 * list.
	 */
	private ArrayList<Calendar> mSchemeDates;

	private String mName;
	private List<JSONObject> mDatas;
	private JSONObject mCurrentItem;

	public DateFilterDialog(Activity context) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		// The view is inflated against the popup's parent but not attached to it; it is handed to
		// setFilterView at the end of the constructor.
		view = inflater.inflate(R.layout.dialog_date_filter, getFilterViewParent(), false);

		// The order matters: initCalendarView and setListener use the views that findViews looks
		// up.
		findViews();
		initCalendarView();
		setListener();

		setFilterView(view);
	}

	private void findViews() {
		mBtnAllDate = view.findViewById(R.id.btn_all_date);
		mBtnOneWeek = view.findViewById(R.id.btn_one_week);
		mBtnOneMonth = view.findViewById(R.id.btn_one_month);
		mBtnWeekend = view.findViewById(R.id.btn_weekend);

		mTvCurrentMonth = view.findViewById(R.id.tv_month);
		mBtnPreMonth = view.findViewById(R.id.iv_pre_month);
		mBtnNextMonth = view.findViewById(R.id.iv_next_month);
	}

	private void initCalendarView() {
		// 初始化时间
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		// java.util.Calendar months are 0-based, so 1 is added, e.g. MONTH 0 is shown as 1月.
		mTvCurrentMonth.setText(calendar.get(java.util.Calendar.MONTH) + 1 + "月演出");

		mCalendarView = view.findViewById(R.id.calendarView);
		java.util.Calendar mindate = java.util.Calendar.getInstance();
		// The range runs from today to the same day one year later, given with 1-based months.
		mCalendarView.setRange(mindate.get(java.util.Calendar.YEAR),
				mindate.get(java.util.Calendar.MONTH)+1,
				mindate.get(java.util.Calendar.DAY_OF_MONTH),
				mindate.get(java.util.Calendar.YEAR) + 1,
				mindate.get(java.util.Calendar.MONTH)+1,
				mindate.get(java.util.Calendar.DAY_OF_MONTH));

		mCalendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
			@Override
			public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

			}

			@Override
			public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {

			}

			@Override
			public void onCalendarMultiSelect(Calendar calendar, int curMultiSelectSize, int preMultiSelectSize) {

				// A tapped day is reported only when a listener is set; nothing is stored here.
				if (mListener != null) {
					try {
						java.util.Calendar calendar1 = java.util.Calendar.getInstance();
						// clear() zeroes the time of day, so the start is midnight. The library
						// month is 1-based, hence the minus 1.
						calendar1.clear();
						calendar1.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());

						JSONObject object = new JSONObject();
						object.put("name", calendar.getMonth() + "月" + calendar.getDay() + "日");
						object.put("value", "date");
						object.put("startTime", calendar1.getTimeInMillis());
						// endTime is the last millisecond of that day: start plus 86,400,000 minus
						// 1, e.g. a start of 0 gives an end of 86,399,999.
						object.put("endTime", calendar1.getTimeInMillis() + 24*60*60*1000 - 1);

						mListener.onFilter(DateFilterDialog.this, object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

		mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
			@Override
			public void onMonthChange(int year, int month) {
				mTvCurrentMonth.setText(month+"月演出");

				java.util.Calendar calendar = java.util.Calendar.getInstance();
				// The previous-month arrow is disabled at or before the current month, because the
				// range starts today. For example, if the current month is 5 of the current year,
				// showing month 5 disables it and showing month 6 enables it.
				if (year <= calendar.get(java.util.Calendar.YEAR) && month <= calendar.get(java.util.Calendar.MONTH) + 1) {
					mBtnPreMonth.setImageResource(R.drawable.vector_drawable_calendar_arrow_left_disable);
					mBtnPreMonth.setEnabled(false);
				} else {
					mBtnPreMonth.setImageResource(R.drawable.vector_drawable_calendar_arrow_left);
					mBtnPreMonth.setEnabled(true);
				}
			}
		});

		mBtnPreMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCalendarView.scrollToPre(true);
			}
		});

		mBtnNextMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCalendarView.scrollToNext(true);
			}
		});
	}

	public void setName(String name) {
		mName = name;
	}

	public void setData(List<JSONObject> data) {
		mDatas = data;
	}

	/**
	 * Stores the given item and redraws the button and calendar selection from it.
	 */
	public void setCurrentItem(JSONObject currentItem) {
		mCurrentItem = currentItem;

		updateView();
	}


	private void updateView() {
		String value = mCurrentItem.getString("value");
		// An item without "value" leaves the view unchanged. Any other item clears the calendar
		// selection before its own days are applied.
		if (TextUtils.isEmpty(value)){
			return;
		}

		mCalendarView.clearMultiSelect();
		switch (value) {
			case "weekly": // 1周内
				mBtnAllDate.setSelected(false);
				mBtnOneWeek.setSelected(true);
				mBtnWeekend.setSelected(false);
				mBtnOneMonth.setSelected(false);

				mCalendarView.putMultiSelect(getOneWeekSchemeDate());
				break;
			case "thisWeekend": // 本周末
				mBtnAllDate.setSelected(false);
				mBtnOneWeek.setSelected(false);
				mBtnWeekend.setSelected(true);
				mBtnOneMonth.setSelected(false);

				mCalendarView.putMultiSelect(getWeekendSchemeDate());
				break;
			case "monthly": // 一个月
				mBtnAllDate.setSelected(false);
				mBtnOneWeek.setSelected(false);
				mBtnWeekend.setSelected(false);
				mBtnOneMonth.setSelected(true);

				mCalendarView.putMultiSelect((getOneMonthSchemeDate()));
				break;
			case "date":
				mBtnAllDate.setSelected(false);
				mBtnOneWeek.setSelected(false);
				mBtnWeekend.setSelected(false);
				mBtnOneMonth.setSelected(false);

				// A missing or non-positive startTime returns after the buttons and the calendar
				// selection have been cleared, so nothing is highlighted.
				long dateValue = mCurrentItem.getLongValue("startTime");
				if (dateValue <= 0) {
					return;
				}
				// Turns the start time back into a day with a 1-based month, selects that day and
				// scrolls the calendar to it.
				java.util.Calendar calendars = java.util.Calendar.getInstance();
				calendars.setTimeInMillis(dateValue);
				Calendar c = new Calendar();
				c.setYear(calendars.get(java.util.Calendar.YEAR));
				c.setMonth(calendars.get(java.util.Calendar.MONTH) + 1);
				c.setDay(calendars.get(java.util.Calendar.DAY_OF_MONTH));
				mSchemeDates = new ArrayList<Calendar>();
				mSchemeDates.add(c);
				mCalendarView.putMultiSelect(mSchemeDates.toArray(new Calendar[0]));
				mCalendarView.scrollToCalendar(c.getYear(),c.getMonth(),c.getDay());
				break;
			// "all" selects no days and highlights only its button.
			case "all":// 全部时间
				mBtnAllDate.setSelected(true);
				mBtnOneWeek.setSelected(false);
				mBtnWeekend.setSelected(false);
				mBtnOneMonth.setSelected(false);

				break;
			default:
				break;
		}
	}

	private void setListener() {
		mBtnAllDate.setOnClickListener(this);
		mBtnOneWeek.setOnClickListener(this);
		mBtnOneMonth.setOnClickListener(this);
		mBtnWeekend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Each preset button only reports its choice; highlighting is done by updateView, not
		// here.
		switch (v.getId()) {
			case R.id.btn_all_date:
				if (mListener != null) {
					try {
						JSONObject object = new JSONObject();
						object.put("name", "全部时间");
						object.put("value", "all");
						mListener.onFilter(this, object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case R.id.btn_one_week:
				if (mListener != null) {
					try {
						JSONObject object = new JSONObject();
						object.put("name", "一周内");
						object.put("value", "weekly");
						mListener.onFilter(this, object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case R.id.btn_weekend:
				if (mListener != null) {
					try {
						JSONObject object = new JSONObject();
						object.put("name", "本周末");
						object.put("value", "thisWeekend");
						mListener.onFilter(this, object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case R.id.btn_one_month:
				if (mListener != null) {
					try {
						JSONObject object = new JSONObject();
						object.put("name", "一月内");
						object.put("value", "monthly");
						mListener.onFilter(this, object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 一周内日期
	 */
	private com.haibin.calendarview.Calendar[] getOneWeekSchemeDate() {
		com.haibin.calendarview.Calendar calendar;
		mSchemeDates = new ArrayList<Calendar>();

		java.util.Calendar cal = java.util.Calendar.getInstance();
		// Seven consecutive days starting with today, today included.
		for (int i=0; i<7; i++) {
			calendar = getPNCalendar(cal);
			mSchemeDates.add(calendar);
			cal.add(java.util.Calendar.DAY_OF_MONTH, +1);
		}

		return mSchemeDates.toArray(new com.haibin.calendarview.Calendar[0]);
	}

	/**
	 * 本周末日期
	 */
	private com.haibin.calendarview.Calendar[] getWeekendSchemeDate() {
		mSchemeDates = new ArrayList<Calendar>();
		java.util.Calendar cal = java.util.Calendar.getInstance();
		// With Monday as the first day of the week, setting SATURDAY and then SUNDAY lands on the
		// Saturday and Sunday of the current Monday-based week, so Sunday is the day after
		// Saturday.
		cal.setFirstDayOfWeek(java.util.Calendar.MONDAY);
		cal.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.SATURDAY);

		// 周六
		Calendar calendar = getPNCalendar(cal);
		mSchemeDates.add(calendar);

		// 周日
		cal.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.SUNDAY);
		calendar = getPNCalendar(cal);
		mSchemeDates.add(calendar);

		return mSchemeDates.toArray(new com.haibin.calendarview.Calendar[0]);
	}

	/**
	 * 一月内日期
	 */
	private Calendar[] getOneMonthSchemeDate() {
		com.haibin.calendarview.Calendar calendar;
		mSchemeDates = new ArrayList<Calendar>();

		java.util.Calendar cal = java.util.Calendar.getInstance();
		// Thirty consecutive days from today, not a calendar month.
		for (int i=0; i<30; i++) {
			calendar = getPNCalendar(cal);
			mSchemeDates.add(calendar);
			cal.add(java.util.Calendar.DAY_OF_MONTH, +1);
		}

		return mSchemeDates.toArray(new com.haibin.calendarview.Calendar[0]);
	}

	/**
	 * Converts a java.util.Calendar to the calendar view's day type and adds 1 to the 0-based
	 * month, e.g. MONTH 11 becomes 12.
	 */
	private Calendar getPNCalendar(java.util.Calendar cal) {
		Calendar calendar = new Calendar();
		calendar.setYear(cal.get(java.util.Calendar.YEAR));
		calendar.setMonth(cal.get(java.util.Calendar.MONTH) + 1);
		calendar.setDay(cal.get(java.util.Calendar.DAY_OF_MONTH));
		return calendar;
	}
}
