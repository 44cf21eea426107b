package com.syvazo.model;

/**
 * The cloud's answer to a forgotten-password request (a code is sent to the account's email or
 * phone); the envelope alone.
 */
public class ForgetPasswordEntry extends BaseHttpEntry {
}
