/*
 * Result callback with no data: success, or an error code and message.
 */
package com.syvazo.dincore.user.api;

public interface IResultCallback {
    void onSuccess();

    void onError(int errorCode, String error);

}
