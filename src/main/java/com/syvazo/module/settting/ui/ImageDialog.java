/*
 * Dialog showing a title, a hint text, an image loaded from a URL, and OK and Cancel buttons, all
 * configured through the nested Builder. Callers chain the Builder setters and call preBuilder,
 * which runs the constructor with the builder and returns the dialog without showing it. The
 * constructor inflates the layout, starts the image load through Universal Image Loader's
 * singleton, and sets the texts. Each button dismisses the dialog first when auto-dismiss is on,
 * then runs its callback. Texts are copied once, but the button listeners read the builder again
 * on every click, so later changes to the builder still affect clicks.
 */
package com.syvazo.module.settting.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageDialog extends Dialog {
    Context mContext;
    int layoutRes;
    LocalCustomButton mOk;
    LocalCustomButton mCancel;
    LocalTextView mTitle;
    LocalTextView mContent;
    ImageView imageView;

    public ImageDialog(Context context, final Builder builder) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
        layoutRes = R.layout.image_dialog;
        LayoutInflater inflater = LayoutInflater.from(context);//获取LayoutInflater对象

        // 设置自定义Dialog的布局
        View view = inflater.inflate(layoutRes, null);
        setContentView(view);
        mOk = ((LocalCustomButton) view.findViewById(R.id.ok_btn));
        mCancel = ((LocalCustomButton) view.findViewById(R.id.cancel_btn));
        mTitle = ((LocalTextView) view.findViewById(R.id.dialog_title));
        mContent = ((LocalTextView) view.findViewById(R.id.dialog_hint));
        imageView=view.findViewById(R.id.img_view);
        // Starts the load for the URL given to setImgUrl into the image view; the rest of the
        // constructor does not wait for it.
        ImageLoader.getInstance().displayImage(builder.imgUrl,imageView);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal runs before the callback, so with auto-dismiss on the callback sees an
                // already dismissed dialog; with it off the callback has to dismiss the dialog
                // itself.
                if (builder.isAutoDismiss)
                    ImageDialog.this.dismiss();
                if (builder.okClick != null)
                    builder.okClick.onClick(ImageDialog.this);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder.isAutoDismiss)
                    ImageDialog.this.dismiss();
                if (builder.cancelClick != null)
                    builder.cancelClick.onClick(ImageDialog.this);
            }
        });
        // Any of these texts is null if its setter was never called, and setLocalText receives
        // that null unchanged.
        mTitle.setLocalText(builder.mTitle);
        mOk.setLocalText(builder.mOK);
        mCancel.setLocalText(builder.mCancel);
        mContent.setLocalText(builder.mContent);
    }

    public static ImageDialog.Builder createBuilder(Context context) {
        return new ImageDialog.Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * The callback receives the dialog itself, so it can dismiss it when auto-dismiss is off.
     */
    public interface AlertClickCallback {
        void onClick(ImageDialog alertDialog);
    }

    public static class Builder {
        private ImageDialog.AlertClickCallback okClick;
        private ImageDialog.AlertClickCallback cancelClick;
        /**
         * Defaults to true, so both buttons close the dialog unless setAutoDismiss(false) is
         * called.
         */
        private boolean isAutoDismiss = true;
        private String mOK;
        private String mCancel;
        private String mTitle;
        private String mContent;
        private String imgUrl;
        /**
         * Context that preBuilder passes to the dialog constructor.
         */
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public ImageDialog.Builder setOKListener(ImageDialog.AlertClickCallback listener) {
            this.okClick = listener;
            return this;
        }

        public ImageDialog.Builder setCancelListener(ImageDialog.AlertClickCallback listener) {
            this.cancelClick = listener;
            return this;
        }

        public ImageDialog.Builder setOk(String ok) {
            this.mOK = ok;
            return this;
        }

        public ImageDialog.Builder setCancel(String cancel) {
            this.mCancel = cancel;
            return this;
        }
        public ImageDialog.Builder setImgUrl(String url){
            this.imgUrl=url;
            return this;
        }
        public ImageDialog.Builder setContent(String content){
            this.mContent=content;
            return this;
        }
        public ImageDialog.Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public ImageDialog.Builder setAutoDismiss(boolean dismiss) {
            this.isAutoDismiss = dismiss;
            return this;
        }

        public ImageDialog preBuilder() {
            ImageDialog alertDialog = new ImageDialog(mContext, this);
            // Clearing both flags lets the dialog window take focus and interact with the input
            // method.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            return alertDialog;
        }
    }
}
