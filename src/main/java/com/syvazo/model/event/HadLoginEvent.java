package com.syvazo.model.event;

/**
 * 登录标识
 */
public class HadLoginEvent {
}
