/*
 * Drives a PullToRefreshLayout that holds a plain view, a MainFragmentListView and another plain
 * view, using synthetic drags, and records every refresh and status callback in order. The layout
 * is measured and laid out at 400 by 800 before any drag so the children have positions. The first
 * test checks that an upward pull does nothing until the list allows pulling up. The second checks
 * that the list gets a cancel once the layout takes over the gesture.
 */
package com.syvazo.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Load-more under a list (electricity statistics, doorbell captures, recordings). */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

    @Test
    public void pullingUpPastTheFooterLoadsMoreOnlyWhenTheListAllowsIt() {
        PullToRefreshLayout layout = new PullToRefreshLayout(RuntimeEnvironment.getApplication());
        MainFragmentListView list = new MainFragmentListView(layout.getContext());
        layout.addView(new View(layout.getContext()));
        // The list is the middle of three children, between the two plain views.
        layout.addView(list);
        layout.addView(new View(layout.getContext()));
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);
        List<String> heard = new ArrayList<>();
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout l) {
                heard.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout l) {
                heard.add("load");
            }
        });
        layout.setOnRefreshStatusListener(new PullToRefreshLayout.OnRefreshStatusLister() {
            public void onInit() { heard.add("init"); }
            public void onStart() { heard.add("start"); }
            public void onDoing() { heard.add("doing"); }
            public void onFinish(int result) { heard.add("finish " + result); }
            public void onStop() { heard.add("stop"); }
        });

        drag(layout, 300);
        // Before setIsCanPullUp(true), the same 300-pixel upward drag fires no callback at all,
        // not even a status one.
        assertEquals(List.of(), heard);

        list.setIsCanPullUp(true);
        drag(layout, 300);
        layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        // Start, doing and load come before loadmoreFinish is called. Finish carries SUCCEED as 0,
        // and init and stop follow it.
        assertEquals(List.of("start", "doing", "load", "finish 0", "init", "stop"), heard);
    }

    @Test
    public void theListHearsItsTouchEndWhenThePullTakesOver() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshLayout layout = new PullToRefreshLayout(activity);
        List<Integer> heard = new ArrayList<>();
        MainFragmentListView list = new MainFragmentListView(layout.getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                heard.add(ev.getActionMasked());
                return super.dispatchTouchEvent(ev);
            }
        };
        layout.addView(new View(layout.getContext()));
        layout.addView(list);
        layout.addView(new View(layout.getContext()));
        // a list only takes touches while it is in a window
        activity.setContentView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 800);
        list.setIsCanPullUp(true);

        drag(layout, 300);

        // The list has to see the DOWN first, so it is tracking the gesture before the layout
        // intercepts.
        assertEquals(MotionEvent.ACTION_DOWN, (int) heard.get(0));
        // a row under the finger must not stay pressed or fire its long press
        assertEquals(MotionEvent.ACTION_CANCEL, (int) heard.get(heard.size() - 1));
    }

    /**
     * Sends one gesture with a shared downTime t: DOWN, ten MOVEs one millisecond apart, then UP,
     * so the view sees one continuous drag toward the top.
     */
    private static void drag(View view, float up) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 600, 0));
        for (int i = 1; i <= 10; i++) {
            // Step i goes to y = 600 - up*i/10. For up = 300 that gives 570, 540 and so on down to
            // 300 at i = 10, so the UP at 600 - up adds no further movement.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 200, 600 - up * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 200, 600 - up, 0));
    }
}
