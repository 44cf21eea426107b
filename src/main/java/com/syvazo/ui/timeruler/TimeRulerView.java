/*
 * Draws each camera's recorded events as bars on a horizontal time scale, with the current time
 * under the middle line, and turns touches into time moves, page turns and event selection. The
 * GestureDetector edits the shared State while the finger moves. On release, onTouchEvent goes
 * live, turns the page, or calls requestLoad. requestLoad asks the listener for missing 3-hour
 * groups and tags them as loading until onLoadFinished clears the tag and, when asked, runs
 * notifyTimeSelected. A selection is an activated device id plus an event id, so
 * setActivatedDevice must run before markActivated.
 */
package com.syvazo.ui.timeruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The motion-record time ruler: time runs across, the current time under the middle line, and
 * each camera of the page (TimePartUtil.IPC_PAGE_COUNT a page) has a row with its recorded events
 * as bars. Dragging sideways moves the time (back to 30 days, forward to now; released past now it
 * goes live), dragging up or down turns the page. On release the ruler asks the listener which
 * event under the line to play. Events come in 3-hour groups: the ruler asks for each group of
 * the page that is not loaded yet and draws what onLoadFinished says is there.
 * Two rulers (the portrait one and the full-screen one) share one state through syncWith; only the
 * activated one tells the listeners.
 */
public class TimeRulerView extends View {

    /**
     * Only the activated ruler calls this, on a tap or long press that hits a drawn bar.
     */
    public interface OnTimePartClickListener {
        void onTimePartClick(TimePartEvent timePartEvent);

        void onTimePartLongPress(TimePartEvent timePartEvent);
    }

    public interface OnTimeEventListener {
        void onTimeChanged(long newTimeValue);

        /**
         * Returning true makes the ruler tag the group as loading and wait for onLoadFinished;
         * returning false leaves it untagged, so the next requestLoad asks again.
         */
        boolean onNeedLoadEvents(TimePartLoadEvent loadEvent);

        /**
         * Gets the shown range in seconds, already clamped between the oldest allowed time and
         * now.
         */
        void onTimeRangeUpdate(long startTimeSec, long endTimeSec);

        /**
         * Called on release when a drag went past now; by then the ruler's time is already set to
         * now.
         */
        void onGoLive(int pageIndex, List<String> focusIpcIds, String activatedIpcId);

        /**
         * 0: the finger went down on the ruler; 1: the time was dragged; 2: the page was turned.
         */
        void onInteractAction(int action);

        /**
         * @return the event id to show as playing, or null for none
         */
        String onTimeSelected(int pageIndex, long currentSec, List<TimePartEvent> timePartEvents, String activatedDeviceId);

        /** Whether the activated camera has an event before and after the activated one (or the time). */
        default void onPreviousNextEventState(boolean havePrevious, boolean haveNext) {
        }

        /** The camera whose events are followed changed (either may be null). */
        default void onActivatedIpcChanged(IpcTimePartInfo lastFocusedIpc, IpcTimePartInfo currentFocusedIpc) {
        }
    }

    /**
     * Called on every changePage, even when the index stays the same; totalIndex is the last page
     * index, not a page count.
     */
    public interface OnPageChangedListener {
        void onPageChanged(int currentIndex, int totalIndex);
    }

    /**
     * Values passed to onInteractAction.
     */
    public static final int ACTION_TOUCH = 0;
    public static final int ACTION_DRAG_TIME = 1;
    public static final int ACTION_TURN_PAGE = 2;

    /** seconds per pixel at the closest zoom */
    private static final float SCALE_TIME_MIN = 10f;

    /** what the portrait and the full-screen ruler share */
    private static class State {
        /**
         * Cameras in display order; a page is a slice of IPC_PAGE_COUNT of them, taken by
         * pageIpcs.
         */
        List<IpcTimePartInfo> timePartList = new ArrayList<>();
        /**
         * Seconds since the epoch; the time drawn under the middle line.
         */
        long currentTime = System.currentTimeMillis() / 1000;
        int pageIndex;
        /**
         * Zoom as seconds per pixel; setScaleTimeMin is the only setter here.
         */
        float secPerPx = SCALE_TIME_MIN;
        String activatedDeviceId;
        String activatedEventId;
        /**
         * Tags of the form "page:groupKey" for requests still pending; requestLoad skips them and
         * onLoadFinished removes them.
         */
        final Set<String> loading = new HashSet<>();
        OnTimePartClickListener partClickListener;
        OnTimeEventListener timeEventListener;
        OnPageChangedListener pageChangedListener;
    }

    /**
     * Replaced by syncWith, so two rulers can hold the very same object.
     */
    private State state = new State();
    /**
     * Gates listener calls; changePage calls the page listener without checking it.
     */
    private boolean activated;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final GestureDetector gestureDetector;
    /**
     * Whether the current gesture moved the time; onTouchEvent reads it on release.
     */
    private boolean draggedTime;
    /**
     * Sum of the gesture's vertical scroll distances; positive when the finger moved up, because
     * GestureDetector gives the previous position minus the current one.
     */
    private float pageDragY;

    public TimeRulerView(Context context) {
        this(context, null);
    }

    public TimeRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 10sp labels; onDraw reserves twice this height at the top for the hour marks.
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Both are reset at every touch-down so the release step in onTouchEvent judges
                // only this gesture.
                draggedTime = false;
                pageDragY = 0;
                interact(ACTION_TOUCH);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Mostly horizontal movement drags the time; otherwise the vertical distance is
                // saved for a page turn on release.
                if (Math.abs(dx) >= Math.abs(dy)) {
                    // onInteractAction(ACTION_DRAG_TIME) fires only once per gesture.
                    if (!draggedTime) {
                        draggedTime = true;
                        interact(ACTION_DRAG_TIME);
                    }
                    // the allowed range is checked on release, where going past now means live
                    state.currentTime = Math.max(oldestTime(), state.currentTime + (long) (dx * state.secPerPx));
                    notifyTimeChanged();
                    invalidate();
                } else {
                    pageDragY += dy;
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                TimePartEvent event = eventAt(e.getX(), e.getY());
                if (event != null) {
                    // The device has to be set first, because markActivated flags a part only when
                    // its camera is the activated one.
                    setActivatedDevice(event.getDeviceId());
                    markActivated(event.getEventId());
                    // The selection changes on both rulers through the shared State, but only the
                    // activated ruler reports the tap.
                    if (activated && state.partClickListener != null) {
                        state.partClickListener.onTimePartClick(event);
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                TimePartEvent event = eventAt(e.getX(), e.getY());
                // The flag keeps the bar red until cancelLongPressTimePart or
                // setDeleteTimePartResult clears it.
                TimePartInfo part = event == null ? null : findPart(event.getDeviceId(), event.getEventId());
                if (part != null) {
                    part.setLongPressed(true);
                    invalidate();
                    if (activated && state.partClickListener != null) {
                        state.partClickListener.onTimePartLongPress(event);
                    }
                }
            }
        });
    }

    public void setOnTimePartClickListener(OnTimePartClickListener listener) {
        state.partClickListener = listener;
    }

    public void setOnTimeChangedListener(OnTimeEventListener listener) {
        state.timeEventListener = listener;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        state.pageChangedListener = listener;
    }

    public void setTimePartList(List<IpcTimePartInfo> timePartList) {
        // A null list becomes an empty one, so the other methods never iterate null.
        state.timePartList = timePartList == null ? new ArrayList<>() : timePartList;
        // Tags from the old list are dropped, so requestLoad can ask for the new list's groups.
        state.loading.clear();
        // Keeps the page in range when the list shrinks; it falls back to the first page, not the
        // last.
        if (state.pageIndex > lastPageIndex()) {
            state.pageIndex = 0;
        }
        invalidate();
    }

    /**
     * Shares this ruler's cameras, time, page, selection and listeners with the other one.
     */
    public void syncWith(TimeRulerView other) {
        // This ruler's own State is dropped; from here on, changes through either ruler show in
        // both, though only this one is invalidated here.
        state = other.state;
        invalidate();
    }

    public void activate() {
        // Calls no listener itself; it only lets later events reach them.
        activated = true;
        invalidate();
    }

    public void deactivate() {
        activated = false;
    }

    public void setScaleTimeMin() {
        state.secPerPx = SCALE_TIME_MIN;
        invalidate();
    }

    public long getCurrentTime() {
        return state.currentTime;
    }

    /**
     * Moves the line to the given time (the playing video's) without telling the listeners.
     */
    public void setCurrentTime(long currentTimeSec) {
        state.currentTime = currentTimeSec;
        invalidate();
    }

    public void setInitTime(long timeSec, boolean needLoad, boolean smooth, boolean resetPage) {
        setInitTime(timeSec, needLoad, smooth, resetPage, false);
    }

    /**
     * Puts the line at the given time (smooth or not: the ruler jumps). resetPage goes back to the
     * first page; needLoad asks for the groups of the shown range; playAfterLoad selects what lies
     * under the line once its group is loaded.
     */
    public void setInitTime(long timeSec, boolean needLoad, boolean smooth, boolean resetPage, boolean playAfterLoad) {
        // Clamped between the oldest allowed time and now, so a future time becomes now.
        state.currentTime = Math.max(oldestTime(), Math.min(timeSec, now()));
        if (resetPage) {
            changePage(0);
        }
        // requestLoad returns true only when the group under the line is pending; the selection
        // then waits for onLoadFinished, which reads the auto-play flag set on that group's
        // request.
        boolean waiting = needLoad && requestLoad(playAfterLoad);
        if (playAfterLoad && !waiting) {
            notifyTimeSelected();
        }
        invalidate();
    }

    public void onLoadFinished(TimePartLoadEvent loadEvent, boolean success) {
        // Each timestamp is a group key; its tag is removed even on failure, so the group can be
        // asked for again.
        for (Long key : loadEvent.getLoadingTimeStamp()) {
            state.loading.remove(loadEvent.getPageIndex() + ":" + key);
            if (!success) {
                continue;
            }
            for (IpcTimePartInfo ipc : state.timePartList) {
                if (loadEvent.getDeviceIds().contains(ipc.getDeviceId())) {
                    // an empty group is marked as loaded too
                    ipc.addTimePartsForRange(key, new HashMap<>());
                }
            }
        }
        invalidate();
        // Selects only if that load asked for it and the page has not changed since; a late answer
        // for another page only redraws.
        if (success && loadEvent.isAutoPlayAfterLoad() && loadEvent.getPageIndex() == state.pageIndex) {
            notifyTimeSelected();
        }
    }

    public void deactivateSelectedTimePart() {
        markActivated(null);
    }

    /**
     * The caller gives no device, so each camera is searched for the event id.
     */
    public void cancelLongPressTimePart(String eventId) {
        for (IpcTimePartInfo ipc : state.timePartList) {
            TimePartInfo part = findPart(ipc.getDeviceId(), eventId);
            if (part != null) {
                part.setLongPressed(false);
            }
        }
        invalidate();
    }

    public void setDeleteTimePartResult(TimePartEvent event, boolean success) {
        // The long-press flag is cleared whether or not the delete worked.
        TimePartInfo part = findPart(event.getDeviceId(), event.getEventId());
        if (part != null) {
            part.setLongPressed(false);
        }
        // On success the part is removed from its camera, and the selection is cleared if it
        // pointed at that event.
        if (success) {
            IpcTimePartInfo ipc = findIpc(event.getDeviceId());
            if (ipc != null) {
                ipc.deleteTimePart(event.getStartTime(), event.getEventId());
            }
            if (event.getEventId().equals(state.activatedEventId)) {
                state.activatedEventId = null;
            }
        }
        invalidate();
    }

    /**
     * Goes to the camera's page and puts the line at the event's start.
     *
     * @return false when the event is not loaded
     */
    public boolean setFocusEvent(String ipcId, String eventId, boolean shouldNotify) {
        IpcTimePartInfo ipc = findIpc(ipcId);
        TimePartInfo part = findPart(ipcId, eventId);
        if (ipc == null || part == null) {
            return false;
        }
        // The list index divided by the page size gives the page; for example, with four cameras a
        // page, index 5 is on page 1.
        changePage(state.timePartList.indexOf(ipc) / TimePartUtil.IPC_PAGE_COUNT);
        focus(ipc, part, shouldNotify);
        return true;
    }

    /** @return the event focused, or null when there is none after startTime */
    public TimePartEvent setFocusNextEvent(String eventId, long startTime, boolean shouldNotify) {
        return focusNeighbour(eventId, startTime, true, shouldNotify);
    }

    /** @return the event focused, or null when there is none before startTime */
    public TimePartEvent setFocusPreviousEvent(String eventId, long startTime, boolean shouldNotify) {
        return focusNeighbour(eventId, startTime, false, shouldNotify);
    }

    /** the nearest event after (or before) startTime among the activated camera's, else the page's */
    private TimePartEvent focusNeighbour(String eventId, long startTime, boolean next, boolean shouldNotify) {
        IpcTimePartInfo bestIpc = null;
        TimePartInfo best = null;
        // Only the current page is searched, and only the activated camera when one is set.
        for (IpcTimePartInfo ipc : pageIpcs()) {
            if (state.activatedDeviceId != null && !state.activatedDeviceId.equals(ipc.getDeviceId())) {
                continue;
            }
            List<TimePartInfo> parts = new ArrayList<>();
            ipc.getAllTimePartList(parts);
            for (TimePartInfo part : parts) {
                // The reference event is skipped by its id; other events starting exactly at
                // startTime fail the strict comparisons below.
                if (part.getEventId().equals(eventId)) {
                    continue;
                }
                // For next with startTime 100 and parts starting at 50, 120 and 180: 50 is not
                // after, 120 becomes best, and 180 is not nearer, so 120 wins; for previous, 50
                // wins.
                boolean after = next ? part.getStartTime() > startTime : part.getStartTime() < startTime;
                boolean nearer = best == null || (next ? part.getStartTime() < best.getStartTime() : part.getStartTime() > best.getStartTime());
                if (after && nearer) {
                    best = part;
                    bestIpc = ipc;
                }
            }
        }
        if (best == null) {
            return null;
        }
        focus(bestIpc, best, shouldNotify);
        return toEvent(bestIpc, best);
    }

    private void focus(IpcTimePartInfo ipc, TimePartInfo part, boolean shouldNotify) {
        // The page is not changed here: setFocusEvent turns it first, and focusNeighbour only
        // searches the current page.
        state.currentTime = part.getStartTime();
        setActivatedDevice(ipc.getDeviceId());
        markActivated(part.getEventId());
        if (shouldNotify && activated && state.partClickListener != null) {
            state.partClickListener.onTimePartClick(toEvent(ipc, part));
        }
    }

    private void setActivatedDevice(String deviceId) {
        String last = state.activatedDeviceId;
        state.activatedDeviceId = deviceId;
        // Reports only a real change; Objects.equals treats two nulls as equal.
        if (activated && state.timeEventListener != null && !java.util.Objects.equals(last, deviceId)) {
            state.timeEventListener.onActivatedIpcChanged(findIpc(last), findIpc(deviceId));
        }
    }

    /** Tells the listener whether the activated camera has events before and after the activated one. */
    private void notifyPreviousNext() {
        IpcTimePartInfo ipc = findIpc(state.activatedDeviceId);
        if (!activated || state.timeEventListener == null || ipc == null) {
            return;
        }
        // The reference point is the activated event's start when that event belongs to this
        // camera, else the current time.
        long at = state.currentTime;
        List<TimePartInfo> parts = new ArrayList<>();
        ipc.getAllTimePartList(parts);
        for (TimePartInfo part : parts) {
            if (part.getEventId().equals(state.activatedEventId)) {
                at = part.getStartTime();
            }
        }
        boolean havePrevious = false;
        boolean haveNext = false;
        for (TimePartInfo part : parts) {
            // Strict comparisons, so the activated event itself and events starting in the same
            // second count as neither previous nor next.
            havePrevious |= part.getStartTime() < at;
            haveNext |= part.getStartTime() > at;
        }
        state.timeEventListener.onPreviousNextEventState(havePrevious, haveNext);
    }

    private void markActivated(String eventId) {
        state.activatedEventId = eventId;
        // Every camera's parts are rewritten so the old selection is cleared; a part is flagged
        // only when both its event id and its camera match.
        for (IpcTimePartInfo ipc : state.timePartList) {
            List<TimePartInfo> parts = new ArrayList<>();
            ipc.getAllTimePartList(parts);
            for (TimePartInfo part : parts) {
                part.setActivated(eventId != null && eventId.equals(part.getEventId())
                        && ipc.getDeviceId().equals(state.activatedDeviceId));
            }
        }
        // Runs after the flags are set, so the listener is told about the new selection.
        notifyPreviousNext();
        invalidate();
    }

    private void interact(int action) {
        if (activated && state.timeEventListener != null) {
            state.timeEventListener.onInteractAction(action);
        }
    }

    private void notifyTimeChanged() {
        if (activated && state.timeEventListener != null) {
            state.timeEventListener.onTimeChanged(state.currentTime);
        }
    }

    private void notifyTimeSelected() {
        if (!activated || state.timeEventListener == null) {
            return;
        }
        List<TimePartEvent> events = new ArrayList<>();
        for (IpcTimePartInfo ipc : pageIpcs()) {
            // At most one part per camera: the one containing the current time.
            TimePartInfo part = ipc.getTimePartContainTime(state.currentTime);
            if (part != null) {
                events.add(toEvent(ipc, part));
            }
        }
        String activatedId = state.activatedDeviceId;
        // With no activated camera, the page's first camera is offered and becomes the activated
        // one after the listener answers.
        if (activatedId == null && !pageIpcs().isEmpty()) {
            activatedId = pageIpcs().get(0).getDeviceId();
        }
        // The returned id becomes the activated event; null clears the selection.
        String eventId = state.timeEventListener.onTimeSelected(state.pageIndex, state.currentTime, events, activatedId);
        setActivatedDevice(activatedId);
        markActivated(eventId);
    }

    /**
     * Asks the listener for each 3-hour group of the shown range that the page has not loaded.
     *
     * @return whether the group under the line is being loaded
     */
    private boolean requestLoad(boolean playAfterLoad) {
        List<IpcTimePartInfo> ipcs = pageIpcs();
        if (ipcs.isEmpty() || state.timeEventListener == null || !activated) {
            return false;
        }
        List<String> ids = new ArrayList<>();
        for (IpcTimePartInfo ipc : ipcs) {
            ids.add(ipc.getDeviceId());
        }
        // Half the view width in seconds; 1080 px at 10 s/px gives 5400 s each side. A width of 0
        // before layout counts as 1 px.
        long half = (long) (Math.max(getWidth(), 1) / 2f * state.secPerPx);
        long start = Math.max(oldestTime(), state.currentTime - half);
        long end = Math.min(now(), state.currentTime + half);
        state.timeEventListener.onTimeRangeUpdate(start, end);
        Long currentKey = TimePartUtil.getTimePartKey(state.currentTime);
        boolean currentLoading = false;
        // Math.max keeps the end from falling before the start.
        for (Long key : TimePartUtil.getTimePartKeys(start, Math.max(start, end))) {
            // A group counts as loaded only if every camera on the page has it.
            boolean loaded = true;
            for (IpcTimePartInfo ipc : ipcs) {
                loaded &= ipc.isTimePartLoadedForRange(key);
            }
            String tag = state.pageIndex + ":" + key;
            if (loaded || state.loading.contains(tag)) {
                // A group already pending still counts toward the result when it is the one under
                // the line.
                currentLoading |= !loaded && key.equals(currentKey);
                continue;
            }
            TimePartLoadEvent event = new TimePartLoadEvent(TimePartLoadEvent.LOAD_MODE_CURRENT, state.pageIndex, ids,
                    key, key + TimePartUtil.TIME_VALUE_PRE_GROUP, key);
            // Only the group under the line carries the auto-play flag that onLoadFinished checks.
            event.setAutoPlayAfterLoad(playAfterLoad && key.equals(currentKey));
            // A refused request gets no tag, so the next requestLoad asks again.
            if (state.timeEventListener.onNeedLoadEvents(event)) {
                state.loading.add(tag);
                currentLoading |= key.equals(currentKey);
            }
        }
        return currentLoading;
    }

    private void changePage(int pageIndex) {
        int last = lastPageIndex();
        // Clamped to 0..last, so turning past either end stays on the edge page but still calls
        // the page listener.
        pageIndex = Math.max(0, Math.min(pageIndex, last));
        boolean changed = pageIndex != state.pageIndex;
        state.pageIndex = pageIndex;
        if (state.pageChangedListener != null) {
            state.pageChangedListener.onPageChanged(pageIndex, last);
        }
        // A real page change clears the selection, since the activated camera may no longer be on
        // screen.
        if (changed) {
            markActivated(null);
            setActivatedDevice(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so onDown and onScroll have updated the gesture fields before
        // the release checks below.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A vertical drag over a quarter of the height turns the page and wins over any time
            // drag in the same gesture; a finger moved up means the next page.
            if (Math.abs(pageDragY) > getHeight() / 4f) {
                changePage(state.pageIndex + (pageDragY > 0 ? 1 : -1));
                interact(ACTION_TURN_PAGE);
                // Loads the new page's groups; if nothing under the line is pending, the selection
                // is made at once.
                if (!requestLoad(true)) {
                    notifyTimeSelected();
                }
            } else if (draggedTime) {
                // Released past now, the line snaps back to now and the listener goes live instead
                // of loading.
                if (state.currentTime > now()) {
                    state.currentTime = now();
                    if (activated && state.timeEventListener != null) {
                        List<String> ids = new ArrayList<>();
                        for (IpcTimePartInfo ipc : pageIpcs()) {
                            ids.add(ipc.getDeviceId());
                        }
                        state.timeEventListener.onGoLive(state.pageIndex, ids, state.activatedDeviceId);
                    }
                } else if (!requestLoad(true)) {
                    notifyTimeSelected();
                }
            }
            invalidate();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The top band, twice the text height, holds the hour labels; the rest is split into one
        // row per page slot.
        float labelHeight = paint.getTextSize() * 2;
        float rowHeight = (height - labelHeight) / TimePartUtil.IPC_PAGE_COUNT;
        // Time at the left edge, chosen so that x = width / 2 lands on currentTime.
        long left = state.currentTime - (long) (width / 2f * state.secPerPx);
        // an hour mark with its time every hour
        paint.setColor(Color.GRAY);
        long hour = TimePartUtil.TIME_VALUE_HOUR;
        // Starts at the first multiple of an hour after the left edge; with left = 37200 and hour
        // = 3600, integer division gives (10 + 1) * 3600 = 39600.
        for (long t = (left / hour + 1) * hour; t < left + width * state.secPerPx; t += hour) {
            float x = (t - left) / state.secPerPx;
            canvas.drawLine(x, labelHeight * 0.6f, x, labelHeight, paint);
            // SimpleDateFormat takes milliseconds, hence t * 1000.
            canvas.drawText(hourFormat.format(t * 1000), x + 4, paint.getTextSize(), paint);
        }
        List<IpcTimePartInfo> ipcs = pageIpcs();
        for (int row = 0; row < ipcs.size(); row++) {
            // 20% of the row height is left empty above and below each bar.
            float top = labelHeight + row * rowHeight + rowHeight * 0.2f;
            float bottom = labelHeight + (row + 1) * rowHeight - rowHeight * 0.2f;
            List<TimePartInfo> parts = new ArrayList<>();
            ipcs.get(row).getAllTimePartList(parts);
            for (TimePartInfo part : parts) {
                float l = (part.getStartTime() - left) / state.secPerPx;
                // At least 2 px wide, so very short events stay visible and can be tapped.
                float r = Math.max(l + 2, (part.getEndTime() - left) / state.secPerPx);
                if (r < 0 || l > width) {
                    // Off-screen parts get resetRectF instead of a new rectangle; eventAt
                    // hit-tests only visible parts.
                    part.resetRectF();
                    continue;
                }
                part.updateRectF(l, top, r, bottom);
                // Long-pressed takes precedence over activated, which takes precedence over the
                // normal colour.
                paint.setColor(part.isLongPressed() ? Color.RED : part.isActivated() ? 0xFF2D7FF9 : 0xFF90CAF9);
                canvas.drawRect(part.getRectF(), paint);
            }
        }
        // the current time's line
        paint.setColor(0xFF2D7FF9);
        canvas.drawRect(width / 2f - 1, 0, width / 2f + 1, height, paint);
    }

    private TimePartEvent eventAt(float x, float y) {
        for (IpcTimePartInfo ipc : pageIpcs()) {
            List<TimePartInfo> parts = new ArrayList<>();
            ipc.getAllTimePartList(parts);
            for (TimePartInfo part : parts) {
                // Hit-testing uses the rectangles set in the last onDraw, so it matches what is on
                // screen.
                if (part.isVisible() && part.getRectF().contains(x, y)) {
                    return toEvent(ipc, part);
                }
            }
        }
        return null;
    }

    private List<IpcTimePartInfo> pageIpcs() {
        int from = state.pageIndex * TimePartUtil.IPC_PAGE_COUNT;
        int to = Math.min(from + TimePartUtil.IPC_PAGE_COUNT, state.timePartList.size());
        // Returns a new list, so callers cannot change the camera list through it; a page past the
        // end gives an empty list.
        return from >= to ? new ArrayList<>() : new ArrayList<>(state.timePartList.subList(from, to));
    }

    private int lastPageIndex() {
        // An empty list still has page 0, since max lifts the result to 0; 9 cameras at 4 a page
        // give (9 - 1) / 4 = 2.
        return Math.max(0, (state.timePartList.size() - 1) / TimePartUtil.IPC_PAGE_COUNT);
    }

    private IpcTimePartInfo findIpc(String deviceId) {
        for (IpcTimePartInfo ipc : state.timePartList) {
            // A null id finds nothing, because String.equals(null) is false.
            if (ipc.getDeviceId().equals(deviceId)) {
                return ipc;
            }
        }
        return null;
    }

    private TimePartInfo findPart(String deviceId, String eventId) {
        IpcTimePartInfo ipc = findIpc(deviceId);
        // A null event id finds nothing, whatever the camera.
        if (ipc == null || eventId == null) {
            return null;
        }
        List<TimePartInfo> parts = new ArrayList<>();
        ipc.getAllTimePartList(parts);
        for (TimePartInfo part : parts) {
            if (eventId.equals(part.getEventId())) {
                return part;
            }
        }
        return null;
    }

    private static TimePartEvent toEvent(IpcTimePartInfo ipc, TimePartInfo part) {
        return new TimePartEvent(ipc.getDeviceId(), part.getEventId(), part.getStartTime(), part.getEndTime(),
                ipc.getDeviceName(), part.getCoverUrl());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long oldestTime() {
        // Computed on each call, so the lower limit moves with the clock.
        return now() - TimePartUtil.TIME_VALUE_OLDEST_DAY;
    }
}
