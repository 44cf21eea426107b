/*
 * Adapts IRequestCallBack so subclasses implement onError and any remaining callbacks; start,
 * finish, restart and ack events are ignored.
 */
package com.syvazo.dincore.common;

import com.syvazo.dssupport.msctlib.msct.IMsg;
import com.syvazo.dssupport.msctlib.queue.IRequestCallBack;

public abstract class ISimpleResultCallBack implements IRequestCallBack {

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onReStart() {

    }

    @Override
    public void onFail() {
        // Failure and timeout both report code -1, the value of ErrorCode.DEFAULT, and differ only
        // in the message.
        onError(-1, "fail");
    }

    @Override
    public void onTimeOut() {
        onError(-1, "timeout");
    }

    @Override
    public void onAckEvent(IMsg iMsg) {

    }

    public abstract void onError(int code, String msg);


}
