/*
 * Models the device-list reply, where Result is a list of DeviceBean entries, one per device. Each
 * entry holds flags, credentials, type codes and timestamps as boxed values, so any field missing
 * from the reply stays null. Most Boolean getters turn null into false, while HDmode and the
 * numeric and text getters return null unchanged.
 */
package com.syvazo.module_heartlai.model;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

public class GetDeviceListResponse extends BaseHttpEntry {

    /**
     * Null if the reply has no Result, so callers should check it before they iterate.
     */
    private List<DeviceBean> Result;

    public List<DeviceBean> getResult() {
        return Result;
    }

    public void setResult(List<DeviceBean> result) {
        Result = result;
    }

    /**
     * HDmode here is spelled the same as the key that updateHDMode in the repository sends.
     */
    public static class DeviceBean {

        private Boolean ap;
        private String password;
        private String user;
        private Boolean wave;
        private String stype;
        private String pid;
        private String provider;
        private Integer dtype;
        private Boolean listen;
        private String name;
        private Boolean talk;
        private Boolean shake;
        /**
         * These are boxed Longs, so unboxing a missing addtime or gmtime into a long throws
         * NullPointerException.
         */
        private Long addtime;
        private Integer ipc_type;
        private Boolean api;
        private Boolean HDmode;
        private Long gmtime;
        private String id;

        public Long getAddtime() {
            return addtime;
        }

        public void setAddtime(Long addtime) {
            this.addtime = addtime;
        }

        /**
         * A reply without ap yields false rather than null, so callers can unbox the result
         * directly; listen, talk, shake, wave and api follow the same rule.
         */
        public Boolean getAp() {
            return ap != null ? ap : false;
        }

        public void setAp(Boolean ap) {
            this.ap = ap;
        }

        public Boolean getApi() {
            return api != null ? api : false;
        }

        public void setApi(Boolean api) {
            this.api = api;
        }

        /**
         * dtype and ipc_type are returned as stored and may be null; assigning either one to an
         * int unboxes it and throws in that case.
         */
        public Integer getDtype() {
            return dtype;
        }

        public void setDtype(Integer dtype) {
            this.dtype = dtype;
        }

        public Long getGmtime() {
            return gmtime;
        }

        public void setGmtime(Long gmtime) {
            this.gmtime = gmtime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getIpc_type() {
            return ipc_type;
        }

        public void setIpc_type(Integer ipc_type) {
            this.ipc_type = ipc_type;
        }

        public Boolean getListen() {
            return listen != null ? listen : false;
        }

        public void setListen(Boolean listen) {
            this.listen = listen;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Credentials come back as plain fields; updateServerPassword in the repository sends a
         * new password but does not change this object.
         */
        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public Boolean getShake() {
            return shake != null ? shake : false;
        }

        public void setShake(Boolean shake) {
            this.shake = shake;
        }

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public Boolean getTalk() {
            return talk != null ? talk : false;
        }

        public void setTalk(Boolean talk) {
            this.talk = talk;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public Boolean getWave() {
            return wave != null ? wave : false;
        }

        public void setWave(Boolean wave) {
            this.wave = wave;
        }

        /**
         * Unlike the other flags, this getter has no false default, so a missing HDmode returns
         * null and an if test on it throws.
         */
        public Boolean getHDmode() {
            return HDmode;
        }

        public void setHDmode(Boolean HDmode) {
            this.HDmode = HDmode;
        }
    }
}
