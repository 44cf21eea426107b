package com.syvazo.module.ipc.heartlai.record;

import com.syvazo.module.ipc.common.video.HttpVideoDownLoadTask;

/**
 * Downloads one URL to a file off the calling thread, through the project's HttpVideoDownLoadTask,
 * which reports start, progress, finish or failure to the listener.
 */
public class DownloadUtil {

    public static void download(String url, String filename, DownloadListener downloadListener) {
        HttpVideoDownLoadTask task = new HttpVideoDownLoadTask(url, filename);
        task.setDownLoadListener(downloadListener);
        new Thread(task::download, "DownloadUtil").start();
    }
}
