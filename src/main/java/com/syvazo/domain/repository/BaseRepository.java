/*
 * Forwards success, failure and cancel results to the callback given at construction, catching any
 * exception the callback throws and logging only its message, so the calling thread keeps going.
 */
package com.syvazo.domain.repository;

import com.syvazo.domain.interactors.BaseInteractor;
import com.syvazo.domain.model.ErrorMode;
import com.syvazo.util.DDLog;

public class BaseRepository<T> {


    private BaseInteractor.Callback callback;

    public BaseInteractor.Callback getCallback() {
        return callback;
    }

    public BaseRepository(BaseInteractor.Callback callback) {
        this.callback = callback;
    }

    /**
     * With a null callback the resulting NullPointerException is caught too, so each of these
     * calls reduces to a log line.
     */
    public void onRequsetSuccess(T t) {
        try {
            callback.onRequsetSuccess(t);
        } catch (Exception e) {
            DDLog.log("exception", e.getMessage());
        }

    }

    public void onRequestFailed(ErrorMode errorMode) {
        try {
            callback.onRequestFailed(errorMode);
        } catch (Exception e) {
            DDLog.log("exception", e.getMessage());
        }

    }

    public void onCancel() {
        try {
            callback.onCancel();
        } catch (Exception e) {
            DDLog.log("exception", e.getMessage());
        }

    }

}
