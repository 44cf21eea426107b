/*
 * Holds a parsed HTTP response that carries a command string and a ResultBean with SIM details,
 * while BaseHttpEntry supplies the shared response fields. ResultBean stores string fields read
 * from the device, together with a long time value and an int sim flag, and isSimNormal turns that
 * flag into a yes/no answer. All fields are plain mutable properties with no checks. If no result
 * was set, getResult returns null.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

public class SimDataEntry extends BaseHttpEntry {

    private String Cmd;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    private ResultBean Result;


    public static class ResultBean {

        private String imei;
        private String imsi;
        private String csq;
        private String pin;
        private long gmtime;
        private String d_phone;
        private int sim;//1 success

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getImsi() {
            return imsi;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public String getCsq() {
            return csq;
        }

        public void setCsq(String csq) {
            this.csq = csq;
        }

        public String getPin() {
            return pin;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }

        public String getD_phone() {
            return d_phone;
        }

        public void setD_phone(String d_phone) {
            this.d_phone = d_phone;
        }

        public int getSim() {
            return sim;
        }

        public void setSim(int sim) {
            this.sim = sim;
        }

        /**
         * True only when sim equals 1. A value of 0, which is the int default when sim was never
         * set, counts as not normal, and so does any other code.
         */
        public boolean isSimNormal() {
            return getSim() == 1;
        }

        @Override
        public String toString() {
            // Leaves out d_phone and sim, so a logged ResultBean does not show whether the SIM
            // check passed.
            return "ResultBean{" +
                    "imei='" + imei + '\'' +
                    ", imsi='" + imsi + '\'' +
                    ", csq='" + csq + '\'' +
                    ", pin='" + pin + '\'' +
                    ", gmtime=" + gmtime +
                    '}';
        }
    }
}
