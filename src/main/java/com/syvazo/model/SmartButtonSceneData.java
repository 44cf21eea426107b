/*
 * Holds one entry of a smart-button scene list: its list view type, scene type, display name, icon
 * resource, optional group heading, and the press action and target it is tied to. getItemType
 * serves a multi-type list adapter. Parcelable lets an entry cross Android component boundaries,
 * and the write order in writeToParcel must match the read order in the Parcel constructor field
 * for field. Equality covers all eight fields, nested action and target included, and hashCode
 * hashes the same fields. A nested Builder assembles instances and supplies a default action when
 * none is set.
 */
package com.syvazo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

public class SmartButtonSceneData implements MultiItemEntity, Parcelable {

    /**
     * Returned from getItemType, so a multi-type list adapter uses this value to pick the row view
     * type for this entry.
     */
    private int itemType;
    private int sceneType;
    private String sceneName;
    private int sceneIconResId;
    private boolean showTittle;
    private String groupTittle;
    /**
     * Can be null when the no-arg or all-args constructor is used; only the Builder supplies a
     * default.
     */
    private SmartButtonActionData actionData;
    private SmartButtonTargetData targetData;

    public SmartButtonSceneData() {
    }

    public SmartButtonSceneData(int itemType, int sceneType, String sceneName, int sceneIconResId, boolean showTittle, String groupTittle, SmartButtonActionData actionData, SmartButtonTargetData targetData) {
        this.itemType = itemType;
        this.sceneType = sceneType;
        this.sceneName = sceneName;
        this.sceneIconResId = sceneIconResId;
        this.showTittle = showTittle;
        this.groupTittle = groupTittle;
        this.actionData = actionData;
        this.targetData = targetData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getSceneIconResId() {
        return sceneIconResId;
    }

    public void setSceneIconResId(int sceneIconResId) {
        this.sceneIconResId = sceneIconResId;
    }

    public boolean isShowTittle() {
        return showTittle;
    }

    public void setShowTittle(boolean showTittle) {
        this.showTittle = showTittle;
    }

    public String getGroupTittle() {
        return groupTittle;
    }

    public void setGroupTittle(String groupTittle) {
        this.groupTittle = groupTittle;
    }

    public SmartButtonActionData getActionData() {
        return actionData;
    }

    public void setActionData(SmartButtonActionData actionData) {
        this.actionData = actionData;
    }

    public SmartButtonTargetData getTargetData() {
        return targetData;
    }

    public void setTargetData(SmartButtonTargetData targetData) {
        this.targetData = targetData;
    }

    @Override
    public String toString() {
        return "SmartButtonSceneData{" +
                "itemType=" + itemType +
                ", sceneType=" + sceneType +
                ", sceneName='" + sceneName + '\'' +
                ", sceneIconResId=" + sceneIconResId +
                ", showTittle=" + showTittle +
                ", groupTittle='" + groupTittle + '\'' +
                ", actionData=" + actionData +
                ", targetData=" + targetData +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison, rather than instanceof, means a subclass instance never equals
        // a plain SmartButtonSceneData, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        SmartButtonSceneData that = (SmartButtonSceneData) o;
        // Primitive fields are compared first, so cheap mismatches return before any
        // Objects.equals call. Those calls treat two nulls as equal and otherwise use the nested
        // types' own equals.
        return itemType == that.itemType &&
                sceneType == that.sceneType &&
                sceneIconResId == that.sceneIconResId &&
                showTittle == that.showTittle &&
                Objects.equals(sceneName, that.sceneName) &&
                Objects.equals(groupTittle, that.groupTittle) &&
                Objects.equals(actionData, that.actionData) &&
                Objects.equals(targetData, that.targetData);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects get equal hash codes;
        // the nested action and target contribute through their own hashCode.
        return Objects.hash(itemType, sceneType, sceneName, sceneIconResId, showTittle, groupTittle, actionData, targetData);
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild instances from a Parcel,
     * so it has to keep this name and these modifiers.
     */
    public static final Creator<SmartButtonSceneData> CREATOR = new Creator<SmartButtonSceneData>() {
        @Override
        public SmartButtonSceneData createFromParcel(Parcel in) {
            return new SmartButtonSceneData(in);
        }

        @Override
        public SmartButtonSceneData[] newArray(int size) {
            return new SmartButtonSceneData[size];
        }
    };

    /**
     * Reads fields in the exact order writeToParcel writes them. Adding, removing or reordering a
     * field on only one side shifts every later read.
     */
    protected SmartButtonSceneData(Parcel in) {
        itemType = in.readInt();
        sceneType = in.readInt();
        sceneName = in.readString();
        sceneIconResId = in.readInt();
        // Booleans travel as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        showTittle = in.readByte() != 0;
        groupTittle = in.readString();
        // Each nested object is read with its own class's loader so the framework can find its
        // CREATOR. A null written by writeParcelable reads back as null.
        actionData = in.readParcelable(SmartButtonActionData.class.getClassLoader());
        targetData = in.readParcelable(SmartButtonTargetData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeInt(sceneType);
        dest.writeString(sceneName);
        dest.writeInt(sceneIconResId);
        dest.writeByte(showTittle ? (byte) 1 : 0);
        dest.writeString(groupTittle);
        // flags are passed on so the nested objects are written in the same context as this one.
        dest.writeParcelable(actionData, flags);
        dest.writeParcelable(targetData, flags);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    public static class Builder {
        private int itemType;
        private int sceneType;
        private String sceneName;
        private int sceneIconResId;
        private boolean showTittle;
        private String groupTittle;
        // Defaults to the single-press action (0)
        private SmartButtonActionData actionData = new SmartButtonActionData.Builder().setClickAction(0).createSmartButtonActionData();
        /**
         * Stays null unless setTargetData is called, so a built object may have no target.
         */
        private SmartButtonTargetData targetData;

        public Builder setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder setSceneType(int sceneType) {
            this.sceneType = sceneType;
            return this;
        }

        public Builder setSceneName(String sceneName) {
            this.sceneName = sceneName;
            return this;
        }

        public Builder setSceneIconResId(int sceneIconResId) {
            this.sceneIconResId = sceneIconResId;
            return this;
        }

        public Builder setShowTittle(boolean showTittle) {
            this.showTittle = showTittle;
            return this;
        }

        public Builder setGroupTittle(String groupTittle) {
            this.groupTittle = groupTittle;
            return this;
        }

        public Builder setActionData(SmartButtonActionData actionData) {
            this.actionData = actionData;
            return this;
        }

        public Builder setTargetData(SmartButtonTargetData targetData) {
            this.targetData = targetData;
            return this;
        }

        /**
         * Each call creates a new object from the Builder's current values. Later Builder changes
         * don't affect objects already built, apart from nested instances they share.
         */
        public SmartButtonSceneData createSmartButtonSceneData() {
            return new SmartButtonSceneData(itemType, sceneType, sceneName, sceneIconResId, showTittle, groupTittle, actionData, targetData);
        }
    }
}
