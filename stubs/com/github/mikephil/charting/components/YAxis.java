package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's y axis (not the real one): its range (a fixed minimum if one is
 * set, the data's otherwise), the room left above the top value and the zero line.
 */
public class YAxis extends AxisBase {
    private boolean mCustomAxisMin = false;
    private float mAxisMinimum = 0f;
    private float mSpacePercentTop = 10f;
    private boolean mDrawZeroLine = false;
    private int mZeroLineColor = Color.GRAY;

    public void setAxisMinValue(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    /** The lowest value shown: the fixed minimum, or dataMin. */
    public float getAxisMinimum(float dataMin) {
        return mCustomAxisMin ? mAxisMinimum : dataMin;
    }

    /** The highest value shown: dataMax plus the top space, a share of the range. */
    public float getAxisMaximum(float dataMin, float dataMax) {
        float min = getAxisMinimum(dataMin);
        float range = Math.abs(dataMax - min);
        if (range == 0f) range = Math.abs(dataMax) == 0f ? 1f : Math.abs(dataMax);
        return dataMax + range / 100f * mSpacePercentTop;
    }
}
