/*
 * Runs the login screen, which takes an email address, a user id or a phone number together with a
 * password. Edits to either field go through mWatcher to updateBtnStateEnable, which keeps the
 * login button enabled only while the required inputs are filled. Pressing the button validates
 * the input in login() and picks one of three DinSDK login calls; each callback ends in
 * onLoginSuccess or onLoginError. loginType and the lastInput/last*Pwd fields keep a separate
 * draft for email mode and for phone mode, so switching tabs does not lose what was typed.
 * EventBus LoginFromSignUpEvent messages can prefill the form and can also start a login.
 */
package com.syvazo.module.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;

import com.syvazo.config.APIKey;
import com.syvazo.dincore.user.api.ILoginCallback;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.dinnet.databinding.FragmentLoginNewBinding;
import com.syvazo.model.event.HadLoginEvent;
import com.syvazo.model.event.LoginFromSignUpEvent;
import com.syvazo.module.BaseScrollTittleFragment;
import com.syvazo.module.settting.ui.ChoosePhoneZoneFragment;
import com.syvazo.module.user.forgetpwd.ForgetPwdFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.permission.PermissionDialogUtil;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseScrollTittleFragment<FragmentLoginNewBinding> implements View.OnFocusChangeListener, ChoosePhoneZoneFragment.IChoosePhoneZoneCallBack {

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * Debounce delay for toggleTittleRunnable. Moving focus from one field to the other fires two
     * focus changes, and only the last one within this window takes effect.
     */
    private static final long TOGGLE_TITTLE_DELAY_MILLIS = 200;
    /**
     * 1 means phone mode. Any other value means the email/user-id view; changeLoginTypeView only
     * ever sets 0, 1 or 2.
     */
    private int loginType = 0;

    /**
     * Held as "code name", for example "+1 Canada". Code that needs the dialling code splits on a
     * space and takes the first part.
     */
    private String phoneZone;
    /**
     * Per-mode drafts. changeLoginTypeView saves the outgoing mode's fields here and restores the
     * incoming mode's fields. initFromCache and onEvent also fill them before forcing a view
     * refresh.
     */
    private String lastInputPhone;
    private String lastInputEmail;
    private String lastPhonePwd;
    private String lastEmailPwd;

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

    /**
     * Main-thread handler, used only to post and cancel the debounced title toggle.
     */
    private final Handler mH = new Handler(Looper.getMainLooper());

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        super.initView(contentView, savedInstanceState);
        // Paired with the unregister in onDestroyView. Without it, onEvent would receive no
        // LoginFromSignUpEvent.
        EventBus.getDefault().register(this);
        setLocalTittle(Local.s(getString(R.string.login)));
        mContentBinding.tvViaEmail.setText(Local.s(getString(R.string.via_email_username)));
        mContentBinding.tvViaPhone.setText(Local.s(getString(R.string.via_phone)));
        mContentBinding.etPwd.setHint(Local.s(getString(R.string.login_pass_hint)));
        mContentBinding.cbRemember.setText(Local.s(getString(R.string.remember)));
        mContentBinding.tvForgetPwd.setText(Local.s(getString(R.string.change_password_forgot)));
        mContentBinding.btnLogin.setText(Local.s(getString(R.string.login)));

        mContentBinding.etAccount.setOnFocusChangeListener(this);
        mContentBinding.etPwd.setOnFocusChangeListener(this);
        mContentBinding.etAccount.addTextChangedListener(mWatcher);
        mContentBinding.etPwd.addTextChangedListener(mWatcher);

        mContentBinding.tvViaEmail.setOnClickListener(v -> {
            changeLoginTypeView(0, false);
            mContentBinding.etAccount.requestFocus();
            toOpenInput();
        });

        mContentBinding.tvViaPhone.setOnClickListener(v -> {
            changeLoginTypeView(1, false);
            mContentBinding.etAccount.requestFocus();
            toOpenInput();
        });

        mContentBinding.tvPhoneZone.setOnClickListener(v -> toChoosePhoneZone());
        mContentBinding.ivPsdIcon.setOnClickListener(v -> toChangePassShow());
        mContentBinding.tvForgetPwd.setOnClickListener(v -> getDelegateActivity().addCommonFragment(ForgetPwdFragment.newInstance()));
        mContentBinding.btnLogin.setOnClickListener(v -> {
            // The button is disabled before validation so a double tap cannot start two logins.
            // Every path in login() and its callbacks that ends a failed attempt re-enables it.
            setLoginEnable(false);
            login();
        });
        // Starts masked, which matches the identity check that toChangePassShow makes against this
        // same instance.
        mContentBinding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Restores the remembered mode and account first, then recomputes the button state from
        // the restored text.
        initFromCache();
        updateBtnStateEnable();
    }

    private void login() {

        final String account = mContentBinding.etAccount.getText().toString().trim();
        final String pwd = mContentBinding.etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showAccountErrorBg(true);
            showErrorToast();
            setLoginEnable(true);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            showPwdErrorBg(true);
            showErrorToast();
            setLoginEnable(true);
            return;
        }

        // The password has passed its check here, so any earlier red background on it is cleared.
        showPwdErrorBg(false);

        if (1 == loginType) {
            // A zone made only of spaces splits into an empty array, and this guard also stops
            // that case before index 0 is read.
            if (TextUtils.isEmpty(phoneZone) || phoneZone.split(" ").length < 1) {
                showAccountErrorBg(true);
                showErrorToast();
                setLoginEnable(true);
                return;
            }

            // For "+1 Canada" this yields "+1", which is passed both to the format check and to
            // the SDK.
            final String phoneZoneCode = phoneZone.split(" ")[0];
            if (TextUtils.isEmpty(account) || !RegxUtil.isPhoneNumber(phoneZoneCode, account)) {
                showAccountErrorBg(true);
                getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.phone_format_illegal));
                setLoginEnable(true);
                return;
            }

            showAccountErrorBg(false);

            showLoadingFragment(0, getResources().getString(R.string.loging_hint));
            loginWithPhonePwd(phoneZoneCode, account, pwd);

        } else {

            if (Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
                showAccountErrorBg(false);
                showLoadingFragment(0, getResources().getString(R.string.loging_hint));
                loginEmailPwd(account, pwd);
            } else {
                showAccountErrorBg(false);
                showLoadingFragment(0, getResources().getString(R.string.loging_hint));
                loginUidPwd(account, pwd);
            }
        }
    }

    /**
     * The type tag 2 passed to onLoginSuccess marks a user-id login. onLoginSuccess only
     * distinguishes 1 (phone) from everything else.
     */
    private void loginUidPwd(final String uid, final String pwd) {
        DinSDK.getUserInstance().loginWithUUid(uid, pwd, new ILoginCallback() {
            @Override
            public void onSuccess(DinUser dinUser) {
                onLoginSuccess(dinUser, 2, uid, pwd);
            }

            @Override
            public void onError(int i, String s) {
                onLoginError(i, s);
            }
        });
    }

    private void loginEmailPwd(final String email, final String pwd) {
        DinSDK.getUserInstance().loginWithEmailPassword(email, pwd, new ILoginCallback() {
            @Override
            public void onSuccess(DinUser dinUser) {
                onLoginSuccess(dinUser, 0, email, pwd);
            }

            @Override
            public void onError(int i, String s) {
                onLoginError(i, s);
            }
        });
    }

    private void loginWithPhonePwd(final String phoneZoneCode, final String phone, final String pwd) {

        DinSDK.getUserInstance().loginWithPhonePassword(phoneZoneCode, phone, pwd, new ILoginCallback() {
            @Override
            public void onSuccess(DinUser dinUser) {
                onLoginSuccess(dinUser, 1, phone, pwd);

            }

            @Override
            public void onError(int i, String s) {
                onLoginError(i, s);
            }
        });
    }

    /**
     * Stores the user, token and password whatever the Remember box shows. The box only decides
     * which remember_* keys stay, and initFromCache reads them on the next visit. Leaving the
     * screen afterwards clears the common fragment stack, moves home, starts loading the home list
     * and posts HadLoginEvent.
     */
    private void onLoginSuccess(final DinUser dinUser, int type, final String account, final String pwd) {

        // "user_password" is also the source that initFromCache uses to prefill the password for
        // either remembered mode.
        DBUtil.SPut("user_key", dinUser);
        DBUtil.Put("token", dinUser.getToken());
        DBUtil.SPut("user_password", pwd);
        CommonDataUtil.getInstance().setAlias(dinUser.getUser_id());

        if (mContentBinding.cbRemember.isChecked()) {
            // Only one remembered account kind is kept. Saving a phone login deletes remember_uid,
            // and saving an email or user-id login deletes remember_phone. remember_phone_zone is
            // left in place in the second case.
            if (1 == type) {
                DBUtil.Put("remember_phone", account);
                DBUtil.Put("remember_phone_zone", phoneZone);
                DBUtil.Delete("remember_uid");
            } else {
                DBUtil.Put("remember_uid", account);
                DBUtil.Delete("remember_phone");
            }
        } else {
            DBUtil.Delete("remember_uid");
            DBUtil.Delete("remember_phone");
            DBUtil.Delete("remember_phone_zone");
        }
        // The loading indicator is shown again after the move home, and this path does not close
        // it.
        getDelegateActivity().removeAllCommonFragment();
        getMainActivity().smoothToHome();
        showLoadingFragment(0, getResources().getString(R.string.loging_hint));
        CommonDataUtil.getInstance().fetchHomeList(null);
        // Restores the button that was disabled on click, in case this fragment is shown again.
        setLoginEnable(true);
        PermissionDialogUtil.checkNotificationPermission();
        EventBus.getDefault().post(new HadLoginEvent());
    }

    /**
     * Closes the loading indicator and re-enables the button before deciding which message to
     * show. Code -18 gets the dedicated uid_or_pwd_error toast, and every other code gets the
     * generic error toast.
     */
    private void onLoginError(int i, String s) {
        DDLog.e(TAG, "onError, i: " + i + ", s: " + s);
        closeLoadingFragment();
        setLoginEnable(true);
        if (-18 == i) {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.uid_or_pwd_error));
        } else {
            showErrorToast();
        }
    }

    /**
     * remember_uid wins when both keys exist and always opens the email/user-id view, even for a
     * user-id account. The views are refreshed with force=true so the restored values are written
     * even though loginType may already be 0. An empty resulting zone falls back to
     * APIKey.DEFAULT_PHONE_TEXT.
     */
    private void initFromCache() {
        String defaultPhoneZone = ChoosePhoneZoneFragment.getCachePhoneZone();

        if (DBUtil.Exists("remember_uid")) {
            lastInputEmail = DBUtil.Str("remember_uid");
            lastEmailPwd = DBUtil.SGet("user_password");
            changeLoginTypeView(0, true);
        } else if (DBUtil.Exists("remember_phone")) {
            defaultPhoneZone = DBUtil.Str("remember_phone_zone");
            lastInputPhone = DBUtil.Str("remember_phone");
            lastPhonePwd = DBUtil.SGet("user_password");
            changeLoginTypeView(1, true);
        } else {
            changeLoginTypeView(0, true);
        }

        if (TextUtils.isEmpty(defaultPhoneZone)) {
            phoneZone = APIKey.DEFAULT_PHONE_TEXT;
        } else {
            phoneZone = defaultPhoneZone;
        }
        onPhoneZoneUpdate();
    }

    /**
     * Passes the current zone, or "" when none is set, so the chooser can preselect it. Its choice
     * comes back through onResult.
     */
    public void toChoosePhoneZone() {
        String current = "";
        if (!TextUtils.isEmpty(phoneZone)) {
            current = phoneZone;
        }

        final ChoosePhoneZoneFragment fragment = ChoosePhoneZoneFragment.newInstance(current);
        fragment.setCallBack(this);
        getDelegateActivity().addCommonFragment(fragment);
    }

    /**
     * Expands the title only when neither input has focus, judged at the moment the runnable runs
     * and not when focus changed.
     */
    private final Runnable toggleTittleRunnable = () -> setTittleExpanded(!mContentBinding.etAccount.isFocused() && !mContentBinding.etPwd.isFocused());

    /**
     * Phone mode also needs a zone. The result is applied directly, so this can re-enable the
     * button while a request is running if the text changes.
     */
    private void updateBtnStateEnable() {
        final String account = mContentBinding.etAccount.getText().toString().trim();
        final String pwd = mContentBinding.etPwd.getText().toString().trim();
        boolean enable = false;
        if (1 == loginType) {
            enable = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(phoneZone);
        } else {
            enable = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd);
        }
        setLoginEnable(enable);
    }

    private void setLoginEnable(final boolean enable) {
        mContentBinding.btnLogin.setAlpha(enable ? 1 : 0.5f);
        mContentBinding.btnLogin.setEnabled(enable);
    }

    /**
     * Returns early when the type is unchanged and not forced, or when it is outside 0..2. Type 2
     * takes the email branch. The outgoing drafts are saved only when the type really changes, so
     * a forced refresh to the same mode keeps the last* values just set by initFromCache or
     * onEvent. Clearing the fields before refilling makes sure nothing from the other mode is left
     * behind.
     */
    private void changeLoginTypeView(final int newType, final boolean force) {
        if ((loginType == newType && !force) || (2 != newType && 0 != newType && 1 != newType)) {
            return;
        }

        //切换到手机登录
        if (1 == newType) {
            if (loginType != newType) {
                lastInputEmail = mContentBinding.etAccount.getText().toString().trim();
                lastEmailPwd = mContentBinding.etPwd.getText().toString().trim();
            }
            // These setText calls fire mWatcher while loginType still holds the old mode. The
            // updateBtnStateEnable call at the end recomputes with the new mode.
            mContentBinding.etAccount.setText("");
            mContentBinding.etPwd.setText("");
            mContentBinding.tvViaPhone.setTextColor(getResources().getColor(R.color.color_white_01));
            mContentBinding.tvViaEmail.setTextColor(getResources().getColor(R.color.color_white_02));
            mContentBinding.tvPhoneZone.setVisibility(View.VISIBLE);
            mContentBinding.vPhoneLine.setVisibility(View.VISIBLE);
            mContentBinding.etAccount.setHint(Local.s(getString(R.string.enter_phone_number)));
            mContentBinding.etAccount.setInputType(InputType.TYPE_CLASS_PHONE);

            if (!TextUtils.isEmpty(lastInputPhone)) {
                mContentBinding.etAccount.setText(lastInputPhone);
            }
            if (!TextUtils.isEmpty(lastPhonePwd)) {
                mContentBinding.etPwd.setText(lastPhonePwd);
            }

        } else {
            if (loginType != newType) {
                lastInputPhone = mContentBinding.etAccount.getText().toString().trim();
                lastPhonePwd = mContentBinding.etPwd.getText().toString().trim();
            }
            mContentBinding.etAccount.setText("");
            mContentBinding.etPwd.setText("");
            mContentBinding.tvViaPhone.setTextColor(getResources().getColor(R.color.color_white_02));
            mContentBinding.tvViaEmail.setTextColor(getResources().getColor(R.color.color_white_01));
            mContentBinding.tvPhoneZone.setVisibility(View.GONE);
            mContentBinding.vPhoneLine.setVisibility(View.GONE);
            mContentBinding.etAccount.setHint(Local.s(getString(R.string.login_name_hint)));
            mContentBinding.etAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            if (!TextUtils.isEmpty(lastInputEmail)) {
                mContentBinding.etAccount.setText(lastInputEmail);
            }
            if (!TextUtils.isEmpty(lastEmailPwd)) {
                mContentBinding.etPwd.setText(lastEmailPwd);
            }
        }

        // Puts the cursor after any restored text. loginType is assigned only after this, because
        // the save branches above compare against the old value.
        mContentBinding.etAccount.setSelection(mContentBinding.etAccount.getText().length());
        loginType = newType;
        updateBtnStateEnable();
    }

    /**
     * Checks whether the current method is the shared PasswordTransformationMethod instance. If so
     * it switches to HideReturnsTransformationMethod, which shows the text; otherwise it masks
     * again. The icon is switched to match.
     */
    public void toChangePassShow() {
        if (PasswordTransformationMethod.getInstance() == mContentBinding.etPwd.getTransformationMethod()) {
            mContentBinding.ivPsdIcon.setImageResource(R.drawable.icon_form_show);
            mContentBinding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mContentBinding.ivPsdIcon.setImageResource(R.drawable.icon_form_hide);
            mContentBinding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Keeps the cursor at the end after the display mode changes.
        mContentBinding.etPwd.setSelection(mContentBinding.etPwd.getText().length());
    }

    private void showAccountErrorBg(final boolean error) {
        mContentBinding.llInputAccount.setBackgroundResource(error ? R.drawable.alpha_input_rectangle_error : R.drawable.alpha_input_rectangle);
    }

    private void showPwdErrorBg(final boolean error) {
        mContentBinding.loginPassLayout.setBackgroundResource(error ? R.drawable.alpha_input_rectangle_error : R.drawable.alpha_input_rectangle);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_login_new;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mH.removeCallbacks(toggleTittleRunnable);
        mH.postDelayed(toggleTittleRunnable, TOGGLE_TITTLE_DELAY_MILLIS);
    }

    @Override
    public void onResult(String code, String name) {
        // Builds the "code name" form that login() and onPhoneZoneUpdate split on a space. A name
        // containing spaces still leaves the code at index 0.
        phoneZone = code + " " + name;
        onPhoneZoneUpdate();
    }

    /**
     * Shows only the dialling code. This needs at least two parts, so a zone with no name part,
     * such as "+1", displays an empty label, although login() would still accept it.
     */
    private void onPhoneZoneUpdate() {
        String phoneCode = "";
        if (!TextUtils.isEmpty(phoneZone) && phoneZone.split(" ").length > 1) {
            phoneCode = phoneZone.split(" ")[0];
        }
        mContentBinding.tvPhoneZone.setText(phoneCode);
    }

    @Override
    public void onDestroyView() {
        // Drops a pending title toggle so it cannot touch the binding after the view is gone.
        mH.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Last event handled. onEvent skips an event that equals it, so the same sign-up hand-off is
     * not applied or auto-submitted twice.
     */
    private LoginFromSignUpEvent lastEvent;

    /**
     * Runs on the main thread because it updates views. The drafts and zone are set before the
     * forced mode switch, which is what loads them into the fields. When isAutoLogin is true,
     * login() runs without the button being disabled first. Otherwise focus goes to the password
     * field and the keyboard is opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoginFromSignUpEvent event) {
        if (null != lastEvent && lastEvent.equals(event)) {
            return;
        }
        lastEvent = event;
        if (event.isPhoneLogin()) {
            phoneZone = event.getPhoneZone();
            lastInputPhone = event.getAccount();
            lastPhonePwd = event.getPwd();
            onPhoneZoneUpdate();
            changeLoginTypeView(1, true);
            if (event.isAutoLogin()) {
                login();
            } else {
                mContentBinding.etPwd.requestFocus();
                toOpenInput();
            }
        } else if (event.isEmailLogin()) {
            lastInputEmail = event.getAccount();
            lastEmailPwd = event.getPwd();
            changeLoginTypeView(0, true);
            if (event.isAutoLogin()) {
                login();
            } else {
                mContentBinding.etPwd.requestFocus();
                toOpenInput();
            }
        }
    }

}
