/*
 * Adds a three-way outcome callback, success with a value, failure with an ErrorMode, or
 * cancellation, to the execute and cancel interactor contract.
 */
package com.syvazo.domain.interactors;

import com.syvazo.domain.interactors.base.Interactor;
import com.syvazo.domain.model.ErrorMode;

public interface BaseInteractor extends Interactor {

    interface Callback<T> {
        void onRequsetSuccess(T t);

        void onRequestFailed(ErrorMode errorMode);

        void onCancel();
    }
}
