// Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarView), which is not served: a week-day bar
// over a pager of month grids within a date range, with single or multi selection, marked days (schemes),
// a hook that can block days, and month-change reports. The month grid is the class named by the layout
// attribute month_view (a MonthView or MultiMonthView with a (Context) constructor), else a plain one.
// Layout attributes are read by name where the app declares them: month_view, select_mode (multi_mode = 3),
// max_multi_select_size, calendar_height, day_text_size, lunar_text_size, selected_theme_color,
// selected_text_color, current_day_text_color, current_month_text_color, other_month_text_color,
// scheme_text_color, scheme_theme_color, lunar_text_color.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnCalendarInterceptListener {
        /** true blocks the day. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int MULTI_MODE = 3;

    int itemHeight;
    float dayTextSize;
    float lunarTextSize;
    int selectedThemeColor = 0xFFFF2661;
    int selectedTextColor = 0xFFFFFFFF;
    int currentDayTextColor = 0xFFFF2661;
    int currentMonthTextColor = 0xFF333333;
    int otherMonthTextColor = 0xFFCCCCCC;
    int schemeTextColor = 0xFF333333;
    int schemeThemeColor = 0xFFFF2661;
    int lunarTextColor = 0xFF999999;

    private String monthViewClass;
    private boolean multiMode;
    private int maxMultiSelectSize = -1;

    private int minKey;
    private int maxKey;
    private final List<int[]> months = new ArrayList<>();
    Map<String, Calendar> schemeMap;
    private Calendar selected;
    private final Set<Calendar> multiSelected = new LinkedHashSet<>();

    private OnCalendarSelectListener selectListener;
    private OnCalendarMultiSelectListener multiSelectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;

    private final ViewPager monthPager;
    private final MonthAdapter adapter = new MonthAdapter();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (56 * density);
        dayTextSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        lunarTextSize = 10 * getResources().getDisplayMetrics().scaledDensity;
        if (attrs != null) {
            readAttributes(attrs);
        }

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(currentMonthTextColor);
            weekBar.addView(label, new LayoutParams(0, (int) (40 * density), 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthPager = new ViewPager(context);
        monthPager.setId(View.generateViewId());
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, 6 * itemHeight));
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Paging only reports the month here. In the library's default select mode, paging
                // also selects a day of the new month and reports it through onCalendarSelect with
                // isClick false.
                if (monthChangeListener != null && position < months.size()) {
                    monthChangeListener.onMonthChange(months.get(position)[0], months.get(position)[1]);
                }
            }
        });

        java.util.Calendar today = java.util.Calendar.getInstance();
        setRange(1971, 1, 1, 2055, 12, 31);
        monthPager.setAdapter(adapter);
        scrollToMonth(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, false);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = attr(attrs, "month_view");
        if (a != null) {
            monthViewClass = a.getString(0);
            a.recycle();
        }
        a = attr(attrs, "select_mode");
        if (a != null) {
            // Every value other than 3 behaves here as single selection. This includes 0 (the
            // default mode) and range_mode. In the library, range mode picks a start and an end
            // day, and default mode also selects a day when paging.
            multiMode = a.getInt(0, 0) == MULTI_MODE;
            a.recycle();
        }
        a = attr(attrs, "max_multi_select_size");
        if (a != null) {
            maxMultiSelectSize = a.getInt(0, -1);
            a.recycle();
        }
        itemHeight = (int) dimension(attrs, "calendar_height", itemHeight);
        dayTextSize = dimension(attrs, "day_text_size", dayTextSize);
        lunarTextSize = dimension(attrs, "lunar_text_size", lunarTextSize);
        selectedThemeColor = color(attrs, "selected_theme_color", selectedThemeColor);
        selectedTextColor = color(attrs, "selected_text_color", selectedTextColor);
        currentDayTextColor = color(attrs, "current_day_text_color", currentDayTextColor);
        currentMonthTextColor = color(attrs, "current_month_text_color", currentMonthTextColor);
        otherMonthTextColor = color(attrs, "other_month_text_color", otherMonthTextColor);
        schemeTextColor = color(attrs, "scheme_text_color", schemeTextColor);
        schemeThemeColor = color(attrs, "scheme_theme_color", schemeThemeColor);
        lunarTextColor = color(attrs, "lunar_text_color", lunarTextColor);
    }

    private TypedArray attr(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    private float dimension(AttributeSet attrs, String name, float def) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return def;
        }
        float value = a.getDimension(0, def);
        a.recycle();
        return value;
    }

    private int color(AttributeSet attrs, String name, int def) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return def;
        }
        int value = a.getColor(0, def);
        a.recycle();
        return value;
    }

    // ---- range and months ----

    /** Days from min to max (months 1-based) can be picked; the pager shows their months. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        maxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        months.clear();
        for (int y = minYear, m = minYearMonth; y < maxYear || (y == maxYear && m <= maxYearMonth); ) {
            months.add(new int[]{y, m});
            if (++m > 12) {
                m = 1;
                y++;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Only the given months (year and 1-based month of each) are shown; any day in them can be picked. */
    public void setRange(List<Calendar> monthList) {
        months.clear();
        minKey = Integer.MAX_VALUE;
        maxKey = Integer.MIN_VALUE;
        for (Calendar month : monthList) {
            months.add(new int[]{month.getYear(), month.getMonth()});
            minKey = Math.min(minKey, month.getYear() * 10000 + month.getMonth() * 100 + 1);
            maxKey = Math.max(maxKey, month.getYear() * 10000 + month.getMonth() * 100 + 31);
        }
        adapter.notifyDataSetChanged();
    }

    boolean isInRange(Calendar calendar) {
        int key = calendar.getYear() * 10000 + calendar.getMonth() * 100 + calendar.getDay();
        if (key < minKey || key > maxKey) {
            return false;
        }
        for (int[] month : months) {
            if (month[0] == calendar.getYear() && month[1] == calendar.getMonth()) {
                return true;
            }
        }
        return false;
    }

    public ViewPager getMonthViewPager() {
        return monthPager;
    }

    // ---- marks and selection ----

    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemeMap = schemes;
        refresh();
    }

    boolean isSelected(Calendar calendar) {
        return multiMode ? multiSelected.contains(calendar) : calendar.equals(selected);
    }

    /** Adds the days to the multi-selection. */
    public void putMultiSelect(Calendar... calendars) {
        for (Calendar calendar : calendars) {
            if (calendar != null) {
                multiSelected.add(calendar);
            }
        }
        refresh();
    }

    public void clearMultiSelect() {
        multiSelected.clear();
        refresh();
    }

    public void clearSingleSelect() {
        selected = null;
        refresh();
    }

    void onDayClick(Calendar calendar) {
        // In this stub, a tap on a neighbouring month's day in the first or last row is ignored.
        // The library, in its default month mode, pages to that month and handles the tap there.
        if (!calendar.isCurrentMonth()) {
            return;
        }
        if (!isInRange(calendar)) {
            if (multiMode) {
                if (multiSelectListener != null) {
                    multiSelectListener.onCalendarMultiSelectOutOfRange(calendar);
                }
            } else if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (multiMode) {
            if (!multiSelected.remove(calendar)) {
                if (maxMultiSelectSize > 0 && multiSelected.size() >= maxMultiSelectSize) {
                    if (multiSelectListener != null) {
                        multiSelectListener.onMultiSelectOutOfSize(calendar, maxMultiSelectSize);
                    }
                    return;
                }
                multiSelected.add(calendar);
            }
            refresh();
            if (multiSelectListener != null) {
                multiSelectListener.onCalendarMultiSelect(calendar, multiSelected.size(), maxMultiSelectSize);
            }
        } else {
            selected = calendar;
            refresh();
            if (selectListener != null) {
                selectListener.onCalendarSelect(calendar, true);
            }
        }
    }

    private void refresh() {
        for (int i = 0; i < monthPager.getChildCount(); i++) {
            View child = monthPager.getChildAt(i);
            if (child instanceof BaseView) {
                ((BaseView) child).refreshSchemes();
            }
        }
    }

    // ---- scrolling ----

    /** Shows the day's month and selects the day (single mode), reporting it as not clicked. */
    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        scrollToMonth(year, month, smoothScroll);
        Calendar calendar = BaseView.day(date(year, month, day), month);
        if (multiMode || !isInRange(calendar)) {
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, false);
            return;
        }
        selected = calendar;
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, false);
        }
    }

    public void scrollToCurrent(boolean smoothScroll) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        scrollToCalendar(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH), smoothScroll);
    }

    public void scrollToPre(boolean smoothScroll) {
        if (monthPager.getCurrentItem() > 0) {
            monthPager.setCurrentItem(monthPager.getCurrentItem() - 1, smoothScroll);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        if (monthPager.getCurrentItem() < months.size() - 1) {
            monthPager.setCurrentItem(monthPager.getCurrentItem() + 1, smoothScroll);
        }
    }

    private void scrollToMonth(int year, int month, boolean smoothScroll) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i)[0] == year && months.get(i)[1] == month) {
                monthPager.setCurrentItem(i, smoothScroll);
                return;
            }
        }
    }

    private static java.util.Calendar date(int year, int month, int day) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        return date;
    }

    // ---- listeners ----

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    /** Also turns on multi-select, as only a multi-select calendar reports to it. */
    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        // In the library, this setter only stores the listener. Multi mode comes from select_mode
        // or setSelectMultiMode(), so setting a listener here switches a single-select calendar to
        // multi-select, unlike the library.
        this.multiSelectListener = listener;
        if (listener != null) {
            multiMode = true;
            refresh();
        }
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    // ---- pages ----

    private BaseMonthView newMonthView() {
        if (monthViewClass != null) {
            try {
                Constructor<?> constructor = Class.forName(monthViewClass).getConstructor(Context.class);
                return (BaseMonthView) constructor.newInstance(getContext());
            } catch (ReflectiveOperationException | ClassCastException e) {
                // fall back to the plain grid below
            }
        }
        return new DefaultMonthView(getContext());
    }

    private final class MonthAdapter extends PagerAdapter {
        MonthAdapter() {
        }

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return months.get(position)[1] + "月";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseMonthView view = newMonthView();
            view.setup(CalendarView.this);
            view.setMonth(months.get(position)[0], months.get(position)[1]);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /** The plain grid: a filled circle for the selected day, a ring for marked days, the day number. */
    private static final class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2.5f,
                    mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            mSchemePaint.setStyle(android.graphics.Paint.Style.STROKE);
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2.5f,
                    mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() && isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
