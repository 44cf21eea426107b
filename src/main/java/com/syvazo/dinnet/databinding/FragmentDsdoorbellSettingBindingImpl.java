/*
 * Fills the fields of FragmentDsdoorbellSettingBinding from one pass over the inflated view tree
 * and tracks when the binding needs refreshing. A static table gives each view id a slot in a
 * 23-entry array: slot 0 holds the root LinearLayout and slot 1 the included title bar binding.
 * mapBindings fills that array, and the private constructor hands the slots to the parent. Refresh
 * state lives in mDirtyFlags, guarded by synchronizing on the binding. invalidateAll and changes
 * to the title binding set bits, and executeBindings clears them and then runs the title binding's
 * pending work.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class FragmentDsdoorbellSettingBindingImpl extends FragmentDsdoorbellSettingBinding {

    /**
     * Describes the include: the view in slot 0 contains the common_title_bar layout, and that
     * layout's binding goes into slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 is the same slot count passed to mapBindings: the root, the title include, and 21
        // views with ids in slots 2 to 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {1},
            new int[] {R.layout.common_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot. For example, R.id.iv maps to slot 2, so
        // bindings[2] is the ImageView the constructor passes as iv.
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.tv_plugs_type, 3);
        sViewsWithIds.put(R.id.tv_plugs_id, 4);
        sViewsWithIds.put(R.id.tv_plugin_name, 5);
        sViewsWithIds.put(R.id.tv_record_setting_title, 6);
        sViewsWithIds.put(R.id.ll_alert_service, 7);
        sViewsWithIds.put(R.id.tv_title_alert_service, 8);
        sViewsWithIds.put(R.id.tv_service_setting, 9);
        sViewsWithIds.put(R.id.ll_turn_on_service, 10);
        sViewsWithIds.put(R.id.tv_turn_on_service, 11);
        sViewsWithIds.put(R.id.pb_loading_cloud_service, 12);
        sViewsWithIds.put(R.id.switch_cloud_service, 13);
        sViewsWithIds.put(R.id.tv_sd_card, 14);
        sViewsWithIds.put(R.id.tv_no_sd_card, 15);
        sViewsWithIds.put(R.id.im_sd_card_nor, 16);
        sViewsWithIds.put(R.id.tv_device_setting, 17);
        sViewsWithIds.put(R.id.ll_chime, 18);
        sViewsWithIds.put(R.id.tv_chimes_added, 19);
        sViewsWithIds.put(R.id.tv_chimes_count, 20);
        sViewsWithIds.put(R.id.iv_chimes_added, 21);
        sViewsWithIds.put(R.id.tv_advance_setting, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the tree under root once and returns the 23-slot array that the private
     * constructor unpacks.
     */
    public FragmentDsdoorbellSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentDsdoorbellSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order, because the parent constructor lists fields
        // alphabetically. For example, imSdCardNor comes first but is read from slot 16. The 1 is
        // the number of observed fields, used for the title binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (com.syvazo.ui.DividerLinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[12]
            , (com.syvazo.ui.IOSSwitch) bindings[13]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
            , (com.syvazo.ui.LocalTextView) bindings[22]
            , (com.syvazo.ui.LocalTextView) bindings[19]
            , (com.syvazo.ui.LocalTextView) bindings[20]
            , (com.syvazo.ui.LocalTextView) bindings[17]
            , (com.syvazo.ui.LocalTextView) bindings[15]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            , (com.syvazo.ui.CopyMenuTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (com.syvazo.ui.LocalTextView) bindings[14]
            , (com.syvazo.ui.LocalTextView) bindings[9]
            , (com.syvazo.ui.LocalTextView) bindings[8]
            , (com.syvazo.ui.LocalTextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag after mapping. setRootTag below then records this binding on
        // root.
        this.mboundView0.setTag(null);
        // Registers the title binding as a child, so that its changes arrive in onFieldChange as
        // local field 0.
        setContainedBinding(this.title);
        setRootTag(root);
        // Schedules the first binding pass; without this call no pass runs until something marks
        // the binding dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the invalidate-all bit. It replaces the flags rather than being
                // ORed into them.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pending pass exists if this binding has any dirty bit or the title binding has
            // pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and answers true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same lifecycle owner to the title binding.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding registered in the constructor; any other id falls
        // through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        // fieldId 0 is ViewDataBinding's whole-object change id. Only that id sets flag 0x1 and
        // returns true to ask for a rebind.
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
        // Copies and clears the flags under the lock, so changes that arrive during the pass set
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout is updated here; the pass only runs the title binding's pending
        // work.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
