package com.syvazo.model;

/**
 * Asks the main screen to show its success toast.
 */
public class ShowSuccessToastEvent {
}
