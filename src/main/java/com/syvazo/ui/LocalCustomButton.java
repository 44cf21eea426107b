/*
 * A button whose label is set from a key. The key comes from the local_text attribute, or from the
 * button's own XML text if that attribute is absent. It is passed through Local.s, and if that
 * throws, the raw key is shown instead. Both setLocalText overloads share this path and store the
 * last non-empty key in text.
 */
package com.syvazo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvazo.dinnet.R;
import com.syvazo.util.Local;

public class LocalCustomButton extends CustomButton {

    private String text;

    public LocalCustomButton(Context context) {
        this(context, null);
    }

    public LocalCustomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalCustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {

        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.LocalCustomButton,0,0);
        String key = obtainStyledAttributes.getString(R.styleable.LocalCustomButton_local_text);
        // Falling back to the existing text sends plain android:text through the same key path.
        if (TextUtils.isEmpty(key)) {
            key = getText().toString();
        }
        setLocalText(key);
        // Recycled only after both values are read; the TypedArray must not be used after this.
        obtainStyledAttributes.recycle();
    }

    public void setLocalText(String key) {
        // A null or empty key clears the label and leaves the stored key unchanged.
        if (TextUtils.isEmpty(key)) {
            setText("");
            return;
        }
        text = key;
        try {
            setText(Local.s(key));
        } catch (Exception e) {
            setText(key);
        }
    }

    public void setLocalText(int id) {
       // The resource id is turned into its string first, and that string is then used as the key.
       String key = getResources().getString(id);
        if (TextUtils.isEmpty(key)) {
            setText("");
            return;
        }
        text = key;
        try {
            setText(Local.s(key));
        } catch (Exception e) {
            setText(key);
        }
    }

}
