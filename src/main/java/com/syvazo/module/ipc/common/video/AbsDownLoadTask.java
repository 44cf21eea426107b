package com.syvazo.module.ipc.common.video;

import com.syvazo.module.ipc.heartlai.record.DownloadListener;

/**
 * Base of a queued video download: keeps its sequence, priority and listener. The queue takes the
 * higher priority first and, within one priority, the lower sequence; two tasks for the same url
 * are the same task.
 */
public abstract class AbsDownLoadTask implements IDownLoadTask {

    private int sequence;
    private VideoDownloadQueue.Priority priority = VideoDownloadQueue.Priority.DEFAULT;
    protected DownloadListener downloadListener;

    @Override
    public int getSequence() {
        return sequence;
    }

    @Override
    public void setSequence(int sequenceNum) {
        this.sequence = sequenceNum;
    }

    @Override
    public VideoDownloadQueue.Priority getPriority() {
        return priority;
    }

    @Override
    public void setPriority(VideoDownloadQueue.Priority priority) {
        this.priority = priority;
    }

    @Override
    public void setDownLoadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public int compareTo(IDownLoadTask other) {
        int byPriority = other.getPriority().ordinal() - getPriority().ordinal();
        return byPriority != 0 ? byPriority : Integer.compare(getSequence(), other.getSequence());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IDownLoadTask && o.getClass() == getClass() && getUrl() != null
                && getUrl().equals(((IDownLoadTask) o).getUrl());
    }

    @Override
    public int hashCode() {
        return getUrl() == null ? 0 : getUrl().hashCode();
    }
}
