/*
 * Drives TimeRulerView through its listener: ruler() records each TimePartLoadEvent the ruler asks
 * for and each selection as page:event id. Each test sets a time ten minutes into a group from
 * about four hours ago and finds the asked load whose range holds that time. It then adds a
 * matching TimePartInfo to the camera and calls onLoadFinished so the ruler can select. The first
 * test uses one camera. The second uses five cameras, swipes to the second page and checks that
 * nothing is selected before that page's group comes in.
 */
package com.syvazo.ui.timeruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The motion-record timeline: the ruler asks for the events of the time it is put at, then plays the one under it. */
@RunWith(RobolectricTestRunner.class)
public class TimeRulerViewTest {

    @Test
    public void theEventUnderTheLineIsSelectedOnceItsGroupIsLoaded() {
        IpcTimePartInfo camera = new IpcTimePartInfo("cam1", "Door");
        List<IpcTimePartInfo> cameras = new ArrayList<>();
        cameras.add(camera);
        // ten minutes into a 3-hour group some hours ago, so the event lies inside one group
        long at = TimePartUtil.getTimePartKey(System.currentTimeMillis() / 1000 - 4 * 3600) + 600;
        List<TimePartLoadEvent> asked = new ArrayList<>();
        List<String> selected = new ArrayList<>();
        TimeRulerView ruler = ruler(cameras, asked, selected);

        ruler.setInitTime(at, true, false, true, true);
        TimePartLoadEvent load = null;
        // Several loads may be asked for; the loop keeps the last one whose half-open range
        // [start, end) holds the time.
        for (TimePartLoadEvent e : asked) {
            if (e.getStartTime() <= at && at < e.getEndTime()) {
                load = e;
            }
        }
        assertTrue("the group holding the time is asked for", load != null && load.isAutoPlayAfterLoad());
        assertEquals(List.of("cam1"), load.getDeviceIds());
        // Asking for the group does not select anything yet.
        assertTrue(selected.isEmpty());

        // The event runs from 5 seconds before to 10 seconds after the chosen time, so the ruler's
        // time lies inside it.
        TimePartInfo event = new TimePartInfo("ev1", at - 5, at + 10, "");
        // The event goes into the camera before onLoadFinished so it is already there when the
        // group is reported as loaded.
        camera.addTimePart(event.getEventKey(), event);
        ruler.onLoadFinished(load, true);

        // Page 0 and event ev1: the event was the first, and only, one in the list given to
        // onTimeSelected.
        assertEquals(List.of("0:ev1"), selected);
        assertTrue(event.isActivated());
        // Finishing the load also marks the range keyed by that group's start as loaded on the
        // camera.
        assertTrue(camera.isTimePartLoadedForRange(TimePartUtil.getTimePartKey(at)));
    }

    @Test
    public void turningToAPageNotYetLoadedSelectsOnlyOnceItsGroupIsLoaded() {
        List<IpcTimePartInfo> cameras = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            cameras.add(new IpcTimePartInfo("cam" + i, "Camera " + i));
        }
        long at = TimePartUtil.getTimePartKey(System.currentTimeMillis() / 1000 - 4 * 3600) + 600;
        List<TimePartLoadEvent> asked = new ArrayList<>();
        List<String> selected = new ArrayList<>();
        TimeRulerView ruler = ruler(cameras, asked, selected);
        // Measured and laid out at 400 by 400 so the swipe below lands on a view with a size.
        ruler.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        ruler.layout(0, 0, 400, 400);
        ruler.setInitTime(at, false, false, true);

        // the fifth camera is on the second page; a swipe up turns to it
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 350, 0));
        for (int i = 1; i <= 10; i++) {
            // Each MOVE raises y by 25, from 350 down to 100, an upward swipe of 250 pixels; the
            // UP ends at 100.
            ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 200, 350 - 25 * i, 0));
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 200, 100, 0));

        TimePartLoadEvent load = null;
        for (TimePartLoadEvent e : asked) {
            // Only a load for page index 1 counts here.
            if (e.getPageIndex() == 1 && e.getStartTime() <= at && at < e.getEndTime()) {
                load = e;
            }
        }
        assertTrue("the second page's group is asked for", load != null && load.isAutoPlayAfterLoad());
        assertEquals(List.of("cam5"), load.getDeviceIds());
        assertEquals("nothing is played before the group is in", List.of(), selected);

        TimePartInfo event = new TimePartInfo("ev5", at - 5, at + 10, "");
        cameras.get(4).addTimePart(event.getEventKey(), event);
        ruler.onLoadFinished(load, true);

        // The selection reports page 1, so the event is picked on the page that was turned to.
        assertEquals(List.of("1:ev5"), selected);
    }

    /** A ruler over the cameras that notes each group it asks for, and each selection as "page:event id". */
    private static TimeRulerView ruler(List<IpcTimePartInfo> cameras, List<TimePartLoadEvent> asked, List<String> selected) {
        TimeRulerView ruler = new TimeRulerView(RuntimeEnvironment.getApplication());
        ruler.setOnTimeChangedListener(new TimeRulerView.OnTimeEventListener() {
            public void onTimeChanged(long newTimeValue) { }
            // Each request is recorded, and the returned value is add's result, which is true for
            // an ArrayList.
            public boolean onNeedLoadEvents(TimePartLoadEvent loadEvent) { return asked.add(loadEvent); }
            public void onTimeRangeUpdate(long startTimeSec, long endTimeSec) { }
            public void onGoLive(int pageIndex, List<String> focusIpcIds, String activatedIpcId) { }
            public void onInteractAction(int action) { }
            public void onPreviousNextEventState(boolean havePrevious, boolean haveNext) { }
            public void onActivatedIpcChanged(IpcTimePartInfo last, IpcTimePartInfo current) { }
            // Picks the first event offered, or null when there is none, notes it, and returns its
            // id to the ruler.
            public String onTimeSelected(int pageIndex, long currentSec, List<TimePartEvent> events, String activatedDeviceId) {
                String id = events.isEmpty() ? null : events.get(0).getEventId();
                selected.add(pageIndex + ":" + id);
                return id;
            }
        });
        ruler.setTimePartList(cameras);
        ruler.activate();
        return ruler;
    }
}
