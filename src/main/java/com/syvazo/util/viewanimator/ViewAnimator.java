/*
 * Collects AnimationBuilders and, on each start(), gathers their freshly created animators into
 * one AnimatorSet that plays them together. Builders write the shared settings through the
 * package-private setters, and start() reads them only when building the set. A running set is
 * cancelled before a new one is built, and the set is kept only so that cancel() can reach it.
 */
package com.syvazo.util.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the property animations described by one or more AnimationBuilders together, with one
 * duration, interpolator, repeat setting and start/stop callbacks.
 */
public class ViewAnimator {

    private final List<AnimationBuilder> mBuilders = new ArrayList<>();
    /**
     * The default duration is 300 ms; it is applied to the whole AnimatorSet, which overrides the
     * children's own durations.
     */
    private long mDuration = 300;
    private int mRepeatCount = 0;
    private int mRepeatMode = ValueAnimator.RESTART;
    private Interpolator mInterpolator;
    private AnimationListener.Start mStartListener;
    private AnimationListener.Stop mStopListener;
    private AnimatorSet mAnimatorSet;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        mBuilders.add(builder);
        return builder;
    }

    void setDuration(long duration) {
        mDuration = duration;
    }

    void setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
    }

    void setRepeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
    }

    void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    void setStartListener(AnimationListener.Start listener) {
        mStartListener = listener;
    }

    void setStopListener(AnimationListener.Stop listener) {
        mStopListener = listener;
    }

    public ViewAnimator start() {
        // Cancelling first stops a previous run on the same views. That cancel also ends the old
        // set, so its stop listener fires before the new run begins.
        cancel();
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : mBuilders) {
            for (Animator animator : builder.createAnimators()) {
                // The repeat settings are put on each child animator, because the AnimatorSet
                // itself is only given a duration, an interpolator and a listener.
                if (animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).setRepeatCount(mRepeatCount);
                    ((ValueAnimator) animator).setRepeatMode(mRepeatMode);
                }
                animators.add(animator);
            }
        }
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
        mAnimatorSet.setDuration(mDuration);
        if (mInterpolator != null) {
            mAnimatorSet.setInterpolator(mInterpolator);
        }
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mStartListener != null) {
                    mStartListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // An AnimatorSet reports end after a cancel too, so the stop listener also runs
                // for cancel(). With an infinite repeat count, end comes only through a cancel.
                if (mStopListener != null) {
                    mStopListener.onStop();
                }
            }
        });
        mAnimatorSet.start();
        return this;
    }

    public void cancel() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            // Clearing the field turns a second cancel() into a no-op.
            mAnimatorSet = null;
        }
    }
}
