package com.heartlai.ipc.entity;

/**
 * Stand-in for HeartLai's buffer entry head (not the real one).
 */
public class CustomBufferHead {
    public int startcode;
    public int length;
}
