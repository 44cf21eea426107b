package com.syvazo.dragview;

import android.view.View;

/**
 * A callback to be invoked when the Photo is tapped with a single
 * tap.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the actual photo, tapping on 'whitespace' will be ignored.
     *
     * @param view View the user tapped.
     * @param x    X-axis touch event when the event happens
     * @param y    Y-axis touch event when the event happens
     */
    public void onViewTap(View view, float x, float y);

}
