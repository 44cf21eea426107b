package com.heartlai.ipc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.heartlai.ipc.interfaces.OnValueChangeListener;
import com.heartlai.ipc.utils.RecordInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for HeartLai's record time ruler (not the real one). Its width is one day of the
 * selected date; record spans are drawn as bars (alarm records red), the current time as a line.
 * Dragging reports the time under the finger through onMoving and, on release, its value
 * (seconds since the day's midnight) through onValueChange.
 */
public class VideoRulerView extends View {

    private final Paint paint = new Paint();
    private final List<RecordInfo> areas = new ArrayList<>();
    private OnValueChangeListener listener;
    private long dayStart;
    private long currentTime;

    public VideoRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectTime(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    public void setSelectTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        dayStart = calendar.getTimeInMillis();
        invalidate();
    }

    public void setmListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** The time of a ruler value (seconds since the selected day's midnight). */
    public long getTimeInMillis(float value) {
        return dayStart + (long) (value * 1000);
    }

    public void setCurrentIime(long time) {
        currentTime = time;
        invalidate();
    }

    public void setVedioArea(List<RecordInfo> records) {
        areas.clear();
        areas.addAll(records);
        invalidate();
    }

    private float valueAt(float x) {
        return getWidth() == 0 ? 0 : Math.max(0, Math.min(86399, x * 86400 / getWidth()));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueAt(event.getX());
        if (listener != null && event.getAction() == MotionEvent.ACTION_MOVE) {
            int s = (int) value;
            listener.onMoving(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
        } else if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
            listener.onValueChange(value);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float perMs = getWidth() / 86400000f;
        for (RecordInfo record : areas) {
            paint.setColor(record.getType() == 2 ? Color.RED : Color.GREEN);
            canvas.drawRect((record.getStartTime() - dayStart) * perMs, 0, (record.getEndTime() - dayStart) * perMs, getHeight(), paint);
        }
        paint.setColor(Color.WHITE);
        float x = (currentTime - dayStart) * perMs;
        canvas.drawLine(x, 0, x, getHeight(), paint);
    }
}
