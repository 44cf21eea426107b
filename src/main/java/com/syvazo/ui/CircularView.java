/*
 * Shows an image clipped to the largest circle that fits the view, centre-cropped, and can stroke
 * a ring over its edge. The border setters change the shared paint and redraw. A text avatar is
 * first rendered into a bitmap of the requested size, which then goes through the same clipping as
 * any other image.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view cut to a circle (avatars), with an optional ring of a given colour and width.
 * setBaseTextDrawable shows a text avatar drawn at the given size.
 */
public class CircularView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private boolean hasBorder;

    public CircularView(Context context) {
        this(context, null);
    }

    public CircularView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centre-crop fills the whole view, so the circle cut from it has no empty areas.
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setHasBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBaseTextDrawable(BaseTextDrawable drawable, int width, int height) {
        // A null drawable or a non-positive size skips the bitmap and sets the drawable as it is,
        // since a bitmap cannot be created with a zero size.
        if (drawable == null || width <= 0 || height <= 0) {
            setImageDrawable(drawable);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Bounds must be set before draw, because BaseTextDrawable sizes its circle and text from
        // them.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        // Saving before the clip and restoring after super.onDraw limits the clip to the image, so
        // the ring drawn below is not cut.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (hasBorder && borderPaint.getStrokeWidth() > 0) {
            // The radius is reduced by half the stroke width so the whole stroke lies inside the
            // circle: radius 50 with width 4 strokes at 48, covering 46 to 50.
            canvas.drawCircle(cx, cy, radius - borderPaint.getStrokeWidth() / 2, borderPaint);
        }
    }
}
