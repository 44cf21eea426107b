/*
 * Response wrapping one status result: an int arm status, an SOS flag and an online flag.
 */
package com.syvazo.model;

public class DeviceStatusEntry extends BaseHttpEntry {

    /**
     * Result : {"armstatus":5,"sos":false,"online":true}
     */

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Result is appended through its own toString, which ResultBean does not override, so it
     * prints as a class name and hash code; a null Result prints as null.
     */
    @Override
    public String toString() {
        return "DeviceStatusEntry{" +
                "Result=" + Result +
                '}';
    }

    public static class ResultBean {
        /**
         * armstatus : 5
         * sos : false
         * online : true
         */

        private int armstatus;
        private boolean sos;
        private boolean online;

        /**
         * A raw int, 5 in the sample; nothing here maps it to named states.
         */
        public int getArmstatus() {
            return armstatus;
        }

        public void setArmstatus(int armstatus) {
            this.armstatus = armstatus;
        }

        public boolean isSos() {
            return sos;
        }

        public void setSos(boolean sos) {
            this.sos = sos;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }
    }
}
