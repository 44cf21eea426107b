/*
 * Concrete binding for fragment_add_dscam_config: mapBindings fills a seven-slot array, and the
 * constructor hands those slots to the parent by index. Slot 1 is the included common title bar,
 * tracked as the one observed field. Pending work lives in a bit mask guarded by the instance
 * lock. invalidateAll and change reports from the title bar set bits, and requestRebind schedules
 * a pass. executeBindings then clears the mask and runs the title bar's own pending bindings. The
 * lifecycle owner and full invalidation are passed on to the title bar so both stay in step.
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

public class FragmentAddDscamConfigBindingImpl extends FragmentAddDscamConfigBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: 0 is the root, 1 the included title bar, 2 to 6 the views in the id table
    // below.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The root in slot 0 includes common_title_bar, whose binding goes into slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"common_title_bar"},
        new int[] {1},
        new int[] {R.layout.common_title_bar});
    // Maps each view id to its slot; the private constructor casts these same indexes, e.g.
    // iv_time_zone at slot 3 becomes ivTimeZone.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_timezone, 2);
    sViewsWithIds.put(R.id.iv_time_zone, 3);
    sViewsWithIds.put(R.id.tv_timezone, 4);
    sViewsWithIds.put(R.id.iv_update_logo, 5);
    sViewsWithIds.put(R.id.tv_update_logo, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentAddDscamConfigBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentAddDscamConfigBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (com.syvazo.dinnet.databinding.CommonTitleBarBinding) bindings[1]
        , (com.syvazo.ui.LocalTextView) bindings[4]
        , (com.syvazo.ui.LocalTextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared once mapping is done, and setRootTag then records this binding on
    // the root view.
    this.mboundView0.setTag(null);
    // Registers the title bar as a child so its pending work joins this binding's passes.
    setContainedBinding(this.title);
    setRootTag(root);
    // Replaces the all-ones starting mask so the first pass is scheduled at once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the flag with no variable behind it; on its own it still makes hasPendingBindings
        // true and forces a pass.
        mDirtyFlags = 0x2L;
    }
    // A full invalidation also invalidates the title bar, so it is redrawn in the same pass.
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
    // Work pending only inside the title bar still counts, so executePendingBindings reaches it.
    if (title.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are kept, so the value is dropped and true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    title.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is the title bar, the single observed field; any other id is ignored and
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((com.syvazo.dinnet.databinding.CommonTitleBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(CommonTitleBarBinding Title, int fieldId) {
    // Only fieldId 0, the library's id for a change to the whole object, sets flag 0x1; a change
    // to one property returns false and schedules nothing.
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
      // Reading and resetting under the lock means flags set by another thread after this point
      // are kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(title);
  }
  /**
   * All 64 bits are set at first; the constructor's invalidateAll narrows this to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): null
    flag mapping end*/
}
