/*
 * Concrete binding for item_time_task. The constructor maps the inflated tree into a fixed array
 * of views, passes them to the abstract parent and marks a full rebind. Only itemClick reaches the
 * views: setItemClick sets a dirty bit and requests a rebind, then executeBindings clears the
 * flags under the lock and installs a reusable wrapper, or null, as the root card's click
 * listener. setModel and setChildClick only store their values, and executeBindings reads neither.
 */
package com.syvazo.plugin.widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.plugin.widget.BR;
import com.syvazo.plugin.widget.R;

public class ItemTimeTaskBindingImpl extends ItemTimeTaskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, with slot 0 being the root card.
        // The private constructor casts the parent's arguments out of these same slots, so the two
        // must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_vertical, 1);
        sViewsWithIds.put(R.id.tv_time_click, 2);
        sViewsWithIds.put(R.id.iv_edit, 3);
        sViewsWithIds.put(R.id.tv_tab, 4);
        sViewsWithIds.put(R.id.tv_time_day, 5);
        sViewsWithIds.put(R.id.line_horizontal, 6);
        sViewsWithIds.put(R.id.grid, 7);
        sViewsWithIds.put(R.id.switch_open, 8);
        sViewsWithIds.put(R.id.v_button, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private OnClickListenerImpl mItemClickOnClickAndroidViewViewOnClickListener;

    public ItemTimeTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots: the root at index 0 plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemTimeTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvazo.plugin.widget.customview.MyGridView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[1]
            , (com.syvazo.plugin.widget.customview.IOSSwitch) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag the layout placed on the root card, then setRootTag stores this binding
        // on the root so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings writes the root listener even if
        // setItemClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll that set a bit until executeBindings copies
            // and zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((Object) variable);
        }
        else if (BR.itemClick == variableId) {
            setItemClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.childClick == variableId) {
            setChildClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable Object Model) {
        this.mModel = Model;
    }
    public void setItemClick(@Nullable android.view.View.OnClickListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            // Marks only the itemClick bit, and the root's listener keeps its old value until
            // executeBindings runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClick);
        super.requestRebind();
    }
    public void setChildClick(@Nullable android.view.View.OnClickListener ChildClick) {
        this.mChildClick = ChildClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter that runs after this point
        // sets a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener itemClickJava = mItemClick;
        android.view.View.OnClickListener itemClickOnClickAndroidViewViewOnClickListener = null;
        // 0xa covers the itemClick bit 0x2 and the full-rebind bit 0x8. For example, after
        // setItemClick(L) the flags are 0x2, 0x2 & 0xa is nonzero, and the wrapper takes L and
        // becomes the root's listener. After setItemClick(null) this branch leaves the local null,
        // so the root's listener is removed.
        if ((dirtyFlags & 0xaL) != 0) {
                if(itemClickJava != null) {
                    // read itemClick::onClick
                    if (mItemClickOnClickAndroidViewViewOnClickListener == null) {
                        // One wrapper is kept for the life of the binding and only its target
                        // changes, so rebinding does not allocate a new listener each time.
                        mItemClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    itemClickOnClickAndroidViewViewOnClickListener = mItemClickOnClickAndroidViewViewOnClickListener.setValue(itemClickJava);
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setOnClickListener(itemClickOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty bits: 0x2 itemClick, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

       public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null target, so the caller sets no listener instead of a wrapper
            // with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
