/*
 * Builds a single-row panel section that offers an "Add More" entry. The button shows only when
 * the current home's level is above the guest level. It is disabled while the panel is in edit
 * mode. Otherwise a tap opens either the scanner activity or the add-more fragment, depending on
 * the add-more helper's function mode. The activity is held through a weak reference, so every
 * click first checks that it is still there.
 */
package com.syvazo.module.main.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.common.HomeManager;
import com.syvazo.model.panel.MainPanelAddMoreViewHolder;
import com.syvazo.model.panel.MainPanelHelper;
import com.syvazo.module.addmore.view.AddMoreFragment;
import com.syvazo.module.addmore.view.AddMoreHelper;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.settting.ui.ScannerActivity;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.lang.ref.WeakReference;
import com.syvazo.config.LocalKey;

/**
 * @ClassName MainPanelAddMoreSection
 * @Description 主页Panel分区 - “Add More”相关
 */
public class MainPanelAddMoreSection extends StatelessSection {

  private static final String TAG = MainPanelAddMoreSection.class.getSimpleName();
  /**
   * 弱引用-主页Activity
   */
  private final WeakReference<MainActivity> mWeakMainActivity;

  public MainPanelAddMoreSection(MainActivity mainActivity) {
    super(SectionParameters.builder()
        .itemResourceId(R.layout.main_section_panel_item_add_more)
        .build());

    // The section can outlive the activity, so a weak reference keeps it from holding the activity
    // in memory.
    mWeakMainActivity = new WeakReference<>(mainActivity);
  }

  @Override
  public int getContentItemsTotal() {
    // The section always reports exactly one content item, so it renders one row with no data list
    // behind it.
    return 1;
  }

  @Override
  public RecyclerView.ViewHolder getItemViewHolder(View view) {
    return new MainPanelAddMoreViewHolder(view);
  }

  @Override
  public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    DDLog.i(TAG, "onBindItemViewHolder");
    MainPanelAddMoreViewHolder itemHolder = (MainPanelAddMoreViewHolder) holder;

    // 赋值Text
    itemHolder.setTextResId(R.string.add_more, R.string.full_protection_for_your_home);

    // 设置Button相关
    itemHolder.setAddMoreButtonVisible(HomeManager.getInstance().getCurrentHome().getLevel() > LocalKey.GUEST);
    // In edit mode the button is disabled and this branch attaches no click listener.
    if (MainPanelHelper.getInstance().isPanelEditMode()) {
      itemHolder.setAddMoreBtnEnable(false);
    } else {
      itemHolder.setAddMoreBtnEnable(true);
      itemHolder.setAddMoreClickListener(v -> {
        // If the activity has been collected, the click only logs and returns instead of
        // dereferencing null.
        if (mWeakMainActivity.get() == null) {
          DDLog.e(TAG, "MainActivity is empty.");
          return;
        }
        // OEM function mode goes straight to scanning with false as the second argument; every
        // other mode pushes the add-more fragment onto the activity.
        if (AddMoreHelper.FUNCTION_MODE_OEM == AddMoreHelper.getInstance().getFunctionMode()) {
          ScannerActivity.startScan(mWeakMainActivity.get(), false);
        } else {
          mWeakMainActivity.get().addCommonFragment(AddMoreFragment.newInstance());
        }
      });
    }

    itemHolder.setFullProtectClickListener(v -> {
    });
  }
}
