package com.syvazo.model;

/**
 * The cloud's answer to registering an account: its status and message.
 */
public class RegisterAccount extends BaseHttpEntry {
}
