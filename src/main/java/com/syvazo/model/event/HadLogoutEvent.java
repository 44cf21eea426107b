package com.syvazo.model.event;

/**
 * 注销标识
 */
public class HadLogoutEvent {
}
