/*
 * Describes one CMS protocol: a name plus connection settings. The settings can be held as a
 * parsed CmsProtocolInfo or as a raw string in infoStr. These are two separate fields and nothing
 * here keeps them in step, so setting one leaves the other unchanged. Both this class and its
 * nested info class are Serializable, so an instance can be passed whole with everything it holds.
 */
package com.syvazo.panel.operate.bean;

import java.io.Serializable;

public class CmsProtocolModel implements Serializable {

    /**
     * info : {"primary_ip":"203.0.113.10","primary_port":40055,"secondary_ip":"10.236.0.36","secondary_port":40055,"account_number":"566","encryption":true,"encryption_key":"AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"}
     */
    private String protocol_name;
    /**
     * info and infoStr are independent. The two-argument constructor fills only protocol_name and
     * infoStr, so info stays null after it.
     */
    private CmsProtocolInfo info;
    private String infoStr;

    /**
     * The accessor is named in camelCase while the field stays protocol_name. Anything that maps
     * fields by name sees protocol_name.
     */
    public String getProtocolName() {
        return protocol_name;
    }

    public void setProtocolName(String protocolName) {
        this.protocol_name = protocolName;
    }

    public CmsProtocolInfo getInfo() {
        return info;
    }

    public void setInfo(CmsProtocolInfo info) {
        this.info = info;
    }

    public String getInfoStr() {
        return infoStr;
    }

    public void setInfoStr(String infoStr) {
        this.infoStr = infoStr;
    }

    /**
     * The no-argument constructor leaves all three fields null.
     */
    public CmsProtocolModel() {
    }

    /**
     * Sets only the name and the raw string. Callers that need info must set it separately.
     */
    public CmsProtocolModel(String protocol_name, String infoStr) {
        this.protocol_name = protocol_name;
        this.infoStr = infoStr;
    }

    /**
     * Connection settings: a primary and a secondary endpoint, each with a host and a port, plus
     * an account number, an encryption flag and key, and a network value. The example above does
     * not show network.
     */
    public static class CmsProtocolInfo implements Serializable {
        /**
         * primary_ip : 203.0.113.10
         * primary_port : 40055
         * secondary_ip : 10.236.0.36
         * secondary_port : 40055
         * account_number : 566
         * encryption : true
         * encryption_key : AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA
         */
        private String primary_ip;
        /**
         * The ports are int, so they read 0 when never set.
         */
        private int primary_port;
        private String secondary_ip;
        private int secondary_port;
        private String account_number;
        /**
         * encryption defaults to false. encryption_key is stored whatever the flag says.
         */
        private boolean encryption;
        private String encryption_key;
        /**
         * network defaults to null. Its setter comes before its getter, unlike the other fields.
         */
        private String network;

        public String getPrimary_ip() {
            return primary_ip;
        }

        public void setPrimary_ip(String primary_ip) {
            this.primary_ip = primary_ip;
        }

        public int getPrimary_port() {
            return primary_port;
        }

        public void setPrimary_port(int primary_port) {
            this.primary_port = primary_port;
        }

        public String getSecondary_ip() {
            return secondary_ip;
        }

        public void setSecondary_ip(String secondary_ip) {
            this.secondary_ip = secondary_ip;
        }

        public int getSecondary_port() {
            return secondary_port;
        }

        public void setSecondary_port(int secondary_port) {
            this.secondary_port = secondary_port;
        }

        public String getAccount_number() {
            return account_number;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public boolean isEncryption() {
            return encryption;
        }

        public void setEncryption(boolean encryption) {
            this.encryption = encryption;
        }

        public String getEncryption_key() {
            return encryption_key;
        }

        public void setEncryption_key(String encryption_key) {
            this.encryption_key = encryption_key;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getNetwork() {
            return network;
        }

    }


}
