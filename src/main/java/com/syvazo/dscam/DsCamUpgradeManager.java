/*
 * Decides whether a camera needs a firmware upgrade by comparing cached server firmware data with
 * the module versions the device reports. checkIPCFirmwareVersion fetches the latest firmware once
 * per process, retrying only after an error. It stores each of the three device-type entries as
 * JSON under "KEY_IPC_FIRMWARE_VERSION_INFO" plus the type.
 * getNeedUpgradeModultFirmwareVersionInfo reads that cache, picks the list for the device's chip
 * and compares it module by module with the device's "versions" map. It returns a map with keys
 * "info", "force", "newVersion" and "upgradeDebugInfo". getFirmwareUpgradeState turns that map
 * into one of the four state constants, and ignoreFirmwarVersion stores a signature of the needed
 * upgrades so that only that exact set counts as ignored.
 */
package com.syvazo.dscam;

import android.text.TextUtils;
import android.util.Log;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dssupport.msctlib.db.KV;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.bean.IPCFirmwareVersionResponse;
import com.syvazo.util.DDLog;
import com.syvazo.util.VersionCompareUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DsCamUpgradeManager {
    private String TAG = getClass().getSimpleName();
    public static final int IPC_FIRMWARE_NO_UPGRADE = 0;
    public static final int IPC_FIRMWARE_IGNORE_UPGRADE = 1;
    public static final int IPC_FIRMWARE_UPGRADE = 2;
    public static final int IPC_FIRMWARE_FORCE_UPGRADE = 3;
    /**
     * Gates checkIPCFirmwareVersion so only the first call fetches; only onError sets it back to
     * true, so a failed fetch lets the next call retry while a successful one never refetches.
     */
    private volatile boolean isFirstLaunch = true;

    /*
     * 获取单一实例对象
     */
    public static synchronized DsCamUpgradeManager getInstance() {
        // The instance is created when Holder is first loaded by this call, and class
        // initialization guarantees that happens once.
        return Holder.INSTANCE;
    }

    /**
     * 单例自持有
     */
    private static class Holder {
        private static DsCamUpgradeManager INSTANCE = new DsCamUpgradeManager();
    }

    /**
     * 构造函数
     */
    private DsCamUpgradeManager() {

    }

    /**
     * 检查服务器上IPC的最新的固件版本
     */
    public void checkIPCFirmwareVersion() {
        if (!isFirstLaunch) {
            DDLog.w(TAG, "checkIPCFirmwareVersion: 不是打开app,不需要检查更新");
            return;
        }
        // Cleared before the asynchronous request so a second call made while the request is in
        // flight returns early instead of fetching twice.
        isFirstLaunch = false;
        DDLog.i(TAG, "checkIPCFirmwareVersion: 开始检查更新");
        DinHome.getInstance().getIPCFirmwareVersion(new IDefaultCallBack2<IPCFirmwareVersionResponse>() {
            @Override
            public void onSuccess(IPCFirmwareVersionResponse ipcFirmwareVersionResponse) {
                // A null response or result is dropped without touching the cache, and the flag
                // stays false, so no retry follows.
                if (ipcFirmwareVersionResponse != null && ipcFirmwareVersionResponse.getResult() != null) {
                    DDLog.i(TAG, "checkIPCFirmwareVersion onSuccess: ");
                    if (ipcFirmwareVersionResponse.getResult().getDSCAM() != null) {
                        // Each type overwrites only its own cache key; a type absent from the
                        // response keeps whatever was cached for it earlier.
                        cacheLastedFirmwarVersionInfo("DSCAM", ipcFirmwareVersionResponse.getResult().getDSCAM());
                    }
                    if (ipcFirmwareVersionResponse.getResult().getDSDOORBELL() != null) {
                        cacheLastedFirmwarVersionInfo("DSDOORBELL", ipcFirmwareVersionResponse.getResult().getDSDOORBELL());
                    }
                    if (ipcFirmwareVersionResponse.getResult().getDSCAM_V006() != null) {
                        cacheLastedFirmwarVersionInfo("DSCAM_V006", ipcFirmwareVersionResponse.getResult().getDSCAM_V006());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                DDLog.e(TAG, String.format("checkIPCFirmwareVersion onError:%d, %s", errorCode, error));
                // Re-arms the one-shot check so a later call can try the request again.
                isFirstLaunch = true;
            }
        });
    }

    /**
     * 检查指定ipc是否需要升级
     *
     * @param deviceId
     * @return
     */
    public int getFirmwareUpgradeState(String deviceId) {
        Device device = IPCManager.getInstance().getDeviceById(deviceId);
        Map<String, Object> info = getNeedUpgradeModultFirmwareVersionInfo(device);
        // A non-empty "info" list means at least one module is behind the server's latest version
        // or is not reported by the device.
        if (info != null && info.get("info") != null && ((List<IPCFirmwareVersionResponse.FirmwareInfo>) info.get("info")).size() > 0) {
            boolean isForce = (Boolean) info.get("force");
            // Force is checked before the ignore flag, so a forced upgrade is returned even for a
            // set the user chose to ignore.
            if (isForce) {
                DDLog.d(TAG, String.format("getFirmwareUpgradeState:需要强制更新 %s", info.get("upgradeDebugInfo")));
                return IPC_FIRMWARE_FORCE_UPGRADE;
            }
            // The ignore check uses a signature of the exact list of needed modules, so it matches
            // only when the same modules with the same versions were ignored.
            if (isIgnoreUpgrade(device, ((List<IPCFirmwareVersionResponse.FirmwareInfo>) info.get("info")))) {
                DDLog.d(TAG, String.format("getFirmwareUpgradeState:已忽略 %s", info.get("upgradeDebugInfo")));
                return IPC_FIRMWARE_IGNORE_UPGRADE;
            }
            DDLog.d(TAG, String.format("getFirmwareUpgradeState:需要更新 %s", info.get("upgradeDebugInfo")));
            return IPC_FIRMWARE_UPGRADE;
        }
        // For a null device the map is empty, so this log prints null for the debug info.
        DDLog.d(TAG, String.format("getFirmwareUpgradeState:不需要更新 %s", info.get("upgradeDebugInfo")));
        return IPC_FIRMWARE_NO_UPGRADE;
    }

    /**
     * 缓存服务器最新IPC固件信息，如果已忽略的版本和最新固件版本不一致，则不能执行忽略逻辑
     *
     * @param deviceType
     * @param lastedFirmwarVersionInfo
     */
    public void cacheLastedFirmwarVersionInfo(String deviceType, IPCFirmwareVersionResponse.CAMBean lastedFirmwarVersionInfo) {
        // Stored as Gson JSON so getLastedFirmwarVersionInfo can rebuild the bean from the same
        // key.
        String res = new Gson().toJson(lastedFirmwarVersionInfo);
        KV.putString("KEY_IPC_FIRMWARE_VERSION_INFO" + deviceType, res);
        DDLog.i(TAG, String.format("cacheLastedFirmwarVersionInfo: %s >>> %s", deviceType, res));
    }

    /**
     * 获取缓存的服务器最新IPC固件信息
     *
     * @param deviceType
     * @return
     */
    public IPCFirmwareVersionResponse.CAMBean getLastedFirmwarVersionInfo(String deviceType) {
        // When nothing is cached the default "{}" still parses to a bean rather than null, so
        // callers see an object whose lists are CAMBean's defaults.
        String res = KV.getString("KEY_IPC_FIRMWARE_VERSION_INFO" + deviceType, "{}");
        return new Gson().fromJson(res, IPCFirmwareVersionResponse.CAMBean.class);
    }

    /**
     * 检测IPC设备是否需要升级某个模块
     *
     * @param ipcDevice
     * @return
     */
    public Map<String, Object> getNeedUpgradeModultFirmwareVersionInfo(Device ipcDevice) {
        if (ipcDevice == null) {
            Log.e(TAG, "getNeedUpgradeModultFirmwareVersionInfo: device null");
            return new HashMap<>();
        }
        // Upper-cased so it matches the cache keys written by checkIPCFirmwareVersion ("DSCAM",
        // "DSDOORBELL", "DSCAM_V006").
        String deviceType = ipcDevice.getSubCategory().toUpperCase();
        String chipType = DeviceHelper.getString(ipcDevice, "chip", "");
        Map<String, Object> device3518EVersions = DeviceHelper.getMap(ipcDevice, "versions");
        Map<String, Object> firmwareUpgradeInfo = new HashMap<>();
        List<IPCFirmwareVersionResponse.FirmwareInfo> needUpgradeInfoList = new ArrayList<>();
        StringBuilder newVersionInfoSb = new StringBuilder();
        boolean force = false;
        StringBuilder upgradeDebugInfo = new StringBuilder();
        upgradeDebugInfo
                .append(ipcDevice.getId())
                .append(" [")
                .append(deviceType)
                .append(",")
                .append(chipType)
                .append("] ")
        ;
        IPCFirmwareVersionResponse.CAMBean lastedFirmwarVersionInfo = getLastedFirmwarVersionInfo(deviceType);
        // Without device versions or a cached bean the loop is skipped, leaving an empty list and
        // force false, which getFirmwareUpgradeState reports as no upgrade.
        if (device3518EVersions != null && device3518EVersions.size() > 0 && lastedFirmwarVersionInfo != null) {
            List<IPCFirmwareVersionResponse.FirmwareInfo> lastedFirmwareVersionInfoList;
            // Only the exact chip "gk7202v300" selects its own list; any other value, including
            // the empty default, uses the hi3518ev300 list.
            if ("gk7202v300".equals(chipType)) {
                lastedFirmwareVersionInfoList = lastedFirmwarVersionInfo.getGk7202v300();
            } else {
                lastedFirmwareVersionInfoList = lastedFirmwarVersionInfo.getHi3518ev300();
            }
            if (lastedFirmwareVersionInfoList != null && lastedFirmwareVersionInfoList.size() > 0) {
                Set<String> deviceVersionKey = device3518EVersions.keySet();
                // For each server module the device keys are scanned for one whose name equals the
                // module type; isCompare records whether any matched.
                for (IPCFirmwareVersionResponse.FirmwareInfo info : lastedFirmwareVersionInfoList) {
                    boolean isCompare = false;
                    for (String key : deviceVersionKey) {
                        if (key.equals(info.getType())) {
                            isCompare = true;
                            //如果最新版本大于设备版本，需要升级
                            if (VersionCompareUtil.isNewVersionLargeThanOldVersion((String) device3518EVersions.get(key), info.getLast_version())) {
                                needUpgradeInfoList.add(info);
                                // Debug entries read like "[key:deviceVersion>>latestVersion],"
                                // when behind, and with "==" otherwise.
                                upgradeDebugInfo.append("[").append(key).append(":").append((String) device3518EVersions.get(key)).append(">>").append(info.getLast_version()).append("],");
                            } else {
                                upgradeDebugInfo.append("[").append(key).append(":").append((String) device3518EVersions.get(key)).append("==").append(info.getLast_version()).append("],");
                            }
                            //如果最低版本大于设备版本，需要强制升级
                            if (VersionCompareUtil.isNewVersionLargeThanOldVersion((String) device3518EVersions.get(key), info.getMin_version())) {
                                force = true;
                            }
                            // Every matched module adds its latest version to newVersion,
                            // including modules that are already current.
                            newVersionInfoSb.append(info.getLast_version()).append("/");
                        }
                    }
                    //如果设备没有此版本信息，需要升级
                    if (!isCompare) {
                        // A module the device does not report is queued for upgrade but never sets
                        // force, and its debug entry shows null as the device version.
                        needUpgradeInfoList.add(info);
                        newVersionInfoSb.append(info.getLast_version()).append("/");
                        upgradeDebugInfo.append("[").append(info.getType()).append(":").append("null").append(">>").append(info.getLast_version()).append("],");
                    }
                }
            }
        }
        String newVersionInfo = newVersionInfoSb.toString();
        if (!TextUtils.isEmpty(newVersionInfo) && newVersionInfo.endsWith("/")) {
            // Drops the trailing separator, e.g. "1.0.5/2.1.0/" becomes "1.0.5/2.1.0".
            newVersionInfo = newVersionInfo.substring(0, newVersionInfo.lastIndexOf("/"));
        }
        // These keys are read by getFirmwareUpgradeState and ignoreFirmwarVersion, and the List
        // and Boolean casts there depend on the value types put here.
        firmwareUpgradeInfo.put("info", needUpgradeInfoList);
        firmwareUpgradeInfo.put("force", force);
        firmwareUpgradeInfo.put("newVersion", newVersionInfo);
        firmwareUpgradeInfo.put("upgradeDebugInfo", upgradeDebugInfo.toString());
        return firmwareUpgradeInfo;
    }

    /**
     * 是否忽略升级
     *
     * @param ipcDevice
     * @param needUpgradeInfo
     * @return
     */
    private boolean isIgnoreUpgrade(Device ipcDevice, List<IPCFirmwareVersionResponse.FirmwareInfo> needUpgradeInfo) {
        String key = getVersionSignature(ipcDevice, needUpgradeInfo);
        // An unseen signature defaults to false, so any change to the needed list makes the
        // upgrade show again.
        boolean res = KV.getBool(key, false);
        DDLog.d(TAG, "isIgnoreUpgrade: " + key + "  " + res);
        return res;
    }

    /**
     * 忽略固件升级
     *
     * @param ipcDevice
     */
    public void ignoreFirmwarVersion(Device ipcDevice) {
        // Recomputes the needed list from the current cache and device versions, so the stored key
        // equals what isIgnoreUpgrade builds later as long as neither has changed.
        Map<String, Object> info = getNeedUpgradeModultFirmwareVersionInfo(ipcDevice);
        String key = getVersionSignature(ipcDevice, (List<IPCFirmwareVersionResponse.FirmwareInfo>) info.get("info"));
        DDLog.d(TAG, "ignoreFirmwarVersion: " + key);
        KV.putBool(key, true);
    }

    /**
     * 获取当前最新的固件版本号，用此号和已忽略的固件版本号做对比
     *
     * @param ipcDevice
     * @param firmwareInfo
     * @return
     */
    private String getVersionSignature(Device ipcDevice, List<IPCFirmwareVersionResponse.FirmwareInfo> firmwareInfo) {
        if (firmwareInfo == null) {
            // A null list yields the empty string as the key.
            return "";
        }
        // The key is the device id and "_", then "type_min_last_md5##" for each module in server
        // list order; with an empty list it is just the id plus "_".
        StringBuilder res = new StringBuilder(ipcDevice.getId());
        res.append("_");
        for (IPCFirmwareVersionResponse.FirmwareInfo info :
                firmwareInfo) {
            res.append(info.getType())
                    .append("_")
                    .append(info.getMin_version())
                    .append("_")
                    .append(info.getLast_version())
                    .append("_")
                    .append(info.getMd5())
                    .append("##")
            ;
        }
        return res.toString();
    }
}
