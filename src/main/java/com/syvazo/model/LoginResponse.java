package com.syvazo.model;

/**
 * The cloud's answer to a login: its status and message (the user itself is kept by the core SDK's
 * UserManager).
 */
public class LoginResponse extends BaseHttpEntry {
}
