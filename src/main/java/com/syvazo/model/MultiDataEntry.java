/*
 * Holds a device status response: a single ResultBean carrying arm state, network, battery, SIM,
 * accessory counts, settings and several nested lists. A few ResultBean methods turn raw codes
 * into Android string resource ids or a display name: nettype through the NET_TYPE constants,
 * charging through ischarge, and SIM state through the sim code. The list getters differ when
 * their field is null. getPing and getEventlist create and store an empty list, getSmartplugdata
 * and getSwitchbotdata hand back a fresh list that is not stored, and getNew_smart_plug returns
 * null. Each add method builds a bean, stores an empty list first if the field was null, then
 * inserts the bean at index 0.
 */
package com.syvazo.model;

import android.content.Context;

import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds only the Result field to what BaseHttpEntry holds; everything device-specific sits in the
 * nested ResultBean and its beans.
 */
public class MultiDataEntry extends BaseHttpEntry {


    /**
     * Codes compared against ResultBean.nettype. getNettypeDes checks only NET_TYPE_LAN, while
     * geNetworkName checks LAN and 4G and treats every other value, NET_TYPE_WIFI included, as a
     * Wi-Fi network named by ssid.
     */
    public static final int NET_TYPE_4G = 2;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_LAN = 0;

    /**
     * The field keeps the capitalised name Result as written. It is null until setResult runs, so
     * callers must check it before reading any nested value.
     */
    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Flat status record whose fields are mostly read and written unchanged. Only nettype, sim,
     * ischarge and the list fields have methods that do more than return or assign.
     */
    public static class ResultBean {

        private int permission;
        private String devicetoken;
        /**
         * Plain int returned as held; no method here maps it to text or checks its range.
         */
        private int armstate;
        private boolean sosalarm;
        /**
         * Network code: 0 LAN, 1 WIFI, 2 4G per the constants above. Any other value falls to the
         * last branch of both network helpers.
         */
        private int nettype;
        /**
         * Read by isSimPinError, isSimWrong and getSimStatusText. Only 0 and 1 are treated as not
         * wrong.
         */
        private int sim;
        private boolean ischarge;
        private int batterylevel;
        /**
         * A separate boolean from sim; none of the SIM helpers read it, so the two can disagree.
         */
        private boolean simstatus;
        private String ipaddr;
        private boolean isupdatemode;
        /**
         * Null until set; getAdvanced_setting applies no default, so callers must check it before
         * reading delays or versions.
         */
        private AdvancedSettingBean advanced_setting;
        private boolean hashomearmset;
        private boolean hasdevicetextset;
        /**
         * These option lists are returned by reference and are null when never set, since their
         * getters supply no default.
         */
        private List<Integer> exitdelayoptions;
        private List<Integer> sirentimeoptions;
        private int ipc_camera;
        private boolean knock_over_to_sos;
        /**
         * Null until set, like advanced_setting and tuya; no getter here creates a default object.
         */
        private MemberSettingBean member_setting;
        private int rc_keypad;
        private int smart_plug;
        private int security_accessories;
        private int doorbell;
        private int wireless_siren;

        private boolean hassostextset;
        /**
         * Both lists are created lazily by their getters, so reading them never gives null.
         */
        private List<PingBean> ping;
        private List<EventlistBean> eventlist;
        private String timezone;
        private String ssid;
        private TuyaBean tuya;
        private int switchbot;
        /**
         * Unlike ping and eventlist, these two getters do not store the empty list they return for
         * a null field.
         */
        private List<SmartplugdataBean> smartplugdata;
        private List<SwitchbotdataBean> switchbotdata;
        private int relay;
        private int third_party_accessory;

        private int doorwin;
        private int smart_button;

        public int getSmart_button() {
            return smart_button;
        }

        public void setSmart_button(int smart_button) {
            this.smart_button = smart_button;
        }

        public int getSwitchbot() {
            return switchbot;
        }

        public void setSwitchbot(int switchbot) {
            this.switchbot = switchbot;
        }

        public int getRelay() {
            return relay;
        }

        public void setRelay(int relay) {
            this.relay = relay;
        }

        public int getDoorwin() {
            return doorwin;
        }

        public void setDoorwin(int doorwin) {
            this.doorwin = doorwin;
        }

        public TuyaBean getTuya() {
            return tuya;
        }

        public void setTuya(TuyaBean tuya) {
            this.tuya = tuya;
        }

        /**
         * Declared among the methods but used like the other lists. Its getter returns null when
         * unset, so addAskSmartPlugdata has to create the list before calling getNew_smart_plug.
         */
        private List<NewSmartplugdataBean> new_smart_plug;

        public int getPermission() {
            return permission;
        }

        public void setPermission(int permission) {
            this.permission = permission;
        }

        public String getDevicetoken() {
            return devicetoken;
        }

        public void setDevicetoken(String devicetoken) {
            this.devicetoken = devicetoken;
        }

        public int getArmstate() {
            return armstate;
        }

        public void setArmstate(int armstate) {
            this.armstate = armstate;
        }

        public boolean isSosalarm() {
            return sosalarm;
        }

        public void setSosalarm(boolean sosalarm) {
            this.sosalarm = sosalarm;
        }

        public int getNettype() {
            return nettype;
        }

        /**
         * Returns a string resource id, not text. It gives the LAN resource for 0 and the Wi-Fi
         * result resource for every other code, so both 1 and 2 yield
         * ap_step_wifi_connect_result_wifi.
         */
        public int getNettypeDes() {
            if (getNettype() == NET_TYPE_LAN) {
                return R.string.ap_step_three_lan;
            } else {
                return R.string.ap_step_wifi_connect_result_wifi;
            }
        }

        /**
         * Builds a display name from nettype. Code 0 gives the net cable string and 2 gives the 4G
         * string, each loaded from the context resources and passed through Local.s. Any other
         * code returns the raw ssid, which is null if never set. Example: nettype 1 with ssid set
         * returns that ssid unchanged, without going through Local.s.
         */
        public String geNetworkName(Context context) {
            if (getNettype() == NET_TYPE_LAN) {
                return Local.s(context.getResources().getString(R.string.advanced_setting_net_cable));
            } else if (getNettype() == NET_TYPE_4G) {
                return Local.s(context.getResources().getString(R.string.ap_step_wifi_connect_result_4g));
            } else {
                return getSsid();
            }
        }

        public void setNettype(int nettype) {
            this.nettype = nettype;
        }


        public int getBatterylevel() {
            return batterylevel;
        }

        public void setBatterylevel(int batterylevel) {
            this.batterylevel = batterylevel;
        }

        public boolean isIscharge() {
            return ischarge;
        }

        /**
         * The resource id is chosen from ischarge alone; batterylevel plays no part.
         */
        public int getBatteryStatusText() {
            if (isIscharge()) {
                return R.string.power_connected;
            } else {
                return R.string.power_disconnected;
            }

        }

        public void setIscharge(boolean ischarge) {
            this.ischarge = ischarge;
        }

        public boolean isSimstatus() {
            return simstatus;
        }

        public void setSimstatus(boolean simstatus) {
            this.simstatus = simstatus;
        }

        public String getIpaddr() {
            return ipaddr;
        }

        public void setIpaddr(String ipaddr) {
            this.ipaddr = ipaddr;
        }

        /**
         * Reads the same field as isIsupdatemode; either accessor gives the same value.
         */
        public boolean isupdatemode() {
            return isupdatemode;
        }

        public void setIsupdatemode(boolean isupdatemode) {
            this.isupdatemode = isupdatemode;
        }

        public boolean isHashomearmset() {
            return hashomearmset;
        }

        public void setHashomearmset(boolean hashomearmset) {
            this.hashomearmset = hashomearmset;
        }

        public boolean isHasdevicetextset() {
            return hasdevicetextset;
        }

        public void setHasdevicetextset(boolean hasdevicetextset) {
            this.hasdevicetextset = hasdevicetextset;
        }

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

        public boolean isKnock_over_to_sos() {
            return knock_over_to_sos;
        }

        public void setKnock_over_to_sos(boolean knock_over_to_sos) {
            this.knock_over_to_sos = knock_over_to_sos;
        }

        public MemberSettingBean getMember_setting() {
            return member_setting;
        }

        public void setMember_setting(MemberSettingBean member_setting) {
            this.member_setting = member_setting;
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

        public boolean isHassostextset() {
            return hassostextset;
        }

        public void setHassostextset(boolean hassostextset) {
            this.hassostextset = hassostextset;
        }

        public int getSim() {
            return sim;
        }

        /**
         * True only when sim equals 3. That value also makes isSimWrong true and makes
         * getSimStatusText pick sim_wrong.
         */
        public boolean isSimPinError() {
            return 3 == getSim();
        }

        /**
         * Negates sim being 0 or 1, so 2, 3 or a negative code all count as wrong. This is the
         * same split as the else branch of getSimStatusText, so the two always agree.
         */
        public boolean isSimWrong() {
            return !(0 == getSim() || 1 == getSim());
        }

        /**
         * Maps sim to a resource id in three cases: 0, 1 and everything else. For example, sim 3
         * gives sim_wrong.
         */
        public int getSimStatusText() {
            if (getSim() == 0) {
                //NO SIM
                return R.string.sim_not_exit;
            } else if (getSim() == 1) {
                //normal
                return R.string.sim_normal;
            } else {
                //wrong
                return R.string.sim_wrong;
            }

        }

        public void setSim(int sim) {
            this.sim = sim;
        }

        public List<Integer> getExitdelayoptions() {
            return exitdelayoptions;
        }

        public void setExitdelayoptions(List<Integer> exitdelayoptions) {
            this.exitdelayoptions = exitdelayoptions;
        }

        public List<Integer> getSirentimeoptions() {
            return sirentimeoptions;
        }

        public void setSirentimeoptions(List<Integer> sirentimeoptions) {
            this.sirentimeoptions = sirentimeoptions;
        }

        /**
         * A second accessor for ischarge, returning the same value as isIscharge.
         */
        public boolean ischarge() {
            return ischarge;
        }

        public int getThird_party_accessory() {
            return third_party_accessory;
        }

        public void setThird_party_accessory(int third_party_accessory) {
            this.third_party_accessory = third_party_accessory;
        }

        /**
         * Creates and stores an empty list on first read when ping is null. Items a caller adds to
         * the returned list therefore stay in this bean.
         */
        public List<PingBean> getPing() {
            if (ping == null) {
                ping = new ArrayList<>();
            }
            return ping;
        }

        public void setPing(List<PingBean> ping) {
            this.ping = ping;
        }

        /**
         * Same lazy creation as getPing; the stored list itself is returned, not a copy.
         */
        public List<EventlistBean> getEventlist() {
            if (eventlist == null) {
                eventlist = new ArrayList<>();
            }
            return eventlist;
        }

        public void setEventlist(List<EventlistBean> eventlist) {
            this.eventlist = eventlist;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public int getDoorbell() {
            return doorbell;
        }

        public void setDoorbell(int doorbell) {
            this.doorbell = doorbell;
        }

        public boolean isIsupdatemode() {
            return isupdatemode;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        /**
         * Returns the field as it is: null until setNew_smart_plug or addAskSmartPlugdata assigns
         * a list.
         */
        public List<NewSmartplugdataBean> getNew_smart_plug() {
            return new_smart_plug;
        }

        public void setNew_smart_plug(List<NewSmartplugdataBean> new_smart_plug) {
            this.new_smart_plug = new_smart_plug;
        }

        /**
         * When the field is null, this returns a new empty list that is not stored. Anything added
         * to that list is lost, and the next call returns another empty list.
         */
        public List<SmartplugdataBean> getSmartplugdata() {
            if (smartplugdata == null) {
                return new ArrayList<>();
            }
            return smartplugdata;
        }

        public void setSmartplugdata(List<SmartplugdataBean> smartplugdata) {
            this.smartplugdata = smartplugdata;
        }

        /**
         * SmartplugdataBean is a non-static inner class, so the new bean is bound to this
         * ResultBean as its enclosing instance.
         */
        public void addSmartPlugdata(String id, String name, boolean status, long time) {
            SmartplugdataBean bean = new SmartplugdataBean();
            bean.setId(id);
            bean.setName(name);
            bean.setEnable(status);
            bean.setTime(time);
            // The field must be assigned before getSmartplugdata is called. Otherwise the getter
            // hands back an unstored list and the new bean is dropped.
            if (smartplugdata == null) {
                smartplugdata = new ArrayList<>();
            }
            // Inserting at index 0 keeps the newest entry first: adding A and then B gives [B, A].
            getSmartplugdata().add(0, bean);
        }

        /**
         * Same pattern as addSmartPlugdata for NewSmartplugdataBean, with sendid and stype also
         * recorded. The bean's setter stores the boolean status as 1 or 0.
         */
        public void addAskSmartPlugdata(String id, String name, boolean status, long time, String sendid, String stype) {
            NewSmartplugdataBean bean = new NewSmartplugdataBean();
            bean.setId(id);
            bean.setName(name);
            bean.setPlugin_item_smart_plug_enable(status);
            bean.setTime(time);
            bean.setSendid(sendid);
            bean.setStype(stype);
            // Needed because getNew_smart_plug returns null rather than an empty list. Without it,
            // the add at index 0 would throw a NullPointerException the first time.
            if (new_smart_plug == null) {
                new_smart_plug = new ArrayList<>();
            }
            getNew_smart_plug().add(0, bean);
        }


        /**
         * Same null behaviour as getSmartplugdata: a fresh, unstored empty list.
         */
        public List<SwitchbotdataBean> getSwitchbotdata() {
            if (switchbotdata == null) {
                return new ArrayList<>();
            }
            return switchbotdata;
        }

        public void setSwitchbotdata(List<SwitchbotdataBean> switchbotdata) {
            this.switchbotdata = switchbotdata;
        }


        /**
         * Builds a SwitchbotdataBean from id, name and time, stores the list if missing, then
         * prepends the bean so the newest entry comes first.
         */
        public void addSwitchbotdata(String id, String name, long time) {
            SwitchbotdataBean bean = new SwitchbotdataBean();
            bean.setId(id);
            bean.setName(name);
            bean.setTime(time);
            if (switchbotdata == null) {
                switchbotdata = new ArrayList<>();
            }
            getSwitchbotdata().add(0, bean);
        }

        /**
         * Payload reached through EventlistBean.data: a uid string, two permission ints named
         * newpermission and oldpermission, and a powerstatus flag, all held without checks.
         */
        public static class Data {

            private String uid;
            private int newpermission;
            private int oldpermission;
            private boolean powerstatus;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public int getNewpermission() {
                return newpermission;
            }

            public void setNewpermission(int newpermission) {
                this.newpermission = newpermission;
            }

            public int getOldpermission() {
                return oldpermission;
            }

            public void setOldpermission(int oldpermission) {
                this.oldpermission = oldpermission;
            }

            public boolean isPowerstatus() {
                return powerstatus;
            }

            public void setPowerstatus(boolean powerstatus) {
                this.powerstatus = powerstatus;
            }
        }

        /**
         * Two long values per ping entry, returned as set; no unit conversion happens here.
         */
        public static class PingBean {

            private long pingduration;
            private long pingtime;

            public long getPingduration() {
                return pingduration;
            }

            public void setPingduration(long pingduration) {
                this.pingduration = pingduration;
            }

            public long getPingtime() {
                return pingtime;
            }

            public void setPingtime(long pingtime) {
                this.pingtime = pingtime;
            }
        }

        /**
         * Declared without static, so each instance needs an enclosing ResultBean. Outside this
         * class it has to be created as resultBean.new SmartplugdataBean().
         */
        public class SmartplugdataBean {

            private String id;
            private String name;
            private boolean enable;
            private long time;

            /**
             * addSmartPlugdata does not set this field, so it stays null unless setDecodeid is
             * called.
             */
            private String decodeid;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getDecodeid() {
                return decodeid;
            }

            public void setDecodeid(String decodeid) {
                this.decodeid = decodeid;
            }
        }

        /**
         * Also a non-static inner class; addAskSmartPlugdata creates it through the enclosing
         * ResultBean.
         */
        public class NewSmartplugdataBean {

            private String id;
            private String sendid;
            private String stype;
            private String name;
            /**
             * Held as an int although the accessors take and return a boolean. The setter writes 1
             * or 0, and the getter returns true only for 1, so a stored 2 reads as false.
             */
            private int plugin_item_smart_plug_enable;
            private long time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isPlugin_item_smart_plug_enable() {
                return 1 == plugin_item_smart_plug_enable;
            }

            public void setPlugin_item_smart_plug_enable(boolean plugin_item_smart_plug_enable) {
                this.plugin_item_smart_plug_enable = plugin_item_smart_plug_enable ? 1 : 0;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getSendid() {
                return sendid;
            }

            public void setSendid(String sendid) {
                this.sendid = sendid;
            }

            public String getStype() {
                return stype;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }
        }

        /**
         * member_total is held apart from member_info: nothing here keeps it equal to the list
         * size, and getMember_info may return null.
         */
        public static class MemberSettingBean {

            private int member_total;
            private List<MemberInfoBean> member_info;

            public int getMember_total() {
                return member_total;
            }

            public void setMember_total(int member_total) {
                this.member_total = member_total;
            }

            public List<MemberInfoBean> getMember_info() {
                return member_info;
            }

            public void setMember_info(List<MemberInfoBean> member_info) {
                this.member_info = member_info;
            }

            public static class MemberInfoBean {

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

        /**
         * Static, unlike the two smart plug beans, so it can be created without a ResultBean
         * instance.
         */
        public static class SwitchbotdataBean {
            private String id;
            private String name;
            private long time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }

        /**
         * One event entry: photo, type, time, duration and user, the command fields messageid,
         * result, cmdType and cmdname, plugin identifiers with category and subcategory, and a
         * Data payload that is null unless set.
         */
        public static class EventlistBean {

            private String photo;
            private String type;
            private long time;
            private long duration;
            private String user;


            private String messageid;
            /**
             * Plain int result code stored as given; no method here interprets it.
             */
            private int result;
            private String cmdType;
            private String cmdname;

            private String pluginid;
            private int category;
            private String subcategory;
            private Data data;

            public String getUser() {
                return user;
            }

            public void setUser(String user) {
                this.user = user;
            }

            public String getCmdname() {
                return cmdname;
            }

            public void setCmdname(String cmdname) {
                this.cmdname = cmdname;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }


            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public long getDuration() {
                return duration;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public String getMessageid() {
                return messageid;
            }

            public void setMessageid(String messageid) {
                this.messageid = messageid;
            }

            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
            }

            public String getCmdType() {
                return cmdType;
            }

            public void setCmdType(String cmdType) {
                this.cmdType = cmdType;
            }

            public String getPluginid() {
                return pluginid;
            }

            public void setPluginid(String pluginid) {
                this.pluginid = pluginid;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public String getSubcategory() {
                return subcategory;
            }

            public void setSubcategory(String subcategory) {
                this.subcategory = subcategory;
            }

            public Data getData() {
                return data;
            }

            public void setData(Data data) {
                this.data = data;
            }

        }

        /**
         * Four strings returned exactly as held; there are no checks, defaults or transformation.
         */
        public static class TuyaBean {

            private String username;
            private String passwd;
            private String countrycode;
            private String uid;

            public String getPasswd() {
                return passwd;
            }

            public void setPasswd(String passwd) {
                this.passwd = passwd;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getCountrycode() {
                return countrycode;
            }

            public void setCountrycode(String countrycode) {
                this.countrycode = countrycode;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        /**
         * Delay, siren and unlock values held as plain ints with no range checks, plus two
         * hardware version strings and two sound flags.
         */
        public static class AdvancedSettingBean {

            private String currenthardwareversion;
            private String newhardwareversion;
            private int unlock_time;
            /**
             * Held apart from ResultBean.exitdelayoptions; nothing here checks that this value
             * appears in that list.
             */
            private int exitdelay;
            private int entrydelay;
            private int sirenduration;
            private boolean exitdelaysound;
            private boolean entrydelaysound;

            public boolean isExitdelaysound() {
                return exitdelaysound;
            }

            public void setExitdelaysound(boolean exitdelaysound) {
                this.exitdelaysound = exitdelaysound;
            }

            public boolean isEntrydelaysound() {
                return entrydelaysound;
            }

            public void setEntrydelaysound(boolean entrydelaysound) {
                this.entrydelaysound = entrydelaysound;
            }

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

            public int getExitdelay() {
                return exitdelay;
            }

            public void setExitdelay(int exitdelay) {
                this.exitdelay = exitdelay;
            }

            public int getEntrydelay() {
                return entrydelay;
            }

            public void setEntrydelay(int entrydelay) {
                this.entrydelay = entrydelay;
            }

            public int getSirenduration() {
                return sirenduration;
            }

            public void setSirenduration(int sirenduration) {
                this.sirenduration = sirenduration;
            }
        }
    }
}
