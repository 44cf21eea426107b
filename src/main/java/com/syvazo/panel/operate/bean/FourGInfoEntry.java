/*
 * Carries the 4G access settings in both directions. The reply wraps them in Result, and the
 * four-value constructor builds a ResultBean to send out.
 */
package com.syvazo.panel.operate.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

/**
 * 4G (APN) settings of the panel; the ResultBean is also what SET_4G_INFO sends.
 */
public class FourGInfoEntry extends BaseHttpEntry {
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public static class ResultBean {
        private boolean automatic;
        /**
         * The fields are stored with snake_case names, while the getters are getNodeName and
         * getUserName, so field names and accessor names differ.
         */
        private String node_name;
        private String user_name;
        private String password;

        /**
         * The empty constructor leaves automatic false and all three strings null.
         */
        public ResultBean() {
        }

        public ResultBean(boolean automatic, String node_name, String user_name, String password) {
            this.automatic = automatic;
            this.node_name = node_name;
            this.user_name = user_name;
            this.password = password;
        }

        public boolean isAutomatic() {
            return automatic;
        }

        public String getNodeName() {
            return node_name;
        }

        public String getUserName() {
            return user_name;
        }

        public String getPassword() {
            return password;
        }
    }
}
