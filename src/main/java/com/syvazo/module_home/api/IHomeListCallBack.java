/*
 * Receives queryHomeList results: Home list, or error code and raw data.
 */
package com.syvazo.module_home.api;

import com.syvazo.module_home.bean.Home;

import java.util.List;

public interface IHomeListCallBack {

    void onSuccess(List<Home> list);

    void onError(int code, String rawData);


}
