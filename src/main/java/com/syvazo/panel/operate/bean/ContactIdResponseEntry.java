/*
 * Decoded reply whose Result says whether reporting is on and holds the code, the country code and
 * the phone, all as text. A reply without enable decodes as off.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

/**
 * Contact ID (CID) reporting settings of the panel.
 */
public class ContactIdResponseEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private boolean enable;
        private String contactidcode;
        private String countrycode;
        private String phone;

        public boolean isEnable() {
            return enable;
        }

        public String getContactidcode() {
            return contactidcode;
        }

        public String getCountrycode() {
            return countrycode;
        }

        public String getPhone() {
            return phone;
        }
    }
}
