package com.syvazo.dragview;

import android.view.TextureView;

/**
 * x and y are fractions of the photo, not pixels. For example, 0.5 on a 1920-pixel-wide photo is
 * 960.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the actual photo, tapping on 'whitespace' will be ignored.
     *
     * @param view TextureView the user tapped.
     * @param x    position of the users tap on the photo on x-axis, ranging from 0.0f to 1.0f.
     * @param y    position of the users tap on the photo on y-axis, ranging from 0.0f to 1.0f.
     */
    void onPhotoTap(TextureView view, float x, float y);

}
