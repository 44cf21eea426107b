/*
 * Lets the user enter an email address for a beta cloud invitation task and submit it together
 * with the task id from the fragment arguments. The field is prefilled with the account email when
 * one exists, and a text watcher enables the confirm button only while the text passes the email
 * check. Submitting shows a loading overlay and posts the address through DinsafeAPI. On status 1
 * it posts a BetaUserInviteSuccessEvent, which makes a listening invitation screen close itself,
 * and then shows a success dialog whose button closes this screen too. Any other response, or a
 * network failure, only shows an error toast and leaves the screen open.
 */
package com.syvazo.module.iap;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.dinnet.databinding.FragmentBetaUserCloudInviteInputEmailBinding;
import com.syvazo.model.BaseHttpEntry;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.module.settting.ui.BetaUserCloudInviteSuccessDialog;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DDDateUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BetaUserCloudInviteInputEmailFragment extends MyBaseFragment<FragmentBetaUserCloudInviteInputEmailBinding> {

    /**
     * Alpha applied to the confirm button while the entered text fails the email check; full alpha
     * 1 is used once it passes.
     */
    public static float BACKGROUND_ALPHA = 0.5f;

    private String taskId;

    /**
     * Stores the task id under "taskId", the key that initView reads it back from.
     */
    public static BetaUserCloudInviteInputEmailFragment newInstance(String taskId) {
        Bundle args = new Bundle();
        args.putString("taskId", taskId);
        BetaUserCloudInviteInputEmailFragment fragment = new BetaUserCloudInviteInputEmailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_beta_user_cloud_invite_input_email;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        taskId = getArguments().getString("taskId");
        mBinding.title.commonBarTitle.setLocalText(getResources().getString(R.string.email_address));
        mBinding.title.commonBarBack.setOnClickListener(v -> {
            removeSelf();
        });

        // The prefill runs before the watcher is registered, so it does not trigger the email
        // check. The button's first state therefore comes from the layout until the user edits the
        // text.
        if (!TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getEmail())) {
            mBinding.et.setText(DinSDK.getUserInstance().getUser().getEmail());
        }
        mBinding.et.setHint(Local.s(getString(R.string.email_address)));
        mBinding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches set the same drawable, so validity is shown only through alpha and
                // the enabled flag.
                if (!TextUtils.isEmpty(mBinding.et.getText()) && DDDateUtil.isEmail(mBinding.et.getText().toString())) {
                    mBinding.btnOk.setBackground(getResources().getDrawable(R.drawable.blue_rectangle));
                    mBinding.btnOk.setAlpha(1);
                    mBinding.btnOk.setEnabled(true);
                } else {
                    mBinding.btnOk.setBackground(getResources().getDrawable(R.drawable.blue_rectangle));
                    mBinding.btnOk.setAlpha(BACKGROUND_ALPHA);
                    mBinding.btnOk.setEnabled(false);
                }
            }
        });
        mBinding.btnOk.setOnClickListener(v -> {
            submitEmail(mBinding.et.getText().toString());
        });

    }

    /**
     * The dialog cannot be dismissed by the back key or by tapping outside it, so its button is
     * the only way out. That button both dismisses the dialog and removes this fragment.
     */
    private void showSuccessDialog() {
        BetaUserCloudInviteSuccessDialog betaUserCloudInviteSuccessDialog = new BetaUserCloudInviteSuccessDialog(getContext());
        betaUserCloudInviteSuccessDialog.setAlertClickCallback(new BetaUserCloudInviteSuccessDialog.AlertClickCallback() {
            @Override
            public void onClick(BetaUserCloudInviteSuccessDialog dialog) {
                dialog.dismiss();
                removeSelf();
            }
        });
        betaUserCloudInviteSuccessDialog.setCanceledOnTouchOutside(false);
        betaUserCloudInviteSuccessDialog.setCancelable(false);
        betaUserCloudInviteSuccessDialog.show();
    }

    private void submitEmail(String email) {
        // Empty text sends nothing and shows no loading overlay.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        showTimeOutLoadinFramgment();
        DinsafeAPI.getApi().submitJoinEmail(email, taskId).enqueue(new Callback<BaseHttpEntry>() {
            @Override
            public void onResponse(Call<BaseHttpEntry> call, Response<BaseHttpEntry> response) {
                // The overlay is closed first in both callbacks, so it does not stay over the
                // dialog or the toast.
                closeLoadingFragment();
                // Only a body with status 1 counts as success; a null body, such as one from an
                // HTTP error code, falls through to the error toast. The event is posted before
                // the dialog is shown, so a listening invitation screen underneath is removed
                // while the dialog is open.
                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    EventBus.getDefault().post(new BetaUserInviteSuccessEvent());
                    showSuccessDialog();
                    return;
                }
                showErrorToast();
            }

            @Override
            public void onFailure(Call<BaseHttpEntry> call, Throwable t) {
                t.printStackTrace();
                closeLoadingFragment();
                showErrorToast();
            }
        });
    }
}
