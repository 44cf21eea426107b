/*
 * Response holding a device's settings: advanced settings (current and new hardware version
 * strings and an unlock time), member settings (a total and a list of name and photo entries),
 * several int feature values and an admin flag. Most values are returned as stored; only the
 * knock-over-to-SOS value is kept as an int but read and written as a boolean. Getters hand back
 * the nested beans and lists themselves, so a caller that edits them changes this object's state.
 */
package com.syvazo.model;

import java.util.List;

/**
 * Status and the other envelope fields come from BaseHttpEntry. Only Result is added here, and it
 * stays null until setResult is called.
 */
public class DeviceSettingEntry extends BaseHttpEntry {
    /**
     * Result : {"advanced_setting":{"currenthardwareversion":"","newhardwareversion":"","unlock_time":6},"ipc_camera":1,"knock_over_to_sos":1,"member_setting":{"member_info":[{"name":"xxxx","photo":"pic path"}],"member_total":3},"rc_keypad":1,"security_accessories":1,"smart_plug":0,"wireless_siren":1}
     */

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Result payload whose field names mirror the keys in the sample JSON shown above it.
     */
    public static class ResultBean {
        /**
         * advanced_setting : {"currenthardwareversion":"","newhardwareversion":"","unlock_time":6}
         * ipc_camera : 1
         * knock_over_to_sos : 1
         * member_setting : {"member_info":[{"name":"xxxx","photo":"pic path"}],"member_total":3}
         * rc_keypad : 1
         * security_accessories : 1
         * smart_plug : 0
         * wireless_siren : 1
         */

        private AdvancedSettingBean advanced_setting;
        /**
         * Unlike knock_over_to_sos, these int fields are returned as raw ints, so callers compare
         * the values themselves, e.g. smart_plug is 0 in the sample above.
         */
        private int ipc_camera;
        private int knock_over_to_sos;
        private MemberSettingBean member_setting;
        private int rc_keypad;
        private int security_accessories;
        private int smart_plug;
        private int wireless_siren;
        /**
         * Not part of the sample JSON above; it defaults to false until set.
         */
        private boolean isadmin;

        public AdvancedSettingBean getAdvanced_setting() {
            return advanced_setting;
        }

        public void setAdvanced_setting(AdvancedSettingBean advanced_setting) {
            this.advanced_setting = advanced_setting;
        }

        public int getIpc_camera() {
            return ipc_camera;
        }

        public void setIpc_camera(int ipc_camera) {
            this.ipc_camera = ipc_camera;
        }

        /**
         * Any nonzero value reads as true, e.g. a stored 2 gives true; only 0 gives false.
         */
        public boolean isKnock_over_to_sos() {
            return knock_over_to_sos != 0;
        }

        /**
         * Writes back only 1 or 0, so a stored 2 that is read as true and set again becomes 1; the
         * original number is not kept.
         */
        public void setKnock_over_to_sos(boolean knock_over_to_sos) {
            this.knock_over_to_sos = knock_over_to_sos ? 1 : 0;
        }

        public MemberSettingBean getMember_setting() {
            return member_setting;
        }

        public void setMember_setting(MemberSettingBean member_setting) {
            this.member_setting = member_setting;
        }

        public boolean isIsadmin() {
            return isadmin;
        }

        public void setIsadmin(boolean isadmin) {
            this.isadmin = isadmin;
        }

        public int getRc_keypad() {
            return rc_keypad;
        }

        public void setRc_keypad(int rc_keypad) {
            this.rc_keypad = rc_keypad;
        }

        public int getSecurity_accessories() {
            return security_accessories;
        }

        public void setSecurity_accessories(int security_accessories) {
            this.security_accessories = security_accessories;
        }

        public int getSmart_plug() {
            return smart_plug;
        }

        public void setSmart_plug(int smart_plug) {
            this.smart_plug = smart_plug;
        }

        public int getWireless_siren() {
            return wireless_siren;
        }

        public void setWireless_siren(int wireless_siren) {
            this.wireless_siren = wireless_siren;
        }

        public static class AdvancedSettingBean {
            /**
             * currenthardwareversion :
             * newhardwareversion :
             * unlock_time : 6
             */

            private String currenthardwareversion;
            /**
             * Both version strings are plain text, empty in the sample, and nothing here compares
             * them.
             */
            private String newhardwareversion;
            /**
             * Stored as a bare int, 6 in the sample, with no range check in the setter.
             */
            private int unlock_time;

            public String getCurrenthardwareversion() {
                return currenthardwareversion;
            }

            public void setCurrenthardwareversion(String currenthardwareversion) {
                this.currenthardwareversion = currenthardwareversion;
            }

            public String getNewhardwareversion() {
                return newhardwareversion;
            }

            public void setNewhardwareversion(String newhardwareversion) {
                this.newhardwareversion = newhardwareversion;
            }

            public int getUnlock_time() {
                return unlock_time;
            }

            public void setUnlock_time(int unlock_time) {
                this.unlock_time = unlock_time;
            }
        }

        public static class MemberSettingBean {
            /**
             * member_info : [{"name":"xxxx","photo":"pic path"}]
             * member_total : 3
             */

            private int member_total;
            /**
             * member_total is stored separately from this list, so it need not equal
             * member_info.size(); the sample shows a total of 3 next to a single entry.
             */
            private List<MemberInfoBean> member_info;

            public int getMember_total() {
                return member_total;
            }

            public void setMember_total(int member_total) {
                this.member_total = member_total;
            }

            /**
             * Returns the live list rather than a copy, so a caller's changes show up here.
             */
            public List<MemberInfoBean> getMember_info() {
                return member_info;
            }

            public void setMember_info(List<MemberInfoBean> member_info) {
                this.member_info = member_info;
            }

            /**
             * One member with a display name and a photo string, both null until set.
             */
            public static class MemberInfoBean {
                /**
                 * name : xxxx
                 * photo : pic path
                 */

                private String name;
                private String photo;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }
            }
        }
    }
}
