package com.syvazo.model;

/**
 * The app's name for the panel SDK's SosStatusEntry (the same cloud answer), so both read it alike.
 */
public class SosStatusEntry extends com.syvazo.panel.operate.bean.SosStatusEntry {
}
