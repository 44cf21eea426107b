/*
 * Chain step that replaces the payload string of ACK and result responses with its decoded form,
 * using the IConvert given at construction. The payload is turned into bytes, decoded, and rebuilt
 * as a String, then logged. Any other message, or one whose payload is empty, is left as it is.
 * dispatcherTask always returns true, so the chain continues after this step.
 */
package com.syvazo.dssupport.msctlib.interceptor;

import android.text.TextUtils;

import com.syvazo.dssupport.msctlib.msct.Exoption;
import com.syvazo.dssupport.msctlib.msct.IConvert;
import com.syvazo.dssupport.msctlib.msct.IMsctClient;
import com.syvazo.dssupport.msctlib.msct.MsctResponse;
import com.syvazo.dssupport.msctlib.msct.OptionHeader;
import com.syvazo.dssupport.msctlib.msct.Utils;
import com.syvazo.dssupport.utils.FileLog;

public class DecryptionInterceptor extends AbsHandler<MsctResponse> {
    private final static String TAG = DecryptionInterceptor.class.getSimpleName();
    private IConvert mConvert;

    public DecryptionInterceptor(IConvert convert) {
        this.mConvert = convert;
    }

    @Override
    public boolean dispatcherTask() {
        return true;
    }

    @Override
    protected void handlerTask(MsctResponse request) {

        // Only ACK or result messages get their payload decoded here; every other message is left
        // untouched.
        if (!request.isAck() && !request.isResult()) return;
        if (TextUtils.isEmpty(request.getMsctContext().getPayloadString())) return;

        // option header 160 carries the sender's unique id
        if (request.getMsctContext().optionHeaders.get(Exoption.OPTION_END_ID) == null) {
            // With no end id header the sender cannot be told apart, so the shared converter is
            // used; with DeviceMsctConvert a failed decrypt turns the payload into an empty
            // string.
            request.getMsctContext().setPayloadString((new String(mConvert.decode(request.getMsctContext().payloadString.getBytes()))));
            FileLog.d(TAG, "payload:" + request.getMsctContext().getPayloadString());
            return;
        }
        OptionHeader optionHeaderSender = request.getMsctContext().optionHeaders.get(Exoption.OPTION_END_ID);
        String sender_id = Utils.unSignByteToString(optionHeaderSender.Values);
        // Payloads whose end id header reads SERVER are also decoded with the shared converter.
        if ("SERVER".equals(sender_id)) {
            request.getMsctContext().setPayloadString(new String(mConvert.decode(request.getMsctContext().payloadString.getBytes())));
            FileLog.d(TAG, "payload:" + request.getMsctContext().getPayloadString());
            return;
        }

        IMsctClient client = null;


        if (client == null) {
            request.getMsctContext().setPayloadString(new String(mConvert.decode(request.getMsctContext().payloadString.getBytes())));
        } else {
            request.getMsctContext().setPayloadString(new String(client.getConvert().decode(request.getMsctContext().payloadString.getBytes())));
        }
        FileLog.d(TAG, "payload:" + request.getMsctContext().getPayloadString());
    }

    @Override
    protected void release() {

    }

}
