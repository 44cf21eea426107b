/*
 * Holds the relative endpoint paths that code in this package passes as the @Url argument of
 * IHomeApi methods. The class and its constants are package-private, so only code in
 * com.syvazo.module_home.http can read them.
 */
package com.syvazo.module_home.http;

/**
 * The class has no members other than constants and is never instantiated by the code here.
 */
class HomeUrls {
    /**
     * Each value is a compile-time constant, so Java inlines it into the classes that use it, and
     * a change needs those classes recompiled. Each path starts with a slash, so Retrofit resolves
     * it against the host of the base URL and drops any path the base URL has. Each also ends with
     * a slash, which is part of the requested path.
     */
    static final String URL_QUERY_HOME_LIST = "/home/list-homes/";
    static final String URL_CREATE_HOME = "/home/new-home/";
    static final String URL_RENAME_HOME = "/home/rename-home/";
    static final String URL_LIST_HOME_MEMBERS = "/home/list-members/";
    static final String URL_UPDATE_HOME_MEMBER = "/home/update-member/";
    static final String URL_NEW_HOME_CONTACT = "/home/new-contacts/";
    static final String URL_LIST_HOME_CONTACT = "/home/list-contacts/";
    static final String URL_REMOVE_HOME_CONTACT = "/home/delete-contact/";
    static final String URL_UPDATE_HOME_CONTACT = "/home/update-contact/";
    static final String URL_NEW_INVITATION_CODE = "/home/new-invitation-code/";
    static final String URL_VERIFY_INVITATION_CODE = "/home/check-invitation-code/";
    static final String URL_REMOVE_MEMBER = "/home/delete-member/";
    static final String URL_REMOVE_HOME = "/home/delete-home/";
    static final String URL_GET_HOME_INFO = "/home/get-info/";
    static final String URL_GET_HOME_NOTIFICATION_LANGUAGE = "/home/get-notifications-language/";
    static final String URL_SET_HOME_NOTIFICATION_LANGUAGE = "/home/set-notifications-language/";
    static final String URL_E2E_LOGIN_HOME = "/home/e2e-login/";
    static final String URL_E2E_LOGOUT_HOME = "/home/e2e-logout/";
    /**
     * The constant's name and its path differ; the string alone decides which endpoint is
     * requested.
     */
    static final String URL_HOME_MEMBER_AVATARS = "/home/count-contact/";
    /**
     * This path sits under /device/ while most entries above sit under /home/.
     */
    static final String URL_HOME_BIND_PANEL = "/device/bind-home/";
    /**
     * The motion-record entries from here on share the /ipc/md/ prefix, except the firmware path
     * below, which is directly under /ipc/.
     */
    static final String URL_LIST_MOTION_RECORDS = "/ipc/md/get-event-list/";
    static final String URL_DELETE_MOTION_RECORDS = "/ipc/md/delete-event-motion-records/";
    static final String URL_GET_MOTION_RECORD_VIDEO_URL = "/ipc/md/get-ipc-video-url/";
    static final String URL_IS_ONLY_ADMIN = "/home/is-only-admin/";
    static final String URL_FORCE_DELETE_HOME = "/home/force-delete-home/";
    static final String URL_GET_TOTAL_MOTION_RECORDS_COUNT = "/ipc/md/get-total-motion-records/";
    static final String URL_LIST_EVENT_MOTION_RECORDS = "/ipc/md/list-event-motion-records/";

    static final String URL_GET_EVENT_LIST = "/device/list-eventlists/";

    static final String URL_GET_IPC_FIRMWARE_VERSION = "/ipc/get-ipc-version-datas/";

    static final String URL_GET_MOTION_EVENT_DATES = "/ipc/md/get-event-dates/";

    static final String URL_GET_MOTION_EVENT_VIDEOS = "/ipc/md/get-event-videos/";

    static final String URL_GET_MOTION_EVENTS = "/ipc/md/get-events/";

    static final String URL_GET_LAST_MOTION_IPC_LIST = "/ipc/md/get-last-triggered-time/";

    static final String URL_GET_MOTION_EVENT_COVER = "/ipc/md/get-event-covers/";

    /**
     * These three /home/ext/ paths are different strings from /home/delete-member/,
     * /home/delete-home/ and the other home paths, so they reach different endpoints.
     */
    static final String URL_REMOVE_MEMBER_COMPAT = "/home/ext/delete-member/";
    static final String URL_DELETE_HOME_COMPAT = "/home/ext/delete-home/";
    static final String URL_INIT_HOME_AND_MEMBER_COMPAT = "/home/ext/init-home-and-member/";
}
