package com.syvazo.model;

/**
 * Posted when a phone number has been bound to the account.
 */
public class BindPhoneSuccessEvent {
}
