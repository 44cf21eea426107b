/*
 * Adapts an RxJava subscriber for BaseHttpEntry results into two callbacks. Status 1 goes to
 * onSuccess; any other status, or a null item, goes to onFailure with that status or 0. A non-null
 * error goes to onFailure with status 0 and no entry.
 */
package com.syvazo.http;

import com.syvazo.model.BaseHttpEntry;

import rx.Subscriber;

public abstract class MySubscriber<T extends BaseHttpEntry> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            onFailure(0, e.getMessage(), null);
        }
    }

    @Override
    public void onNext(T t) {
        if (t!=null&&t.getStatus() == 1) {

            onSuccess(t.getStatus(), t);
        } else {
            if(t==null){
                onFailure(0,"onFailure: t==null",t);
            }else{
                onFailure(t.getStatus(), t.getErrorMessage(),t);
            }


        }
    }

    public abstract void onFailure(int status, String msg,T t);

    public abstract void onSuccess(int status, T t);
}
