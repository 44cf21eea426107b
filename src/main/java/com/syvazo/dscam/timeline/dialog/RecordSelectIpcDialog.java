/*
 * Bottom-sheet dialog for ticking any number of IPC entries and reporting the result. The Builder
 * turns server entries or ready-made beans into RecordSelectIpcBean objects stored in the
 * arguments. initParams wraps each bean in a RecordSelectIpcModel in mData, which the adapter
 * shows. Row clicks and the select-all row change the beans' selected flags, keeping mSelectAll
 * and its checkbox in step with the list. Confirm splits the ids into selected and unselected
 * lists for the listener, and both cancel and confirm dismiss.
 */
package com.syvazo.dscam.timeline.dialog;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.dinnet.databinding.DialogRecordSelectIpcBinding;
import com.syvazo.module_home.bean.LastMotionIpcListResponse;
import com.syvazo.permission.BaseBottomSheetDialog;
import com.syvazo.ui.rv.BindMultiAdapter;
import com.syvazo.ui.timeruler.menu.listener.OnMultiIpcSelectedListener;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Ipc列表选择
 */
public class RecordSelectIpcDialog extends BaseBottomSheetDialog<DialogRecordSelectIpcBinding> {

    public static final String TAG = "RecordSelectIpcDialog";
    private static final String KEY_IPC_LIST = "key_ipc_list";
    /**
     * Backs the rows and the height calculation, and is rebuilt from the arguments by initParams.
     */
    private final ArrayList<RecordSelectIpcModel> mData = new ArrayList<>();
    /**
     * Mirrors the select-all checkbox. It is true only while every row is selected, which includes
     * the case of an empty list.
     */
    private boolean mSelectAll = false;
    private BindMultiAdapter<RecordSelectIpcModel> mAdapter;
    private OnMultiIpcSelectedListener mOnIpcSelectedListener;

    public static RecordSelectIpcDialog newInstance(final RecordSelectIpcDialog.Builder builder) {

        RecordSelectIpcDialog fragment = new RecordSelectIpcDialog();
        Bundle args = new Bundle();

        args.putParcelableArrayList(KEY_IPC_LIST, builder.ipcList);
        fragment.setOnIpcSelectedListener(builder.onIpcSelectedListener);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnIpcSelectedListener(OnMultiIpcSelectedListener onIpcSelectedListener) {
        mOnIpcSelectedListener = onIpcSelectedListener;
    }

    @Override
    protected int provideDialogHeight() {
        // 最大高度：屏幕高度 - 20dp
        final int maxHeight = getResources().getDisplayMetrics().heightPixels - dip2px(20f);
        mBinding.llSelectIpcTop.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int topHeight = mBinding.llSelectIpcTop.getMeasuredHeight();
        final int paddingBottom = (int) (getContext().getResources().getDimension(R.dimen.timeline_select_ipc_padding_bottom) + 0.5f);
        final int dimen = (int) (getContext().getResources().getDimension(R.dimen.timeline_select_ipc_item_height) + 0.5f);
        // Leaves room for one more row than the data holds. For example, a 120 px top, 3 entries
        // at 56 px (4 × 56 = 224) and 16 px padding give 360 px, capped at screen height minus 20
        // dp. Because it reads mData, the result is only right once initParams has filled the
        // list.
        final int recyclerViewHeight = (mData.size() + 1) * dimen;
        final int contentHeight = topHeight + recyclerViewHeight + paddingBottom;
        return Math.min(contentHeight, maxHeight);
    }

    @Override
    protected void initView() {
        super.initView();

        initParams();

        mBinding.itemSelectAll.tvIpcName.setLocalText(R.string.select_all);
        // Flips the flag and pushes it to every row, so each tap either ticks everything or clears
        // everything.
        mBinding.itemSelectAll.setItemClick(v -> {
            mSelectAll = !mSelectAll;
            updateItemSelectStateBySelectAll();
        });
        mBinding.tvCancel.setOnClickListener(v -> dismiss());

        mBinding.tvConfirm.setOnClickListener(v -> {
            if (mOnIpcSelectedListener != null) {
                final List<String> selectedList = new ArrayList<>();
                final List<String> unSelectedList = new ArrayList<>();
                // Every entry lands in exactly one of the two lists, in display order.
                for (RecordSelectIpcModel itemModel : mData) {
                    if (itemModel.isSelected()) {
                        selectedList.add(itemModel.getIpcId());
                    } else {
                        unSelectedList.add(itemModel.getIpcId());
                    }
                }
                mOnIpcSelectedListener.onIpcSelected(selectedList, unSelectedList);
            }
            // Dismisses even when no listener is set.
            dismiss();
        });

        initRecyclerView();
        updateSelectAllSelectState();
    }

    private void initParams() {
        // Cleared first so that calling this again does not add the entries twice.
        mData.clear();

        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }

        final ArrayList<RecordSelectIpcBean> ipcList = bundle.getParcelableArrayList(KEY_IPC_LIST);
        // Missing arguments or an empty list leave mData empty, so no rows are shown.
        if (ipcList == null || ipcList.size() == 0) {
            return;
        }
        for (RecordSelectIpcBean ipc : ipcList) {
            mData.add(new RecordSelectIpcModel(ipc));
        }
    }

    private void updateItemSelectStateBySelectAll() {
        boolean selectAll = mSelectAll;
        mBinding.itemSelectAll.cbSelect.setChecked(selectAll);
        for (RecordSelectIpcModel itemModel : mData) {
            itemModel.setSelected(selectAll);
        }
        // A full refresh is needed because every row may have changed.
        mAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        mAdapter = new BindMultiAdapter<>();
        mAdapter.setNewData(mData);

        mBinding.rcvTimelineIpc.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rcvTimelineIpc.setAdapter(mAdapter);

        mAdapter.setOnBindItemClickListener((v, position, model) -> {
            // Ignores clicks on items of other model types.
            if (!(model instanceof RecordSelectIpcModel)) {
                return;
            }
            // Toggling goes through the model into the shared bean. Then only that row is redrawn
            // and the select-all box is rechecked.
            mData.get(position).toggleSelected();
            mAdapter.notifyItemChanged(position);
            updateSelectAllSelectState();
        });
    }

    private void updateSelectAllSelectState() {
        // Starts true and stops at the first unselected row, so an empty list leaves the box
        // checked.
        boolean selectAll = true;
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).isSelected()) {
                selectAll = false;
                break;
            }
        }
        mSelectAll = selectAll;
        mBinding.itemSelectAll.cbSelect.setChecked(selectAll);
    }

    @Override
    protected int provideResId() {
        return R.layout.dialog_record_select_ipc;
    }

    public static final class Builder {
        private final ArrayList<RecordSelectIpcBean> ipcList = new ArrayList<>();
        private OnMultiIpcSelectedListener onIpcSelectedListener;

        public RecordSelectIpcDialog.Builder ipcList(List<LastMotionIpcListResponse.IpcsBean> ipcsBeans, List<String> defaultSelectedIpcIdList) {
            ipcList.clear();
            if (ipcsBeans != null && ipcsBeans.size() > 0) {
                // Null or empty defaults mean nothing starts selected.
                final boolean isDefaultSelectedIpcIdListEmpty = defaultSelectedIpcIdList == null || defaultSelectedIpcIdList.size() <= 0;
                for (LastMotionIpcListResponse.IpcsBean ipcsBean : ipcsBeans) {
                    boolean isSelected = false;
                    if (!isDefaultSelectedIpcIdListEmpty) {
                        // Matching is by exact id string.
                        isSelected = defaultSelectedIpcIdList.contains(ipcsBean.getIpc_id());
                    }
                    ipcList.add(new RecordSelectIpcBean(ipcsBean.getIpc_id(), ipcsBean.getName(), isSelected));
                }
            }
            return this;
        }

        public RecordSelectIpcDialog.Builder ipcSelectList(List<RecordSelectIpcBean> ipcSelectList) {
            ipcList.clear();
            // Adds the caller's bean objects themselves rather than new ones.
            ipcList.addAll(ipcSelectList);
            return this;
        }

        public RecordSelectIpcDialog.Builder onIpcSelectedListener(OnMultiIpcSelectedListener onIpcSelectedListener) {
            this.onIpcSelectedListener = onIpcSelectedListener;
            return this;
        }

        public RecordSelectIpcDialog build() {
            return newInstance(this);
        }
    }

}
