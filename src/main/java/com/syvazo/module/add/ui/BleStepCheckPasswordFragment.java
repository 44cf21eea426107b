/*
 * Drives the device-password step of adding or re-networking a panel over Bluetooth. Once the
 * enter animation ends, it looks up the shared PanelBinder and listens for its command results; on
 * Next it sends the typed password and starts a timeout. A successful VerifyDevicePassword reply
 * either requests the panel's Wi-Fi list (mode 1, changing network) or sets the add flags and
 * calls bindDevice. Wi-Fi list replies arrive one entry at a time until a final reply opens the
 * next step with the collected list. A failure reply, the timeout or a BleCloseTimerEvent all end
 * in clean(), which stops the timer and re-enables the form, while isNoCanBack blocks leaving the
 * screen during a pending request.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.SyvaZoApplication;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.model.BleCloseTimerEvent;
import com.syvazo.model.BleStartScanEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.add.PanelBinder;
import com.syvazo.panel.add.bean.PanelCmdResult;
import com.syvazo.panel.add.callback.IPanelCmdCallback;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BleStepCheckPasswordFragment extends BaseFragment implements IPanelCmdCallback {

    private static final String KEY_PANEL_TYPE = "PANEL_TYPE";
    private static final String KEY_PANEL_SUPPORT_4G = "SUPPORT_4G";
    private int mPanelType;
    private boolean mSupport4G;
    private Unbinder unbinder;

    @BindView(R.id.ap_step_device_password_title)
    LocalTextView apStepDevicePasswordTitle;
    @BindView(R.id.ap_step_device_password)
    GridPasswordView apStepDevicePassword;
    @BindView(R.id.ap_step_exit)
    LocalCustomButton apStepNext;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.ap_step_deivce_password_layout)
    RelativeLayout apStepDeivcePasswordLayout;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;

    private PanelBinder mPanelBinder;

    private ArrayList<String> wifiList = new ArrayList<>();
    /**
     * Gate for GetWifiList replies: set when a password is submitted and cleared on failure or
     * once the list is complete, so late or unrequested list replies are dropped.
     */
    boolean isCanDealWifiListData = false;
    /**
     * True between submitting the password and clean(); while set, both the toolbar back button
     * and the system back press are swallowed.
     */
    private boolean isNoCanBack = false;
    private Animation operatingAnim;
    /**
     * One-shot timeout for the pending request; clean() unsubscribes it so a finished request does
     * not trigger fail() later.
     */
    private Subscription subscribe;

    /**
     * True only for mode 1, where a verified password leads to fetching the Wi-Fi list instead of
     * binding the device.
     */
    private boolean isChangeNet;

    @BindView(R.id.ap_step_indicator)
    BleStepIndicatorGroupView indicatorGroupView;

    private int mMode;


    /**
     * Packs the step's arguments into the fragment's Bundle; onCreateView reads all three back, so
     * the fragment must be created here or given the same keys.
     */
    public static BleStepCheckPasswordFragment newInstance(int mode, int panelType, boolean
            support4G) {
        BleStepCheckPasswordFragment apStepFragment = new BleStepCheckPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putInt(KEY_PANEL_TYPE, panelType);
        bundle.putBoolean(KEY_PANEL_SUPPORT_4G, support4G);
        apStepFragment.setArguments(bundle);
        return apStepFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, matching the view's lifetime, so
        // BleCloseTimerEvent reaches only a live view.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.ble_step_device_password_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mPanelType = getArguments().getInt(KEY_PANEL_TYPE);
        mSupport4G = getArguments().getBoolean(KEY_PANEL_SUPPORT_4G);
        mMode = getArguments().getInt("mode");
        initView(rootView, savedInstanceState);
        initData();
        return rootView;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        // Mode 1 shows three progress indicators and any other mode four, with the first one
        // current.
        if (mMode == 1) {
            indicatorGroupView.initIndicators(3, 0);
            isChangeNet = true;
        } else {
            indicatorGroupView.initIndicators(4, 0);
            isChangeNet = false;
        }
        
    }

    /**
     * Returns false without registering when the active plugin binder is not a PanelBinder; on
     * success this fragment becomes a result listener, which onDestroyView removes.
     */
    private boolean findPanelBinder() {
        BasePluginBinder pluginBinder = DinSDK.getPluginActivtor().getPluginBinder();
        if (!(pluginBinder instanceof PanelBinder)) {
            DDLog.e(TAG, "Error panel binder.");
            return false;
        }

        mPanelBinder = (PanelBinder) pluginBinder;
        mPanelBinder.addPanelCmdResultListener(this);
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        mMode = getArguments().getInt("mode");
        apStepDevicePasswordTitle.setLocalText(getResources().getString(R.string.password_dialog_title));
        apStepNext.setLocalText(getResources().getString(R.string.Next));
        apStepDevicePassword.requestFocus();
        operatingAnim = AnimationUtils.loadAnimation(SyvaZoApplication.getAppContext(), R.anim.rotation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        loadingIcon.setImageResource(R.drawable.icon_main_btn_loading);

        // The spinner stays hidden until a password is submitted.
        loadingIcon.setVisibility(View.GONE);
    }

    @OnClick(R.id.ap_step_exit)
    public void toSetPassword() {

        // An empty password only repeats the prompt as a toast; nothing is sent and no timeout
        // starts.
        if (TextUtils.isEmpty(apStepDevicePassword.getPassWord())) {
            showToast(Local.s(getResources().getString(R.string.password_dialog_title)));
            return;
        }
        toCloseInput();
        showTimeOutLoadingAnim();
        // A fresh list rather than clear(), so entries from this attempt never mix with an earlier
        // one and a list already handed to the next step is left untouched.
        wifiList = new ArrayList<>();
        isCanDealWifiListData = true;
        // The answer arrives asynchronously in onPanelResult under the VerifyDevicePassword
        // command.
        mPanelBinder.verifyDevicePassword(apStepDevicePassword.getPassWord());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder is null when onFinishAnim never found one, so listener removal and the BLE
        // disconnect are skipped then.
        if (mPanelBinder != null) {
            mPanelBinder.removePanelCmdResultListener(this);
            mPanelBinder.disconnectAllBle();
        }
        EventBus.getDefault().post(new BleStartScanEvent());
        EventBus.getDefault().unregister(this);
        // clean() touches bound views, so it must run before unbind() clears them.
        clean();
        unbinder.unbind();
    }

    private void showTimeOutLoadingAnim() {
        loadingIcon.startAnimation(operatingAnim);
        loadingIcon.setVisibility(View.VISIBLE);
        apStepNext.setLocalText("");
        apStepNext.setEnabled(false);
        commonBarBack.setEnabled(false);
        apStepDevicePasswordTitle.setEnabled(false);
        apStepDevicePassword.setEnabled(false);
        apStepDeivcePasswordLayout.setClickable(false);
        isNoCanBack = true;

        // Mode 0 waits 60000 ms and mode 1 waits 50000 ms for the panel; any other mode leaves the
        // delay at 0.
        int time = 0;
        switch (mMode) {
            case 0:
                time = 60000;
                break;
            case 1:
                time = 50000;
                break;
        }

        // Cancels a timer still running from an earlier submit so only one timeout is pending.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }


        // take(1) makes this a single tick delivered on the main thread; if it fires before
        // clean() runs, the attempt counts as failed.
        subscribe = Observable.interval(time, TimeUnit.MILLISECONDS).take(1).observeOn(AndroidSchedulers.mainThread()).compose(this.<Long>bindToLifecycle()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

                fail();

            }
        });


    }

    private void closeLoadingAnimAndResume() {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        apStepNext.setLocalText(getResources().getString(R.string.Next));
        apStepNext.setEnabled(true);
        commonBarBack.setEnabled(true);
        apStepDevicePasswordTitle.setEnabled(true);
        apStepDevicePassword.setEnabled(true);
        apStepDeivcePasswordLayout.setClickable(true);
        isNoCanBack = false;
    }

    @Override
    public boolean onBackPressed() {

        // Returning true consumes the press: in mode 1 with nothing pending it opens the quit
        // prompt, and a pending request swallows the press; otherwise false lets the host handle
        // it.
        if (!isNoCanBack && mMode == 1) {
            showQuitTip();
            return true;
        } else {
            return isNoCanBack;
        }


    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();

        // The binder is looked up only after the enter animation; without one the step shows an
        // error and closes itself.
        if (findPanelBinder()) {
            toOpenInput();
        } else {
            showErrorToast();
            removeSelf();
        }
    }

    /**
     * Shared failure path for a rejected password, a status-0 GetWifiList reply and the timeout.
     */
    private void fail() {
        DDLog.d(TAG, "onFail");
        showErrorToast();
        clean();
        isCanDealWifiListData = false;
    }

    private void clean() {
        DDLog.d(TAG, "clean");
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        closeLoadingAnimAndResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BleCloseTimerEvent ev){
        clean();
    }




    @OnClick(R.id.common_bar_back)
    public void clickBack() {

        if (isNoCanBack) {
            return;
        }

        if (mMode == 1) {
            showQuitTip();
        } else {
            removeSelf();
        }

    }

    public void showQuitTip() {
        // Confirming stops Bluetooth and leaves this step; both callers open this dialog only in
        // mode 1.
        AlertDialog dialog = AlertDialog.createBuilder(getContext()).setContent(getResources().getString(R.string.ble_quit_change_net_tip)).setOk(getResources().getString(R.string.ble_quit_change_net_yes)).setCancel(getResources().getString(R.string.ble_quit_change_net_no)).setOKListener(new AlertDialog.AlertOkClickCallback() {
            @Override
            public void onOkClick() {
                mPanelBinder.stopBle();
                removeSelf();
            }
        }).preBuilder();

        dialog.show();

    }



    @Override
    public void onPanelResult(PanelCmdResult panelCmdResult) {
        DDLog.i(TAG, "onPanelResult： " + panelCmdResult);
        int status = panelCmdResult.getStatus();
        final String cmd = panelCmdResult.getCmd();

        // Replies without a command name are logged and ignored, which also keeps the switch below
        // from receiving null.
        if (TextUtils.isEmpty(cmd)) {
            DDLog.e(TAG, "Empty panel adder cmd.");
            return;
        }
        switch (panelCmdResult.getCmd()) {

            case "GetWifiList":

                if (!isCanDealWifiListData) {
                    return;
                }

                // Status 0 fails the attempt, status 2 carries one more entry, and any other
                // status ends the list: replies 2, 2, 1 collect two entries and then open
                // BleStepThreeFragment with them.
                if (status == 0) {
                    fail();
                } else if (2 == status) {

                    wifiList.add(panelCmdResult.getResult());

                } else {
                    clean();
                    isCanDealWifiListData = false;
                    getDelegateActivity().addCommonFragment(BleStepThreeFragment.newInstance(wifiList, mMode, mPanelType, mSupport4G));
                }

                break;
            case "VerifyDevicePassword":
                // Only status 1 counts as a verified password; any other status fails.
                if (1 == status) {

                    if (isChangeNet) {
                        mPanelBinder.getWifiList();
                    } else {
                        // Shared flags are set only on this non-network-change path, just before
                        // asking the panel to bind.
                        CommonDataUtil.getInstance().setCanToAddBleDevice(true);
                        CommonDataUtil.getInstance().setBleToAdd(false);
                        CommonDataUtil.getInstance().setBleToChange(false);
                        mPanelBinder.bindDevice();
                    }


                } else {
                    fail();
                }
                break;
        }
    }



}
