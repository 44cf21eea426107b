package com.syvazo.util;

import android.content.Context;

import com.google.gson.Gson;
import com.syvazo.config.LocalKey;
import com.syvazo.model.home.HomeDeviceInfoEntry;
import com.syvazo.panel.operate.bean.PanelInfo;
import com.syvazo.panel.util.PanelDBHelper;

import java.util.Objects;

/**
 * The current panel's device info (token, permission, SIM, network, battery...), as the panel SDK
 * caches it for the panel that CommonDataUtil holds as current. Changes made through the returned
 * bean are kept until saveDeviceInfo writes them back to that cache, or a newer read replaces it.
 */
public class DeviceInfoHelper {

    private static final DeviceInfoHelper instance = new DeviceInfoHelper();

    private HomeDeviceInfoEntry.ResultBean currentDeviceInfo;
    /** The cached info that currentDeviceInfo was made from. */
    private String madeFrom;

    public static DeviceInfoHelper getInstance() {
        return instance;
    }

    /**
     * While no panel is current or the panel SDK holds no info of it, an empty one (no device id,
     * no token, permission 0), as the callers read it without a check.
     */
    public synchronized HomeDeviceInfoEntry.ResultBean getCurrentDeviceInfo() {
        String deviceId = CommonDataUtil.getInstance() == null ? null : CommonDataUtil.getInstance().getCurrentDeviceId();
        if (deviceId == null) {
            return new HomeDeviceInfoEntry.ResultBean();
        }
        PanelInfo info = PanelDBHelper.resolveDeviceInfoFromCache(deviceId);
        Gson gson = new Gson();
        String cached = info == null ? null : gson.toJson(info);
        // made again for another panel, and after a newer read (another user's, a changed level) was cached
        if (currentDeviceInfo == null || !deviceId.equals(currentDeviceInfo.getDeviceId()) || !Objects.equals(cached, madeFrom)) {
            madeFrom = cached;
            currentDeviceInfo = info == null ? new HomeDeviceInfoEntry.ResultBean() : gson.fromJson(cached, HomeDeviceInfoEntry.ResultBean.class);
        }
        return currentDeviceInfo;
    }

    public synchronized void saveDeviceInfo() {
        if (currentDeviceInfo != null) {
            Gson gson = new Gson();
            PanelDBHelper.savePanelInfo(gson.fromJson(gson.toJson(currentDeviceInfo), PanelInfo.class));
        }
    }

    /** The panel's plugin list is re-read from the cloud after a change made here. */
    public void saveHomePluginInfo() {
        if (CommonDataUtil.getInstance() != null && CommonDataUtil.getInstance().getCurrentDeviceId() != null) {
            PanelDBHelper.removeHomePluginInfo(CommonDataUtil.getInstance().getCurrentDeviceId());
        }
    }

    /** Permission 30 is the home's admin (20 a user, 10 a guest). */
    public boolean isAdmin() {
        return getCurrentDeviceInfo() != null && getCurrentDeviceInfo().getPermission() == LocalKey.ADMIN;
    }

    public boolean isSimPinError(int sim) {
        return simBean(sim).isSimPinError();
    }

    public boolean isSimWrong(int sim) {
        return simBean(sim).isSimWrong();
    }

    public boolean isSimNormal(int sim) {
        return simBean(sim).isSimNormal();
    }

    public int getSimStatusText(int sim) {
        return simBean(sim).getSimStatusText();
    }

    public int getBatteryStatusText(boolean isCharge) {
        HomeDeviceInfoEntry.ResultBean bean = new HomeDeviceInfoEntry.ResultBean();
        bean.setIs_charge(isCharge);
        return bean.getBatteryStatusText();
    }

    public String geNetworkName(Context context, int network, String ssid) {
        HomeDeviceInfoEntry.ResultBean bean = new HomeDeviceInfoEntry.ResultBean();
        bean.setNetwork(network);
        bean.setSsid(ssid);
        return bean.geNetworkName(context);
    }

    private static HomeDeviceInfoEntry.ResultBean simBean(int sim) {
        HomeDeviceInfoEntry.ResultBean bean = new HomeDeviceInfoEntry.ResultBean();
        bean.setSim(sim);
        return bean;
    }
}
