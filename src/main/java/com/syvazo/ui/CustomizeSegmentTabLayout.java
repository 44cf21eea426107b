package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SegmentTabLayout;

/**
 * The app's segment tabs (the smart button's action types).
 */
public class CustomizeSegmentTabLayout extends SegmentTabLayout {

    public CustomizeSegmentTabLayout(Context context) {
        super(context);
    }

    public CustomizeSegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
