package com.syvazo.model;

/**
 * Posted when the phone number has been unbound from the account.
 */
public class UnBindPhone {
}
