/*
 * Lets the user turn the app password on or off and change it, showing state based on whether
 * DBUtil holds an "app_password" entry. Turning it off or changing it first opens PasswordActivity
 * to verify the current password. A failed check logs the user out, and a passed check deletes the
 * entry or opens AppPasswordFragment to set a new one. Turning it on opens AppPasswordFragment
 * directly. initData runs again on onEnterFragment, so the labels match the stored state after a
 * child screen closes.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragment;
import com.syvazo.module.app.password.PasswordActivity;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DBUtil;
import com.iget.m5.R;

public class PasswordSettingFragment extends BaseFragment {

    private Unbinder unbinder;

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.password_set_pass)
    LocalTextView passwordSetPass;
    @BindView(R.id.password_set_pass_change)
    LocalTextView passwordSetPassChange;
    @BindView(R.id.password_hint)
    LocalTextView passwordHint;

    public PasswordSettingFragment() {
    }

    public static PasswordSettingFragment newInstance() {

        return new PasswordSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.setting_password_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        commonBarTitle.setLocalText(getResources().getString(R.string.app_setting_password));
        passwordHint.setLocalText(getResources().getString(R.string.password_set_password_hint));

        // With a stored password, the first row offers to turn it off and the change row is
        // active; without one, the change row is dimmed to 0.5 alpha and disabled.
        if (DBUtil.Exists("app_password")) {
            passwordSetPass.setLocalText(getResources().getString(R.string.password_set_password_close));
            passwordSetPassChange.setLocalText(getResources().getString(R.string.password_set_password_change));
            passwordSetPassChange.setAlpha(1f);
            passwordSetPassChange.setEnabled(true);
        } else {
            passwordSetPass.setLocalText(getResources().getString(R.string.password_set_password));
            passwordSetPassChange.setLocalText(getResources().getString(R.string.password_set_password_change));
            passwordSetPassChange.setAlpha(0.5f);
            passwordSetPassChange.setEnabled(false);
        }
    }

    @OnClick(R.id.password_set_pass)
    public void toSetPassword() {
        // The same row turns the password off or sets a new one, depending on whether the entry
        // exists at the time of the click.
        if (DBUtil.Exists("app_password")) {
            PasswordActivity passwordActivity = PasswordActivity.newInstance(false);
            passwordActivity.setCallBack(new PasswordActivity.IPasswordCallBack() {
                @Override
                public void onSuccess() {
                    // The stored password is deleted only after verification succeeds, then
                    // initData refreshes the labels to the no-password state.
                    DBUtil.Delete("app_password");
                    initData();
                }

                @Override
                public void onFail() {
                    // A failed verification logs the user out, with true passed to toLogout.
                    getMainActivity().toLogout(true);
                }
            });
            getDelegateActivity().addCommonFragment(passwordActivity);
        } else {
            // With no stored password, a new one is set without any prior check.
            getDelegateActivity().addCommonFragment(AppPasswordFragment.newInstance());
        }
    }

    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        // Re-reads the stored state each time this screen is entered, for example after
        // AppPasswordFragment closes.
        initData();
    }

    @OnClick(R.id.password_set_pass_change)
    public void toChangePasssword() {
        PasswordActivity passwordActivity = PasswordActivity.newInstance(false);
        passwordActivity.setCallBack(new PasswordActivity.IPasswordCallBack() {
            @Override
            public void onSuccess() {
                // The new password is entered only after the current one has been verified.
                getDelegateActivity().addCommonFragment(AppPasswordFragment.newInstance());
            }

            @Override
            public void onFail() {
                getMainActivity().toLogout(true);
            }
        });
        getDelegateActivity().addCommonFragment(passwordActivity);
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        // Removes this fragment with the true flag passed to removeCommonFragmentAndData.
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Closes the input after the views are unbound, when the screen goes away.
        toCloseInput();
    }
}
