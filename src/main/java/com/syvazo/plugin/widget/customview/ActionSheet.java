/*
 * Shows a sheet of buttons at the bottom of the screen, over the activity's content. Builder.show
 * adds a new ActionSheet fragment to android.R.id.content and clears the shared mDismissed flag.
 * Every close runs through dismiss(boolean), which sets the flag again, removes the fragment and
 * calls the listener's onDismiss. A click on an other button first dismisses with isCancel false
 * and then reports its index. Cancel, a touch outside and the EventBus event all dismiss with
 * isCancel true. Because show refuses while the flag is false, only one sheet shown through show
 * is up at a time.
 */
package com.syvazo.plugin.widget.customview;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A sheet of buttons over the bottom of the screen: the other buttons in order, then cancel. A
 * button or a touch outside (when allowed) closes it and tells the listener; an
 * ActionsheetDismiss event closes it too. mDismissed says whether no sheet is showing.
 */
public class ActionSheet extends Fragment {
    /**
     * The flag is static, so every sheet in the process shares it. It is false from show until
     * dismiss, or an onDestroy that is not a removal, sets it back.
     */
    public static boolean mDismissed = true;

    /**
     * Only Builder.show sets this; it stays null when the system rebuilt the fragment itself.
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
            // recreated by the system without its builder (a rotation): it closes itself
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return null;
        }
        FrameLayout bg = new FrameLayout(getContext());
        // 0x88000000 is black with alpha 0x88, about half opacity, which dims the screen under the
        // sheet.
        bg.setBackgroundColor(0x88000000);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        String[] titles = builder.otherButtonTitles;
        for (int i = 0; i < titles.length; i++) {
            // The loop value is copied into a final local so each lambda reports its own position:
            // with titles {A, B}, a click on B reports index 1.
            final int index = i;
            Button button = new Button(getContext());
            button.setText(titles[i]);
            // Only the last other button takes this color. 0 means no color was set, so that
            // button keeps its default text color.
            if (i == titles.length - 1 && builder.lastButtonTextColor != 0) {
                button.setTextColor(builder.lastButtonTextColor);
            }
            button.setOnClickListener(v -> {
                // dismiss runs before the callback, so the listener already sees mDismissed true
                // and can show a new sheet from onOtherButtonClick.
                dismiss(false);
                if (builder.listener != null) {
                    builder.listener.onOtherButtonClick(this, index);
                }
            });
            panel.addView(button);
        }
        Button cancel = new Button(getContext());
        cancel.setText(builder.cancelButtonTitle);
        cancel.setTextColor(Color.BLACK);
        cancel.setOnClickListener(v -> dismiss(true));
        panel.addView(cancel);
        bg.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The background fills the content view, so a tap that no button takes lands here and
        // counts as outside only when that was allowed.
        bg.setOnClickListener(v -> {
            if (builder.cancelableOnTouchOutside) {
                dismiss(true);
            }
        });
        return bg;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet is registered only while started, so an ActionsheetDismiss posted while it is
        // stopped does not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isRemoving is true after the remove done by dismiss, when the flag is already set. This
        // branch covers the activity going away without that.
        if (builder != null && !isRemoving()) {
            // gone with its activity (finished or recreated) without dismiss: no sheet shows now
            mDismissed = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActionsheetDismiss event) {
        dismiss(true);
    }

    public void dismiss() {
        dismiss(true);
    }

    private void dismiss(boolean isCancel) {
        // When no sheet is showing, or the sheet has no builder, the call does nothing: nothing is
        // removed and the listener is not called.
        if (mDismissed || builder == null) {
            return;
        }
        // The flag is set before the remove and the callback, so anything they set off sees the
        // sheet as closed.
        mDismissed = true;
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where commit would throw.
        builder.fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        if (builder.listener != null) {
            builder.listener.onDismiss(this, isCancel);
        }
    }

    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        /**
         * Defaults: the cancel button reads "Cancel", there are no other buttons, outside touches
         * are ignored, the last color is unset (0) and there is no listener.
         */
        private String cancelButtonTitle = "Cancel";
        private String[] otherButtonTitles = new String[0];
        private boolean cancelableOnTouchOutside;
        private int lastButtonTextColor;
        private ActionSheetListener listener;

        /**
         * The constructor is package-private, so outside callers get a Builder through
         * ActionSheet.createBuilder.
         */
        Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        /** The sheet shows no title line; kept for the callers that say so. */
        public Builder setTitle(boolean hasTitle) {
            return this;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelButtonTitle = title;
            return this;
        }

        /**
         * The order given here is the order the buttons show and the index the listener is told.
         */
        public Builder setOtherButtonTitles(String... titles) {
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
            // While another sheet is up, show displays nothing and returns null, so callers must
            // allow for a null sheet.
            if (!mDismissed) {
                return null;
            }
            ActionSheet sheet = new ActionSheet();
            // The builder is set on the instance, not passed in arguments, so a sheet the system
            // recreates lacks it and closes itself in onCreateView.
            sheet.builder = this;
            mDismissed = false;
            // The sheet is added under the tag actionSheet to the content view, which is why its
            // background covers the screen.
            fragmentManager.beginTransaction().add(android.R.id.content, sheet, "actionSheet").commitAllowingStateLoss();
            return sheet;
        }
    }
}
