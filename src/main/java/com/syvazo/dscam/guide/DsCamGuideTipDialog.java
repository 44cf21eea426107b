/*
 * Shows a two-button guide prompt whose text and click behavior come from a Builder. The Builder
 * collects optional content, button labels, callbacks, an auto-dismiss flag, a device id and a tip
 * type, and preBuilder constructs the dialog. The constructor inflates the layout and fills it in
 * one pass from those Builder fields. When no content is supplied, the tip type picks a localized
 * default message; for the motion-frequency type, the device's name is prefixed when the device
 * can be found. The OK button opens the battery-life tip fragment for the same device unless an OK
 * callback was set.
 */
package com.syvazo.dscam.guide;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.IntDef;
import androidx.databinding.DataBindingUtil;

import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dinnet.databinding.DialogDscamGuiiideTipBinding;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.util.Local;
import com.syvazo.util.MapUtils;
import com.iget.m5.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class DsCamGuideTipDialog extends Dialog {

    public static final int TIP_TYPE_FIRST_USER = 0;
    public static final int TIP_TYPE_FREQUENCY_MOTION = 1;

    /**
     * Restricts int values to the two tip constants at compile time only. The annotation is not
     * kept at runtime, so initDialogContent still rejects other values itself.
     */
    @IntDef({TIP_TYPE_FIRST_USER, TIP_TYPE_FREQUENCY_MOTION})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    public @interface GuideTipType {
    }

    /**
     * Receives the dialog itself, so a handler can act on it; the handler runs after any
     * auto-dismiss.
     */
    public interface AlertClickCallback {
        void onClick(DsCamGuideTipDialog dialog);
    }

    private DialogDscamGuiiideTipBinding mBinding;
    private final BaseMainActivity mMainActivity;

    /**
     * Inflation and content setup both run here, so every Builder field must be set before
     * preBuilder is called; Builder changes made afterwards do not reach an existing dialog.
     */
    public DsCamGuideTipDialog(BaseMainActivity activity, final Builder builder) {
        super(activity, R.style.CustomDialogStyle);
        mMainActivity = activity;
        this.mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_dscam_guiiide_tip, null, false);
        setContentView(this.mBinding.getRoot());
        initDialogContent(builder);
    }

    /**
     * Explicit non-empty content wins over the tip type, and TextUtils.isEmpty treats null and ""
     * alike. An unknown tip type throws only when no content was given: tipType 5 with content
     * "Hi" shows "Hi" without error.
     */
    private void initDialogContent(final Builder builder) throws IllegalArgumentException {
        String content = "";
        if (TextUtils.isEmpty(builder.mContent)) {
            if (TIP_TYPE_FREQUENCY_MOTION == builder.tipType) {
                // The lookup may return null, and then the message is shown without a name prefix.
                // For a device named "Porch" the text becomes "Porch: " plus the localized
                // message; a device with no name entry gets ": " plus the message.
                Device device = IPCManager.getInstance().getDeviceById(builder.deviceId);
                if (device != null) {
                    content = MapUtils.get(device.getInfo(), "name", "") + ": " + Local.s(mMainActivity.getString(R.string.dscam_guide_tip_motion_detection_frequency));
                } else {
                    content = Local.s(mMainActivity.getString(R.string.dscam_guide_tip_motion_detection_frequency));
                }
            } else if (builder.tipType == TIP_TYPE_FIRST_USER) {
                content = Local.s(mMainActivity.getString(R.string.dscam_guide_tip_first_used));
            } else {
                throw new IllegalArgumentException("UnSupport tip type: " + builder.tipType);
            }
            mBinding.dialogContent.setText(content);
        } else {
            mBinding.dialogContent.setText(builder.mContent);
        }

        // Empty labels fall back to localized resource strings through setLocalText, while
        // non-empty labels are shown exactly as given.
        if (TextUtils.isEmpty(builder.mCancel)) {
            mBinding.btnCancel.setLocalText(R.string.ignore);
        } else {
            mBinding.btnCancel.setText(builder.mCancel);
        }

        if (TextUtils.isEmpty(builder.mOK)) {
            mBinding.btnOk.setLocalText(R.string.take_a_look);
        } else {
            mBinding.btnOk.setText(builder.mOK);
        }

        // The dialog is dismissed before the callback runs, so when auto-dismiss is on, the
        // callback sees a dialog that is already dismissed.
        mBinding.btnCancel.setOnClickListener(v -> {
            if (builder.isAutoDismiss) {
                dismiss();
            }
            if (builder.cancelClick != null) {
                builder.cancelClick.onClick(this);
            }
        });
        // With no OK callback, the default action opens the extend-battery-life tip for the
        // Builder's device id; a custom callback replaces this default entirely.
        mBinding.btnOk.setOnClickListener(v -> {
            if (builder.isAutoDismiss) {
                dismiss();
            }
            if (builder.okClick != null) {
                builder.okClick.onClick(this);
            } else {
                BaseFragment tipFragment = DsCamTipExtendBatteryLifeFragment.newInstance(builder.deviceId);
                mMainActivity.addCommonFragment(tipFragment);
            }
        });
    }

    /**
     * Collects the options for one dialog. Every setter returns this for chaining, and only
     * preBuilder creates a dialog.
     */
    public static class Builder {
        private final BaseMainActivity mainActivity;
        private String mContent, mOK, mCancel;
        private boolean isAutoDismiss = true; // 点击 ok, cancel后是否自动消失，默认true
        private DsCamGuideTipDialog.AlertClickCallback okClick, cancelClick;
        private final String deviceId;
        @GuideTipType
        private final int tipType;

        public Builder(BaseMainActivity mainActivity, final String deviceId, @GuideTipType int tipType) {
            this.mainActivity = mainActivity;
            this.deviceId = deviceId;
            this.tipType = tipType;
        }

        public DsCamGuideTipDialog.Builder setOKListener(DsCamGuideTipDialog.AlertClickCallback okClick) {
            this.okClick = okClick;
            return this;
        }

        public DsCamGuideTipDialog.Builder setCancelListener(DsCamGuideTipDialog.AlertClickCallback cancelClick) {
            this.cancelClick = cancelClick;
            return this;
        }

        public DsCamGuideTipDialog.Builder setLocalOk(String strOk) {
            this.mOK = strOk;
            return this;
        }

        public DsCamGuideTipDialog.Builder setLocalCancel(String strCancel) {
            this.mCancel = strCancel;
            return this;
        }

        public DsCamGuideTipDialog.Builder setLocalContent(String strContent) {
            this.mContent = strContent;
            return this;
        }

        public DsCamGuideTipDialog.Builder setAutoDismiss(boolean isAutoDismiss) {
            this.isAutoDismiss = isAutoDismiss;
            return this;
        }

        /**
         * Each call builds a new dialog without showing it, so the caller must call show(). The
         * window's flags are cleared after construction, once the window exists.
         */
        public DsCamGuideTipDialog preBuilder() {
            DsCamGuideTipDialog alertDialog = new DsCamGuideTipDialog(this.mainActivity, this);
            alertDialog.getWindow().clearFlags(131080);
            return alertDialog;
        }
    }
}
