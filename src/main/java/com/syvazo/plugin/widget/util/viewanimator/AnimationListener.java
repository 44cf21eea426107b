package com.syvazo.plugin.widget.util.viewanimator;

import android.view.View;

/**
 * An animation listener holder class.
 */
@SuppressWarnings("WeakerAccess")
public class AnimationListener {

    /**
     * Private constructor, so outside code cannot instantiate this holder. It only groups the
     * Start, Stop and Update callback interfaces.
     */
    private AnimationListener() {

    }

    /**
     * An interface invoked when a started animation is about to start.
     */
    public interface Start {
        /**
         * Invoked when a started animation is about to start.
         */
        void onStart();
    }

    /**
     * An interface invoked when a paused or stopped animation is about to stop.
     */
    public interface Stop {
        /**
         * Invoked when a paused or stopped animation is about to stop.
         */
        void onStop();
    }

    /**
     * An interface invoked when an animation updates it value.
     *
     * @param <V> A view on which the animation will act on
     */
    public interface Update<V extends View> {

        /**
         * Invoked when an animation updates it value.
         *
         * @param view  A view on which the animation acts on
         * @param value An animation interpolation (fraction)
         */
        void update(V view, float value);
    }
}
