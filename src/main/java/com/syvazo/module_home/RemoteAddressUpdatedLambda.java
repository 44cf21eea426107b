/*
 * Stores, at construction, the values a BaseHome$HomeConnectionManager$1 needs later, and when the
 * remote address changes passes them together with the new InetSocketAddress to that owner's
 * handler.
 */
package com.syvazo.module_home;

import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dssupport.msctlib.netty.IRemoteAddressUpdatedCallBack;
import com.syvazo.dssupport.msctlib.netty.ISenderCallBack;
import com.syvazo.module_home.bean.E2EInfo;

import java.net.InetSocketAddress;

// Hands the updated remote address, together with the captured values, to the connection manager's success handler.
public final class RemoteAddressUpdatedLambda implements IRemoteAddressUpdatedCallBack {
    /**
     * Fields are final and public; their roles come only from the handler they are passed to.
     */
    public final BaseHome$HomeConnectionManager$1 owner;
    public final String value;
    public final E2EInfo e2eInfo;
    public final ISenderCallBack senderCallBack;
    public final IDefaultCallBack2 callBack;
    public final String otherValue;
    public final int intValue;

    public RemoteAddressUpdatedLambda(BaseHome$HomeConnectionManager$1 owner, String value, E2EInfo e2eInfo, ISenderCallBack senderCallBack, IDefaultCallBack2 callBack, String otherValue, int intValue) {
        this.owner = owner;
        this.value = value;
        this.e2eInfo = e2eInfo;
        this.senderCallBack = senderCallBack;
        this.callBack = callBack;
        this.otherValue = otherValue;
        this.intValue = intValue;
    }

    @Override
    public final void onRemoteAddressUpdated(InetSocketAddress address) {
        // Argument order must match the handler's parameters: value, e2eInfo, senderCallBack,
        // callBack, otherValue, intValue, then the address last.
        this.owner._lambda$onSuccess$0$BaseHome$HomeConnectionManager$1(this.value, this.e2eInfo, this.senderCallBack, this.callBack, this.otherValue, this.intValue, address);
    }
}
