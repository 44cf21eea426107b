/*
 * Binds the SD card screen's layout to typed view fields on the parent class. A static id-to-slot
 * table fills an 11-entry array, and the constructor unpacks that array into the parent's fields.
 * The included title bar is kept as a nested binding. The mDirtyFlags bitmask drives rebinding:
 * invalidateAll and title changes set bits, hasPendingBindings reads them, and executeBindings
 * clears them and refreshes only the title, because this layout declares no variables of its own.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

@SuppressWarnings({"WeakerAccess"})
public class FragmentDscamIpcSdcardBindingImpl extends FragmentDscamIpcSdcardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots hold the root at 0, the included title at 1 and the nine id-mapped views at
        // 2 through 10. This count must match the one passed to mapBindings and every index cast
        // in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The root (slot 0) holds one include of common_title_bar in slot 1, so bindings[1]
        // arrives as a CommonTitleBarBinding, not a View.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {R.layout.common_title_bar});
        // Each id gets a fixed slot. For example, switch_turn_on_storage goes to slot 3 and is
        // read back as bindings[3] cast to IOSSwitch, so a renumbered entry breaks the matching
        // cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_turn_on_storage, 2);
        sViewsWithIds.put(R.id.switch_turn_on_storage, 3);
        sViewsWithIds.put(R.id.tv_video_file, 4);
        sViewsWithIds.put(R.id.im_sd_card, 5);
        sViewsWithIds.put(R.id.tv_sd_card, 6);
        sViewsWithIds.put(R.id.pb_sd_card, 7);
        sViewsWithIds.put(R.id.tv_sd_card_use, 8);
        sViewsWithIds.put(R.id.tv_sd_card_hint, 9);
        sViewsWithIds.put(R.id.bt_format, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDscamIpcSdcardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDscamIpcSdcardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the title, as field id 0, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.LocalCustomButton) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[7]
            , (com.syvazo.ui.IOSSwitch) bindings[3]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (com.syvazo.ui.LocalTextView) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[8]
            , (com.syvazo.ui.LocalTextView) bindings[2]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.title);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit the mapping below lists as null, a refresh bit tied to no
                // variable. Assigning it rather than or-ing it discards a pending title bit, which
                // is covered by the full refresh.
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
        // Pending work counts if either this binding's flags are set or the nested title still has
        // work.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is accepted and nothing is stored, since the layout has no variables.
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
        // fieldId 0 stands for a change to the title as a whole. It sets bit 0x1 and returns true
        // so that a rebind is scheduled; any other fieldId is ignored.
        if (fieldId == 0) {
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
        // The flags are read and zeroed under the lock, so a change that arrives during the rebind
        // sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
