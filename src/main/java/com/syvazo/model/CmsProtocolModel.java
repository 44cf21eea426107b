/*
 * Serializable description of a protocol: a name plus a nested info object holding primary and
 * secondary endpoints (address and port), an account number, an encryption flag with its key, and
 * a network value. The outer object holds one info instance, and both are plain mutable beans with
 * no validation.
 */
package com.syvazo.model;

import java.io.Serializable;

/**
 * Serializing a populated model works only because the nested info class is Serializable too; if
 * info were not, writing the model would throw NotSerializableException.
 */
public class CmsProtocolModel implements Serializable {

    /**
     * A snake-case field exposed through the camel-case accessors getProtocolName and
     * setProtocolName.
     */
    private String protocol_name;
    private CmsProtocolInfo info;

    public String getProtocolName() {
        return protocol_name;
    }

    public void setProtocolName(String protocol_name) {
        this.protocol_name = protocol_name;
    }

    public CmsProtocolInfo getInfo() {
        return info;
    }

    public void setInfo(CmsProtocolInfo info) {
        this.info = info;
    }

    public static class CmsProtocolInfo implements Serializable {

        private String primary_ip;
        /**
         * Ports are int, so an unset port reads as 0 rather than null, and the same holds for
         * secondary_port.
         */
        private int primary_port;
        private String secondary_ip;
        private int secondary_port;
        private String account_number;
        /**
         * The flag and encryption_key are stored independently, so setting one does not touch the
         * other.
         */
        private boolean encryption;
        private String encryption_key;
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
