/*
 * Parcelable holder for one entry in the IPC selection list: its id, its display name and whether
 * it is ticked. The selection dialog passes lists of it through fragment arguments and rebuilds
 * them with CREATOR. The list models change its selected flag in place.
 */
package com.syvazo.dscam.timeline.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择Ipc列表实体
 */
public class RecordSelectIpcBean implements Parcelable {

    private boolean selected;
    private String ipcId;
    private String ipcName;

    /**
     * Leaves selected false.
     */
    public RecordSelectIpcBean(final String ipcId, final String ipcName) {
        this.ipcId = ipcId;
        this.ipcName = ipcName;
    }

    public RecordSelectIpcBean(final String ipcId, final String ipcName, final boolean selected) {
        this.selected = selected;
        this.ipcId = ipcId;
        this.ipcName = ipcName;
    }

    protected RecordSelectIpcBean(Parcel in) {
        // Fields are read in the order writeToParcel writes them: selected as one byte (non-zero
        // means true), then the id, then the name. Changing one side without the other scrambles
        // the fields.
        selected = in.readByte() != 0;
        ipcId = in.readString();
        ipcName = in.readString();
    }

    public static final Creator<RecordSelectIpcBean> CREATOR = new Creator<RecordSelectIpcBean>() {
        @Override
        public RecordSelectIpcBean createFromParcel(Parcel in) {
            return new RecordSelectIpcBean(in);
        }

        @Override
        public RecordSelectIpcBean[] newArray(int size) {
            return new RecordSelectIpcBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are in the content, so no flags are returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(ipcId);
        dest.writeString(ipcName);
    }

    public void setIpcId(String ipcId) {
        this.ipcId = ipcId;
    }

    public void setIpcName(String ipcName) {
        this.ipcName = ipcName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getIpcId() {
        return ipcId;
    }

    public String getIpcName() {
        return ipcName;
    }

    @Override
    public String toString() {
        return "RecordSelectIpcBean{" +
                "selected=" + selected +
                ", ipcId='" + ipcId + '\'' +
                ", ipcName='" + ipcName + '\'' +
                '}';
    }

}
