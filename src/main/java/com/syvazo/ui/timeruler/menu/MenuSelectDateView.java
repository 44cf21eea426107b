/*
 * A month calendar for picking a date between the calendar floor (calMin fields) and today, with
 * days before a configurable minimum intercepted and event days marked. setConfig applies a
 * DateConfig: initParams clamps the default and minimum dates against today, then initCalendar
 * sets the title, arrow states, range, intercept rule and listeners, scrolls to the default date
 * and marks events. The previous and next arrows scroll by a month and are enabled or dimmed by
 * comparing the shown month with today and the floor. Only clicked selections reach
 * OnDateSelectedListener.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.ViewMenuRecordSelectDateBinding;
import com.syvazo.util.CalendarUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择日期菜单
 */
public class MenuSelectDateView extends FrameLayout {
    private ViewMenuRecordSelectDateBinding mBinding;

    public MenuSelectDateView(@NonNull Context context) {
        this(context, null);
    }

    public MenuSelectDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuSelectDateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        // The arrow listeners are set after init because mBinding is null until the layout is
        // inflated.
        mBinding.ivNextMonth.setOnClickListener((v) -> mBinding.calendarView.scrollToNext(true));
        mBinding.ivPreviousMonth.setOnClickListener((v) -> mBinding.calendarView.scrollToPre(true));
    }

    protected void init(@NonNull Context context) {
        // Inflates with attachToRoot true, so the layout becomes this FrameLayout's child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_menu_record_select_date, this, true);
    }


    /**
     * Date the calendar first scrolls to after initParams has clamped it to no later than today.
     */
    private int defaultYear;
    private int defaultMonth;
    private int defaultDay;
    /**
     * Minimum date; the intercept listener blocks every day before this year, month and day.
     */
    private int minYear;
    private int minMonth;
    private int minDay;
    /**
     * Today's date, read again from the calendar view on each initParams call.
     */
    private int nowYear;
    private int nowMonth;
    private int nowDay;
    /**
     * Lower bound passed to setRange; the previous-month arrow is also compared against it.
     */
    private int calMinYear = 1970;
    private int calMinMonth = 1;
    private int calMinDay = 1;

    /**
     * Event dates as year-month-day strings, turned into scheme marks by initSchemeDate.
     */
    private final ArrayList<String> events = new ArrayList<>();

    public static final String KEY_DEFAULT_YEAR = "default_year";
    public static final String KEY_DEFAULT_MONTH = "default_month";
    public static final String KEY_DEFAULT_DAY = "default_day";
    public static final String KEY_MIN_YEAR = "min_year";
    public static final String KEY_MIN_MONTH = "min_month";
    public static final String KEY_MIN_DAY = "min_day";
    public static final String KEY_EVENTS = "events";
    private static final int MIN_YEAR = 2022;
    /**
     * Marks an unset value; every DateConfig field starts at it, and initParams replaces a -1 year
     * with the current year.
     */
    public static final int DATE_ILLEGAL = -1;
    /**
     * Fallback day used when a default or minimum day is out of range.
     */
    private static final int DATE_DEFAULT = 1;

    /**
     * initParams must run first because initCalendar reads the clamped fields. With a null config
     * on the first call, every field is still 0. The default then becomes today, and the minimum
     * becomes day 1 of month 1 of the current year.
     */
    public void setConfig(@Nullable final DateConfig config) {
        initParams(config);
        initCalendar();
        requestLayout();
    }

    private void initParams(@Nullable final DateConfig config) {
        // Cleared even for a null config, so each call replaces the previous event marks.
        events.clear();
        if (config != null) {
            this.defaultYear = config.defaultYear;
            this.defaultMonth = config.defaultMonth;
            this.defaultDay = config.defaultDay;
            this.minYear = config.minYear;
            this.minMonth = config.minMonth;
            this.minDay = config.minDay;
            ArrayList<String> temp = config.events;
            if (temp != null) {
                events.addAll(temp);
            }
        }
        // Today is taken from the calendar view, so all clamps below compare against the view's
        // current date.
        this.nowYear = this.mBinding.calendarView.getCurYear();
        this.nowMonth = this.mBinding.calendarView.getCurMonth();
        this.nowDay = this.mBinding.calendarView.getCurDay();

        //1.set up calendar range of select year month day
        if (this.defaultYear > this.nowYear || DATE_ILLEGAL == this.defaultYear || this.defaultYear < this.calMinYear) {
            //select year is max if > now year or equals -1
            this.defaultYear = this.nowYear;
        }
//        minYear min值必须小于或者等于year
        if (this.minYear > this.nowYear || DATE_ILLEGAL == this.minYear || this.minYear < this.calMinYear) {
            //select year is max if > now year or equals -1
            this.minYear = this.nowYear;
        }

        // In the current year, a month after today's month or not positive becomes today's month.
        // In any other year, a month outside 1..12 becomes 1, e.g. 13 turns into 1.
        if (this.defaultYear == this.nowYear && (this.defaultMonth > this.nowMonth || this.defaultMonth <= 0)) {
            this.defaultMonth = this.nowMonth;
        } else if (this.defaultMonth <= 0 || this.defaultMonth > 12) {
            //reset select month if <=0 or >max month
            this.defaultMonth = 1;
        }


        // Unlike the default month, an out-of-range minimum month in the current year falls to 1,
        // not to today's month.
        if (this.minYear == this.nowYear && (this.minMonth > this.nowMonth || this.minMonth <= 0)) {
            this.minMonth = 1;
        } else if (this.minMonth <= 0 || this.minMonth > 12) {
            //reset select month if <=0 or >max month
            this.minMonth = 1;
        }

        //2.set up select day range
        //calculate max day
        final int maxDefaultDay = CalendarUtil.getMonthDaysCount(this.defaultYear, this.defaultMonth);
        // Month lengths are computed from the already clamped year and month, so the month steps
        // must run first; e.g. a default day of 31 in a 30-day month falls to 1.
        final int maxMinDay = CalendarUtil.getMonthDaysCount(this.minYear, this.minMonth);

        //select month is this month -> select day must <= now day,and default =1
        if (this.defaultYear == this.nowYear && this.defaultMonth == this.nowMonth && (this.defaultDay > this.nowDay || this.defaultDay <= 0)) {
            // In the current month a day past today or not positive becomes today, e.g. a default
            // day of 20 when today is the 15th becomes 15.
            this.defaultDay = this.nowDay;
        } else if (this.defaultDay <= 0 || this.defaultDay > maxDefaultDay) {
            //reset select day if <=0 or >max day
            this.defaultDay = DATE_DEFAULT;
        }
        if (this.minYear == this.nowYear && this.minMonth == this.nowMonth && (this.minDay > this.nowDay || this.minDay <= 0)) {
            // In the current month an invalid minimum day resets to 1, so minimum days from 1 up
            // to today are kept.
            this.minDay = DATE_DEFAULT;
        } else if (this.minDay <= 0 || this.minDay > maxMinDay) {
            //reset select day if <=0 or >max day
            this.minDay = DATE_DEFAULT;
        }
    }

    /**
     * Only year and month are set on the Calendar, and only those two are read by
     * updateNextPreEnable.
     */
    private void updateDateTittle(int year, int month) {
        final String dateStr = CalendarUtil.formatYYYYMM(year, month);
        mBinding.tvDate.setText(dateStr);
        Calendar currentMonth = new Calendar();
        currentMonth.setYear(year);
        currentMonth.setMonth(month);
        updateNextPreEnable(currentMonth);
    }

    /**
     * Next is enabled only when the shown month is before today's month. Previous is enabled only
     * when the shown month is after calMinYear/calMinMonth. So showing the current month disables
     * next, and one month earlier enables it.
     */
    private void updateNextPreEnable(Calendar selectCalendar) {
        final int selectYear = selectCalendar.getYear();
        final int selectMonth = selectCalendar.getMonth();
        boolean nextEnable;
        if (selectYear > this.nowYear) {
            nextEnable = false;
        } else if (selectYear < this.nowYear) {
            nextEnable = true;
        } else {
            if (selectMonth > this.nowMonth) {
                nextEnable = false;
            } else if (selectMonth < this.nowMonth) {
                nextEnable = true;
            } else {
                nextEnable = false;
            }
        }
        // A disabled arrow is also dimmed to 0.4 alpha, so its state is visible as well as
        // enforced.
        if (nextEnable) {
            mBinding.ivNextMonth.setEnabled(true);
            mBinding.ivNextMonth.setAlpha(1f);
        } else {
            mBinding.ivNextMonth.setEnabled(false);
            mBinding.ivNextMonth.setAlpha(0.4f);
        }
        boolean previousEnable;
        if (selectYear < this.calMinYear) {
            previousEnable = false;
        } else if (selectYear > this.calMinYear) {
            previousEnable = true;
        } else {
            if (selectMonth < this.calMinMonth) {
                previousEnable = false;
            } else if (selectMonth > this.calMinMonth) {
                previousEnable = true;
            } else {
                previousEnable = false;
            }
        }
        if (previousEnable) {
            mBinding.ivPreviousMonth.setEnabled(true);
            mBinding.ivPreviousMonth.setAlpha(1f);
        } else {
            mBinding.ivPreviousMonth.setEnabled(false);
            mBinding.ivPreviousMonth.setAlpha(0.4f);
        }
    }

    private void initCalendar() {
        // Both this call and the updateNextPreEnable below use the default year and month, so they
        // give the same arrow state.
        updateDateTittle(this.defaultYear, this.defaultMonth);
        Calendar defaultCalendar = new Calendar();
        defaultCalendar.setYear(this.defaultYear);
        defaultCalendar.setMonth(this.defaultMonth);
        defaultCalendar.setDay(this.defaultDay);
        updateNextPreEnable(defaultCalendar);
        //set up range -> calendar min -> now
        mBinding.calendarView.setRange(this.calMinYear, this.calMinMonth, this.calMinDay, this.nowYear, this.nowMonth, this.nowDay);
        // The test is lexicographic on year, then month, then day. With a minimum of month 3, day
        // 10, any day of month 2 and day 9 of month 3 in the minimum year are intercepted, while
        // day 10 is not.
        mBinding.calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                return calendar.getYear() < minYear
                        || (calendar.getYear() == minYear && calendar.getMonth() < minMonth)
                        || (calendar.getYear() == minYear && calendar.getMonth() == minMonth && calendar.getDay() < minDay);
            }

            // Clicks on intercepted days are ignored; nothing is reported for them.
            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });
        //set up default select
        mBinding.calendarView.scrollToCalendar(defaultYear, defaultMonth, defaultDay, false);

        // Scrolling to another month redraws the title and recomputes both arrows.
        mBinding.calendarView.setOnMonthChangeListener((year, month) -> {
            updateDateTittle(year, month);
        });

        mBinding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Arrows follow every selection, but non-click selections return before the
                // listener is told.
                updateNextPreEnable(calendar);
                if (!isClick) {
                    return;
                }
                if (mOnDateSelectedListener != null) {
                    mOnDateSelectedListener.onDateSelected(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                }
            }
        });
        // Event marks are applied last, after the range and listeners are set.
        initSchemeDate();
    }

    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * Old marks are cleared first. Each event string is split on '-' and its first three parts are
     * parsed; an entry with fewer parts or non-numeric parts throws and is skipped.
     */
    private void initSchemeDate() {
        mBinding.calendarView.clearSchemeDate();
        Map<String, Calendar> map = new HashMap<>();
        if (events.size() > 0) {
            for (String s : events) {
                try {
                    String[] date = s.split("-");
                    int year = Integer.parseInt(date[0]);
                    int month = Integer.parseInt(date[1]);
                    int day = Integer.parseInt(date[2]);
                    Calendar schemeCalendar = getSchemeCalendar(year, month, day);
                    // Keyed by the Calendar's toString, so repeated event dates collapse into one
                    // mark.
                    map.put(schemeCalendar.toString(), schemeCalendar);
                } catch (Exception ignored) {
                }
            }
        }
        // Called even with an empty map, which leaves the calendar with no marks.
        mBinding.calendarView.setSchemeDate(map);
    }

    /**
     * Null until set; notified only for clicked dates.
     */
    private OnDateSelectedListener mOnDateSelectedListener;


    public void setOnDateSelectedListener(OnDateSelectedListener mOnDateSelectedListener) {
        this.mOnDateSelectedListener = mOnDateSelectedListener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(final int year, final int month, final int day);
    }

    /**
     * Builder for setConfig. Every date field starts at DATE_ILLEGAL, so any value left unset is
     * replaced by initParams' clamping. Each setter returns this for chaining.
     */
    public static final class DateConfig {
        private int defaultYear = DATE_ILLEGAL;
        private int defaultMonth = DATE_ILLEGAL;
        private int defaultDay = DATE_ILLEGAL;
        private int minYear = DATE_ILLEGAL;
        private int minMonth = DATE_ILLEGAL;
        private int minDay = DATE_ILLEGAL;
        private ArrayList<String> events = new ArrayList<>();

        public DateConfig defaultYear(final int year) {
            this.defaultYear = year;
            return this;
        }

        public DateConfig defaultMonth(final int month) {
            this.defaultMonth = month;
            return this;
        }

        public DateConfig defaultDay(final int day) {
            this.defaultDay = day;
            return this;
        }

        public DateConfig minYear(final int minYear) {
            this.minYear = minYear;
            return this;
        }

        public DateConfig minMonth(final int minMonth) {
            this.minMonth = minMonth;
            return this;
        }

        public DateConfig minDay(final int minDay) {
            this.minDay = minDay;
            return this;
        }

        public DateConfig events(final List<String> events) {
            // Copies the given entries into the config's own list; a null argument leaves it
            // empty.
            this.events.clear();
            if (events != null) {
                this.events.addAll(events);
            }
            return this;
        }

        public int getDefaultYear() {
            return defaultYear;
        }

        public int getDefaultMonth() {
            return defaultMonth;
        }

        public int getDefaultDay() {
            return defaultDay;
        }

        public int getMinYear() {
            return minYear;
        }

        public int getMinMonth() {
            return minMonth;
        }

        public int getMinDay() {
            return minDay;
        }

        /**
         * Returns the internal list itself, so changes to it alter this config's events.
         */
        public ArrayList<String> getEvents() {
            return events;
        }
    }


}
