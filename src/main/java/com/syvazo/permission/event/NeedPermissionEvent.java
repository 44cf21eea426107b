/*
 * Event carrying the needed permission names; the array is stored and returned as given, without a
 * copy.
 */
package com.syvazo.permission.event;

public class NeedPermissionEvent {
    private final String[] permissions;

    public NeedPermissionEvent(String[] permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }
}
