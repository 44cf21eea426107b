/*
 * Binds the continuous-recording fragment layout. mapBindings first turns the inflated tree into
 * an indexed array, and each slot is cast into a public field of the parent binding. The included
 * title bar is the only observed child binding. Invalidation writes a bit into mDirtyFlags and
 * schedules a rebind. executeBindings then clears the mask and rebinds only the title bar. Every
 * read and write of the mask happens under the instance lock.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.BR;

public class FragmentHeartlaiContinuousRecordBindingImpl extends FragmentHeartlaiContinuousRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: index 0 is the root LinearLayout, 1 is the included title bar, and 2 to
        // 12 are the views with ids mapped below. mapBindings receives the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Under the root (slot 0), the view tagged common_title_bar is inflated from
        // R.layout.common_title_bar, and its binding goes to slot 1, which becomes the title
        // field.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        // Maps view ids to slots; for example R.id.csb lands in slot 11, which the private
        // constructor casts to CircleSeekBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syvazo.dinnet.R.id.sv, 2);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_continuous_recording, 3);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.switch_continuous_recording, 4);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_recording_title, 5);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_full_day, 6);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_motion_detect_full_day, 7);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.switch_motion_detect_full_day, 8);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.ll_time_setting, 9);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.tv_recording_period_time, 10);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.csb, 11);
        sViewsWithIds.put(com.syvazo.dinnet.R.id.btn_save, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHeartlaiContinuousRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHeartlaiContinuousRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only title, with local id 0 in
        // onFieldChange. Each cast must match the slot given in sViewsWithIds, or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalCustomButton) bindings[12]
            , (com.syvazo.ui.CircleSeekBar) bindings[11]
            , (com.syvazo.ui.DividerLinearLayout) bindings[6]
            , (com.syvazo.ui.DividerLinearLayout) bindings[9]
            , (com.syvazo.ui.MyNestedScrollView) bindings[2]
            , (com.syvazo.ui.IOSSwitch) bindings[4]
            , (com.syvazo.ui.IOSSwitch) bindings[8]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of title, so the title bar's rebind requests are routed
        // through this binding.
        setContainedBinding(this.title);
        // Tags root with this binding so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending work for this binding too.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // Only a whole-binding change of title (BR._all) sets bit 0 and asks for a rebind. Changes
        // to single properties return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and reset in one locked step, so bits set while the rebind runs
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title bar's pending bindings are the only work this layout executes.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
