/*
 * Lets the user turn the panel's duress (SOS) feature on or off, set its four-digit password and
 * edit its message, by sending commands to the current panel device and updating the screen from
 * its replies. onCreateView binds the views, looks up the panel and registers this fragment as its
 * callback, and onFinishAnim then requests the duress info. onGetSosMessageInfo fills the switch,
 * the first-set flag and the stored message from that reply, and wires the switch listener. The
 * switch either starts the first-time chain of dialogs (password, confirmation, message, then one
 * init command) or sends an enable command. onCmdCallBack uses isSelfOperate to handle only
 * replies to commands sent from this screen.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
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
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.Map;

public class SosSettingFragment extends BaseFragment implements IDeviceCallBack {

    /**
     * Passed to both message dialogs as their length limit.
     */
    private static final int SOS_MAX_LENGTH = 99999;


    @BindView(R.id.sos_setting_description_switch)
    IOSSwitch sosSettingDescriptionSwitch;
    @BindView(R.id.sos_setting_password)
    RelativeLayout sosSettingPassword;
    @BindView(R.id.sos_setting_sos_message)
    RelativeLayout sosSettingSosMessage;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.sos_setting_description)
    LocalTextView sosSettingDescription;
    @BindView(R.id.sos_setting_password_title)
    LocalTextView sosSettingPasswordTitle;
    @BindView(R.id.sos_setting_sos_message_title)
    LocalTextView sosSettingSosMessageTitle;
    @BindView(R.id.sos_setting_notification_title)
    LocalTextView sosSettingNotificationTitle;
    @BindView(R.id.sos_setting_password_description)
    LocalTextView sosSettingPasswordDescription;
    @BindView(R.id.sos_setting_sos_message_description)
    LocalTextView sosSettingSosMessageDescription;
    private Unbinder unbinder;

    /**
     * Set in findPanel; stays null when there is no current panel ID or no matching device, and is
     * cleared in onDestroyView after unregistering.
     */
    private Device mPanelDevice;
    /**
     * Message last submitted from a dialog; copied into mInitMessage only when the panel reports
     * success for set_duress_sms or init_duress_info.
     */
    private String mMessage;
    /**
     * Message last known to be on the panel, used to prefill both message dialogs; taken from the
     * 'sms' field of the duress info, or empty if that field is missing.
     */
    private String mInitMessage;
    // True while the panel has no duress password set yet
    private boolean isFistSet;

    /**
     * The switch listener does nothing while this is true, so switch changes during the first-time
     * chain start nothing, including the setOn(false) rollbacks that run before this is cleared.
     */
    private boolean isSetting = false;
    // True while waiting for the result of a command sent from this screen
    private boolean isSelfOperate = false;


    public static SosSettingFragment newInstance() {
        return new SosSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The loading overlay stays up until the duress-info reply arrives, or until onFinishAnim
        // closes it when no panel was found.
        showTimeOutLoadinFramgmentWithErrorAlert();
        View v = inflater.inflate(R.layout.sos_setting_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Binding must come first because initData only sets localized labels on the bound views;
        // findPanel must run before any command can be sent.
        findPanel();
        initData();
        return v;
    }

    private void findPanel() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        // A non-empty ID and a known device are both needed; otherwise mPanelDevice stays null and
        // onFinishAnim closes the screen.
        if (!TextUtils.isEmpty(panelId) && DinHome.getInstance().getDevice(panelId) != null) {
            mPanelDevice = DinHome.getInstance().getDevice(panelId);
            // Registration routes command replies to onCmdCallBack; it is undone in onDestroyView.
            mPanelDevice.registerDeviceCallBack(this);
        }
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }


    /**
     * First step of the first-time chain, started from the switch when no duress password exists.
     * It sets isSetting so the switch listener ignores changes until the chain ends.
     */
    public void toFirstOpenSos() {
        isSetting = true;
        ChangePasswordDialog.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.Next))
                .setCancel(getResources().getString(R.string.Cancel)).setContent(getResources().getString(R.string.set_sos_password_title)).setAutoDismiss(false)
                .setOKListener(new ChangePasswordDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(ChangePasswordDialog dialog1, String password) {
                        // Only a four-character password moves on; otherwise this handler does not
                        // dismiss the dialog.
                        if (!TextUtils.isEmpty(password) && password.length() == 4) {
                            dialog1.dismiss();
                            toFirstConfirmPassword(password);

                        }
                    }


                    @Override
                    public void onCancel(ChangePasswordDialog dialog) {
                        // Cancelling turns the switch back off, because no password exists yet,
                        // and ends the chain.
                        sosSettingDescriptionSwitch.setOn(false);
                        isSetting = false;

                    }
                }).preBuilder().show();
    }



    /**
     * Changes the message once the feature is set up; the dialog is prefilled with mInitMessage.
     */
    @OnClick({R.id.sos_setting_sos_message})
    public void toSetMessage() {
        SosMessageSettingDialog.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.sos_message_dialog_save))
                .setCancel(getResources().getString(R.string.Cancel)).setInitMessage(mInitMessage).setAutoDismiss(false).setMaxLength(SOS_MAX_LENGTH)
                .setOKListener(new SosMessageSettingDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(SosMessageSettingDialog dialog, String editMessage) {
                        // An empty message is ignored; a non-empty one is held in mMessage until
                        // the reply confirms it.
                        if (!TextUtils.isEmpty(editMessage)) {
                            mMessage = editMessage;
                            dialog.dismiss();
                            showTimeOutLoadinFramgmentWithErrorAlert();
                            isSelfOperate = true;
                            // The reply is handled by the set_duress_sms branch of onCmdCallBack.
                            mPanelDevice.submit(PanelParamsHelper.setDuressSms(editMessage));
                        }
                    }

                    @Override
                    public void onCancel(SosMessageSettingDialog dialog) {

                    }
                }).preBuilder().show();
    }

    /**
     * Changes an existing password through two dialogs and one set_duress_password command;
     * cancelling here only closes the dialog.
     */
    @OnClick({R.id.sos_setting_password})
    public void toSetPassword() {
        ChangePasswordDialog.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.Next))
                .setCancel(getResources().getString(R.string.Cancel)).setContent(getResources().getString(R.string.set_sos_password_title)).setAutoDismiss(false)
                .setOKListener(new ChangePasswordDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(ChangePasswordDialog dialog1, String password) {
                        if (!TextUtils.isEmpty(password) && password.length() == 4) {
                            dialog1.dismiss();
                            toConfirmPassword(password);

                        }
                    }

                    @Override
                    public void onCancel(ChangePasswordDialog dialog) {

                    }

                }).preBuilder().show();
    }


    /**
     * Second step of the first-time chain: the re-entered password must equal firstPassword before
     * the message dialog opens.
     */
    private void toFirstConfirmPassword(final String firstPassword) {


        ChangePasswordDialog.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.Confirm))
                .setCancel(getResources().getString(R.string.Cancel)).setContent(getResources().getString(R.string.re_password_dialog_title)).setAutoDismiss(false)
                .setOKListener(new ChangePasswordDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(ChangePasswordDialog dialog1, String password) {
                        if (!TextUtils.isEmpty(password) && password.length() == 4) {
                            dialog1.dismiss();
                            if (checkPassword(firstPassword, password)) {

                                toFirstSetMessage(password);

                            } else {
                                // On a mismatch the whole chain ends and the switch goes back off,
                                // so the user must toggle it again to restart.
                                showToast(Local.s(getResources().getString(R.string.password_not_match)));
                                sosSettingDescriptionSwitch.setOn(false);
                                isSetting = false;

                            }


                        }
                    }

                    @Override
                    public void onCancel(ChangePasswordDialog dialog) {
                        sosSettingDescriptionSwitch.setOn(false);
                        isSetting = false;
                    }
                }).preBuilder().show();
    }

    /**
     * Last step of the first-time chain. It sends the password and message together in one
     * init_duress_info command, and a successful reply shows the password and message rows.
     */
    public void toFirstSetMessage(final String password) {
        SosMessageSettingDialog.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.sos_message_dialog_save))
                .setCancel(getResources().getString(R.string.Cancel)).setAutoDismiss(false).setInitMessage(mInitMessage).setMaxLength(SOS_MAX_LENGTH)
                .setOKListener(new SosMessageSettingDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(SosMessageSettingDialog dialog, String editMessage) {
                        if (!TextUtils.isEmpty(editMessage)) {
                            mMessage = editMessage;
                            dialog.dismiss();
                            // isSetting is cleared before the command is sent, so the switch
                            // listener works again while the reply is awaited.
                            isSetting = false;
                            showTimeOutLoadinFramgmentWithErrorAlert();
                            isSelfOperate = true;
                            mPanelDevice.submit(PanelParamsHelper.initDuressInfo(password, editMessage));
                        }
                    }

                    @Override
                    public void onCancel(SosMessageSettingDialog dialog) {
                        // Cancelling at this step also discards the confirmed password; nothing is
                        // sent to the panel.
                        sosSettingDescriptionSwitch.setOn(false);
                        isSetting = false;
                    }

                }).preBuilder().show();


    }

    /**
     * Confirms a password change. On a match it sends set_duress_password; on a mismatch it shows
     * a toast and sends nothing.
     */
    private void toConfirmPassword(final String firstPassword) {
        ChangePasswordDialog.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.Confirm))
                .setCancel(getResources().getString(R.string.Cancel)).setContent(getResources().getString(R.string.re_password_dialog_title)).setAutoDismiss(false)
                .setOKListener(new ChangePasswordDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(ChangePasswordDialog dialog1, String password) {
                        if (!TextUtils.isEmpty(password) && password.length() == 4) {
                            dialog1.dismiss();
                            if (checkPassword(firstPassword, password)) {
                                showTimeOutLoadinFramgmentWithErrorAlert();
                                isSelfOperate = true;
                                mPanelDevice.submit(PanelParamsHelper.setDuressPassword(password));
                            } else {
                                showToast(Local.s(getResources().getString(R.string.password_not_match)));

                            }


                        }
                    }

                    @Override
                    public void onCancel(ChangePasswordDialog dialog) {

                    }
                }).preBuilder().show();

    }

    /**
     * Exact, case-sensitive comparison; firstPassword is non-null because it already passed the
     * isEmpty check.
     */
    private boolean checkPassword(String firstPassword, String password) {
        return firstPassword.equals(password);
    }


    @Override
    public void onFinishAnim() {
        super.onFinishAnim();

        // With no panel, this closes the overlay shown in onCreateView, reports the error and
        // leaves the screen, since every action needs mPanelDevice.
        if (mPanelDevice == null) {
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
            removeSelf();
        } else {
            // The reply comes back to onCmdCallBack as get_duress_info and fills the screen.
            mPanelDevice.submit(PanelParamsHelper.getDuressInfo());
        }

    }

    /**
     * Used once a password exists; the switch state is sent as is, and onCmdCallBack handles the
     * enable_duress reply by closing the overlay and logging.
     */
    public void toChangeSosEnable(boolean b) {
        showTimeOutLoadinFramgment();
        isSelfOperate = true;
        mPanelDevice.submit(PanelParamsHelper.enableDuress(b));

    }

    @Override
    public void initData() {
        super.initData();

        commonBarTitle.setLocalText(getResources().getString(R.string.advanced_setting_sos_setting));
        sosSettingDescription.setLocalText(getResources().getString(R.string.sos_setting_description));
        sosSettingPasswordTitle.setLocalText(getResources().getString(R.string.sos_setting_password_title));
        sosSettingPasswordDescription.setLocalText(getResources().getString(R.string.sos_setting_password_content));
        sosSettingSosMessageTitle.setLocalText(getResources().getString(R.string.sos_setting_sos_message_title));
        sosSettingSosMessageDescription.setLocalText(getResources().getString(R.string.sos_setting_sos_message_content));


    }

    /**
     * Unregistering and nulling mPanelDevice makes onCmdCallBack return early for any reply after
     * this; unbind clears the view fields and the click listeners.
     */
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
    public void onCmdCallBack(String id, String cmd, Map map) {
        // Handling stops when id or cmd is missing, or when the view has been destroyed
        // (mPanelDevice is null).
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(cmd) || mPanelDevice == null) {
            return;
        }

        // In the branches below, status 1 means success. A missing status reads as 0 (failure),
        // and a missing resultType reads as -1, which skips the second branch.
        int status = DeviceHelper.getInt(map, "status", 0);
        int resultType = DeviceHelper.getInt(map, "resultType", -1);

        // get_duress_info replies are always handled. The other four commands are handled only
        // when resultType is 1 and isSelfOperate is set.
        if ("get_duress_info".equals(cmd)) {
            onGetSosMessageInfo(status, map);
        } else if (resultType == 1 && isSelfOperate && ("enable_duress".equals(cmd) || "set_duress_password".equals(cmd)
                || "set_duress_sms".equals(cmd) || "init_duress_info".equals(cmd))) {

            closeTimeOutLoadinFramgmentWithErrorAlert();

            // Enable and password replies only log; the switch and the rows are not touched.
            if ("enable_duress".equals(cmd) || "set_duress_password".equals(cmd)) {
                DDLog.i(TAG, "ENABLE_DURESS,"+" SET_DURESS_PASSWORD");
            } else if ("set_duress_sms".equals(cmd)) {
                if (1 == status) {
                    // Only a successful save becomes the new prefill. For example, after saving
                    // "Help" with status 1 the next message dialog opens with "Help"; with status
                    // 0 it keeps the old text.
                    mInitMessage = mMessage;
                }
            } else if ("init_duress_info".equals(cmd)) {
                if (1 == status) {
                    // After a successful init, the switch takes the enable path and the password
                    // and message rows appear.
                    isFistSet = false;
                    mInitMessage = mMessage;
                    sosSettingPassword.setVisibility(View.VISIBLE);
                    sosSettingSosMessage.setVisibility(View.VISIBLE);
                }
            }
            // Cleared whatever the status, so later replies of these kinds are ignored until this
            // screen sends another command.
            isSelfOperate = false;
        }


    }

    /**
     * On failure this only shows an error toast, and the switch is neither made visible nor wired.
     * On success it fills the screen state from the 'result' map.
     */
    private void onGetSosMessageInfo(int status, Map map) {
        DDLog.i(TAG, "onGetSosMessageInfo, status: " + status + ", result: " + map);
        closeTimeOutLoadinFramgmentWithErrorAlert();
        if (1 != status) {

            showErrorToast();

        } else {

            Map<String, Object> resultMap = DeviceHelper.getMap(map, "result");
            sosSettingDescriptionSwitch.setVisibility(View.VISIBLE);
            // On the first reply the listener is not attached yet, so this setOn starts nothing.
            sosSettingDescriptionSwitch.setOn(DeviceHelper.getBoolean(resultMap, "enable", false));
            // A missing or false 'password' means the first-time flow is needed. For example,
            // {enable:false, password:false} gives isFistSet true and hides both rows below.
            isFistSet = !DeviceHelper.getBoolean(resultMap, "password", false);
            mInitMessage = DeviceHelper.getString(resultMap, "sms", "");
            sosSettingDescriptionSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    // With no password, toggling starts the dialog chain whatever isOn is; with a
                    // password, isOn is sent straight to the panel.
                    if (!isSetting) {
                        if (isFistSet) {
                            toFirstOpenSos();
                        } else {
                            toChangeSosEnable(isOn);
                        }
                    }

                }
            });

            // The password and message rows are shown only once a password exists.
            if (isFistSet) {
                sosSettingPassword.setVisibility(View.GONE);
                sosSettingSosMessage.setVisibility(View.GONE);
            } else {
                sosSettingPassword.setVisibility(View.VISIBLE);
                sosSettingSosMessage.setVisibility(View.VISIBLE);
            }


        }


    }
}
