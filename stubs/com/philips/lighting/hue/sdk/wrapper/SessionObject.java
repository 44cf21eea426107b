package com.philips.lighting.hue.sdk.wrapper;

/** Stand-in for the Hue SDK's session object (not the real one): an object tied to one bridge session by its key. */
public class SessionObject {
    private long sessionKey;

    protected SessionObject(long sessionKey) {
        this.sessionKey = sessionKey;
    }

    public long getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(long sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(sessionKey);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SessionObject && ((SessionObject) obj).sessionKey == sessionKey;
    }
}
