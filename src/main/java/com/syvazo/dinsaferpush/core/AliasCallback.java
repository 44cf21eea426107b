package com.syvazo.dinsaferpush.core;

/**
 * Result of alias set or unset requests sent through ApiManager.
 */
public interface AliasCallback {

    /**
     * Method invoked when alias set successfully
     */
    void onSuccess();

    /**
     * Method invoked when alias set unsuccessfully
     *
     * @param error error message
     */
    void onFail(String error);

}
