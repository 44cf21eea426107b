/*
 * Represents one HeartLai camera as an IPCDevice that routes every command through a
 * HeartLaiCmdHandler bound to it. Each convenience method builds a one-entry map with the command
 * name under "cmd" and passes it to submit, which hands it to the handler. The handler exists only
 * for devices made through the Builder and is dropped by destory; after that, submit does nothing.
 * setPPPPStatus keeps the raw P2P link code and derives the coarser camera connect status from it.
 */
package com.syvazo.module_heartlai;

import com.syvazo.module_heartlai.model.IPCDevice;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HeartLaiDevice extends IPCDevice implements Serializable {


    /**
     * The last raw link code passed to setPPPPStatus. It is 0, the same value as
     * PPPP_STATUS_CONNECTING, until the first call.
     */
    private int PPPPStatus;



    /**
     * Null for a device made with the no-arg constructor and after destory; submit checks for
     * this.
     */
    private HeartLaiCmdHandler heartLaiCmdHandler;


    /**
     * Creates a device with no handler, so every command submitted to it is ignored.
     */
    public HeartLaiDevice() {
    }

    /**
     * Fills the base fields from the builder, attaches a fresh handler bound to this device, and
     * stores the provider value under the provider key.
     */
    public HeartLaiDevice(Builder builder) {
        super(builder);
        heartLaiCmdHandler = new HeartLaiCmdHandler(this);
        this.putInfoToMap(HeartLaiConstants.ATTR_PROVIDER, HeartLaiConstants.PROVIDER_HEARTLAI);
    }

    @Override
    public void submit(Map args) {
        if (heartLaiCmdHandler != null) {
            heartLaiCmdHandler.handleCmd(args);
        }
    }


    /**
     * Tears down the base first, then the handler. Clearing the field turns later submits into
     * no-ops and keeps a second destory from reaching the handler again.
     */
    @Override
    public void destory() {
        super.destory();
        if (heartLaiCmdHandler != null) {
            heartLaiCmdHandler.destory();
            heartLaiCmdHandler = null;
        }
    }

    public void connect(){
        Map<String,Object> args = new HashMap<>();
        args.put("cmd",HeartLaiCmd.CMD_CONNECT);
        submit(args);
    }

    public void disconnect(){
        Map<String,Object> args = new HashMap<>();
        args.put("cmd",HeartLaiCmd.CMD_DISCONNECT);
        submit(args);
    }

    /**
     * Submits disconnect and then connect, in that order, through the same handler. A destroyed
     * device does neither.
     */
    public void reconnect(){
        disconnect();
        connect();
    }



    public void startLive(){
        Map<String,Object> args = new HashMap<>();
        args.put("cmd",HeartLaiCmd.CMD_START_LIVE);
        submit(args);
    }

    public void stopLive(){
        Map<String,Object> args = new HashMap<>();
        args.put("cmd",HeartLaiCmd.CMD_STOP_LIVE);
        submit(args);
    }

    public void startListen(){
        Map<String,Object> args = new HashMap<>();
        args.put("cmd",HeartLaiCmd.CMD_START_LISTEN);
        submit(args);
    }

    public void stopListen(){
        Map<String,Object> args = new HashMap<>();
        args.put("cmd",HeartLaiCmd.CMD_STOP_LISTEN);
        submit(args);
    }


    public void startTalk(){
        Map<String,Object> args = new HashMap<>();
        args.put("cmd",HeartLaiCmd.CMD_START_TALK);
        submit(args);
    }

    public void stopTalk(){
        Map<String,Object> args = new HashMap<>();
        args.put("cmd",HeartLaiCmd.CMD_STOP_TALK);
        submit(args);
    }

    public void getCurrentWifi(){
        Map<String,Object> args = new HashMap<>();
        args.put("cmd",HeartLaiCmd.CMD_CURRENT_WIFI);
        submit(args);
    }

    public int getPPPPStatus() {
        return PPPPStatus;
    }

    // Maps the P2P link status onto the camera connect status
    public void setPPPPStatus(int PPPPStatus) {
        // Example: 5 (invalid ID) fails the first two checks, is at least 3, and becomes offline.
        // A code above 8 also becomes offline, and any negative code becomes unknown.
        this.PPPPStatus = PPPPStatus;
        // Failed, disconnect, invalid ID, not-online, timeout and connect-error all become
        // offline; initialing and -1 become unknown.
        if(PPPPStatus == HeartLaiConstants.PPPP_STATUS_CONNECTING)
            setConnectStatus(HeartLaiConstants.CAMERA_STATUS_CONNECTING);
        else if (HeartLaiConstants.PPPP_STATUS_ON_LINE == PPPPStatus)
            setConnectStatus(HeartLaiConstants.CAMERA_STATUS_ONLINE);
        else if(HeartLaiConstants.PPPP_STATUS_CONNECT_FAILED <= PPPPStatus)
            setConnectStatus(HeartLaiConstants.CAMERA_STATUS_OFFLINE);
        else setConnectStatus(HeartLaiConstants.CAMERA_STATUS_UNKNOW);
    }

    /**
     * Entry point for the fluent builder; newBuilder().uid(...).name(...).build() yields a
     * HeartLaiDevice with its handler already attached.
     */
    public static Builder newBuilder() {
        return new Builder();
    }


    /**
     * Each setter is overridden to narrow its return type to this Builder, so chained calls keep
     * the subtype and build() returns a HeartLaiDevice rather than a plain IPCDevice.
     */
    public static final class Builder extends IPCDevice.Builder {

        @Override
        public Builder snapshot(String snapshot) {
            this.snapshot = snapshot;
            return this;
        }

        @Override
        public Builder name(String name) {
            this.name = name;
            return this;
        }




        @Override
        public Builder description(String description) {
            this.description = description;
            return this;
        }

        @Override
        public Builder sourceData(String sourceData) {
            this.sourceData = sourceData;
            return this;
        }

        @Override
        public Builder id(String id) {
            this.id = id;
            return this;
        }



        @Override
        public Builder password(String password) {
            this.password = password;
            return this;
        }

        @Override
        public Builder cameraPID(String cameraPID) {
            this.cameraPID = cameraPID;
            return this;
        }


        @Override
        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        /**
         * Sets the connect status directly; here it is not derived from a link code.
         */
        @Override
        public Builder setConnectStatus(int connectStatus) {
            this.connectStatus = connectStatus;
            return this;
        }

        @Override
        public Builder setIpc_type(String ipc_type) {
            this.ipc_type = ipc_type;
            return this;
        }



        @Override
        public Builder time(long time) {
            this.time = time;
            return this;
        }

        @Override
        public Builder home_id(String home_id) {
            this.home_id = home_id;
            return this;
        }


        @Override
        public HeartLaiDevice build() {
            return new HeartLaiDevice(this);
        }
    }
}
