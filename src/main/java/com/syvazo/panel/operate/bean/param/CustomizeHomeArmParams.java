/*
 * Holds the parameters for a request that sets which official, question-asking and third-party
 * sensors stay open, either as three pre-built strings or as three lists of small immutable
 * entries. The constructor chosen fixes the request: the four-argument forms give command
 * SET_HOMEARM with the home-arm confirm key, and the six-argument forms give SET_ENTRYDELAY_2 with
 * the entry-delay confirm key plus a delay time and sound flag. There are no setters, so every
 * value is fixed once the object is built, and readers use the getters to pull out whichever form
 * was filled.
 */
package com.syvazo.panel.operate.bean.param;

import java.util.ArrayList;

public class CustomizeHomeArmParams {

    /**
     * Confirm key paired with command SET_ENTRYDELAY_2 by both six-argument constructors.
     */
    private static final String KEY_ENTRY_DELAY = "entrydelayenable";
    /**
     * Confirm key paired with command SET_HOMEARM by both four-argument constructors.
     */
    private static final String KEY_HOME_ARM = "homearmenable";

    /**
     * 需要打开的传感器，它们的ID
     */
    private ArrayList<PluginInfo> officialPlugins;

    /**
     * 需要打开的有提问功能的传感器，它们的ID和sType
     */
    private ArrayList<AskPluginInfo> askPlugins;

    /**
     * 需要打开的第三方传感器，它们的ID
     */
    private ArrayList<PluginInfo> thirdPartPlugins;

    /**
     * Stored exactly as passed; no constructor checks it for null or empty.
     */
    private String messageId;

    /**
     * The -1 default stays whenever a four-argument constructor is used, so a SET_HOMEARM object
     * reports -1 here and false for the sound flag.
     */
    private int entryDelayTime = -1;
    private boolean entryDelaySoundEnable;

    /**
     * The string constructors fill these three fields and leave the three lists null, and the list
     * constructors do the reverse, so callers must check which form is present.
     */
    private String pluginsStr;
    private String thirdPartPluginsStr;
    private String askPluginsStr;

    /**
     * Chosen only by which constructor runs, never by the data passed in.
     */
    private final String cmd;

    /**
     * Always the key paired with cmd: homearmenable with SET_HOMEARM, entrydelayenable with
     * SET_ENTRYDELAY_2.
     */
    private final String stateConfirmKey;


    /**
     * String form for home arm only; the delay time stays -1 and the sound flag stays false.
     */
    public CustomizeHomeArmParams(String messageId, String pluginsStr, String askPluginsStr, String thirdPartPluginsStr) {
        this.cmd = "SET_HOMEARM";
        this.stateConfirmKey = KEY_HOME_ARM;
        this.messageId = messageId;
        this.pluginsStr = pluginsStr;
        this.askPluginsStr = askPluginsStr;
        this.thirdPartPluginsStr = thirdPartPluginsStr;
    }

    /**
     * String form with entry delay; the time is stored without range checking, so passing 30
     * yields getEntryDelayTime() == 30 and passing -5 yields -5.
     */
    public CustomizeHomeArmParams(String messageId, String pluginsStr, String askPluginsStr, String thirdPartPluginsStr, int entryDelayTime, boolean entryDelaySoundEnable) {
        this.cmd = "SET_ENTRYDELAY_2";
        this.stateConfirmKey = KEY_ENTRY_DELAY;
        this.messageId = messageId;
        this.pluginsStr = pluginsStr;
        this.askPluginsStr = askPluginsStr;
        this.thirdPartPluginsStr = thirdPartPluginsStr;
        this.entryDelayTime = entryDelayTime;
        this.entryDelaySoundEnable = entryDelaySoundEnable;
    }

    /**
     * List form for home arm; the lists are kept by reference, so later changes the caller makes
     * to them show through the getters.
     */
    public CustomizeHomeArmParams(String messageId, ArrayList<PluginInfo> officialPlugins, ArrayList<AskPluginInfo> askPlugins, ArrayList<PluginInfo> thirdPartPlugins) {
        this.cmd = "SET_HOMEARM";
        this.stateConfirmKey = KEY_HOME_ARM;
        this.messageId = messageId;
        this.officialPlugins = officialPlugins;
        this.askPlugins = askPlugins;
        this.thirdPartPlugins = thirdPartPlugins;
    }

    /**
     * List form with entry delay; the lists are kept by reference as in the other list
     * constructor, and the delay values are stored unchecked.
     */
    public CustomizeHomeArmParams(String messageId, ArrayList<PluginInfo> officialPlugins, ArrayList<AskPluginInfo> askPlugins,
                                  ArrayList<PluginInfo> thirdPartPlugins, int entryDelayTime, boolean entryDelaySoundEnable) {
        this.cmd = "SET_ENTRYDELAY_2";
        this.stateConfirmKey = KEY_ENTRY_DELAY;
        this.messageId = messageId;
        this.officialPlugins = officialPlugins;
        this.askPlugins = askPlugins;
        this.thirdPartPlugins = thirdPartPlugins;
        this.entryDelayTime = entryDelayTime;
        this.entryDelaySoundEnable = entryDelaySoundEnable;
    }

    public ArrayList<PluginInfo> getOfficialPlugins() {
        return officialPlugins;
    }

    public ArrayList<AskPluginInfo> getAskPlugins() {
        return askPlugins;
    }

    public ArrayList<PluginInfo> getThirdPartPlugins() {
        return thirdPartPlugins;
    }

    public int getEntryDelayTime() {
        return entryDelayTime;
    }

    public boolean isEntryDelaySoundEnable() {
        return entryDelaySoundEnable;
    }

    public String getCmd() {
        return cmd;
    }

    public String getStateConfirmKey() {
        return stateConfirmKey;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPluginsStr() {
        return pluginsStr;
    }

    public String getThirdPartPluginsStr() {
        return thirdPartPluginsStr;
    }

    public String getAskPluginsStr() {
        return askPluginsStr;
    }

    /**
     * Prints the three lists and leaves out the three string forms, so an object built from
     * strings shows null for every plugin group here.
     */
    @Override
    public String toString() {
        return "CustomizeHomeArmParams{" +
                "officialPlugins=" + officialPlugins +
                ", askPlugins=" + askPlugins +
                ", thirdPartPlugins=" + thirdPartPlugins +
                ", messageId='" + messageId + '\'' +
                ", entryDelayTime=" + entryDelayTime +
                ", entryDelayEnable=" + entryDelaySoundEnable +
                ", cmd='" + cmd + '\'' +
                ", stateConfirmKey='" + stateConfirmKey + '\'' +
                '}';
    }

    /**
     * One sensor entry: its ID and whether it should be opened.
     */
    public static class PluginInfo {
        private final String id;
        private final boolean isOpened;

        public PluginInfo(String id, boolean isOpened) {
            this.id = id;
            this.isOpened = isOpened;
        }

        public String getId() {
            return id;
        }

        public boolean isOpened() {
            return isOpened;
        }

        @Override
        public String toString() {
            return "PluginInfo{" +
                    "id='" + id + '\'' +
                    ", isOpened=" + isOpened +
                    '}';
        }
    }

    /**
     * One entry for a sensor with the question feature, carrying its sType, the ID to send and the
     * open flag.
     */
    public static class AskPluginInfo {
        private final String sType;
        private final String sendId;
        private final boolean isOpened;

        public AskPluginInfo(String sType, String sendId, boolean isOpened) {
            this.sType = sType;
            this.sendId = sendId;
            this.isOpened = isOpened;
        }

        public String getsType() {
            return sType;
        }

        public String getSendId() {
            return sendId;
        }

        public boolean isOpened() {
            return isOpened;
        }

        @Override
        public String toString() {
            return "AskPluginInfo{" +
                    "sType='" + sType + '\'' +
                    ", sendId='" + sendId + '\'' +
                    ", isOpened=" + isOpened +
                    '}';
        }
    }
}
