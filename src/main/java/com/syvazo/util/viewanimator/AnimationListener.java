/*
 * Groups three single-method callback types: animation start, a per-frame update given a view and
 * a value, and stop.
 */
package com.syvazo.util.viewanimator;

import android.view.View;

public class AnimationListener {

    private AnimationListener() {
    }


    public interface Start {
        void onStart();
    }

    public interface Update<V extends View> {
        void update(V view, float value);
    }

    public interface Stop {
        void onStop();
    }

}
