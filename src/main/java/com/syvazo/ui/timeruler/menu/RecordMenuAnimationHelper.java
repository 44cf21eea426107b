/*
 * Slides and fades a weakly held view in or out along its right or top edge, and separately runs a
 * delayed auto-hide callback on the main thread. Direct and animated show go through one method,
 * and direct and animated hide through another. Each of them first cancels the stored builder, so
 * only the latest animation drives the view. Auto-hide does not depend on showing: the caller
 * schedules it, rescheduling restarts the countdown, and the listener decides what happens.
 * release drops the listener, every pending handler message and the running animation.
 */
package com.syvazo.ui.timeruler.menu;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.syvazo.util.viewanimator.AnimationBuilder;
import com.syvazo.util.viewanimator.ViewAnimator;

import java.lang.ref.WeakReference;

/**
 * Animation processor without menu Action
 * <p>
 * Shows and hides the target view, either directly ({@link #showMenuDirect}, {@link #hideMenuDirect})
 * or animated ({@link #showMenuAnima}, {@link #hideMenuAnima}). Starting either cancels a running animation.
 * Call {@link #release()} when the helper is no longer used.
 */
public class RecordMenuAnimationHelper implements IRecordAnimationMenu {

    /**
     * Any orientation value other than ORIENTATION_TOP is treated as right by the branches below.
     */
    public static final int ORIENTATION_RIGHT = 0;
    public static final int ORIENTATION_TOP = 1;

    /**
     * Animated hide stops at this alpha and then sets the view INVISIBLE, and animated show starts
     * from it.
     */
    private static final float VIEW_ALPHA_MAX = 1.0f;
    private static final float VIEW_ALPHA_MIN = 0.3f;
    private static final int DURATION_ANIMATION_MILLIS = 200;
    /**
     * Milliseconds between scheduleAutoHideMenuTask and the listener call.
     */
    private static final int DURATION_AUTO_HIDE = 5000;
    /**
     * Held weakly so this helper does not keep the view alive; every access rechecks get(), and
     * once the view is collected show and hide do nothing.
     */
    private final WeakReference<View> targetView;
    private final int orientation;
    /**
     * Bound to the main looper, so the auto-hide callback runs on the UI thread whichever thread
     * schedules it.
     */
    private final Handler taskHandler = new Handler(Looper.getMainLooper());
    /**
     * The running animation, kept so cancelAnimation can stop it; null when none is running.
     */
    private AnimationBuilder mAnimationBuilder;
    /**
     * The listener is read when the task runs, not when it is scheduled, so a later
     * setAutoHiddenListener or release takes effect for a task already posted.
     */
    private final Runnable autoHideMenuTask = () -> {
        AutoHideMenuTask listener = this.autoHiddenListener;
        if (listener != null) {
            listener.onAutoHideMenu();
        }
    };

    private AutoHideMenuTask autoHiddenListener;

    public RecordMenuAnimationHelper(View targetView) {
        this(targetView, null);
    }

    public RecordMenuAnimationHelper(View targetView, AutoHideMenuTask autoHideMenuTask) {
        this(targetView, autoHideMenuTask, ORIENTATION_RIGHT);
    }

    public RecordMenuAnimationHelper(View targetView, AutoHideMenuTask autoHideMenuTask, int orientation) {
        this.targetView = new WeakReference<>(targetView);
        this.autoHiddenListener = autoHideMenuTask;
        this.orientation = orientation;
    }

    @Override
    public void showMenuDirect() {
        showMenu(false, null);
    }

    @Override
    public void showMenuAnima(final RecordMenuAnimationListener l) {
        showMenu(true, l);
    }

    @Override
    public void hideMenuDirect() {
        hideMenu(false, null);
    }

    @Override
    public void hideMenuAnima(final RecordMenuAnimationListener l) {
        hideMenu(true, l);
    }

    // region private methods

    private void showMenu(final boolean animate, final RecordMenuAnimationListener listener) {
        // Cancelling first stops an earlier show or hide animation from still moving the view
        // against the new state.
        cancelAnimation();
        if (!animate) {
            View v = targetView.get();
            if (v != null) {
                v.setVisibility(View.VISIBLE);

                // Resets any offset left by an earlier animated hide, which ends the view shifted
                // by its full width or height.
                v.setTranslationX(0f);
                v.setTranslationY(0f);

                v.setAlpha(VIEW_ALPHA_MAX);
            }
        } else {
            View v = targetView.get();
            if (v != null) {
                // Fades alpha from 0.3 to 1 over 200 ms while sliding from one measured width or
                // height off the edge back to 0.
                mAnimationBuilder = ViewAnimator.animate(v)
                        .alpha(VIEW_ALPHA_MIN, VIEW_ALPHA_MAX)
                        .duration(DURATION_ANIMATION_MILLIS)
                        .onStart(() -> {
                            // onStart makes the view visible and places it at the starting offset
                            // at the moment the animation begins; for a top menu 120 px high,
                            // translationY jumps to -120 and then animates to 0.
                            View view = targetView.get();
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                                if (ORIENTATION_TOP == orientation) {
                                    view.setTranslationX(0f);
                                    view.setTranslationY(-view.getMeasuredHeight());
                                } else {
                                    view.setTranslationY(0f);
                                    view.setTranslationX(view.getMeasuredWidth());
                                }
                            }
                            if (listener != null)
                                listener.onStart();
                        })
                        .onStop(() -> {
                            if (listener != null)
                                listener.onStop();
                        });
                // Offsets use the measured size when the builder is made; with an unmeasured view
                // (size 0) the slide is 0 to 0 and only alpha changes.
                if (ORIENTATION_TOP == orientation) {
                    mAnimationBuilder.translationY(-v.getMeasuredHeight(), 0f);
                } else {
                    mAnimationBuilder.translationX(v.getMeasuredWidth(), 0f);
                }
                mAnimationBuilder.start();
            }
        }
    }

    private void hideMenu(final boolean animate, RecordMenuAnimationListener listener) {
        cancelAnimation();
        // Direct hide only changes visibility and leaves alpha and translation as they are; the
        // next show resets them.
        if (!animate) {
            View v = targetView.get();
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
            }
        } else {
            View v = targetView.get();
            if (v != null) {
                // The reverse of show: alpha goes from 1 to 0.3 and the view slides from 0 out
                // past its edge, and it becomes INVISIBLE only in onStop.
                mAnimationBuilder = ViewAnimator.animate(v)
                        .alpha(VIEW_ALPHA_MAX, VIEW_ALPHA_MIN)
                        .duration(DURATION_ANIMATION_MILLIS)
                        .onStart(() -> {
                            if (listener != null)
                                listener.onStart();
                        })
                        .onStop(() -> {
                            // The view is fetched again because it may be collected during the 200
                            // ms.
                            View v1 = targetView.get();
                            if (v1 != null)
                                v1.setVisibility(View.INVISIBLE);
                            if (listener != null)
                                listener.onStop();
                        });
                if (ORIENTATION_TOP == orientation) {
                    mAnimationBuilder.translationY(0f, -v.getMeasuredHeight());
                } else {
                    mAnimationBuilder.translationX(0f, v.getMeasuredWidth());
                }
                mAnimationBuilder.start();
            }
        }
    }

    // endregion

    public void scheduleAutoHideMenuTask() {
        // Removing first means repeated calls restart the 5 s countdown instead of queueing
        // several callbacks.
        cancelAutoHideMenuTask();
        taskHandler.postDelayed(autoHideMenuTask, DURATION_AUTO_HIDE);
    }

    public void cancelAutoHideMenuTask() {
        taskHandler.removeCallbacks(autoHideMenuTask);
    }

    public void cancelAnimation() {
        if (mAnimationBuilder != null) {
            mAnimationBuilder.cancel();
            // Clearing the field makes a second cancel a no-op and lets show or hide start a fresh
            // builder.
            mAnimationBuilder = null;
        }
    }

    public void release() {
        // Without a listener, any auto-hide run does nothing; the next line also removes every
        // callback and message posted to this handler.
        autoHiddenListener = null;
        taskHandler.removeCallbacksAndMessages(null);
        cancelAnimation();
    }

    /**
     * Passing null disables auto-hide without unscheduling it; a pending task uses whatever
     * listener is set when it fires.
     */
    public void setAutoHiddenListener(AutoHideMenuTask autoHiddenListener) {
        this.autoHiddenListener = autoHiddenListener;
    }

    /**
     * Receives the delayed auto-hide event; the helper itself does not hide the view on this path.
     */
    public interface AutoHideMenuTask {
        void onAutoHideMenu();
    }
}
