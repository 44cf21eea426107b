/*
 * Bottom sheet permission prompt with a title, icon, content text, an OK button, a close icon and
 * an optional bottom hint link. The Builder gathers the values. newInstance writes the texts, icon
 * and flags into the fragment arguments Bundle, keeps the three click listeners as plain fields
 * and sets cancelable on the fragment. initView reads the arguments back, applies the drag setting
 * and binds the views. Only the Bundle values and cancelable are held by the fragment framework;
 * the listeners live only on the instance built by newInstance.
 */
package com.syvazo.permission;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.syvazo.SyvaZoApplication;
import com.syvazo.dinnet.databinding.DialogCommonPermissionBinding;
import com.iget.m5.R;

public class CommonPermissionDialog extends BaseBottomSheetDialog<DialogCommonPermissionBinding> {

    /**
     * Argument keys written by newInstance and read by initView; each value must use the same key
     * on both sides.
     */
    private static final String KEY_TITTLE = "KEY_TITTLE";
    private static final String KEY_CONTENT = "KEY_CONTENT";
    private static final String KEY_ICON_RES_ID = "KEY_ICON_RES_ID";
    private static final String KEY_BTN_TEXT = "KEY_BTN_TEXT";
    private static final String KEY_BOTTOM_HINT_TEXT = "KEY_BOTTOM_HINT_TEXT";
    private static final String KEY_AUTO_DISMISS_ON_OK = "KEY_AUTO_DISMISS_ON_OK";
    private static final String KEY_ENABLE_DRAG_CLOSE = "KEY_ENABLE_DRAG_CLOSE";

    /**
     * Filled from the arguments in initView; nothing reads these fields before then.
     */
    private String tittle;
    private CharSequence content;
    private int iconResId;
    private String btnText;
    private String bottomHintText;
    private View.OnClickListener onBottomHintClickListener;
    private View.OnClickListener onCloseClickListener;
    private View.OnClickListener onOkClickListener;
    private boolean autoDismissOnOkClick; //点击OK后，是否自动关闭弹窗

    /**
     * Private so that instances come only through Builder.build.
     */
    private static CommonPermissionDialog newInstance(final Builder builder) {
        CommonPermissionDialog dialog = new CommonPermissionDialog();
        dialog.setCancelable(builder.cancelable);
        dialog.onCloseClickListener(builder.onCloseClickListener);
        dialog.onOkClickListener(builder.onOkClickListener);
        dialog.onBottomHintClickListener(builder.onBottomHintClickListener);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITTLE, builder.tittle);
        bundle.putCharSequence(KEY_CONTENT, builder.content);
        bundle.putInt(KEY_ICON_RES_ID, builder.iconResId);
        bundle.putString(KEY_BTN_TEXT, builder.btnText);
        bundle.putBoolean(KEY_ENABLE_DRAG_CLOSE, builder.enableDragClose);
        bundle.putString(KEY_BOTTOM_HINT_TEXT, builder.bottomHintText);
        bundle.putBoolean(KEY_AUTO_DISMISS_ON_OK, builder.autoDismissOnOkClick);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments, drag-close stays off and the fields keep their defaults: null texts,
        // icon 0 and no auto-dismiss.
        boolean enableDragClose = false;
        if (getArguments() != null) {
            tittle = getArguments().getString(KEY_TITTLE);
            content = getArguments().getCharSequence(KEY_CONTENT);
            bottomHintText = getArguments().getString(KEY_BOTTOM_HINT_TEXT);
            iconResId = getArguments().getInt(KEY_ICON_RES_ID);
            btnText = getArguments().getString(KEY_BTN_TEXT);
            autoDismissOnOkClick = getArguments().getBoolean(KEY_AUTO_DISMISS_ON_OK);
            enableDragClose = getArguments().getBoolean(KEY_ENABLE_DRAG_CLOSE);
        }
        // Called before onStart, when mBehavior is still null, so this only stores the flag for
        // onStart to apply.
        setEnableDrag(enableDragClose);

        mBinding.tvTittle.setText(tittle);
        mBinding.ivIcon.setImageResource(iconResId);
        mBinding.btnOk.setText(btnText);

        // A null or empty hint hides the hint view. The Builder leaves it null by default, so the
        // hint appears only when it is set.
        if (TextUtils.isEmpty(bottomHintText)) {
            mBinding.tvNotShowAgain.setVisibility(View.GONE);
        } else {
            mBinding.tvNotShowAgain.setVisibility(View.VISIBLE);
            mBinding.tvNotShowAgain.setText(bottomHintText);
            // The listener field is read when the click happens, not when the handler is bound.
            mBinding.tvNotShowAgain.setOnClickListener(v -> {
                if (onBottomHintClickListener != null) {
                    onBottomHintClickListener.onClick(v);
                }
            });
        }

        // LinkMovementMethod makes clickable spans in the content respond to taps; the highlight
        // colour tints the pressed link.
        mBinding.tvContent.setText(content);
        mBinding.tvContent.setHighlightColor(getResources().getColor(R.color.text_blue_1));
        mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());


        // Close always dismisses after the optional callback, whatever autoDismissOnOkClick is.
        mBinding.ivClose.setOnClickListener(v -> {
            if (onCloseClickListener != null) {
                onCloseClickListener.onClick(v);
            }
            dismiss();
        });

        // OK dismisses only when autoDismissOnOkClick is true, which is the Builder default;
        // otherwise the caller must dismiss the dialog.
        mBinding.btnOk.setOnClickListener(v -> {
            if (onOkClickListener != null) {
                onOkClickListener.onClick(v);
            }
            if (autoDismissOnOkClick) {
                dismiss();
            }
        });
    }

    @Override
    protected int provideResId() {
        return R.layout.dialog_common_permission;
    }

    /**
     * Private setters used only by newInstance; the listeners are kept outside the arguments
     * Bundle.
     */
    private void onCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    private void onOkClickListener(View.OnClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    private void onBottomHintClickListener(View.OnClickListener onBottomHintClickListener) {
        this.onBottomHintClickListener = onBottomHintClickListener;
    }


    /**
     * Defaults are empty content, OK text from the permission_ok string, and auto-dismiss,
     * drag-close and cancelable all true. Title, hint and icon are left unset.
     */
    public static class Builder {
        private String tittle;
        private CharSequence content = "";
        private int iconResId;
        /**
         * Resolved when the Builder is constructed through the application context, so that
         * context must already be available.
         */
        private String btnText = SyvaZoApplication.getAppContext().getString(R.string.permission_ok);
        private String bottomHintText;
        private boolean autoDismissOnOkClick = true;
        private boolean enableDragClose = true;
        private boolean cancelable = true;

        private View.OnClickListener onBottomHintClickListener;
        private View.OnClickListener onCloseClickListener;
        private View.OnClickListener onOkClickListener;

        public Builder() {
        }

        public Builder localTittle(final String tittle) {
            this.tittle = tittle;
            return this;
        }

        public Builder localContent(final CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder iconResId(final int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder localBtnText(final String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder localBottomHintText(final String bottomHintText) {
            this.bottomHintText = bottomHintText;
            return this;
        }

        public Builder autoDismissOnOkClick(final boolean autoDismissOnOkClick) {
            this.autoDismissOnOkClick = autoDismissOnOkClick;
            return this;
        }

        public Builder enableDragClose(final boolean enableDragClose) {
            this.enableDragClose = enableDragClose;
            return this;
        }

        public Builder cancelable(final boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder onBottomHintClickListener(View.OnClickListener onBottomHintClickListener) {
            this.onBottomHintClickListener = onBottomHintClickListener;
            return this;
        }

        public Builder onCloseClickListener(View.OnClickListener onCloseClickListener) {
            this.onCloseClickListener = onCloseClickListener;
            return this;
        }

        public Builder onOkClickListener(View.OnClickListener onOkClickListener) {
            this.onOkClickListener = onOkClickListener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public CommonPermissionDialog build() {
            return CommonPermissionDialog.newInstance(this);
        }
    }
}
