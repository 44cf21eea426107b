/*
 * Draws each day cell of a month grid for the calendar library's MonthView: a filled circle behind
 * the selected day, a small dot under days with a scheme, and the day number. onPreviewHook sizes
 * the circle from the cell size. onDrawSelected, onDrawScheme and onDrawText then draw with that
 * radius and with the cell size and paints they share from the library. Out-of-range days get
 * dimmed text and no dot. Intercepted days get dimmed text only.
 */
package com.syvazo.dscam.timeline.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.haibin.calendarview.MonthView;
import com.iget.m5.R;

import java.util.Calendar;
import java.util.Date;

public class CustomizeMonthView extends MonthView {
    private Paint mPointPaint = new Paint();
    /**
     * 选中日期圆形背景的半径
     */
    private int mRadius;

    /**
     * The unselected dot uses the brand colour; the selected day's dot uses white, drawn over the
     * filled selection circle.
     */
    private final  int colorSchemeNormal;
    private  final  int colorSchemeSel;

    private  final  int colorTextCurrentMon;
    private  final int colorTextNotCurrentMon;

    /**
     * 标记圆点的半径
     */
    private float mPointRadius;

    private final Calendar now;

    public CustomizeMonthView(Context context) {


        super(context);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(Color.RED);

        // 3 dp in pixels, for example 3 × density 2.75 = 8.25, plus 0.5 = 8.75, truncated to 8.
        mPointRadius = dipToPx(context, 3);

        colorSchemeNormal = context.getResources().getColor(R.color.color_brand_primary);
        colorSchemeSel = context.getResources().getColor(R.color.color_white_01);
        colorTextCurrentMon = context.getResources().getColor(R.color.color_white_01);
        colorTextNotCurrentMon = context.getResources().getColor(R.color.color_white_03);

        now = Calendar.getInstance();
        now.setTime(new Date());

        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        mCurDayTextPaint.setFakeBoldText(false);
        mSchemeTextPaint.setFakeBoldText(false);

        mSelectTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        mCurMonthTextPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        mOtherMonthTextPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        mCurDayTextPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        mSchemeTextPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));



    }


    @Override
    protected void onPreviewHook() {
        // Half the shorter cell side keeps the circle inside the cell, so a 100 × 80 cell gives a
        // radius of 40.
        mRadius = Math.min(mItemWidth, mItemHeight) / 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {
        // The circle is centred in the cell. Returning true tells the library to go on and draw
        // the scheme dot for this day as well.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {

        boolean isSelected = isSelected(calendar);

        if (isSelected) {
            mPointPaint.setColor(colorSchemeSel);
        } else {
            mPointPaint.setColor(colorSchemeNormal);
        }

        boolean inRange = isInRange(calendar);

        if (inRange) {
            // The dot sits one sixth of the cell height above the cell bottom, so with a 90 px
            // cell it is drawn 75 px below y.
            canvas.drawCircle(x + mItemWidth / 2,   y + mItemHeight - (mItemHeight / 6), mPointRadius, mPointPaint);
        }
    }

    //onDrawText 方法 里一个对画笔颜色进行判断 一个是对画日期
    @Override
    protected void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Text is raised from the library's baseline by a tenth of the cell height, which is 9 px
        // for a 90 px cell.
        int top = y - mItemHeight / 10;

        boolean isCalendarIntercept = onCalendarIntercept(calendar);
        boolean enable = !isCalendarIntercept;

        boolean inRange = isInRange(calendar);

        // These paints are shared by every cell, so they are recoloured on each call. Otherwise a
        // dimmed colour from one day would carry over to the next.
        if (inRange && enable) {
            mCurMonthTextPaint.setColor(colorTextCurrentMon);
            mCurMonthLunarTextPaint.setColor(colorTextCurrentMon);
        } else {
            mCurMonthTextPaint.setColor(colorTextNotCurrentMon);
            mCurMonthLunarTextPaint.setColor(colorTextNotCurrentMon);
        }

        if ( inRange && enable) {
            if (isSelected) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine  + top, mSelectTextPaint);
            } else if (hasScheme) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mCurMonthTextPaint);
            } else  {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
            }
        } else  {
            // Out-of-range or intercepted days use the other-month paint unless the day is today.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, calendar.isCurrentDay() ? mCurDayTextPaint : mOtherMonthTextPaint);
        }

    }


    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
