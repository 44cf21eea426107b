/*
 * Holds fifteen views of a settings layout as typed fields: buttons, title bar parts, a text
 * field, labels and a spacer. The constructor gathers them into a sixteen-slot array with the root
 * LinearLayout in slot 0. A long of dirty bits records whether a rebind is pending. There are no
 * variables or observed fields, so executeBindings only clears it.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class FragmentChimeSettingBindingImpl extends FragmentChimeSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 15; for example R.id.et_name goes to slot 7, cast to
        // EditText, and R.id.space goes to slot 13, cast to Space.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_save, 1);
        sViewsWithIds.put(R.id.btn_skip, 2);
        sViewsWithIds.put(R.id.btn_test_chime, 3);
        sViewsWithIds.put(R.id.common_bar_back, 4);
        sViewsWithIds.put(R.id.common_bar_right_icon, 5);
        sViewsWithIds.put(R.id.common_bar_title, 6);
        sViewsWithIds.put(R.id.et_name, 7);
        sViewsWithIds.put(R.id.ll_save_btn, 8);
        sViewsWithIds.put(R.id.ll_test_chime, 9);
        sViewsWithIds.put(R.id.modify_plugs_id, 10);
        sViewsWithIds.put(R.id.modify_plugs_type, 11);
        sViewsWithIds.put(R.id.plugin_status_hint, 12);
        sViewsWithIds.put(R.id.space, 13);
        sViewsWithIds.put(R.id.tv_doorbell, 14);
        sViewsWithIds.put(R.id.tv_help, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChimeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus fifteen mapped ids; the size must exceed the largest slot
        // in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentChimeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed. Argument order here matches slot order 1 to
        // 15, and each cast must agree with the view type in the layout.
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalCustomButton) bindings[1]
            , (com.syvazo.ui.LocalCustomButton) bindings[2]
            , (com.syvazo.ui.LocalCustomButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.syvazo.ui.LocalTextView) bindings[11]
            , (com.syvazo.ui.LocalTextView) bindings[12]
            , (androidx.legacy.widget.Space) bindings[13]
            , (com.syvazo.ui.LocalTextView) bindings[14]
            , (com.syvazo.ui.LocalTextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so the first rebind request finds work pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because 0x1 is the only flag; it replaces the
                // all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings and invalidateAll hold.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no case labels, so every field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the bits in one step, atomic with respect to invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
