/*
 * Response model that extends BaseHttpEntry with a command string and a nested record of SIM
 * fields. The record maps its signal-quality text to a drawable icon and treats one status code as
 * normal.
 */
package com.syvazo.model;

import android.text.TextUtils;

import com.syvazo.util.DDLog;
import com.iget.m5.R;

public class SimDataEntry extends BaseHttpEntry {

    private String Cmd;
    private ResultBean Result;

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

    public static class ResultBean {

        private String imei;
        private String imsi;
        private String csq;
        private String pin;
        private long gmtime;
        private String d_phone;

        private int sim;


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

        /**
         * Takes the number before the first comma of csq, converts it with dBm = 2 * value - 113,
         * and picks one of six icons by range. The ranges cover every integer, so the final return
         * is reached only when csq is empty or has no comma. For example, "20,99" gives 2 * 20 -
         * 113 = -73, which is at least -82, so the level-5 icon is chosen.
         */
        public int getCsqIcon() {
            if (!TextUtils.isEmpty(getCsq()) && getCsq().contains(",")) {
                String[] csqs = getCsq().split(",");
                float value = 0;
                // Any failure reading the first part, such as an empty or non-numeric number, is
                // caught and leaves value at 0, which yields -113 dBm and the level-0 icon.
                try {
                    value = Float.valueOf(csqs[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The cast truncates toward zero, so a value of 7.3 gives -98.4 and then -98,
                // which falls in the level-1 range.
                int dbm = (int) (2 * value - 113);
                DDLog.d("Device", "getCsqIcon: " + dbm);

                if (dbm <= -99) {
                    return R.drawable.icon_device_status_page_sim_csq_0;
                }

                if (dbm >= -98 && dbm <= -95) {
                    return R.drawable.icon_device_status_page_sim_csq_1;
                }

                if (dbm >= -94 && dbm <= -90) {
                    return R.drawable.icon_device_status_page_sim_csq_2;
                }

                if (dbm >= -89 && dbm <= -85) {
                    return R.drawable.icon_device_status_page_sim_csq_3;
                }

                if (dbm >= -84 && dbm <= -83) {
                    return R.drawable.icon_device_status_page_sim_csq_4;
                }

                if (dbm >= -82) {
                    return R.drawable.icon_device_status_page_sim_csq_5;
                }

            }

            return R.drawable.icon_device_status_page_sim_csq_0;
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
         * Only a sim value of exactly 1 counts as normal; the default 0 and every other value do
         * not.
         */
        public boolean isSimNormal(){
            return getSim() == 1;
        }


        /**
         * Leaves out d_phone and sim, so logged output does not show those two fields.
         */
        @Override
        public String toString() {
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
