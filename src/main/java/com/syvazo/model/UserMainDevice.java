package com.syvazo.model;

/**
 * The cloud's answer to setting the user's main device: its status and message.
 */
public class UserMainDevice extends BaseHttpEntry {
}
