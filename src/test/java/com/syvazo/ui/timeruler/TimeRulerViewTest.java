package com.syvazo.ui.timeruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        TimeRulerView ruler = new TimeRulerView(RuntimeEnvironment.getApplication());
        IpcTimePartInfo camera = new IpcTimePartInfo("cam1", "Door");
        List<IpcTimePartInfo> cameras = new ArrayList<>();
        cameras.add(camera);
        // ten minutes into a 3-hour group some hours ago, so the event lies inside one group
        long at = TimePartUtil.getTimePartKey(System.currentTimeMillis() / 1000 - 4 * 3600) + 600;
        List<TimePartLoadEvent> asked = new ArrayList<>();
        List<TimePartEvent> selected = new ArrayList<>();
        ruler.setOnTimeChangedListener(new TimeRulerView.OnTimeEventListener() {
            public void onTimeChanged(long newTimeValue) { }
            public boolean onNeedLoadEvents(TimePartLoadEvent loadEvent) { return asked.add(loadEvent); }
            public void onTimeRangeUpdate(long startTimeSec, long endTimeSec) { }
            public void onGoLive(int pageIndex, List<String> focusIpcIds, String activatedIpcId) { }
            public void onInteractAction(int action) { }
            public void onPreviousNextEventState(boolean havePrevious, boolean haveNext) { }
            public void onActivatedIpcChanged(IpcTimePartInfo last, IpcTimePartInfo current) { }
            public String onTimeSelected(int pageIndex, long currentSec, List<TimePartEvent> events, String activatedDeviceId) {
                selected.addAll(events);
                return events.isEmpty() ? null : events.get(0).getEventId();
            }
        });
        ruler.setTimePartList(cameras);
        ruler.activate();

        ruler.setInitTime(at, true, false, true, true);
        TimePartLoadEvent load = null;
        for (TimePartLoadEvent e : asked) {
            if (e.getStartTime() <= at && at < e.getEndTime()) {
                load = e;
            }
        }
        assertTrue("the group holding the time is asked for", load != null && load.isAutoPlayAfterLoad());
        assertEquals(List.of("cam1"), load.getDeviceIds());
        assertTrue(selected.isEmpty());

        TimePartInfo event = new TimePartInfo("ev1", at - 5, at + 10, "");
        camera.addTimePart(event.getEventKey(), event);
        ruler.onLoadFinished(load, true);

        assertEquals(1, selected.size());
        assertEquals("ev1", selected.get(0).getEventId());
        assertTrue(event.isActivated());
        assertTrue(camera.isTimePartLoadedForRange(TimePartUtil.getTimePartKey(at)));
    }
}
