/*
 * Decoded reply that nests firmware data three levels deep. Result has one entry per camera kind,
 * each kind has a firmware list per chip, and each list item describes one module with its minimum
 * and latest versions, an MD5 and an address. Any level can be null when the reply omits it, so
 * readers must check each step.
 */
package com.syvazo.module_home.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

public class IPCFirmwareVersionResponse extends BaseHttpEntry {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    /**
     * The newest firmware per camera kind; the field names are the reply keys.
     */
    public static class ResultBean {
        private CAMBean DSCAM;

        private CAMBean DSDOORBELL;

        private CAMBean DSCAM_V006;

        public CAMBean getDSCAM() {
            return DSCAM;
        }

        public CAMBean getDSDOORBELL() {
            return DSDOORBELL;
        }

        public CAMBean getDSCAM_V006() {
            return DSCAM_V006;
        }
    }

    /**
     * Firmware modules per chip.
     */
    public static class CAMBean {
        /**
         * A kind can carry a list for either chip; the list a reply leaves out stays null.
         */
        private List<FirmwareInfo> hi3518ev300;

        private List<FirmwareInfo> gk7202v300;

        public List<FirmwareInfo> getHi3518ev300() {
            return hi3518ev300;
        }

        public List<FirmwareInfo> getGk7202v300() {
            return gk7202v300;
        }
    }

    public static class FirmwareInfo {
        private String type;

        private String min_version;

        private String last_version;

        /**
         * Kept as text exactly as received; nothing here compares it against downloaded bytes.
         */
        private String md5;

        private String url;

        public String getType() {
            return type;
        }

        public String getMin_version() {
            return min_version;
        }

        public String getLast_version() {
            return last_version;
        }

        public String getMd5() {
            return md5;
        }

        public String getUrl() {
            return url;
        }
    }
}
