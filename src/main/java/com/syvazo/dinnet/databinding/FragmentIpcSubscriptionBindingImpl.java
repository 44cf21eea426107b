/*
 * Concrete binding for the IPC subscription layout. The constructor maps nineteen id-bearing views
 * into an array once and casts each one to its widget type for the base class. No field is
 * observed and no expression is evaluated, so every later pass only resets the dirty flag.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class FragmentIpcSubscriptionBindingImpl extends FragmentIpcSubscriptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 19, and slot 0 stays for the root. For example,
        // R.id.tv_service_terms is stored at 19 and is cast to LocalTextView in the last argument
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_change_subs_plan, 1);
        sViewsWithIds.put(R.id.cl_current_plan_card, 2);
        sViewsWithIds.put(R.id.common_bar_back, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.rv_addition, 5);
        sViewsWithIds.put(R.id.rv_monthly, 6);
        sViewsWithIds.put(R.id.sv, 7);
        sViewsWithIds.put(R.id.tab, 8);
        sViewsWithIds.put(R.id.tv_cloudbackup, 9);
        sViewsWithIds.put(R.id.tv_current_subs_plan, 10);
        sViewsWithIds.put(R.id.tv_current_subs_plan_des, 11);
        sViewsWithIds.put(R.id.tv_current_subs_remain, 12);
        sViewsWithIds.put(R.id.tv_current_subs_remain_count, 13);
        sViewsWithIds.put(R.id.tv_extrasercurity, 14);
        sViewsWithIds.put(R.id.tv_manage_subscription, 15);
        sViewsWithIds.put(R.id.tv_plan_des, 16);
        sViewsWithIds.put(R.id.tv_privacy_policy, 17);
        sViewsWithIds.put(R.id.tv_realtimealert, 18);
        sViewsWithIds.put(R.id.tv_service_terms, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentIpcSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 20 must be one more than the highest slot number above, or mapBindings
        // would have nowhere to store the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentIpcSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing here is observed. Each cast must match the base parameter
        // at the same position, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalCustomButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.flyco.tablayout.CommonTabLayout) bindings[8]
            , (com.syvazo.ui.LocalTextView) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            , (com.syvazo.ui.LocalTextView) bindings[11]
            , (com.syvazo.ui.LocalTextView) bindings[12]
            , (com.syvazo.ui.LocalTextView) bindings[13]
            , (com.syvazo.ui.LocalTextView) bindings[14]
            , (com.syvazo.ui.LocalTextView) bindings[15]
            , (com.syvazo.ui.LocalTextView) bindings[16]
            , (com.syvazo.ui.LocalTextView) bindings[17]
            , (com.syvazo.ui.LocalTextView) bindings[18]
            , (com.syvazo.ui.LocalTextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after mboundView0 and the root tag are set, so any rebind it triggers sees a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the same lock that invalidateAll and executeBindings use to write the
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, yet every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every change notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and the flag reset in one synchronized step, so a concurrent
        // invalidateAll either lands before it or leaves 0x1 set for the next pass.
        long dirtyFlags = 0;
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
