package com.syvazo.model;

/**
 * The cloud's answer to listing a panel's contacts: its status and message.
 */
public class ContactsDataV2 extends BaseHttpEntry {
}
