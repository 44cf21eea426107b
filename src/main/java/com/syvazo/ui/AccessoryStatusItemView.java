package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iget.m5.R;

/**
 * One accessory problem in a device's status detail: a title and what is wrong. Its place in the
 * list (1 first, 2 middle, 3 last) decides the divider under it.
 */
public class AccessoryStatusItemView extends LinearLayout {

    private final TextView mTitle;
    private final TextView mContent;

    public AccessoryStatusItemView(Context context) {
        this(context, null);
    }

    public AccessoryStatusItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_accessory_status, this, true);
        setOrientation(VERTICAL);
        mTitle = findViewById(R.id.tv_accessory_status_title);
        mContent = findViewById(R.id.tv_accessory_status_content);
    }

    public void setTitleContent(String title, String content) {
        mTitle.setText(title);
        mContent.setText(content);
    }

    public void setItemViewType(int type) {
        findViewById(R.id.v_accessory_status_line).setVisibility(3 == type ? GONE : VISIBLE);
    }
}
