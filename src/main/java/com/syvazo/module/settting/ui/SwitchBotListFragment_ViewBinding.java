/*
 * Connects SwitchBotListFragment to its layout. The constructor finds each view by id, stores it
 * in the fragment's fields and adds click listeners for back, edit and edit-done that call toBack,
 * toEdit and toEditDone. unbind nulls all ten fields and removes all three listeners, and a second
 * call throws.
 */
package com.syvazo.module.settting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvazo.ui.LineGridView;
import com.syvazo.ui.LocalTextView;

public class SwitchBotListFragment_ViewBinding implements Unbinder {
    private SwitchBotListFragment target;

    /**
     * One entry for each clickable view, so unbind can still reach it after the fragment's fields
     * are cleared.
     */
    private View view7f0901c4;
    private View view7f0901c7;
    private View view7f0907df;

    public SwitchBotListFragment_ViewBinding(final SwitchBotListFragment target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the id is absent from the inflated layout.
        view = Utils.findRequiredView(source, com.iget.m5.R.id.common_bar_back, "field 'commonBarBack' and method 'toBack'");
        target.commonBarBack = Utils.castView(view, com.iget.m5.R.id.common_bar_back, "field 'commonBarBack'", ImageView.class);
        view7f0901c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBack();
            }
        });
        target.commonBarTitle = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.common_bar_title, "field 'commonBarTitle'", LocalTextView.class);
        // The common_bar_right view is bound as an ImageView, so the layout must supply an
        // ImageView there or the cast throws.
        view = Utils.findRequiredView(source, com.iget.m5.R.id.common_bar_right, "field 'tvToEdit' and method 'toEdit'");
        target.tvToEdit = Utils.castView(view, com.iget.m5.R.id.common_bar_right, "field 'tvToEdit'", ImageView.class);
        view7f0901c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toEdit();
            }
        });
        target.commonBar = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.common_bar, "field 'commonBar'", RelativeLayout.class);
        target.tvCollectTip = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.tv_collect_tip, "field 'tvCollectTip'", LocalTextView.class);
        target.lyCollectTip = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.ly_collect_tip, "field 'lyCollectTip'", LinearLayout.class);
        // Plain lookups with a type check; a view of another class in the layout throws at bind
        // time.
        target.listviewEmpty = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.listview_empty, "field 'listviewEmpty'", LocalTextView.class);
        target.imgLoading = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.img_loading, "field 'imgLoading'", ImageView.class);
        // Edit-done is wired separately from the edit button; a click on it calls toEditDone.
        view = Utils.findRequiredView(source, com.iget.m5.R.id.tv_edit_done, "field 'tvEditDone' and method 'toEditDone'");
        target.tvEditDone = Utils.castView(view, com.iget.m5.R.id.tv_edit_done, "field 'tvEditDone'", LocalTextView.class);
        view7f0907df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toEditDone();
            }
        });
        target.switchBotList = Utils.findRequiredViewAsType(source, com.iget.m5.R.id.switch_bot_list, "field 'switchBotList'", LineGridView.class);
    }

    @Override
    public void unbind() {
        SwitchBotListFragment target = this.target;
        // Only one unbind is allowed per binding; a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBarBack = null;
        target.commonBarTitle = null;
        target.tvToEdit = null;
        target.commonBar = null;
        target.tvCollectTip = null;
        target.lyCollectTip = null;
        target.listviewEmpty = null;
        target.imgLoading = null;
        target.tvEditDone = null;
        target.switchBotList = null;

        // The listeners are detached last, from the kept views rather than the fragment's fields,
        // which are null by now.
        view7f0901c4.setOnClickListener(null);
        view7f0901c4 = null;
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f0907df.setOnClickListener(null);
        view7f0907df = null;
    }
}
