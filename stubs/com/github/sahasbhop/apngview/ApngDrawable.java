package com.github.sahasbhop.apngview;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for apng-view's animated PNG drawable (not the real one): the PNG's first frame as one
 * frame of an AnimationDrawable, so it can be started, asked whether it runs and stopped.
 */
public class ApngDrawable extends AnimationDrawable {

    public ApngDrawable(Bitmap frame, int numPlays) {
        addFrame(new BitmapDrawable(null, frame), 100);
        setOneShot(numPlays == 1);
    }

    /** How many times a start plays the animation: once plays one cycle, any other count loops. */
    public void setNumPlays(int numPlays) {
        setOneShot(numPlays == 1);
    }

    /** The ApngDrawable an ImageView shows, or null. */
    public static ApngDrawable getFromView(View view) {
        if (!(view instanceof ImageView)) return null;
        Drawable drawable = ((ImageView) view).getDrawable();
        return drawable instanceof ApngDrawable ? (ApngDrawable) drawable : null;
    }
}
