/*
 * Shows a checklist of cameras, kept in mData as preview models that the adapter draws, with a
 * select-all toggle and cancel and confirm buttons. setup rebuilds mData from beans and syncs the
 * select-all checkbox. A row tap toggles that model and works out select-all again, while a tap on
 * the select-all row forces every model to the new flag. Confirm splits the device ids into
 * selected and unselected lists for the listener and hides the menu, and onMenuHidden clears the
 * list through setup(null).
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.common.IPCManager;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dinnet.databinding.ItemDscamMultiPlayPreviewBinding;
import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineFullScreenSelectIpcBinding;
import com.syvazo.dscam.timeline.dialog.RecordSelectIpcBean;
import com.syvazo.ui.rv.BaseBindModel;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.ui.timeruler.menu.listener.OnMultiIpcSelectedListener;
import com.iget.m5.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordTimeLineFullScreenSelectIpcView extends RecordMeneAnimationBaseView<LayoutMenuRecordTimeLineFullScreenSelectIpcBinding> {
    /**
     * This list is handed to the adapter once in initRecyclerView, and setup refills it in place
     * and notifies rather than passing the adapter a new list.
     */
    private final ArrayList<RecordSelectIpcPreviewModel> mData = new ArrayList<>();
    private BindMultiAdapter<RecordSelectIpcPreviewModel> mAdapter;
    private OnMultiIpcSelectedListener mOnIpcSelectedListener;
    /**
     * Mirrors the select-all checkbox: updateSelectAllSelectState works it out from mData, while a
     * tap on llSelectAll flips it and pushes it to every model.
     */
    private boolean mSelectAll = false;

    public RecordTimeLineFullScreenSelectIpcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initRecyclerView();
        initListener();
    }

    public RecordTimeLineFullScreenSelectIpcView(Context context) {
        this(context, null);
    }

    public RecordTimeLineFullScreenSelectIpcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initListener() {
        mBinding.btnCancal.setOnClickListener(view -> hideMenuAnima(null));
        // Each model goes into exactly one of the two lists, in mData order, and an empty mData
        // gives two empty lists. The lists are built before hiding because onMenuHidden empties
        // mData.
        mBinding.btnConfirm.setOnClickListener(view -> {
            if (null != mOnIpcSelectedListener) {
                List<String> selected = new ArrayList<String>();
                List<String> unSelected = new ArrayList<String>();
                for (RecordSelectIpcPreviewModel model : mData) {
                    if (model.isSelected()) {
                        selected.add(model.getDeviceId());
                    } else {
                        unSelected.add(model.getDeviceId());
                    }
                }
                mOnIpcSelectedListener.onIpcSelected(selected, unSelected);
            }
            hideMenuAnima(null);
        });
        // This flips the stored flag rather than reading the checkbox. With two of three rows
        // selected the flag is false, so a tap selects all three.
        mBinding.llSelectAll.setOnClickListener(view -> {
            mSelectAll = !mSelectAll;
            updateItemSelectStateBySelectAll();
        });
    }

    private void initRecyclerView() {
        this.mAdapter = new BindMultiAdapter<>();
        mAdapter.setNewData(mData);
        mBinding.selectIpc.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.selectIpc.setAdapter(mAdapter);
        // Clicks on items that are not preview models are ignored. Otherwise the binding position
        // is used as an index into mData, the list given to the adapter.
        mAdapter.setOnBindItemClickListener((helper, bindingPosition, data) -> {
            if (!(data instanceof RecordSelectIpcPreviewModel)) {
                return;
            }
            // Only the tapped row is redrawn, and then select-all is worked out again. For
            // example, checking the last unchecked row of three turns the checkbox on.
            mData.get(bindingPosition).toggleSelected();
            mAdapter.notifyItemChanged(bindingPosition);
            updateSelectAllSelectState();
        });
    }

    /**
     * Copies the flag to the checkbox and to every model, then redraws the whole list, since any
     * row may change.
     */
    private void updateItemSelectStateBySelectAll() {
        final boolean selectAll = mSelectAll;
        mBinding.cbSelect.setChecked(selectAll);
        for (RecordSelectIpcPreviewModel data : mData) {
            data.setSelected(selectAll);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void updateSelectAllSelectState() {
        // An empty mData leaves this true, so after setup(null) the checkbox shows checked with no
        // cameras, and the next select-all tap turns it off.
        boolean selectAll = true;
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).isSelected()) {
                selectAll = false;
                break;
            }
        }
        this.mSelectAll = selectAll;
        mBinding.cbSelect.setChecked(mSelectAll);
    }

    /**
     * Null or empty input leaves mData empty. Each bean's selection becomes selectIndex 1 or -1,
     * and the checkbox is synced before the adapter is notified.
     */
    public void setup(final List<RecordSelectIpcBean> ipcList) {
        mData.clear();
        if (null != ipcList && ipcList.size() > 0) {
            for (RecordSelectIpcBean ipcBean : ipcList) {
                mData.add(new RecordSelectIpcPreviewModel(ipcBean.getIpcId(), ipcBean.getIpcName(), ipcBean.isSelected()));
            }
        }
        updateSelectAllSelectState();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the list after every hide, so a reopened menu shows no cameras until setup gets fresh
     * beans.
     */
    @Override
    protected void onMenuHidden(boolean consumed, boolean animate) {
        super.onMenuHidden(consumed, animate);
        setup(null);
    }

    public void setOnIpcSelectedListener(OnMultiIpcSelectedListener onIpcSelectedListener) {
        this.mOnIpcSelectedListener = onIpcSelectedListener;
    }

    @Override
    protected int provideMenuLayoutId() {
        return R.layout.layout_menu_record_time_line_full_screen_select_ipc;
    }

    /**
     * Row model for one camera. Selection is stored in selectIndex, where a value of zero or more
     * means selected, and the device is looked up at construction for its snapshot path. The
     * enable flag dims the row and turns it off.
     */
    public static class RecordSelectIpcPreviewModel implements BaseBindModel<ItemDscamMultiPlayPreviewBinding> {


        private final String deviceId;
        private final String deviceName;
        private final Device device;
        /**
         * -1 means unselected. toggleSelected and setSelected only write 1 or -1, while
         * setSelectIndex stores any value given.
         */
        private int selectIndex = -1;
        private boolean enable = true;

        public RecordSelectIpcPreviewModel(String deviceId, final String deviceName, final boolean selected) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.selectIndex = (selected ? 1 : -1);
            // Looked up once when the model is built, and convert reads the snapshot path from it
            // on each bind.
            this.device = IPCManager.getInstance().getDsCamDeviceByID(deviceId);
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getSelectIndex() {
            return selectIndex;
        }

        public void setEnable(boolean enable){
            this.enable = enable;
        }

        public boolean isEnable(){
            return this.enable;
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

        public boolean toggleSelected() {
            // Flips between the two values, 1 becoming -1 and -1 becoming 1, and returns the new
            // state.
            selectIndex = isSelected() ? -1 : 1;
            return isSelected();
        }

        public void setSelected(final boolean selected) {
            selectIndex = selected ? 1 : -1;
        }

        public boolean isSelected(){
            return this.selectIndex >= 0;
        }

        @Override
        public void convert(BaseViewHolder holder, ItemDscamMultiPlayPreviewBinding binding) {
            // A disabled row stays visible at 40% opacity and its root view is turned off.
            if(enable){
                 binding.getRoot().setEnabled(true);
                 binding.getRoot().setAlpha(1.0f);
            }else{
                binding.getRoot().setEnabled(false);
                binding.getRoot().setAlpha(0.4f);
            }
            binding.ivIconCenter.setVisibility(View.GONE);
            //设置勾选状态
            binding.tvSelectedIndex.setBackgroundResource(R.drawable.checkbox_customize_select);
            binding.tvSelectedIndex.setSelected(-1 != selectIndex);
            // Falls back to the device id when no name was given.
            binding.tvPreviewIpcName.setText(deviceName == null ? deviceId : deviceName);
            // A missing snapshot entry, an empty path or a path to a file that does not exist all
            // show the default image, and only an existing file is loaded by URI.
            String snapshotPath = DeviceHelper.getString(device, "snapshot", "");
            if (!TextUtils.isEmpty(snapshotPath)) {
                File file = new File(snapshotPath);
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
