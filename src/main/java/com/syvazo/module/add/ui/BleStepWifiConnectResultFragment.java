/*
 * Shows a connection-failure page in a BLE network setup flow. Its arguments come from one of two
 * factories, and initView and initData then fill, hide or relabel views and load an animated
 * failure icon. The three buttons close this page (retry), pop back to BleStepThreeFragment
 * (select other), or stop and disconnect BLE (exit). The panel binder that exit uses is assigned
 * only in onFinishAnim, so exit depends on that having run first. Views bound with ButterKnife in
 * onCreateView are released in onDestroyView.
 */
package com.syvazo.module.add.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.add.PanelBinder;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.github.sahasbhop.apngview.ApngImageLoader;
import com.iget.m5.R;

public class BleStepWifiConnectResultFragment extends BaseFragment {
    /**
     * Bundle key for the 4G flag; only new4GResultInstance stores true under it.
     */
    private static final String KEY_IS_4G_SETTING = "IS_4G_SETTING";
    private Unbinder unbinder;
    @BindView(R.id.ap_step_wifi_connect_result)
    LocalTextView apStepWifiConnectResult;
    @BindView(R.id.ap_step_wifi_connect_result_hint_1)
    LocalTextView apStepWifiConnectResultHint1;
    @BindView(R.id.ap_step_wifi_connect_result_name)
    LocalTextView apStepWifiConnectResultName;
    @BindView(R.id.ap_step_wifi_connect_result_code)
    LocalTextView apStepWifiConnectResultCode;
    @BindView(R.id.ap_step_retry)
    LocalCustomButton apStepRetry;
    @BindView(R.id.ap_step_select_other)
    LocalCustomButton apStepSelectOther;
    @BindView(R.id.ap_step_exit)
    LocalCustomButton apStepExit;
    @BindView(R.id.ap_step_three_icon)
    ImageView apStepThreeIcon;
    @BindView(R.id.ap_step_indicator)
    BleStepIndicatorGroupView indicatorGroupView;
    private PanelBinder mPanelBinder;
    /**
     * Setup mode from the arguments. Mode 1 picks the smaller indicator set, and modes 0 and 1
     * make exit clear all common fragments.
     */
    private int mMode;
    private boolean is4GSetting;
    private boolean isSetWifiFail;
    private String wifiName;
    private String wifiPwd;
    /**
     * Held for the host through setCallBack and getCallBack.
     */
    private IResult callBack;
    private int mPanelType;
    private static final String KEY_PANEL_TYPE = "PANEL_TYPE";

    /**
     * Builds the Wi-Fi variant with the 4G flag forced false; isSetWifiFail true makes initData
     * show the given name and password.
     */
    public static BleStepWifiConnectResultFragment newInstance(boolean isSetWifiFail, String name, String pwd, int mode, int panelType) {
        BleStepWifiConnectResultFragment fragment = new BleStepWifiConnectResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSetWifiFail", isSetWifiFail);
        bundle.putString("wifiName", name);
        bundle.putString("wifiPwd", pwd);
        bundle.putInt("mode", mode);
        bundle.putBoolean(KEY_IS_4G_SETTING, false);
        bundle.putInt(KEY_PANEL_TYPE, panelType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the 4G variant, which stores no name or password and sets isSetWifiFail false, so
     * initData hides the credential texts but keeps retry visible with a 4G network selection
     * label.
     */
    public static BleStepWifiConnectResultFragment new4GResultInstance(int mode, int panelType) {
        BleStepWifiConnectResultFragment fragment = new BleStepWifiConnectResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSetWifiFail", false);
        bundle.putBoolean(KEY_IS_4G_SETTING, true);
        bundle.putInt("mode", mode);
        bundle.putInt(KEY_PANEL_TYPE, panelType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ble_step_wifi_connect_result_layout, container, false);
        // Binding must come before initView and initData, which touch the bound views; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Mode is read before initView because initView branches on mMode.
        mPanelType = getArguments().getInt(KEY_PANEL_TYPE);
        is4GSetting = getArguments().getBoolean(KEY_IS_4G_SETTING);
        mMode = getArguments().getInt("mode");
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        // Example: mode 1 calls initIndicators(3, 2), while mode 0 or any other value calls
        // initIndicators(4, 3). Either way the group is then made INVISIBLE, so it keeps its space
        // in the layout.
        if (mMode == 1) {
            indicatorGroupView.initIndicators(3, 2);
        } else {
            indicatorGroupView.initIndicators(4, 3);
        }
        indicatorGroupView.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes the SDK's current plugin binder and keeps it only if it is a PanelBinder. Any other
     * type, or null, logs an error and returns false, leaving mPanelBinder unchanged.
     */
    private boolean findPanelBinder() {
        BasePluginBinder pluginBinder = DinSDK.getPluginActivtor().getPluginBinder();
        if (!(pluginBinder instanceof PanelBinder)) {
            DDLog.e(TAG, "Error panel binder.");
            return false;
        }
        mPanelBinder = (PanelBinder) pluginBinder;
        return true;
    }


    @Override
    public void initData() {
        super.initData();
        isSetWifiFail = getArguments().getBoolean("isSetWifiFail");
        // Three layouts come out of these branches: failed Wi-Fi shows hint, name and password;
        // non-failed non-4G hides them and removes retry with GONE; the 4G variant hides them but
        // leaves retry shown.
        if (isSetWifiFail) {
            wifiName = getArguments().getString("wifiName");
            wifiPwd = getArguments().getString("wifiPwd");
            // Each line is the localized label, a colon and the raw value; a null name or password
            // is printed as the text null.
            String wifiTitleStr = Local.s(getResources().getString(R.string.ap_step_wifi_connect_result_wifi)) + ":" + wifiName;
            String wifiPwdTitleStr = Local.s(getResources().getString(R.string.ap_step_wifi_connect_result_password)) + ":" + wifiPwd;
            apStepWifiConnectResultHint1.setLocalText(getResources().getString(R.string.ap_step_wifi_connect_result_hint_1));
            apStepWifiConnectResultName.setText(wifiTitleStr);
            apStepWifiConnectResultCode.setText(wifiPwdTitleStr);
        } else {
            apStepWifiConnectResultHint1.setVisibility(View.INVISIBLE);
            apStepWifiConnectResultName.setVisibility(View.INVISIBLE);
            apStepWifiConnectResultCode.setVisibility(View.INVISIBLE);
            if (!is4GSetting) {
                apStepRetry.setVisibility(View.GONE);
            }
        }
        if (is4GSetting) {
            apStepRetry.setLocalText(getResources().getString(R.string.ap_step_4g_network_selection));
        } else {
            apStepRetry.setLocalText(getResources().getString(R.string.Retry));
        }
        apStepSelectOther.setLocalText(getResources().getString(R.string.ap_step_wifi_connect_result_reset));
        apStepExit.setLocalText(getResources().getString(R.string.welcome_exit_ap));
        apStepWifiConnectResult.setLocalText(getResources().getString(R.string.ap_step_wifi_connect_result_fail));
        String url="assets://apng/animation_device_connected_failed.png";
        // The animation is loaded here; onFinishAnim starts it if it is not already running.
        ApngImageLoader.getInstance().displayApng(url, apStepThreeIcon,
                new ApngImageLoader.ApngConfig(2147483646, false));
    }

    @OnClick(R.id.ap_step_retry)
    public void toRetry() {
        // In both the Wi-Fi and 4G variants, retry only removes this page.
        removeSelf();
    }

    @OnClick(R.id.ap_step_exit)
    public void toExit() {
        // Uses mPanelBinder, which only onFinishAnim assigns.
        mPanelBinder.stopBle();
        // Only modes 0 and 1 clear the common fragments; other modes leave them in place.
        switch (mMode) {
            case 0:
            case 1:
                getDelegateActivity().removeAllCommonFragment();
                break;
        }
        // Disconnection runs 500 ms after stopBle and the fragment clearing; the null check is
        // repeated inside the delayed run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPanelBinder != null) {
                    mPanelBinder.disconnectAllBle();
                }
            }
        }, 500);
    }

    @OnClick(R.id.ap_step_select_other)
    public void toResetNetWork() {
        // Pops back to the BleStepThreeFragment page.
        getDelegateActivity().removeToFragment(BleStepThreeFragment.class.getName());
    }

    @Override
    public void onFinishAnim() {
        // The view is null once onDestroyView has unbound it, for example if the animation ends
        // after the view is gone.
        if (apStepThreeIcon == null) {
            return;
        }
        // Without a PanelBinder the page shows an error and closes itself instead of starting the
        // animation.
        if (findPanelBinder()) {
            ApngDrawable apngDrawable = ApngDrawable.getFromView(apStepThreeIcon);
            if (apngDrawable == null) return;
            if (!apngDrawable.isRunning()) {
                apngDrawable.start();
            }
        } else {
            showErrorToast();
            removeSelf();
        }

    }

    public IResult getCallBack() {
        return callBack;
    }

    /**
     * Single-method callback type that the host supplies through setCallBack.
     */
    public interface IResult {
        public void toRetry();
    }

    public void setCallBack(IResult callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true on every back press and does nothing else.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and removes the click listeners; onFinishAnim checks for that
        // null.
        unbinder.unbind();
    }
}
