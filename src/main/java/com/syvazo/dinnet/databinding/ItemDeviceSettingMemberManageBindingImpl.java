/*
 * Concrete binding for item_device_setting_member_manage. It maps the six views once, then keeps
 * the root LinearLayout's click listener in step with itemClick. setItemClick or invalidateAll
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags
 * under the lock and, when either bit is set, installs a reused forwarding wrapper, or null when
 * no listener is set.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class ItemDeviceSettingMemberManageBindingImpl extends ItemDeviceSettingMemberManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots for the views found by id. Slot 0 is left for the root, so mapBindings gets 6
        // slots covering indices 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_management_plug_name, 1);
        sViewsWithIds.put(R.id.rl, 2);
        sViewsWithIds.put(R.id.device_management_plug_number, 3);
        sViewsWithIds.put(R.id.pb_state_loading, 4);
        sViewsWithIds.put(R.id.device_management_smart_nor, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mItemClickOnClickAndroidViewViewOnClickListener;
    // bit 0: itemClick changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;
    public ItemDeviceSettingMemberManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDeviceSettingMemberManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order, so 1, 3, 5, 4, 2
        // line up with the name, the number, the ImageView, the ProgressBar and rl.
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the root's tag once mapping is done; setRootTag then ties the root to this
        // binding so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 1 so the first executeBindings applies the click listener even if setItemClick
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags is cleared only in executeBindings, so this stays true until the first
            // binding pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id this class passes to notifyPropertyChanged for itemClick. A value that is
        // neither an OnClickListener nor null makes the cast throw ClassCastException, and other
        // ids return false.
        if (2 == variableId) {
            setItemClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemClick(@Nullable android.view.View.OnClickListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener itemClick = mItemClick;
        OnClickListenerImpl itemClickOnClickAndroidViewViewOnClickListener = null;

        // Example: after setItemClick(null) the flags are 0x1, the inner branch is skipped, and
        // the root gets a null listener, which clears any earlier one.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemClick != null) {
                    // read mItemClick::onClick
                    itemClickOnClickAndroidViewViewOnClickListener = (mItemClickOnClickAndroidViewViewOnClickListener == null) ? (mItemClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemClickOnClickAndroidViewViewOnClickListener;
                    // One wrapper per binding is created on first use and then reused; only its
                    // target changes on later passes.
                    itemClickOnClickAndroidViewViewOnClickListener.setValue(itemClick);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(itemClickOnClickAndroidViewViewOnClickListener);
        }
    }

    // forwards clicks to the bound itemClick listener
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null target and otherwise this wrapper, so the result can go
            // straight to setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
