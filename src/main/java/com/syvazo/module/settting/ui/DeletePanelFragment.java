/*
 * Shows a confirmation screen for deleting the current panel device and reports the result.
 * onCreateView binds the views, looks up the panel by the current panel id and registers this
 * fragment as that device's callback. If no panel was found, onFinishAnim closes the screen with
 * an error. Confirming the delete submits the delete command, and onCmdCallBack closes the loading
 * view when the "delete_panel" reply arrives. onDestroyView unregisters the callback and unbinds
 * the views, so the device no longer calls into a destroyed view.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import java.util.Map;

public class DeletePanelFragment extends BaseFragment implements IDeviceCallBack {


    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.tv_delete_panel_hint)
    LocalTextView tvDeletePanelHint;
    @BindView(R.id.btn_delete)
    LocalCustomButton btnDelete;
    @BindView(R.id.btn_cancal)
    LocalCustomButton btnCancel;
    private Unbinder unbinder;

    /**
     * Set only by findPanel and cleared in onDestroyView. While it is null, no panel is known for
     * the current id and onCmdCallBack ignores every reply.
     */
    private Device mPanelDevice;

    public static DeletePanelFragment newInstance() {
        return new DeletePanelFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.delete_panel_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        // findPanel runs before any click can reach doDeletePanel, so the device and its callback
        // are already in place when the delete is submitted.
        findPanel();
        initData();
        return v;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.delete_the_panel));
        tvDeletePanelHint.setLocalText(getResources().getString(R.string.delete_the_panel_hint));
        btnDelete.setLocalText(getResources().getString(R.string.delete));
        btnCancel.setLocalText(getResources().getString(R.string.cancel));
    }

    private void findPanel() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        if (!TextUtils.isEmpty(panelId)) {
            // getDevice returns null for an unknown id. The field then stays null, and
            // onFinishAnim closes the screen.
            if (DinHome.getInstance().getDevice(panelId) != null) {
                mPanelDevice = DinHome.getInstance().getDevice(panelId);
                mPanelDevice.registerDeviceCallBack(DeletePanelFragment.this);
            }
        }
    }


    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The check waits for the enter animation to end, so the error toast and the removal
        // happen after the screen has appeared.
        if (mPanelDevice == null) {
            closeLoadingFragment();
            showErrorToast();
            removeSelf();
        }
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
    }

    @OnClick(R.id.btn_delete)
    public void toDeletePanel() {
        // In this dialog the cancel slot carries the delete label, and its listener runs
        // doDeletePanel. The OK slot carries the cancel label and has no listener, so with
        // auto-dismiss on it only closes the dialog.
        AlertDialogDelete.createBuilder(getDelegateActivity())
                .setCancelListener(new AlertDialogDelete.AlertCancelClickCallback() {
                    @Override
                    public void onClick() {
                        doDeletePanel();
                    }
                })
                .setAutoDissmiss(true)
                .setContent(getResources().getString(R.string.delete_the_panel_confirm))
                .setOk(getResources().getString(R.string.cancel))
                .setCancel(getResources().getString(R.string.delete))
                .preBuilder()
                .show();
    }

    private void doDeletePanel() {
        DDLog.i(TAG, "doDeletePanel");
        // The loading view with a timeout stays up until onCmdCallBack closes it on the
        // "delete_panel" reply.
        showTimeOutLoadinFramgmentWithErrorAlert();
        mPanelDevice.submit(PanelParamsHelper.deletePanel());
    }

    @OnClick({R.id.common_bar_back, R.id.btn_cancal})
    public void toClose() {
        removeSelf();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map params) {
        if (TextUtils.isEmpty(deviceId)) return;
        if (TextUtils.isEmpty(cmd)) return;
        if (mPanelDevice == null) return;
        // A missing status defaults to 0, which counts as a failure below. Only 1 is treated as
        // success.
        int status = DeviceHelper.getInt(params, "status", 0);

        if ("delete_panel".equals(cmd)) {
            closeTimeOutLoadinFramgmentWithErrorAlert();

            // On status 1 only the loading view closes; this method leaves the screen itself open.
            if (1 != status) {
                showErrorToast();
            }
            return;
        }

    }

}
