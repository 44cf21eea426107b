/*
 * Lets the user enter a phone number with a dial zone, asks the user service to bind it, and on
 * success opens a verification-code screen. The zone is held in phoneZone as a "code name" string.
 * initDefaultPhoneZone seeds it, onResult from the zone chooser replaces it, and the label shows
 * only the code part. Next is disabled while a request runs and turned back on by the failure
 * paths. A BindPhoneSuccessEvent on the EventBus removes this screen.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.config.APIKey;
import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.model.BindPhoneSuccessEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.user.modify.ChangePhoneVerifyCodeFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.Local;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePhoneFragment extends BaseFragment implements ChoosePhoneZoneFragment.IChoosePhoneZoneCallBack {

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.btn_next)
    LocalCustomButton btnNext;
    @BindView(R.id.ll_input_phone)
    LinearLayout llInputPhone;
    @BindView(R.id.tv_phone_zone)
    TextView tvPhoneZone;
    @BindView(R.id.v_phone_line)
    View vPhoneLine;
    @BindView(R.id.et_account)
    EditText etAccount;


    private Unbinder unbinder;

    public static ChangePhoneFragment newInstance() {
        return new ChangePhoneFragment();
    }


    /**
     * Zone as "code name": onResult("+1", "Canada") stores "+1 Canada". Only the part before the
     * first space is sent as the dial code.
     */
    private String phoneZone;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so each view lifetime registers once.
        // EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.change_phone_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        commonBarTitle.setLocalText(getResources().getString(R.string.phone_setting));
        etAccount.setHint(Local.s(getString(R.string.enter_phone_number)));
        btnNext.setLocalText(getResources().getString(R.string.next));
        etAccount.addTextChangedListener(mWatcher);

        tvPhoneZone.setOnClickListener(v -> {
            toChoosePhoneZone();

        });
        btnNext.setOnClickListener(v -> {
            // Disabled before the request so a second tap cannot send another bind. Error, timeout
            // and success paths turn it back on while the fragment is attached.
            setNextBtnEnable(false);
            onNextClick();
        });
        // The zone must be set before updateBtnStateEnable runs, because Next needs a non-empty
        // zone.
        initDefaultPhoneZone();
        updateBtnStateEnable();
        return view;
    }

    /**
     * Input is trimmed, so whitespace-only text counts as empty and keeps Next disabled.
     */
    private void updateBtnStateEnable() {
        String account = etAccount.getText().toString().trim();
        boolean enable = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(phoneZone);
        setNextBtnEnable(enable);
    }

    private void setNextBtnEnable(final boolean enable) {
        btnNext.setAlpha(enable ? 1f : 0.5f);
        btnNext.setEnabled(enable);
    }

    private void onNextClick() {
        String account = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phoneZone) && (phoneZone.split(" ").length < 1)) {
            showErrorToast();
            setNextBtnEnable(true);
            return;
        }
        // The dial code is the text before the first space, e.g. "+1 Canada" gives "+1". It is
        // checked with the number and then sent.
        String phoneZoneCode = phoneZone.split(" ")[0];
        if (!TextUtils.isEmpty(account) && RegxUtil.isPhoneNumber(phoneZoneCode, account)) {
            toGetMessage(phoneZoneCode, account);
        } else {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.phone_format_illegal));
            setNextBtnEnable(true);
        }
    }

    private void toGetMessage(final String phoneZoneCode, final String phone) {
        // If the loading overlay times out, the user gets the same generic toast and re-enabled
        // button as on a failed request.
        showTimeOutLoadinFramgmentWithCallBack(() -> {
            showErrorToast();
            setNextBtnEnable(true);
        });

        DinSDK.getUserInstance().bindPhone(phoneZoneCode, phone, new IResultCallback() {
            @Override
            public void onError(int i, String s) {
                // The overlay is closed before the isAdded check, so it is closed even when
                // detached. The calls after the check need an attached fragment.
                closeLoadingFragmentWithCallBack();
                if (!isAdded())
                    return;
                // Code -31 gets the phone-already-bound message; every other code gets the generic
                // error toast.
                if (i == -31) {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getResources().getString(R.string.error_phone_exist));
                } else {
                    showErrorToast();

                }
                setNextBtnEnable(true);
            }

            @Override
            public void onSuccess() {
                closeLoadingFragmentWithCallBack();
                if (!isAdded())
                    return;
                // The verification screen gets the same zone code and number. This screen stays
                // underneath until the BindPhoneSuccessEvent handler removes it.
                getMainActivity().addCommonFragment(ChangePhoneVerifyCodeFragment.newInstance(phoneZoneCode, phone));
                setNextBtnEnable(true);
            }

        });

    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.common_background)
    public void closeInput() {
        toCloseInput();
    }

    /**
     * A stored phone of at least two space-separated parts has its first part matched in
     * countryCodes. The name at the same index in countryNames completes the zone. If the code is
     * unlisted, the zone falls back to the default text, not the cache.
     */
    private void initDefaultPhoneZone() {
        String defaultPhoneZone = null;
        if (DinSDK.getUserInstance().getUser() != null && !TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getPhone())) {
            commonBarTitle.setLocalText(getResources().getString(R.string.change_the_binding));
            String phone = DinSDK.getUserInstance().getUser().getPhone();
            String[] phones = phone.split(" ");

            if (phones.length > 1) {
                String phoneZoneCode = phones[0];
                for (int i = 0; i < ChoosePhoneZoneFragment.countryCodes.length; i++) {
                    if (phoneZoneCode.equals(ChoosePhoneZoneFragment.countryCodes[i])) {
                        defaultPhoneZone = phoneZoneCode + " " + ChoosePhoneZoneFragment.countryNames[i];
                        break;
                    }
                }
            }
        } else {
            // Only used when the user has no stored phone.
            defaultPhoneZone = ChoosePhoneZoneFragment.getCachePhoneZone();

        }

        if (TextUtils.isEmpty(defaultPhoneZone)) {
            phoneZone = APIKey.DEFAULT_PHONE_TEXT;
        } else {
            phoneZone = defaultPhoneZone;
        }
        onPhoneZoneUpdate();
    }

    public void toChoosePhoneZone() {
        String currentPhoneZone = "";
        if (!TextUtils.isEmpty(phoneZone))
            currentPhoneZone = phoneZone;
        // An empty string is passed when no zone is set. The chooser reports the pick back through
        // onResult because this fragment is its callback.
        ChoosePhoneZoneFragment choosePhoneZone = ChoosePhoneZoneFragment.newInstance(currentPhoneZone);
        choosePhoneZone.setCallBack(this);
        getDelegateActivity().addCommonFragment(choosePhoneZone);

    }

    @Override
    public void onResult(String code, String name) {
        phoneZone = code + " " + name;
        onPhoneZoneUpdate();
    }


    private void onPhoneZoneUpdate() {
        String phoneCode = "";
        // Only a zone with at least two space-separated parts shows its code; anything else leaves
        // the label empty.
        if (!TextUtils.isEmpty(phoneZone) && phoneZone.split(" ").length > 1) {
            phoneCode = phoneZone.split(" ")[0];
        }
        tvPhoneZone.setText(phoneCode);
    }

    /**
     * Handled on the main thread, so removeSelf runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindPhoneSuccessEvent event) {
        removeSelf();
    }

    /**
     * Only afterTextChanged acts, re-checking Next after every edit.
     */
    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateBtnStateEnable();
        }
    };


}
