package com.syvazo.model;

/**
 * The SOS state changed (an alarm started or ended).
 */
public class SOSevent {
}
