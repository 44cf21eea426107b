package com.syvazo.util;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator that does not fade a changed item out and in, so refreshed rows do not blink.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
