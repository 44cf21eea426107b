/*
 * Shows a horizontal row of numbered step labels with one of them highlighted. initIndicators
 * rebuilds the row: it inflates one TextView per step labelled 1 to total, styles the chosen one
 * as selected and the rest as unselected, and records them in mIndicatorViews. setSelect later
 * restyles those same views without inflating anything, so it only has an effect after
 * initIndicators has built the row. mTotal and mCurrentIndex hold the last values applied and are
 * read through the getters.
 */
package com.syvazo.module.add.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvazo.util.DensityUtils;
import com.iget.m5.R;

import java.util.ArrayList;

/**
 * 步骤指示器：按序号横向排列，高亮当前步骤
 */
public class BleStepIndicatorGroupView extends LinearLayout {
    /**
     * getTotal reports this default of 4 until initIndicators is called, even though no label
     * views exist yet.
     */
    private int mTotal = 4;
    private int mCurrentIndex;
    /**
     * Kept in the same order as the children added to the layout, so index i holds the label
     * showing i + 1.
     */
    private ArrayList<TextView> mIndicatorViews;
    private Context mContext;

    public BleStepIndicatorGroupView(Context context) {
        this(context, null);
    }

    public BleStepIndicatorGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BleStepIndicatorGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mIndicatorViews = new ArrayList<>();

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 设置总数和当前选中的下标
     * @param total 当前总数
     * @param currentIndex 当前选中的下标
     */
    public void initIndicators(int total, int currentIndex) {
        if (total <= 0) {
            throw new IllegalArgumentException("total must be larger than 0");
        }

        this.mTotal = total;
        // 下标越界时选中第一个
        if (currentIndex < 0 || currentIndex >= total) {
            this.mCurrentIndex = 0;
        } else {
            this.mCurrentIndex = currentIndex;
        }

        // Clearing both the list and the children makes a repeated call replace the row instead of
        // appending to it.
        mIndicatorViews.clear();
        removeAllViews();

        // Example: total 3 and currentIndex 5 resets the index to 0, giving labels "1", "2" and
        // "3" with "1" selected.
        for (int i = 0; i < total; i++) {
            TextView temp = (TextView) LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_ble_step_indicator_item, null, false);
            temp.setText(String.valueOf(i + 1));
            if (i == this.mCurrentIndex) {
                setSelected(temp);
            } else {
                setUnSelected(temp);
            }

            // Every label except the last gets a 4 dp right margin, so the gaps fall only between
            // labels and none trails the row.
            if (i == total - 1) {
                addView(temp);
            } else {
                LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DensityUtils.dp2px(mContext, 4.0f);
                addView(temp, layoutParams);
            }

            mIndicatorViews.add(temp);
        }
    }

    private void setSelected(TextView textView) {
        textView.setBackgroundResource(R.drawable.ap_step_select_rectangle);
        textView.setTextColor(getResources().getColor(R.color.colorAPStepSelect));
    }

    private void setUnSelected(TextView textView) {
        textView.setBackgroundResource(R.drawable.ap_step_notselect_rectangle);
        textView.setTextColor(getResources().getColor(R.color.colorAPStepNotSelect));
    }

    public void setSelect(int index) {
        int size = this.mIndicatorViews.size();
        // Out-of-range indexes are clamped: with 4 views, -2 selects the first label and 7 selects
        // the last.
        if (index < 0) {
            index = 0;
        }
        if (index >= size) {
            index = size - 1;
        }
        if (index >= size) {
            return;
        }

        this.mCurrentIndex = index;

        // Every view is restyled, which also clears the highlight on the previously selected
        // label.
        for (int i = 0; i < size; i++) {
            TextView temp = this.mIndicatorViews.get(i);
            if (i == index) {
                setSelected(temp);
            } else {
                setUnSelected(temp);
            }
        }
    }

    public int getTotal() {
        return this.mTotal;
    }

    public int getCurrentIndex() {
        return this.mCurrentIndex;
    }
}
