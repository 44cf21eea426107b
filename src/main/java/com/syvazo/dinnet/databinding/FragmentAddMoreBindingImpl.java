/*
 * Concrete binding for fragment_add_more: mapBindings fills a five-slot array, and the constructor
 * casts each slot to the parent's fields. Slot 1 holds the binding of the included
 * smart_common_title_bar, which is the one observed field. A lock-guarded bit mask records pending
 * work. invalidateAll and change reports from the title bar set bits, and executeBindings clears
 * the mask and then runs the title bar's pending bindings. Invalidation and the lifecycle owner
 * are forwarded to the title bar so both bindings update together.
 */
package com.syvazo.dinnet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.syvazo.dinnet.R;
import com.syvazo.plugin.widget.databinding.SmartCommonTitleBarBinding;

public class FragmentAddMoreBindingImpl extends FragmentAddMoreBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 is the root, 1 the included title bar, 2 to 4 the views in the id table.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"smart_common_title_bar"},
        new int[] {1},
        new int[] {R.layout.smart_common_title_bar});
    // Id-to-slot table read by the constructor, e.g. vp_add_more at slot 4 becomes vpAddMore.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_add_more, 2);
    sViewsWithIds.put(R.id.v_line, 3);
    sViewsWithIds.put(R.id.vp_add_more, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentAddMoreBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentAddMoreBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 observed field: tittleBar, which onFieldChange handles as localFieldId 0.
    super(bindingComponent, root, 1
        , (com.syvazo.module.addmore.view.SlidingTabLayoutWithBg) bindings[2]
        , (com.syvazo.plugin.widget.databinding.SmartCommonTitleBarBinding) bindings[1]
        , (android.view.View) bindings[3]
        , (com.syvazo.ui.MainFragmentViewPager) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared after mapping; setRootTag then records this binding on the root
    // view.
    this.mboundView0.setTag(null);
    // Makes the title bar a child binding so its pending work is part of this binding's passes.
    setContainedBinding(this.tittleBar);
    setRootTag(root);
    // Replaces the all-ones start mask so the first pass is scheduled immediately.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the flag with no variable behind it; alone it keeps hasPendingBindings true until
        // a pass runs.
        mDirtyFlags = 0x2L;
    }
    tittleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Counts work pending only in the title bar, so executePendingBindings still reaches it.
    if (tittleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; every id returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    tittleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTittleBar((com.syvazo.plugin.widget.databinding.SmartCommonTitleBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTittleBar(SmartCommonTitleBarBinding TittleBar, int fieldId) {
    // Only fieldId 0, the library's id for a change to the whole object, sets flag 0x1; a change
    // to a single property is ignored.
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
    synchronized(this) {
      // Read and reset under the lock so flags raised elsewhere after this point are kept for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(tittleBar);
  }
  /**
   * All bits set at first; the constructor's invalidateAll narrows this to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): tittleBar
      flag 1 (0x2L): null
    flag mapping end*/
}
