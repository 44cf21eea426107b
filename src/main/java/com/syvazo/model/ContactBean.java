package com.syvazo.model;

/**
 * One phone number from the phone's contacts, with its check state in the picker.
 */
public class ContactBean {
    public boolean isCheck;
    private final String phone;
    private final String name;

    public ContactBean(String phone, String name) {
        this.phone = phone;
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    /**
     * Whether the name or the number holds the searched text.
     */
    public boolean isContains(String str) {
        return (name != null && name.contains(str)) || (phone != null && phone.contains(str));
    }
}
