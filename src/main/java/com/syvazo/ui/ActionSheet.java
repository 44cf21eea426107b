/*
 * Shows the sheet as a fragment added over the activity's content view. A Builder collects the
 * titles, colour, listener and outside-touch setting. show() creates the fragment, gives it the
 * builder and commits it, and onCreateView builds the shaded backdrop and button column from that
 * builder. The static mDismissed flag is shared by every sheet: show() clears it, while dismiss
 * and onDestroy set it, so these calls must pair up for the next sheet to appear.
 */
package com.syvazo.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A sheet of buttons over the bottom of the screen: the other buttons in order, then cancel. A
 * button, or a touch outside when allowed, closes it and tells the listener: onOtherButtonClick
 * with the button's index (cancel is not counted), then onDismiss. mDismissed says whether no
 * sheet is showing; while one shows, show() opens no second one.
 */
public class ActionSheet extends Fragment {
    /**
     * Static, so it covers every sheet and builder in the process; while it stays false, no later
     * show() opens a sheet.
     */
    public static boolean mDismissed = true;

    /**
     * Set only by Builder.show; a sheet the system recreates has no builder, which the null checks
     * here rely on.
     */
    private Builder builder;

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (builder == null) {
            // recreated by the system without its builder: nothing to show
            return new View(inflater.getContext());
        }
        Context context = inflater.getContext();
        FrameLayout bg = new FrameLayout(context);
        // 0x88000000 is black with alpha 0x88, a half-transparent shade over the screen behind the
        // sheet.
        bg.setBackgroundColor(0x88000000);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        String[] titles = builder.otherButtonTitles;
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            Button button = new Button(context);
            button.setText(titles[i]);
            // Only the last of the other buttons gets the custom colour, and 0 means none was set;
            // with titles {"Edit", "Delete"} and a red colour, only Delete is red.
            if (i == titles.length - 1 && builder.lastButtonTextColor != 0) {
                button.setTextColor(builder.lastButtonTextColor);
            }
            button.setOnClickListener(v -> {
                if (builder.listener != null) {
                    // The listener hears the index first, then dismiss(false) removes the sheet
                    // and calls onDismiss with isCancel false.
                    builder.listener.onOtherButtonClick(this, index);
                }
                dismiss(false);
            });
            panel.addView(button);
        }
        Button cancel = new Button(context);
        cancel.setText(builder.cancelButtonTitle);
        cancel.setTextColor(Color.BLACK);
        // Cancel never reaches onOtherButtonClick; it only dismisses with isCancel true.
        cancel.setOnClickListener(v -> dismiss(true));
        panel.addView(cancel);
        bg.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Buttons take their own taps, so other taps on the backdrop close the sheet, and only
        // when outside cancel is allowed.
        bg.setOnClickListener(v -> {
            if (builder.cancelableOnTouchOutside) {
                dismiss(true);
            }
        });
        return bg;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (builder != null && !isRemoving()) {
            // gone with its activity (finished or recreated) without dismiss: no sheet shows now
            mDismissed = true;
        }
    }

    public void dismiss() {
        dismiss(true);
    }

    private void dismiss(boolean isCancel) {
        // Returns early once the sheet is dismissed, so a double tap removes the fragment and
        // calls onDismiss only once per show.
        if (mDismissed || builder == null) {
            return;
        }
        // Set before the removal and the callback, so a listener may call show() from onDismiss
        // and get a new sheet.
        mDismissed = true;
        // commitAllowingStateLoss lets the removal go ahead even after the activity has saved its
        // state, where commit would throw.
        builder.fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        if (builder.listener != null) {
            builder.listener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private String cancelButtonTitle = "Cancel";
        /**
         * Defaults to no other buttons, which leaves only cancel.
         */
        private String[] otherButtonTitles = new String[0];
        private boolean cancelableOnTouchOutside;
        private int lastButtonTextColor;
        private ActionSheetListener listener;

        Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        /**
         * The sheet shows no title line; callers pass true, false or null and it changes nothing.
         */
        public Builder setTitle(Boolean hasTitle) {
            return this;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            // The array is stored as passed and must not be null, because onCreateView reads its
            // length.
            otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setLastButtonTextColor(int color) {
            lastButtonTextColor = color;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            // Returns null instead of a sheet while another one is still showing.
            if (!mDismissed) {
                return null;
            }
            ActionSheet sheet = new ActionSheet();
            sheet.builder = this;
            mDismissed = false;
            // Added over android.R.id.content so the sheet covers the activity's whole content
            // area.
            fragmentManager.beginTransaction().add(android.R.id.content, sheet, "actionSheet").commitAllowingStateLoss();
            return sheet;
        }
    }
}
