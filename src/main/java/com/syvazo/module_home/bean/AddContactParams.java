/*
 * Carries the payload for adding contacts: four sms flags and a list of name and phone pairs held
 * in ContactBean. Callers can use the five-argument constructor, the no-argument constructor with
 * setters, or Builder, which gathers flags and contacts and passes them to the full constructor.
 * toString prints every flag and the list, and each ContactBean in it prints itself through its
 * own toString.
 */
package com.syvazo.module_home.bean;

import java.util.ArrayList;
import java.util.List;

public class AddContactParams {

    private boolean sms;

    private boolean sms_sys;

    private boolean sms_info;

    private boolean sms_sos;

    /**
     * The constructor and setter keep the reference they are given, and the field stays null
     * unless one of them supplies a list.
     */
    private List<ContactBean> contacts;

    public AddContactParams(boolean sms, boolean sms_sys, boolean sms_info, boolean sms_sos, List<ContactBean> contacts) {
        this.sms = sms;
        this.sms_sys = sms_sys;
        this.sms_info = sms_info;
        this.sms_sos = sms_sos;
        this.contacts = contacts;
    }

    /**
     * Leaves all four flags false and contacts null until the setters are called.
     */
    public AddContactParams() {
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean isSms_sys() {
        return sms_sys;
    }

    public void setSms_sys(boolean sms_sys) {
        this.sms_sys = sms_sys;
    }

    public boolean isSms_info() {
        return sms_info;
    }

    public void setSms_info(boolean sms_info) {
        this.sms_info = sms_info;
    }

    public boolean isSms_sos() {
        return sms_sos;
    }

    public void setSms_sos(boolean sms_sos) {
        this.sms_sos = sms_sos;
    }

    public List<ContactBean> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactBean> contacts) {
        this.contacts = contacts;
    }

    @Override
    public String toString() {
        return "AddContactParams{" +
                "sms=" + sms +
                ", sms_sys=" + sms_sys +
                ", sms_info=" + sms_info +
                ", sms_sos=" + sms_sos +
                ", contacts=" + contacts +
                '}';
    }

    /**
     * A single name and phone pair. Its only constructor takes both values, and the setters can
     * replace them later.
     */
    public static class ContactBean {

        private String name;

        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public ContactBean(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        @Override
        public String toString() {
            return "ContactBean{" +
                    "name='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    '}';
        }
    }

    /**
     * Flags default to false and contacts to null until addContacts or addContact is first called.
     */
    public static class Builder {

        private boolean sms;

        private boolean sms_sys;

        private boolean sms_info;

        private boolean sms_sos;

        private List<ContactBean> contacts;

        public Builder setSms(boolean sms) {
            this.sms = sms;
            return this;
        }

        public Builder setSms_sys(boolean sms_sys) {
            this.sms_sys = sms_sys;
            return this;
        }

        public Builder setSms_info(boolean sms_info) {
            this.sms_info = sms_info;
            return this;
        }

        public Builder setSms_sos(boolean sms_sos) {
            this.sms_sos = sms_sos;
            return this;
        }

        /**
         * Appends rather than replaces, so calls with lists of 2 and then 3 contacts leave 5 in
         * the builder. A null argument still creates the list, so the built object gets an empty
         * list instead of null.
         */
        public Builder addContacts(List<ContactBean> contacts) {
            if (this.contacts == null) {
                this.contacts = new ArrayList<>();
            }
            if (contacts != null) {
                this.contacts.addAll(contacts);
            }
            return this;
        }

        /**
         * Only the list is null-checked, so a null contact is stored as a null element.
         */
        public Builder addContact(ContactBean contact) {
            if (this.contacts == null) {
                this.contacts = new ArrayList<>();
            }
            this.contacts.add(contact);
            return this;
        }

        /**
         * Passes the builder's own list, not a copy, so contacts added to this builder afterwards
         * also appear in the returned object.
         */
        public AddContactParams createAddContactParams() {
            return new AddContactParams(sms, sms_sys, sms_info, sms_sos, contacts);
        }
    }
}
