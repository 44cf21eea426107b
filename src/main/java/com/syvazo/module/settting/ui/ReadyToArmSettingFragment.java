/*
 * Shows and changes a security panel's "ready to arm" setting on a single Android settings screen.
 * onCreateView shows a loading overlay, binds the views, finds the current panel device and
 * registers this fragment as its callback. When the enter animation ends, onFinishAnim asks the
 * panel for its status, or closes with an error if no panel was found. Panel replies reach
 * onCmdCallBack and are routed by action name: a get reply picks one of three layouts, and a set
 * reply confirms or reverts the switch. onDestroyView unregisters the callback and unbinds the
 * views.
 */
package com.syvazo.module.settting.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.iget.m5.R;

import java.util.Map;

/**
 * Implements IDeviceCallBack so that panel replies arrive in onCmdCallBack once findPanel has
 * registered this fragment.
 */
public class ReadyToArmSettingFragment extends BaseFragment implements IDeviceCallBack {
    public static final String TAG = "ReadyToArmSettingFragment";

    /**
     * Layout states: 0 shows only the no-door-sensor hint, 1 adds the buy image and button, 2
     * shows the switch and removes the hint.
     */
    public static final int VIEW_STATUS_NO_BUY_NO_SWITCH = 0;
    public static final int VIEW_STATUS_BUY = 1;
    public static final int VIEW_STATUS_SWITCH = 2;
    private int view_status = VIEW_STATUS_NO_BUY_NO_SWITCH;


    private Unbinder unbinder;


    /**
     * Set by findPanel and cleared in onDestroyView; while it is null, onFinishAnim closes the
     * screen and onCmdCallBack ignores replies.
     */
    private Device mPanelDevice;

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.ready_to_arm_no_door_sensor_hint)
    LocalTextView readyToArmNoDoorSensorHint;
    @BindView(R.id.ready_to_arm_hint)
    LocalTextView readyToArmHint;
    @BindView(R.id.btn_is_ready_to_arm)
    IOSSwitch btnIsReadyToArm;
    @BindView(R.id.img_buy)
    ImageView imgBuy;
    @BindView(R.id.btn_buy)
    LocalCustomButton btnBuy;

    /**
     * True from the moment this screen submits a set command until that command's reply is
     * handled, so set replies outside that window are ignored.
     */
    private boolean isSelfOperate;

    /**
     * The switch value the user last asked for, kept so that a failed set can flip the switch
     * back.
     */
    private boolean requestedOn;

    public static ReadyToArmSettingFragment newInstance() {
        return new ReadyToArmSettingFragment();
    }

    /**
     * Registers only when the panel id is non-empty and the home lookup returns a device;
     * otherwise mPanelDevice stays null.
     */
    private void findPanel() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();

        if (!TextUtils.isEmpty(panelId) && DinHome.getInstance().getDevice(panelId) != null) {

            mPanelDevice = DinHome.getInstance().getDevice(panelId);
            mPanelDevice.registerDeviceCallBack(ReadyToArmSettingFragment.this);


        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before the reference is dropped so the device stops calling back, and this
        // runs before unbind because callbacks write to bound views.
        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // No panel was found: close the loading overlay opened in onCreateView, show an error and
        // leave.
        if (mPanelDevice == null) {
            closeLoadingFragment();
            showErrorToast();
            removeSelf();
        } else {
            // The status request is sent only after the enter animation, and its reply is handled
            // in onGetReadyToArmInfo.
            mPanelDevice.submit(PanelParamsHelper.getReadyToArmStatus());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ready_to_arm_setting_layout, container, false);
        showBlueTimeOutLoadinFramgment();
        // Views must be bound before initData runs, because initData sets the listener and text on
        // the bound fields.
        unbinder = ButterKnife.bind(this, view);
        findPanel();
        initData();
        return view;
    }


    @Override
    public void initData() {
        super.initData();

        // Every user toggle becomes a set command through changeSwitchStatus.
        btnIsReadyToArm.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {

                changeSwitchStatus(isOn);
            }
        });

        // Starts in the same layout as VIEW_STATUS_NO_BUY_NO_SWITCH until the panel's status reply
        // arrives.
        readyToArmNoDoorSensorHint.setVisibility(View.VISIBLE);
        btnBuy.setVisibility(View.INVISIBLE);
        imgBuy.setVisibility(View.INVISIBLE);
        btnIsReadyToArm.setVisibility(View.INVISIBLE);

        commonBarTitle.setLocalText(getResources().getString(R.string.ready_to_arm));
        readyToArmNoDoorSensorHint.setLocalText(getResources().getString(R.string.rta_setting_no_door_hint));
        readyToArmHint.setLocalText(getResources().getString(R.string.rta_setting_hint));
        btnBuy.setLocalText(getResources().getString(R.string.rta_setting_btn_buy));

    }

    private void changeViewByStatus() {
        switch (view_status) {
            case VIEW_STATUS_NO_BUY_NO_SWITCH:
                readyToArmNoDoorSensorHint.setVisibility(View.VISIBLE);
                btnBuy.setVisibility(View.INVISIBLE);
                imgBuy.setVisibility(View.INVISIBLE);
                btnIsReadyToArm.setVisibility(View.INVISIBLE);


                break;
            case VIEW_STATUS_BUY:
                readyToArmNoDoorSensorHint.setVisibility(View.VISIBLE);
                btnBuy.setVisibility(View.VISIBLE);
                imgBuy.setVisibility(View.VISIBLE);
                btnIsReadyToArm.setVisibility(View.INVISIBLE);

                break;
            case VIEW_STATUS_SWITCH:
                // GONE takes the hint out of the layout completely, whereas the other views are
                // only made INVISIBLE and keep their space.
                readyToArmNoDoorSensorHint.setVisibility(View.GONE);
                btnBuy.setVisibility(View.INVISIBLE);
                imgBuy.setVisibility(View.INVISIBLE);
                btnIsReadyToArm.setVisibility(View.VISIBLE);

                break;
            // Any unknown value falls back to the no-buy-no-switch layout.
            default:
                readyToArmNoDoorSensorHint.setVisibility(View.VISIBLE);
                btnBuy.setVisibility(View.INVISIBLE);
                imgBuy.setVisibility(View.INVISIBLE);
                btnIsReadyToArm.setVisibility(View.INVISIBLE);

                break;
        }
    }


    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }


    /**
     * Stored only when checkViewStatus picks the buy layout; toBuy reads it.
     */
    private String url = null;


    /**
     * Picks the layout: with count 2 it is the switch layout whatever the url, with count 0 and a
     * non-empty url it is the buy layout and the url is stored, and with count 0 and an empty url
     * it is the hint-only layout.
     */
    private void checkViewStatus(String url, int count, boolean enable) {

        if (count > 0) {
            view_status = VIEW_STATUS_SWITCH;
            btnIsReadyToArm.setOn(enable);
        } else {
            if (!TextUtils.isEmpty(url)) {
                view_status = VIEW_STATUS_BUY;
                this.url = url;
            } else {
                view_status = VIEW_STATUS_NO_BUY_NO_SWITCH;
            }
        }
        changeViewByStatus();

    }


    private void changeSwitchStatus(boolean isOn) {
        showBlueTimeOutLoadinFramgment();
        // The flag is set before submitting so that onCmdCallBack accepts the reply to this
        // request.
        isSelfOperate = true;
        requestedOn = isOn;
        mPanelDevice.submit(PanelParamsHelper.setReadyToArmStatus(isOn));
    }

    @OnClick(R.id.btn_buy)
    public void toBuy() {
        // Does nothing when no purchase url has been received.
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                showErrorToast();
            }

        }
    }

    private void changeSwitchStatusFailed() {
        closeLoadingFragment();
        // Puts the switch back to the opposite of what the user asked for.
        btnIsReadyToArm.setOn(!requestedOn);

    }


    @Override
    public void onCmdCallBack(final String pid, final String action, final Map param) {
        // Drops replies that have no pid or action, and replies that arrive after onDestroyView
        // has released the panel.
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(action) || mPanelDevice == null) {
            return;
        }
        // A missing status reads as 0, which counts as failure, and a missing resultType reads as
        // -1, so such set replies are skipped.
        final int status = DeviceHelper.getInt(param, "status", 0);

        int resultType = DeviceHelper.getInt(param, "resultType", -1);
        if ("get_readytoarm_status".equals(action)) {
            onGetReadyToArmInfo(status, param);

        } else if ("set_readytoarm_status".equals(action)) {
            // Acts only on a reply to this screen's own set request that has resultType 1.
            if (isSelfOperate && 1 == resultType) {
                closeLoadingFragment();

                if (1 == status) {
                    String result = DeviceHelper.getString(param, "result", "");
                    // The switch follows the panel's "result" text: "true" in any letter case
                    // turns it on, and any other text turns it off.
                    btnIsReadyToArm.setOn(Boolean.parseBoolean(result));
                } else {
                    DDLog.d(TAG, "设置ready to arm开关失败:主机执行失败");
                    changeSwitchStatusFailed();
                }
                // Cleared after the reply is handled so later set replies are ignored.
                isSelfOperate = false;
            }
        }
    }

    private void onGetReadyToArmInfo(int status, Map result) {
        DDLog.i(TAG, "onGetSosMessageInfo, status: " + status + ", result: " + result);

        closeLoadingFragment();


        // A non-1 status shows the switch layout without changing the switch's current value.
        if (1 != status) {
            view_status = VIEW_STATUS_SWITCH;
            changeViewByStatus();
            return;
        } else {

            // On success, url, count and enable are read from the nested "result" map, with empty,
            // 0 and false as defaults.
            Map<String, Object> resultMap = DeviceHelper.getMap(result, "result");

            String url = DeviceHelper.getString(resultMap, "url", "");
            int count = DeviceHelper.getInt(resultMap, "count", 0);
            boolean enale = DeviceHelper.getBoolean(resultMap, "enable", false);
            checkViewStatus(url, count, enale);

        }


    }


}
