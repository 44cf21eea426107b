/*
 * Shows a dialog that lists sensors that are not closed when arming, and lets the user force the
 * arm, roll it back or just close the dialog. One of the newInstance factories sets the task, the
 * button layout (view_status) and either a ready plugin list or a flag to fetch one. onCreateView
 * then binds the views, looks up the current panel device and registers as its callback before
 * initData runs, because initData may submit the fetch through that device. The panel answers
 * through onCmdCallBack, which passes only this dialog's own final get_unclose_plugs result to
 * onGetUnclosePlugin. That method appends the parsed entries to mData and refreshes the adapter.
 */
package com.syvazo.module.main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.model.UnCloseDoorEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.adapter.ReadyToArmDialogAdapter;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Map;

public class ReadyToArmDialogFragment extends BaseFragment implements IDeviceCallBack {
    public final static String TAG = "ReadyToArmDialogFragment";
    public final static int EXECUTE_HINT = 0;
    public final static int JUST_KNOW_IT = 1;
    /**
     * Only newInstance(String) sets this; requestNotClosedDoorListData clears it once the request
     * is submitted, so the list is fetched at most once per request.
     */
    private boolean isNeedtoRequestData = false;
    @BindView(butterknife.R.id.title)
    LocalTextView title;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ready_to_arm_hint)
    LocalTextView readyToArmHint;
    @BindView(R.id.btn_execute)
    LocalCustomButton btnExecute;
    @BindView(R.id.btn_cancal)
    LocalCustomButton btnCancal;
    @BindView(R.id.btn_know)
    LocalCustomButton btnKnow;
    Unbinder unbinder;
    @BindView(R.id.not_closed_door_recycler_view)
    RecyclerView notClosedDoorRecyclerView;
    /**
     * Compared with "TASK_ARM" and "TASK_HOMEARM"; null or any other value is labelled as arm in
     * changeHint and sends arm mode index 1 in toExecute.
     */
    public String task;
    private Device mPanelDevice;
    /**
     * May stay null, for example with newInstance(int); the adapter is then built with null, and
     * onGetUnclosePlugin creates the list on first success.
     */
    private ArrayList<UnCloseDoorEntry.ResultBean.PluginsBean> mData;
    private ReadyToArmDialogAdapter readyToArmDialogAdapter;
    /**
     * EXECUTE_HINT shows Cancel and Execute, JUST_KNOW_IT shows Know plus a per-plugin hint, and
     * any other value shows Know only. A fragment built with the plain constructor keeps 0, which
     * is EXECUTE_HINT.
     */
    private int view_status;

    public ReadyToArmDialogFragment() {
    }

    /**
     * True only while a get_unclose_plugs request sent by this dialog is pending, so results of
     * requests made elsewhere are ignored.
     */
    private boolean isSelfOperate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ready_to_arm_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        this.findPanel();
        this.initData();
        return view;
    }

    /**
     * If the current panel ID is empty or no device matches it, mPanelDevice stays null;
     * onFinishAnim then shows an error and closes the dialog.
     */
    private void findPanel() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        if (!TextUtils.isEmpty(panelId) && DinHome.getInstance().getDevice(panelId) != null) {
            mPanelDevice = DinHome.getInstance().getDevice(panelId);
            mPanelDevice.registerDeviceCallBack(this);
        }
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        if (mPanelDevice == null) {
            showErrorToast();
            removeSelf();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and nulling the device stop late panel callbacks; onCmdCallBack returns
        // early while mPanelDevice is null.
        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
        unbinder.unbind();
    }

    @Override
    public void initData() {
        super.initData();
        title.setLocalText(getDelegateActivity().getResources().getString(R.string.rta_dialog_title));
        readyToArmHint.setLocalText(getDelegateActivity().getResources().getString(R.string.rta_dialog_hint));
        btnCancal.setLocalText(getDelegateActivity().getResources().getString(R.string.rta_dialog_btn_cancel));
        btnKnow.setLocalText(getDelegateActivity().getResources().getString(R.string.rta_dialog_btn_know));
        btnExecute.setLocalText(getDelegateActivity().getResources().getString(R.string.rta_dialog_btn_execute));

        switch (view_status) {
            case EXECUTE_HINT:
                btnCancal.setVisibility(View.VISIBLE);
                btnExecute.setVisibility(View.VISIBLE);
                btnKnow.setVisibility(View.GONE);
                break;
            case JUST_KNOW_IT:
                btnCancal.setVisibility(View.GONE);
                btnExecute.setVisibility(View.GONE);
                btnKnow.setVisibility(View.VISIBLE);
                // Overwrites the generic hint set above with a text naming the plugin, the home
                // and the arm mode.
                changeHint();
                break;
            default:
                btnCancal.setVisibility(View.GONE);
                btnExecute.setVisibility(View.GONE);
                btnKnow.setVisibility(View.VISIBLE);
                break;
        }

        if (isNeedtoRequestData) {
            requestNotClosedDoorListData();
        }

        notClosedDoorRecyclerView.setLayoutManager(new LinearLayoutManager(getDelegateActivity(),
                LinearLayoutManager.VERTICAL, false));
        readyToArmDialogAdapter = new ReadyToArmDialogAdapter(mData);
        notClosedDoorRecyclerView.setAdapter(readyToArmDialogAdapter);

    }

    public static ReadyToArmDialogFragment newInstance(String task) {
        ReadyToArmDialogFragment readyToArmDialogFragment =
                new ReadyToArmDialogFragment();
        readyToArmDialogFragment.task = task;
        readyToArmDialogFragment.view_status = JUST_KNOW_IT;
        readyToArmDialogFragment.isNeedtoRequestData = true;
        return readyToArmDialogFragment;
    }

    /**
     * The plugin label is pluginName when it is non-empty, otherwise the localized type name plus
     * "_" plus pluginId. For an ID starting with "!" the type comes from category and subCategory,
     * otherwise from the ID. The template's #plugin, #family and #status are then filled in.
     */
    public void changeHint() {
        String detectIdName = getMainActivity().pluginId;
        if (!TextUtils.isEmpty(getMainActivity().pluginName)) {
            detectIdName = getMainActivity().pluginName;
        } else {
            String sType = "";
            if (getMainActivity().pluginId.startsWith("!")) {
                // Used as the category when category cannot be parsed as an int; the error is only
                // logged.
                int bigId = 10;
                try {
                    bigId = Integer.parseInt(getMainActivity().category);
                } catch (Exception e) {
                    DDLog.e(TAG, "Unknown category: " + getMainActivity().category);
                    e.printStackTrace();
                }
                sType = CommonDataUtil.getInstance().getNameByBigIDAndSType(bigId, getMainActivity().subCategory);
            } else {
                sType = CommonDataUtil.getInstance().getSTypeByID(getMainActivity().pluginId);
            }
            detectIdName = Local.s(sType) + "_" + getMainActivity().pluginId;
        }
        String familyName = CommonDataUtil.getInstance().getCurrentDeviceName();
        familyName = HomeManager.getInstance().getCurrentHome().getHomeName();
        String modeString = "";
        // A null task is treated as unknown. Unknown tasks are labelled as full arm.
        switch (task == null ? "" : task) {
            case "TASK_ARM":
                modeString = Local.s(getMainActivity().getResources().getString(R.string.toolbar_arm_text));
                break;
            case "TASK_HOMEARM":
                modeString = Local.s(getMainActivity().getResources().getString(R.string.toolbar_homearm_text));
                break;
            default:
                modeString = Local.s(getMainActivity().getResources().getString(R.string.toolbar_arm_text));
                break;

        }
        String ready_to_arm_push_hint = Local.s(getMainActivity().getResources().getString(R.string
                .ready_to_arm_push_hint));
        readyToArmHint.setLocalText(replacePluginString(ready_to_arm_push_hint, detectIdName, familyName, modeString));
    }

    /**
     * A forced result gets Cancel/Execute buttons, otherwise only Know. The cast succeeds only if
     * getPlugins returns an ArrayList instance at runtime.
     */
    public static ReadyToArmDialogFragment newInstance(String task, UnCloseDoorEntry.ResultBean result) {
        ReadyToArmDialogFragment readyToArmDialogFragment =
                new ReadyToArmDialogFragment();
        readyToArmDialogFragment.task = task;
        readyToArmDialogFragment.mData = (ArrayList<UnCloseDoorEntry.ResultBean.PluginsBean>) result.getPlugins();
        if (result.isForce()) {
            readyToArmDialogFragment.view_status = EXECUTE_HINT;
        } else {
            readyToArmDialogFragment.view_status = JUST_KNOW_IT;
        }
        return readyToArmDialogFragment;
    }

    /**
     * Sets neither task nor data and never requests the list, so the dialog shows only the generic
     * text and an empty list.
     */
    public static ReadyToArmDialogFragment newInstance(int view_status) {
        ReadyToArmDialogFragment readyToArmDialogFragment =
                new ReadyToArmDialogFragment();
        readyToArmDialogFragment.view_status = view_status;
        return readyToArmDialogFragment;
    }

    @OnClick(R.id.btn_execute)
    public void toExecute() {
        // Index 0 only for exactly "TASK_ARM"; "TASK_HOMEARM", null or anything else gives 1.
        int armModeIndex = 0;
        if ("TASK_ARM".equals(task)) {
            armModeIndex = 0;
        } else {
            armModeIndex = 1;
        }
        mPanelDevice.submit(
                PanelParamsHelper.operationArm(armModeIndex, true, false));
        removeSelf();
    }

    @OnClick(R.id.btn_cancal)
    public void toCancal() {
        // Cancel asks the panel to roll back its arm state before the dialog closes.
        mPanelDevice.submit(
                PanelParamsHelper.rollbackArmState());
        removeSelf();
    }

    @OnClick(R.id.btn_know)
    public void knowIt() {
        removeSelf();
    }

    private void requestNotClosedDoorListData() {
        // Leaves isNeedtoRequestData set when there is no panel, so nothing is marked as
        // requested.
        if (mPanelDevice == null) {
            DDLog.e(TAG, "Error, empty panel, requestNotClosedDoorListData");
            return;
        }
        isNeedtoRequestData = false;
        isSelfOperate = true;
        // The boolean is true only for the home-arm task, for example task "TASK_HOMEARM" gives
        // true and "TASK_ARM" gives false.
        mPanelDevice.submit(PanelParamsHelper.getUnClosePlugs("TASK_HOMEARM".equals(task)));
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    /**
     * @param plugin Add Plugin name to dialog content;
     * @param family add FamilyName to dialog content;
     * @param status add operator Mode to dialog content
     */
    private String replacePluginString(String rawString, String plugin, String family, String status) {
        // String.replace substitutes every occurrence, so a placeholder that appears twice in the
        // template is filled both times.
        String result = rawString.replace("#plugin", plugin);
        result = result.replace("#family", family);
        result = result.replace("#status", status);
        return result;
    }

    @Override
    public void onCmdCallBack(String deviceID, String cmd, Map result) {
        // Drops callbacks with an empty ID or command, those arriving after the panel is released,
        // and those from any other device.
        if (TextUtils.isEmpty(deviceID) || TextUtils.isEmpty(cmd) || mPanelDevice == null ||
                !deviceID.equals(mPanelDevice.getId())) {
            return;
        }
        // A missing status counts as 0, which is not success. A missing resultType becomes -1, so
        // that callback is skipped.
        int status = DeviceHelper.getInt(result, "status", 0);
        int resultType = DeviceHelper.getInt(result, "resultType", -1);
        // Only final results (resultType 1) during a request of this dialog are handled. The flag
        // is cleared once the get_unclose_plugs result arrives.
        if (resultType == 1 && isSelfOperate) {
            if ("get_unclose_plugs".equals(cmd)) {
                isSelfOperate = false;
                onGetUnclosePlugin(status, result);
            }
        }
    }

    /**
     * Only status 1 is handled; any other status leaves the list and adapter unchanged. The result
     * string must hold a JSON array, and getAsJsonArray throws otherwise.
     */
    private void onGetUnclosePlugin(int status, Map<String, Object> result) {
        DDLog.i(TAG, "On onGetUnclosePlugin result: " + result);
        if (1 == status) {
            // Success
            String resultStr = DeviceHelper.getString(result, "result", "");
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray = jsonParser.parse(resultStr).getAsJsonArray();

            // New entries are appended, so plugins given through newInstance stay in the list
            // ahead of the fetched ones.
            if (mData == null) {
                mData = new ArrayList<>();
            }
            // Another way to deserialize JSON Array
            for (JsonElement obj : jsonArray) {
                UnCloseDoorEntry.ResultBean.PluginsBean newDoorSensorStatus = gson
                        .fromJson(obj, UnCloseDoorEntry.ResultBean.PluginsBean.class);
                mData.add(newDoorSensorStatus);
            }
            readyToArmDialogAdapter.updateData(mData);
        }
    }
}
