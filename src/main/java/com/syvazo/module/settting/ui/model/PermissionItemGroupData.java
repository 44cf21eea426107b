/*
 * Holds one permission group for display, assembled through the nested Builder. It has a group
 * type that picks the row background, a title, and a list of function names.
 */
package com.syvazo.module.settting.ui.model;

import java.util.ArrayList;
import java.util.List;

public class PermissionItemGroupData {
    private int groupType;
    private String groupTittle;
    private List<String> functions;

    /**
     * Private, so instances are made through Builder.create.
     */
    private PermissionItemGroupData(int groupType, String groupTittle, List<String> functions) {
        this.groupType = groupType;
        this.groupTittle = groupTittle;
        this.functions = functions;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getGroupTittle() {
        return groupTittle;
    }

    public void setGroupTittle(String groupTittle) {
        this.groupTittle = groupTittle;
    }

    public List<String> getFunctions() {
        return functions;
    }

    public void setFunctions(List<String> functions) {
        this.functions = functions;
    }

    /**
     * A new builder starts as a middle group with no title and an empty list.
     */
    public static class Builder {
        private int groupType = PermissionItemGroupModel.GROUP_TYPE_MID;
        private String groupTittle;
        private final List<String> functions = new ArrayList<>();

        public Builder() {

        }

        public Builder setGroupType(int groupType) {
            this.groupType = groupType;
            return this;
        }

        public Builder setGroupTittle(String groupTittle) {
            this.groupTittle = groupTittle;
            return this;
        }

        /**
         * Names are appended in call order, and duplicates are kept.
         */
        public Builder addFunctions(List<String> functions) {
            this.functions.addAll(functions);
            return this;
        }

        public Builder addFunction(String function) {
            this.functions.add(function);
            return this;
        }

        /**
         * The created object gets the builder's own list rather than a copy, so functions added
         * through the same builder afterwards also appear in it.
         */
        public PermissionItemGroupData create() {
            return new PermissionItemGroupData(groupType, groupTittle, functions);
        }


    }
}
