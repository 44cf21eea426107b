package com.syvazo.model;

/**
 * The cloud's answer to binding a phone number: its status and message.
 */
public class BindPhoneEntry extends BaseHttpEntry {
}
