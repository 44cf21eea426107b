package com.syvazo.model;

/**
 * Posted when the user's permission in the current home has changed.
 */
public class UserPermissonUpdata {
}
