/*
 * Shows the signed-in user's phone number read-only and offers buttons to change it or to unbind
 * it. initData fills the title and labels and splits the stored number into zone and digits. It
 * also decides whether unbind is offered and watches the input so the send button is enabled only
 * for text matching Patterns.PHONE. Click handlers push the change or verification fragment onto
 * the delegate activity. The bindings made in onCreateView are released in onDestroyView.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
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

import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class UserPhoneFragment extends BaseFragment {
    /**
     * Alpha applied to the send button while it is disabled.
     */
    public static float BACKGROUND_ALPHA = 0.5f;

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.change_phone_send)
    LocalCustomButton changePhoneSend;
    @BindView(R.id.change_phone_unbind)
    LocalCustomButton changePhoneUnbind;
    @BindView(R.id.tv_phone_zone)
    TextView tvPhoneZone;
    @BindView(R.id.ll_input_phone)
    LinearLayout llInputPhone;
    @BindView(R.id.v_phone_line)
    View vPhoneLine;
    @BindView(R.id.et_account)
    EditText etAccount;

    private Unbinder unbinder;

    public static UserPhoneFragment newInstance() {
        return new UserPhoneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.user_phone_layout, container, false);
        // Must run before initData, which uses every bound field.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(this.getResources().getString(R.string.phone_setting));
        changePhoneUnbind.setLocalText(this.getResources().getString(R.string.change_email_unbind));
        etAccount.setHint(Local.s(getString(R.string.phone)));
        // Unbind is shown only when the user has both a phone and an email; if either is empty it
        // stays hidden.
        if (!TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getPhone())) {
            refreshPhone();
            if(!TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getEmail())) {
                changePhoneUnbind.setVisibility(View.VISIBLE);
            } else {
                changePhoneUnbind.setVisibility(View.GONE);
            }

        } else {
            changePhoneUnbind.setVisibility(View.GONE);
        }
        changePhoneSend.setLocalText(this.getResources().getString(R.string.change_binding_text));
        // Added after refreshPhone has filled the field, so the initial number does not go through
        // this check and the send button keeps its layout state until the text changes.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit. A non-empty value matching Patterns.PHONE makes the
                // button opaque and clickable; anything else, including a cleared field, dims it
                // to BACKGROUND_ALPHA and disables it.
                if (!TextUtils.isEmpty(etAccount.getText()) && Patterns.PHONE.matcher(etAccount.getText().toString()).matches()) {
                    changePhoneSend.setBackground(getResources().getDrawable(R.drawable.blue_rectangle));
                    changePhoneSend.setAlpha(1f);
                    changePhoneSend.setEnabled(true);
                } else {
                    changePhoneSend.setBackground(getResources().getDrawable(R.drawable.blue_rectangle));
                    changePhoneSend.setAlpha(BACKGROUND_ALPHA);
                    changePhoneSend.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.change_phone_unbind)
    public void toUnbind() {
        // refreshPhone fills the field only when the stored number has a zone part, so with an
        // empty field the tap does nothing.
        if(TextUtils.isEmpty(etAccount.getText().toString())) {
            return;
        }
        // Passes the stored phone, not the field text, to the verification screen.
        getDelegateActivity().addCommonFragment(UnbindPhoneEmailVerifyCodeFragment.newInstance(DinSDK.getUserInstance().getUser().getPhone()));
    }

    @OnClick(R.id.change_phone_send)
    public void toSend() {
        getDelegateActivity().addCommonFragment(ChangePhoneFragment.newInstance());
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    @OnClick(R.id.common_background)
    public void closeInput() {
        toCloseInput();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView; a second unbind on the same binding throws, so
        // this must run once per view.
        unbinder.unbind();
    }

    private void refreshPhone() {
        // Example: "+44 123456" splits into "+44" and "123456". The zone label is set only if
        // "+44" appears in ChoosePhoneZoneFragment.countryCodes, while the number field gets
        // "123456" either way. A value with no space leaves both fields untouched, and any parts
        // after the second are ignored.
        String phone[] = DinSDK.getUserInstance().getUser().getPhone().split(" ");
        // zone code and number are separated by a space
        if (phone.length > 1) {
            for (int i = 0; i < ChoosePhoneZoneFragment.countryCodes.length; i++) {
                if (phone[0].equals(ChoosePhoneZoneFragment.countryCodes[i])) {
                    tvPhoneZone.setText(phone[0]);
                    break;
                }
            }
            etAccount.setText(phone[1]);
        }
        // Both fields are locked whatever was parsed, so this screen only displays the number.
        tvPhoneZone.setEnabled(false);
        etAccount.setEnabled(false);
    }
}
