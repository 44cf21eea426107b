/*
 * Collects a Wi-Fi name and a password typed twice, sends them to the panel through the current
 * PanelBinder, and reacts to the panel's command replies. onCreateView reads the arguments, and
 * initData fills the form and wires a combined text-change stream that enables the confirm button
 * only while both passwords are non-empty and equal. onFinishAnim must find the binder and
 * register this fragment as its result listener before toNext can send anything. toNext starts a
 * one-shot 120-second timer and then calls setWifi. onPanelResult then binds the panel and returns
 * home, shows the already-bound dialog, or opens a result fragment whose retry calls toNext again,
 * while clean stops the timer and hides the loading view.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * Implements IPanelCmdCallback so that, once findPanelBinder registers it, onPanelResult receives
 * the panel's SetWifi and DeviceOnline replies.
 */
public class BleStepThreeWifiPassFragment extends BaseFragment implements IPanelCmdCallback {

    private final static String KEY_PANEL_TYPE = "PANEL_TYPE";

    private String TAG = "BleStepThreeWifiPassFragment bletest";
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.ap_step_wifi_pass_name)
    EditText apStepWifiPassName;
    @BindView(R.id.ap_step_wifi_pass_password)
    EditText apStepWifiPassPassword;
    @BindView(R.id.ap_step_wifi_pass_password_icon)
    ImageView apStepWifiPassPasswordIcon;
    @BindView(R.id.ap_step_wifi_pass_password_confirm)
    EditText apStepWifiPassPasswordConfirm;
    @BindView(R.id.ap_step_wifi_pass_password_confirm_icon)
    ImageView apStepWifiPassPasswordConfirmIcon;
    @BindView(R.id.ap_step_exit)
    LocalCustomButton apStepNext;
    @BindView(R.id.wifi_remember)
    CheckBox wifiRemember;
    @BindView(R.id.ap_step_indicator)
    BleStepIndicatorGroupView indicatorGroupView;

    private Unbinder unbinder;
    /**
     * When true the name field stays editable for a network typed by hand; otherwise it is locked
     * and filled from the "name" argument.
     */
    private boolean isOther;

    /**
     * Chooses the DeviceOnline path: 0 binds the panel to the current home first, and any other
     * value goes straight to onPanelWithFamilyOnline. It is also passed on to the result fragment.
     */
    private int mPanelType;

    /**
     * Mode 1 shows three indicators at index 2 and writes netType and ssid into the panel info on
     * success; other values show four indicators at index 3. The success event carries mMode == 0.
     */
    private int mMode;

    /**
     * Null until onFinishAnim finds it; toNext returns without sending while it is null.
     */
    private PanelBinder mPanelBinder;

    /**
     * The pending 120-second timeout. clean unsubscribes it, and toNext unsubscribes it before
     * starting a new one, so only one timer is live at a time.
     */
    private Subscription subscribe;

    /**
     * Packs the arguments that onCreateView and initData read back; the "name", "isOther", "mode"
     * and KEY_PANEL_TYPE keys must match those reads.
     */
    public static BleStepThreeWifiPassFragment newInstance(String name, boolean isOther, int mode, int panelType) {
        BleStepThreeWifiPassFragment apStepFragment = new BleStepThreeWifiPassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putBoolean("isOther", isOther);
        bundle.putInt("mode", mode);
        bundle.putInt(KEY_PANEL_TYPE, panelType);
        apStepFragment.setArguments(bundle);
        return apStepFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.ble_step_wifi_pass_three_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so a BleCloseTimerEvent can end the
        // wait while the view exists.
        EventBus.getDefault().register(this);
        // The arguments are read before initView because the indicator count depends on mMode.
        mPanelType = getArguments().getInt(KEY_PANEL_TYPE);
        mMode = getArguments().getInt("mode");
        initView(rootView, savedInstanceState);
        initData();
        return rootView;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        if (mMode == 1) {
            indicatorGroupView.initIndicators(3, 2);
        } else {
            indicatorGroupView.initIndicators(4, 3);
        }
    }


    /**
     * Find current panel binder.
     *
     * @return False if failed.
     */
    private boolean findPanelBinder() {
        // The SDK's active plugin binder must be a PanelBinder; any other type, or null (which
        // fails instanceof), leaves mPanelBinder unset and returns false.
        BasePluginBinder pluginBinder = DinSDK.getPluginActivtor().getPluginBinder();
        if (!(pluginBinder instanceof PanelBinder)) {
            DDLog.e(TAG, "Error panel binder.");
            return false;
        }
        mPanelBinder = (PanelBinder) pluginBinder;
        // Registering makes onPanelResult receive replies; onDestroyView removes this listener
        // again.
        mPanelBinder.addPanelCmdResultListener(this);
        return true;
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // Runs after the entry animation. Without a panel binder this step cannot send Wi-Fi
        // settings, so it shows an error and closes itself.
        if (!findPanelBinder()) {
            // no panel binder
            showErrorToast();
            removeSelf();
        }
    }

    @Override
    public void initData() {
        super.initData();
        i("token");

        commonBarTitle.setLocalText(getString(R.string.network_setting));
        apStepNext.setLocalText(getResources().getString(R.string.Confirm));
        apStepWifiPassPassword.setHint(Local.s(getResources().getString(R.string.ap_step_wifi_pass_hint)));
        apStepWifiPassPasswordConfirm.setHint(Local.s(getResources().getString(R.string.ap_step_wifi_pass_hint_confirm)));


        wifiRemember.setChecked(true);
        wifiRemember.setText(Local.s(getResources().getString(R.string.remember_password)));
        mMode = getArguments().getInt("mode");
        isOther = getArguments().getBoolean("isOther");
        // Both password fields start with input type 129, and the icon handlers compare against
        // this value to decide which way to toggle.
        apStepWifiPassPassword.setInputType(129);
        apStepWifiPassPasswordConfirm.setInputType(129);

        if (isOther) {
            apStepWifiPassName.setClickable(true);
            apStepWifiPassName.setPressed(true);
            apStepWifiPassName.setFocusable(true);
        } else {

            apStepWifiPassName.setPressed(false);
            apStepWifiPassName.setFocusable(false);
            apStepWifiPassName.setClickable(false);

            apStepWifiPassName.setText(getArguments().getString("name"));

        }
        // The stored password is prefilled only when the shown name equals the remembered SSID
        // written by onPanelWithFamilyOnline; for example, a remembered "Home" fills both fields
        // only when the name field reads "Home".
        if (apStepWifiPassName.getText().toString().equals(DBUtil.SGet("remember_wifi"))) {
            apStepWifiPassPassword.setText(DBUtil.SGet("remember_wifi_password"));
            apStepWifiPassPasswordConfirm.setText(DBUtil.SGet("remember_wifi_password"));
        }

        // 两次密码是否相同
        Observable<CharSequence> ObservablePsw = RxTextView.textChanges(apStepWifiPassPassword);
        Observable<CharSequence> ObservablePassword = RxTextView.textChanges(apStepWifiPassPasswordConfirm);
        // combineLatest emits only after both streams have emitted, and textChanges emits the
        // current text on subscription, so the button state is set at once. For example,
        // "abc"/"abc" gives true, while "abc"/"ab" or any empty field gives false.
        Observable.combineLatest(ObservablePsw, ObservablePassword, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence password, CharSequence password2) {
                if(TextUtils.isEmpty(password.toString())||TextUtils.isEmpty(password2.toString())||!password.toString().equals(password2.toString())){
                    return false;
                }
                return true;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    apStepNext.setAlpha(1);
                } else {
                    apStepNext.setAlpha(0.3f);
                }
                // Sets the enabled state as well as the alpha, so a dimmed button also ignores
                // clicks.
                RxView.enabled(apStepNext).call(aBoolean);
            }
        });

    }


    @OnClick(R.id.ap_step_wifi_pass_password_icon)
    public void toShowNextPassword() {
        // This icon toggles both fields together but tests only the first field's type. After each
        // type change the cursor is moved back to the end of the text.
        if (apStepWifiPassPassword.getInputType() == 129) {
            apStepWifiPassPasswordIcon.setImageResource(R.drawable.icon_form_show);
            apStepWifiPassPassword.setInputType(1);
            apStepWifiPassPasswordConfirm.setInputType(1);
            apStepWifiPassPassword.setSelection(apStepWifiPassPassword.getText().length());
            apStepWifiPassPasswordConfirm.setSelection(apStepWifiPassPasswordConfirm.getText().length());
        } else {
            apStepWifiPassPasswordIcon.setImageResource(R.drawable.icon_form_hide);
            apStepWifiPassPassword.setInputType(129);
            apStepWifiPassPasswordConfirm.setInputType(129);
            apStepWifiPassPassword.setSelection(apStepWifiPassPassword.getText().length());
            apStepWifiPassPasswordConfirm.setSelection(apStepWifiPassPasswordConfirm.getText().length());
        }
    }

    @OnClick(R.id.ap_step_wifi_pass_password_confirm_icon)
    public void toShowConfirmPassword() {
        // Toggles only the confirm field, so the two fields can end up with different types; the
        // next click on the first icon then sets both from the first field's state.
        if (apStepWifiPassPasswordConfirm.getInputType() == 129) {
            apStepWifiPassPasswordConfirmIcon.setImageResource(R.drawable.icon_form_show);
            apStepWifiPassPasswordConfirm.setInputType(1);
            apStepWifiPassPasswordConfirm.setSelection(apStepWifiPassPasswordConfirm.getText().length());
        } else {
            apStepWifiPassPasswordConfirmIcon.setImageResource(R.drawable.icon_form_hide);
            apStepWifiPassPasswordConfirm.setInputType(129);
            apStepWifiPassPasswordConfirm.setSelection(apStepWifiPassPasswordConfirm.getText().length());
        }
    }

    /**
     * Repeats the button's enabling rule as a guard inside toNext: false if either string is
     * empty, otherwise true only on an exact, case-sensitive match.
     */
    private boolean checkPassword(String old, String newPassword) {
        if (TextUtils.isEmpty(old) || TextUtils.isEmpty(newPassword)) {
            return false;
        }
        return old.equals(newPassword);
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
        i("getcheckdevicecall31");
        if (!checkPassword(apStepWifiPassPassword.getText().toString(), apStepWifiPassPasswordConfirm.getText().toString())) {
            return;
        }
        i("getcheckdevicecall30");
        showLoadingFragment(0);
        // Reset so that an error reply to this new attempt is handled again by
        // onPanelCmdResultError.
        isTimeOut = false;
        // Cancels a previous timer, for example when the result fragment's retry calls toNext
        // again.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        // interval(...).take(1) fires once, after 120 000 ms, on the main thread; a reply that
        // reaches clean first cancels it.
        subscribe = Observable.interval(120 * 1000, TimeUnit.MILLISECONDS).take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Set before clean, so a later error reply is ignored by
                        // onPanelCmdResultError instead of opening a second result fragment.
                        isTimeOut = true;
                        clean();
                        BleStepWifiConnectResultFragment wifiConnectResultFragment = BleStepWifiConnectResultFragment.newInstance(true, apStepWifiPassName.getText().toString(), apStepWifiPassPassword.getText().toString(), mMode, mPanelType);
                        wifiConnectResultFragment.setCallBack(new BleStepWifiConnectResultFragment.IResult() {
                            @Override
                            public void toRetry() {
                                toNext();
                            }
                        });
                        getDelegateActivity().addCommonFragment(wifiConnectResultFragment);
                    }
                });
        // Sent after the timer is armed, so even a quick reply can cancel the timer through clean.
        mPanelBinder.setWifi(apStepWifiPassName.getText().toString(), apStepWifiPassPassword.getText().toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder is null if onFinishAnim never found one.
        if (mPanelBinder != null) {
            mPanelBinder.removePanelCmdResultListener(this);
        }
        // Stops the timer before the views are unbound, so its callback cannot run against unbound
        // views.
        clean();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void fail() {
        DDLog.d(TAG, "onFail");
        showErrorToast();
        clean();
    }

    /**
     * Can be called any number of times: the unsubscribe is guarded by isUnsubscribed. The timer,
     * the close event, error replies and teardown all reach it.
     */
    private void clean() {
        DDLog.d(TAG, "clean");

        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        closeLoadingFragment();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleCloseTimerEvent ev) {
        clean();
    }


    @Override
    public void onPanelResult(PanelCmdResult panelCmdResult) {
        DDLog.i(TAG, "onPanelResult： " + panelCmdResult);
        int status = panelCmdResult.getStatus();
        String cmd = panelCmdResult.getCmd();
        // A reply without a command name cannot be routed, so it is logged and dropped.
        if (TextUtils.isEmpty(cmd)) {
            DDLog.e(TAG, "Empty panel adder cmd.");
            return;
        }

        switch (cmd) {
            // SetWifi with status 1 only updates the CommonDataUtil flags and keeps the loading
            // view; completion waits for DeviceOnline. Any other status goes to the error path.
            case "SetWifi": {
                if (status == 1) {
                    //连接成功
                    CommonDataUtil.getInstance().setCanToAddBleDevice(true);
                    CommonDataUtil.getInstance().setBleToAdd(false);
                    CommonDataUtil.getInstance().setBleToChange(false);
                } else {
                    onPanelCmdResultError();
                }
                break;
            }

            case "DeviceOnline": {
                DDLog.d(TAG, "收到：LocalKey.BLE_CMD_DEVICE_ONLINE:");
                if (status == 1) {
                    // Connect OK.
                    if (mPanelType == 0) {
                        // The connected device's name is used as the panel id for bindPanel.
                        // Without it binding cannot happen, so the error path runs.
                        if (mPanelBinder == null || mPanelBinder.getConnectedDevice() == null) {
                            onPanelCmdResultError();
                            return;
                        }
                        onPanelWithoutFamilyOnline(mPanelBinder.getConnectedDevice().getName());
                    } else {
                        onPanelWithFamilyOnline();
                    }
                } else if (status == ErrorCode.ERROR_PANEL_WAS_BIND) {
                    // Connect error.
                    DDLog.e(TAG, "主机未删除，不能被添加");
                    // For ERROR_PANEL_WAS_BIND the wait ends, a dialog is shown instead of the
                    // retry fragment, and BLE is dropped.
                    clean();
                    showPanelHadBindDialog();
                    mPanelBinder.disconnectAllBle();
                } else {
                    onPanelCmdResultError();
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * True once the 120-second timer has fired, and cleared again by toNext. The timer writes it
     * and onPanelCmdResultError reads it.
     */
    public boolean isTimeOut = false;

    private void onPanelCmdResultError() {
        DDLog.i(TAG, "onPanelCmdResultError");
        // After a timeout the result fragment is already showing, so a late error reply must not
        // add a second one.
        if (isTimeOut) {
            return;
        }
        clean();
        BleStepWifiConnectResultFragment wifiConnectResultFragment =
                BleStepWifiConnectResultFragment.newInstance(true, apStepWifiPassName.getText().toString(),
                        apStepWifiPassPassword.getText().toString(), mMode, mPanelType);
        // Retry reruns toNext with whatever the fields hold at that moment.
        wifiConnectResultFragment.setCallBack(this::toNext);
        getDelegateActivity().addCommonFragment(wifiConnectResultFragment);
    }

    private void onPanelWithoutFamilyOnline(String panelId) {
        DDLog.i(TAG, "onPanelWithoutFamilyOnline");

        // Binds the panel to the current home. Success continues to the same completion as a panel
        // that already has a family; failure goes to the error path.
        DinHome.getInstance().bindPanel(HomeManager.getInstance().getCurrentHome().getHomeID(),
                panelId, new IDefaultCallBack() {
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

    private void onPanelWithFamilyOnline() {
        DDLog.i(TAG, "onPanelWithFamilyOnline");
        // The SSID is always stored. The password pair is stored or deleted according to the
        // checkbox, and initData reads it later to prefill the fields.
        DBUtil.SPut("ble_connected_ssid", apStepWifiPassName.getText().toString());
        if (wifiRemember.isChecked()) {
            DBUtil.SPut("remember_wifi", apStepWifiPassName.getText().toString());
            DBUtil.SPut("remember_wifi_password", apStepWifiPassPassword.getText().toString());
        } else {
            DBUtil.Delete("remember_wifi");
            DBUtil.Delete("remember_wifi_password");
        }
        // BLE is dropped once the panel reports itself online.
        mPanelBinder.disconnectAllBle();
        Device panelDevice = DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID());
        // Only mode 1 updates the cached panel info, and only when the current panel id resolves
        // to a device that has an info map.
        if (1 == mMode && panelDevice != null) {
            Map<String, Object> panelInfo = panelDevice.getInfo();
            if (panelInfo != null) {
                panelInfo.put("netType", 1);
                panelInfo.put("ssid", apStepWifiPassName.getText().toString());
            }
        }
        // Back to home.
        getDelegateActivity().removeAllCommonFragment();
        // All common fragments are removed before returning home. Listeners then get
        // BleGetDeviceOnlineEvent with true when mMode is 0.
        getMainActivity().smoothToHome();
        EventBus.getDefault().post(new BleGetDeviceOnlineEvent(mMode == 0));
    }

    private void showPanelHadBindDialog() {
        // OK removes every common fragment through the main activity and returns home, the same
        // exit as success but without storing anything.
        AlertDialog.createBuilder(getContext())
                .setOk("OK")
                .setOKListener(() -> {
                    getMainActivity().removeAllCommonFragment();
                    getMainActivity().smoothToHome();
                })
                .setContent(getString(R.string.ble_step_add_panel_had_bind_hint))
                .preBuilder()
                .show();
    }
}
