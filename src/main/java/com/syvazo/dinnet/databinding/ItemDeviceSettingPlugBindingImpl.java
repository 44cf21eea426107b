package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class ItemDeviceSettingPlugBindingImpl extends ItemDeviceSettingPlugBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.device_management_plug_name, 1);
        sViewsWithIds.put(R.id.device_management_plug_number, 2);
        sViewsWithIds.put(R.id.device_management_smart_nor, 3);
        sViewsWithIds.put(R.id.pb_state_loading, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private OnClickListenerImpl mItemClickOnClickAndroidViewViewOnClickListener;

    public ItemDeviceSettingPlugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDeviceSettingPlugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvazo.ui.LocalTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. Under the 0x3 mask in executeBindings, it reapplies the
            // listener even when itemClick did not change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItemClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemClick(@Nullable android.view.View.OnClickListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            // Bit 0x1 marks itemClick. It is set under the lock, so a bind in progress either sees
            // it or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // 2 is the itemClick variable id, the same id setVariable accepts.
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
            // Flags are copied and cleared under the lock. A setter that runs during the bind sets
            // its bit again and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener itemClick = mItemClick;
        android.view.View.OnClickListener itemClickOnClickAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers both the itemClick bit and the full-rebind bit. When itemClick is
        // null, the wrapper is skipped and the root listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemClick != null) {
                    // reuse one listener wrapper and point it at the current itemClick
                    itemClickOnClickAndroidViewViewOnClickListener = (((mItemClickOnClickAndroidViewViewOnClickListener == null) ? (mItemClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemClickOnClickAndroidViewViewOnClickListener).setValue(itemClick));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(itemClickOnClickAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null target, so the view gets no listener rather than one that
            // would call into null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Within this binding, the wrapper is attached only after setValue returned it for a
            // non-null target, so value is set here.
            this.value.onClick(arg0); 
        }
    }
    /**
     * Every bit is set until the constructor calls invalidateAll, which narrows the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemClick
        flag 1 (0x2L): null
    flag mapping end*/
}
