/*
 * A TextView that sets its text from a key, like LocalCustomButton, and can also draw divider
 * lines at its top and bottom edges. initPaint reads the divider flags and margins from
 * attributes, then fixes the colour and a 1.5 dp stroke. It sets the initial text from
 * localview_text, or from android:text if that is absent. onDraw draws the text first and the
 * lines over it, each line inset by its own left and right margins. The divider setters call
 * invalidate so a change appears on the next draw. setCanTouch pairs the enabled state with alpha.
 */
package com.syvazo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.syvazo.dinnet.R;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;

public class LocalTextView extends AppCompatTextView {
    /**
     * A single Paint is configured once in initPaint and reused on every draw.
     */
    private Paint paint;
    private Context context;
    private int lineColor;
    /**
     * The stroke width in pixels; onDraw also uses it to shift each line half a stroke inward.
     */
    private int lineWidth;
    private String text;




    private boolean isShowTopDivider = false;
    private boolean isShowBottomDivider = false;
    /**
     * Margins stay 0 unless the matching line is enabled in XML. A line switched on later through
     * a setter therefore spans the full width.
     */
    private int topDividerMarginLeft = 0;
    private int topDividerMarginRight = 0;
    private int bottomDividerMarginLeft = 0;
    private int bottomDividerMarginRight = 0;

    public LocalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context, attrs);
    }

    public LocalTextView(Context context) {
        this(context, null);
    }

    public LocalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //初始化画笔
    private void initPaint(Context context, AttributeSet attrs) {
        this.context = context;
        paint = new Paint();
        TypedArray obtainStyledAttributes = this.context.obtainStyledAttributes(attrs, R.styleable.LocalTextView);

        isShowTopDivider = obtainStyledAttributes.getBoolean(R.styleable.LocalTextView_localview_show_top_line, false);
        isShowBottomDivider = obtainStyledAttributes.getBoolean(R.styleable.LocalTextView_localview_show_bottom_line, false);
        if (isShowTopDivider) {
            // getDimension returns pixels as a float, and the cast truncates them; for example,
            // 10.7 becomes 10.
            topDividerMarginLeft = (int) obtainStyledAttributes.getDimension(R.styleable.LocalTextView_localview_top_line_margin_left, 0);
            topDividerMarginRight = (int) obtainStyledAttributes.getDimension(R.styleable.LocalTextView_localview_top_line_margin_right, 0);
        }
        if (isShowBottomDivider) {
            bottomDividerMarginLeft = (int) obtainStyledAttributes.getDimension(R.styleable.LocalTextView_localview_bottom_line_margin_left, 0);
            bottomDividerMarginRight = (int) obtainStyledAttributes.getDimension(R.styleable.LocalTextView_localview_bottom_line_margin_right, 0);
        }
        lineColor = ContextCompat.getColor(context, com.iget.m5.R.color.colorDeviceSettingLine);
        lineWidth = DensityUtils.dp2px(context, 1.5f);
        //设置画笔颜色
        paint.setColor(lineColor);

        //设置抗锯齿
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);

        String key = obtainStyledAttributes.getString(R.styleable.LocalTextView_localview_text);
        if (TextUtils.isEmpty(key)) {
            key = getText().toString();
        }
        setLocalText(key);
        // Recycled only after the text key has been read, which is the last use of the array.
        obtainStyledAttributes.recycle();
    }

    public void setLocalText(String key) {
        // A null or empty key clears the text and keeps the stored key.
        if (TextUtils.isEmpty(key)) {
            setText("");
            return;
        }
        text = key;
        try {
            setText(Local.s(key), null);
        } catch (Exception e) {
            setText(key);
        }
    }

    public void setLocalText(int id) {
        // The resource string serves as the key.
        String key = getResources().getString(id);
        if (TextUtils.isEmpty(key)) {
            setText("");
            return;
        }
        text = key;
        try {
            setText(Local.s(key), null);
        } catch (Exception e) {
            setText(key);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowTopDivider) {
            // Integer division puts the stroke centre about half a stroke inside the view. For
            // example, lineWidth 3 gives y = 1, so the stroke is not half clipped above the top
            // edge.
            canvas.drawLine(topDividerMarginLeft, lineWidth / 2, getWidth() - topDividerMarginRight, lineWidth / 2, paint);

        }
        if (isShowBottomDivider) {
            // Mirrors the top line, placing the centre lineWidth / 2 pixels above the bottom edge.
            canvas.drawLine(bottomDividerMarginLeft, getHeight() - lineWidth / 2, getWidth() - bottomDividerMarginRight, getHeight() - lineWidth / 2, paint);
        }

    }
   public void setShowTopDivider(boolean isShowTopDivider){
        this.isShowTopDivider = isShowTopDivider;
       // invalidate schedules onDraw, where the flag is read.
       invalidate();
   }
    public void setShowBottomDivider(boolean isShowBottomDivider){
        this.isShowBottomDivider = isShowBottomDivider;
        invalidate();
    }
    /**
     * Disabling also drops alpha to 0.5. Enabling resets alpha to 1, replacing any other alpha set
     * earlier.
     */
    public void setCanTouch(boolean canTouch) {
        if (canTouch) {
            setEnabled(true);
            setAlpha(1f);
        } else {
            setEnabled(false);
            setAlpha(0.5f);
        }
    }
}
