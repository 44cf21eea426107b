package com.syvazo.dinsaferpush.network;

/**
 * Base addresses of the push service (release and test) and its alias paths. The app id is
 * appended to the alias URLs by SyvazoPushApi. ApiManager.setServiceUrl replaces the bases.
 */
final class SyvazoUrl {

    private static final String ALIAS_PATH = "push/setalias/";
    private static final String UNSET_ALIAS_PATH = "push/unsetalias/";

    private static String apiServiceUrl = "http://127.0.0.1:8777/";
    private static String testServiceUrl = "http://127.0.0.1:8777/";

    private SyvazoUrl() {
    }

    static void setApiServiceUrl(String url) {
        apiServiceUrl = withSlash(url);
    }

    static void setTestServiceUrl(String url) {
        testServiceUrl = withSlash(url);
    }

    static String getApiAliasUrl() {
        return apiServiceUrl + ALIAS_PATH;
    }

    static String getApiUnsetAliasUrl() {
        return apiServiceUrl + UNSET_ALIAS_PATH;
    }

    static String getTestAliasUrl() {
        return testServiceUrl + ALIAS_PATH;
    }

    static String getTestUnsetAliasUrl() {
        return testServiceUrl + UNSET_ALIAS_PATH;
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
