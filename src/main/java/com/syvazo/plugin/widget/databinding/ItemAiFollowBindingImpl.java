/*
 * Concrete binding for item_ai_follow. Of its three variables, only itemClick affects the view:
 * setting it raises dirty bit 0x4 and schedules a rebind, and executeBindings then installs it as
 * the click listener of the root LinearLayout. The model and childClick setters only store their
 * values. The listener is installed through one reusable OnClickListenerImpl wrapper that each
 * rebind updates, and a null itemClick clears the root's listener.
 */
package com.syvazo.plugin.widget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.BR;
import com.syvazo.plugin.widget.R;

public class ItemAiFollowBindingImpl extends ItemAiFollowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four named views take slots 1 to 4 and slot 0 is the root, giving the size 5 passed
        // to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.tv_arm_status, 2);
        sViewsWithIds.put(R.id.tv_item_count, 3);
        sViewsWithIds.put(R.id.btn, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mItemClickOnClickAndroidViewViewOnClickListener;

    public ItemAiFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAiFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 feeds btn and slot 1 feeds icon: the slots follow the id table, not the order of
        // the parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Together with 0x4 from setItemClick, this bit makes up the 0xc mask in
                // executeBindings, so a full invalidate also reapplies the click listener.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((java.lang.Object) variable);
        }
        else if (BR.childClick == variableId) {
            setChildClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.itemClick == variableId) {
            setItemClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable java.lang.Object Model) {
        this.mModel = Model;
    }

    public void setChildClick(@Nullable android.view.View.OnClickListener ChildClick) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        this.mChildClick = ChildClick;
    }

    public void setItemClick(@Nullable android.view.View.OnClickListener ItemClick) {
        this.mItemClick = ItemClick;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a concurrent pass cannot lose it.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemClick);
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
        android.view.View.OnClickListener itemClickOnClickAndroidViewViewOnClickListener = null;

        // 0xc is 0x4 | 0x8, so this branch runs after setItemClick or invalidateAll. For example,
        // flags 0x4 give 0x4 & 0xc = 0x4, which is non-zero, so the listener is applied. A pass
        // with neither bit set leaves the current listener in place.
        if ((dirtyFlags & 0xcL) != 0) {
            if (itemClick != null) {
                // the wrapper instance is cached and reused between rebinds
                if (mItemClickOnClickAndroidViewViewOnClickListener == null) {
                    mItemClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // For a non-null listener, setValue returns the wrapper itself, which is what gets
                // installed.
                itemClickOnClickAndroidViewViewOnClickListener = mItemClickOnClickAndroidViewViewOnClickListener.setValue(itemClick);
            }
            // When itemClick is null the local stays null, so this call clears the root's click
            // listener.
            this.mboundView0.setOnClickListener(itemClickOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null listener, so the result can go straight to setOnClickListener
         * and clear it.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the listener last stored by setValue. The wrapper is installed only
            // after a non-null value has been stored.
            this.value.onClick(arg0);
        }
    }
}
