/*
 * Concrete ISelector holding a type, IP and port, with a fluent builder whose defaults are PROXY,
 * an empty IP and port 0.
 */
package com.syvazo.dssupport.msctlib.selector;

public class Selector extends AbsSelector {

    private SelectorType type;
    private String ip = "";
    private int port = 0;



    public Selector(SelectorType type, String ip, int port) {
        // The values go both to AbsSelector and to this class's own fields, which the accessors
        // below read and write.
        super(type, ip, port);

        this.type = type;
        this.ip = ip;
        this.port = port;
    }

    @Override
    public SelectorType getType() {
        return type;
    }

    @Override
    public void setType(SelectorType type) {
        this.type = type;
    }



    @Override
    public String getIp() {
        return ip;
    }

    @Override
    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public void setPort(int port) {
        this.port = port;
    }

    public static SelectorBuilder builder() {
        return new SelectorBuilder();
    }

    public SelectorBuilder toBuilder() {
        // Copies the current type, IP and port, so a modified copy can be built without changing
        // this selector.
        return new SelectorBuilder().type(this.type).ip(this.ip).port(this.port);
    }

    public static class SelectorBuilder {
        private SelectorType type = SelectorType.PROXY;
        private String ip = "";
        private int port = 0;

        /**
         * Package-private, so code outside this package gets builders from Selector.builder() or
         * toBuilder().
         */
        SelectorBuilder() {
        }

        public SelectorBuilder type(SelectorType type) {
            this.type = type;
            return this;
        }

        public SelectorBuilder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public SelectorBuilder port(int port) {
            this.port = port;
            return this;
        }


        /**
         * Each call makes a new Selector from the builder's current values, so one builder can
         * produce several.
         */
        public Selector build() {
            return new Selector(this.type, this.ip, this.port);
        }

        @Override
        public String toString() {
            return "SelectorBuilder{" +
                    "type=" + type +
                    ", ip='" + ip + '\'' +
                    ", port=" + port +
                    '}';
        }
    }
}
