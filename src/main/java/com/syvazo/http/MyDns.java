/*
 * Resolves hostnames for OkHttp by asking the application's HTTPDNS service for IP strings and
 * converting each one with InetAddress.getByName. When the service returns null or no entries, it
 * falls back to the system resolver. A string that cannot be converted throws UnknownHostException
 * to the caller.
 */
package com.syvazo.http;

import com.syvazo.SyvaZoApplication;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class MyDns implements okhttp3.Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String[] strIps = SyvaZoApplication.getHttpdns().getIpsByHostAsync(hostname);
        List<InetAddress> ipList;
        if (strIps != null && strIps.length > 0) {

            ipList = new ArrayList<>();
            for (String ip : strIps) {
                ipList.add( InetAddress.getByName(ip));
            }
        } else {
            ipList = Dns.SYSTEM.lookup(hostname);
        }
        return ipList;
    }
}
