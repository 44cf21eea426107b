/*
 * Edits the panel's Contact ID reporting settings: an enable switch, a four-character code, a
 * country code and a phone number. After the enter animation it submits get_panel_ciddata, and
 * onCmdCallBack passes the reply to onGetCIDInfo, which fills the fields. Touching the country
 * code field opens ChoosePhoneZoneFragment, whose onResult writes the chosen code back. Save
 * checks the inputs, raises isSelfOperate and submits set_panel_ciddata; only the matching reply
 * clears the flag and shows success or an error, and the screen stays open either way.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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


public class ContactIdFragment extends BaseFragment implements ChoosePhoneZoneFragment.IChoosePhoneZoneCallBack, IDeviceCallBack {

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.contact_id_hit)
    LocalTextView contactIdHit;
    @BindView(R.id.contactid_switch)
    IOSSwitch contactidSwitch;
    @BindView(R.id.contact_id)
    EditText contactId;
    @BindView(R.id.phone_zone)
    EditText phoneZone;
    @BindView(R.id.phone_text)
    EditText phoneText;


    private Unbinder unbinder;


    public static ContactIdFragment newInstance() {

        return new ContactIdFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Closed by onGetCIDInfo when the load reply arrives, or by onFinishAnim when no panel is
        // found.
        showTimeOutLoadinFramgment();
        View v = inflater.inflate(R.layout.contactid_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        findPanel();
        initData();
        return v;
    }

    /**
     * Null when the current panel id is empty or has no device; while set, this fragment is
     * subscribed to its command replies.
     */
    private Device mPanelDevice;

    private void findPanel() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        if (!TextUtils.isEmpty(panelId)) {
            if (DinHome.getInstance().getDevice(panelId) != null) {
                mPanelDevice = DinHome.getInstance().getDevice(panelId);
                mPanelDevice.registerDeviceCallBack(this);
            }
        }
    }


    @Override
    public void onFinishAnim() {
        super.onFinishAnim();

        if (mPanelDevice == null) {
            closeLoadingFragment();
            showErrorToast();
            removeSelf();
            return;
        }
        // The answer comes back later in onCmdCallBack with cmd get_panel_ciddata.
        mPanelDevice.submit(PanelParamsHelper.getPanelCidData());


    }

    @Override
    public void initData() {
        super.initData();

        commonBarTitle.setLocalText(getResources().getString(R.string.advanced_setting_contactid));
        contactIdHit.setLocalText(getResources().getString(R.string.contact_id_hint));


        contactId.setHint(Local.s(getResources().getString(R.string.cid_code)));
        phoneZone.setHint(Local.s(getResources().getString(R.string.change_phone_zone_hint)));
        phoneText.setHint(Local.s(getResources().getString(R.string.cid_cms)));

        // Every typed or pasted character is upper-cased before it reaches the code field.
        contactId.setFilters(new InputFilter[]{upperFilter});

        // Returning true consumes every touch, so the field's own touch handling never runs; only
        // the finger lifting opens the picker.
        phoneZone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    toChoosePhoneZone();
                }
                return true;
            }
        });
    }

    /**
     * Passes in the current country code so the picker can start from it, and registers this
     * fragment to receive onResult.
     */
    public void toChoosePhoneZone() {
        ChoosePhoneZoneFragment choosePhoneZoneFragment = ChoosePhoneZoneFragment.newInstance(phoneZone.getText().toString());
        choosePhoneZoneFragment.setCallBack(this);
        getDelegateActivity().addCommonFragment(choosePhoneZoneFragment);
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @OnClick(R.id.common_bar_left_icon)
    public void toSave() {
        // An empty code or an empty phone number ends save silently, with no message.
        if (TextUtils.isEmpty(contactId.getText()) || TextUtils.isEmpty(phoneText.getText())) {
            return;
        }
        if (!checkInput(contactId.getText().toString())) {
            showToast(getResources().getString(R.string.cid_eror));
            return;
        }
        showTimeOutLoadinFramgmentWithErrorAlert();
        // Raised so that onCmdCallBack accepts the set_panel_ciddata reply for this save.
        isSelfOperate = true;
        // Sends the switch state, the code, the country code and the phone number.
        mPanelDevice.submit(PanelParamsHelper.setPanelCidData(contactidSwitch.isOn(), contactId.getText().toString(), phoneZone.getText().toString(), phoneText.getText().toString()));

    }

    /**
     * Accepts only a string of exactly four characters: "12AB" passes and "123" fails. The
     * characters themselves are not checked.
     */
    public boolean checkInput(String text) {
        if (TextUtils.isEmpty(text))
            return false;
        if (text.length() != 4)
            return false;
        return true;
    }

    /**
     * True from a save submit until its set_panel_ciddata reply with resultType 1 arrives.
     */
    private boolean isSelfOperate;

    InputFilter upperFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The inserted text is replaced by its upper-case form; typing "b" inserts "B".
            return source.toString().toUpperCase();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mPanelDevice != null) {
            mPanelDevice.unregisterDeviceCallBack(this);
            mPanelDevice = null;
        }
    }

    @Override
    public void onResult(String code, String name) {
        // Only the code is used; the name is ignored.
        phoneZone.setText(code);
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd))
            return;

        if (mPanelDevice == null)
            return;

        // A missing status reads as 0, which counts as failure; a missing resultType reads as -1,
        // which never passes the save-reply check.
        int status = DeviceHelper.getInt(map, "status", 0);
        int resultType = DeviceHelper.getInt(map, "resultType", -1);
        if ("get_panel_ciddata".equals(cmd)) {
            onGetCIDInfo(status, map);
        } else if (resultType == 1 && isSelfOperate) {
            if ("set_panel_ciddata".equals(cmd)) {
                isSelfOperate = false;
                onSetCIDData(status, map);
            }
        }
    }


    private void onGetCIDInfo(int status, Map result) {
        DDLog.i(TAG, "onGetCIDInfo, status: " + status + ", result: " + result);
        closeLoadingFragment();
        if (1 == status) {
            Map resultMap = DeviceHelper.getMap(result, "result");
            // Absent keys fall back to an empty string, or to off for the switch, so every field
            // is overwritten on a successful load.
            boolean enable = DeviceHelper.getBoolean(resultMap, "enable", false);
            String contactidcode = DeviceHelper.getString(resultMap, "contactidcode", "");
            String countrycode = DeviceHelper.getString(resultMap, "countrycode", "");
            String phone = DeviceHelper.getString(resultMap, "phone", "");

            contactId.setText(contactidcode);
            phoneZone.setText(countrycode);
            phoneText.setText(phone);
            contactidSwitch.setOn(enable);

        } else {
            showErrorToast();
        }
    }

    private void onSetCIDData(int status, Map result) {
        DDLog.i(TAG, "onSetCIDData, status: " + status + ", result: " + result);
        closeTimeOutLoadinFramgmentWithErrorAlert();
        if (1 == status) {
            // A successful save calls showSuccess and leaves the screen open.
            showSuccess();
        } else {
            showErrorToast();
        }
    }
}
