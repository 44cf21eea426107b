package com.syvazo.panel.operate.bean.event;

/**
 * 设置SOS 的
 */
public class SetSOSEvent {
}
