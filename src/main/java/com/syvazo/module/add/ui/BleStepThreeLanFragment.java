/*
 * Collects the panel's wired network settings during BLE setup, either DHPC mode or a static
 * address, and sends them through the PanelBinder that onFinishAnim looks up. toNext sends the
 * command, shows a loading fragment and starts a 120-second one-shot timer that opens a failed
 * result screen unless clean() cancels it first. The binder reports back through onPanelResult:
 * "SetDHCP"/"SetSIP" acknowledge the setting, and a later "DeviceOnline" either finishes setup,
 * binds an unbound panel to the current home first, or fails. clean() is the shared teardown for
 * the timer and loader, used by the timeout, error, event and destroy paths.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.HomeManager;
import com.syvazo.config.ErrorCode;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.model.BleCloseTimerEvent;
import com.syvazo.model.BleGetDeviceOnlineEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.add.PanelBinder;
import com.syvazo.panel.add.bean.PanelCmdResult;
import com.syvazo.panel.add.callback.IPanelCmdCallback;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BleStepThreeLanFragment extends BaseFragment implements IPanelCmdCallback {
    private static final String KEY_PANEL_TYPE = "PANEL_TYPE";
    /**
     * Values of networkMode: IN_SET shows the address fields and sends setStaticIP, DHPC hides
     * them and sends setDHCP.
     */
    private static final int IN_SET = 0;
    private static final int DHPC = 1;

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;

    @BindView(R.id.ap_step_three_lan_mode)
    LocalTextView apStepThreeLanMode;//修改模式
    @BindView(R.id.ap_step_lan_ipv4)
    EditText apStepLanIpv4;
    @BindView(R.id.ap_step_lan_maskwork)
    EditText apStepLanMaskwork;
    @BindView(R.id.ap_step_lan_router)
    EditText apStepLanRouter;
    @BindView(R.id.ap_step_exit)
    LocalCustomButton apStepNext; //下一步
    @BindView(R.id.ap_step_lan_dns)
    EditText apStepLanDns;//dns
    @BindView(R.id.ap_step_indicator)
    BleStepIndicatorGroupView indicatorGroupView;

    /**
     * Read from the arguments; 0 means the panel must first be bound to the current home when it
     * reports online, any other value goes straight to the home screen.
     */
    private int mPanelType;
    /**
     * Read from the "mode" argument; 1 gives a 3-step indicator and sets the device's netType to 0
     * on success, and 0 is posted as true in BleGetDeviceOnlineEvent.
     */
    private int mMode;
    /**
     * Starts as 1 (DHPC), so the screen opens with the address fields hidden.
     */
    private int networkMode = 1;


    private Unbinder unbinder;
    public static final int CHECK_TIME_OUT = 10;
    /**
     * The pending timeout; toNext and clean() unsubscribe it, so at most one timer is live.
     */
    private Subscription subscribe;

    /**
     * Stays null until onFinishAnim finds a PanelBinder; toNext ignores taps while it is null.
     */
    private PanelBinder mPanelBinder;


    /**
     * The values are read back in onCreateView under "mode" and KEY_PANEL_TYPE.
     */
    public static BleStepThreeLanFragment newInstance(int mode, int panelType) {
        BleStepThreeLanFragment fragment = new BleStepThreeLanFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putInt(KEY_PANEL_TYPE, panelType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registration lets BleCloseTimerEvent cancel the timeout; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.ble_step_lan_layout, container, false);
        getDelegateActivity().setTheme(R.style.ActionSheetStyleiOS7);
        unbinder = ButterKnife.bind(this, view);
        // Arguments are read before initView because initView chooses the indicator layout from
        // mMode.
        mPanelType = getArguments().getInt(KEY_PANEL_TYPE);
        mMode = getArguments().getInt("mode");
        initView(view, savedInstanceState);
        initData();

        return view;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // Mode 1 shows step 2 of 3; any other mode shows step 3 of 4.
        if (mMode == 1) {
            indicatorGroupView.initIndicators(3, 2);
        } else {
            indicatorGroupView.initIndicators(4, 3);
        }

    }

    @Override
    public void initData() {
        super.initData();
        apStepNext.setLocalText(getResources().getString(R.string.Confirm));
        commonBarTitle.setLocalText(getString(R.string.network_setting));
        // Applies the initial DHPC layout from networkMode.
        toChangeMode();
        apStepLanDns.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (DisplayUtil.isIP(apStepLanRouter.getText().toString())) {
                        apStepLanDns.setText(apStepLanRouter.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * Succeeds only when the SDK's current plugin binder is a PanelBinder; the listener added here
     * is removed in onDestroyView.
     */
    private boolean findPanelBinder() {
        BasePluginBinder pluginBinder = DinSDK.getPluginActivtor().getPluginBinder();
        if (!(pluginBinder instanceof PanelBinder)) {
            DDLog.e(TAG, "Error panel binder.");
            return false;
        } else {
            mPanelBinder = (PanelBinder) pluginBinder;
            mPanelBinder.addPanelCmdResultListener(this);
            return true;
        }
    }

    /**
     * The binder lookup waits for the enter animation; if it fails, the error is shown and the
     * fragment removes itself.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        boolean isSup = findPanelBinder();
        if (!isSup) {
            showErrorToast();
            removeSelf();
        }
    }

    /**
     * DHPC hides the address fields with INVISIBLE, which keeps their space, and the DNS field
     * with GONE.
     */
    private void toChangeMode() {
        if (networkMode == DHPC) {
            apStepThreeLanMode.setLocalText(getResources().getString(R.string.ap_step_lan_dhpc));
            apStepLanIpv4.setVisibility(View.INVISIBLE);
            apStepLanMaskwork.setVisibility(View.INVISIBLE);
            apStepLanRouter.setVisibility(View.INVISIBLE);
            apStepLanDns.setVisibility(View.GONE);
        } else {
            apStepThreeLanMode.setLocalText(getResources().getString(R.string.ap_step_lan_other));
            apStepLanIpv4.setVisibility(View.VISIBLE);
            apStepLanMaskwork.setVisibility(View.VISIBLE);
            apStepLanRouter.setVisibility(View.VISIBLE);
            apStepLanDns.setVisibility(View.VISIBLE);
            apStepLanIpv4.setHint(Local.s(getResources().getString(R.string.ipv4_hint)));
            apStepLanMaskwork.setHint(Local.s(getResources().getString(R.string.mask_hint)));
            apStepLanRouter.setHint(Local.s(getResources().getString(R.string.ap_step_gateway)));
            apStepLanDns.setHint(Local.s(getResources().getString(R.string.ap_step_dns)));
        }
    }


    @OnClick(R.id.ap_step_three_lan_mode)
    public void changeMode() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(Local.s(getResources().getString(R.string.ap_step_lan_dhpc)), Local.s(getResources().getString(R.string.ap_step_lan_other)))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Index 0 is the DHPC option; any other index selects static settings.
                        if (index == 0) {
                            networkMode = DHPC;
                        } else {
                            networkMode = IN_SET;
                        }
                        toChangeMode();
                    }
                }).show();
    }

    @OnClick(R.id.common_bar_back)
    public void toBack() {
        removeSelf();
    }

    @OnClick(R.id.ap_step_exit)
    public void toNext() {
        if (mPanelBinder == null) {
            return;
        }
        if (networkMode == DHPC) {
            mPanelBinder.setDHCP();
        } else {
            // Only the address, mask and router must pass DisplayUtil.isIP; the DNS text is sent
            // unchecked and may be empty.
            if (!DisplayUtil.isIP(apStepLanIpv4.getText().toString()) || !DisplayUtil.isIP(apStepLanMaskwork.getText().toString()) ||
                    !DisplayUtil.isIP(apStepLanRouter.getText().toString())) {
                showToast("请填写完整");
                return;
            }
            mPanelBinder.setStaticIP(apStepLanIpv4.getText().toString(), apStepLanMaskwork.getText().toString(),
                    apStepLanRouter.getText().toString(), apStepLanDns.getText().toString());
        }
        showLoadingFragment(1);
        // Cancelling any earlier timer keeps a retry, which calls toNext again, from starting a
        // second timeout.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        // interval(120000 ms) with take(1) emits once after 120 seconds on the main thread and
        // then completes, so it acts as a timeout.
        subscribe = Observable.interval(1000 * 120, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).take(1).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // On timeout the loader closes and a failed result screen opens, and its retry
                // resends the values still in the fields.
                clean();
                BleStepWifiConnectResultFragment wifiConnectResultFragment = BleStepWifiConnectResultFragment.newInstance(false, "", "", mMode, mPanelType);
                wifiConnectResultFragment.setCallBack(new BleStepWifiConnectResultFragment.IResult() {
                    @Override
                    public void toRetry() {
                        toNext();
                    }
                });
                getDelegateActivity().addCommonFragment(wifiConnectResultFragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener, the EventBus registration and the timer are all released before
        // unbinder.unbind() nulls the views.
        if (mPanelBinder != null) {
            mPanelBinder.removePanelCmdResultListener(this);
        }
        EventBus.getDefault().unregister(this);
        clean();
        unbinder.unbind();
    }


    private void fail() {
        DDLog.d(TAG, "onFail");
        showErrorToast();
        clean();
    }

    private void clean() {
        DDLog.d(TAG, "clean");
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        closeLoadingFragment();
    }


    /**
     * Stops the timeout and loader without opening a result screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleCloseTimerEvent ev) {
        clean();
    }

    /**
     * Gives the same outcome as the timeout: loader closed and a failed result screen whose retry
     * calls toNext.
     */
    private void onPanelCmdResultError() {
        DDLog.i(TAG, "onPanelCmdResultError");
        clean();
        BleStepWifiConnectResultFragment s = BleStepWifiConnectResultFragment.newInstance(false, "", "", mMode, mPanelType);
        s.setCallBack(new BleStepWifiConnectResultFragment.IResult() {
            @Override
            public void toRetry() {
                toNext();
            }
        });
        getDelegateActivity().addCommonFragment(s);
    }


    /**
     * The panel is bound to the current home under its BLE device name; success finishes setup and
     * any error opens the failed result screen.
     */
    private void onPanelWithoutFamilyOnline(String panelName) {
        DDLog.i(TAG, "onPanelWithoutFamilyOnline");
        DinHome.getInstance().bindPanel(HomeManager.getInstance().getCurrentHome().getHomeID(), panelName, new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                onPanelWithFamilyOnline();
            }

            @Override
            public void onError(int i, String s) {
                DDLog.e(TAG, "ERROR, I: " + i + ", s: " + s);
                onPanelCmdResultError();
            }
        });
    }


    /**
     * 添加完成，进入首页
     */
    private void onPanelWithFamilyOnline() {
        DDLog.i(TAG, "onPanelWithFamilyOnline");
        mPanelBinder.disconnectAllBle();

        Device panelDevice = DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID());
        // Only mode 1 writes netType 0, and only when both the device and its info map exist.
        if (1 == mMode && null != panelDevice) {
            Map<String, Object> info = panelDevice.getInfo();
            if (null != info) {
                info.put("netType", 0);
            }
        }
        getDelegateActivity().removeAllCommonFragment();
        getMainActivity().smoothToHome();
        EventBus.getDefault().post(new BleGetDeviceOnlineEvent(0 == mMode));
    }


    /**
     * The OK button repeats the fragment removal and home navigation that the DeviceOnline branch
     * already performs right after showing this dialog.
     */
    private void showPanelHadBindDialog() {
        AlertDialog.createBuilder(getContext())
                .setOk("OK")
                .setOKListener(() -> {
                    getMainActivity().removeAllCommonFragment();
                    getMainActivity().smoothToHome();
                })
                .setContent(getString(R.string.ble_step_add_panel_had_bind_hint)).preBuilder().show();
    }


    @Override
    public void onPanelResult(PanelCmdResult panelCmdResult) {
        DDLog.i(TAG, "onPanelResult： " + panelCmdResult);
        int status = panelCmdResult.getStatus();
        String cmd = panelCmdResult.getCmd();
        // Results without a command name are dropped.
        if (TextUtils.isEmpty(cmd)) {
            DDLog.e(TAG, "Empty panel adder cmd.");
            return;
        }

        switch (cmd) {
            case "SetDHCP":
            case "SetSIP":
                // Status 0 means the setting failed; any other status only sets flags, and the
                // loader and timer stay up until "DeviceOnline" arrives or the timeout fires.
                if (status == 0) {
                    onPanelCmdResultError();
                } else {
                    CommonDataUtil.getInstance().setCanToAddBleDevice(true);
                    CommonDataUtil.getInstance().setBleToAdd(false);
                    CommonDataUtil.getInstance().setBleToChange(false);
                }
                break;
            case "DeviceOnline":
                DDLog.d(TAG, "收到：LocalKey.BLE_CMD_DEVICE_ONLINE1:");
                // Status 1 means online; ERROR_PANEL_WAS_BIND shows the already-bound dialog; any
                // other status is treated as a failure.
                if (status == 1) {
                    if (mPanelType == 0) {
                        // Binding needs the connected device's name; without a connected device
                        // the failed result screen is shown.
                        if (mPanelBinder != null && mPanelBinder.getConnectedDevice() != null) {
                            onPanelWithoutFamilyOnline(mPanelBinder.getConnectedDevice().getName());
                        } else {
                            onPanelCmdResultError();
                        }
                    } else {
                        onPanelWithFamilyOnline();
                    }
                } else if (status == ErrorCode.ERROR_PANEL_WAS_BIND) {
                    DDLog.e(TAG, "主机未删除，不能被添加");
                    showPanelHadBindDialog();
                    mPanelBinder.disconnectAllBle();
                    getDelegateActivity().removeAllCommonFragment();
                    getMainActivity().smoothToHome();
                } else {
                    onPanelCmdResultError();
                }
                break;
        }
    }
}
