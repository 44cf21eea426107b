package com.syvazo.dragview;

/**
 * Package-private: only classes in dragview can implement or call it.
 */
interface OnGestureListener {

    void onDrag(float dx, float dy);

    /**
     * the detail of the param is in {@link android.view.GestureDetector.OnGestureListener}
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * Overload that also carries a pan offset dx, dy.
     */
    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);
}
