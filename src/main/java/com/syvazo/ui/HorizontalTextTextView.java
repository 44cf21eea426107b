/*
 * A clickable row with a left label and optional left icon, plus right text with an optional
 * trailing icon. It is set up from the HorizontalTextTextView styleable attributes, read by
 * position. init inflates the layout into this view and applies the attributes. Missing attributes
 * fall back to 14 sp text, gray color and right gravity for the right text. Public setters change
 * the text and icons afterwards.
 */
package com.syvazo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvazo.util.DensityUtils;
import com.iget.m5.R;

public class HorizontalTextTextView extends RelativeLayout {

    private String TAG = this.getClass().getSimpleName();
    private final int DEFAULT_TEXT_SIZE = 14;

    private TextView mTvLeft, mTvRight;
    private ImageView mIvLeftIcon;

    public HorizontalTextTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public HorizontalTextTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs, 0);
    }

    public HorizontalTextTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Makes the whole row take clicks and focus, not just its children.
        setClickable(true);
        setFocusable(true);

        // Inflating with this as the root attaches the layout and returns this view, so looking up
        // children on either gives the same result.
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_custom_horizontal_tv_tv, this);

        mTvLeft = (TextView) contentView.findViewById(R.id.custom_view_tt_tv_left);
        mTvRight = (TextView) findViewById(R.id.custom_view_tt_tv_right);
        mIvLeftIcon = (ImageView) findViewById(R.id.custom_view_tt_iv_left);

        // Attributes are read by index, so the indices must match the order of the styleable. Here
        // 0 is left text, 1 left color, 2 left icon, 3 left size, 4 right text, 5 right color, 6
        // right gravity, 7 right icon and 8 right size.
        TypedArray a = context.obtainStyledAttributes(attrs, com.syvazo.dinnet.R.styleable.HorizontalTextTextView);
        CharSequence txtLeft = a.getText(0);
        // The size is read as a dimension and converted for setTextSize(float), which takes sp;
        // the default 14 is already in sp and is used as it is.
        float txtLeftSize = a.hasValue(3) ? DensityUtils.px2sp(context, a.getLayoutDimension(3, DEFAULT_TEXT_SIZE)) : DEFAULT_TEXT_SIZE;
        int txtLeftColor = a.getColor(1, Color.GRAY);
        if (null != mTvLeft) {
            if (!TextUtils.isEmpty(txtLeft)) {
                setLeftText(txtLeft.toString());
            }
            mTvLeft.setTextSize(txtLeftSize);
            mTvLeft.setTextColor(txtLeftColor);
        }

        CharSequence txtRight = a.getText(4);
        // Uses the same size conversion as the left text.
        float txtRightSize = a.hasValue(8) ? DensityUtils.px2sp(context, a.getLayoutDimension(8, DEFAULT_TEXT_SIZE)) : DEFAULT_TEXT_SIZE;
        int txtRightColor = a.getColor(5, Color.GRAY);
        int txtRightGravity = a.getInt(6, Gravity.RIGHT);
        if (null != mTvRight) {
            if (!TextUtils.isEmpty(txtRight)) {
                setRightText(txtRight.toString());
            }
            mTvRight.setTextSize(txtRightSize);
            mTvRight.setTextColor(txtRightColor);
            mTvRight.setGravity(txtRightGravity);
        }
        // A missing attribute gives 0, which sets no drawable on the right. This call runs outside
        // the null check above.
        int rIcon = a.getResourceId(7, 0);
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, rIcon, 0);

        // The left ImageView is hidden when no icon attribute is set.
        if (a.getResourceId(2, 0) == 0) {
            mIvLeftIcon.setVisibility(GONE);
        } else {
            mIvLeftIcon.setImageResource(a.getResourceId(2, 0));
        }

        // Recycled only after every attribute has been read.
        a.recycle();
    }

    /**
     * Replaces the trailing drawable of the right text, and 0 removes it.
     */
    public void setRightIcon(int resources) {
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resources, 0);
    }

    /**
     * Sets a drawable on the left TextView itself, not on the separate left ImageView.
     */
    public void setLeftIcon(int resources) {
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(resources, 0, 0, 0);
    }

    public String getLeftText() {
        return mTvLeft.getText().toString();
    }

    public void setLeftText(String txtLeft) {
        mTvLeft.setText(txtLeft);
    }

    public void setLeftText(int resources) {
        mTvLeft.setText(resources);
    }

    public String getRightText() {
        return mTvRight.getText().toString();
    }

    public void setRightText(String txtRight) {
        mTvRight.setText(txtRight);
    }

    public void setRightText(int resources) {
        mTvRight.setText(resources);
    }

    /**
     * Takes a color value, as TextView.setTextColor(int) does, not a color resource ID.
     */
    public void setRightTextColor(int resources){
        mTvRight.setTextColor(resources);
    }

}
