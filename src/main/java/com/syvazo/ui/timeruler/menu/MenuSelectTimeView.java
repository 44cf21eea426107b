/*
 * Three wheel pickers for hour, minute and second. At construction they are filled with the
 * strings 0 to 23 and 0 to 59, so a wheel's position equals its value. setup selects positions and
 * resets any index outside a wheel's list to 0. The getters read each wheel's current position.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.ViewMenuRecordSelectTimeBinding;
import com.iget.m5.R;

import java.util.ArrayList;

/**
 * 选择时间菜单
 */
public class MenuSelectTimeView extends FrameLayout {
    private ViewMenuRecordSelectTimeBinding mBinding;

    public MenuSelectTimeView(@NonNull Context context) {
        this(context, null);
    }

    public MenuSelectTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuSelectTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before initWheelData, because the wheels live in the binding it creates.
        init(context);
        initWheelData();
    }

    private final ArrayList<String> hourList = new ArrayList<>();
    private final ArrayList<String> minuteList = new ArrayList<>();
    private final ArrayList<String> secondList = new ArrayList<>();

    protected void init(@NonNull Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_menu_record_select_time, this, true);
    }

    public static final int HOUR_INDEX_DEFAULT = 0;
    public static final int MIN_INDEX_DEFAULT = 0;
    public static final int SECOND_INDEX_DEFAULT = 0;

    public void setup(int hourIndex, int minIndex, int secondIndex) {
        // Each index is checked against its own list size, e.g. setup(25, 30, -1) selects hour 0,
        // minute 30, second 0.
        hourIndex = hourIndex < 0 || hourIndex >= hourList.size() ? HOUR_INDEX_DEFAULT : hourIndex;
        minIndex = minIndex < 0 || minIndex >= minuteList.size() ? MIN_INDEX_DEFAULT : minIndex;
        secondIndex = secondIndex < 0 || secondIndex >= secondList.size() ? SECOND_INDEX_DEFAULT : secondIndex;
        mBinding.wpHour.setSelectedItemPosition(hourIndex);
        mBinding.wpMin.setSelectedItemPosition(minIndex);
        mBinding.wpSecond.setSelectedItemPosition(secondIndex);
    }

    public int getHourPosition() {
        // The position is also the hour value, because hourList holds 0 to 23 in order.
        return mBinding.wpHour.getCurrentItemPosition();
    }

    public int getMinPosition() {
        return mBinding.wpMin.getCurrentItemPosition();
    }

    public int getSecondPosition() {
        return mBinding.wpSecond.getCurrentItemPosition();
    }

    private void initWheelData() {
        // Minutes and seconds share one loop, since both hold 0 to 59.
        for (int i = 0; i < 60; i++) {
            minuteList.add(String.valueOf(i));
            secondList.add(String.valueOf(i));
        }
        for (int i = 0; i < 24; i++) {
            hourList.add(String.valueOf(i));
        }
        mBinding.wpHour.setData(hourList);
        mBinding.wpMin.setData(minuteList);
        mBinding.wpSecond.setData(secondList);
    }

    public interface OnTimePickListener {
        void onTimePick(final int hour, final int minute, final int second);
    }
}
