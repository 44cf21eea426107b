package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

/**
 * Stand-in for MPAndroidChart's view port (not the real one): the chart's touch matrix, whose
 * horizontal scale widens the content so that it can be dragged sideways.
 */
public class ViewPortHandler {
    private final Matrix mMatrixTouch = new Matrix();

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** The horizontal zoom now in force (1 when the content fits the view). */
    public float getScaleX() {
        float[] values = new float[9];
        mMatrixTouch.getValues(values);
        return values[Matrix.MSCALE_X] < 1f ? 1f : values[Matrix.MSCALE_X];
    }

    /** Takes newMatrix as the touch matrix, then redraws the chart if invalidate is set. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        if (invalidate) chart.invalidate();
        return mMatrixTouch;
    }
}
