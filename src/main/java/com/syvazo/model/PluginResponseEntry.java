/*
 * Holds a response with a Cmd string and a ResultBean giving an add-on client version, a download
 * URL and an MD5 value each for Android and iOS, and a gmtime string. Every value is a string kept
 * exactly as set. Nothing here parses the version or time or checks a digest.
 */
package com.syvazo.model;

public class PluginResponseEntry extends BaseHttpEntry {


    private String Cmd;
    private ResultBean Result;


    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String cmd) {
        Cmd = cmd;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean result) {
        Result = result;
    }

    /**
     * All six fields are null until set; callers check the URL and MD5 pair for their platform
     * before using them.
     */
    public static class ResultBean {

        private String addonclientversion;
        private String androidurl;
        private String androidmd5;
        private String iosurl;
        private String iosmd5;
        private String gmtime;

        public String getAddonclientversion() {
            return addonclientversion;
        }

        public void setAddonclientversion(String addonclientversion) {
            this.addonclientversion = addonclientversion;
        }

        public String getAndroidurl() {
            return androidurl;
        }

        public void setAndroidurl(String androidurl) {
            this.androidurl = androidurl;
        }

        public String getAndroidmd5() {
            return androidmd5;
        }

        public void setAndroidmd5(String androidmd5) {
            this.androidmd5 = androidmd5;
        }

        public String getIosurl() {
            return iosurl;
        }

        public void setIosurl(String iosurl) {
            this.iosurl = iosurl;
        }

        public String getIosmd5() {
            return iosmd5;
        }

        public void setIosmd5(String iosmd5) {
            this.iosmd5 = iosmd5;
        }

        public String getGmtime() {
            return gmtime;
        }

        public void setGmtime(String gmtime) {
            this.gmtime = gmtime;
        }
    }
}
