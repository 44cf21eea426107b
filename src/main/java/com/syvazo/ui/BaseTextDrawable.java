/*
 * Paints a round, one-colour avatar with short text centred on it, sized to whatever bounds it is
 * given. The constructor fixes the text and colours. draw works out the circle and text size again
 * from the current bounds on each call, so one instance can be drawn at any size.
 */
package com.syvazo.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A text avatar: the text (a name's first letters) centred on a round background of one colour.
 */
public class BaseTextDrawable extends Drawable {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    public BaseTextDrawable(String text, int backgroundColor, int textColor) {
        // A null text becomes empty, so draw and getText never see null.
        this.text = text == null ? "" : text;
        backgroundPaint.setColor(backgroundColor);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The circle fits the shorter side, so bounds of 100×60 give a radius of 30, centred in
        // the bounds.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, backgroundPaint);
        // Text size follows the circle: a radius of 30 gives a text size of 24.
        textPaint.setTextSize(radius * 0.8f);
        // ascent is negative and descent positive, so subtracting their average moves the baseline
        // down by half the glyph box and centres the text vertically.
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The area outside the circle is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
