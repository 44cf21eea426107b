/*
 * Holds an HTTP response whose Result carries per-category plugin counts for a home, one int for
 * each category, such as smart plugs, door/window sensors, IPCs and sirens. PluginBean is a plain
 * holder with a getter and setter for each count and no logic.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

public class HomePluginQuantityEntry extends BaseHttpEntry {

    /**
     * Null until setResult is called, so callers of getResult must handle a missing PluginBean.
     */
    private PluginBean Result;

    public PluginBean getResult() {
        return Result;
    }

    public void setResult(PluginBean Result) {
        this.Result = Result;
    }

    /**
     * Every count is a primitive int, so a count that is never set reads as 0. A category with no
     * value therefore cannot be told apart from one with zero devices.
     */
    public static class PluginBean {

        private int door_bell;
        /**
         * door_window and smart_plug carry the same names as the arrays
         * HomePluginEntry.parseFromJson reads from "plugin_info".
         */
        private int door_window;
        private int ipc;
        private int keypad;
        private int remote_controller;
        private int roller_shutter;
        private int security_accessories;
        private int siren;
        private int smart_button;
        private int smart_plug;
        private int third_party_accessory;

        public int getDoor_bell() {
            return door_bell;
        }

        public void setDoor_bell(int door_bell) {
            this.door_bell = door_bell;
        }

        public int getThird_party_accessory() {
            return third_party_accessory;
        }

        public void setThird_party_accessory(int third_party_accessory) {
            this.third_party_accessory = third_party_accessory;
        }

        public int getIpc() {
            return ipc;
        }

        public void setIpc(int ipc) {
            this.ipc = ipc;
        }

        public int getDoor_window() {
            return door_window;
        }

        public void setDoor_window(int door_window) {
            this.door_window = door_window;
        }

        public int getKeypad() {
            return keypad;
        }

        public void setKeypad(int keypad) {
            this.keypad = keypad;
        }

        public int getRoller_shutter() {
            return roller_shutter;
        }

        public void setRoller_shutter(int roller_shutter) {
            this.roller_shutter = roller_shutter;
        }

        public int getRemote_controller() {
            return remote_controller;
        }

        public void setRemote_controller(int remote_controller) {
            this.remote_controller = remote_controller;
        }

        public int getSecurity_accessories() {
            return security_accessories;
        }

        public void setSecurity_accessories(int security_accessories) {
            this.security_accessories = security_accessories;
        }

        public int getSiren() {
            return siren;
        }

        public void setSiren(int siren) {
            this.siren = siren;
        }

        public int getSmart_button() {
            return smart_button;
        }

        public void setSmart_button(int smart_button) {
            this.smart_button = smart_button;
        }

        public int getSmart_plug() {
            return smart_plug;
        }

        public void setSmart_plug(int smart_plug) {
            this.smart_plug = smart_plug;
        }
    }
}
