/*
 * Holds no state, so a receiver can tell it apart only by its type.
 */
package com.syvazo.model;

public class CareModeNoActionEvent {
    public CareModeNoActionEvent() {

    }
}
