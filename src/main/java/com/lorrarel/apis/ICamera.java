/*
 * One no-argument method, echo, which Camera implements by writing a log line.
 */
package com.lorrarel.apis;

/**
 * camera
 */
public interface ICamera {
    void echo();
}
