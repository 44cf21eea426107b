package com.syvazo.plugin.widget.constant;

/**
 * Keys of the widget's own constants.
 */
public class LocalKey {
    /** The panel's security states that a task or a follow rule reacts to. */
    public enum ArmStatus {
        ARM, HOMEARM, DISARM, SOS
    }
}
