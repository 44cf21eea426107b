package com.syvazo.model;

/**
 * The app's name for the panel SDK's ReadyToArmSwitchStatusEntry (the same cloud answer), so both read it alike.
 */
public class ReadyToArmSwitchStatusEntry extends com.syvazo.panel.operate.bean.ReadyToArmSwitchStatusEntry {
}
