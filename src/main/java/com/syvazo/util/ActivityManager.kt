/*
 * Tracks the app's activities and whether the app is in the foreground, through one shared
 * instance whose lifecycle callbacks are registered by init. Activities are held as weak
 * references in creation order, and a started-activity count drives foreground and background
 * transitions. Each transition is reported to weakly held listeners. getTopActivity and
 * finishAllActivity walk the list from newest to oldest. Nothing is tracked until init has been
 * called with the Application.
 */
package com.syvazo.util

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityManager private constructor() {
    /**
     * Entries are kept in creation order, so the last entry is the newest activity; an entry is
     * removed only in onActivityDestroyed.
     */
    private val mActivityRefs = ArrayList<WeakReference<Activity?>>()
    /**
     * Started minus stopped activities. For example, A starts (1), B starts (2), then A stops (1),
     * and the app stays in front.
     */
    private var mStartedActivityCount = 0
    /**
     * Starts as true, so the first activity start sends no notification; only a stop that brings
     * the count to zero flips it.
     */
    private var mIsFront = true
    private val mFrontBackChangedListener = ArrayList<WeakReference<OnAppFrontBackChangedListener>>()

    companion object {
        @JvmStatic
        fun get() = Holder.instance
    }

    /**
     * The instance is created on the first call to get(), and JVM class initialization makes that
     * creation happen once.
     */
    private object Holder {
        val instance = ActivityManager()
    }

    /**
     * Each call registers another callback, so this should run once, before any activity is
     * created.
     */
    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(ActivityLifecycleCallback())
    }

    private inner class ActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
            mActivityRefs.add(WeakReference(activity))
        }

        override fun onActivityStarted(activity: Activity?) {
            mStartedActivityCount++
            if (!mIsFront && mStartedActivityCount > 0) {
                mIsFront = true
                // Fires only on the move from background to front, not on every start.
                notifyAppFrontBackChanged(true)
            }
        }

        override fun onActivityResumed(activity: Activity?) {
        }

        override fun onActivityPaused(activity: Activity?) {
        }

        override fun onActivityStopped(activity: Activity?) {
            mStartedActivityCount--
            if (mIsFront && mStartedActivityCount <= 0) {
                mIsFront = false
                // For example, with one started activity, stopping it takes the count from 1 to 0
                // and reports the app as in the background.
                notifyAppFrontBackChanged(false)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
        }

        /**
         * Removes the first entry whose referent is this activity; the break ends iteration right
         * after the list is modified.
         */
        override fun onActivityDestroyed(activity: Activity?) {
            if (mActivityRefs.size > 0) {
                for (mActivityRef in mActivityRefs) {
                    if (activity == mActivityRef.get()) {
                        mActivityRefs.remove(mActivityRef)
                        break
                    }
                }
            }
        }
    }

    /**
     * Add app front or back change listener.
     */
    fun addAppFrontBackChangedListener(listener: OnAppFrontBackChangedListener) {
        // A listener already present, compared by equality against live referents, is not added
        // twice.
        if (mFrontBackChangedListener.size > 0) {
            for (ref in mFrontBackChangedListener) {
                if (listener == ref.get()) {
                    return
                }
            }
        }
        mFrontBackChangedListener.add(WeakReference(listener))
    }

    /**
     * Only the first matching entry is removed.
     */
    fun removeAppFrontBackChangedListener(listener: OnAppFrontBackChangedListener) {
        if (mFrontBackChangedListener.size > 0) {
            for (ref in mFrontBackChangedListener) {
                if (listener == ref.get()) {
                    mFrontBackChangedListener.remove(ref)
                    return
                }
            }
        }
    }

    /**
     * Finishes activities from newest to oldest, skipping any already finishing; the destroyed
     * check runs only from API 17.
     */
    fun finishAllActivity() {
        if (mActivityRefs.size > 0) {
            for (i in mActivityRefs.size - 1 downTo 0) {
                mActivityRefs[i].get()?.let {
                    if (!it.isFinishing) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && it.isDestroyed) {

                        } else {
                            it.finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the newest activity that is neither finishing nor destroyed, or null if there is
     * none.
     */
    fun getTopActivity(): Activity? {
        if (mActivityRefs.size > 0) {
            for (i in mActivityRefs.size - 1 downTo 0) {
                mActivityRefs[i].get()?.let {
                    if (!it.isFinishing) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && it.isDestroyed) {
                        } else {
                            return it
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Listeners whose referent has been collected are skipped but stay in the list.
     */
    private fun notifyAppFrontBackChanged(front: Boolean) {
        DDLog.i("App", "App front back changed, front: $front")
        if (mFrontBackChangedListener.size > 0) {
            for (ref in mFrontBackChangedListener) {
                ref.get()?.onAppFrontBackChanged(front)
            }
        }
    }

    interface OnAppFrontBackChangedListener {
        /**
         * When app change to front or back.
         */
        fun onAppFrontBackChanged(front: Boolean)
    }
}
