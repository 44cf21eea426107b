/*
 * A screen for requesting a password-reset code by email or by phone number. initView labels the
 * widgets and wires the two mode tabs, the zone picker and the Next button, then forces the email
 * layout and loads a default zone. forgetPwdType selects the mode and drives both Next's enabled
 * state and the validation in onNextClick. Each mode remembers its last input, so switching tabs
 * restores it. On a valid Next tap the screen shows a loading dialog and calls the SDK; both
 * callbacks close the dialog and re-enable Next, and on success they push
 * ForgetPwdVerifyCodeFragment with the account.
 */
package com.syvazo.module.user.forgetpwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.syvazo.config.APIKey;
import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.dinnet.databinding.FragmentForgetPwdBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.settting.ui.ChoosePhoneZoneFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.Local;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

public class ForgetPwdFragment extends MyBaseFragment<FragmentForgetPwdBinding> implements ChoosePhoneZoneFragment.IChoosePhoneZoneCallBack {

    /**
     * Current mode, FIND_VIA_EMAIL (0) or FIND_VIA_PHONE (1). It starts in email mode.
     */
    private int forgetPwdType = 0;
    /**
     * Stored as two space-separated tokens. For example, onResult with code "+44" and num "7"
     * stores "+44 7", and only the first token "+44" is displayed and sent.
     */
    private String phoneZone;

    /**
     * Text typed in each mode, saved when that mode is left so switching back restores it.
     */
    private String lastInputEmail;
    private String lastInputPhone;

    public ForgetPwdFragment() {
    }

    public static ForgetPwdFragment newInstance() {
        return new ForgetPwdFragment();
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        mBinding.commonTitleBar.commonBarTitle.setText(Local.s(getString(R.string.find_password)));
        mBinding.commonTitleBar.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.tvViaEmail.setText(Local.s(getString(R.string.via_email)));
        mBinding.tvViaPhone.setText(Local.s(getString(R.string.via_phone)));
        mBinding.btnNext.setText(Local.s(getString(R.string.verify)));

        mBinding.etAccount.addTextChangedListener(mWatcher);

        mBinding.tvViaEmail.setOnClickListener(v -> changeSignUpTypeView(FIND_VIA_EMAIL,false));
        mBinding.tvViaPhone.setOnClickListener(v -> changeSignUpTypeView(FIND_VIA_PHONE,false));
        mBinding.tvPhoneZone.setOnClickListener(v -> toChoosePhoneZone());
        // Next is disabled before validation so repeat taps cannot send a second request. Every
        // early return and both SDK callbacks re-enable it.
        mBinding.btnNext.setOnClickListener(v -> {
            setNextBtnEnable(false);
            onNextClick();
        });

        // force=true runs the mode setup even though forgetPwdType already equals FIND_VIA_EMAIL,
        // a case the same-type guard would otherwise skip.
        changeSignUpTypeView(forgetPwdType,true);
        initDefaultPhoneZone();
        updateBtnStateEnable();
    }

    private void onNextClick() {
        String account = mBinding.etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showErrorToast();
            setNextBtnEnable(true);
            return;
        }

        if (FIND_VIA_PHONE == forgetPwdType) {
            if (TextUtils.isEmpty(phoneZone) || phoneZone.split(" ").length < 1) {
                showErrorToast();
                setNextBtnEnable(true);
                return;
            }
            // Phone format is checked against the zone's first token only. For "+44 7", the
            // account is validated with code "+44".
            String code = phoneZone.split(" ")[0];
            if (!RegxUtil.isPhoneNumber(code,account)) {
                getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.phone_format_illegal));
                setNextBtnEnable(true);
                return;
            }
            // Validation passed: the keyboard is hidden and the loading dialog shown before the
            // async request, whose callbacks close the dialog.
            toCloseInput();
            String phoneString = phoneZone;
            showTimeOutLoadinFramgmentWithErrorAlert();
            requestForgetPwdVerifyCodeForPhone(phoneString,account);
            return;
        }

        // Email mode performs only a format check; an empty account was already rejected above.
        if (!RegxUtil.isEmail(account)) {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.email_format_illegal));
            setNextBtnEnable(true);
            return;
        }

            toCloseInput();
            showTimeOutLoadinFramgmentWithErrorAlert();
            requestForgetPwdVerifyCodeForEmail(account);

    }

    private void requestForgetPwdVerifyCodeForPhone(String phoneZone,String phone){
        String phoneZoneCode = phoneZone.split(" ")[0];
        // The SDK receives code and number joined by one space, so code "+44" and phone "20123"
        // become "+44 20123". The next screen receives them as separate arguments.
        DinSDK.getUserInstance().getForgetPWDbyPhone(phoneZoneCode + " " + phone, new IResultCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
                setNextBtnEnable(true);
            }

            @Override
            public void onSuccess() {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                getDelegateActivity().addCommonFragment(ForgetPwdVerifyCodeFragment.newInstanceForPhone(phoneZoneCode,phone));
                setNextBtnEnable(true);
            }
        });
    }

    private void requestForgetPwdVerifyCodeForEmail(String email){
        DinSDK.getUserInstance().getForgetPWDbyEmail(email, new IResultCallback() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
                setNextBtnEnable(true);
            }

            @Override
            public void onSuccess() {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                getDelegateActivity().addCommonFragment(ForgetPwdVerifyCodeFragment.newInstanceForEmail(email));
                setNextBtnEnable(true);
            }
        });
    }

    private final static int FIND_VIA_PHONE = 1;
    private final static int FIND_VIA_EMAIL = 0;

    /**
     * Prefers the zone cached by ChoosePhoneZoneFragment and falls back to
     * APIKey.DEFAULT_PHONE_TEXT when the cache is empty.
     */
    private void initDefaultPhoneZone() {
        String defaultPhoneZone = ChoosePhoneZoneFragment.getCachePhoneZone();
        if (TextUtils.isEmpty(defaultPhoneZone)) {
            phoneZone = APIKey.DEFAULT_PHONE_TEXT;
        } else {
            phoneZone = defaultPhoneZone;
        }
        onPhoneZoneUpdate();
    }

    /**
     * Recomputes Next's enabled state after every edit, including the setText calls made while
     * switching modes.
     */
    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateBtnStateEnable();
        }
    };

    /**
     * Checks only for emptiness; phone mode also needs a zone. Format checks happen later in
     * onNextClick.
     */
    private void updateBtnStateEnable() {
        String account = mBinding.etAccount.getText().toString().trim();
        boolean enable;
        if (FIND_VIA_PHONE == forgetPwdType) {
            enable = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(phoneZone);
        } else {
            enable = !TextUtils.isEmpty(account);
        }
        setNextBtnEnable(enable);
    }

    private void setNextBtnEnable(final boolean enable) {
        // The disabled state is shown at half opacity as well as being blocked.
        mBinding.btnNext.setAlpha(enable ? 1f : 0.5f);
        mBinding.btnNext.setEnabled(enable);
    }

    private void changeSignUpTypeView(final int newType,final boolean force) {
        // Returns unchanged when the type is already active (unless forced) or is neither known
        // mode.
        if ((forgetPwdType == newType && !force) || (newType != FIND_VIA_EMAIL && FIND_VIA_PHONE != newType)) {
            return;
        }

        if (FIND_VIA_PHONE == newType) {
            // Saves the email being left before clearing the field, then restores any earlier
            // phone input. The else branch runs the same swap in reverse.
            lastInputEmail = mBinding.etAccount.getText().toString().trim();
            mBinding.etAccount.setText("");
            mBinding.tvViaPhone.setTextColor(getResources().getColor(R.color.color_white_01));
            mBinding.tvViaEmail.setTextColor(getResources().getColor(R.color.color_white_02));
            mBinding.tvPhoneZone.setVisibility(View.VISIBLE);
            mBinding.vPhoneLine.setVisibility(View.VISIBLE);
            mBinding.etAccount.setHint(Local.s(getString(R.string.enter_phone_number)));
            mBinding.etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            if(!TextUtils.isEmpty(lastInputPhone)){
                mBinding.etAccount.setText(lastInputPhone);
            }
        } else {
            lastInputPhone = mBinding.etAccount.getText().toString().trim();
            mBinding.etAccount.setText("");
            mBinding.tvViaPhone.setTextColor(getResources().getColor(R.color.color_white_02));
            mBinding.tvViaEmail.setTextColor(getResources().getColor(R.color.color_white_01));
            mBinding.tvPhoneZone.setVisibility(View.GONE);
            mBinding.vPhoneLine.setVisibility(View.GONE);
            mBinding.etAccount.setHint(Local.s(getString(R.string.email_address)));
            mBinding.etAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            if(!TextUtils.isEmpty(lastInputEmail)){
                mBinding.etAccount.setText(lastInputEmail);
            }
        }
        // Moves the cursor to the end of any restored text.
        mBinding.etAccount.setSelection(mBinding.etAccount.getText().length());
        // The type changes only after the field swap, so watcher calls fired by setText during the
        // swap still see the old mode. The final updateBtnStateEnable recomputes the button with
        // the new mode.
        forgetPwdType = newType;
        updateBtnStateEnable();
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_forget_pwd;
    }

    public void toChoosePhoneZone() {
        // Passes an empty string rather than null to the picker when no zone is set.
        String currentPhoneZone = "";
        if (!TextUtils.isEmpty(phoneZone)) {
            currentPhoneZone = phoneZone;
        }
        ChoosePhoneZoneFragment choosePhoneZoneFragment = ChoosePhoneZoneFragment.newInstance(currentPhoneZone);
        // Registers this fragment to receive the picker's selection through onResult.
        choosePhoneZoneFragment.setCallBack(this);
        getDelegateActivity().addCommonFragment(choosePhoneZoneFragment);
    }

    @Override
    public void onResult(String phoneZoneCode,String phoneZoneNum){
        phoneZone = phoneZoneCode + " " +phoneZoneNum;
        onPhoneZoneUpdate();
    }

    private void onPhoneZoneUpdate() {
        String phoneCode = "";
        // Shows the code token only when phoneZone has at least two tokens; otherwise the label is
        // cleared. For example, "+44 7" shows "+44".
        if (!TextUtils.isEmpty(phoneZone) && phoneZone.split(" ").length > 1) {
            phoneCode = phoneZone.split(" ")[0];
        }
        mBinding.tvPhoneZone.setText(phoneCode);
    }
}
