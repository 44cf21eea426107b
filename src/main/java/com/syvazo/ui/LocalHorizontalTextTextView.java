/*
 * Routes each left and right text through Local.s before passing it to the HorizontalTextTextView
 * setters. The String overloads pass null or empty values straight through without the call. The
 * int overloads resolve the resource string and always call Local.s, with no exception fallback.
 */
package com.syvazo.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvazo.util.Local;

public class LocalHorizontalTextTextView extends HorizontalTextTextView {

    public LocalHorizontalTextTextView(Context context) {
        super(context);
    }

    public LocalHorizontalTextTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalHorizontalTextTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLeftText(String leftText) {
        // Skipping the lookup for empty input means the parent receives the same null or empty
        // value unchanged.
        if (!TextUtils.isEmpty(leftText)) super.setLeftText(Local.s(leftText));
        else super.setLeftText(leftText);
    }

    @Override
    public void setRightText(String rightText) {
        if (!TextUtils.isEmpty(rightText)) super.setRightText(Local.s(rightText));
        else super.setRightText(rightText);
    }

    @Override
    public void setLeftText(int leftText) {
        // Resources.getString throws Resources.NotFoundException for an unknown id, before Local.s
        // is reached.
        super.setLeftText(Local.s(getResources().getString(leftText)));
    }

    @Override
    public void setRightText(int rightText) {
        super.setRightText(Local.s(getResources().getString(rightText)));
    }
}
