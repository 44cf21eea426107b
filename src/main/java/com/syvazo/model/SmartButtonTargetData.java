/*
 * Describes the device a smart-button action points at: a type code from the TARGET_TYPE_
 * constants, a display name, several identifiers, and a separate bitmask of which press types
 * already use this target. setActionUse sets one bit per press type, isActionUse tests a bit and
 * removeAllUsedActionMark clears all of them. The press mask is left out of equals, hashCode,
 * toString and the parcel. Two targets that differ only in their marks therefore compare equal,
 * and a parceled copy starts with no marks. The Builder and the all-args constructor fill only the
 * six identity fields.
 */
package com.syvazo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvazo.util.SmartButtonUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class SmartButtonTargetData implements Parcelable {
    public static final int TARGET_TYPE_BELL = 1;
    public static final int TARGET_TYPE_SMART_PLUG = 2;
    public static final int TARGET_TYPE_TUYA_PLUG = 3;
    public static final int TARGET_TYPE_TUYA_BULB = 4;
    public static final int TARGET_TYPE_SHUTTER = 5;
    /**
     * The masks are the distinct single bits 1, 2 and 4, so all three press types can be marked in
     * actionUse at once without colliding.
     */
    public static final int MASK_SINGLE_PRESS = 1;
    public static final int MASK_DOUBLE_PRESS = 1<<1;
    public static final int MASK_LONG_PRESS = 1<<2;

    /**
     * Has no members, and SOURCE retention drops it at compile time, so it adds no runtime check
     * on target type values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SmartButtonTargetType {

    }

    private int targetType;
    private String targetName;
    private String targetId;
    private String sendid;
    private String stype;
    private int dtype;
    /**
     * Bitmask built from the MASK_ values; it starts at 0, meaning no press type is marked.
     */
    private int actionUse = 0;

    public SmartButtonTargetData() {
    }

    public SmartButtonTargetData(int targetType, String targetName, String targetId, String sendid, String stype, int dtype) {
        this.targetType = targetType;
        this.targetName = targetName;
        this.targetId = targetId;
        this.sendid = sendid;
        this.stype = stype;
        this.dtype = dtype;
    }

    /**
     * Reads in the same order as writeToParcel: an int, four strings, then an int. actionUse is
     * neither written nor read, so it is 0 on the receiving side.
     */
    protected SmartButtonTargetData(Parcel in) {
        targetType = in.readInt();
        targetName = in.readString();
        targetId = in.readString();
        sendid = in.readString();
        stype = in.readString();
        dtype = in.readInt();
    }

    public static final Creator<SmartButtonTargetData> CREATOR = new Creator<SmartButtonTargetData>() {
        @Override
        public SmartButtonTargetData createFromParcel(Parcel in) {
            return new SmartButtonTargetData(in);
        }

        @Override
        public SmartButtonTargetData[] newArray(int size) {
            return new SmartButtonTargetData[size];
        }
    };

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getSendid() {
        return sendid;
    }

    public void setSendid(String sendid) {
        this.sendid = sendid;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    /**
     * Clears every mark at once; no other method ever turns a bit off.
     */
    public void removeAllUsedActionMark() {
        actionUse = 0;
    }

    // actionType: 0 single press, 1 double press, 2 long press
    public void setActionUse(int actionType) {
        // Bits are set with OR, so repeated calls only add marks; for example, marking single
        // press and then long press gives 1 | 4 = 5. An action type that matches no case leaves
        // the mask unchanged.
        switch (actionType) {
            case SmartButtonUtil.ACTION_TYPE_SINGLE_CLICK:
                actionUse = actionUse | MASK_SINGLE_PRESS;
                break;
            case SmartButtonUtil.ACTION_TYPE_DOUBLE_CLICK:
                actionUse = actionUse | MASK_DOUBLE_PRESS;
                break;
            case SmartButtonUtil.ACTION_TYPE_LONG_CLICK:
                actionUse = actionUse | MASK_LONG_PRESS;
                break;
        }
    }

    public boolean isActionUse(int actionType) {
        // Starts as true, so an action type that matches no case is reported as used; only the
        // three known types actually test the mask.
        boolean isUsed = true;
        switch (actionType) {
            case SmartButtonUtil.ACTION_TYPE_SINGLE_CLICK:
                // With actionUse at 5, single press gives 5 & 1 = 1, so it is used, while double
                // press gives 5 & 2 = 0, so it is not.
                isUsed = (actionUse & MASK_SINGLE_PRESS)!=0;
                break;
            case SmartButtonUtil.ACTION_TYPE_DOUBLE_CLICK:
                isUsed = (actionUse & MASK_DOUBLE_PRESS)!=0;
                break;
            case SmartButtonUtil.ACTION_TYPE_LONG_CLICK:
                isUsed = (actionUse & MASK_LONG_PRESS)!=0;
                break;
        }
        return isUsed;
    }

    @Override
    public String toString() {
        return "SmartButtonTargetData{" +
                "targetType=" + targetType +
                ", targetName='" + targetName + '\'' +
                ", targetId='" + targetId + '\'' +
                ", sendid='" + sendid + '\'' +
                ", stype='" + stype + '\'' +
                ", dtype=" + dtype +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmartButtonTargetData that = (SmartButtonTargetData) o;
        // Compares only the six identity fields; actionUse has no effect on equality.
        return targetType == that.targetType &&
                dtype == that.dtype &&
                Objects.equals(targetName, that.targetName) &&
                Objects.equals(targetId, that.targetId) &&
                Objects.equals(sendid, that.sendid) &&
                Objects.equals(stype, that.stype);
    }

    @Override
    public int hashCode() {
        return Objects.hash(targetType, targetName, targetId, sendid, stype, dtype);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(targetType);
        dest.writeString(targetName);
        dest.writeString(targetId);
        dest.writeString(sendid);
        dest.writeString(stype);
        dest.writeInt(dtype);
    }

    public static class Builder {
        private int targetType;
        private String targetName;
        private String targetId;
        private String sendid;
        private String stype;
        private int dtype;

        public Builder setTargetType(int targetType) {
            this.targetType = targetType;
            return this;
        }

        public Builder setTargetName(String targetName) {
            this.targetName = targetName;
            return this;
        }

        public Builder setTargetId(String targetId) {
            this.targetId = targetId;
            return this;
        }

        public Builder setSendid(String sendid) {
            this.sendid = sendid;
            return this;
        }

        public Builder setStype(String stype) {
            this.stype = stype;
            return this;
        }

        public Builder setDtype(int dtype) {
            this.dtype = dtype;
            return this;
        }

        /**
         * Each call returns a new object with actionUse at 0, whatever marks were set on objects
         * built earlier.
         */
        public SmartButtonTargetData createSmartButtonTargetData() {
            return new SmartButtonTargetData(targetType, targetName, targetId, sendid, stype, dtype);
        }
    }
}
