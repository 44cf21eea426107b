/*
 * A mutable value holder whose setters return the same instance, so values can be chained, and
 * which travels between components as a Parcelable. Strings stay null, flags stay false and the
 * index stays 0 until a setter changes them. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order. Each flag becomes one byte and each string is written as-is,
 * so a null string comes back as null.
 */
package com.syvazo.module.settting.ui;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Builder implements Parcelable {

    /**
     * Declared apart from the other fields, but it is written after isAskPlugin. What counts is
     * its position in the parcel, not where it is declared.
     */
    private boolean isBtnOne;

    public boolean isBtnOne() {
        return isBtnOne;
    }

    public Builder setBtnOne(boolean btnOne) {
        isBtnOne = btnOne;
        return this;
    }

    /**
     * Used for chained construction, for example new Builder().setId(...).setName(...). Fields
     * left unset keep their Java defaults.
     */
    public Builder() {

    }

    private String id;
    private boolean isOffical;
    private boolean isShowDelete;
    private boolean isShowMoreSetting;
    private boolean isShowwave;
    private String name;
    private boolean isAdd;
    private String Messageid;
    /**
     * Held as text. setData(JSONObject) stores the serialized form, so getData always returns a
     * string, and later changes to that JSONObject are not reflected here.
     */
    private String data;
    private String type;
    private int messageIndex;
    private boolean isLowPower;
    private boolean isOffline;
    private boolean isShowSiren;
    private boolean isShowSirenTest;
    private boolean isAskPlugin;

    private String decodeid;

    public String getId() {
        return id;
    }

    public Builder setId(String id) {
        this.id = id;
        return this;
    }

    public boolean isOffical() {
        return isOffical;
    }

    public Builder setOffical(boolean offical) {
        isOffical = offical;
        return this;
    }

    public boolean isShowwave() {
        return isShowwave;
    }

    public Builder setShowwave(boolean showwave) {
        isShowwave = showwave;
        return this;
    }

    public String getName() {
        return name;
    }

    public Builder setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public Builder setAdd(boolean add) {
        isAdd = add;
        return this;
    }

    public String getMessageid() {
        return Messageid;
    }

    public Builder setMessageid(String messageid) {
        Messageid = messageid;
        return this;
    }

    public String getData() {
        return data;
    }

    /**
     * The argument must not be null, because toString is called on it directly.
     */
    public Builder setData(JSONObject data) {
        this.data = data.toString();
        return this;
    }

    public Builder setData(String data) {
        this.data = data;
        return this;
    }

    public String getType() {
        return type;
    }

    public Builder setType(String type) {
        this.type = type;
        return this;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public Builder setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
        return this;
    }

    public int getMessageIndex() {
        return messageIndex;
    }

    public Builder setMessageIndex(int messageIndex) {
        this.messageIndex = messageIndex;
        return this;
    }

    public boolean isLowPower() {
        return isLowPower;
    }

    public Builder setLowPower(boolean lowPower) {
        isLowPower = lowPower;
        return this;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public Builder setOffline(boolean offline) {
        isOffline = offline;
        return this;
    }

    public boolean isShowSiren() {
        return isShowSiren;
    }

    public Builder setShowSiren(boolean showSiren) {
        isShowSiren = showSiren;
        return this;
    }

    public Builder setShowMoreSetting(boolean isShowMoreSetting) {
        this.isShowMoreSetting = isShowMoreSetting;
        return this;
    }

    public boolean isShowMoreSetting() {
        return isShowMoreSetting;
    }

    public boolean isShowSirenTest() {
        return isShowSirenTest;
    }

    public Builder setShowSirenTest(boolean showSirenTest) {
        isShowSirenTest = showSirenTest;
        return this;
    }

    public boolean isAskPlugin() {
        return isAskPlugin;
    }

    public Builder setAskPlugin(boolean askPlugin) {
        isAskPlugin = askPlugin;
        return this;
    }

    public Builder setDecodeId(String decodeId) {
        this.decodeid = decodeId;
        return this;
    }

    public String getDecodeid() {
        return decodeid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. The Parcel constructor reads the same fields in
        // exactly this sequence. Adding, removing or reordering a field therefore needs the same
        // change there, or every later value is read from the wrong position.
        dest.writeString(this.id);
        // Each boolean takes one byte, 1 or 0. For example, isOffical true writes 1, which is read
        // back as 1 != 0, that is, true.
        dest.writeByte(this.isOffical ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowDelete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowwave ? (byte) 1 : (byte) 0);
        // name may be null. Parcel records the null and readString returns null for it.
        dest.writeString(this.name);
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
        dest.writeString(this.Messageid);
        dest.writeString(this.data);
        dest.writeString(this.type);
        // The only int field. It is written as a full int between the type string and the
        // low-power flag.
        dest.writeInt(this.messageIndex);
        dest.writeByte(this.isLowPower ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOffline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowSiren ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowSirenTest ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAskPlugin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBtnOne ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowMoreSetting ? (byte) 1 : (byte) 0);
        // decodeid is written last, so it must also stay the last value read.
        dest.writeString(this.decodeid);
    }

    /**
     * Rebuilds an instance by consuming values in the exact order writeToParcel produced them.
     * Reading a byte where a string was written would shift every later field.
     */
    protected Builder(Parcel in) {
        this.id = in.readString();
        this.isOffical = in.readByte() != 0;
        this.isShowDelete = in.readByte() != 0;
        this.isShowwave = in.readByte() != 0;
        this.name = in.readString();
        this.isAdd = in.readByte() != 0;
        this.Messageid = in.readString();
        this.data = in.readString();
        this.type = in.readString();
        this.messageIndex = in.readInt();
        this.isLowPower = in.readByte() != 0;
        this.isOffline = in.readByte() != 0;
        this.isShowSiren = in.readByte() != 0;
        this.isShowSirenTest = in.readByte() != 0;
        this.isAskPlugin = in.readByte() != 0;
        this.isBtnOne = in.readByte() != 0;
        this.isShowMoreSetting = in.readByte() != 0;
        this.decodeid = in.readString();
    }

    /**
     * Parcelable requires a public static field named CREATOR. The framework uses it to recreate
     * Builder instances from a Parcel.
     */
    public static final Creator<Builder> CREATOR = new Creator<Builder>() {
        @Override
        public Builder createFromParcel(Parcel source) {
            return new Builder(source);
        }

        @Override
        public Builder[] newArray(int size) {
            // Returns an array of the requested size with every slot null, which the framework
            // then fills.
            return new Builder[size];
        }
    };
}
