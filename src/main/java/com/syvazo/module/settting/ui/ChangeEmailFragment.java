/*
 * A screen that collects an email address and asks the user service to bind it to the account.
 * onCreateView binds the views and picks a title depending on whether the current user already has
 * an email. A text watcher then enables Next only while the trimmed input is non-empty. Tapping
 * Next disables the button, checks the email format, and shows a loading view with a timeout while
 * bindEmail runs. On success it opens the verify-code screen with the address; every failure path
 * shows a toast and re-enables the button.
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

import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.user.modify.ChangeEmailVerifyCodeFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.Local;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

public class ChangeEmailFragment extends BaseFragment {

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.btn_next)
    LocalCustomButton btnNext;

    public static ChangeEmailFragment newInstance() {
        return new ChangeEmailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.change_email_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A null user and a user with an empty email both get the mail-setting title. Only an
        // existing non-empty email gives the change-binding title.
        if (DinSDK.getUserInstance().getUser() != null && !TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getEmail())) {
            commonBarTitle.setLocalText(getResources().getString(R.string.change_the_binding));
        } else {
            commonBarTitle.setLocalText(getResources().getString(R.string.mail_setting));
        }

        etAccount.setHint(Local.s(getString(R.string.email_address)));
        btnNext.setLocalText(getResources().getString(R.string.next));
        // Adding the watcher does not fire it, so the call below sets the starting enabled state
        // once for the current text.
        etAccount.addTextChangedListener(mWatcher);
        btnNext.setOnClickListener(v -> {
            // The button is disabled before validation so a second tap cannot start another
            // request while one is pending. Each outcome below turns it back on, except a success
            // that finds the fragment detached.
            setNextBtnEnable(false);
            onNextClick();
        });
        updateBtnStateEnable();
        return view;
    }


    /**
     * Created with the fragment instance, so it already exists when onCreateView attaches it.
     */
    private final TextWatcher mWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            updateBtnStateEnable();
        }
    };

    private void updateBtnStateEnable() {
        // Trimming makes whitespace-only input count as empty. "   " leaves Next disabled.
        String account = etAccount.getText().toString().trim();
        boolean ret = !TextUtils.isEmpty(account);
        setNextBtnEnable(ret);
    }

    private void setNextBtnEnable(final boolean isEnable) {
        if (isEnable) {
            btnNext.setAlpha(1.0f);
            btnNext.setEnabled(true);
        } else {
            // A disabled state is shown by dimming to half opacity as well as by blocking clicks.
            btnNext.setAlpha(0.5f);
            btnNext.setEnabled(false);
        }
    }

    private void onNextClick() {
        String account = etAccount.getText().toString().trim();
        // Input such as "user@" fails the format check. It shows the format toast and re-enables
        // Next without sending any request.
        if (TextUtils.isEmpty(account) || !RegxUtil.isEmail(account)) {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.email_format_illegal));
            setNextBtnEnable(true);
        } else {
            toGetMessage(account);
        }
    }

    private void toGetMessage(final String account) {
        // The timeout callback is registered before the request starts. If no result arrives in
        // time, it shows an error and re-enables Next.
        showTimeOutLoadinFramgmentWithCallBack(() -> {
            showErrorToast();
            setNextBtnEnable(true);
        });
        DinSDK.getUserInstance().bindEmail(account, new IResultCallback() {
            @Override
            public void onError(int code, String msg) {
                // The loading view is closed first on every error, before the fragment's state is
                // checked.
                closeLoadingFragmentWithCallBack();
                if (isAdded()) {
                    // Code -30 gets the email-already-exists message. Any other code, or a
                    // fragment no longer added, gets the generic error toast.
                    if (code == -30) {
                        getMainActivity().showTopToast(R.drawable.icon_toast_fail, getResources().getString(R.string.error_email_exist));
                    } else {
                        showErrorToast();
                    }
                } else {
                    showErrorToast();
                }
                // This guards against the view being destroyed before the callback arrives.
                // Unbinding clears the bound view fields to null.
                if (btnNext != null) {
                    setNextBtnEnable(true);
                }
            }

            @Override
            public void onSuccess() {
                closeLoadingFragmentWithCallBack();
                // If the fragment is no longer attached, it stops without opening the next screen
                // or touching the button.
                if (!isAdded()) {
                    return;
                }
                // The verify-code screen receives the same trimmed address that was sent to
                // bindEmail.
                getMainActivity().addCommonFragment(ChangeEmailVerifyCodeFragment.newInstance(account));
                setNextBtnEnable(true);
            }
        });
    }

    /**
     * The back arrow in the common bar removes this fragment.
     */
    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    /**
     * A tap on the empty area calls toCloseInput.
     */
    @OnClick(R.id.empty_area)
    public void closeInput() {
        toCloseInput();
    }


    /**
     * Set in onCreateView. onDestroyView relies on it having been set there, because it calls
     * unbind without a null check.
     */
    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
