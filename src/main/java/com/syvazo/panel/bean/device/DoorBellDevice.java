/*
 * Handles commands for a doorbell plugin. submit reads the "cmd" entry of the parameter map and
 * sends either a delete or a rename request through the panel manager's network request manager,
 * using the current panel token. Each request reports back asynchronously, and both success and
 * error are passed to dispatchResult under the same cmd string. A successful delete also removes
 * this device.
 */
package com.syvazo.panel.bean.device;

import android.text.TextUtils;

import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.common.PanelResultBuilder;
import com.syvazo.panel.operate.callback.PanelCallback;

import java.util.Map;

import org.json.JSONObject;

public class DoorBellDevice extends BasePluginDevice {
    private static final String TAG = DoorBellDevice.class.getSimpleName();


    /**
     * Type and sub-category are passed through, the info map is given to the base class as null,
     * and the father id comes last.
     */
    public DoorBellDevice(String id, int type, String subCategory, String fatherId) {
        super(id, type, subCategory, null, fatherId);
    }


    @Override
    public void submit(Map param) {
        DDLog.i(TAG, "submit param: " + param);
        // A null or empty map throws before the try block, so this exception reaches the caller.
        // Any exception inside the try, such as a non-String "cmd" value failing the cast, is only
        // logged.
        if (param == null || param.size() <= 0) {
            throw new IllegalArgumentException("submit param can not be null");
        }

        try {
            String cmd = (String) param.get("cmd");
            // A missing or empty cmd returns without dispatching any result.
            if (TextUtils.isEmpty(cmd)) {
                DDLog.e(TAG, "Empty cmd");
                return;
            }

            switch (cmd) {
                case "plugin_delete":
                    PanelManager.getInstance().getNetworkRequestManager().requestDeleteDoorBell(PanelManager.getInstance().getCurrentPanelToken(),
                            getId(), new PanelCallback.NetworkResult<StringResponseEntry>() {
                                @Override
                                public void onSuccess(StringResponseEntry result) {
                                    // The success result is dispatched before remove(), so
                                    // listeners get it while the device has not yet been removed.
                                    dispatchResult(cmd, PanelResultBuilder.success(cmd, true, result.getResult()).createResult());
                                    DoorBellDevice.this.remove();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + code + ", errorMsg: " + msg).createResult());
                                }
                            });
                    break;
                case "plugin_setname":
                    // A non-String NAME value throws ClassCastException, which the outer catch
                    // logs.
                    String name = (String) param.get("NAME");
                    // The new name is written into the ASK_DATA object, and that object is the
                    // request body. When info has no ASK_DATA, the put is skipped and null is
                    // passed to the request.
                    JSONObject data = DeviceHelper.getJsonObject(getInfo(), "ASK_DATA");
                    if (data != null) data.put("name", name);

                    PanelManager.getInstance().getNetworkRequestManager().requestModifyDoorBell(PanelManager.getInstance().getCurrentPanelToken(),
                            data, new PanelCallback.NetworkResult<StringResponseEntry>() {
                                @Override
                                public void onSuccess(StringResponseEntry result) {
                                    dispatchResult(cmd, PanelResultBuilder.success(cmd, true, result.getResult()).createResult());
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    dispatchResult(cmd, PanelResultBuilder.error(cmd, true, "code: " + code + ", errorMsg: " + msg).createResult());
                                }
                            });
                    break;
                // Unknown commands are only logged; no error result is dispatched.
                default:
                    DDLog.e(TAG, "Not support cmd: " + cmd);
                    break;
            }
        } catch (Exception e) {
            DDLog.i(TAG, "Error on submit");
            e.printStackTrace();
        }
    }
}
