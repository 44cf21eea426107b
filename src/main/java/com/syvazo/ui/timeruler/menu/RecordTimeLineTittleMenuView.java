/*
 * Top navigation bar for the time-line screen; its content comes from a data-binding layout
 * inflated directly into this FrameLayout. Click callbacks are declared in a nested listener
 * interface.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineTittleBinding;
import com.iget.m5.R;

/**
 * 时间线界面，顶部导航栏View
 */
public class RecordTimeLineTittleMenuView extends FrameLayout {
    private LayoutMenuRecordTimeLineTittleBinding mBinding;

    public RecordTimeLineTittleMenuView(Context context) {
        this(context, null);
    }

    public RecordTimeLineTittleMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTimeLineTittleMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this with attachToRoot true makes the inflated layout a child of this
        // FrameLayout rather than a detached view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_menu_record_time_line_tittle, this, true);
    }

    /**
     * Three of the five callbacks carry the date as separate year, month and day ints, and the
     * previous-date and next-date callbacks also return a boolean to the caller.
     */
    public interface OnTittleActionClickListener {
        // 返回按钮被点击
        void onBackClick();

        // 前一天被点击
        boolean onPreviousDateClick(final int year, final int month, final int day);

        // 后一天被点击
        boolean onNextDateClick(final int year, final int month, final int day);

        // 筛选按钮被点击
        void onFilterClick();

        // 选择日期被点击
        void onDateClick(final int year, final int month, final int day);
    }
}
