package com.syvazo.model;

/**
 * The connection to the cloud is lost and the app goes offline: the panel SDK's event of that name.
 */
public class OfflineEvent extends com.syvazo.panel.operate.bean.event.OfflineEvent {
}
