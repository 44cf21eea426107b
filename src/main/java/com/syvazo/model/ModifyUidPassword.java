package com.syvazo.model;

/**
 * The cloud's answer to changing the user id or password: its status and message.
 */
public class ModifyUidPassword extends BaseHttpEntry {
}
