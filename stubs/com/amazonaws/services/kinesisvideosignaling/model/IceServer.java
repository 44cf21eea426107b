/*
 * Stand-in for the AWS Kinesis Video Signaling SDK's IceServer model (not the real one): the
 * signalling SDK is not served, and the app reads only these four values of a TURN server.
 */
package com.amazonaws.services.kinesisvideosignaling.model;

import java.util.List;

public class IceServer {

    private List<String> uris;
    private String username;
    private String password;
    private Integer ttl;

    public IceServer(List<String> uris, String username, String password, Integer ttl) {
        this.uris = uris;
        this.username = username;
        this.password = password;
        this.ttl = ttl;
    }

    public List<String> getUris() {
        return uris;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public Integer getTtl() {
        return ttl;
    }
}
