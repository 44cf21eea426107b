/*
 * Collects a feedback message and a reply email address, then sends both for the current home and
 * device through a Retrofit call. initData sets the labels and gives each text field a hint icon
 * that shows only while the field is unfocused and empty. It also dims the send button until the
 * message has text. toSend checks the message and the email, shows a loading view, enqueues the
 * request and reacts to its result in the callback. The back control removes the fragment through
 * the delegate activity.
 */
package com.syvazo.module.settting.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.common.HomeManager;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DisplayUtil;
import com.iget.m5.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedBackFragment extends BaseFragment {

    @BindView(R.id.feedback_title)
    LocalTextView feedbackTitle;
    @BindView(R.id.feedback_edittext)
    EditText feedbackEdittext;
    @BindView(R.id.feedback_email)
    LocalTextView feedbackEmail;
    @BindView(R.id.feedback_email_edittext)
    EditText feedbackEmailEdittext;
    @BindView(R.id.feedback_send_btn)
    LocalTextView feedbackSendBtn;
    @BindView(R.id.feedback_send_btn_layout)
    RelativeLayout feedbackSendBtnLayout;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    private Unbinder unbinder;
    /**
     * Hint icons for the email and message fields, sized once in initData and reused on every
     * focus change.
     */
    private Drawable mDrawableEnvelope, mDrawablePencil;

    public static FeedBackFragment newInstance() {
        return new FeedBackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.feedback_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void initData() {
        mDrawableEnvelope = getResources().getDrawable(R.drawable.icon_define_setting_envelope);
        // setCompoundDrawables draws a drawable only within its bounds, so each icon is given its
        // minimum size here; without bounds the icon would not appear.
        mDrawableEnvelope.setBounds(0, 0, mDrawableEnvelope.getMinimumWidth(), mDrawableEnvelope.getMinimumHeight());
        mDrawablePencil = getResources().getDrawable(R.drawable.icon_define_setting_content_edit);
        mDrawablePencil.setBounds(0, 0, mDrawablePencil.getMinimumWidth(), mDrawablePencil.getMinimumHeight());
        commonBarTitle.setLocalText(getResources().getString(R.string.app_setting_feedback));
        feedbackTitle.setLocalText(getResources().getString(R.string.feedback_note));
        feedbackEmail.setLocalText(getResources().getString(R.string.feedback_email));
        feedbackSendBtn.setLocalText(getResources().getString(R.string.feedback_send));
        // Starts dimmed because the message field starts empty; the text watcher below updates it.
        feedbackSendBtn.setAlpha(0.3f);
        feedbackEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The binding sets this field to null on unbind, so a focus change arriving after
                // that does nothing.
                if (feedbackEdittext == null) {
                    return;
                }
                // The pencil shows only when the field loses focus while empty. Gaining focus, or
                // leaving with text, removes it.
                if (!b) {
                    if (TextUtils.isEmpty(feedbackEdittext.getText().toString())) {
                        feedbackEdittext.setCompoundDrawables(mDrawablePencil, null, null, null);
                    } else {
                        feedbackEdittext.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    feedbackEdittext.setCompoundDrawables(null, null, null, null);
                }
            }
        });
        feedbackEmailEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (feedbackEmailEdittext == null) {
                    return;
                }
                if (!b) {
                    if (TextUtils.isEmpty(feedbackEmailEdittext.getText().toString())) {
                        feedbackEmailEdittext.setCompoundDrawables(mDrawableEnvelope, null, null, null);
                    } else {
                        feedbackEmailEdittext.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    feedbackEmailEdittext.setCompoundDrawables(null, null, null, null);
                }
            }
        });
        feedbackEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit. Clearing the text dims the button again, but the touch
                // listener set earlier stays, so it is toSend's own empty check that makes a tap
                // do nothing then.
                if (TextUtils.isEmpty(feedbackEdittext.getText())) {
                    feedbackSendBtn.setAlpha(0.3f);
                } else {
                    feedbackSendBtn.setAlpha(1);
                    // A new listener replaces the previous one on each non-empty edit, so the
                    // layout has at most one touch listener at a time.
                    feedbackSendBtnLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    feedbackSendBtnLayout.setAlpha(0.7f);
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    feedbackSendBtnLayout.setAlpha(1);
                                    break;
                            }

                            // Returning false leaves the event to the view, so the click listener
                            // bound to this layout still calls toSend after the alpha feedback.
                            return false;
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @OnClick(R.id.common_bar_back)
    public void close() {
        getDelegateActivity().removeCommonFragmentAndData(FeedBackFragment.this, true);
    }

    @OnClick(R.id.feedback_send_btn_layout)
    public void toSend() {
        // Silently ignored when the message is empty, matching the dimmed button.
        if (TextUtils.isEmpty(feedbackEdittext.getText())) {
            return;
        }
        // An empty address, or one rejected by DisplayUtil.validate, shows a toast and sends
        // nothing; both texts stay in place.
        if (TextUtils.isEmpty(feedbackEmailEdittext.getText().toString()) || !DisplayUtil.validate(feedbackEmailEdittext.getText().toString())) {
            showToast(getResources().getString(R.string.invalid_email_address));
        } else {
            showTimeOutLoadinFramgment();
            // Sends the home id, the device id, the message with its version suffix and the email,
            // in that order.
            Call<StringResponseEntry> call = DinsafeAPI.getApi().getFeedBackCall(HomeManager.getInstance().getCurrentHome().getHomeID(),
                    CommonDataUtil.getInstance().getCurrentDeviceId(),
                    feedbackEdittext.getText().toString() + getVersionInfo(),
                    feedbackEmailEdittext.getText().toString());
            // The confirmation dialog is shown once the server has taken the feedback. Its OK
            // button removes this fragment. A failure keeps the screen and its text, with an error.
            call.enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    // The loading view is closed first on both paths, so it does not stay up after
                    // the call ends.
                    closeLoadingFragment();
                    // A completed call with a non-success status is treated like a failure.
                    if (!response.isSuccessful()) {
                        showErrorToast();
                        return;
                    }
                    AlertDialog.createBuilder(getDelegateActivity())
                            .setOk(getResources().getString(R.string.ok))
                            .setContent(getResources().getString(R.string.feedback_send_success))
                            .setOKListener(new AlertDialog.AlertOkClickCallback() {
                                @Override
                                public void onOkClick() {
                                    removeSelf();
                                }
                            }).preBuilder().show();
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    closeLoadingFragment();
                    showErrorToast();
                }
            });
        }
    }

    private String getVersionInfo() {
        // Suffix appended to the message. For example, if getVersion returns 3.2, the message
        // "door sticks" is sent as "door sticks - (Android - 3.2)".
        return " - (Android - " + DDSystemUtil.getVersion(getDelegateActivity()) + ")";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only set in onCreateView, which must have run before this.
        unbinder.unbind();
    }
}
