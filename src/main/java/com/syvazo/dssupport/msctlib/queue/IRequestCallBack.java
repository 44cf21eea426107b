/*
 * Per-request callback for task lifecycle and for ack and result messages; DeviceWorkQueue calls
 * only its start, restart and timeout methods.
 */
package com.syvazo.dssupport.msctlib.queue;

import com.syvazo.dssupport.msctlib.msct.IMsg;

public interface  IRequestCallBack {
    void onStart();

    void onFinish();

    void onTimeOut();

    void onAckEvent(IMsg msg);

    void onResultEvent(IMsg msg);

    void onFail();

    void onReStart();





}
