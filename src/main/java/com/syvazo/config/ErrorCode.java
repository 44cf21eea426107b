/*
 * Lists negative integer result codes as compile-time int constants; all twenty values are
 * distinct, so they can serve together as case labels of a single switch.
 */
package com.syvazo.config;

public class ErrorCode {

    public static final int USER_LOGOUT = -12;
    public static final int SAME_USER_NAME = -22;
    public static final int SAME_PWD_WITH_USERNAME = -53;

    public static final int ERROR_SHARE_CODE_EXPIRED = -26;
    public static final int ERROR_SHARE_CODE_BEEN_USED = -27;
    public static final int ERROR_SHARE_CODE_BEEN_BIND = -28;

    public static final int DEVICE_OFFLINE = -24;
    public static final int DEVICE_NOT_BELONE_USER = -25;

    /**
     * These three are out of numeric order (-72, -71, -74), so match them by name rather than by
     * assuming adjacent codes.
     */
    public static final int ERROR_ALREADY_AT_FAMILY = -72; // 用户已加入过这家
    public static final int ERROR_REACH_MAX_AMOUNT_OF_FAMILY = -71; // 达到最大家庭数目
    public static final int ERROR_REACH_MAX_MEMBER_OF_FAMILY = -74; // 达到最大家庭成员

    public static final int ERROR_EMAIL_EXIST = -30;
    public static final int ERROR_PHONE_EXIST = -31;


    public static final int ERROR_DELETE_FAMILY_OTHER_IN_FAMILY = -66; // 有其他成员在当前家庭
    public static final int ERROR_PANEL_WAS_BIND = -67; // 面板已经绑定其他家庭
    public static final int ERROR_DELETE_FAMILY_ONLY_FAMILY = -68; // 只有当前一个家庭
    public static final int ERROR_ONLY_CURRENT_ADMIN = -69; // 只有当前一个管理员

    /**
     * Lies far below the other codes, which range from -9 to -97, so it cannot clash with them.
     */
    public static final int NETWORK_FAIL = -999;

    public static final int ERROR_SQLERROR = -97;


    public static final int HAS_BIND_PHONE = -9;
}
