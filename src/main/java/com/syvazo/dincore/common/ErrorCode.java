package com.syvazo.dincore.common;

/**
 * Most codes are negative. ERROR_CONNECT, ERROR_CONNECT_STATUS and MEMBER_EXSPIRED are the
 * positive exceptions. The values are not ordered, so check for clashes before adding one.
 */
public class ErrorCode {

    /**
     * Default error code 默认错误码
     */
    public static final int DEFAULT = -1;

    /**
     * phone is not been the correct format 错误的电话号码格式
     */
    public static final int ERROR_PHONE_ILLEGAL = -9;

    /**
     * error email format
     */
    public static final int ERROR_MAIL_ILLEGAL = -10;

    /**
     * user is logouted
     *
     */
    public static final int USER_LOGOUT = -12;

    /**
     * Separate from USER_LOGOUT (-12); the two values are distinct.
     */
    public static final int USER_NO_LOGIN = -200;

    /**
     * username or password is wrong
     */
    public static final int ERROR_USERNAME_OR_PWD = -18;

    /**
     * username is already exist (用户名已经存在)
     */
    public static final int SAME_USER_NAME = -22;

    /**
     * device is offline (设备离线)
     */
    public static final int DEVICE_OFFLINE = -24;

    /**
     * 设备不属于当前用户
     */
    public static final int DEVICE_NOT_BELONE_USER = -25;


    /**
     * The share code errors take the consecutive values -26, -27 and -28.
     */
    public static final int ERROR_SHARE_CODE_EXPIRED = -26;  //分享码已过期

    public static final int ERROR_SHARE_CODE_BEEN_USED = -27; //分享码已被使用


    public static final int ERROR_SHARE_CODE_BEEN_BIND = -28;


    public static final int ERROR_EMAIL_EXIST = -30;

    public static final int ERROR_SQLERROR = -97;

    /**
     * 错误的密码
     */
    public static final int ERROR_PWD_ILLEGAL = -51;

    /**
     * 错误的密码，不能包含uid
     */
    public static final int ERROR_PWD_CONTAINS_UID = -53;

    /**
     * 验证码错误
     */
    public static final int ERROR_VERIFY_CODE = -52;

    /**
     * activtor相关错误码
     */
    /** 当前用户已存在相同插件,请不要重复添加*/
    public static final int ACTIVTOR_ALREAD_HAS_PLUGIN = -101;
    /** 插件Id验证不合法*/
    public static final int ACTIVTOR_ILLEGAID = -102;
    /** 根据pluginid 未找到对应的插件 */
    public static final int ACTIVTOR_BIND_DEVICE_PLUGIN_NULL = -103;
    /** 该插件未绑定 activtor请先绑定 getWay*/
    public static final int ACTIVTOR_BIND_DEVICE_ACTIVTOR_NULL = -104;
    /**
     * Belongs with the activtor codes -101 to -104 above.
     */
    public static final int ACTIVTOR_BIND_DEVICE_FAIL = -105;


    /**
     * Positive values, unlike the other codes, so a sign test alone does not detect these errors.
     */
    public static final int ERROR_CONNECT = 8001; //连接失败
    public static final int ERROR_CONNECT_STATUS = 8002; //连接状态异常

    /**
     * 接口不支持
     */
    public static final int ERROR_UNSUPPORTED_API = -404;

    /**
     * 参数错误
     */
    public static final int PARAM_ERROR = -4001;

    public static final int ACTIVTOR_BIND_IPC_REACHED_LIMIT = -416;


    /**
     * Positive and outside both the negative and the 8000 ranges.
     */
    public static final int MEMBER_EXSPIRED = 21110;

}
