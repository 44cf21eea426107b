/*
 * Runs the two-entry password step of the BLE panel setup flow and then collects the Wi-Fi list
 * before moving on. The user types the password twice: the first tap on Next stores it, the second
 * compares it. On a match the password goes to the shared PanelBinder, whose results come back
 * through onPanelResult. A successful set triggers getWifiList, and each list entry is collected
 * until a final status opens BleStepThreeFragment with the list. A 50-second timer, a
 * BleCloseTimerEvent or a failed status all end the pending request through clean(), which
 * restores the UI.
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
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.add.PanelBinder;
import com.syvazo.panel.add.bean.PanelCmdResult;
import com.syvazo.panel.add.callback.IPanelCmdCallback;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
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

/**
 * Registers itself as the panel command listener only once the enter animation finishes, so no
 * panel results arrive before onFinishAnim.
 */
public class BleStepDeivcePasswordFragment extends BaseFragment implements IPanelCmdCallback {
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
    @BindView(R.id.ap_step_indicator)
    BleStepIndicatorGroupView indicatorGroupView;

    private String TAG = "BleStepDeivcePasswordFragment bletest";

    /**
     * True while the screen is waiting for the second entry; onBackPressed and toback use it to
     * return to the first entry instead of leaving.
     */
    private boolean isConfirmPwd = false;
    private Unbinder unbinder;
    private Subscription subscribe;

    private PanelBinder mPanelBinder;
    /**
     * First entry. An empty value means the next tap on Next is a first entry;
     * changeView2ReenterPwd(false) resets it to "".
     */
    private String oldPass;
    private String confirmPass;
    private Animation operatingAnim;

    /**
     * Gate for onPanelResult. It is set only when a password request starts and cleared on failure
     * or once the Wi-Fi list is complete, so results outside that window are ignored.
     */
    boolean isCanDealWifiListData = false;
    /**
     * Collects one entry per GetWifiList result with status 2. It is cleared at the start of each
     * attempt so retries do not repeat entries.
     */
    private ArrayList<String> wifiList;

    /**
     * Set while a request is pending; onBackPressed then consumes the back key.
     */
    private boolean isNoCanBack = false;

    private int mPanelType;
    private boolean mSupport4G;
    private static final String KEY_PANEL_TYPE = "PANEL_TYPE";
    private static final String KEY_PANEL_SUPPORT_4G = "SUPPORT_4G";

    /**
     * Panel type and 4G support are only passed through the arguments to BleStepThreeFragment;
     * this step does not use them otherwise.
     */
    public static BleStepDeivcePasswordFragment newInstance(int panelType, boolean support4G) {
        BleStepDeivcePasswordFragment apStepFragment = new BleStepDeivcePasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PANEL_TYPE, panelType);
        bundle.putBoolean(KEY_PANEL_SUPPORT_4G, support4G);
        apStepFragment.setArguments(bundle);
        return apStepFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.ble_step_device_password_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // getArguments() is read without a null check, so the fragment must be created through
        // newInstance.
        mPanelType = getArguments().getInt(KEY_PANEL_TYPE);
        mSupport4G = getArguments().getBoolean(KEY_PANEL_SUPPORT_4G);
        initView(rootView, savedInstanceState);
        initData();

        // Must be balanced by the unregister in onDestroyView; a second register on the same
        // instance would make EventBus throw.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        indicatorGroupView.initIndicators(4, 0);
    }

    /**
     * Returns false when the SDK's current plugin binder is not a PanelBinder, and onFinishAnim
     * then closes this step.
     */
    private boolean findPanelBinder() {
        BasePluginBinder binder = DinSDK.getPluginActivtor().getPluginBinder();
        if (!(binder instanceof PanelBinder)) {
            DDLog.e(TAG, "Error panel binder.");
            return false;
        }
        mPanelBinder = (PanelBinder) binder;
        // The matching removal happens in onDestroyView; without it the binder would keep calling
        // a destroyed fragment.
        mPanelBinder.addPanelCmdResultListener(this);
        return true;
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        if (!findPanelBinder()) {
            showErrorToast();
            removeSelf();
        }
    }

    @Override
    public void initData() {
        super.initData();
        wifiList = new ArrayList<>();
        apStepDevicePasswordTitle.setLocalText(getResources().getString(R.string.set_password_dialog_title));
        apStepNext.setLocalText(getResources().getString(R.string.Next));

        // Focuses the grid field and opens the keyboard so the user can type straight away.
        apStepDevicePassword.requestFocus();
        toOpenInput();
        operatingAnim = AnimationUtils.loadAnimation(SyvaZoApplication.getAppContext(), R.anim.rotation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        loadingIcon.setImageResource(R.drawable.icon_main_btn_loading);
        loadingIcon.setVisibility(View.GONE);
    }


    @OnClick(R.id.ap_step_exit)
    public void toSetPassword() {

        // Ignores the tap until at least four characters are entered. For example, "123" does
        // nothing and "1234" continues.
        if (TextUtils.isEmpty(apStepDevicePassword.getPassWord()) || apStepDevicePassword.getPassWord().length() < 4) {
            return;
        }

        // An empty oldPass marks the first round: the entry is stored and the view switches to the
        // re-enter state.
        if (TextUtils.isEmpty(oldPass)) {
            oldPass = apStepDevicePassword.getPassWord();
            changeView2ReenterPwd(true);
        } else {

            confirmPass = apStepDevicePassword.getPassWord();

            // On a mismatch both stored values are wiped and the flow restarts from the first
            // entry, not from the confirm entry.
            if (!confirmPass.equals(oldPass)) {
                showToast(Local.s(getResources().getString(R.string.password_not_match)));
                changeView2ReenterPwd(false);
                return;
            }

            toDoChangePassword(confirmPass);
        }

    }


    /**
     * With true, only the field, title and indicator change and oldPass is kept. With false, both
     * stored passwords are also cleared.
     */
    private void changeView2ReenterPwd(boolean reenter) {

        if (reenter) {
            apStepDevicePassword.clearPassword();
            apStepDevicePasswordTitle.setLocalText(getResources().getString(R.string.re_enter_password_dialog_title));
            indicatorGroupView.setSelect(1);
            isConfirmPwd = true;
        } else {
            oldPass = "";
            confirmPass = "";
            apStepDevicePassword.clearPassword();
            apStepDevicePasswordTitle.setLocalText(getResources().getString(R.string.set_password_dialog_title));
            indicatorGroupView.setSelect(0);
            isConfirmPwd = false;
        }
    }

    /**
     * Returning true consumes the back key. While a request is pending it is ignored, and in the
     * confirm state it steps back to the first entry.
     */
    @Override
    public boolean onBackPressed() {
        if (isNoCanBack) {
            return true;
        }

        if (isConfirmPwd) {
            changeView2ReenterPwd(false);
            return true;
        }

        return super.onBackPressed();
    }

    /**
     * The loading UI and timer start before the request is sent, so a timeout also covers a
     * request that never answers.
     */
    private void toDoChangePassword(String password) {
        showTimeOutLoadingAnim();
        toCloseInput();
        wifiList.clear();
        isCanDealWifiListData = true;

        // Re-arms fail() for this attempt; fail() disarms it after its first run, so one attempt
        // shows at most one error toast.
        isCanFail = true;
        mPanelBinder.setDevicePassword(password);
    }

    /**
     * clean() touches bound views, so it must run before unbinder.unbind() nulls them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPanelBinder != null) {
            mPanelBinder.removePanelCmdResultListener(this);
            mPanelBinder.disconnectAllBle();
        }

        clean();

        // Posts a BleStartScanEvent whenever this view is destroyed, whether the step succeeded or
        // was left.
        EventBus.getDefault().post(new BleStartScanEvent());
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick(R.id.common_bar_back)
    public void toback() {

        if (isConfirmPwd) {
            changeView2ReenterPwd(false);
        } else {
            removeSelf();
        }

    }

    /**
     * Locks the UI (button text cleared, buttons disabled, back blocked) and starts a single
     * timeout. Any earlier timer is cancelled first so only one can fire.
     */
    private void showTimeOutLoadingAnim() {
        loadingIcon.startAnimation(operatingAnim);
        loadingIcon.setVisibility(View.VISIBLE);
        apStepNext.setLocalText("");
        apStepNext.setEnabled(false);
        commonBarBack.setEnabled(false);
        apStepDeivcePasswordLayout.setClickable(false);
        isNoCanBack = true;

        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        // interval(50000 ms).take(1) emits once after 50 seconds and then completes. The lifecycle
        // binding ends it with the fragment, and onNext reports the timeout through fail().
        subscribe = Observable.interval(50000, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<Object>() {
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

    /**
     * Undoes every change made by showTimeOutLoadingAnim, including the Next label and the back
     * lock.
     */
    private void closeLoadingAnimAndResume() {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        apStepNext.setLocalText(getResources().getString(R.string.Next));
        apStepNext.setEnabled(true);
        commonBarBack.setEnabled(true);
        apStepDeivcePasswordLayout.setClickable(true);
        isNoCanBack = false;
    }

    private boolean isCanFail = true;

    /**
     * A failure keeps isConfirmPwd and oldPass, so the user stays in the confirm state and can tap
     * Next again to retry.
     */
    private void fail() {
        if (!isCanFail) {
            return;
        }
        DDLog.d(TAG, "onFail");
        showErrorToast();
        clean();
        isCanFail = false;
        isCanDealWifiListData = false;
    }

    private void clean() {
        DDLog.d(TAG, "clean");
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        closeLoadingAnimAndResume();
    }

    /**
     * Lets another component stop the pending timeout and loading state from outside this
     * fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 0)
    public void onEventMainThread(BleCloseTimerEvent ev) {
        clean();
    }

    @Override
    public void onPanelResult(PanelCmdResult panelCmdResult) {
        DDLog.i(TAG, "onPanelResult： " + panelCmdResult);
        int status = panelCmdResult.getStatus();
        String cmd = panelCmdResult.getCmd();
        if (TextUtils.isEmpty(cmd)) {
            DDLog.e(TAG, "Empty panel adder cmd.");
            return;
        }

        // Checked after the empty-cmd log so stray or late results after a failure or completion
        // are dropped silently.
        if (!isCanDealWifiListData) {
            return;
        }

        switch (cmd) {
            case "SetDevicePassword":
                // Status 1 means the password was accepted; the Wi-Fi scan is then requested
                // through the same binder, and its results arrive back here as GetWifiList.
                if (status == 1) {
                    mPanelBinder.getWifiList();
                } else {
                    fail();
                }
                break;
            case "GetWifiList":

                // For GetWifiList, 0 fails, 2 adds one entry, and any other status ends the list
                // and hands the collected entries to the next step.
                if (status == 0) {
                    fail();
                } else if (2 == status) {
                    wifiList.add(panelCmdResult.getResult());
                } else {
                    clean();
                    // Cleared before the next fragment is added so further list results cannot
                    // change wifiList after it has been passed on.
                    isCanDealWifiListData = false;
                    getDelegateActivity().addCommonFragment(BleStepThreeFragment.newInstance(wifiList, 0, mPanelType, mSupport4G));
                }
                break;
            default:
                break;
        }
    }
}
