/*
 * Shows a reset screen for the current panel: the user picks one of two reset options from an
 * action sheet, types a password of at least four characters, confirms in a dialog, and the
 * fragment submits the params built by PanelParamsHelper.resetPanel to the panel device. The panel
 * is looked up and registered as a callback listener when the view is created. Replies arrive
 * through onCmdCallBack, which acts only while isSelfOperate is set. A 20-second main-thread timer
 * is the failure path if no reply comes, and both the timer and the registration are torn down in
 * onDestroyView.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.Map;

/**
 * 重置密码界面
 */
public class ResetPasswordFragment extends BaseFragment implements ActionSheet.ActionSheetListener, IDeviceCallBack {

    private boolean isResetAll = false; // 是否全部重置

    /**
     * Bound to the main looper so the timeout runnable can touch the loading view and toasts; it
     * carries only the reset timeout, which lets removeCallbacksAndMessages(null) clear it
     * wholesale.
     */
    private Handler mTimeoutHandler = new Handler(Looper.getMainLooper());

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.reset_password_hint)
    LocalTextView resetPasswordHint;
    @BindView(R.id.reset_password_reset)
    LocalCustomButton resetPasswordReset;
    @BindView(R.id.reset_password_cancel)
    LocalCustomButton resetPasswordCancel;
    @BindView(R.id.reset_password_input_layout)
    RelativeLayout resetPasswordInputLayout;
    @BindView(R.id.reset_password_confirm)
    LocalTextView resetPasswordConfirm;
    @BindView(R.id.reset_password_title)
    LocalTextView resetPasswordTitle;
    @BindView(R.id.reset_password_input)
    GridPasswordView resetPasswordInput;
    private Unbinder unbinder;
    /**
     * Stays null when there is no current panel ID or DinHome has no device for it; onFinishAnim
     * then closes the screen.
     */
    private Device mPanelDevice;
    /**
     * True from submit until the reset_panel reply (resultType 1) or the timeout. Replies to other
     * clients' commands are ignored while it is false.
     */
    private boolean isSelfOperate;

    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    public static String messageId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.reset_password_layout, container, false);
        // Binding must come before initData, which writes text into the bound views.
        unbinder = ButterKnife.bind(this, root);
        findPanel();
        initData();
        return root;
    }

    /**
     * Looks the device up twice in DinHome, once to test it and once to keep it; if either check
     * fails nothing is registered and mPanelDevice stays null.
     */
    private void findPanel() {
        String deviceId = CommonDataUtil.getInstance().getCurrentPanelID();
        if (!TextUtils.isEmpty(deviceId) && DinHome.getInstance().getDevice(deviceId) != null) {
            mPanelDevice = DinHome.getInstance().getDevice(deviceId);
            mPanelDevice.registerDeviceCallBack(this);
        }
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // A missing panel is reported only after the enter animation ends, then the fragment
        // removes itself.
        if (mPanelDevice == null) {
            showErrorToast();
            removeSelf();
        }
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.advanced_setting_reset));

        resetPasswordTitle.setLocalText(getResources().getString(R.string.password_dialog_title));
        resetPasswordReset.setLocalText(getResources().getString(R.string.Reset));
        resetPasswordCancel.setLocalText(getResources().getString(R.string.Cancel));
        resetPasswordConfirm.setLocalText(getResources().getString(R.string.Confirm));

        resetPasswordHint.setLocalText(getResources().getString(R.string.reset_password_hint));

    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();

    }

    /**
     * Only offers the two reset options; a pick is handled in onOtherButtonClick, while cancelling
     * leaves the screen as it was because onDismiss does nothing.
     */
    @OnClick(R.id.reset_password_reset)
    public void toSave() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(Local.s(getResources().getString(R.string.reset_device_all)), Local.s(getResources().getString(R.string.reset_device_content)))
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    @OnClick(R.id.reset_password_confirm)
    public void toConfirm() {
        // Input shorter than four characters is ignored with no message: "123" returns here, while
        // "1234" opens the confirmation dialog.
        if (TextUtils.isEmpty(resetPasswordInput.getPassWord()) || resetPasswordInput.getPassWord().length() < 4)
            return;
        AlertDialog.createBuilder(getDelegateActivity()).setOKListener(new AlertDialog.AlertOkClickCallback() {
            @Override
            public void onOkClick() {
                toCloseInput();
                doReset(resetPasswordInput.getPassWord());
            }
        }).setAutoDissmiss(true)
                .setContent(getResources().getString(R.string.reset_device_content_hint))
                .setOk(getResources().getString(R.string.reset_device_content_confirm))
                .setCancel(getResources().getString(R.string.Cancel))
                .preBuilder()
                .show();
    }

    /**
     * Assumes mPanelDevice is non-null; when no panel was found the screen is removed in
     * onFinishAnim.
     */
    private void doReset(String passWord) {
        showLoadingFragment(0, "");

        // The flag is raised before submit so a reply delivered right after submitting is not
        // dropped by onCmdCallBack.
        isSelfOperate = true;
        mPanelDevice.submit(PanelParamsHelper.resetPanel(passWord, isResetAll));
        // After 20000 ms (20 s) with no reset_panel reply, the loading view is closed, an error is
        // shown and the flag is cleared, so a later reply is ignored; onResetPanel cancels this
        // runnable when the reply comes first.
        mTimeoutHandler.postDelayed(() -> {
            closeLoadingFragment();
            showErrorToast();
            isSelfOperate = false;
        }, 20000L);
    }

    @OnClick({R.id.common_bar_back, R.id.reset_password_cancel})
    public void toClose() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending timeout keeps it from calling closeLoadingFragment and
        // showErrorToast after the view is gone.
        mTimeoutHandler.removeCallbacksAndMessages(null);
        if (mPanelDevice != null) {
            // Unregistering stops callbacks into this destroyed fragment; nulling the field makes
            // any callback still delivered return early.
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
        unbinder.unbind();

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 1 sets isResetAll true; any other index sets it false.
        isResetAll = (index == 1);

        // Swaps the hint and both buttons for the password grid and Confirm, focusing the grid
        // before opening the soft keyboard.
        resetPasswordHint.setVisibility(View.GONE);
        resetPasswordCancel.setVisibility(View.GONE);
        resetPasswordReset.setVisibility(View.GONE);

        resetPasswordInput.requestFocus();
        toOpenInput();

        resetPasswordConfirm.setVisibility(View.VISIBLE);
        resetPasswordInputLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onCmdCallBack(String deviceID, String cmd, Map result) {
        if (TextUtils.isEmpty(deviceID) || TextUtils.isEmpty(cmd))
            return;
        if (mPanelDevice == null)
            return;
        // Defaults matter: a reply without resultType reads as -1 and is ignored, and one without
        // status reads as 0, which onResetPanel treats as failure.
        int status = DeviceHelper.getInt(result, "status", 0);
        int resultType = DeviceHelper.getInt(result, "resultType", -1);

        // 自己的操作返回
        if (resultType == 1 && isSelfOperate) {
            // Other commands with resultType 1 leave isSelfOperate set, so the reset reply can
            // still be matched afterwards.
            if ("reset_panel".equals(cmd)) {
                // Cleared only on the reset_panel reply.
                isSelfOperate = false;
                onResetPanel(status, result);
            }
        }

    }

    /**
     * Only status 1 counts as success: status 0, or a missing status, closes the loading view and
     * shows an error toast, while success just closes it.
     */
    private void onResetPanel(int status, Map result) {
        DDLog.i(TAG, "onGetSosMessageInfo, status: " + status + ", result: " + result);
        // The reply arrived, so the pending timeout must not fire anymore
        mTimeoutHandler.removeCallbacksAndMessages(null);
        closeLoadingFragment();
        if (1 != status) {
            showErrorToast();
        }
    }


}
