/*
 * Lets the user pick which sensors and plugs take part in care mode and sends that selection to
 * the current panel. The plugin list comes from the "plugin_info" object inside the JSON string
 * argument and is split into up to three sections. Each section is stored in mAllData under a
 * position key, with a matching display title in headers at the same index, and the adapter shows
 * both. On save, every section is merged into one array and submitted to the panel. The panel's
 * reply arrives through onCmdCallBack, and on success the sections are posted on the EventBus as a
 * CareModePluginChange before the screen closes.
 */
package com.syvazo.caremode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.PinnedHeaderListView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LifeMonitorPluginFragment extends BaseFragment implements IDeviceCallBack {

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_left_icon)
    ImageView commonBarLeftIcon;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.plugin_status_hint)
    LocalTextView pluginStatusHint;
    @BindView(R.id.care_mode_plugin_list)
    PinnedHeaderListView careModePluginList;
    @BindView(R.id.care_mode_plugin_save)
    LocalTextView careModePluginSave;

    private Unbinder unbinder;
    /**
     * Whole argument object, set in getData; it stays null when the argument string cannot be
     * parsed, and onFinishAnim then closes the screen.
     */
    private JSONObject data;
    /**
     * Sections keyed "0", "1", "2" in the order they were added, so each key is the same number as
     * its title's index in headers; for example, with no PIRs but some door sensors, key "0" holds
     * the door sensors.
     */
    private JSONObject mAllData = new JSONObject();
    /**
     * Section titles, index-aligned with the keys of mAllData; onSetCareModePlugins relies on that
     * alignment to map each section back to its JSON key.
     */
    private final ArrayList<String> headers = new ArrayList<>();
    /**
     * Receives mAllData and headers themselves, so rows reflect the same section objects that
     * toSave reads.
     */
    private CareModePluginAdapter adapter;

    private Device mPanelDevice;
    /**
     * Set just before a submit and cleared once the matching reply is handled, so that replies
     * this screen did not request are ignored.
     */
    private boolean isSelfOperate;

    /**
     * The JSON string is kept in the arguments and parsed in getData, so it must contain a
     * "plugin_info" object for any section to appear.
     */
    public static LifeMonitorPluginFragment newInstance(String data) {
        LifeMonitorPluginFragment f = new LifeMonitorPluginFragment();
        Bundle b = new Bundle();
        b.putString("data", data);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.life_state_mon_plugin_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Runs before initData so the panel callback is registered before the screen can submit
        // anything; mPanelDevice stays null when there is no current panel ID or no matching
        // device.
        findPanel();

        initView(rootView, savedInstanceState);
        initData();
        return rootView;
    }


    private void findPanel() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        if (!TextUtils.isEmpty(panelId) && DinHome.getInstance().getDevice(panelId) != null) {
            mPanelDevice = DinHome.getInstance().getDevice(panelId);
            mPanelDevice.registerDeviceCallBack(this);
        }
    }


    /**
     * Runs after the enter animation, so an unusable screen is shown only briefly and then
     * removed: either no panel was found or the argument could not be parsed.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        if (mPanelDevice == null || data == null) {
            showErrorToast();
            removeSelf();
        }
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();

        commonBarTitle.setLocalText(getString(R.string.life_motion_acc_text));
        pluginStatusHint.setLocalText(getString(R.string.care_mode_plugin_hint));
        careModePluginSave.setLocalText(getString(R.string.save));
        careModePluginList.setPinHeaders(false);
        // A parse failure is only logged; the adapter is still built, from whatever sections were
        // added before the failure.
        try {
            getData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new CareModePluginAdapter(getMainActivity(), mAllData, headers, true);
        careModePluginList.setAdapter(adapter);
    }

    /**
     * Each non-empty array becomes a section, using the next free key (mAllData.length() before
     * the put), and its title is appended to headers, so both grow together. Order is fixed: PIR,
     * then door/window, then smart plug.
     */
    private void getData() throws JSONException {
        Bundle b = getArguments();
        String d = b.getString("data");
        data = new JSONObject(d);
        JSONObject object = DDJSONUtil.getJSONObject(data, "plugin_info");

        JSONArray pirs = DDJSONUtil.getJSONarray(object, "pir");
        if (pirs != null && pirs.length() > 0) {
            mAllData.put(mAllData.length() + "", pirs);
            headers.add(CommonDataUtil.getInstance().getNameByStype("09"));
        }

        JSONArray dws = DDJSONUtil.getJSONarray(object, "door_window");
        if (dws != null && dws.length() > 0) {
            mAllData.put(mAllData.length() + "", dws);
            headers.add(CommonDataUtil.getInstance().getNameByStype("0B"));
        }

        JSONArray smartPlugs = DDJSONUtil.getJSONarray(object, "smart_plug");
        if (smartPlugs != null && smartPlugs.length() > 0) {
            mAllData.put(mAllData.length() + "", smartPlugs);
            headers.add(CommonDataUtil.getInstance().getNameByStype("3E"));
        }
        // When no section was added, Save is disabled and dimmed so an empty selection cannot be
        // submitted, and the hint switches to the no-plugin text.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAllData.length() <= 0) {
                    careModePluginSave.setEnabled(false);
                    careModePluginSave.setAlpha(0.5f);
                    pluginStatusHint.setLocalText(getString(R.string.care_mode_no_plugin_hint));
                } else {
                    pluginStatusHint.setLocalText(getString(R.string.care_mode_plugin_hint));
                }
            }
        });
    }

    /**
     * Flattens the sections in key order into one array of plugin objects and submits it to the
     * panel; the result is handled in onCmdCallBack. A section that fails to read is skipped
     * without notice.
     */
    @OnClick(R.id.care_mode_plugin_save)
    public void toSave() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < mAllData.length(); i++) {
            try {
                JSONArray data = mAllData.getJSONArray(i + "");
                for (int k = 0; k < data.length(); k++) {
                    JSONObject object = data.getJSONObject(k);
                    array.put(object);
                }
            } catch (JSONException e) {
            }
        }

        // The loading view is shown and the flag set before submitting, so a reply that comes back
        // quickly still finds isSelfOperate true.
        showTimeOutLoadinFramgmentWithErrorAlert();
        isSelfOperate = true;
        mPanelDevice.submit(PanelParamsHelper.setCareModePlugins(array.toString()));
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }


    /**
     * Unregisters from the panel so no callback reaches the fragment after its views are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }

        unbinder.unbind();
    }


    /**
     * Acts only on a reply with resultType 1 to a "set_caremode_plugins" command this screen sent;
     * a missing status reads as 0 and is therefore treated as a failure.
     */
    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd) || mPanelDevice == null) {
            return;
        }
        int status = DeviceHelper.getInt(map, "status", 0);
        if (DeviceHelper.getInt(map, "resultType", -1) == 1){
            if (isSelfOperate && "set_caremode_plugins".equals(cmd)){
                onSetCareModePlugins(status, map);
                isSelfOperate = false;
            }
        }
    }


    /**
     * On success, rebuilds a plugin_info-shaped object by matching each section's title against
     * three fixed titles and putting its array under the matching key; a section whose title
     * matches none of them is left out of the posted object.
     */
    private void onSetCareModePlugins(int status, Map map){
        DDLog.i(TAG, "onSetCareModePlugins, status: " + status + ", result: " + map);
        closeTimeOutLoadinFramgmentWithErrorAlert();
        if (1 == status){
            JSONObject object = new JSONObject();
            for (int i = 0; i < mAllData.length(); i++) {
                try {
                    if (headers.get(i).equals("Door Window Sensor")) {
                        object.put("door_window", mAllData.get(i + ""));
                    } else if (headers.get(i).equals("PIR Sensor")) {
                        object.put("pir", mAllData.get(i + ""));
                    } else if (headers.get(i).equals("Smart Plug")) {
                        object.put("smart_plug", mAllData.get(i + ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Sends the saved selection to subscribers such as the monitoring screen so they can
            // refresh their copy before this screen closes.
            EventBus.getDefault().post(new CareModePluginChange(object.toString()));
            removeSelf();
        } else {
            showErrorToast();
        }
    }
}
