/*
 * Collects a numeric code of CONTENT_NUMBER digits and draws each digit centred in its own box
 * instead of the usual text. onDraw does not call super, so only the boxes and digits are painted,
 * and both are sized from the view width. A TextWatcher forwards every text change to the
 * OnInputListener and reports the code finished each time the length reaches CONTENT_NUMBER.
 */
package com.syvazo.ui.verify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A verify-code field of six digits, each shown in its own box. Every change is reported to the
 * OnInputListener; when the sixth digit is typed the whole code is reported as finished.
 */
public class SplitEditTextView extends AppCompatEditText {

    /**
     * Both the number of boxes drawn and the most characters the length filter lets in.
     */
    private static final int CONTENT_NUMBER = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInputListener onInputListener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform EditText look as the default style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Digits only, capped at CONTENT_NUMBER by the length filter.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_NUMBER)});
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onInputListener == null) {
                    return;
                }
                // Called on every change, deletions included; onInputFinished fires again if the
                // text drops below six digits and comes back to six.
                onInputListener.onInputChanged(s.toString());
                if (s.length() == CONTENT_NUMBER) {
                    onInputListener.onInputFinished(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height becomes at least width / 8, so an 800 px wide field is at least 100 px tall.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // square boxes side by side
        setMeasuredDimension(getMeasuredWidth(), Math.max(getMeasuredHeight(), getMeasuredWidth() / (CONTENT_NUMBER + 2)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gap is width / 30, and six boxes plus five gaps fill the width exactly: at 600 px
        // the gap is 20 and each box is (600 - 100) / 6 ≈ 83.3.
        float gap = getWidth() / (CONTENT_NUMBER * 5f);
        float box = (getWidth() - gap * (CONTENT_NUMBER - 1)) / CONTENT_NUMBER;
        // Boxes are never taller than the view and are centred vertically.
        float size = Math.min(box, getHeight());
        float top = (getHeight() - size) / 2;
        textPaint.setTextSize(size / 2);
        String text = getText() == null ? "" : getText().toString();
        for (int i = 0; i < CONTENT_NUMBER; i++) {
            float left = i * (box + gap);
            canvas.drawRect(left, top, left + box, top + size, boxPaint);
            if (i < text.length()) {
                // Centres the glyph vertically: ascent is negative, so subtracting half of descent
                // plus ascent moves the baseline to the box middle.
                float baseline = top + size / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(text.substring(i, i + 1), left + box / 2, baseline, textPaint);
            }
        }
    }
}
