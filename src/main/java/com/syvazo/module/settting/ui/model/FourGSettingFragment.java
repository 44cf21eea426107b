/*
 * Shows and edits a panel's 4G connection settings: either automatic mode, or a manual APN with a
 * user name and password. On creation the fragment looks up the current panel and registers itself
 * as that panel's command callback. Once the entry animation ends, it submits a get_4g_info
 * request, and the reply, delivered through onCmdCallBack, fills the form. Save submits
 * set_4g_info with the form values and closes the screen when the reply reports status 1. The
 * switch and the APN field both drive updateSaveBtnEnable, and onDestroyView unregisters the
 * callback and drops the panel reference.
 */
package com.syvazo.module.settting.ui.model;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.Map;

public class FourGSettingFragment extends BaseFragment implements IDeviceCallBack {

    @BindView(R.id.common_bar_title)
    LocalTextView tvTitle;
    @BindView(R.id.switch4G)
    IOSSwitch switch4g;
    @BindView(R.id.rlInfo)
    RelativeLayout rlInfo;
    @BindView(R.id.etPsd)
    EditText etPsd;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etApn)
    EditText etApn;
    @BindView(R.id.btn_save)
    LocalCustomButton btnSave;
    @BindView(R.id.tv_4g_auto)
    LocalTextView mTv4gAuto;
    @BindView(R.id.tvApn)
    LocalTextView mTvApn;
    @BindView(R.id.tvUserName)
    LocalTextView mTvUserName;
    @BindView(R.id.tvPsd)
    LocalTextView mTvPsd;
    private Unbinder unbinder;

    /**
     * Current panel, set in findPanel. It stays null if no panel id is stored or no device is
     * registered under that id, and onDestroyView clears it again.
     */
    private Device mPanelDevice;
    /**
     * Set just before a save is submitted. Only a resultType 1 reply that arrives while this is
     * set counts as this screen's own, and the set_4g_info reply clears it.
     */
    private boolean isSelfOperate;

    public static FourGSettingFragment newInstance() {
        return new FourGSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The loading overlay stays up until either the get_4g_info reply or the missing-panel
        // branch of onFinishAnim closes it.
        showLoadingFragment(1);
        View view = inflater.inflate(R.layout.fragment_4g, container, false);
        // Views are bound before initView touches them; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The panel and its callback are set up here, but the first request waits for
        // onFinishAnim.
        findPanel();
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    /**
     * Both checks must pass; otherwise mPanelDevice stays null and onFinishAnim closes the screen
     * with an error toast.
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
            closeLoadingFragment();
            showErrorToast();
            removeSelf();
        } else {
            // The answer comes back separately as the get_4g_info command in onCmdCallBack.
            mPanelDevice.submit(PanelParamsHelper.get4gInfo());
        }
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        tvTitle.setLocalText(getString(R.string.advance_4g_title));

        mTv4gAuto.setLocalText(getString(R.string.advanced_setting_4g_auto));
        mTvApn.setLocalText(getString(R.string.advanced_setting_4g_apn));
        mTvUserName.setLocalText(getString(R.string.advance_4g_user_name));
        mTvPsd.setLocalText(getString(R.string.advance_4g_user_password));

        etApn.setHint(Local.s(getString(R.string.advanced_setting_4g_hint_type)));
        etUserName.setHint(Local.s(getString(R.string.advanced_setting_4g_hint_type)));
        etPsd.setHint(Local.s(getString(R.string.advanced_setting_4g_hint_type)));
        btnSave.setLocalText(getString(R.string.save));

        // Switch on means automatic mode, so the manual APN block is hidden; INVISIBLE keeps its
        // space in the layout.
        switch4g.setOnSwitchStateChangeListener(isOn -> {
            updateSaveBtnEnable();
            if (isOn) {
                rlInfo.setVisibility(View.INVISIBLE);
            } else {
                rlInfo.setVisibility(View.VISIBLE);
            }
        });
        // The form starts in automatic mode until the panel's values arrive in showData.
        switch4g.setOn(true);

        // Only the APN field is watched, since it is the only field the save rule checks.
        etApn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveBtnEnable();
            }
        });

    }

    /**
     * Save is always allowed in automatic mode; in manual mode it needs a non-empty APN. For
     * example, with the switch off and an empty APN, the button is disabled at alpha 0.5, and
     * typing one character enables it at alpha 1.
     */
    private void updateSaveBtnEnable() {
        if (switch4g.isOn()) {
            btnSave.setEnabled(true);
            btnSave.setAlpha(1);
        } else {
            if (TextUtils.isEmpty(etApn.getText().toString())) {
                btnSave.setEnabled(false);
                btnSave.setAlpha(0.5f);
            } else {
                btnSave.setEnabled(true);
                btnSave.setAlpha(1);
            }
        }
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    @OnClick(R.id.btn_save)
    public void toSave() {
        // This overlay is closed in onSet4GInfo.
        showTimeOutLoadinFramgmentWithErrorAlert();
        // The flag is set before the request goes out, so that onCmdCallBack accepts the reply as
        // this screen's own.
        isSelfOperate = true;
        // set4gInfo takes the password before the user name, which is a different order from the
        // form fields.
        mPanelDevice.submit(PanelParamsHelper.set4gInfo(switch4g.isOn(), etApn.getText().toString(),
                etPsd.getText().toString(), etUserName.getText().toString()));
    }

    private void showData(boolean isAutomatic, String nodeName, String psd, String userName) {
        if (isAutomatic) {
            rlInfo.setVisibility(View.INVISIBLE);
        } else {
            rlInfo.setVisibility(View.VISIBLE);
        }

        // Visibility is set above as well as through the switch. Setting etApn fires the APN
        // watcher, which recomputes the save button state.
        switch4g.setOn(isAutomatic);
        etApn.setText(nodeName);
        etPsd.setText(psd);
        etUserName.setText(userName);

    }

    @Override
    public void onDestroyView() {
        // Views are unbound first, then the callback is removed and the panel reference dropped,
        // so the null check in onCmdCallBack discards any later reply.
        unbinder.unbind();
        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCmdCallBack(String deviceID, String cmd, Map result) {
        // Replies without a device id or command, or arriving after the panel reference was
        // dropped, are ignored.
        if (TextUtils.isEmpty(deviceID) || TextUtils.isEmpty(cmd) || mPanelDevice == null) {
            return;
        }

        // A missing status reads as 0 and so counts as failure, since only 1 means success. A
        // missing resultType reads as -1.
        int status = DeviceHelper.getInt(result, "status", 0);
        int resultType = DeviceHelper.getInt(result, "resultType", -1);
        // The query reply is handled whatever its resultType, and whether or not this screen asked
        // for it.
        if ("get_4g_info".equals(cmd)) {
            onGet4GInfo(status, result);
        } else if (resultType == 1 && isSelfOperate) {
            if ("set_4g_info".equals(cmd)) {
                isSelfOperate = false;
                onSet4GInfo(status, result);
            }
        }
    }

    private void onGet4GInfo(int status, Map result) {
        DDLog.i(TAG, "onGet4GInfo, status: " + status + ", result: " + result);
        closeLoadingFragment();
        if (1 == status) {
            // Keys missing from the reply take the fallbacks passed here: manual mode and empty
            // strings.
            Map<String, Object> resultMap = DeviceHelper.getMap(result, "result");
            boolean isAutomatic = DeviceHelper.getBoolean(resultMap, "automatic", false);
            String nodeName = DeviceHelper.getString(resultMap, "node_name", "");

            String password = DeviceHelper.getString(resultMap, "password", "");
            String userName = DeviceHelper.getString(resultMap, "user_name", "");

            showData(isAutomatic, nodeName, password, userName);

        } else {
            showErrorToast();
        }
    }

    private void onSet4GInfo(int status, Map result) {
        DDLog.i(TAG, "onSet4GInfo, status: " + status + ", result: " + result);
        closeTimeOutLoadinFramgmentWithErrorAlert();
        if (1 == status) {
            // On success the screen closes. On failure it stays open with the entered values, so
            // the user can try again.
            removeSelf();
        } else {
            showErrorToast();
        }
    }
}
