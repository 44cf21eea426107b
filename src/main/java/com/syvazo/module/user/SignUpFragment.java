/*
 * Drives the sign-up screen, where the user picks email or phone, types an account and asks for a
 * verification code. initView wires the two tabs, the zone picker and the Next button, and
 * changeSignUpTypeView swaps the one input field between email and phone modes, each mode keeping
 * its last text. Next disables itself, signUp checks the input and calls the SDK to send a code.
 * On success a SignUpVerifyCodeFragment is pushed; an already-registered error offers a login
 * dialog instead. The phoneZone text is shared by validation, the button-enable rule and the zone
 * label, and comes from the cache or from the zone picker's callback.
 */
package com.syvazo.module.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.syvazo.config.APIKey;
import com.syvazo.config.ErrorCode;
import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.dinnet.databinding.FragmentSignUpNewBinding;
import com.syvazo.model.event.LoginFromSignUpEvent;
import com.syvazo.module.BaseScrollTittleFragment;
import com.syvazo.module.settting.ui.AlertDialog;
import com.syvazo.module.settting.ui.ChoosePhoneZoneFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.Local;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;

public class SignUpFragment extends BaseScrollTittleFragment<FragmentSignUpNewBinding> implements View.OnFocusChangeListener, ChoosePhoneZoneFragment.IChoosePhoneZoneCallBack {

    /**
     * 0 邮箱
     * 1 手机
     */
    private int signUpType = 0;
    /**
     * Text of the inactive mode, saved when switching away and restored when switching back, so
     * toggling tabs does not lose input.
     */
    private String lastInputPhone, lastInputEmail;
    /**
     * Zone as "code name" text, e.g. "+44 United Kingdom" built by onResult; only the part before
     * the first space is shown and sent.
     */
    private String phoneZone;

    /**
     * Re-evaluates the Next button after every edit of the account field.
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

    private static final long TOGGLE_TITTLE_DELAY_MILLIS = 200;
    /**
     * Main-thread handler for the delayed title toggle; it is cleared in onDestroyView.
     */
    private final Handler mH = new Handler(Looper.getMainLooper());
    /**
     * Expands the title only while the account field has no focus; onFocusChange posts it with a
     * delay.
     */
    private final Runnable toggleTittleRunnable = () -> setTittleExpanded(!mContentBinding.etAccount.isFocused());


    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);

        setLocalTittle(Local.s(getString(R.string.sign_up)));

        mContentBinding.tvViaEmail.setText(Local.s(getString(R.string.via_email)));
        mContentBinding.tvViaPhone.setText(Local.s(getString(R.string.via_phone)));
        mContentBinding.btnNext.setText(Local.s(getString(R.string.create_an_account)));

        mContentBinding.etAccount.setOnFocusChangeListener(this);
        mContentBinding.etAccount.addTextChangedListener(mWatcher);

        // Switching tabs also focuses the field and opens the keyboard, so the user can type at
        // once.
        mContentBinding.tvViaEmail.setOnClickListener(v -> {
            changeSignUpTypeView(0, false);
            mContentBinding.etAccount.requestFocus();
            toOpenInput();
        });
        mContentBinding.tvViaPhone.setOnClickListener(v -> {
            changeSignUpTypeView(1, false);
            mContentBinding.etAccount.requestFocus();
            toOpenInput();
        });


        mContentBinding.tvPhoneZone.setOnClickListener(v -> toChoosePhoneZone());

        // Disabled before signUp so repeat taps cannot start a second request; every rejection
        // branch and both SDK callbacks enable it again.
        mContentBinding.btnNext.setOnClickListener(v -> {
            setSignUpEnable(false);
            signUp();
        });

        // force is needed because signUpType already equals 0, which would otherwise return early
        // and leave the layout unset. The zone is loaded before the final enable check because
        // phone mode needs a zone.
        changeSignUpTypeView(signUpType, true);
        initDefaultPhoneZone();
        updateBtnStateEnable();
    }

    /**
     * Uses the zone cached by ChoosePhoneZoneFragment, falls back to APIKey.DEFAULT_PHONE_TEXT
     * when none is cached, then refreshes the label.
     */
    private void initDefaultPhoneZone() {
        String cachePhoneZone = ChoosePhoneZoneFragment.getCachePhoneZone();
        if (TextUtils.isEmpty(cachePhoneZone)) {
            phoneZone = APIKey.DEFAULT_PHONE_TEXT;
        } else {
            phoneZone = cachePhoneZone;
        }

        onPhoneZoneUpdate();
    }

    /**
     * Checks the trimmed account for the current mode. Each rejection shows a toast and re-enables
     * Next before returning; only valid input closes the keyboard, shows loading and starts the
     * request.
     */
    private void signUp() {
        String account = mContentBinding.etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showErrorToast();
            setSignUpEnable(true);
            return;
        }

        if (UserType.PHONE == signUpType) {
            if (TextUtils.isEmpty(phoneZone) || phoneZone.split(" ").length < 1) {
                showErrorToast();
                setSignUpEnable(true);
                return;
            }
            // The zone code is the first space-separated token, e.g. "+44" from "+44 United
            // Kingdom", and is checked together with the number.
            String phoneZoneCode = phoneZone.split(" ")[0];
            if (!RegxUtil.isPhoneNumber(phoneZoneCode, account)) {
                getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.phone_format_illegal));
                setSignUpEnable(true);
                return;
            }

            toCloseInput();
            String finalPhoneZone = phoneZone;
            showLoadingFragment(0, getResources().getString(R.string.loging_hint));
            requestSignUpVerifyCodeForPhone(finalPhoneZone, account);
        } else {
            if (!RegxUtil.isEmail(account)) {
                getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.email_format_illegal));
                setSignUpEnable(true);
                return;
            }

            toCloseInput();
            showLoadingFragment(0, getResources().getString(R.string.loging_hint));
            requestSignUpVerifyCodeForEmail(account);
        }
    }

    /**
     * On the email-exists error the user gets a dialog that can jump to login with this address;
     * other errors get a generic toast. Both outcomes close loading and re-enable Next, and
     * success pushes the code-entry screen.
     */
    private void requestSignUpVerifyCodeForEmail(String email) {
        DinSDK.getUserInstance().getEmailValidateCode(email, new IResultCallback() {
            @Override
            public void onError(int code, String s) {
                i("get phone register code error:" + code + " s:" + s);
                // -30: email already registered
                if (code == ErrorCode.ERROR_EMAIL_EXIST) {
                    showAccountAlreadyUsedDialog(email, getResources().getString(R.string.error_email_exist), null);
                } else {
                    showErrorToast();
                }
                closeTimeOutLoadinFramgmentWithErrorAlert();
                setSignUpEnable(true);
            }

            @Override
            public void onSuccess() {
                i("onSuccess");

                closeTimeOutLoadinFramgmentWithErrorAlert();
                getDelegateActivity().addCommonFragment(SignUpVerifyCodeFragment.newInstanceForEmail(email));
                setSignUpEnable(true);
            }
        });
    }

    private void requestSignUpVerifyCodeForPhone(String phoneZone, String phone) {
        String phoneZoneCode = phoneZone.split(" ")[0];
        // Sends the account as code, space, number, e.g. "+44 12345", the same format the verify
        // screen rebuilds for registration.
        DinSDK.getUserInstance().getPhoneValidateCode(phoneZoneCode + " " + phone, new IResultCallback() {
            @Override
            public void onError(int code, String s) {
                i("get phone register code error:" + code + " s:" + s);
                // -31: phone already registered
                if (code == ErrorCode.ERROR_PHONE_EXIST) {
                    // Passes the full zone text, not just the code, so the login event carries it.
                    showAccountAlreadyUsedDialog(phone, getResources().getString(R.string.error_phone_exist), phoneZone);
                } else {
                    showErrorToast();
                }

                closeTimeOutLoadinFramgmentWithErrorAlert();
                setSignUpEnable(true);
            }

            @Override
            public void onSuccess() {
                i("onSuccess");

                closeTimeOutLoadinFramgmentWithErrorAlert();
                // The verify screen gets only the code, which it keeps to rebuild the account
                // string.
                getDelegateActivity().addCommonFragment(SignUpVerifyCodeFragment.newInstanceForPhone(phoneZoneCode, phone));
                setSignUpEnable(true);
            }
        });
    }

    /**
     * The login button posts LoginFromSignUpEvent through EventBus for another component to
     * handle. The zone variant is used only when a zone is given, so the email path passes null.
     * No cancel listener is set here.
     */
    private void showAccountAlreadyUsedDialog(String account, String hint, String phoneZone) {
        AlertDialog alertDialog = new AlertDialog.Builder(getMainActivity()).setContent(hint)
                .setOk(getString(R.string.login))
                .setCancel(getString(R.string.got_it))
                .setOKListener(() -> {
                    if (TextUtils.isEmpty(phoneZone)) {
                        EventBus.getDefault().post(new LoginFromSignUpEvent(account));
                    } else {
                        EventBus.getDefault().post(new LoginFromSignUpEvent(account, phoneZone));
                    }
                })
                .preBuilder();
        alertDialog.show();
    }

    /**
     * Phone mode also needs a zone, so e.g. "12345" with an empty zone leaves Next disabled; email
     * mode needs only non-blank text.
     */
    private void updateBtnStateEnable() {
        String account = mContentBinding.etAccount.getText().toString().trim();
        boolean enable;
        if (UserType.PHONE == signUpType) {
            enable = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(phoneZone);
        } else {
            enable = !TextUtils.isEmpty(account);
        }
        setSignUpEnable(enable);
    }

    private void setSignUpEnable(final boolean enable) {
        // Dims the button to half opacity while it is disabled.
        mContentBinding.btnNext.setAlpha(enable ? 1.0f : 0.5f);
        mContentBinding.btnNext.setEnabled(enable);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_sign_up_new;
    }

    /**
     * Removing the pending runnable before reposting collapses rapid focus changes into one
     * toggle, run 200 ms after the last change.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mH.removeCallbacks(toggleTittleRunnable);
        mH.postDelayed(toggleTittleRunnable, TOGGLE_TITTLE_DELAY_MILLIS);
    }

    /**
     * Returns early when the type is unchanged unless force is set, and ignores values other than
     * EMAIL and PHONE. Clearing the field fires the watcher while signUpType still holds the old
     * mode, so the type is stored and the button is checked again at the end.
     */
    private void changeSignUpTypeView(int type, boolean force) {
        if ((signUpType == type) && !force) {
            return;
        }

        if (type != UserType.EMAIL && UserType.PHONE != type) {
            return;
        }

        if (UserType.PHONE == type) {
            // The current text belongs to the email mode being left; keep it for switching back.
            lastInputEmail = mContentBinding.etAccount.getText().toString().trim();
            mContentBinding.etAccount.setText("");

            mContentBinding.tvViaPhone.setTextColor(getResources().getColor(R.color.color_white_01));
            mContentBinding.tvViaEmail.setTextColor(getResources().getColor(R.color.color_white_02));
            mContentBinding.tvPhoneZone.setVisibility(View.VISIBLE);
            mContentBinding.vPhoneLine.setVisibility(View.VISIBLE);
            mContentBinding.etAccount.setHint(Local.s(getString(R.string.enter_phone_number)));
            mContentBinding.etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            if (!TextUtils.isEmpty(lastInputPhone)) {
                mContentBinding.etAccount.setText(lastInputPhone);
            }
        } else {
            lastInputPhone = mContentBinding.etAccount.getText().toString().trim();
            mContentBinding.etAccount.setText("");

            mContentBinding.tvViaPhone.setTextColor(getResources().getColor(R.color.color_white_02));
            mContentBinding.tvViaEmail.setTextColor(getResources().getColor(R.color.color_white_01));
            mContentBinding.tvPhoneZone.setVisibility(View.GONE);
            mContentBinding.vPhoneLine.setVisibility(View.GONE);
            mContentBinding.etAccount.setHint(Local.s(getString(R.string.email_address)));
            mContentBinding.etAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            if (!TextUtils.isEmpty(lastInputEmail)) {
                mContentBinding.etAccount.setText(lastInputEmail);
            }
        }
        // Puts the cursor after any restored text.
        mContentBinding.etAccount.setSelection(mContentBinding.etAccount.getText().length());

        this.signUpType = type;
        updateBtnStateEnable();
    }

    @Override
    public void onDestroyView() {
        // Drops pending title toggles so none runs after the view and its binding are gone.
        mH.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    /**
     * Opens the zone picker preselected with the current zone, or with empty text, and sets this
     * fragment as callback so onResult receives the choice.
     */
    public void toChoosePhoneZone() {
        String phoneZoneText = "";
        if (!TextUtils.isEmpty(phoneZone)) {
            phoneZoneText = phoneZone;
        }

        ChoosePhoneZoneFragment choosePhoneZoneFragment = ChoosePhoneZoneFragment.newInstance(phoneZoneText);
        choosePhoneZoneFragment.setCallBack(this);
        getDelegateActivity().addCommonFragment(choosePhoneZoneFragment);
    }

    @Override
    public void onResult(String hint, String desc) {
        // Stored as "hint desc" so that the first token is the code used elsewhere.
        this.phoneZone = hint + " " + desc;
        onPhoneZoneUpdate();
    }

    /**
     * Shows only the code. Text without a space, such as a bare "+44", leaves the label empty,
     * because the check needs more than one token.
     */
    private void onPhoneZoneUpdate() {
        String phoneZoneText = "";
        if (!TextUtils.isEmpty(phoneZone) && phoneZone.split(" ").length > 1) {
            phoneZoneText = phoneZone.split(" ")[0];
        }
        mContentBinding.tvPhoneZone.setText(phoneZoneText);
    }
}
