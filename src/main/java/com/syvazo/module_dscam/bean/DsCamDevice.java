/*
 * Camera device that passes every argument straight to BaseCamDevice, tagging itself with the type
 * string "dscam".
 */
package com.syvazo.module_dscam.bean;

import com.syvazo.dssupport.msctlib.netty.IMultipleSender;

public class DsCamDevice extends BaseCamDevice {

    public DsCamDevice(IMultipleSender sender, String pid, String homeID, String receiveID, String group_id, Long addtime) {
        super(sender, pid, homeID, receiveID, group_id, addtime, "dscam");
    }

    public DsCamDevice(IMultipleSender sender, String homeID, DsCamListResponse.ResultBean deviceBean) {
        super(sender, homeID, deviceBean, "dscam");
    }

}
