/*
 * Builds requests for the multi-control linkage API. Each method fills an ApiParams with an API
 * name, a version and post data, then passes it to the inherited asyncRequest (one object) or
 * asyncArrayList (a list), together with the bean type to parse and the caller's listener. The
 * methods share no state and do not depend on each other's call order. Most of the requests set
 * the home id through setGid, and most mark a session as required.
 */
package com.tuya.sdk.home.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.bean.DeviceDpInfoBean;
import com.tuya.smart.android.device.bean.DeviceMultiControlRelationBean;
import com.tuya.smart.android.device.bean.MultiControlBean;
import com.tuya.smart.android.device.bean.MultiControlDevInfoBean;
import com.tuya.smart.android.device.bean.MultiControlLinkBean;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;

public class MultiControlBusiness extends Business {
    public static final String TAG = "MultiControlBusiness";

    public void getSwitchMultiLinkInfo(long gid, String devId, String dpId, ResultListener<MultiControlLinkBean> listener) {
        // This is the only request here that does not call setSessionRequire.
        ApiParams apiParams = new ApiParams("tuya.m.linkage.multi.control.list", "1.0");
        apiParams.putPostData("devId", devId);
        // dpId arrives as a string but is sent as an int. A non-numeric value throws
        // NumberFormatException here, before any request is made.
        apiParams.putPostData("dpId", Integer.parseInt(dpId));
        apiParams.setGid(gid);
        asyncRequest(apiParams, MultiControlLinkBean.class, listener);
    }

    public void getSwitchMultidevList(long gid, ResultListener<ArrayList<MultiControlDevInfoBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.dev.list", "3.0");
        apiParams.setSessionRequire(true);
        // The home id is sent twice: as gid in the body and through setGid. sourceType is always
        // the fixed value multiControlGroup.
        apiParams.putPostData("gid", gid);
        apiParams.putPostData("sourceType", "multiControlGroup");
        apiParams.setGid(gid);
        asyncArrayList(apiParams, MultiControlDevInfoBean.class, listener);

    }

    public void getSwitchBindevList(long gid, String devId, ResultListener<DeviceMultiControlRelationBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.device.multi.datapoint", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.setGid(gid);
        asyncRequest(apiParams, DeviceMultiControlRelationBean.class, listener);

    }

    /**
     * groupExpr is sent as a string the caller has already built. This method neither builds it
     * nor checks it.
     */
    public void saveMutilControlSwitch(long gid, String groupExpr, ResultListener<MultiControlBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.multi.control.save", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("groupExpr", groupExpr);
        apiParams.setGid(gid);
        asyncRequest(apiParams, MultiControlBean.class, listener);

    }

    /**
     * Identified only by multiControlId, with no home id set, unlike the save call. Enable below
     * has the same shape and differs only in the API name.
     */
    public void disableMutilControlSwitch(long multiControlId, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.multi.control.disable", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("multiControlId", multiControlId);
        asyncRequest(apiParams, Boolean.class, listener);

    }

    public void enableMutilControlSwitch(long multiControlId, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.multi.control.enable", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("multiControlId", multiControlId);
        asyncRequest(apiParams, Boolean.class, listener);

    }

    /**
     * mHomeId is a plain parameter here, and it goes to setGid.
     */
    public void getDeviceDpInfo(long mHomeId, String devId, ResultListener<ArrayList<DeviceDpInfoBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.multi.query.i18n", "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.setGid(mHomeId);
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, DeviceDpInfoBean.class, listener);
    }
}
