/*
 * Shows a device's status area in one of several exclusive modes: the detail panel
 * (PanelDeviceStatusView) for loading and normal status, or one of four message groups for a SIM
 * error, a no-SIM error, offline mode and panel upgrading. Each mode method hides the other
 * groups, shows its own, then records the mode in mDeviceState, which the query methods and click
 * handling read. Any network, SIM or battery update switches back to the normal mode before
 * passing data to the panel. Retry, offline-mode and panel clicks are forwarded to an optional
 * listener.
 */
package com.syvazo.ui.device;

import static com.syvazo.ui.device.DeviceStatusHelper.DEVICE_STATE_ERROR_HAD_SIM;
import static com.syvazo.ui.device.DeviceStatusHelper.DEVICE_STATE_ERROR_NO_SIM;
import static com.syvazo.ui.device.DeviceStatusHelper.DEVICE_STATE_ERROR_OFFLINE_MODE;
import static com.syvazo.ui.device.DeviceStatusHelper.DEVICE_STATE_LOADING;
import static com.syvazo.ui.device.DeviceStatusHelper.DEVICE_STATE_NORMAL;
import static com.syvazo.ui.device.DeviceStatusHelper.DEVICE_STATE_PANEL_UPGRADING;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.LayoutMainDeviceStatueViewBinding;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class MainDeviceStatusView extends FrameLayout implements View.OnClickListener {
    private final String TAG = MainDeviceStatusView.class.getSimpleName();

    private LayoutMainDeviceStatueViewBinding mBinding;

    public MainDeviceStatusView(Context context) {
        super(context);
        init();
    }

    public MainDeviceStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainDeviceStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Current display mode; starts as loading and is written last by each mode method, so it
     * reflects the most recent one.
     */
    private @DeviceStatusHelper.DeviceStatus
    int mDeviceState = DEVICE_STATE_LOADING;

    private OnDeviceStatusActionClickListener mActionClickListener;

    /**
     * Inflates the layout attached to this view, fills in texts, wires the clickable children to
     * this listener, then starts in loading mode; setDeviceStatueLoadingAll uses the binding, so
     * inflation must come first.
     */
    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_main_device_statue_view, this, true);
        updaUI();
        mBinding.tvRetry.setOnClickListener(this);
        mBinding.tvRetry2.setOnClickListener(this);
        mBinding.tvRetry3.setOnClickListener(this);
        mBinding.tvOfflineMode.setOnClickListener(this);
        mBinding.pdsvDeviceStatus.setOnClickListener(this);

        setDeviceStatueLoadingAll();
    }

    public PanelDeviceStatusView getDeviceStatusView() {
        return mBinding.pdsvDeviceStatus;
    }

    /**
     * Applies texts through Local.s to every label, including those in hidden groups, then has the
     * panel do the same; it can be called again to re-apply texts.
     */
    public void updaUI() {
        mBinding.tvRetry.setText(Local.s(getContext().getString(R.string.Retry)));
        mBinding.tvRetry2.setText(Local.s(getContext().getString(R.string.Retry)));
        mBinding.tvRetry3.setText(Local.s(getContext().getString(R.string.Retry)));

        mBinding.tvNotConnect.setText(Local.s(getContext().getString(R.string.device_status_not_connect)));
        mBinding.tvNotConnect2.setText(Local.s(getContext().getString(R.string.device_status_not_connect)));

        mBinding.tvOfflineMode.setText(Local.s(getContext().getString(R.string.device_status_offline_mode)));
        mBinding.tvOfflineModeHint.setText(Local.s(getContext().getString(R.string.device_status_offline_mode_hint)));
        mBinding.tvPanelUpgradeHint.setText(Local.s(getContext().getString(R.string.firmware_upgrading)));

        mBinding.pdsvDeviceStatus.updaUI();
    }

    @Override
    public void onClick(View v) {
        int clickViewId = v.getId();
        // Any of the three retry buttons puts the view back into loading mode before notifying the
        // listener, so during the callback isDeviceStateLoading() is true.
        if (R.id.tv_retry == clickViewId || R.id.tv_retry2 == clickViewId || R.id.tv_retry3 == clickViewId) {
            DDLog.d(TAG, "Click retry.");
            setDeviceStatueLoadingAll();
            if (null != mActionClickListener) {
                mActionClickListener.onRetryClick();
            }
        } else if (R.id.tv_offline_mode == clickViewId) {
            DDLog.d(TAG, "Click Offline mode.");
            if (null != mActionClickListener) {
                mActionClickListener.onOfflineModeClick();
            }
        } else if (R.id.pdsv_device_status == clickViewId) {
            DDLog.d(TAG, "Click device state view root");
            // Panel clicks are forwarded only in normal mode; while loading, including right after
            // a retry, they are ignored.
            if (null != mActionClickListener && DEVICE_STATE_NORMAL == mDeviceState) {
                mActionClickListener.onDeviceStateViewRootClick();
            }
        }
    }

    /**
     * First error group: retry, not-connected text and the offline-mode button; the no-SIM group
     * below has no offline-mode button.
     */
    private void setGroupErrorSimVisible(boolean visible) {
        if (visible) {
            mBinding.tvRetry.setVisibility(VISIBLE);
            mBinding.tvNotConnect.setVisibility(VISIBLE);
            mBinding.tvOfflineMode.setVisibility(VISIBLE);
        } else {
            mBinding.tvRetry.setVisibility(GONE);
            mBinding.tvNotConnect.setVisibility(GONE);
            mBinding.tvOfflineMode.setVisibility(GONE);
        }
    }

    private void setGroupErrorNoSimVisible(boolean visible) {
        if (visible) {
            mBinding.tvRetry2.setVisibility(VISIBLE);
            mBinding.tvNotConnect2.setVisibility(VISIBLE);
        } else {
            mBinding.tvRetry2.setVisibility(GONE);
            mBinding.tvNotConnect2.setVisibility(GONE);
        }
    }

    private void setGroupErrorOfflineModelVisible(boolean visible) {
        if (visible) {
            mBinding.tvRetry3.setVisibility(VISIBLE);
            mBinding.tvOfflineModeHint.setVisibility(VISIBLE);
        } else {
            mBinding.tvRetry3.setVisibility(GONE);
            mBinding.tvOfflineModeHint.setVisibility(GONE);
        }
    }

    private void setGroupPanelUpgradingVisible(boolean visible) {
        if (visible) {
            mBinding.ivPanelUpgrade.setVisibility(VISIBLE);
            mBinding.tvPanelUpgradeHint.setVisibility(VISIBLE);
        } else {
            mBinding.ivPanelUpgrade.setVisibility(GONE);
            mBinding.tvPanelUpgradeHint.setVisibility(GONE);
        }
    }

    /**
     * Hides the panel, shows only the first error group and records DEVICE_STATE_ERROR_HAD_SIM.
     */
    public void setDeviceStatusErrorSim() {
        DDLog.d(TAG, "setDeviceStatusErrorSim");
        mBinding.pdsvDeviceStatus.setVisibility(GONE);

        setGroupErrorSimVisible(true);
        setGroupErrorNoSimVisible(false);
        setGroupErrorOfflineModelVisible(false);
        setGroupPanelUpgradingVisible(false);

        requestGroupLayout();
        mDeviceState = DEVICE_STATE_ERROR_HAD_SIM;
    }

    /**
     * Same pattern with the second error group, recording DEVICE_STATE_ERROR_NO_SIM.
     */
    public void setDeviceStatusErrorNoSim() {
        DDLog.d(TAG, "setDeviceStatusErrorNoSim");
        mBinding.pdsvDeviceStatus.setVisibility(GONE);

        setGroupErrorSimVisible(false);
        setGroupErrorNoSimVisible(true);
        setGroupErrorOfflineModelVisible(false);
        setGroupPanelUpgradingVisible(false);

        requestGroupLayout();
        mDeviceState = DEVICE_STATE_ERROR_NO_SIM;
    }

    /**
     * Shows the third retry button and the offline hint; isDeviceStateError() counts this mode as
     * an error.
     */
    public void setDeviceStatusOfflineMode() {
        DDLog.d(TAG, "setDeviceStatusOfflineMode");
        mBinding.pdsvDeviceStatus.setVisibility(GONE);

        setGroupErrorSimVisible(false);
        setGroupErrorNoSimVisible(false);
        setGroupErrorOfflineModelVisible(true);
        setGroupPanelUpgradingVisible(false);

        requestGroupLayout();
        mDeviceState = DEVICE_STATE_ERROR_OFFLINE_MODE;
    }

    /**
     * Private base for every data update: shows the panel, hides all four groups and clears the
     * panel's offline flag, then records DEVICE_STATE_NORMAL.
     */
    private void setDeviceStatusNormal() {
        DDLog.d(TAG, "setDeviceStatusNormal");
        mBinding.pdsvDeviceStatus.setVisibility(VISIBLE);

        setGroupErrorSimVisible(false);
        setGroupErrorNoSimVisible(false);
        setGroupErrorOfflineModelVisible(false);
        setGroupPanelUpgradingVisible(false);
        mBinding.pdsvDeviceStatus.setIsOfflineMode(false);

        requestGroupLayout();
        mDeviceState = DEVICE_STATE_NORMAL;
    }

    /**
     * Only the upgrade icon and hint stay visible; none of the loading, normal or error queries
     * returns true in this mode.
     */
    public void setDeviceStatusPanelUpgrading() {
        DDLog.d(TAG, "setDeviceStatusPanelUpgrading");
        mBinding.pdsvDeviceStatus.setVisibility(GONE);

        setGroupErrorSimVisible(false);
        setGroupErrorNoSimVisible(false);
        setGroupErrorOfflineModelVisible(false);
        setGroupPanelUpgradingVisible(true);
        requestGroupLayout();
        mDeviceState = DEVICE_STATE_PANEL_UPGRADING;
    }

    private void requestGroupLayout() {
    }

    /**
     * Each of the three setters below re-enters normal mode, so it is applied three times; the end
     * state is DEVICE_STATE_NORMAL whatever mode came before.
     */
    public void setDeviceStatusNormal(@DeviceStatusHelper.DeviceNetStatus int net_status, @DeviceStatusHelper.DeviceSinStatus int sim_status, int netSignal, boolean batteryCharging, int batteryCapacity) {
        setNetStatus(net_status, netSignal);
        setSimStatus(sim_status);
        setBatteryStatus(batteryCharging, batteryCapacity);
    }

    /**
     * Order matters: setDeviceStatusNormal shows the panel and writes NORMAL, so LOADING must be
     * written after it, or the view would report normal while the panel shows loading.
     */
    public void setDeviceStatueLoadingAll() {
        setDeviceStatusNormal();
        mBinding.pdsvDeviceStatus.setLoadingAll();
        mDeviceState = DEVICE_STATE_LOADING;
    }

    /**
     * Calling this from an error, offline or upgrading mode leaves that mode and shows the panel
     * again.
     */
    public void setNetStatus(@DeviceStatusHelper.DeviceNetStatus int net_status, int netSignal) {
        setDeviceStatusNormal();
        mBinding.pdsvDeviceStatus.setNetStatus(net_status, netSignal);
    }

    public void setSimStatus(@DeviceStatusHelper.DeviceSinStatus int sim_status) {
        setDeviceStatusNormal();
        mBinding.pdsvDeviceStatus.setSimStatus(sim_status);
    }

    public void setBatteryStatus(boolean batteryCharging, int batteryCapacity) {
        setDeviceStatusNormal();
        mBinding.pdsvDeviceStatus.setBatteryStatus(batteryCharging, batteryCapacity);
    }

    public int getDeviceState() {
        return mDeviceState;
    }

    public boolean isDeviceStateLoading() {
        return mDeviceState == DEVICE_STATE_LOADING;
    }

    public boolean isDeviceStateNormal() {
        return DEVICE_STATE_NORMAL == mDeviceState;
    }

    public boolean isDeviceStateOfflineMode() {
        return DEVICE_STATE_ERROR_OFFLINE_MODE == mDeviceState;
    }

    /**
     * Covers both SIM error modes and offline mode; loading and panel upgrading return false.
     */
    public boolean isDeviceStateError() {
        return DEVICE_STATE_ERROR_NO_SIM == mDeviceState
                || DEVICE_STATE_ERROR_HAD_SIM == mDeviceState
                || DEVICE_STATE_ERROR_OFFLINE_MODE == mDeviceState;
    }

    public void setOnDeviceStatusActionClickListener(OnDeviceStatusActionClickListener l) {
        mActionClickListener = l;
    }

    /**
     * Callbacks for the view's clickable elements; onDeviceStateViewRootClick fires only in normal
     * mode.
     */
    public interface OnDeviceStatusActionClickListener {
        void onRetryClick();

        void onOfflineModeClick();

        void onDeviceStateViewRootClick();
    }
}
