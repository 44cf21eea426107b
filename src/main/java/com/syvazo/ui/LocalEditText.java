/*
 * An EditText whose hint is set from a key. The key comes from local_hint, or else from the
 * existing android:hint, and is passed through Local.s; if that throws, the raw key is used.
 * Unlike the text views, an empty key leaves the current hint untouched instead of clearing it.
 */
package com.syvazo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.syvazo.dinnet.R;
import com.syvazo.util.Local;

public class LocalEditText extends AppCompatEditText {


    private String localHint;

    /**
     * There is no constructor taking only a Context, so every instance receives an AttributeSet
     * argument.
     */
    public LocalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public LocalEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {

        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.LocalEditText,0,0);
        String key = obtainStyledAttributes.getString(R.styleable.LocalEditText_local_hint);

        if (TextUtils.isEmpty(key)) {
            // the view may have no hint at all
            CharSequence hint = getHint();
            // With no hint at all the key becomes "", and setLocalHint then returns without
            // changing anything.
            key = hint == null ? "" : hint.toString();
        }
        setLocalHint(key);
        obtainStyledAttributes.recycle();

    }

    public void setLocalHint(String key) {
        // For a null or empty key, both the hint and localHint keep their previous values.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        localHint = key;
        try {
            setHint(Local.s(localHint));
        } catch (Exception e) {
            setHint(key);
        }
    }


    public void setLocalHint(int id) {
        // Resolves the resource string and treats it as the key, with the same empty check.
        String key = getResources().getString(id);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        localHint = key;
        try {
            setHint(Local.s(localHint));
        } catch (Exception e) {
            setHint(key);
        }
    }
}
