/*
 * A download job that a PriorityBlockingQueue can order through compareTo. It carries a sequence
 * number, a priority, a listener and a URL, and it can be run or cancelled.
 */
package com.syvazo.module.ipc.common.video;

import com.syvazo.module.ipc.heartlai.record.DownloadListener;

public interface IDownLoadTask extends Comparable<IDownLoadTask> {
    int getSequence();

    void setSequence(int sequenceNum);


    VideoDownloadQueue.Priority getPriority();

    void setPriority(VideoDownloadQueue.Priority priority);
    void download();

    void cancel();

    void setDownLoadListener(DownloadListener downloadListener);

    String getUrl();
}
