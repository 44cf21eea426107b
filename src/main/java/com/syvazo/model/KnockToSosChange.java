/*
 * Carries one boolean set at construction; the package-private field lets same-package code bypass
 * the accessors.
 */
package com.syvazo.model;

public class KnockToSosChange {
    boolean isKnock;

    public KnockToSosChange(boolean isKnock){
        this.isKnock = isKnock;
    }

    public boolean isKnock() {
        return isKnock;
    }

    public void setKnock(boolean knock) {
        isKnock = knock;
    }
}
