package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

/**
 * Stand-in for Alibaba's HTTPDNS service interface (not the real one): the members the app calls.
 */
public interface HttpDnsService {

    void setHTTPSRequestEnabled(boolean enabled);

    void setPreResolveHosts(ArrayList<String> hosts);

    void setExpiredIPEnabled(boolean enabled);

    void setCachedIPEnabled(boolean enabled);

    /** The addresses already resolved for host; an empty array when there are none. */
    String[] getIpsByHostAsync(String host);

    /** The first address already resolved for host, or null. */
    String getIpByHostAsync(String host);
}
