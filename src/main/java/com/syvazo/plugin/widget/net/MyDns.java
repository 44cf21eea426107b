/*
 * Supplies host resolution to OkHttp. As written, each lookup is passed to OkHttp's system
 * resolver, Dns.SYSTEM, and its addresses or UnknownHostException go straight back to the caller.
 * The loop would resolve literal strings from strIps through InetAddress.getByName if any were
 * given.
 */
package com.syvazo.plugin.widget.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class MyDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String[] strIps = null;
        List<InetAddress> ipList;
        if (strIps != null && strIps.length > 0) {
            ipList = new ArrayList<>();
            for (String ip : strIps) {
                ipList.add(InetAddress.getByName(ip));
            }
        } else {
            ipList = SYSTEM.lookup(hostname);
        }

        return ipList;
    }

}
