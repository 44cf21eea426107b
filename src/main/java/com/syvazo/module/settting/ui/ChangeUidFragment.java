/*
 * Lets the user rename their username and, from the overflow menu, delete the account. Saving
 * checks the trimmed text locally, then calls changeUid. On success it updates a remembered uid,
 * posts UserUidChangeEvent and closes. Deletion is a chain of callbacks: the action sheet entry
 * opens a first confirmation and toConfirmUnbindAgain a second. toInputPassword has the password
 * checked, and only a confirmed password reaches toDeleteAccount. That step stops the home
 * connection, clears remembered login data and logs out. The save button follows whether the field
 * has text.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.dincore.user.api.IResultCallback;
import com.syvazo.dincore.user.api.IResultCallback2;
import com.syvazo.model.UserUidChangeEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;

public class ChangeUidFragment extends BaseFragment implements ActionSheet.ActionSheetListener {


    /**
     * The alpha for the disabled save button, equal to the 0.5 that setNextBtnEnable applies.
     */
    public static float BACKGROUND_ALPHA = 0.5f;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_save)
    LocalCustomButton changeUidSend;
    @BindView(R.id.common_background)
    LinearLayout commonBackground;
    @BindView(R.id.tv_hint)
    LocalTextView tvHint;

    private Unbinder unbinder;


    public static ChangeUidFragment newInstance() {
        return new ChangeUidFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.change_uid_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initData();
        return view;
    }


    @Override
    public void initData() {
        commonBarTitle.setLocalText(getResources().getString(R.string.username));
        changeUidSend.setAlpha(BACKGROUND_ALPHA);
        setNextBtnEnable(false);
        changeUidSend.setLocalText(getString(R.string.save));
        tvHint.setLocalText(getResources().getString(R.string.username_condition));
        // The watcher is attached before the current uid is filled in. setText below then fires it
        // and enables save when a uid exists; otherwise save stays disabled from the call above.
        etContent.addTextChangedListener(mWatcher);
        etContent.setHint(Local.s(getString(R.string.username)));

        if (!TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getUid())) {
            etContent.setText(DinSDK.getUserInstance().getUser().getUid());
        }

        etContent.setKeyListener(TextKeyListener.getInstance());
    }

    /**
     * Unlike toSend, this does not trim. Whitespace-only text enables save, and toSend then
     * rejects it as empty.
     */
    private void updateBtnStateEnable() {
        String inputContent = etContent.getText().toString();
        boolean enable = !TextUtils.isEmpty(inputContent);
        setNextBtnEnable(enable);
    }

    protected void setNextBtnEnable(final boolean enable) {
        changeUidSend.setAlpha(enable ? 1f : 0.5f);
        changeUidSend.setEnabled(enable);
    }

    /**
     * The second confirmation in the delete chain. Only OK goes on to the password prompt; Cancel
     * ends the flow.
     */
    private void toConfirmUnbindAgain() {
        AlertDialog.createBuilder(getMainActivity())
                .setOk(getResources().getString(R.string.Confirm))
                .setCancel(getResources().getString(R.string.Cancel))
                .setContent(getResources().getString(R.string.change_uid_unbind_confirm_hint))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        toInputPassword();
                    }
                })
                .setCancelColor(getResources().getColor(R.color.colorLogout))
                .preBuilder()
                .show();
    }

    /**
     * With auto-dismiss off, OK with an empty field leaves the dialog open. Only non-empty input
     * closes it and starts the check.
     */
    private void toInputPassword() {
        EdittextDialog.createBuilder(getDelegateActivity())
                .setOk(getResources().getString(R.string.Confirm))
                .setCancel(getResources().getString(R.string.Cancel))
                .setDefaultName("")
                .setContent(getResources().getString(R.string.change_uid_unbind_hint2))
                .setAutoDismiss(false)
                .setOKListener(new EdittextDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(EdittextDialog dialog, String s) {
                        if (!TextUtils.isEmpty(s)) {
                            dialog.dismiss();
                            // The cloud checks the entered password before the account is deleted
                            DinSDK.getUserInstance().checkPasswordOnly(s, new IResultCallback2<Boolean>() {
                                @Override
                                public void onError(int i, String msg) {
                                    // A failed check only shows a toast while attached, and the
                                    // delete flow stops there.
                                    if (isAdded()) {
                                        showErrorToast();
                                    }
                                }

                                @Override
                                public void onSuccess(Boolean isCorrect) {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    // A null result counts as wrong. A wrong password shows an
                                    // alert whose OK reopens this prompt, so the user can retry
                                    // until they cancel.
                                    if (null != isCorrect && isCorrect) {
                                        toDeleteAccount();
                                    } else {
                                        AlertDialog.createBuilder(getMainActivity())
                                                .setOk(getResources().getString(R.string.change_uid_unbind_input_again))
                                                .setCancel(getResources().getString(R.string.Cancel))
                                                .setContent(getResources().getString(R.string.change_uid_unbind_wrong_password))
                                                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                                                    @Override
                                                    public void onOkClick() {
                                                        toInputPassword();
                                                    }
                                                })
                                                .setCancelColor(getResources().getColor(R.color.colorLogout))
                                                .preBuilder()
                                                .show();
                                    }
                                }
                            });
                        }
                    }
                })
                .setCancelColor(getResources().getColor(R.color.colorLogout))
                .preBuilder()
                .show();

    }

    /**
     * Reached only after the password check returned true.
     */
    private void toDeleteAccount() {
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinSDK.getUserInstance().deleteAccount(new IResultCallback() {
            @Override
            public void onError(int i, String s) {
                // On failure the code and message are logged, the overlay is closed and a generic
                // toast is shown. The user stays on this screen.
                DDLog.e(TAG, "Error on toDeleteAccount, i: " + i + ", s: " + s);
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }

            @Override
            public void onSuccess() {
                // Once the server has deleted the account, the home connection is stopped and the
                // device of type "PANEL" is released before logout.
                DinSDK.getHomeInstance().stopE2EConnection(true);
                DinSDK.getHomeInstance().releaseDeviceByType("PANEL");
                closeTimeOutLoadinFramgmentWithErrorAlert();
                // Removes the remembered password, phone, zone and uid, so later logins are not
                // pre-filled with the deleted account.
                DBUtil.Delete("user_password");
                DBUtil.Delete("remember_phone");
                DBUtil.Delete("remember_phone_zone");
                DBUtil.Delete("remember_uid");
                getMainActivity().toLogout(false);
            }
        });
    }


    @OnClick(R.id.btn_save)
    public void toSend() {
        // Disabled first so a second tap cannot send another change. Every early return, and each
        // server reply while attached, turns it back on.
        setNextBtnEnable(false);
        final String currentUid = etContent.getText().toString().trim();
        // Blank or illegal names fail without a request. The toast joins the localized prefix with
        // the character rule text.
        if (TextUtils.isEmpty(currentUid) || !RegxUtil.isLegalName(currentUid)) {
            getMainActivity().showTopToast(R.drawable.icon_toast_fail, Local.s(getString(R.string.name_format_error_prefix)) + getString(R.string.name_format_error_char));
            setNextBtnEnable(true);
            return;
        }
        // A request also needs a current user with a non-empty user id; otherwise the user gets
        // the generic error.
        if (DinSDK.getUserInstance().getUser() == null || TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getUser_id())) {
            showErrorToast();
            setNextBtnEnable(true);
            return;
        }

        showTimeOutLoadinFramgmentWithErrorAlert();
        DinSDK.getUserInstance().changeUid(currentUid, new IResultCallback() {
            @Override
            public void onError(int i, String s) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (!isAdded())
                    return;
                setNextBtnEnable(true);
                // -22 gets the name-taken message and -53 the name-contains-password message; any
                // other code gets the generic error toast.
                if (i == -22) {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.this_username_is_already_occupied));
                } else if (-53 == i) {
                    getMainActivity().showTopToast(R.drawable.icon_toast_fail, getString(R.string.username_contains_password));
                } else {
                    showErrorToast();
                }
            }

            @Override
            public void onSuccess() {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (!isAdded())
                    return;
                setNextBtnEnable(true);
                // The remembered uid is overwritten only if one is already stored, so saving never
                // starts remembering a name.
                if (DBUtil.Exists("remember_uid")) {
                    DBUtil.Put("remember_uid", currentUid);
                }
                // Posted before close, so subscribers can refresh the shown name.
                EventBus.getDefault().post(new UserUidChangeEvent());
                close();
            }

        } );


    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    @OnClick(R.id.common_background)
    public void closeInput() {
        toCloseInput();
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views and click listeners after the base teardown.
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.common_bar_more)
    public void showMoreActionDialog() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.cancel)))
                .setOtherButtonTitles(Local.s(getResources().getString(R.string.change_uid_unbind)))
                .setLastButtonTextColor(getContext().getResources().getColor(R.color.color_del_button_text))
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    /**
     * Closing the sheet needs no action.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 is the only other button, so this opens the first of the two delete
        // confirmations.
        if (index == 0) {
            AlertDialog.createBuilder(getMainActivity())
                    .setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                    .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                    .setContent(getResources().getString(R.string.unbind_uid_dialog_hint))
                    .setOKListener(new AlertDialog.AlertOkClickCallback() {
                        @Override
                        public void onOkClick() {
                            toConfirmUnbindAgain();
                        }
                    })
                    .setCancelColor(getResources().getColor(R.color.colorLogout))
                    .preBuilder()
                    .show();
        }
    }

    /**
     * Only afterTextChanged acts, re-checking save after each edit.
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
