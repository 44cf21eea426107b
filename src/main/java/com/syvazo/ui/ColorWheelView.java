/*
 * Draws a hue/saturation disc and lets a touch choose a colour from it. onSizeChanged builds the
 * wheel shader for the current size. onDraw paints the wheel, darkens it with black at alpha 255
 * minus the mask, and places the marker from the colour's hue and saturation. onTouchEvent turns
 * the touch point back into hue and saturation at full value. setColor and touches both report
 * through the callback, and its flag tells them apart.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel: hue round the circle, saturation from the white centre out. A touch picks the
 * colour under the finger and reports it to the callback; the mask (the brightness chosen beside
 * the wheel, up to 255) darkens the wheel, and a dot marks the picked colour unless the preview is
 * hidden while the colour is white and untouched.
 */
public class ColorWheelView extends View {

    /**
     * isFromUser is true for touches and false for setColor.
     */
    public interface ICallBack {
        void onChange(int color, boolean isFromUser);
    }

    private final Paint wheel = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ICallBack callBack;
    private int color = Color.WHITE;
    /**
     * At 255 no shade is drawn; at 0 the shade is opaque black.
     */
    private int mask = 255;
    private boolean previewInvisibleWhiteNoTouch;
    /**
     * Set by the first touch and never cleared, so once touched the marker stays visible even on
     * white.
     */
    private boolean touched;

    public ColorWheelView(Context context) {
        super(context);
    }

    public ColorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public void setPreviewInvisibleWhiteNoTouch(boolean invisible) {
        previewInvisibleWhiteNoTouch = invisible;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
        if (callBack != null) callBack.onChange(color, false);
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        // Clamped so that 255 - mask in onDraw is a valid alpha.
        this.mask = Math.max(0, Math.min(255, mask));
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius is kept at least 1 because RadialGradient rejects a zero radius.
        float cx = w / 2f, cy = h / 2f, r = Math.max(1, radius());
        // Red is repeated at the end so the sweep closes without a seam.
        Shader hues = new SweepGradient(cx, cy, new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
                Color.BLUE, Color.MAGENTA, Color.RED}, null);
        // White fading to transparent, composed over the hues, makes the centre white and the rim
        // fully saturated.
        Shader white = new RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheel.setShader(new ComposeShader(hues, white, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        canvas.drawCircle(cx, cy, r, wheel);
        // A mask of 200 gives a shade alpha of 55; only the drawing is darkened, not the reported
        // colour.
        shade.setColor(Color.argb(255 - mask, 0, 0, 0));
        canvas.drawCircle(cx, cy, r, shade);
        if (previewInvisibleWhiteNoTouch && color == Color.WHITE && !touched) return;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        double a = Math.toRadians(hsv[0]);
        dot.setColor(Color.BLACK);
        // Hue is the angle from the positive x axis, clockwise on screen since y grows downward,
        // and saturation is the fraction of the radius: hue 90, saturation 0.5 and radius 100 put
        // the dot 50 px below the centre.
        canvas.drawCircle(cx + (float) (Math.cos(a) * hsv[1] * r), cy + (float) (Math.sin(a) * hsv[1] * r), 8, dot);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        // atan2 gives -180..180, and adding 360 then taking the remainder maps it to 0..360, so a
        // touch straight above the centre gives 270.
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // Capped at 1 so a touch beyond the rim picks the rim colour.
        float saturation = (float) Math.min(1, Math.hypot(dx, dy) / Math.max(1, radius()));
        touched = true;
        color = Color.HSVToColor(new float[]{hue, saturation, 1f});
        invalidate();
        if (callBack != null) callBack.onChange(color, true);
        return true;
    }
}
