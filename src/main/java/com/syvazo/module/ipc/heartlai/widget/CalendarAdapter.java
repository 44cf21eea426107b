/*
 * Feeds a GridView from the DateVo list that DialogForCalendar owns and rebuilds. The dialog sets
 * the shown month so that cells of neighbouring months can be greyed. Each cell's text, colour,
 * background and click handler are set afresh in every getView call, so recycled cells carry
 * nothing over.
 */
package com.syvazo.module.ipc.heartlai.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.iget.m5.R;
import com.syvazo.module.ipc.heartlai.setting.DateVo;

import java.util.List;

/**
 * The day cells of the record calendar's month grid. Days with records are clickable and coloured;
 * the selected day is highlighted.
 */
public class CalendarAdapter extends BaseAdapter {

    public interface OnItemClickListenr {
        void onItemClick(DateVo date);
    }

    private final Context context;
    /**
     * The list is shared with the caller, not copied. Its changes show after notifyDataSetChanged.
     */
    private final List<DateVo> dates;
    /**
     * The shown month, 1 to 12, is compared with each DateVo's month. It stays 0 until setMonth is
     * called, which makes every cell look like another month.
     */
    private int month;
    private OnItemClickListenr listener;

    public CalendarAdapter(Context context, List<DateVo> dates) {
        this.context = context;
        this.dates = dates;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setOnItemClickListener(OnItemClickListenr listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public DateVo getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout's root must be a TextView, since both the recycled and the inflated view
        // are cast to one directly.
        TextView day = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_heart_lai_calendar_day, parent, false));
        DateVo date = dates.get(position);
        day.setText(String.valueOf(date.getDay()));
        // A day of another month is greyed whatever its records. Inside the month, days with
        // records and days without take different colours. For example, with month 3, a cell for
        // February 28 takes the other-month colour even if it has records.
        int colour = date.getMonth() != month ? R.color.heartlai_calendar_other_month
                : date.isHasVedio() ? R.color.heartlai_calendar_has_record : R.color.heartlai_calendar_no_record;
        day.setTextColor(ContextCompat.getColor(context, colour));
        // Resource 0 clears the background, so a recycled cell that was selected loses its
        // highlight.
        day.setBackgroundResource(date.isSelect() ? R.drawable.heartlai_calendar_selected : 0);
        // The listener is replaced on every bind and captures this position's DateVo, so the
        // caller receives the whole date rather than an index.
        day.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(date);
        });
        return day;
    }
}
