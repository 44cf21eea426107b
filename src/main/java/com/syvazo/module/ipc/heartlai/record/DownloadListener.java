/*
 * Callbacks for a download: start, progress reports, finish with the saved path, or failure.
 */
package com.syvazo.module.ipc.heartlai.record;

public interface DownloadListener {
    void onStart(String url);
    void onProgress(String progress,int p);
    void onFinish(String url, String filePath);
    void onFail(String errorInfo, String url);
}
