package com.syvazo.dragview;

import android.view.TextureView;

/**
 * Passes the TextureView so one listener can serve several views.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * The user has tapped outside the photo. using this information could be used to close the Activity
     */
    void onOutsidePhotoTap(TextureView textureView);

}
