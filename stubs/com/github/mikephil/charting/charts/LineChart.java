/*
 * The drawing leaves out the library's y-axis labels, axis lines, legend and tap highlight, and it
 * takes no pinch zoom. The right axis and the x axis' position are ignored, so x labels always sit
 * at the bottom, and the scale flag is only stored.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's line chart (not the real one): draws the data's lines with their
 * circles and value labels over the x labels, the left axis' grid and zero line, scaled by the
 * view port's horizontal zoom and dragged sideways by touch when dragging is on.
 */
public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private String mDescription = "";
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private float mOffLeft, mOffTop, mOffRight, mOffBottom;
    private float mDragX;
    private float mLastTouchX;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffLeft = left;
        mOffTop = top;
        mOffRight = right;
        mOffBottom = bottom;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setData(LineData data) {
        mData = data;
        mDragX = 0f;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** The width of the drawn content: the plot area times the view port's horizontal zoom. */
    private float contentWidth() {
        float d = density();
        return (getWidth() - (mOffLeft + mOffRight) * d) * mViewPortHandler.getScaleX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !mDragEnabled || mData == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastTouchX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float visible = getWidth() - (mOffLeft + mOffRight) * density();
            float minDrag = Math.min(0f, visible - contentWidth());
            mDragX = Math.max(minDrag, Math.min(0f, mDragX + event.getX() - mLastTouchX));
            mLastTouchX = event.getX();
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = density();
        if (mData == null || mData.getXVals().isEmpty()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        float left = mOffLeft * d, top = mOffTop * d;
        float bottom = getHeight() - mOffBottom * d - (mXAxis.isEnabled() ? mXAxis.getTextSize() * d + mXAxis.getYOffsetPx(d) : 0f);
        float width = contentWidth();
        // The axis starts at the data's minimum, or at the fixed minimum if one is set, with no
        // space below it; the library by default leaves a share of the range under the lowest
        // value.
        float yMin = mAxisLeft.getAxisMinimum(mData.getYMin());
        float yMax = mAxisLeft.getAxisMaximum(mData.getYMin(), mData.getYMax());
        int count = mData.getXVals().size();
        float step = count > 1 ? width / (count - 1) : 0f;
        float startX = left + mDragX + (count > 1 ? 0f : width / 2f);

        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            mPaint.setStrokeWidth(d);
            // Five evenly spaced grid lines are drawn whatever the values, whereas the library
            // draws its grid lines at its y-axis label values.
            for (int i = 0; i <= 4; i++) {
                float y = bottom - (bottom - top) * i / 4f;
                canvas.drawLine(left, y, getWidth() - mOffRight * d, y, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawZeroLineEnabled() && yMin <= 0f && yMax >= 0f) {
            mPaint.setColor(mAxisLeft.getZeroLineColor());
            float y = toY(0f, yMin, yMax, top, bottom);
            canvas.drawLine(left, y, getWidth() - mOffRight * d, y, mPaint);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(mXAxis.getTextSize() * d);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i += mXAxis.getLabelsToSkip() + 1) {
                canvas.drawText(mData.getXVals().get(i), startX + step * i, getHeight() - mOffBottom * d, mPaint);
            }
        }
        int setIndex = 0;
        for (ILineDataSet set : mData.getDataSets()) {
            float px = 0f, py = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = startX + step * e.getXIndex();
                float y = toY(e.getVal(), yMin, yMax, top, bottom);
                if (i > 0) {
                    mPaint.setColor(set.getColor());
                    mPaint.setStrokeWidth(set.getLineWidth() * d);
                    canvas.drawLine(px, py, x, y, mPaint);
                }
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * d / 2f, mPaint);
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * d / 4f, mPaint);
                if (set.isDrawValuesEnabled()) {
                    String text = mData.getValueFormatter() != null
                            ? mData.getValueFormatter().getFormattedValue(e.getVal(), e, setIndex, mViewPortHandler)
                            : String.valueOf(e.getVal());
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextSize(set.getValueTextSize() * d);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, x, y - set.getCircleRadius() * d, mPaint);
                }
                px = x;
                py = y;
            }
            setIndex++;
        }
        if (!mDescription.isEmpty()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - mOffRight * d, getHeight() - mOffBottom * d, mPaint);
        }
    }

    private static float toY(float val, float yMin, float yMax, float top, float bottom) {
        float range = yMax - yMin == 0f ? 1f : yMax - yMin;
        return bottom - (val - yMin) / range * (bottom - top);
    }
}
