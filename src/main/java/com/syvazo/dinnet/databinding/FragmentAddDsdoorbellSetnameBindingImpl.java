/*
 * Concrete binding for fragment_add_dsdoorbell_setname: mapBindings fills a fourteen-slot array,
 * where slot 0 is the root LinearLayout and slots 1 to 13 are the views in the id table. The
 * constructor passes those slots to the parent in its field order. Nothing is included and no
 * field is observed, so the only state is one dirty flag. invalidateAll sets it and requests a
 * rebind. executeBindings clears it without touching any view.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvazo.dinnet.R;

public class FragmentAddDsdoorbellSetnameBindingImpl extends FragmentAddDsdoorbellSetnameBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // With no included layouts, mapBindings gets null and maps only the ids below.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow this table, e.g. btn_save goes to slot 13, which the constructor casts to
    // LocalCustomButton for btnSave.
    sViewsWithIds.put(R.id.common_bar_back, 1);
    sViewsWithIds.put(R.id.common_bar_title, 2);
    sViewsWithIds.put(R.id.common_bar_right_icon, 3);
    sViewsWithIds.put(R.id.modify_plugs_type, 4);
    sViewsWithIds.put(R.id.modify_plugs_id, 5);
    sViewsWithIds.put(R.id.modify_plugs_input, 6);
    sViewsWithIds.put(R.id.ll_add_chime_root, 7);
    sViewsWithIds.put(R.id.ll_add_chime, 8);
    sViewsWithIds.put(R.id.tv_add_chime, 9);
    sViewsWithIds.put(R.id.sv_chimes, 10);
    sViewsWithIds.put(R.id.ll_chimes, 11);
    sViewsWithIds.put(R.id.space, 12);
    sViewsWithIds.put(R.id.btn_save, 13);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentAddDsdoorbellSetnameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 slots: the root plus the 13 ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentAddDsdoorbellSetnameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields, which is why onFieldChange never reports a change.
    super(bindingComponent, root, 0
        , (com.syvazo.ui.LocalCustomButton) bindings[13]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (com.syvazo.ui.LocalTextView) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (com.syvazo.ui.LocalTextView) bindings[4]
        , (androidx.legacy.widget.Space) bindings[12]
        , (android.widget.ScrollView) bindings[10]
        , (com.syvazo.ui.LocalTextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view after the root's tag has been cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single flag; any non-zero mask makes hasPendingBindings return true.
        mDirtyFlags = 0x1L;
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
    // No variables exist here; every id returns true and the value is dropped.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the mask under the lock is the whole pass; no view is bound from data.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
