/*
 * Plain data holder for one panel function: a name, two background color resource ids for the
 * enabled and default states, an icon resource id and an integer type. It can be made through the
 * five-argument constructor, through the empty constructor plus setters, or through the nested
 * Builder, which collects the same fields.
 */
package com.syvazo.model.panel;

/**
 * 功能的实体类，对应功能的title、背景色、图标、类型
 */
public class MainPanelFunctionItem {
    private String name;
    private int enableBgColorResId;//背景色，即可用状态
    private int disableBgColorResId;//默认背景色
    private int iconResId;//图标
    private int type;//类型

    public MainPanelFunctionItem() {
    }

    /**
     * Arguments are taken in the order name, enabled color, disabled color, icon, type; swapping
     * the two color ids compiles but inverts the tile colors.
     */
    public MainPanelFunctionItem(String name, int enableBgColorResId, int disableBgColorResId, int iconResId, int type) {
        this.name = name;
        this.enableBgColorResId = enableBgColorResId;
        this.disableBgColorResId = disableBgColorResId;
        this.iconResId = iconResId;
        this.type = type;
    }

    /**
     * Each setter returns the builder so calls can be chained; any field left unset stays at its
     * default, null for the name and 0 for the ids and the type.
     */
    public static class Builder {
        private String name;
        private int enableBgColorResId;//背景色，即可用状态
        private int disableBgColorResId;//默认背景色
        private int iconResId;//图标
        private int type;//类型

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setEnableBgColorResId(int enableBgColorResId) {
            this.enableBgColorResId = enableBgColorResId;
            return this;
        }

        public Builder setDisableBgColorResId(int disableBgColorResId) {
            this.disableBgColorResId = disableBgColorResId;
            return this;
        }

        public Builder setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Each call creates a new item from the builder's current values, so one builder can
         * produce several items, and later setter calls do not change items already built.
         */
        public MainPanelFunctionItem build() {
            return new MainPanelFunctionItem(name, enableBgColorResId, disableBgColorResId, iconResId, type);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEnableBgColorResId() {
        return enableBgColorResId;
    }

    public void setEnableBgColorResId(int enableBgColorResId) {
        this.enableBgColorResId = enableBgColorResId;
    }

    public int getDisableBgColorResId() {
        return disableBgColorResId;
    }

    public void setDisableBgColorResId(int disableBgColorResId) {
        this.disableBgColorResId = disableBgColorResId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    @Override
    public String toString() {
        return "MainPanelFunctionItem{" +
                "name='" + name + '\'' +
                ", enableBgColorResId=" + enableBgColorResId +
                ", disableBgColorResId=" + disableBgColorResId +
                ", type=" + type +
                '}';
    }
}
