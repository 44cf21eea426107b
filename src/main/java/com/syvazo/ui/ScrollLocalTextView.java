/*
 * LocalTextView that scrolls its own text when dragged. Every constructor installs
 * ScrollingMovementMethod for the scrolling, and a ScrollingTextViewTouchListener that stops a
 * scrolling parent from taking over the drag while the text can still move that way.
 */
package com.syvazo.ui;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;

public class ScrollLocalTextView extends LocalTextView {
    public ScrollLocalTextView(Context context) {

        super(context);
        this.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.setOnTouchListener(new ScrollingTextViewTouchListener());
    }

    public ScrollLocalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.setOnTouchListener(new ScrollingTextViewTouchListener());
    }

    public ScrollLocalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.setOnTouchListener(new ScrollingTextViewTouchListener());
    }
}
