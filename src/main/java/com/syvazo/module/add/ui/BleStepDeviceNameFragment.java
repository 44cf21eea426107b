/*
 * Handles the device naming step of the BLE panel setup, which is marked deprecated. The text
 * field enables Next only for 1 to 40 characters. A tap sends the name through the shared
 * PanelBinder, starts a 50-second timeout and locks the UI. A SetDeviceName result with status 1
 * opens BleStepDeivcePasswordFragment with the same panel type and 4G flag; any other status, the
 * timeout or a BleCloseTimerEvent restores the screen through clean().
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@Deprecated
public class BleStepDeviceNameFragment extends BaseFragment implements IPanelCmdCallback, TextWatcher {
    @BindView(R.id.ap_step_device_name)
    EditText apStepDeviceName;
    @BindView(R.id.ap_step_exit)
    LocalCustomButton apStepNext;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.ap_step_indicator)
    BleStepIndicatorGroupView indicatorGroupView;
    private Unbinder unbinder;
    private Subscription subscribe;
    private PanelBinder mPanelBinder;
    private Animation operatingAnim;

    /**
     * True while a name request is pending; it blocks both the back key and the bar's back button.
     */
    private boolean isNoCanBack = false;

    private int mPanelType;
    private boolean mSupport4G;
    private static final String KEY_PANEL_TYPE = "PANEL_TYPE";
    private static final String KEY_PANEL_SUPPORT_4G = "SUPPORT_4G";

    /**
     * The arguments are only forwarded to the password step.
     */
    public static BleStepDeviceNameFragment newInstance(int panelType, boolean support4G) {
        BleStepDeviceNameFragment apStepFragment = new BleStepDeviceNameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PANEL_TYPE, panelType);
        bundle.putBoolean(KEY_PANEL_SUPPORT_4G, support4G);
        apStepFragment.setArguments(bundle);
        return apStepFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.ble_step_device_name_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        mPanelType = getArguments().getInt(KEY_PANEL_TYPE);
        mSupport4G = getArguments().getBoolean(KEY_PANEL_SUPPORT_4G);
        initView(rootView, savedInstanceState);
        initData();
        return rootView;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        indicatorGroupView.initIndicators(4, 0);
    }

    @Override
    public void initData() {
        super.initData();
        apStepNext.setLocalText(getResources().getString(R.string.Next));
        // Set before the watcher is added, so afterTextChanged does not run for this prefilled
        // text and Next keeps its layout state until the user edits.
        apStepDeviceName.setText(Local.s("My NExT 001"));
        apStepDeviceName.addTextChangedListener(this);
        operatingAnim = AnimationUtils.loadAnimation(SyvaZoApplication.getAppContext(), R.anim.rotation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        loadingIcon.setImageResource(R.drawable.icon_main_btn_loading);
        loadingIcon.setVisibility(View.GONE);
    }

    /**
     * Registers this fragment for panel results. It runs from onFinishAnim, so toSetName does
     * nothing before the enter animation ends.
     */
    private boolean findPanelBinder() {
        BasePluginBinder binder = DinSDK.getPluginActivtor().getPluginBinder();
        if (!(binder instanceof PanelBinder)) {
            DDLog.e(TAG, "Error panel binder.");
            return false;
        }
        mPanelBinder = (PanelBinder) binder;
        mPanelBinder.addPanelCmdResultListener(this);
        return true;
    }

    @OnClick(R.id.ap_step_exit)
    public void toSetName() {
        // Skips the request while the name is empty or no binder is registered yet.
        if (TextUtils.isEmpty(apStepDeviceName.getText()) || mPanelBinder == null) {
            return;
        }
        showTimeOutLoadingAnim();
        mPanelBinder.setDeviceName(apStepDeviceName.getText().toString());

    }

    /**
     * Returns true only while a request is pending, which consumes the back key; otherwise false
     * leaves back handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return isNoCanBack;
    }

    /**
     * As in the password step, clean() and the text-listener removal touch bound views and must
     * come before unbind().
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPanelBinder != null) {
            mPanelBinder.removePanelCmdResultListener(this);
            mPanelBinder.disconnectAllBle();
        }
        clean();

        EventBus.getDefault().post(new BleStartScanEvent());
        EventBus.getDefault().unregister(this);
        apStepDeviceName.removeTextChangedListener(this);
        unbinder.unbind();
    }

    @OnClick(R.id.common_bar_back)
    public void toback() {
        if (isNoCanBack) {
            return;
        }
        removeSelf();
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        if (!findPanelBinder()) {
            showErrorToast();
            removeSelf();
        }
    }

    /**
     * Same locking as the password step, plus disabling the name field so the text cannot change
     * while the request is in flight.
     */
    private void showTimeOutLoadingAnim() {
        loadingIcon.startAnimation(operatingAnim);
        loadingIcon.setVisibility(View.VISIBLE);
        apStepNext.setLocalText("");
        apStepNext.setEnabled(false);
        commonBarBack.setEnabled(false);
        apStepDeviceName.setEnabled(false);
        isNoCanBack = true;

        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        // Emits once after 50000 ms (50 seconds) and is ended with the fragment's lifecycle; the
        // emission runs fail().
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

    private void closeLoadingAnimAndResume() {
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        apStepNext.setLocalText(getResources().getString(R.string.Next));
        apStepNext.setEnabled(true);
        commonBarBack.setEnabled(true);
        apStepDeviceName.setEnabled(true);
        isNoCanBack = false;

    }

    /**
     * Unlike the password step there is no once-per-attempt flag here, so every failing result
     * shows its own toast.
     */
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
        closeLoadingAnimAndResume();
    }


    @Subscribe(threadMode = ThreadMode.MAIN,priority = 0)
    public void onEventMainThread(BleCloseTimerEvent ev) {
        clean();
    }

    /**
     * Results are handled whenever this fragment is registered; there is no gate flag, so any
     * SetDeviceName result acts on the current screen.
     */
    @Override
    public void onPanelResult(PanelCmdResult panelCmdResult) {
        DDLog.i(TAG, "onPanelResult： " + panelCmdResult);
        int status = panelCmdResult.getStatus();
        String cmd = panelCmdResult.getCmd();
        if (TextUtils.isEmpty(cmd)) {
            DDLog.e(TAG, "Empty panel adder cmd.");
            return;
        }
        switch (cmd) {
            case "SetDeviceName":
                if (status == 1) {
                    //success
                    clean();
                    // clean() runs first so the timer cannot fire fail() after this step has moved
                    // on.
                    getDelegateActivity().addCommonFragment(BleStepDeivcePasswordFragment.newInstance(mPanelType, mSupport4G));
                } else {
                    fail();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Enables Next only for 1 to 40 characters. For example, 0 or 41 characters dim the button to
     * alpha 0.5 and disable it, and 12 characters restore alpha 1.0.
     */
    @Override
    public void afterTextChanged(Editable s) {
        int textLen = s.length();

        if (textLen > 0 && 40 >= textLen) {
            apStepNext.setAlpha(1.0f);
            apStepNext.setEnabled(true);
        } else {
            apStepNext.setAlpha(0.5f);
            apStepNext.setEnabled(false);
        }
    }

}
