/*
 * Concrete binding for the device status detail layout. Its static tables tell mapBindings which
 * of 33 slots each included layout and each view with an id fills, and the private constructor
 * casts those slots into the base class fields. The layout declares no variables, so the only
 * state is mDirtyFlags, guarded by this instance's lock: 0x1 marks the SIM-wrong include changed,
 * 0x2 the title include, and 0x4 is set by invalidateAll. Rebinding only asks the two includes to
 * run their own bindings. Invalidation, pending checks and lifecycle owner changes are all
 * forwarded to the includes as well.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.BR;
import com.syvazo.dinnet.R;

public class FragmentDeviceStatusDetailBindingImpl extends FragmentDeviceStatusDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 33 is the length of the bindings array: slot 0 is the root LinearLayout, 1 the
        // RelativeLayout holding the SIM include, 2 and 3 the included bindings, and 4 to 32 the
        // views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        // The common_title_bar include is a child of slot 0 and its binding lands in slot 2; the
        // layout_sim_wrong include below is a child of slot 1 and lands in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {2},
            new int[] {com.syvazo.dinnet.R.layout.common_title_bar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_sim_wrong"},
            new int[] {3},
            new int[] {com.syvazo.dinnet.R.layout.layout_sim_wrong});
        // Maps each view id to its slot; each number must match the index the constructor reads
        // for that field, for example R.id.iv_tab_icon goes to 25 and bindings[25] becomes
        // ivTabIcon.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_sin_pin_error_hint, 4);
        sViewsWithIds.put(R.id.advanced_setting_label, 5);
        sViewsWithIds.put(R.id.advanced_setting_net, 6);
        sViewsWithIds.put(R.id.advanced_setting_net_name, 7);
        sViewsWithIds.put(R.id.advanced_setting_net_line, 8);
        sViewsWithIds.put(R.id.rl_wifi_signal, 9);
        sViewsWithIds.put(R.id.tv_wifi_signal, 10);
        sViewsWithIds.put(R.id.tv_wifi_signal_name, 11);
        sViewsWithIds.put(R.id.v_wifi_signal_line, 12);
        sViewsWithIds.put(R.id.tv_ip, 13);
        sViewsWithIds.put(R.id.tv_ip_address, 14);
        sViewsWithIds.put(R.id.rl_wifi_address, 15);
        sViewsWithIds.put(R.id.tv_wifi_address, 16);
        sViewsWithIds.put(R.id.tv_wifi_address_name, 17);
        sViewsWithIds.put(R.id.v_wifi_address_line, 18);
        sViewsWithIds.put(R.id.tv_battery, 19);
        sViewsWithIds.put(R.id.tv_battery_status, 20);
        sViewsWithIds.put(R.id.tv_battery_quantity, 21);
        sViewsWithIds.put(R.id.tv_sim, 22);
        sViewsWithIds.put(R.id.tv_sim_status, 23);
        sViewsWithIds.put(R.id.tv_sim_status_info, 24);
        sViewsWithIds.put(R.id.iv_tab_icon, 25);
        sViewsWithIds.put(R.id.v_line, 26);
        sViewsWithIds.put(R.id.tv_accessory, 27);
        sViewsWithIds.put(R.id.rl_accessory_normal, 28);
        sViewsWithIds.put(R.id.tv_accessory_status, 29);
        sViewsWithIds.put(R.id.tv_accessory_status_value, 30);
        sViewsWithIds.put(R.id.accessory_status_loading, 31);
        sViewsWithIds.put(R.id.ll_accessory_container, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The two container views are kept here because the base class has no field for them.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    /**
     * mapBindings walks the view tree under root and fills a 33-slot array using sIncludes and
     * sViewsWithIds; the private constructor then unpacks it.
     */
    public FragmentDeviceStatusDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceStatusDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, the two includes. Each cast assumes its
        // slot holds the view type the layout declares, so moving or retyping a view in the layout
        // means changing the matching index here.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[31]
            , (com.syvazo.ui.LocalTextView) bindings[5]
            , (com.syvazo.ui.LocalTextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[25]
            , (com.syvazo.dinnet.databinding.LayoutSimWrongBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[2]
            , (com.syvazo.ui.LocalTextView) bindings[27]
            , (com.syvazo.ui.LocalTextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (com.syvazo.ui.LocalTextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (com.syvazo.ui.LocalTextView) bindings[20]
            , (com.syvazo.ui.LocalTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.syvazo.ui.LocalTextView) bindings[22]
            , (com.syvazo.ui.LocalTextView) bindings[23]
            , (com.syvazo.ui.LocalTextView) bindings[24]
            , (com.syvazo.ui.LocalTextView) bindings[4]
            , (com.syvazo.ui.LocalTextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.syvazo.ui.LocalTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[12]
            );
        // Links the SIM include to this binding as its container, so its changes are reported back
        // here through onFieldChange.
        setContainedBinding(this.layoutSimWrong);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.title);
        // Stores this binding on root so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set; this replaces it, not or-ing, with 0x4, a
                // bit set only here and distinct from the two include flags.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated as well, because executeBindings here does nothing but
        // forward to them.
        title.invalidateAll();
        layoutSimWrong.invalidateAll();
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding too, so a caller that
        // checks before executePendingBindings also sees changes inside the includes.
        if (title.hasPendingBindings()) {
            return true;
        }
        if (layoutSimWrong.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the arguments are ignored and true is returned for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down so both includes use the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
        layoutSimWrong.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the SIM-wrong include and 1 is the title; any other id returns false,
        // which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSimWrong((com.syvazo.dinnet.databinding.LayoutSimWrongBinding) object, fieldId);
            case 1 :
                return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSimWrong(com.syvazo.dinnet.databinding.LayoutSimWrongBinding LayoutSimWrong, int fieldId) {
        // Only BR._all, a change of the whole include, sets a dirty bit here; changes to single
        // fields inside the include are left to that include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The bit is or-ed in, so earlier flags such as 0x4 from invalidateAll are
                    // kept.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(com.syvazo.dinnet.databinding.CommonTitleBarBinding Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 marks the title include, for example giving 0x6 if invalidateAll ran
                    // first.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset to 0 under the lock, so a change that arrives while binding
        // runs marks a fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each include runs its own pending bindings here, title first and then the SIM-wrong
        // layout.
        executeBindingsOn(title);
        executeBindingsOn(layoutSimWrong);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
