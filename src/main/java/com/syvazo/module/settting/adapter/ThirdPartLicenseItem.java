package com.syvazo.module.settting.adapter;

public class ThirdPartLicenseItem {

    private final String name;
    private final String copyright;
    private final String url;

    public ThirdPartLicenseItem(String name, String copyright, String url) {
        this.name = name;
        this.copyright = copyright;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Puts all three fields into one readable string, with each value in single quotes.
     */
    @Override
    public String toString() {
        return "ThirdPartLicenseItem{" +
                "name='" + name + '\'' +
                ", copyright='" + copyright + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * Fields that are never set stay null and reach the item as null. Each setter returns the
     * builder, so calls can be chained.
     */
    public static class Builder {
        private String name;
        private String copyright;
        private String url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setCopyright(String copyright) {
            this.copyright = copyright;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Every call makes a new item from the builder's current values, so one builder can
         * produce several items.
         */
        public ThirdPartLicenseItem create() {
            return new ThirdPartLicenseItem(name, copyright, url);
        }
    }
}
