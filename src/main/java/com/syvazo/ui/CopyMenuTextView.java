/*
 * Turns a text view into a long-press copy target. A touch-down saves the current alpha and
 * background, dims the view and schedules the popup after 500 ms. Lifting the finger before then
 * restores the look and cancels the popup. Once the popup is showing, the restore is left to its
 * dismiss listener, and tapping the popup copies the view's text to the clipboard before
 * dismissing it. The fields lastAlpha, lastBg and showingMenu carry state between the touch
 * handler, the popup and its dismiss listener.
 */
package com.syvazo.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvazo.util.DisplayUtil;
import com.iget.m5.R;

public class CopyMenuTextView extends LocalTextView {

    PopupWindow copyMenu;
    private Context mContext;
    private static final long LONG_PRESS_TIME_MILLIS = 500L;
    private static final float PRESS_ALPHA = 0.4f;
    private float lastAlpha;

    private static final int PADDING_DP = 10;
    private int padding;
    private int popupWidth;
    private int popupHeight;
    private Drawable lastBg;

    /**
     * True from the moment the popup is shown until it is dismissed. It tells onTouchEvent not to
     * restore the pressed look while the menu is still up.
     */
    private boolean showingMenu = false;

    public CopyMenuTextView(Context context) {
        this(context, null);
    }

    public CopyMenuTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CopyMenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        setClickable(true);
    }

    /**
     * A single instance is kept so that postDelayed and removeCallbacks refer to the same
     * Runnable; a new lambda on each call could not be cancelled.
     */
    private final Runnable showMenuTask = this::showCopyMenu;

    public void showCopyMenu() {
        // The popup is built and measured only on the first call and reused afterwards. Its size
        // is therefore measured once, from the layout's own content.
        if (copyMenu == null) {
            View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_menu_copy, null, false);
            LocalTextView tvCopy = popupView.findViewById(R.id.tv_copy);
            OnTouchListener copyMenuTouchListener = (v, ev) -> {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tvCopy.setTextColor(getResources().getColor(R.color.color_white_02));
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        tvCopy.setTextColor(getResources().getColor(R.color.color_white_01));
                        break;
                }
                return false;
            };
            popupView.setOnTouchListener(copyMenuTouchListener);
            // Tapping the popup is what copies the text, because hideCopyMenu writes to the
            // clipboard before dismissing.
            popupView.setOnClickListener(v -> {
                removeCallbacks(showMenuTask);
                hideCopyMenu();
            });
            // 获取 popupView 的测量尺寸
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            padding = DisplayUtil.dip2px(mContext, PADDING_DP);
            popupWidth = popupView.getMeasuredWidth();
            popupHeight = popupView.getMeasuredHeight();

            // The last argument makes the popup focusable, so a touch outside it dismisses it,
            // which also runs the restore listener.
            copyMenu = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            copyMenu.setOnDismissListener(() -> {
                showingMenu = false;
                setAlpha(lastAlpha);
                setBackgroundDrawable(lastBg);
            });
            copyMenu.setOutsideTouchable(true);
        }

        showingMenu = true;
        // The x offset centers the popup over the view. The y offset moves it above the view by
        // the popup height plus the padding. For example, a 200x40 view, an 80x30 popup and a 30
        // px padding give x = 60 and y = -(40 + 30 + 30) = -100.
        copyMenu.showAsDropDown(this, (getMeasuredWidth() - popupWidth) / 2, -(getMeasuredHeight() + popupHeight + padding), Gravity.TOP);
    }

    /**
     * Copies only while the popup is showing, so calling this with no visible menu does nothing.
     * If the clipboard write throws, the exception is swallowed and the popup is still dismissed.
     */
    public void hideCopyMenu() {
        if (copyMenu != null) {
            if (copyMenu.isShowing()) {
                String content = getText().toString();
                try {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("", content);
                    cm.setPrimaryClip(mClipData);
                } catch (Exception e) {
                }
                copyMenu.dismiss();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels any pending show and closes an open popup, so neither outlives the view's
        // window.
        removeCallbacks(showMenuTask);
        if (copyMenu != null && copyMenu.isShowing()) {
            copyMenu.dismiss();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The look is saved before the pressed alpha and background replace it, so UP,
                // CANCEL or dismissal can put it back.
                lastAlpha = getAlpha();
                lastBg = getBackground();
                setAlpha(PRESS_ALPHA);
                setBackgroundResource(R.drawable.shape_bg_copy_text_press);
                postDelayed(showMenuTask, LONG_PRESS_TIME_MILLIS);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!showingMenu) {
                    setAlpha(lastAlpha);
                    setBackgroundDrawable(lastBg);
                }
                removeCallbacks(showMenuTask);
                break;
        }
        // Passes every event on to the parent handler so normal click handling still runs.
        return super.onTouchEvent(event);
    }
}
