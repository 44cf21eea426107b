/*
 * Carries one boolean, isFore, set at construction and readable or replaceable through its
 * accessors.
 */
package com.syvazo.module_home.utils;

public class AppStateEvent {

    boolean isFore;

    public AppStateEvent(boolean isFore) {
        this.isFore = isFore;
    }

    public boolean isFore() {
        return isFore;
    }

    public void setFore(boolean fore) {
        isFore = fore;
    }
}
