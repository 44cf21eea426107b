package com.iget.m5.testing;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowNativeBitmap;

/**
 * The host's Bitmap in legacy graphics, which also takes RGB_565 pixels from a buffer (a HeartLai camera's
 * picture comes as RGB_565 bytes that the player copies into a bitmap). Robolectric's legacy Bitmap copies
 * only 4-byte pixels and throws for 2-byte ones. Native graphics keeps its own Bitmap.
 */
@Implements(value = Bitmap.class, isInAndroidSdk = false, shadowPicker = ShadowRgb565Bitmap.Picker.class)
public class ShadowRgb565Bitmap extends ShadowLegacyBitmap {

    @Implementation
    @Override
    protected void copyPixelsFromBuffer(Buffer src) {
        if (getConfig() != Bitmap.Config.RGB_565 || !(src instanceof ByteBuffer)) {
            super.copyPixelsFromBuffer(src);
            return;
        }
        ShortBuffer pixels = ((ByteBuffer) src).duplicate().order(ByteOrder.nativeOrder()).asShortBuffer();
        int[] colors = new int[getWidth() * getHeight()];
        for (int i = 0; i < colors.length; i++) {
            int pixel = pixels.get();
            colors[i] = 0xff000000 | ((pixel >> 11 & 0x1f) * 255 / 31) << 16 | ((pixel >> 5 & 0x3f) * 255 / 63) << 8
                    | (pixel & 0x1f) * 255 / 31;
        }
        src.position(src.position() + colors.length * 2);
        setPixels(colors, 0, getWidth(), 0, 0, getWidth(), getHeight());
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowRgb565Bitmap.class, ShadowNativeBitmap.class);
        }
    }
}
