package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for Alibaba's HTTPDNS client (not the real one). There is no HTTPDNS server to ask on
 * this machine, so the service never holds a resolved address and the app's callers fall back to
 * the system resolver, as they do when HTTPDNS has no answer yet.
 */
public class HttpDns {

    private static HttpDnsService service;

    public static synchronized HttpDnsService getService(Context context, String accountId, String secret) {
        if (service == null) {
            service = new HttpDnsService() {
                @Override
                public void setHTTPSRequestEnabled(boolean enabled) {
                }

                @Override
                public void setPreResolveHosts(ArrayList<String> hosts) {
                }

                @Override
                public void setExpiredIPEnabled(boolean enabled) {
                }

                @Override
                public void setCachedIPEnabled(boolean enabled) {
                }

                @Override
                public String[] getIpsByHostAsync(String host) {
                    return new String[0];
                }

                @Override
                public String getIpByHostAsync(String host) {
                    return null;
                }
            };
        }
        return service;
    }
}
