/*
 * Holds the parsed answer to DsCamApi.login: Cmd with the command name and Result with one
 * ResultBean per device, each pairing a pid with an end id, end secret and chat secret. There is
 * no logic; every accessor only reads or writes its field.
 */
package com.syvazo.module_dscam.bean;

import com.syvazo.dincore.http.BaseHttpEntry;

import java.util.List;

/**
 * Answer to the camera's e2e login: for each device, the app's end id and secret and the chat
 * secret of the MSCT link to it.
 */
public class DsCamE2ELoginResponse extends BaseHttpEntry {

    private String Cmd;
    private List<ResultBean> Result;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    /**
     * The pid ties the entry's three values to one device.
     */
    public static class ResultBean {

        private String pid;
        private String end_id;
        private String end_secret;
        private String chat_secret;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getEnd_id() {
            return end_id;
        }

        public void setEnd_id(String end_id) {
            this.end_id = end_id;
        }

        public String getEnd_secret() {
            return end_secret;
        }

        public void setEnd_secret(String end_secret) {
            this.end_secret = end_secret;
        }

        public String getChat_secret() {
            return chat_secret;
        }

        public void setChat_secret(String chat_secret) {
            this.chat_secret = chat_secret;
        }
    }
}
