/*
 * Records a list of animator factories for one group of views and turns them into concrete
 * animators when the owning ViewAnimator starts. Every fluent call either adds a factory, changes
 * the views at once, or passes a shared setting on to the ViewAnimator. andAnimate() opens another
 * builder on the same ViewAnimator, so all groups play together under one duration, repeat
 * setting, interpolator and pair of listeners.
 */
package com.syvazo.util.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes what happens to a group of views in a ViewAnimator: property changes between given
 * values, slides in and out, and custom updates. Values of width() are in dp after dp().
 */
public class AnimationBuilder {

    /**
     * Factories build a new animator on every call, so each start() gets fresh animators instead
     * of reusing finished ones.
     */
    private interface AnimatorFactory {
        Animator create(View view);
    }

    private final ViewAnimator mViewAnimator;
    private final View[] mViews;
    private final List<AnimatorFactory> mFactories = new ArrayList<>();
    /**
     * Only width() reads this flag, through toPx, and it reads it while the animation runs. dp()
     * therefore converts width values even when it is called after width().
     */
    private boolean mInDp;

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        mViewAnimator = viewAnimator;
        mViews = views;
    }

    /**
     * Produces one animator for each view and factory pair. With two views, alpha() and scale()
     * give three factories, because scale adds two, and so six animators.
     */
    List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        for (View view : mViews) {
            for (AnimatorFactory factory : mFactories) {
                animators.add(factory.create(view));
            }
        }
        return animators;
    }

    private AnimationBuilder property(String name, float... values) {
        mFactories.add(view -> ObjectAnimator.ofFloat(view, name, values));
        return this;
    }

    private float toPx(View view, float value) {
        return mInDp ? value * view.getResources().getDisplayMetrics().density : value;
    }

    public AnimationBuilder dp() {
        mInDp = true;
        return this;
    }

    public AnimationBuilder alpha(float... values) {
        return property("alpha", values);
    }

    public AnimationBuilder rotation(float... values) {
        return property("rotation", values);
    }

    public AnimationBuilder translationX(float... values) {
        return property("translationX", values);
    }

    public AnimationBuilder translationY(float... values) {
        return property("translationY", values);
    }

    public AnimationBuilder scale(float... values) {
        property("scaleX", values);
        return property("scaleY", values);
    }

    /**
     * The pivot is set on the views right away, not when the animation starts.
     */
    public AnimationBuilder pivotX(float pivotX) {
        for (View view : mViews) {
            view.setPivotX(pivotX);
        }
        return this;
    }

    public AnimationBuilder pivotY(float pivotY) {
        for (View view : mViews) {
            view.setPivotY(pivotY);
        }
        return this;
    }

    /** Changes the views' layout width through the given values. */
    public AnimationBuilder width(float... values) {
        return custom((AnimationListener.Update<View>) (view, value) -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // The cast truncates the pixel value. For example, 100 dp at density 2.75 gives
                // 275 px, and a value of 100.9 gives 277.475, which becomes 277.
                params.width = (int) toPx(view, value);
                view.setLayoutParams(params);
            }
        }, values);
    }

    /** Calls update with each value between the given ones while the animation runs. */
    @SuppressWarnings("unchecked")
    public <V extends View> AnimationBuilder custom(AnimationListener.Update<V> update, float... values) {
        mFactories.add(view -> {
            ValueAnimator animator = ValueAnimator.ofFloat(values);
            // The animated value is a boxed Float because the animator is built with ofFloat.
            animator.addUpdateListener(a -> update.update((V) view, (Float) a.getAnimatedValue()));
            return animator;
        });
        return this;
    }

    /**
     * Slide distances go to translationX unchanged, so they are pixels whether or not dp() was
     * called.
     */
    public AnimationBuilder slideLeftIn(float distance) {
        return translationX(-distance, 0f);
    }

    public AnimationBuilder slideLeftOut(float distance) {
        return translationX(0f, -distance);
    }

    public AnimationBuilder slideRightIn(float distance) {
        return translationX(distance, 0f);
    }

    public AnimationBuilder slideRightOut(float distance) {
        return translationX(0f, distance);
    }

    /** Blinks the views: shown, hidden, shown, hidden, shown. */
    public AnimationBuilder flash() {
        return alpha(1f, 0f, 1f, 0f, 1f);
    }

    /** Moves the views up out of sight, above their own top edge. */
    public AnimationBuilder slideTop() {
        // The distance is read from the view's layout when the animator is created at start(). A
        // view with top 40 and height 60 ends at translationY -100, which leaves its bottom edge
        // at its parent's top.
        mFactories.add(view -> ObjectAnimator.ofFloat(view, "translationY", 0f, -(view.getTop() + view.getHeight())));
        return this;
    }

    /**
     * The new builder shares this ViewAnimator, so its views start and stop together with this
     * builder's views.
     */
    public AnimationBuilder andAnimate(View... views) {
        return mViewAnimator.addAnimationBuilder(views);
    }

    /**
     * This setting and the ones below are stored on the shared ViewAnimator, so the last call made
     * on any builder applies to all groups.
     */
    public AnimationBuilder duration(long duration) {
        mViewAnimator.setDuration(duration);
        return this;
    }

    public AnimationBuilder repeatCount(int repeatCount) {
        mViewAnimator.setRepeatCount(repeatCount);
        return this;
    }

    public AnimationBuilder repeatMode(int repeatMode) {
        mViewAnimator.setRepeatMode(repeatMode);
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        mViewAnimator.setInterpolator(interpolator);
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start listener) {
        mViewAnimator.setStartListener(listener);
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop listener) {
        mViewAnimator.setStopListener(listener);
        return this;
    }

    public ViewAnimator start() {
        return mViewAnimator.start();
    }

    public void cancel() {
        mViewAnimator.cancel();
    }
}
