/*
 * Value object for one smart-button action: click action, command index and text, command
 * description, music and volume indices, and a click-action description. It can be passed through
 * an Android Parcel and compared by value. The nested Builder offers a chained way to fill the six
 * parceled fields before creating an instance.
 */
package com.syvazo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class SmartButtonActionData implements Parcelable {

    private int clickAction;
    private int cmdIndex;
    private String cmd;
    private String cmdDesc;

    private int musicIndex;
    private int volumeIndex;

    /**
     * Not written to or read from the Parcel, so a parceled copy has it null; it is still part of
     * equals, hashCode and toString.
     */
    private String clickActionDes;

    /**
     * The no-argument constructor leaves the ints at 0 and the strings null.
     */
    public SmartButtonActionData() {
    }

    public SmartButtonActionData(int clickAction, int cmdIndex, String cmd, String cmdDesc, int musicIndex, int volumeIndex) {
        this.clickAction = clickAction;
        this.cmdIndex = cmdIndex;
        this.cmd = cmd;
        this.cmdDesc = cmdDesc;
        this.musicIndex = musicIndex;
        this.volumeIndex = volumeIndex;
    }

    public int getClickAction() {
        return clickAction;
    }

    public void setClickAction(int clickAction) {
        this.clickAction = clickAction;
    }

    public int getCmdIndex() {
        return cmdIndex;
    }

    public void setCmdIndex(int cmdIndex) {
        this.cmdIndex = cmdIndex;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCmdDesc() {
        return cmdDesc;
    }

    public void setCmdDesc(String cmdDesc) {
        this.cmdDesc = cmdDesc;
    }

    public int getMusicIndex() {
        return musicIndex;
    }

    public void setMusicIndex(int musicIndex) {
        this.musicIndex = musicIndex;
    }

    public int getVolumeIndex() {
        return volumeIndex;
    }

    public void setVolumeIndex(int volumeIndex) {
        this.volumeIndex = volumeIndex;
    }

    public String getClickActionDes() {
        return clickActionDes;
    }

    public void setClickActionDes(String clickActionDes) {
        this.clickActionDes = clickActionDes;
    }

    @Override
    public String toString() {
        return "SmartButtonActionData{" +
                "clickAction=" + clickAction +
                ", cmdIndex=" + cmdIndex +
                ", cmd='" + cmd + '\'' +
                ", cmdDesc='" + cmdDesc + '\'' +
                ", clickActionDes='" + clickActionDes + '\'' +
                ", musicIndex=" + musicIndex +
                ", volumeIndex=" + volumeIndex +
                '}';
    }

    /**
     * Compares all seven fields, including clickActionDes, so two actions with the same six
     * parceled values but different descriptions are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmartButtonActionData that = (SmartButtonActionData) o;
        return clickAction == that.clickAction &&
                cmdIndex == that.cmdIndex &&
                musicIndex == that.musicIndex &&
                volumeIndex == that.volumeIndex &&
                Objects.equals(cmd, that.cmd) &&
                Objects.equals(cmdDesc, that.cmdDesc) &&
                Objects.equals(clickActionDes, that.clickActionDes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(clickAction, cmdIndex, cmd, cmdDesc, clickActionDes, musicIndex, volumeIndex);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two ints, two strings, two
     * ints. Reordering either side without the other shifts every later value.
     */
    protected SmartButtonActionData(Parcel in) {
        clickAction = in.readInt();
        cmdIndex = in.readInt();
        cmd = in.readString();
        cmdDesc = in.readString();
        musicIndex = in.readInt();
        volumeIndex = in.readInt();
    }

    /**
     * Parcelable types expose this static CREATOR field, which Android uses to rebuild instances
     * from a Parcel; newArray returns an array of null slots of the given size.
     */
    public static final Creator<SmartButtonActionData> CREATOR = new Creator<SmartButtonActionData>() {
        @Override
        public SmartButtonActionData createFromParcel(Parcel in) {
            return new SmartButtonActionData(in);
        }

        @Override
        public SmartButtonActionData[] newArray(int size) {
            return new SmartButtonActionData[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the Parcel layout that the Parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(clickAction);
        dest.writeInt(cmdIndex);
        dest.writeString(cmd);
        dest.writeString(cmdDesc);
        dest.writeInt(musicIndex);
        dest.writeInt(volumeIndex);
    }

    /**
     * Gathers the six constructor values through chained setters. clickActionDes has no setter
     * here, so built objects start with it null, and each create call returns a new instance.
     */
    public static class Builder {
        private int clickAction;
        private int cmdIndex;
        private String cmd;
        private String cmdDesc;
        private int musicIndex;
        private int volumeIndex;
        private Parcel in;

        public Builder setClickAction(int clickAction) {
            this.clickAction = clickAction;
            return this;
        }

        public Builder setCmdIndex(int cmdIndex) {
            this.cmdIndex = cmdIndex;
            return this;
        }

        public Builder setCmd(String cmd) {
            this.cmd = cmd;
            return this;
        }

        public Builder setCmdDesc(String cmdDesc) {
            this.cmdDesc = cmdDesc;
            return this;
        }

        public Builder setMusicIndex(int musicIndex) {
            this.musicIndex = musicIndex;
            return this;
        }

        public Builder setVolumeIndex(int volumeIndex) {
            this.volumeIndex = volumeIndex;
            return this;
        }

        public SmartButtonActionData createSmartButtonActionData() {
            return new SmartButtonActionData(clickAction, cmdIndex, cmd, cmdDesc, musicIndex, volumeIndex);
        }
    }
}
