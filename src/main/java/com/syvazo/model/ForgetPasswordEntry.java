package com.syvazo.model;

/**
 * The cloud's answer to a password reset request: its status and message.
 */
public class ForgetPasswordEntry extends BaseHttpEntry {
}
