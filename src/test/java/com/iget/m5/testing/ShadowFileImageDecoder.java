package com.iget.m5.testing;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

/**
 * The host's image decoder for a picture file (ImageView.setImageURI on a file, as the camera lists show a
 * camera's picture). Robolectric's legacy graphics, which runs on Arm and x86 alike, decodes streams, but not
 * the file descriptor that SDK 35 hands its decoder; here that file is read as a stream. Native graphics keeps
 * its own decoder.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28, shadowPicker = ShadowFileImageDecoder.Picker.class)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), null, src);
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowFileImageDecoder.class, ShadowNativeImageDecoder.class);
        }
    }
}
