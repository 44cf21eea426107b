package com.syvazo.model;

/**
 * The cloud's answer to changing a panel's contacts: its status and message.
 */
public class ContactListData extends BaseHttpEntry {
}
