/*
 * A dialog in a custom style whose content is the inflated data-binding layout. Only the OK button
 * gets a listener, and it hands the tap to whatever callback was set through
 * setAlertClickCallback.
 */
package com.syvazo.module.settting.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.DialogBetaUserCloudInviteSuccessBinding;
import com.iget.m5.R;

public class BetaUserCloudInviteSuccessDialog extends Dialog {

    Context mContext;
    private DialogBetaUserCloudInviteSuccessBinding mBinding;
    private AlertClickCallback alertClickCallback;

    public interface AlertClickCallback {
        void onClick(BetaUserCloudInviteSuccessDialog alertDialog);
    }

    public BetaUserCloudInviteSuccessDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // No parent is passed. setContentView on the next line attaches the root to the dialog
        // window.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.dialog_beta_user_cloud_invite_success, null, false);
        setContentView(mBinding.getRoot());
        mBinding.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read when the tap happens, so it can be set after construction.
                // If none is set, the tap does nothing. The dialog never dismisses itself here, so
                // the callback has to close it when needed.
                if (alertClickCallback != null) {
                    alertClickCallback.onClick(BetaUserCloudInviteSuccessDialog.this);
                }
            }
        });
    }

    public void setAlertClickCallback(AlertClickCallback alertClickCallback) {
        this.alertClickCallback = alertClickCallback;
    }

}
