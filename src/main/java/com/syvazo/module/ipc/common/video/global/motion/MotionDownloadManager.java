/*
 * Keeps a process-wide singleton that starts motion video downloads on the shared task manager and
 * fans each task's callbacks out to two audiences: per-event listeners kept under the event id,
 * and amount listeners that hear about every task. A started event is recorded in
 * mAllDownloadEvents before anyone is told, and removed when the task succeeds or fails, so the
 * counts sent to amount listeners reflect pending work. Progress callbacks reach both audiences,
 * while completion first drops the event, then notifies per-event listeners, then amount
 * listeners. The three collections are locked separately, each on itself, and addDownloadTask and
 * removeListenerById also lock the manager.
 */
package com.syvazo.module.ipc.common.video.global.motion;

import android.content.Context;
import android.text.TextUtils;

import com.syvazo.module.ipc.common.video.global.GlobalTaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MotionDownloadManager {

    /**
     * Per-event listeners keyed by event id; every read or change of the map and its inner lists
     * happens inside synchronized on this map, because the inner ArrayList is not thread-safe.
     */
    private final ConcurrentHashMap<String, ArrayList<MotionDownloadListener>> downloadListeners = new ConcurrentHashMap<>();
    /**
     * Listeners told about every task; duplicates are refused on add, and cancelAll empties the
     * list.
     */
    private final List<MotionDownloadAmountUpdateListener> mTaskAmountUpdateListeners = new ArrayList<>();
    /**
     * Events whose downloads were started but have not yet succeeded or failed, in start order;
     * its size is the amount reported to amount listeners.
     */
    private final List<MotionDownloadEvent> mAllDownloadEvents = new ArrayList<>();

    /**
     * Lazy-holder singleton: INSTANCE is created when Holder is first used, at the first get()
     * call, and class initialization makes that creation thread-safe.
     */
    private static final class Holder {
        private static final MotionDownloadManager INSTANCE = new MotionDownloadManager();
    }

    private MotionDownloadManager() {
    }

    public static MotionDownloadManager get() {
        return Holder.INSTANCE;
    }

    /**
     * Registers the caller's listener under the event id, records the event, then queues a
     * MotionVideoDownloadTask. The event is recorded before the task is queued so that a
     * completion callback can find and remove it, and before onTaskAdd so that the amount reported
     * already includes it. Calling twice with the same event id records the event twice.
     */
    public synchronized void addDownloadTask(final Context appContext, final String homeId, final MotionDownloadEvent motionDownloadEvent, MotionDownloadListener listener) {
        String eventId = motionDownloadEvent.getEventId();
        addTaskDownloadListener(eventId, listener);
        MotionVideoDownloadTask downloadTask = new MotionVideoDownloadTask(GlobalTaskManager.get().getTaskManager(), appContext, homeId, eventId);
        doTaskAdd(motionDownloadEvent);
        // The task's own callbacks carry no event id, so each one is wrapped to pass the captured
        // eventId into the manager's dispatch methods.
        GlobalTaskManager.get().getTaskManager().addTask(downloadTask, new MotionDownloadListener() {
            @Override
            public void onDownloadSuccess(int current, int total, String durlPath) {
                MotionDownloadManager.this.onDownloadSuccess(eventId, current, total, durlPath);
            }

            @Override
            public void onDownloadError(int current, int total, Throwable throwable) {
                MotionDownloadManager.this.onDownloadError(eventId, current, total, throwable);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                MotionDownloadManager.this.onSuccess(eventId, aBoolean);
            }

            @Override
            public void onException(Throwable throwable) {
                MotionDownloadManager.this.onException(eventId, throwable);
            }

            @Override
            public void onCurrent(int current, int total) {
                MotionDownloadManager.this.onCurrent(eventId, current, total);
            }

        });
        // Amount listeners hear of the event only after the task has been handed to the task
        // manager.
        onTaskAdd(motionDownloadEvent);
    }

    /**
     * Cancels through GlobalTaskManager by event id only; the per-event listeners and the recorded
     * event are left in place here.
     */
    public void cancelTaskById(final String eventId) {
        GlobalTaskManager.get().cancelTaskById(eventId);
    }

    /**
     * Reattaches to a task already queued for eventId. If one is found, the caller's listener
     * joins that event's list and the task is given a new forwarding listener, so later callbacks
     * reach every listener in the list. When no task matches, it returns null and registers
     * nothing.
     */
    public MotionVideoDownloadTask monitorLastTask(String eventId, MotionDownloadListener listener) {
        MotionVideoDownloadTask task = (MotionVideoDownloadTask) GlobalTaskManager.get().<Boolean, MotionDownloadListener>findTask(eventId);
        if (task != null) {
            addTaskDownloadListener(eventId, listener);
            task.setListener(new MotionDownloadListener() {
                @Override
                public void onDownloadSuccess(int current, int total, String durlPath) {
                    MotionDownloadManager.this.onDownloadSuccess(eventId, current, total, durlPath);
                }

                @Override
                public void onDownloadError(int current, int total, Throwable throwable) {
                    MotionDownloadManager.this.onDownloadError(eventId, current, total, throwable);
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    MotionDownloadManager.this.onSuccess(eventId, aBoolean);
                }

                @Override
                public void onException(Throwable throwable) {
                    MotionDownloadManager.this.onException(eventId, throwable);
                }

                @Override
                public void onCurrent(int current, int total) {
                    MotionDownloadManager.this.onCurrent(eventId, current, total);
                }
            });
        }

        return task;
    }

    public void pauseAll() {
        GlobalTaskManager.get().pauseAll();
    }

    public void resumeAll() {
        GlobalTaskManager.get().resumeAll();
    }

    /**
     * Cancels every task, then empties all three collections, which drops the amount listeners
     * too; they must register again to hear about later tasks.
     */
    public void cancelAll() {
        GlobalTaskManager.get().cancelAll();
        MotionDownloadManager.get().removeAllTaskDownloadListener();
        synchronized (mTaskAmountUpdateListeners) {
            mTaskAmountUpdateListeners.clear();
        }
        synchronized (mAllDownloadEvents) {
            mAllDownloadEvents.clear();
        }
    }

    /**
     * Clears this event's listeners but leaves its now-empty list in the map.
     */
    public synchronized void removeListenerById(final String eventId) {
        removeTaskDownloadListener(eventId);
    }


    /**
     * Passes a finished step to the event's listeners, then reports it to amount listeners as
     * progress with success true.
     */
    private void onDownloadSuccess(final String eventId, int current, int total, String durlPath) {
        synchronized (downloadListeners) {
            ArrayList<MotionDownloadListener> exitsListener = downloadListeners.get(eventId);
            if (exitsListener != null) {
                for (MotionDownloadListener listener : exitsListener) {
                    listener.onDownloadSuccess(current, total, durlPath);
                }
            }
        }
        onTaskProgressUpdate(eventId, current, total, true);
    }

    /**
     * Follows the same path as onDownloadSuccess, except that amount listeners receive success
     * false.
     */
    private void onDownloadError(final String eventId, int current, int total, Throwable throwable) {
        synchronized (downloadListeners) {
            ArrayList<MotionDownloadListener> exitsListener = downloadListeners.get(eventId);
            if (exitsListener != null) {
                for (MotionDownloadListener listener : exitsListener) {
                    listener.onDownloadError(current, total, throwable);
                }
            }
        }
        onTaskProgressUpdate(eventId, current, total, false);
    }

    /**
     * Progress ticks go to amount listeners with success true.
     */
    private void onCurrent(final String eventId, int current, int total) {
        synchronized (downloadListeners) {
            ArrayList<MotionDownloadListener> exitsListener = downloadListeners.get(eventId);
            if (exitsListener != null) {
                for (MotionDownloadListener listener : exitsListener) {
                    listener.onCurrent(current, total);
                }
            }
        }
        onTaskProgressUpdate(eventId, current, total, true);
    }

    /**
     * The event is dropped from the pending list first, so the amount sent by onTaskComplete
     * already leaves it out: with three pending events, listeners are told 2. If the id was never
     * recorded, event is null and amount listeners hear nothing.
     */
    private void onSuccess(final String eventId, Boolean aBoolean) {
        MotionDownloadEvent event = doTaskCompleted(eventId);
        synchronized (downloadListeners) {
            ArrayList<MotionDownloadListener> exitsListener = downloadListeners.get(eventId);
            if (exitsListener != null) {
                for (MotionDownloadListener listener : exitsListener) {
                    listener.onSuccess(aBoolean);
                }
            }
        }
        onTaskComplete(event, true);
    }

    /**
     * Mirrors onSuccess, but amount listeners get success false.
     */
    private void onException(final String eventId, Throwable throwable) {
        MotionDownloadEvent event = doTaskCompleted(eventId);
        synchronized (downloadListeners) {
            ArrayList<MotionDownloadListener> exitsListener = downloadListeners.get(eventId);
            if (exitsListener != null) {
                for (MotionDownloadListener listener : exitsListener) {
                    listener.onException(throwable);
                }
            }
        }
        onTaskComplete(event, false);
    }

    /**
     * A null listener or an empty event id is ignored; the list for an id is created on first use,
     * and a listener already present (by equals) is not added again.
     */
    public void addTaskDownloadListener(final String eventId, MotionDownloadListener l) {
        if (TextUtils.isEmpty(eventId) || l == null) {
            return;
        }
        synchronized (downloadListeners) {
            ArrayList<MotionDownloadListener> exitsListener = downloadListeners.get(eventId);
            if (exitsListener == null) {
                exitsListener = new ArrayList<>();
                downloadListeners.put(eventId, exitsListener);
            }
            if (!exitsListener.contains(l)) {
                exitsListener.add(l);
            }
        }
    }

    public void removeTaskDownloadListener(final String eventId, MotionDownloadListener l) {
        if (TextUtils.isEmpty(eventId) || l == null) {
            return;
        }
        synchronized (downloadListeners) {
            ArrayList<MotionDownloadListener> exitsListener = downloadListeners.get(eventId);
            if (exitsListener != null) {
                exitsListener.remove(l);
            }
        }
    }

    /**
     * Empties the list for this id instead of removing the key.
     */
    public void removeTaskDownloadListener(final String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        synchronized (downloadListeners) {
            ArrayList<MotionDownloadListener> exitsListener = downloadListeners.get(eventId);
            if (exitsListener != null) {
                exitsListener.clear();
            }
        }
    }

    /**
     * Each list is cleared before the map, so a caller still holding a reference to one of the
     * lists sees it empty.
     */
    public void removeAllTaskDownloadListener() {
        synchronized (downloadListeners) {
            if (downloadListeners.size() > 0) {
                for (ArrayList<MotionDownloadListener> listeners : downloadListeners.values()) {
                    if (listeners != null) {
                        listeners.clear();
                    }
                }
                downloadListeners.clear();
            }
        }
    }

    /**
     * Appends without checking for duplicates, so events with the same id can appear more than
     * once.
     */
    public void doTaskAdd(final MotionDownloadEvent event) {
        synchronized (mAllDownloadEvents) {
            mAllDownloadEvents.add(event);
        }
    }

    /**
     * Finds the first event with this id, removes it and returns it, or returns null when none
     * matches; with duplicates, each call removes one entry.
     */
    public MotionDownloadEvent doTaskCompleted(final String eventId) {
        MotionDownloadEvent completedEvent = null;
        synchronized (mAllDownloadEvents) {
            int deleteIndex = -1;
            for (int i = 0; i < mAllDownloadEvents.size(); i++) {
                MotionDownloadEvent motionDownloadEvent = mAllDownloadEvents.get(i);
                if (eventId.equals(motionDownloadEvent.getEventId())) {
                    deleteIndex = i;
                    completedEvent = motionDownloadEvent;
                    break;
                }
            }
            // deleteIndex stays -1 when no event matched, so nothing is removed.
            if (deleteIndex >= 0 && deleteIndex < mAllDownloadEvents.size()) {
                mAllDownloadEvents.remove(deleteIndex);
            }
        }
        return completedEvent;
    }


    /**
     * A newly added listener is sent the current pending count at once, so it does not have to
     * wait for the next add or completion to learn it.
     */
    public void addMotionDownloadAmountListener(final MotionDownloadAmountUpdateListener l) {
        synchronized (mTaskAmountUpdateListeners) {
            if (l != null && !mTaskAmountUpdateListeners.contains(l)) {
                mTaskAmountUpdateListeners.add(l);
                l.onTaskAmountUpdate(mAllDownloadEvents.size());
            }
        }
    }

    /**
     * Removal matches by equals; a listener that was never added is ignored.
     */
    public void removeMotionDownloadAmountListener(final MotionDownloadAmountUpdateListener l) {
        synchronized (mTaskAmountUpdateListeners) {
            if (mTaskAmountUpdateListeners.size() != 0 && mTaskAmountUpdateListeners.contains(l)) {
                mTaskAmountUpdateListeners.remove(l);
            }
        }
    }

    /**
     * Empty event ids are dropped; each amount listener is called while the lock on the
     * amount-listener list is held.
     */
    public void onTaskProgressUpdate(final String eventId, final int current, final int total, final boolean success) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        synchronized (mTaskAmountUpdateListeners) {
            if (mTaskAmountUpdateListeners.size() > 0) {
                for (MotionDownloadAmountUpdateListener listener : mTaskAmountUpdateListeners) {
                    listener.onTaskProgressUpdate(eventId, current, total, success);
                }
            }
        }
    }

    /**
     * Sends onTaskAdd to every amount listener first, then a single amount update with a count
     * read once, so all listeners see the same number.
     */
    public void onTaskAdd(final MotionDownloadEvent event) {
        if (event == null) {
            return;
        }
        synchronized (mTaskAmountUpdateListeners) {
            if (mTaskAmountUpdateListeners.size() > 0) {
                for (MotionDownloadAmountUpdateListener listener : mTaskAmountUpdateListeners) {
                    listener.onTaskAdd(event);
                }
                int count = mAllDownloadEvents.size();
                for (MotionDownloadAmountUpdateListener listener : mTaskAmountUpdateListeners) {
                    listener.onTaskAmountUpdate(count);
                }
            }
        }
    }

    /**
     * A null event, which comes from an id that was never recorded, is skipped; otherwise
     * listeners get the completion and then the shrunken count.
     */
    public void onTaskComplete(final MotionDownloadEvent event, final boolean success) {
        if (event == null) {
            return;
        }
        synchronized (mTaskAmountUpdateListeners) {
            if (mTaskAmountUpdateListeners.size() > 0) {
                for (MotionDownloadAmountUpdateListener listener : mTaskAmountUpdateListeners) {
                    listener.onTaskCompleted(event, success);
                }
                int count = mAllDownloadEvents.size();
                for (MotionDownloadAmountUpdateListener listener : mTaskAmountUpdateListeners) {
                    listener.onTaskAmountUpdate(count);
                }
            }
        }
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate it while downloads add or
     * complete entries.
     */
    public List<MotionDownloadEvent> getAllDownloadEvents() {
        synchronized (mAllDownloadEvents) {
            return new ArrayList<>(mAllDownloadEvents);
        }
    }

}
