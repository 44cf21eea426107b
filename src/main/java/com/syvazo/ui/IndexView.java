/*
 * Draws index labels evenly down its height and maps a touch's y position back to one of them.
 * onTouchEvent reports the label under the finger on every down and move, and a cancel on up or
 * cancel. onDraw uses the same row height as the touch mapping, so a label is hit where it is
 * drawn. An empty list draws nothing and refuses touches.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of index letters; touching or dragging over it tells the callback which letter is
 * under the finger, and lifting the finger ends the touch.
 */
public class IndexView extends View {

    public interface OnTouchIndexViewCallback {
        void onTouchIndex(int pos, String index);

        void onCancelTouchIndex();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> data = new ArrayList<>();
    private OnTouchIndexViewCallback callback;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<String> data) {
        // A null list becomes an empty one so no other method needs a null check; a given list is
        // kept as it is.
        this.data = data == null ? new ArrayList<>() : data;
        invalidate();
    }

    public void setOnTouchIndexViewCallback(OnTouchIndexViewCallback callback) {
        this.callback = callback;
    }

    private float itemHeight() {
        // Each label gets an equal share: a height of 260 with 26 labels gives rows of 10 px.
        return data.isEmpty() ? 0 : (float) getHeight() / data.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here avoids dividing by a zero row height and lets the touch go to views
        // beneath.
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int pos = (int) (event.getY() / itemHeight());
                // Clamped because moves past the top or bottom still arrive while the finger is
                // down: y -5 gives row 0, and y below the view gives the last row.
                pos = Math.max(0, Math.min(pos, data.size() - 1));
                if (callback != null) {
                    // Called on every move, so the callback hears the same row repeatedly while
                    // the finger stays in it.
                    callback.onTouchIndex(pos, data.get(pos));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (callback != null) {
                    callback.onCancelTouchIndex();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        // The offset from a row's centre to a baseline that centres the glyphs, the same for every
        // row.
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < data.size(); i++) {
            canvas.drawText(data.get(i), getWidth() / 2f, h * i + h / 2 + baseline, paint);
        }
    }
}
