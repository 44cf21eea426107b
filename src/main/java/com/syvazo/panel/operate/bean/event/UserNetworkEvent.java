/*
 * Has no fields; receiving an instance of this type is the whole message.
 */
package com.syvazo.panel.operate.bean.event;

public class UserNetworkEvent {
}
