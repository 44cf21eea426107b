package com.heartlai.ipc.entity;

/**
 * Stand-in for HeartLai's buffer entry (not the real one): a head and its bytes.
 */
public class CustomBufferData {
    public CustomBufferHead head;
    public byte[] data;
}
