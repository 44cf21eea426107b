package com.syvazo.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * A blurred picture of what an activity shows, for a dialog's background: the screen is drawn at
 * an eighth of its size and box-blurred, which the window then stretches.
 */
public class FastBlurActivityUtil {

    private static final int SCALE = 8;
    private static final int RADIUS = 2;

    public static Bitmap getBlurBackgroundDrawer(Activity activity) {
        View view = activity.getWindow().getDecorView();
        int width = Math.max(1, view.getWidth() / SCALE);
        int height = Math.max(1, view.getHeight() / SCALE);
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / SCALE, 1f / SCALE);
        view.draw(canvas);
        return blur(small, RADIUS);
    }

    /** A box blur of the given radius over each pixel's neighbours. */
    static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        int px = Math.min(w - 1, Math.max(0, x + dx));
                        int py = Math.min(h - 1, Math.max(0, y + dy));
                        int c = in[py * w + px];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(out, 0, w, 0, 0, w, h);
        return blurred;
    }
}
