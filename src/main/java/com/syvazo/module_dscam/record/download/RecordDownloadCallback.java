/*
 * Receives the outcome of one record download: the saved file path on success, or an error code
 * and reason on failure.
 */
package com.syvazo.module_dscam.record.download;

public interface RecordDownloadCallback {
    //complete file path
    void onSuccess(String name, String type, String completePath);

    void onFailed(String name, String type, int code, String reason);
}
