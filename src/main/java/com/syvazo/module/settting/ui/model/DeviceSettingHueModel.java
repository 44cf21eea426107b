/*
 * A settings row for Philips Hue. A click looks up the current device's Hue bridge on the server,
 * then routes to the light list if that bridge is already known locally, or to a scan screen
 * otherwise. A loading fragment is shown during the request and closed on both success and
 * failure, before any navigation.
 */
package com.syvazo.module.settting.ui.model;

import android.view.View;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.model.HueEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.hue.BridgeModule;
import com.syvazo.module.hue.HueLightListFragment;
import com.syvazo.module.hue.add.HueScanFragment;
import com.syvazo.util.CommonDataUtil;
import com.iget.m5.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceSettingHueModel extends BaseDeviceSettingPlugModel {

    public DeviceSettingHueModel(BaseFragment baseFragment, boolean haveLoading, boolean isLoading) {
        // The count of -1 keeps the count label hidden in the base convert.
        super(baseFragment, baseFragment.getResources().getString(R.string.philips_hue), R.drawable.icon_device_setting_hue, -1, haveLoading, isLoading);
    }

    @Override
    public void onDo(View view) {
        super.onDo(view);
        // The bridge module is initialized before the request, because the response handler
        // queries and updates it.
        BridgeModule.getInstance().init(baseFragment.getContext());
        baseFragment.showLoadingFragment(1);
        DinsafeAPI.getApi().getPhilipsHue(CommonDataUtil.getInstance().getCurrentDeviceId()).enqueue(new Callback<HueEntry>() {
            @Override
            public void onResponse(Call<HueEntry> call, Response<HueEntry> response) {
                baseFragment.closeLoadingFragment();
                // Only the first result is used. A null body, a null list or an empty list all
                // lead to the scan screen with an empty pid.
                if (response.body() != null && response.body().getResult() != null && response.body().getResult().size() > 0) {
                    HueEntry.ResultBean resultBean = response.body().getResult().get(0);
                    // The remote info is stored before the known-bridge check, so it is set
                    // whichever screen opens next.
                    BridgeModule.getInstance().setBridgeRemoteInfo(resultBean);
                    // 如果有存在认识的IP , 开始用存在的ip去访问对应的hueLightListFragment
                    if (BridgeModule.getInstance().checkBridgeWhetherKnow(resultBean.getPid())) {
                        baseFragment.getDelegateActivity().addCommonFragment(HueLightListFragment.newInstance(BridgeModule.getInstance().getKnowBridge(resultBean.getPid()).getIpAddress()));
                    } else { // 如果没有则出现一个扫描页面，用来查找这个云端暴露的bridge的id
                        jumpToSearchBridgeFragment(resultBean.getPid());
                    }
                } else {
                    jumpToSearchBridgeFragment("");
                }
            }

            @Override
            public void onFailure(Call<HueEntry> call, Throwable t) {
                baseFragment.closeLoadingFragment();
                // A network failure is handled like an empty result: the scan screen opens with no
                // pid.
                jumpToSearchBridgeFragment("");
            }
        });
    }

    /**
     * Description: 某些情况下要手动操作选择bridge发现hue
     */
    private void jumpToSearchBridgeFragment(String pid) {
        baseFragment.getDelegateActivity().addCommonFragment(HueScanFragment.newInstance(pid));
    }
}
