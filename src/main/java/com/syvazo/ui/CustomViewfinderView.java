/*
 * A barcode-scanner viewfinder that covers the whole view with a radial vignette and slides a
 * scanning image down the framing rectangle, redrawing that area about every 16 ms. The gradient
 * is rebuilt from the measured size in onMeasure. onDraw depends on framingRect and
 * previewFramingRect, which the parent's refreshSizes fills in. Once resultBitmap is set, that
 * bitmap is drawn over the frame instead and the redraw loop stops.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.iget.m5.R;
import com.journeyapps.barcodescanner.ViewfinderView;

public class CustomViewfinderView extends ViewfinderView {

    /**
     * Decoded once in the constructor; its height limits how far the scan image can travel.
     */
    private final Bitmap mScanner;
    /**
     * Pixel offset of the scan image from the frame top. It advances by 5 on each animated draw.
     */
    public int laserLinePosition = 0;//扫描线起始位置

    public LinearGradient linearGradient;

    public RadialGradient radialGradient;
    public float[] position = {0F, 1F};
    public int[] colors = {Color.parseColor("#00000000"), getResources().getColor(R.color.color_brand_primary)};

    /**
     * Colors run from the center outward. With null positions they are spread evenly, so the
     * center is fully transparent and the edges are the most opaque.
     */
    public int[] radialColors = {Color.parseColor("#00FFFFFF"), Color.parseColor("#45000000"), Color.parseColor("#8A000000")};


    public CustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanner = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_scanning);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // The radius is half the smaller side, and CLAMP keeps the outer color beyond it. For
        // example, a 1080x1920 view gives center (540, 960) and radius 540.
        radialGradient = new RadialGradient(measuredWidth / 2, measuredHeight / 2, Math.min(measuredWidth / 2, measuredHeight / 2), radialColors, null, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Scaling y by 1.2 about the center stretches the circle into an ellipse 20% taller.
        matrix.setScale(1.0f, 1.2f, measuredWidth / 2, measuredHeight / 2);
        radialGradient.setLocalMatrix(matrix);

    }

    @Override
    public void onDraw(Canvas canvas) {
        refreshSizes();
        // Nothing is drawn until the camera preview sizes are known.
        if (framingRect == null || previewFramingRect == null) {
            return;
        }
        Rect frame = framingRect;
        Rect previewFrame = previewFramingRect;


        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setShader(radialGradient);
        canvas.drawRect(0, 0, width, height, paint);
        // The shader is cleared so later bitmap draws with the same paint are not tinted by the
        // gradient.
        paint.setShader(null);
        if (resultBitmap != null) {
            // Draw the result bitmap over the scanning rectangle
            paint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
            paint.setAlpha(255);
        } else {
            // Move the scanner image down the frame to show decoding is active
            laserLinePosition = laserLinePosition + 5;
            // This wraps the scan image before it passes the frame bottom. With a 600 px frame and
            // a 40 px image, the drawn offsets are 5 through 555; at 560 the check hits 600 and
            // the offset resets to 0.
            if (laserLinePosition + mScanner.getHeight() >= frame.height()) {
                laserLinePosition = 0;
            }
            canvas.drawBitmap(mScanner, frame.left + 1, frame.top + laserLinePosition, paint);
            // Only the frame area is invalidated. The loop continues only while this branch runs,
            // so it ends once a result bitmap exists.
            postInvalidateDelayed(16L, frame.left, frame.top, frame.right, frame.bottom);

        }
    }

}
