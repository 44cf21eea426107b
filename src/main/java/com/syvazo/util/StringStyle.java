package com.syvazo.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

/**
 * Text shown in a text-appearance style, to be put together with other pieces of text.
 */
public class StringStyle {

    public static SpannableString format(Context context, String text, int style) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new TextAppearanceSpan(context, style), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
