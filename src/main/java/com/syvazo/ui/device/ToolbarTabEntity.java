/*
 * Holds a tab's title and its selected and unselected icon resource ids for FlycoTabLayout's
 * CustomTabEntity, each returned unchanged by its getter.
 */
package com.syvazo.ui.device;

import com.flyco.tablayout.listener.CustomTabEntity;

public class ToolbarTabEntity implements CustomTabEntity {
    private String title;
    private int selectIconId;
    private int unSelectIconId;

    public ToolbarTabEntity(String title, int selectIconId, int unSelectIconId) {
        this.title = title;
        this.selectIconId = selectIconId;
        this.unSelectIconId = unSelectIconId;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectIconId;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectIconId;
    }
}
