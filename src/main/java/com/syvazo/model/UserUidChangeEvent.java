package com.syvazo.model;

/**
 * Posted when the user's uid has changed.
 */
public class UserUidChangeEvent {
}
