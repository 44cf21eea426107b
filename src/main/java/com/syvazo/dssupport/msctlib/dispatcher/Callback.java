/*
 * Listener told of missing package ids, of an MsctContext through zipped, and of timed-out ids.
 */
package com.syvazo.dssupport.msctlib.dispatcher;

import com.syvazo.dssupport.msctlib.msct.MsctContext;

import java.util.List;

public interface Callback {

    void missPackages(List<String> missIds);

    void zipped(MsctContext msctContext);

    void onTimeOut(List<String> timeOutIds);

}
