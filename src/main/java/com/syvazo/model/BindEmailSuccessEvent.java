/*
 * Holds no state, so an instance means only its own type.
 */
package com.syvazo.model;

public class BindEmailSuccessEvent {
    public BindEmailSuccessEvent(){

    }
}
