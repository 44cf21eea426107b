/*
 * Concrete binding for item_time_task_plugin. The constructor maps the tree into six slots, fills
 * the parent's view fields and marks a full rebind. setItemClick sets its bit and requests a
 * rebind, and executeBindings consumes the flags under the lock and sets a reusable wrapper, or
 * null, as the click listener of the root RelativeLayout. itemClick is the only variable, so
 * setVariable returns false for every other id.
 */
package com.syvazo.plugin.widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.BR;
import com.syvazo.plugin.widget.R;

public class ItemTimeTaskPluginBindingImpl extends ItemTimeTaskPluginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indexes cast in the private constructor: icon 1, tv_plugin
        // 2, point 3, btn 4, line_horizontal 5, with slot 0 being the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.tv_plugin, 2);
        sViewsWithIds.put(R.id.point, 3);
        sViewsWithIds.put(R.id.btn, 4);
        sViewsWithIds.put(R.id.line_horizontal, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mItemClickOnClickAndroidViewViewOnClickListener;

    public ItemTimeTaskPluginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTimeTaskPluginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.syvazo.plugin.widget.customview.ColorBlockView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root, and setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass sets the root listener even if itemClick is never assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit 0x2 and replaces any earlier flags.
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
        if (BR.itemClick == variableId) {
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
            // Records only the itemClick change, and the root's listener stays as it was until
            // executeBindings runs.
            mDirtyFlags |= 0x1L;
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
            // Copying and then zeroing under the lock means a setter racing with this pass leaves
            // its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener itemClickJava = mItemClick;
        android.view.View.OnClickListener itemClickOnClickAndroidViewViewOnClickListener = null;

            // 0x3 is itemClick 0x1 or full rebind 0x2. For example, setItemClick(L) leaves flags
            // at 0x1, 0x1 & 0x3 is 0x1, so the wrapper gets L and is installed. With itemClick
            // null the local stays null and the root's listener is cleared.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemClickJava != null) {
                    // read itemClick::onClick
                    if (mItemClickOnClickAndroidViewViewOnClickListener == null) {
                        // Created once and reused, so repeated rebinds only change its delegate.
                        mItemClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    itemClickOnClickAndroidViewViewOnClickListener = mItemClickOnClickAndroidViewViewOnClickListener.setValue(itemClickJava);
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(itemClickOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty bits: 0x1 itemClick, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

       public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null target yields null, so the view gets no listener instead of a wrapper with
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
