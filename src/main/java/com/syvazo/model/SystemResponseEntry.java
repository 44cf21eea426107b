package com.syvazo.model;

/**
 * The cloud's answer to a system setting request: its status and message.
 */
public class SystemResponseEntry extends BaseHttpEntry {
}
