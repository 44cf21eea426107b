package com.syvazo.model;

/**
 * Posted when a toast fragment has removed itself.
 */
public class BaseToastClose {
}
