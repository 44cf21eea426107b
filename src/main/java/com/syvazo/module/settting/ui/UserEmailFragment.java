/*
 * Shows the account's email setting: a title, an address field and two buttons. initData fills the
 * field from the current user. An existing email is shown read-only, and the unbind button appears
 * only when both an email and a phone are bound. The send button is enabled only while the field
 * holds text that DDDateUtil.isEmail accepts. Through the delegate activity, the unbind button
 * opens the verification-code fragment and the send button opens the change-email fragment.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDDateUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class UserEmailFragment extends BaseFragment {

    /**
     * Opacity of the send button while the field does not hold a valid address.
     */
    public static float BACKGROUND_ALPHA = 0.5F;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.change_email_unbind)
    LocalCustomButton changeEmailUnbind;
    @BindView(R.id.change_email_send)
    LocalCustomButton changeEmailSend;
    @BindView(R.id.et_account)
    EditText etAccount;
    private Unbinder unbinder;

    public static UserEmailFragment newInstance() {
        return new UserEmailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.user_email_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }


    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.mail_setting));
        changeEmailUnbind.setLocalText(getResources().getString(R.string.change_email_unbind));
        etAccount.setHint(Local.s(getString(R.string.email_address)));
        // With no stored email the field stays editable and the unbind button stays hidden.
        if (!TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getEmail())) {
            etAccount.setText(DinSDK.getUserInstance().getUser().getEmail());
            etAccount.setEnabled(false);
            if (!TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getPhone())) {
                changeEmailUnbind.setVisibility(View.VISIBLE);
            } else {
                changeEmailUnbind.setVisibility(View.GONE);
            }
        } else {
            changeEmailUnbind.setVisibility(View.GONE);
        }
        changeEmailSend.setLocalText(getResources().getString(R.string.change_binding_text));

        // Added after the initial setText, so it reacts only to later edits. Both branches set the
        // same background; only opacity and the enabled state mark validity.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etAccount.getText()) && DDDateUtil.isEmail(etAccount.getText().toString())) {
                    changeEmailSend.setBackground(getResources().getDrawable(R.drawable.blue_rectangle));
                    changeEmailSend.setAlpha(1F);
                    changeEmailSend.setEnabled(true);
                } else {
                    changeEmailSend.setBackground(getResources().getDrawable(R.drawable.blue_rectangle));
                    changeEmailSend.setAlpha(BACKGROUND_ALPHA);
                    changeEmailSend.setEnabled(false);
                }
            }
        });

    }

    @OnClick(R.id.change_email_unbind)
    public void toUnbind() {
        // The empty-field check only guards the action; the address passed on is the user's stored
        // email, not the field text.
        if (TextUtils.isEmpty(etAccount.getText().toString())) {
            return;
        }
        getDelegateActivity().addCommonFragment(UnbindPhoneEmailVerifyCodeFragment.newInstance(DinSDK.getUserInstance().getUser().getEmail()));
    }

    @OnClick(R.id.change_email_send)
    public void toSend() {
        getDelegateActivity().addCommonFragment(ChangeEmailFragment.newInstance());
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    @OnClick(R.id.common_background)
    public void closeInput() {
        // Tapping the background hides the keyboard.
        toCloseInput();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is destroyed, so they must not be used after
        // this.
        unbinder.unbind();
    }


}
