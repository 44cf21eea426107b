/*
 * Holds one smart-button action update: an add flag, an action index, the new action, a source
 * action type and the target button data. Instances are created only through the nested Builder,
 * either fresh or seeded from an existing event, and they stay mutable through setters afterwards.
 * Equality and hashing use four of the five fields and leave out the target button data.
 */
package com.syvazo.model;

import java.util.Objects;

public class SmartButtonActionChangeEvent {
    private boolean isAdd;
    private int actionIndex;
    private SmartButtonSceneData newAction;
    private int srcActionType;
    private SmartButtonTargetData mSmartButtonData;


    /**
     * Private, so the Builder is the only way to create an instance. It copies every builder
     * field, so later changes to the builder do not affect an event that is already built.
     */
    private SmartButtonActionChangeEvent(Builder builder) {
        setAdd(builder.isAdd);
        setActionIndex(builder.actionIndex);
        setNewAction(builder.newAction);
        mSmartButtonData = builder.mSmartButtonData;
        setSrcActionType(builder.srcActionType);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Seeds a builder with all five values of copy; the action and button data objects are shared
     * by reference, not duplicated.
     */
    public static Builder newBuilder(SmartButtonActionChangeEvent copy) {
        Builder builder = new Builder();
        builder.isAdd = copy.isAdd();
        builder.actionIndex = copy.getActionIndex();
        builder.newAction = copy.getNewAction();
        builder.mSmartButtonData = copy.getSmartButtonData();
        builder.srcActionType = copy.getSrcActionType();
        return builder;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public int getActionIndex() {
        return actionIndex;
    }

    public void setActionIndex(int actionIndex) {
        this.actionIndex = actionIndex;
    }

    public SmartButtonSceneData getNewAction() {
        return newAction;
    }

    public void setNewAction(SmartButtonSceneData newAction) {
        this.newAction = newAction;
    }

    public int getSrcActionType() {
        return srcActionType;
    }

    public void setSrcActionType(int srcActionType) {
        this.srcActionType = srcActionType;
    }

    public SmartButtonTargetData getSmartButtonData() {
        return mSmartButtonData;
    }

    public void setSmartButtonData(SmartButtonTargetData mSmartButtonData) {
        this.mSmartButtonData = mSmartButtonData;
    }

    @Override
    public String toString() {
        return "SmartButtonActionChangeEvent{" +
                "isAdd=" + isAdd +
                ", actionIndex=" + actionIndex +
                ", newAction=" + newAction +
                ", srcActionType=" + srcActionType +
                '}';
    }

    /**
     * mSmartButtonData is not compared, so two events that differ only in button data are equal.
     * hashCode uses the same four fields to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmartButtonActionChangeEvent that = (SmartButtonActionChangeEvent) o;
        return isAdd == that.isAdd &&
                actionIndex == that.actionIndex &&
                srcActionType == that.srcActionType &&
                Objects.equals(newAction, that.newAction);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isAdd, actionIndex, newAction, srcActionType);
    }

    /**
     * Offers two setter names for most fields (withX and the plain name), and both write the same
     * field; the button data has only the plain smartButtonData setter.
     */
    public static final class Builder {
        private boolean isAdd;
        private int actionIndex;
        private SmartButtonSceneData newAction;
        /**
         * Defaults to -1, so an event built without a source action type reports -1, not the int
         * default 0.
         */
        private int srcActionType = -1;
        private SmartButtonTargetData mSmartButtonData;

        public Builder() {
        }

        public Builder withIsAdd(boolean val) {
            isAdd = val;
            return this;
        }

        public Builder withActionIndex(int val) {
            actionIndex = val;
            return this;
        }

        public Builder withNewAction(SmartButtonSceneData val) {
            newAction = val;
            return this;
        }

        public Builder withSrcActionType(int val) {
            srcActionType = val;
            return this;
        }

        public SmartButtonActionChangeEvent build() {
            return new SmartButtonActionChangeEvent(this);
        }

        public Builder isAdd(boolean isAdd) {
            this.isAdd = isAdd;
            return this;
        }

        public Builder actionIndex(int actionIndex) {
            this.actionIndex = actionIndex;
            return this;
        }

        public Builder newAction(SmartButtonSceneData newAction) {
            this.newAction = newAction;
            return this;
        }

        public Builder smartButtonData(SmartButtonTargetData smartButtonData) {
            this.mSmartButtonData = smartButtonData;
            return this;
        }

        public Builder srcActionType(int srcActionType) {
            this.srcActionType = srcActionType;
            return this;
        }
    }
}
