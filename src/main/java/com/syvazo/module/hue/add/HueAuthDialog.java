/*
 * Shows a dialog built from a data-bound layout whose title, body text, button label and animated
 * image are set after construction. Each setter stores its value and pushes it straight into the
 * bound view. The button passes clicks, along with the dialog itself, to a caller-supplied
 * callback, and dismissing the dialog also stops the animation if it is running.
 */
package com.syvazo.module.hue.add;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.DialogHueAuthBinding;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.github.sahasbhop.apngview.ApngImageLoader;
import com.iget.m5.R;

public class HueAuthDialog extends Dialog {

    private Context context;
    private String title;
    private String content;
    private String okText;
    private String apngUrl;
    private OnBtnClickCallback okBtnClickCallback;
    private DialogHueAuthBinding mBinding;

    public HueAuthDialog(Context context) {
        super(context, R.style.SosDialogStyle);
        init(context);
    }

    /**
     * Runs from the constructor, so mBinding exists before any setter touches its views; the
     * layout is inflated without a parent and then becomes the content view.
     */
    private void init(Context context) {
        this.context = context;
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_hue_auth, null, false);
        setContentView(mBinding.getRoot());
    }

    @Override
    public void dismiss() {
        // The animation is stopped only after the window has closed; the null check covers a view
        // with no APNG drawable on it.
        super.dismiss();
        ApngDrawable apngDrawable = ApngDrawable.getFromView(mBinding.ivApng);
        if (apngDrawable != null && apngDrawable.isRunning()) {
            apngDrawable.stop();
        }
    }

    public void setTitle(String title) {
        this.title = title;
        mBinding.tvTitle.setLocalText(title);
    }

    public void setContent(String content) {
        this.content = content;
        mBinding.tvContent.setLocalText(content);
    }

    public void setOkText(String okText) {
        this.okText = okText;
        mBinding.btnOk.setLocalText(okText);
    }

    public void setApngUrl(String apngUrl) {
        this.apngUrl = apngUrl;
        // The drawable the loader attaches to ivApng is the one dismiss later looks up and stops.
        ApngImageLoader.getInstance().displayApng(apngUrl, mBinding.ivApng,
                new ApngImageLoader.ApngConfig(2147483646, true));
    }

    public void setOkBtnClickCallback(OnBtnClickCallback okBtnClickCallback) {
        this.okBtnClickCallback = okBtnClickCallback;
        // The listener reads the parameter rather than the field and checks it for null, so
        // passing null leaves a button that does nothing.
        mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okBtnClickCallback != null) {
                    okBtnClickCallback.onClick(v,HueAuthDialog.this);
                }
            }
        });
    }

    public interface OnBtnClickCallback {
        void onClick(View v, Dialog dialog);
    }
}
