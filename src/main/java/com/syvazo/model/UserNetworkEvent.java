package com.syvazo.model;

/**
 * The phone's own network fails the connection to the cloud: the panel SDK's event of that name.
 */
public class UserNetworkEvent extends com.syvazo.panel.operate.bean.event.UserNetworkEvent {
}
