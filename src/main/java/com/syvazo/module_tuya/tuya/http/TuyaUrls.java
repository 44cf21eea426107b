/*
 * Relative endpoint paths for the account read and save requests.
 */
package com.syvazo.module_tuya.tuya.http;

class TuyaUrls {

    static final String URL_GET_ACCOUNT = "/tuya/get-account/";

    static final String URL_SET_ACCOUNT = "/tuya/set-account/";

}
