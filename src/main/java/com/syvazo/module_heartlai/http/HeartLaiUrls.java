/*
 * Holds relative endpoint paths; HeartLaiApi turns each one into a full URL with Api.getUrl before
 * it calls the Retrofit service.
 */
package com.syvazo.module_heartlai.http;

public class HeartLaiUrls {

    /**
     * These constants are package-private, so only classes in this package can reach the paths.
     */
    static final String ADD_IPC = "/device/addipc/";

    static final String ADD_THIRD_PART_IPC = "/ipc/new-tp-ipc/";

    static final String LIST_THIRD_PART_IPC = "/ipc/list-tp-ipc/";

    static final String DEL_THIRD_PART_IPC = "/ipc/del-tp-ipc/";

    static final String RENAME_THIRD_PART_IPC = "/ipc/rename-tp-ipc/";

    static final String UPDATE_THIRD_PART_IPC = "/ipc/update-tp-ipc/";

    static final String URL_SET_ALERT_MODE = "/ipc/update-ipc-service-settings/";//告警模式

    static final String URL_GET_ALERT_MODE = "/ipc/get-ipc-service-settings/";//告警模式
}
