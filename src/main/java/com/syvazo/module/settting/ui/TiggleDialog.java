/*
 * Shows a modal dialog with a title, a Lottie animation, a hint, optional type and ID lines,
 * optional OK and cancel buttons, and a hidden Wi-Fi form with SSID, password and a remember
 * checkbox. A Builder collects texts, flags and callbacks, and preBuilder hands it to the
 * constructor, which inflates the layout, binds the views and wires the buttons. The click
 * handlers read the Builder's flags and callbacks at click time, so changes to that Builder still
 * reach an existing dialog. After construction, callers reshape the dialog through the setters,
 * for example revealing the Wi-Fi form and reading its fields back. Back presses and outside
 * touches do not close it, because cancel is emptied; dismiss closes it and also stops the
 * animation.
 */
package com.syvazo.module.settting.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.syvazo.SyvaZoApplication;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class TiggleDialog extends Dialog {
    /**
     * Input type of a masked text field; toClickEye compares the password field's current type
     * with it to decide which way to toggle.
     */
    private static final int SHOW_PASSWORD_CODE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    Activity mContext;
    int layoutRes;

    LocalCustomButton mOk, mCancel;
    LocalTextView mContent, mType, mId, mTitle;
    LottieAnimationView mIcon;
    ImageView iconTitleRight, staticIcon;
    private Unbinder unbinder;
    /**
     * Called on every window focus change, whether focus is gained or lost; may be null.
     */
    private OnWindowFocusChangedListener onWindowFocusChangedListener;
    @BindView(R.id.tuya_edit_wifi_hint)
    LocalTextView tuyaEditWifiHint;
    /**
     * Not bound by ButterKnife; it is looked up by id in the constructor and starts hidden.
     */
    LinearLayout layoutWifi;
    @BindView(R.id.tuya_edit_wifi_ssid)
    EditText tuyaEditWifiSsid;
    @BindView(R.id.tuya_edit_wifi_ssid_nor)
    ImageView tuyaEditWifiSsidNor;
    @BindView(R.id.tuya_edit_wifi_password)
    EditText tuyaEditWifiPassword;
    @BindView(R.id.tuya_edit_wifi_password_icon)
    ImageView tuyaEditWifiPasswordIcon;
    @BindView(R.id.tuya_edit_remember)
    CheckBox tuyaEditRemember;

    /**
     * The title, icon and hint are read from the Builder only once, here, so they must be set
     * before preBuilder is called.
     */
    public TiggleDialog(Activity context, final Builder builder) {
        super(context, R.style.SosDialogStyle);
        this.mContext = context;

        this.layoutRes = R.layout.tiggle_dialog;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutRes, null);
        setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        Display display = window.getWindowManager().getDefaultDisplay();

        // Makes the window 140 dp shorter than the display height, with DisplayUtil.dip2px doing
        // the conversion to pixels; the width keeps the theme's value.
        windowLayoutParams.height = display.getHeight() - DisplayUtil.dip2px(getContext(), 140);

        window.setAttributes(windowLayoutParams);
        // Binding has to come before tuyaEditRemember, tuyaEditWifiHint and tuyaEditWifiPassword
        // are used at the end of the constructor, because those fields are null until then.
        unbinder = ButterKnife.bind(this, view);
        mOk = view.findViewById(R.id.tiggle_dialog_next);
        mCancel = view.findViewById(R.id.tiggle_dialog_cancel);
        mContent = view.findViewById(R.id.tiggle_hint);
        mType = view.findViewById(R.id.tiggle_dialog_type);
        mId = view.findViewById(R.id.tiggle_dialog_id);
        mTitle = view.findViewById(R.id.tiggle_dialog_title);
        mIcon = view.findViewById(R.id.tiggle_dialog_icon);
        iconTitleRight = view.findViewById(R.id.title_right_icon);
        // The title icon, the Wi-Fi form and the static icon start hidden; titleIconType or the
        // setters reveal them.
        iconTitleRight.setVisibility(View.GONE);
        layoutWifi = view.findViewById(R.id.layout_wifi);
        layoutWifi.setVisibility(View.GONE);

        staticIcon = view.findViewById(R.id.tiggle_dialog_icon_2);
        staticIcon.setVisibility(View.GONE);

        mTitle.setLocalText(builder.title);
        // iconUrl goes to Lottie's setAnimation(String), which loads it as an asset name.
        mIcon.setAnimation(builder.iconUrl);
        mContent.setLocalText(builder.tiggleHint);

        // An empty type or ID leaves its line INVISIBLE, so it still takes its space in the
        // layout, unlike setTypeID, which uses GONE.
        if (!TextUtils.isEmpty(builder.typeString)) {
            mType.setLocalText(builder.typeString);
            mType.setVisibility(View.VISIBLE);
        } else {
            mType.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(builder.id)) {
            mId.setLocalText(builder.id);
            mId.setVisibility(View.VISIBLE);
        } else {
            mId.setVisibility(View.INVISIBLE);
        }

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In Tuya mode the cancel button keeps the dialog open and only reports onCancel,
                // so the callback decides whether to dismiss.
                if (!builder.isTuya) {
                    dismiss();
                }
                if (builder.okClick != null) {
                    builder.okClick.onCancel(TiggleDialog.this);
                }
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAutoDismiss defaults to true; when it is set false, onOkClick runs with the
                // dialog still showing. When it is true, dismissal runs before the callback.
                if (builder.isAutoDismiss) {
                    dismiss();
                }
                if (builder.okClick != null) {
                    builder.okClick.onOkClick(TiggleDialog.this);
                }
            }
        });

        // A button appears only after the Builder's setOk or setCancel was called, because those
        // are what set isShowOK and isShowCancel.
        if (builder.isShowOK) {
            mOk.setLocalText(builder.mOK);

            mOk.setVisibility(View.VISIBLE);
        } else {
            mOk.setVisibility(View.GONE);
        }
        if (builder.isShowCancel) {
            mCancel.setLocalText(builder.mCancel);
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }

        // Type 0 or any unknown value hides the title icon, and 1 shows the help drawable. Type 2
        // leaves the visibility set above, so the icon stays hidden until
        // setTitleIconVisibility(true).
        switch (builder.titleIconType) {
            case 0:
                iconTitleRight.setVisibility(View.GONE);
                break;
            case 1:
                iconTitleRight.setVisibility(View.VISIBLE);
                iconTitleRight.setImageResource(R.drawable.icon_trigger_tuya_help);
                break;
            case 2:
                break;
            default:
                iconTitleRight.setVisibility(View.GONE);
                break;
        }
        // The listener is attached for every type, so a later setTitleIconVisibility(true) makes
        // the icon clickable with the Builder's callback.
        iconTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.titleIconClickCallback != null) {
                    builder.titleIconClickCallback.onClick(TiggleDialog.this);
                }
            }
        });
        // Remember starts checked, so getTuyaWifiIsRemember returns true unless the user unchecks
        // it.
        tuyaEditRemember.setChecked(true);
        tuyaEditRemember.setText(Local.s(getContext().getResources().getString(R.string.remember_password)));

        tuyaEditWifiHint.setLocalText(getContext().getResources().getString(R.string.tuya_edit_wifi_hint));

        tuyaEditWifiPassword.setHint(Local.s(getContext().getResources().getString(R.string.tuya_edit_wifi_password_hint)));
        // Starts the animation from iconUrl right away, even before show is called.
        mIcon.playAnimation();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Stops a running animation once the window is closed. unbind runs only if isShowing()
        // still reports true at this point; a second unbind through the same Unbinder throws
        // IllegalStateException.
        super.dismiss();
        if (mIcon.isAnimating()) {
            mIcon.cancelAnimation();
        }
        if (isShowing()) {
            unbinder.unbind();
        }
    }

    public static Builder createBuilder(Activity activity) {
        return new Builder(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Dialog routes back presses and outside touches to cancel, so leaving it empty keeps the
     * dialog open in those cases; closing goes through dismiss.
     */
    @Override
    public void cancel() {
        //do nothing
    }

    public void setOkText(String okText) {

        // An empty or null text hides the OK button rather than showing a blank one.
        if (TextUtils.isEmpty(okText)) {
            mOk.setVisibility(View.GONE);
        } else {
            mOk.setVisibility(View.VISIBLE);
            mOk.setLocalText(okText);
        }
    }

    /**
     * Values below 1 also disable the button, so setOkTextAlpha(0.5f) gives a half-transparent
     * button that ignores taps, while 1 restores both.
     */
    public void setOkTextAlpha(float A) {
        if (A < 1) {
            mOk.setEnabled(false);
        } else {
            mOk.setEnabled(true);
        }
        mOk.setAlpha(A);
    }

    public void setTitleString(String okText) {
        mTitle.setLocalText(okText);
    }

    /**
     * numplays becomes Lottie's repeat count, which counts repeats after the first play; the new
     * asset starts playing at once.
     */
    public void setApng(String assetPath, int numplays) {
        mIcon.setRepeatCount(numplays);
        mIcon.setAnimation(assetPath);
        mIcon.playAnimation();

    }


    /**
     * Sizes are in pixels. The cast requires the icon's parent to be a RelativeLayout, and the
     * left and right margins are reset to 0.
     */
    public void setApngSize(int width, int height, int TopMargin, int BottomMargin) {
        mIcon.getLayoutParams().width = width;
        mIcon.getLayoutParams().height = height;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIcon.getLayoutParams();
        params.setMargins(0, TopMargin, 0, BottomMargin);
        mIcon.setLayoutParams(params);

    }

    public void setContent(String str) {
        mContent.setLocalText(str);
        // Only the exact tiggle_success resource string is centered; every other string is
        // left-aligned.
        if (getContext().getResources().getString(R.string.tiggle_success).equals(str)) {
            mContent.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            mContent.setGravity(Gravity.LEFT);
        }
    }

    public void setTypeName(String str) {
        // Joins the translated label, a colon with no space and the translated name, and always
        // makes the line visible.
        String mname = Local.s("Plugin Type") + ":" + Local.s(str);

        mType.setText(mname);
        mType.setVisibility(View.VISIBLE);
    }

    public void setTypeID(String str) {
        // Unlike setTypeName, the ID is not passed through Local.s. An empty ID hides the line
        // with GONE.
        String mname = Local.s("Plugin ID") + ":" + str;
        if (TextUtils.isEmpty(str)) {
            mId.setVisibility(View.GONE);
        } else {
            mId.setText(mname);
            mId.setVisibility(View.VISIBLE);
        }
    }

    public void setMiddleIcon(int id) {
        mIcon.setAnimation(id);
    }

    public void setCancelVisibility(boolean isVisible) {
        if (isVisible) {
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }
    }

    public void setOKVisibility(boolean isVisible) {
        if (isVisible) {
            mOk.setVisibility(View.VISIBLE);
        } else {
            mOk.setVisibility(View.GONE);
        }
    }

    public void setTitleIconVisibility(boolean isVisible) {
        if (isVisible) {
            iconTitleRight.setVisibility(View.VISIBLE);
        } else {
            iconTitleRight.setVisibility(View.GONE);
        }
    }

    public void setTitleIconRes(int id) {
        iconTitleRight.setImageResource(id);
    }

    public void setLayoutWifiVisibility(boolean isVisible) {
        if (isVisible) {
            layoutWifi.setVisibility(View.VISIBLE);
        } else {
            layoutWifi.setVisibility(View.GONE);
        }
    }

    public void setCanCelText(String msg) {
        mCancel.setLocalText(msg);
    }

    public void setStaticIcon(int id) {
        staticIcon.setImageResource(id);
    }

    public void setStaticIconVisibility(boolean isVisible) {
        if (isVisible) {
            staticIcon.setVisibility(View.VISIBLE);
        } else {
            staticIcon.setVisibility(View.GONE);
        }
    }

    public void setMIconVisibility(boolean isVisible) {
        if (isVisible) {
            mIcon.setVisibility(View.VISIBLE);
        } else {
            mIcon.setVisibility(View.GONE);
        }
    }

    public void setTuyaEditWifiSsid(String str) {
        tuyaEditWifiSsid.setText(str);
    }

    public String getTuyaEditWifiSsid() {
        return tuyaEditWifiSsid.getText().toString();
    }

    public void setTuyaEditWifiPassword(String str) {
        tuyaEditWifiPassword.setText(str);
    }

    public String getTuyaEditWifiPassword() {
        return tuyaEditWifiPassword.getText().toString();
    }

    public Boolean getTuyaWifiIsRemember() {
        return tuyaEditRemember.isChecked();
    }

    /**
     * Colors only the SSID part: with a 10-character prefix and the SSID "Home", the span covers
     * indexes 10 to 14. EXCLUSIVE_INCLUSIVE also colors text later inserted at the end.
     */
    public void setConnectionWifi(String ssid) {
        String start = Local.s(getContext().getResources().getString(R.string.add_tuya_has_wifi));
        SpannableString spString = new SpannableString(start + ssid);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(SyvaZoApplication.getAppContext().getResources().getColor(R.color.colorLogout));
        spString.setSpan(foregroundColorSpan, start.length(), spString.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        mContent.setText(spString);
    }

    /**
     * Both the SSID field and the icon beside it route here, so the callback must be set through
     * setHasNoPwdSSIDClickListener before either is tapped.
     */
    @OnClick({R.id.tuya_edit_wifi_ssid, R.id.tuya_edit_wifi_ssid_nor})
    public void toSsid() {
        hasNoPwdSSIDClickCallback.onClick();
    }

    @OnClick(R.id.tuya_edit_wifi_password_icon)
    public void toClickEye() {
        // A masked field switches to plain text with the "show" icon; any other type returns to
        // masked with the "not show" icon.
        if (tuyaEditWifiPassword.getInputType() == SHOW_PASSWORD_CODE) {
            tuyaEditWifiPasswordIcon.setImageResource(R.drawable.icon_trigger_tuya_password_show);
            tuyaEditWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            tuyaEditWifiPasswordIcon.setImageResource(R.drawable.icon_trigger_tuya_password_notshow);
            tuyaEditWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back after the last character.
        tuyaEditWifiPassword.setSelection(tuyaEditWifiPassword.getText().length());
    }

    @OnClick(R.id.tuya_edit_remember)
    public void toRemember() {
    }

    private HasNoPwdSSIDClickCallback hasNoPwdSSIDClickCallback;

    public void setHasNoPwdSSIDClickListener(final HasNoPwdSSIDClickCallback hasNoPwdSSIDClickCallback) {
        this.hasNoPwdSSIDClickCallback = hasNoPwdSSIDClickCallback;
    }

    /**
     * Masks the password again and resets the eye icon, the same as the masked branch of
     * toClickEye.
     */
    public void resetPwdInvisible() {
        tuyaEditWifiPasswordIcon.setImageResource(R.drawable.icon_trigger_tuya_password_notshow);
        tuyaEditWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Collects the settings read by the constructor and by the click handlers. Texts left unset
     * stay null, and the OK and cancel buttons stay hidden.
     */
    public static class Builder {
        private Activity mContext;
        private String iconUrl;
        private String title;
        private String tiggleHint;
        private String typeString;
        private String id;
        private AlertOkClickCallback okClick;
        private String mOK;
        private String mCancel;
        private boolean isShowOK = false;
        private boolean isShowCancel = false;
        private boolean isAutoDismiss = true;
        private int titleIconType = 0;
        private TitleIconClickCallback titleIconClickCallback;
        /**
         * Changes only the cancel button, which then leaves the dialog open.
         */
        private boolean isTuya = false;

        public Builder(Activity context) {
            this.mContext = context;
        }

        public Builder setOKListener(AlertOkClickCallback listener) {
            this.okClick = listener;
            return this;
        }

        public Builder setIconUrl(String url) {
            this.iconUrl = url;
            return this;
        }

        public Builder setTitle(String tit) {
            this.title = tit;
            return this;
        }

        public Builder setTiggleHint(String tiggleH) {
            this.tiggleHint = tiggleH;
            return this;
        }

        public Builder setTypeString(String type) {
            this.typeString = type;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * Setting the text also marks the button as shown, and the Builder has no way to hide it
         * again.
         */
        public Builder setOk(String ok) {
            this.mOK = ok;
            this.isShowOK = true;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.mCancel = cancel;
            this.isShowCancel = true;
            return this;
        }

        public Builder setAutoDismiss(boolean isDismiss) {
            this.isAutoDismiss = isDismiss;
            return this;
        }

        /**
         * Builds the dialog without showing it. Clearing FLAG_NOT_FOCUSABLE and
         * FLAG_ALT_FOCUSABLE_IM lets the Wi-Fi EditTexts take focus and bring up the soft
         * keyboard.
         */
        public TiggleDialog preBuilder() {
            final TiggleDialog alertDialog = new TiggleDialog(mContext, this);
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            return alertDialog;
        }

        public Builder setTitleIconType(int type) {
            this.titleIconType = type;
            return this;
        }

        public Builder setTitleIconListener(TitleIconClickCallback titleIconClickCallback) {
            this.titleIconClickCallback = titleIconClickCallback;
            return this;
        }

        public Builder isTuya(boolean isTuya) {
            this.isTuya = isTuya;
            return this;
        }
    }

    public interface AlertOkClickCallback {
        void onOkClick(TiggleDialog dialog);

        void onCancel(TiggleDialog dialog);
    }

    public interface HasNoPwdSSIDClickCallback {
        void onClick();
    }

    public interface TitleIconClickCallback {
        void onClick(TiggleDialog dialog);
    }

    public interface SSIDClickCallback {
        void onClick();
    }

    /**
     * Returns the dialog for chaining; passing null stops the forwarding.
     */
    public TiggleDialog setOnWindowFocusChangedListener(OnWindowFocusChangedListener onWindowFocusChangedListener) {
        this.onWindowFocusChangedListener = onWindowFocusChangedListener;
        return this;
    }

    public interface OnWindowFocusChangedListener {
        void onWindowFocusChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Forwards both focus gains and losses, without the hasFocus value.
        if (onWindowFocusChangedListener != null) {
            onWindowFocusChangedListener.onWindowFocusChanged();
        }
    }
}
