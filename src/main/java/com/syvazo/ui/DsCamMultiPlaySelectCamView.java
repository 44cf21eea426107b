/*
 * Shows a right-side menu that lists cameras and lets the user pick up to four of them in order.
 * showMenuWithData fills the row models and the ordered list of selected IDs on the UI thread and
 * then slides the menu in. updateModeIndex gives each row its place in that order and disables
 * unselected rows once four are picked. A row tap first asks the MenuCallback through
 * onSelectChanged and changes the selection only if it returns true. The confirm button asks
 * onConfirm in the same way before the menu slides out.
 */
package com.syvazo.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dinnet.databinding.ItemDscamMultiPlayPreviewBinding;
import com.syvazo.dinnet.databinding.LayoutDscamMultiPlayListMenuBinding;
import com.syvazo.dscam.DsCamUpgradeManager;
import com.syvazo.dscam.DsCamUtils;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.util.DDLog;
import com.syvazo.util.viewanimator.ViewAnimator;
import com.iget.m5.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DsCamMultiPlaySelectCamView extends FrameLayout {

  private static final String TAG = "DsCamPlayMenuView";
  private static final int DURATION = 300;
  /**
   * Once this many IDs are selected, updateModeIndex disables every row that is not selected.
   */
  private static final int MAX_SELECTED_COUNT = 4;

  /**
   * Set at the start of the show or hide animation, not when it ends, so repeated show or hide
   * calls are ignored while a slide is running.
   */
  private boolean menuVisible = false;


  private LayoutDscamMultiPlayListMenuBinding mBinding;
  private BindMultiAdapter<DsCamPreviewModel> mAdapter;
  /**
   * Final and only cleared and refilled in place. It also serves as the lock for rebuilding and
   * renumbering.
   */
  private final ArrayList<DsCamPreviewModel> mData = new ArrayList<>();
  /**
   * Order is pick order: position i is shown as number i + 1 on its row.
   */
  private List<String> mSelectedIds;
  private MenuCallback onMenuCallback;


  public DsCamMultiPlaySelectCamView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public DsCamMultiPlaySelectCamView(Context context) {
    this(context, null);
  }

  public DsCamMultiPlaySelectCamView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initView(Context context) {
    mBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_dscam_multi_play_list_menu,
        this, true
    );
    mAdapter = new BindMultiAdapter<>();
    mSelectedIds = new ArrayList<>();
    mAdapter.setNewData(mData);
    mBinding.rcvMenu.setLayoutManager(new LinearLayoutManager(context));
    mBinding.rcvMenu.setAdapter(mAdapter);
    // If the device is not selected yet, selectIndex is the slot it would take and addItem is
    // true. For example, with [A, B] selected, tapping C gives selectIndex 2 and add true, and
    // tapping A gives selectIndex 0 and add false.
    mAdapter.setOnBindItemClickListener((v, position, model) -> {
      if (!(model instanceof DsCamPreviewModel)) {
        return;
      }
      DsCamPreviewModel previewModel = (DsCamPreviewModel) model;
      String deviceId = previewModel.getDeviceId();
      if (TextUtils.isEmpty(deviceId)) {
        return;
      }
      int selectIndex = -1;
      int index = mSelectedIds.indexOf(deviceId);
      boolean addItem = -1 == index;
      if (-1 != index) {
        selectIndex = index;
      } else {
        selectIndex = mSelectedIds.size();
      }

      boolean moveForward = true;
      if (null != onMenuCallback) {
        // The callback sees the live selection list before the change is applied. Returning false
        // leaves both the selection and the rows untouched.
        moveForward = onMenuCallback.onSelectChanged(mSelectedIds, selectIndex, deviceId, addItem);
      }
      if (moveForward) {
        if (-1 == index) {
          mSelectedIds.add(deviceId);
        } else {
          mSelectedIds.remove(deviceId);
        }
        // Renumbers every row after the change. For example, removing A from [A, B, C] moves B to
        // index 0, so B's row then shows "1".
        updateModeIndex();
        mAdapter.notifyDataSetChanged();
      }
    });
    // A callback that returns false keeps the menu open with the current selection.
    mBinding.btnMenuConfirm.setOnClickListener(v -> {
      boolean moveForward = true;
      if (null != onMenuCallback) {
        moveForward = onMenuCallback.onConfirm(mSelectedIds);
      }
      if (moveForward) {
        hideMenu();
      }
    });
  }

  /**
   * First resets every row to unselected and enables it only while fewer than four IDs are
   * selected. Then it walks the selection in order, gives the matching row its index and
   * re-enables it. Selected IDs that have no row are skipped but still count toward the limit.
   */
  private void updateModeIndex() {
    synchronized (mData) {
      if (mSelectedIds.size() == 0 && mData.size() == 0) {
        return;
      }
      for (DsCamPreviewModel model : mData) {
        model.setSelectIndex(-1);
        model.setEnable(mSelectedIds.size() < MAX_SELECTED_COUNT);
      }

      for (int i = 0; i < mSelectedIds.size(); i++) {
        String indexId = mSelectedIds.get(i);
        for (int j = 0; j < mData.size(); j++) {
          if (indexId.equals(mData.get(j).getDeviceId())) {
            mData.get(j).setSelectIndex(i);
            mData.get(j).setEnable(true);
            // Only the first row with a matching ID gets the index.
            break;
          }
        }
      }
    }
  }

  public boolean isMenuVisible() {
    return menuVisible;
  }

  /**
   * Slides the menu root in from the right by its own width. The whole view is made visible when
   * the animation starts.
   */
  private void showMenu() {
    if (menuVisible) {
      return;
    }
    menuVisible = true;
    ViewAnimator.animate(mBinding.llMenuRoot)
        .slideRightIn(mBinding.llMenuRoot.getWidth())
        .duration(DURATION).onStart(() -> {
      setVisibility(View.VISIBLE);
      mBinding.llMenuRoot.setVisibility(View.VISIBLE);
    }).start();
  }

  /**
   * Posted so it runs on the UI thread after pending work. It replaces all rows and the whole
   * selection, and a null or empty list just leaves that part empty. Selected IDs that are missing
   * from allDevices stay in the selection and count toward the limit of four.
   */
  public void showMenuWithData(List<String> allDevices, List<String> selectedDevices) {
    post(() -> {
      synchronized (mData) {
        mData.clear();
        mSelectedIds.clear();
        if (selectedDevices != null && selectedDevices.size() > 0) {
          mSelectedIds.addAll(selectedDevices);
        }
        if (allDevices != null && allDevices.size() > 0) {
          for (String deviceId : allDevices) {
            mData.add(new DsCamPreviewModel(deviceId));
          }
        }
        updateModeIndex();
        mAdapter.notifyDataSetChanged();
        showMenu();
      }
    });
  }

  /**
   * Rebinds only the first row whose ID matches, so convert reads the connection state again from
   * that row's Device. An empty ID is ignored before anything is posted.
   */
  public void updateDeviceOnlineState(final String deviceId, final boolean isOnline) {
    if (TextUtils.isEmpty(deviceId)) {
      return;
    }
    post(() -> {
      synchronized (mData) {
        // Skips the refresh only when there are no rows and the menu is hidden.
        if (mData.size() <= 0 && !menuVisible) {
          DDLog.i(TAG, "无需根据设备在线状态刷新界面");
          return;
        }
        for (int i = 0; i < mData.size(); i++) {
          DsCamPreviewModel previewModel = mData.get(i);
          if (deviceId.equals(previewModel.getDeviceId())) {
            mAdapter.notifyItemChanged(i);
            break;
          }
        }
      }
    });
  }

  /**
   * menuVisible is cleared before the slide-out starts, so a showMenu call during the slide is not
   * ignored. When the animation stops, both this view and the menu root become INVISIBLE.
   */
  public void hideMenu() {
    if (!menuVisible) {
      return;
    }
    menuVisible = false;
    ViewAnimator.animate(mBinding.llMenuRoot)
        .slideRightOut(mBinding.llMenuRoot.getWidth())
        .duration(DURATION)
        .onStop(() -> {
          setVisibility(View.INVISIBLE);
          mBinding.llMenuRoot.setVisibility(View.INVISIBLE);
        })
        .onStart(() -> {
          setVisibility(View.VISIBLE);
          mBinding.llMenuRoot.setVisibility(View.VISIBLE);
        }).start();
  }

  public void setOnMenuCallback(MenuCallback onMenuCallback) {
    this.onMenuCallback = onMenuCallback;
  }

  public interface MenuCallback {

    /**
     * 设备选择信息发生变化时候的回调;
     *
     * @param selectedIds 当前选中的ID
     * @param index       设备选择时候，选项的index顺序；若更改成功则表示这是第index个勾选项
     * @param deviceId    变更的设备ID
     * @param add         勾选状态；true表示勾选，否则返回false表示未勾选；
     * @return true表示允许变更该设备选择信息；
     */
    boolean onSelectChanged(List<String> selectedIds, int index, String deviceId, boolean add);

    /**
     * 当确认选择时候
     *
     * @param selectedIds 当前选择的设备集合
     * @return 是否允许关闭自己
     */
    boolean onConfirm(List<String> selectedIds);
  }

  /**
   * One row of the menu. The Device is looked up once, when the row is built, and every later bind
   * reads that same object. A selectIndex of -1 means the row is not selected.
   */
  public static class DsCamPreviewModel implements BaseBindModel<ItemDscamMultiPlayPreviewBinding> {

    private final String deviceId;
    private final Device device;
    private int selectIndex = -1;
    private boolean enable = true;

    public DsCamPreviewModel(String deviceId) {
      this.deviceId = deviceId;
      this.device = IPCManager.getInstance().getDsCamDeviceByID(deviceId);
    }

    public String getDeviceId() {
      return deviceId;
    }

    public int getSelectIndex() {
      return selectIndex;
    }

    public void setEnable(boolean enable) {
      this.enable = enable;
    }

    public boolean isEnable() {
      return enable;
    }

    public void setSelectIndex(int selectIndex) {
      this.selectIndex = selectIndex;
    }

    @Override
    public int getLayoutID() {
      return R.layout.item_dscam_multi_play_preview;
    }

    @Override
    public void onDo(View v) {

    }

    @Override
    public void convert(BaseViewHolder holder, ItemDscamMultiPlayPreviewBinding binding) {
      if (enable) {
        binding.getRoot().setEnabled(true);
        binding.getRoot().setAlpha(1f);
      } else {
        binding.getRoot().setEnabled(false);
        binding.getRoot().setAlpha(0.4f);
      }
      if (DsCamUtils.isDeviceConnected(device)) {
        if (DsCamUpgradeManager.getInstance().getFirmwareUpgradeState(device.getId()) >= 2) {
          binding.ivIconCenter.setVisibility(View.VISIBLE);
          binding.ivIconCenter.setImageResource(R.drawable.icon_ipc_updating);
          if (enable && selectIndex < 0) {
            binding.getRoot().setEnabled(false);
            binding.getRoot().setAlpha(0.4f);
          }
        } else {
          binding.ivIconCenter.setVisibility(View.GONE);
        }
      } else {
        binding.ivIconCenter.setVisibility(View.VISIBLE);
        binding.ivIconCenter.setImageResource(R.drawable.icon_ipc_offline);
      }
      if (-1 == selectIndex) {
        binding.tvSelectedIndex.setSelected(false);
        binding.tvSelectedIndex.setText("");
      } else {
        binding.tvSelectedIndex.setSelected(true);
        binding.tvSelectedIndex.setText(String.valueOf(selectIndex + 1));
      }
      binding.tvPreviewIpcName.setText(DeviceHelper.getString(device, "name", ""));
      // The snapshot is taken as a local file path. The default image is used when it is empty or
      // the file does not exist.
      String snapshot = DeviceHelper.getString(device, "snapshot", "");
      if (!TextUtils.isEmpty(snapshot)) {
        File file = new File(snapshot);
        if (file.exists()) {
          binding.ivPreviewImg.setImageURI(Uri.fromFile(file));
        } else {
          binding.ivPreviewImg.setImageResource(R.drawable.img_ipc_view_default);
        }
      } else {
        binding.ivPreviewImg.setImageResource(R.drawable.img_ipc_view_default);
      }
    }
  }
}
