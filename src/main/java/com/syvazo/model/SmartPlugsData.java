package com.syvazo.model;

/**
 * One smart plug of the plug grid: its name, whether it is switched on, and whether a switch
 * command for it is still waiting for the answer.
 */
public class SmartPlugsData {
    private String name;
    private boolean isOpen;
    private boolean loading;

    public SmartPlugsData(String name, boolean isOpen) {
        this.name = name;
        this.isOpen = isOpen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
