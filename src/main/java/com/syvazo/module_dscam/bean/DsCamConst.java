/*
 * Shared string keys: two for the panel's follow switch and its arm/disarm state, and four for the
 * alert conditions reported through the camera's network interface.
 */
package com.syvazo.module_dscam.bean;

public class DsCamConst {
    /**
     * 面板跟随开关状态
     */
    public static final String PANEL_FOLLOW = "panel_follow";

    /**
     * 面板的撤防和布防状态
     */
    public static final String PANEL_STATUS = "panel_status";

    /**
     * DsCam网络接口上传的报警模式  -->撤防
     */
    public static final String ALERT_CON_DISARM = "alertConDisarm";
    /**
     * DsCam网络接口上传的报警模式  -->布防
     */
    public static final String ALERT_CON_ARM = "alertConArm";
    /**
     * DsCam网络接口上传的报警模式  -->在家
     */
    public static final String ALERT_CON_HOME_ARM = "alertConHomeArm";
    /**
     * DsCam网络接口上传的报警模式  -->一键呼叫
     */
    public static final String ALERT_CON_SOS = "alertConSos";
}
