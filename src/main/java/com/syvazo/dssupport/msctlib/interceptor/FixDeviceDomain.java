/*
 * Chain step for outgoing messages that reads the target id from the proxy option header. It
 * returns early when that header is absent or empty, leaves the request unchanged in every case,
 * and lets the chain continue.
 */
package com.syvazo.dssupport.msctlib.interceptor;

import android.text.TextUtils;

import com.syvazo.dssupport.msctlib.msct.Exoption;
import com.syvazo.dssupport.msctlib.msct.MsctDataFactory;

import java.util.Map;

public class FixDeviceDomain extends AbsHandler<MsctDataFactory> {

    public FixDeviceDomain() {

    }

    @Override
    public boolean dispatcherTask() {
        return true;
    }

    @Override
    protected void handlerTask(MsctDataFactory request) {
        Map<Integer, Object> optionHeaderMap = request.getOptionHeaderMap();
        // option header 241 carries the target id
        if (!optionHeaderMap.containsKey(Exoption.OPTION_PROXY)) {
            return;
        }
        // The cast assumes the proxy header value was stored as a String.
        String targetId = (String) request.getOptionHeaderMap().get(Exoption.OPTION_PROXY);
        if (TextUtils.isEmpty(targetId)) return;

    }


    @Override
    protected void release() {

    }

}
