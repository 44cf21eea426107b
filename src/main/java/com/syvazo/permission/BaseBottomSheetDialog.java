/*
 * Base for full-height bottom sheet dialog fragments whose content is a data-binding layout named
 * by the subclass. onCreate sets the style. onCreateDialog then inflates provideResId into
 * mBinding, installs it as the content and calls initView. onStart runs later: it sizes the sheet
 * to provideDialogHeight, expands it and installs the drag behaviour. enableDragClose is shared
 * state: setEnableDrag calls made before onStart only record the flag, and onStart applies it once
 * mBehavior exists.
 */
package com.syvazo.permission;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.iget.m5.R;

public abstract class BaseBottomSheetDialog<V extends ViewDataBinding> extends BottomSheetDialogFragment {
    /**
     * Set in onCreateDialog; the cast assumes the superclass returns a BottomSheetDialog.
     */
    protected BottomSheetDialog mDialog;
    protected V mBinding;
    /**
     * Null until onStart finds the sheet container; setEnableDrag uses this to decide whether to
     * apply the callback now or leave it to onStart.
     */
    protected BottomSheetBehavior<FrameLayout> mBehavior;

    private boolean enableDragClose;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        mDialog = (BottomSheetDialog) dialog;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), provideResId(), null, false);
        mBinding.getRoot().setBackgroundResource(R.drawable.shape_bg_dialog_bottom_sheet);
        dialog.setContentView(mBinding.getRoot());
        initView();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // design_bottom_sheet is the material library's sheet container. If it or its layout
        // params are missing, the method returns early, leaving mBehavior null and the drag
        // setting unapplied.
        FrameLayout bottomSheet = (FrameLayout) mDialog.findViewById(R.id.design_bottom_sheet);

        if (bottomSheet == null || bottomSheet.getLayoutParams() == null) {
            return;
        }

        int height = provideDialogHeight();
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = height;
        bottomSheet.setLayoutParams(layoutParams);

        mBehavior = BottomSheetBehavior.from(bottomSheet);
        // Peek height equals the sheet height, so the collapsed position already shows the whole
        // sheet.
        mBehavior.setPeekHeight(height);
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        //配置拖拽关闭
        updateDragCloseState();
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 30dp gives 30*2.75+0.5 = 83.0, which casts to
     * 83.
     */
    protected int dip2px(float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Screen height minus 30dp; for example, 2400px at density 2.75 gives 2400-83 = 2317px.
     */
    protected int provideDialogHeight() {
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        return screenHeight - dip2px(30);
    }

    protected void setEnableDrag(final boolean enable) {
        enableDragClose = enable;
        if (mBehavior == null) return;
        updateDragCloseState();
    }

    /**
     * Each call replaces the previous callback. With dragging allowed, reaching STATE_HIDDEN
     * dismisses the fragment. Otherwise any drag is snapped back to STATE_EXPANDED, so the sheet
     * stays open. Requires mBehavior to be non-null.
     */
    private void updateDragCloseState() {
        if (enableDragClose) {
            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        } else {
            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
    }

    /**
     * Called from onCreateDialog after mBinding is set and the content view is installed;
     * mBehavior is still null at this point.
     */
    protected void initView() {
    }

    protected abstract int provideResId();
}
