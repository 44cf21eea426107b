package com.syvazo.ui.viewanimator;

import android.view.View;

/**
 * Serves only as a namespace for the Start, Stop and Update callbacks; the private constructor
 * means it is never instantiated.
 */
@SuppressWarnings({"unused", "UnusedParameters"})
public class AnimationListener {

  /**
   * prevent to be instantiated.
   */
  private AnimationListener() {
  }

  /**
   * a listener to be notified when the animation starts.
   */
  public interface Start {
    void onStart();
  }

  /**
   * a listener to be notified when the animation stops.
   */
  public interface Stop {
    void onStop();
  }

  /**
   * a listener to be notified after each frame of the animation.
   *
   * @param <V> the type of view.
   */
  public interface Update<V extends View> {
    /**
     * notifies the listener about the new position of the view.
     *
     * @param view     the view to be updated.
     * @param progress animation progress.
     */
    void update(V view, float progress);
  }
}
