package com.syvazo.dragview;

/**
 * A callback to be invoked when the user is dragging
 * the TextureView with a single touch event.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the photo is dragging
     *
     * @param dx The change of the coordinates in the x-direction
     * @param dy The change of the coordinates in the y-direction
     */
    public void onDrag(float dx, float dy);

}
