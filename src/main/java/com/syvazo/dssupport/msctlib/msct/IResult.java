/*
 * Receive listener for an IMsctClient, told of acknowledgements and results as MsctMsgModel.
 */
package com.syvazo.dssupport.msctlib.msct;

import com.syvazo.dssupport.msctlib.queue.MsctMsgModel;

public interface IResult {
    void onAck(MsctMsgModel msctMsgModel);

    void onReuslt(MsctMsgModel msctMsgModel);
}
