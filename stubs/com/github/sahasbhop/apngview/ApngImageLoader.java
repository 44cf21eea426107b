package com.github.sahasbhop.apngview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Stand-in for apng-view's loader (not the real one): shows a PNG from the app's assets
 * ("assets://path") in an ImageView as an ApngDrawable, started when the config says so. A
 * missing asset leaves the view as it is.
 */
public class ApngImageLoader {
    private static final ApngImageLoader INSTANCE = new ApngImageLoader();

    public static ApngImageLoader getInstance() {
        return INSTANCE;
    }

    public static class ApngConfig {
        final int numPlays;
        final boolean autoPlay;

        public ApngConfig(int numPlays, boolean autoPlay) {
            this.numPlays = numPlays;
            this.autoPlay = autoPlay;
        }
    }

    public void displayApng(String uri, ImageView imageView, ApngConfig config) {
        String prefix = "assets://";
        if (uri == null || !uri.startsWith(prefix)) return;
        try (InputStream in = imageView.getContext().getAssets().open(uri.substring(prefix.length()))) {
            Bitmap frame = BitmapFactory.decodeStream(in);
            if (frame == null) return;
            ApngDrawable drawable = new ApngDrawable(frame, config.numPlays);
            imageView.setImageDrawable(drawable);
            if (config.autoPlay) drawable.start();
        } catch (java.io.IOException e) {
            // no such asset
        }
    }
}
