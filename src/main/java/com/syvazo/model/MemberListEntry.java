package com.syvazo.model;

/**
 * The cloud's answer to listing a device's members: its status and message.
 */
public class MemberListEntry extends BaseHttpEntry {
}
