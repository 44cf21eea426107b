/*
 * Packs a tab's index and title into a Parcel and rebuilds it from one, so it can be stored in a
 * Bundle.
 */
package com.syvazo.model.addmore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab of the add-more pages: its position among its siblings and its title. Handed to the tab's
 * fragment in its arguments.
 */
public class TabInfo implements Parcelable {

    private int tabIndex;

    private String tabTittle;

    public TabInfo(int tabIndex, String tabTittle) {
        this.tabIndex = tabIndex;
        this.tabTittle = tabTittle;
    }

    /**
     * Reads the int, then the string, in the exact order writeToParcel writes them; changing one
     * side without the other shifts every value read.
     */
    protected TabInfo(Parcel in) {
        tabIndex = in.readInt();
        tabTittle = in.readString();
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getTabTittle() {
        return tabTittle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tabIndex);
        dest.writeString(tabTittle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when unparcelling; without it, reading a TabInfo
     * back from a Bundle fails.
     */
    public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {
        @Override
        public TabInfo createFromParcel(Parcel in) {
            return new TabInfo(in);
        }

        @Override
        public TabInfo[] newArray(int size) {
            return new TabInfo[size];
        }
    };
}
