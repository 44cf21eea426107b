/*
 * Connects a FeedBackFragment to its layout. It stores six text views and the send button's
 * container in the fragment's fields. Clicks on that container go to toSend, and clicks on the
 * back control go to close. unbind nulls every field and detaches both click listeners, and throws
 * if it is called again.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
    private FeedBackFragment target;

    private View feedbackSendBtnLayoutView;

    private View commonBarBackView;

    public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if the id is absent or the view has another type, so
        // a layout mismatch fails at bind time.
        target.commonBarTitle = Utils.findRequiredViewAsType(source, R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        target.feedbackEdittext = Utils.findRequiredViewAsType(source, R.id.feedback_edittext, "field 'feedbackEdittext'", EditText.class);
        target.feedbackEmailEdittext = Utils.findRequiredViewAsType(source, R.id.feedback_email_edittext, "field 'feedbackEmailEdittext'", EditText.class);
        target.feedbackSendBtn = Utils.findRequiredViewAsType(source, R.id.feedback_send_btn, "field 'feedbackSendBtn'", LocalTextView.class);
        target.feedbackTitle = Utils.findRequiredViewAsType(source, R.id.feedback_title, "field 'feedbackTitle'", LocalTextView.class);
        target.feedbackEmail = Utils.findRequiredViewAsType(source, R.id.feedback_email, "field 'feedbackEmail'", LocalTextView.class);
        View view;
        // The container is both a field and a click target. The fragment later adds its own touch
        // listener, which returns false, so this click listener still runs.
        view = Utils.findRequiredView(source, R.id.feedback_send_btn_layout, "field 'feedbackSendBtnLayout' and method 'toSend'");
        target.feedbackSendBtnLayout = Utils.castView(view, R.id.feedback_send_btn_layout, "field 'feedbackSendBtnLayout'", RelativeLayout.class);
        feedbackSendBtnLayoutView = view;
        // Debounced, so a second tap arriving before the first has been handled does not call
        // toSend again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSend();
            }
        });
        // The back control has no field; it is looked up only to attach the listener.
        view = Utils.findRequiredView(source, R.id.common_bar_back, "method 'close'");
        commonBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later call fails the null check above.
        this.target = null;

        target.commonBarTitle = null;
        target.feedbackEdittext = null;
        target.feedbackEmailEdittext = null;
        target.feedbackSendBtn = null;
        target.feedbackTitle = null;
        target.feedbackEmail = null;
        target.feedbackSendBtnLayout = null;

        // Detaching the click listener stops a late tap from reaching a fragment whose fields are
        // now null.
        feedbackSendBtnLayoutView.setOnClickListener(null);
        feedbackSendBtnLayoutView = null;
        commonBarBackView.setOnClickListener(null);
        commonBarBackView = null;
    }
}
