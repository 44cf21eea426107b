/*
 * A generic banner carousel that adds nothing to ConvenientBanner; both constructors pass straight
 * to it.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The main page's banner carousel (item_main_banner).
 */
public class ConvenientBanner2<T> extends ConvenientBanner<T> {

    public ConvenientBanner2(Context context) {
        super(context);
    }

    public ConvenientBanner2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
