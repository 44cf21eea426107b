/*
 * Owns a dialog with a month grid and keeps two dates: the shown month and the selected day.
 * setDate with arguments moves both. setDate without arguments rebuilds the 42 cells for the shown
 * month. The arrows step only the shown month, so the selection is marked again when its month
 * returns. Records are looked up in VideoVo.keys at rebuild time, so after keys change the caller
 * must call setDate() again to refresh the marks.
 */
package com.syvazo.module.ipc.heartlai.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.iget.m5.R;
import com.syvazo.module.ipc.heartlai.setting.DateVo;
import com.syvazo.module.ipc.heartlai.setting.VideoVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The record calendar: a month of days (six weeks from the Sunday on or before the 1st) marking
 * those the camera holds records of (VideoVo.keys) and the selected day; the arrows change month.
 */
public class DialogForCalendar {

    private final Dialog dialog;
    private final TextView title;
    private final List<DateVo> dates = new ArrayList<>();
    private final CalendarAdapter adapter;
    private int year;
    private int month;
    private int selectYear;
    private int selectMonth;
    private int selectDay;

    /**
     * The constructor is private, and getInstance builds a new dialog on every call. The dialog
     * opens on today's date.
     */
    private DialogForCalendar(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_heart_lai_calendar);
        title = dialog.findViewById(R.id.tv_calendar_title);
        adapter = new CalendarAdapter(activity, dates);
        ((GridView) dialog.findViewById(R.id.gv_calendar)).setAdapter(adapter);
        dialog.findViewById(R.id.lin_previous_day).setOnClickListener(v -> showMonth(-1));
        dialog.findViewById(R.id.lin_next_day).setOnClickListener(v -> showMonth(1));
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to keep this class's months in the range 1
        // to 12.
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public static DialogForCalendar getInstance(Activity activity) {
        return new DialogForCalendar(activity);
    }

    public void addOnItemClickListener(CalendarAdapter.OnItemClickListenr listener) {
        adapter.setOnItemClickListener(listener);
    }

    /** Selects a day and shows its month. */
    public void setDate(int year, int month, int day) {
        // Only this call moves the selection. Changing the shown month with the arrows leaves it
        // where it is.
        selectYear = year;
        selectMonth = month;
        selectDay = day;
        this.year = year;
        this.month = month;
        setDate();
    }

    /** Rebuilds the shown month, with the days that have records as they are now. */
    public void setDate() {
        // clear drops the time of day and other fields before set, so the 1st of the month comes
        // from the year and month alone.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a 1st that falls on a Wednesday (4) moves back 3 days.
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - 1));
        dates.clear();
        // Six full weeks always fill the grid, so even a month starting late in the week fits. The
        // spare cells are days of the neighbouring months.
        while (dates.size() < 42) {
            DateVo date = new DateVo();
            date.setYear(calendar.get(Calendar.YEAR));
            date.setMonth(calendar.get(Calendar.MONTH) + 1);
            date.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            date.setSelect(date.getYear() == selectYear && date.getMonth() == selectMonth && date.getDay() == selectDay);
            // The key is zero-padded, so month 3 day 5 ends in "-03-05". It must match the entries
            // in VideoVo.keys exactly, padding included.
            date.setHasVedio(VideoVo.keys.contains(String.format(Locale.US, "%04d-%02d-%02d",
                    date.getYear(), date.getMonth(), date.getDay())));
            dates.add(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The title and the adapter follow the shown month, not the selection.
        title.setText(String.format(Locale.US, "%04d-%02d", year, month));
        adapter.setMonth(month);
        adapter.notifyDataSetChanged();
    }

    private void showMonth(int step) {
        // The month wraps across years: back from month 1 gives month 12 of the year before, and
        // forward from 12 gives month 1 of the next. Steps are only ±1, so one wrap is enough.
        month += step;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        setDate();
    }

    public void showCalender() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
