/*
 * Concrete binding for the timeline player layout. A static table gives each of the 36 mapped
 * views a slot, the private constructor casts those slots into the parent's fields, and a
 * dirty-flag word drives rebinding. Slot 0 is the root and slot 1 hosts the include whose binding
 * sits in slot 2; slots 3 to 35 are the views found by id. executeBindings only runs the nested
 * alert service card binding. Invalidation, pending checks and the lifecycle owner are forwarded
 * to that same child, and construction ends with invalidateAll so a first rebind is requested.
 */
package com.syvazo.dinnet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.R;

public class ActivityMotionRecordTimelinePlayerBindingImpl extends ActivityMotionRecordTimelinePlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 36 must match the count passed to mapBindings and cover the highest slot, 35,
        // which is used by loadingView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // The view in slot 1, llServiceRoot, contains the layout_alert_service_card2 include,
        // whose binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_alert_service_card2"},
            new int[] {2},
            new int[] {com.syvazo.dinnet.R.layout.layout_alert_service_card2});
        // Ids map to slots 3 through 35 with no gaps. A new id needs a new slot and a larger size,
        // both here and in the mapBindings call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_bar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.ll_date, 5);
        sViewsWithIds.put(R.id.iv_previous_day, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.iv_next_day, 8);
        sViewsWithIds.put(R.id.iv_filter, 9);
        sViewsWithIds.put(R.id.fl_download_list, 10);
        sViewsWithIds.put(R.id.iv_download_list, 11);
        sViewsWithIds.put(R.id.tv_download_amount, 12);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.cv_player, 14);
        sViewsWithIds.put(R.id.rl_player, 15);
        sViewsWithIds.put(R.id.video_view, 16);
        sViewsWithIds.put(R.id.video_menu_view, 17);
        sViewsWithIds.put(R.id.control_view, 18);
        sViewsWithIds.put(R.id.action_menu_view, 19);
        sViewsWithIds.put(R.id.iv_previous_time, 20);
        sViewsWithIds.put(R.id.tv_time, 21);
        sViewsWithIds.put(R.id.iv_next_time, 22);
        sViewsWithIds.put(R.id.trv, 23);
        sViewsWithIds.put(R.id.v_divider, 24);
        sViewsWithIds.put(R.id.tv_scroll_up_hint, 25);
        sViewsWithIds.put(R.id.page_indicator, 26);
        sViewsWithIds.put(R.id.layout_alert_service, 27);
        sViewsWithIds.put(R.id.lll, 28);
        sViewsWithIds.put(R.id.tv_name, 29);
        sViewsWithIds.put(R.id.iv_expired, 30);
        sViewsWithIds.put(R.id.tv_des, 31);
        sViewsWithIds.put(R.id.btn_manage, 32);
        sViewsWithIds.put(R.id.common_top_toast_ly, 33);
        sViewsWithIds.put(R.id.common_top_toast, 34);
        sViewsWithIds.put(R.id.loadingView, 35);
    }

    public ActivityMotionRecordTimelinePlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree once. It fills slots for the tagged root and include
        // host, and for the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityMotionRecordTimelinePlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, id 0, which is the card binding handled in
        // onFieldChange. The casts follow the parent's alphabetical parameter order, not slot
        // order: for example, slot 19 goes first as actionMenuView, and slot 0 is passed sixth as
        // contentLayout.
        super(bindingComponent, root, 1
            , (com.syvazo.ui.timeruler.menu.RecordTimeLineActionMenuView) bindings[19]
            , (com.syvazo.ui.LocalCustomButton) bindings[32]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.syvazo.ui.LocalTextView) bindings[34]
            , (com.syvazo.ui.TopToast) bindings[33]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[27]
            , (com.syvazo.dinnet.databinding.LayoutAlertServiceCard2Binding) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.syvazo.ui.LoadingView) bindings[35]
            , (com.syvazo.ui.timeruler.menu.RecordTimeLinePageIndicatorView) bindings[26]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.syvazo.ui.MyScrollView) bindings[13]
            , (com.syvazo.ui.timeruler.TimeRulerView) bindings[23]
            , (com.syvazo.ui.LocalTextView) bindings[7]
            , (com.syvazo.ui.LocalTextView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (com.syvazo.ui.LocalTextView) bindings[29]
            , (com.syvazo.ui.LocalTextView) bindings[25]
            , (com.syvazo.ui.LocalTextView) bindings[21]
            , (android.view.View) bindings[24]
            , (com.syvazo.ui.timeruler.menu.RecordTimeLineVideoMenuView) bindings[17]
            , (com.syvazo.ui.timeruler.MyIjkVideoView) bindings[16]
            );
        // Slots 0 and 1 are not found by id, so their mapping tags are cleared here once they have
        // been read.
        this.contentLayout.setTag(null);
        // Makes the card binding a child, so its bindings execute with this one.
        setContainedBinding(this.layoutAlertServiceBeta);
        this.llServiceRoot.setTag(null);
        // Attaches this binding to the root view, so a later lookup on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only the invalidate-all bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated before the rebind request, so its work is pending when this
        // binding runs.
        layoutAlertServiceBeta.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks the local flags first; the child is asked only when this binding has no dirty
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutAlertServiceBeta.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner on lets the card binding observe with this binding's lifecycle.
        layoutAlertServiceBeta.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the card binding; any other local field id returns false.
                return onChangeLayoutAlertServiceBeta((com.syvazo.dinnet.databinding.LayoutAlertServiceCard2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAlertServiceBeta(com.syvazo.dinnet.databinding.LayoutAlertServiceCard2Binding LayoutAlertServiceBeta, int fieldId) {
        // Field id 0 sets bit 0 and reports the change as handled; other ids leave the flags
        // untouched.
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
        // Takes a snapshot and resets the flags under the lock, so a change flagged during
        // execution is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the card binding's pending work as part of this pass.
        executeBindingsOn(layoutAlertServiceBeta);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAlertServiceBeta
        flag 1 (0x2L): null
    flag mapping end*/
}
