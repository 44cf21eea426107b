/*
 * A settings screen whose wall-mode switch sends one of two byte commands to a Bluetooth LE device
 * and waits for the device to confirm. Each toggle records the prior state in originStatus and
 * starts a 20-second timeout in timer. It then calls controlByBle, which connects, enables
 * notifications, writes the command 500 ms later and disconnects 1 s after a successful write. A
 * notification whose first byte is 1 keeps the new state, informs advanceSettingListener and
 * cancels the timer. A failed connect or write, or the timeout, restores originStatus.
 * onDestroyView unregisters from EventBus, cancels the timer, clears the views and drops every BLE
 * connection.
 */
package com.syvazo.module.settting.ui;

import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.syvazo.panel.operate.bean.event.DeviceResultEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SwitchBotAdvanceSettingFragment extends BaseFragment {

    private Unbinder unbinder;

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.tv_use_wall_mode)
    LocalTextView tvUseWallMode;
    @BindView(R.id.switch_use_wall_mode)
    IOSSwitch switchUseWallMode;


    @BindView(R.id.tv_change_orientation)
    LocalTextView tvChangeOrientation;
    @BindView(R.id.switch_change_orientation)
    IOSSwitch switchChangeOrientation;

    @BindView(R.id.tv_firmware_version_key)
    LocalTextView tvFirmwareVersionKey;
    @BindView(R.id.tv_firmware_version_value)
    LocalTextView tvFirmwareVersionValue;
    @BindView(R.id.tv_mac_key)
    LocalTextView tvMacKey;
    @BindView(R.id.tv_mac_value)
    LocalTextView tvMacValue;

    @BindView(R.id.siren_setting_light_layout)
    LinearLayout sirenSettingLightLayout;

    /**
     * Device identifier from the arguments, passed to BleManager.connect as the address to reach.
     */
    private String id;
    private Builder builder;
    /**
     * Initial mode; the switch starts on only when this is false.
     */
    private Boolean isBtnOne;
    /**
     * Switch state before the current toggle: restored on timeout or failure, and its negation is
     * applied when the device confirms.
     */
    private Boolean originStatus;
    /**
     * Pending 20-second timeout; cancelled on confirmation, on failure or when the view is
     * destroyed.
     */
    private Subscription timer;

    /**
     * Hex command strings turned into bytes by HexUtil before writing: CONFIG_TWO_BUTTON is sent
     * when the switch turns on, CONFIG_ONE_BUTTON when it turns off.
     */
    public static final String CONFIG_ONE_BUTTON = "57036400";
    public static final String CONFIG_TWO_BUTTON = "57036410";
    private String messageId;
    private AdvanceSettingListener advanceSettingListener;

    /**
     * Told only after the device confirms a change; isOn is the negation of the switch's new
     * state.
     */
    public interface AdvanceSettingListener {
        void onChangeMode(String id, boolean isOn);
    }


    /**
     * The keys "id" and "isBtnOne" must match the ones initData reads back.
     */
    public static SwitchBotAdvanceSettingFragment newInstance(String id, boolean isOne) {

        Bundle args = new Bundle();
        SwitchBotAdvanceSettingFragment switchBotSettingFragment = new SwitchBotAdvanceSettingFragment();
        args.putString("id", id);
        args.putBoolean("isBtnOne", isOne);
        switchBotSettingFragment.setArguments(args);
        return switchBotSettingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.switch_bot_advance_setting_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);

        initData();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.ipc_setting_advance_setting));
        tvUseWallMode.setLocalText(getResources().getString(R.string.switch_bot_use_wall_mode));
        tvChangeOrientation.setLocalText(getResources().getString(R.string.switch_bot_change_orientation));
        tvFirmwareVersionKey.setLocalText(getResources().getString(R.string.switch_bot_firmware_version));
        tvMacKey.setLocalText(getResources().getString(R.string.switch_bot_mac));

        id = getArguments().getString("id");
        isBtnOne = getArguments().getBoolean("isBtnOne");
        // Example: isBtnOne true shows the switch off; turning it on later sends
        // CONFIG_TWO_BUTTON.
        switchUseWallMode.setOn(!isBtnOne);
        switchUseWallMode.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean on) {
                showTimeOutLoadinFramgmentWithErrorAlert();
                // The listener receives the new state, so the state before the toggle is its
                // negation.
                originStatus = !on;
                // interval first emits after 20 000 ms and take(1) stops it there, so the timeout
                // fires at most once; bindToLifecycle also ends it with the fragment.
                timer = Observable.interval(20 * 1000, TimeUnit.MILLISECONDS)
                        .take(1)
                        .compose(SwitchBotAdvanceSettingFragment.this.<Object>bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Object o) {
                                DDLog.d(TAG, "bot test timeout");
                                showErrorToast();
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                // Puts the switch back to where it was before the toggle.
                                switchUseWallMode.setOn(originStatus);
                                if (timer != null && !timer.isUnsubscribed()) {
                                    timer.unsubscribe();
                                }
                            }
                        });
                // Connecting starts after the timer is armed, so the timeout covers the whole
                // connect, write and notify sequence.
                controlByBle(id, on);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        if (timer != null && !timer.isUnsubscribed()) {
            timer.unsubscribe();
        }

        unbinder.unbind();
        // Ends any connection a pending controlByBle still holds open.
        BleManager.getInstance().disconnectAllDevice();
    }

    @OnClick(R.id.common_bar_back)
    public void toBack() {
        removeSelf();
    }

    /**
     * Tapping the orientation switch closes this screen, the same as the back button.
     */
    @OnClick(R.id.switch_change_orientation)
    public void toChangeOrientation() {
        removeSelf();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceResultEvent event) {
        // Only events with status 1 and command type SET_SWITCH_BOT get past these checks; no
        // state changes here.
        if (event.getStatus() == 1) {
            if (event.getCmdType().equals("SET_SWITCH_BOT")) {

            }
        }
    }

    /**
     * isOn is the switch's new state and picks which command is written.
     */
    private void controlByBle(final String id, final boolean isOn) {
        DDLog.d(TAG, "connecting~~~");
        BleManager.getInstance().connect(id, new BleGattCallback() {
            @Override
            public void onStartConnect() {

            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                controlFail();
            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {


                // Notifications are enabled before the delayed write, so the device's reply
                // arrives on this callback.
                BleManager.getInstance().notify(
                        bleDevice,
                        "cba20d00-224d-11e6-9fb8-0002a5d5c51b",
                        "cba20003-224d-11e6-9fb8-0002a5d5c51b",
                        new BleNotifyCallback() {
                            @Override
                            public void onNotifySuccess() {
                                DDLog.d(TAG, "onNotifySuccess");
                            }

                            @Override
                            public void onNotifyFailure(BleException exception) {
                                DDLog.d(TAG, "onNotifyFailure");
                            }

                            @Override
                            public void onCharacteristicChanged(byte[] data) {
                                DDLog.d(TAG, "notify data is " + data[0]);
                                // First byte 1 is taken as confirmation. Example: toggling on
                                // gives originStatus false, so the switch is set on and the
                                // listener gets onChangeMode(id, false). Any other first byte
                                // leaves the timer running, so the timeout later reverts the
                                // switch, though the loading dialog still closes below.
                                if (data[0] == 1) {
                                    switchUseWallMode.setOn(!originStatus);
                                    if (advanceSettingListener != null)
                                        advanceSettingListener.onChangeMode(id, !switchUseWallMode.isOn());

                                    if (timer != null && !timer.isUnsubscribed()) {
                                        timer.unsubscribe();
                                    }
                                }
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                            }
                        });

                DDLog.d(TAG, "connect success, to write");


                final String s;
                if (isOn) {
                    s = CONFIG_TWO_BUTTON;
                } else {
                    s = CONFIG_ONE_BUTTON;
                }
                // The write goes out 500 ms after the connection succeeds, after the notification
                // request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleManager.getInstance().write(
                                bleDevice,
                                "cba20d00-224d-11e6-9fb8-0002a5d5c51b",
                                "cba20002-224d-11e6-9fb8-0002a5d5c51b",
                                HexUtil.hexStringToBytes(s),
                                new BleWriteCallback() {

                                    @Override
                                    public void onWriteSuccess(final int current, final int total, final byte[] justWrite) {
                                        DDLog.d(TAG, "onWriteSuccess");

                                        // The connection stays open for 1 s after the write, and a
                                        // notification can still arrive during that time.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                BleManager.getInstance().disconnect(bleDevice);
                                            }
                                        }, 1000);
                                    }

                                    @Override
                                    public void onWriteFailure(final BleException exception) {
                                        controlFail();

                                        // Dropped straight away on a failed write; there is no
                                        // retry.
                                        BleManager.getInstance().disconnect(bleDevice);
                                    }
                                });

                    }
                }, 500);


            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {

            }
        });
    }

    private void controlFail() {
        // Callbacks can arrive after onDestroyView has unbound the views, which leaves this field
        // null; returning avoids touching a detached screen.
        if (switchUseWallMode == null) {
            return;
        }
        switchUseWallMode.setOn(originStatus);
        if (timer != null && !timer.isUnsubscribed()) {
            timer.unsubscribe();
        }
        showErrorToast();
        closeTimeOutLoadinFramgmentWithErrorAlert();
    }

    public AdvanceSettingListener getAdvanceSettingListener() {
        return advanceSettingListener;
    }

    public void setAdvanceSettingListener(AdvanceSettingListener advanceSettingListener) {
        this.advanceSettingListener = advanceSettingListener;
    }
}
