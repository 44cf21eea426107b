package com.syvazo.module_home.bean;

/**
 * One entry of the home's event list; the same entry the panel SDK reads.
 */
public class EventListBean extends com.syvazo.panel.operate.bean.EventListBean {
}
