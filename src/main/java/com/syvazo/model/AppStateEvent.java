/*
 * Wraps one flag: the constructor argument is what isBackground() later returns.
 */
package com.syvazo.model;

public class AppStateEvent {
    private boolean isBackground = false;
    public AppStateEvent(boolean isBad){
        this.isBackground = isBad;
    }

    public boolean isBackground() {
        return isBackground;
    }

}
