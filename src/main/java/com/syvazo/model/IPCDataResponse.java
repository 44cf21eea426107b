package com.syvazo.model;

/**
 * The cloud's answer to reading or saving a camera's data: its status and message.
 */
public class IPCDataResponse extends BaseHttpEntry {
}
