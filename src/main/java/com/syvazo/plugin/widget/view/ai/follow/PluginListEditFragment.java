/*
 * Lets the user choose which plugins follow one arm state and saves that choice. initView sets up
 * the list and its click handlers. initData then splits plugins into followed ones, taken from the
 * list passed in the arguments, and not-followed ones, taken from the Info plugin lists minus
 * those ids. Each add or remove moves a model between hadSettedModels and notSetModels, after
 * which sort and refreshData rebuild the adapter's list. toSave sends the followed models with the
 * armStatus and taskId arguments and, on status 1, reports the result to the DataChangeListener
 * and closes the screen.
 */
package com.syvazo.plugin.widget.view.ai.follow;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.rv.BaseBindModel;
import com.syvazo.plugin.widget.customview.rv.BindMultiAdapter;
import com.syvazo.plugin.widget.customview.rv.OnBindItemChildClickListener;
import com.syvazo.plugin.widget.customview.rv.OnBindItemClickListener;
import com.syvazo.plugin.widget.customview.rv.decoration.ItemDividerDecoration;
import com.syvazo.plugin.widget.databinding.LayoutAiFollowPluginEditListBinding;
import com.syvazo.plugin.widget.model.AiFollowPluginEditModel;
import com.syvazo.plugin.widget.model.AiFollowPluginInfo;
import com.syvazo.plugin.widget.model.EmptyViewModel;
import com.syvazo.plugin.widget.model.SmartPlugInfo;
import com.syvazo.plugin.widget.model.StringResponseEntry;
import com.syvazo.plugin.widget.model.TuyaBlubInfo;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;
import com.syvazo.plugin.widget.net.DinsafeAPI;
import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.syvazo.plugin.widget.util.Info;
import com.syvazo.plugin.widget.util.Local;
import com.syvazo.plugin.widget.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PluginListEditFragment extends BaseFragment<LayoutAiFollowPluginEditListBinding> {
    /**
     * Backed by mdatas, which refreshData rebuilds after each change.
     */
    private BindMultiAdapter adapter;
    /**
     * The followed list from the arguments. initData uses it to exclude ids from the not-followed
     * section, and the delete-button path also appends to it, but toSave reads hadSettedModels
     * instead.
     */
    private ArrayList<AiFollowPluginInfo> hadSettedData;
    /**
     * Followed rows, kept in sort's group order; they always come first in mdatas.
     */
    private ArrayList<AiFollowPluginEditModel> hadSettedModels = new ArrayList<>();
    /**
     * Not-followed rows in insertion order. sort does not touch them, so a row moved back here
     * lands at the end of its section.
     */
    private ArrayList<AiFollowPluginEditModel> notSetModels = new ArrayList<>();
    /**
     * A size in dp; initView converts it to offsetSizePx, which each model created in initData
     * receives through setOffsetSize.
     */
    private final int offsetSize = 87;
    private int offsetSizePx;
    private DataChangeListener dataChangeListener;

    /**
     * The arguments are read again at save time, so armStatus and taskId must be present for the
     * request. data must be a non-null list because initData iterates it.
     */
    public static PluginListEditFragment newInstance(ArrayList<AiFollowPluginInfo> data, String armStatus, String taskId) {
        PluginListEditFragment fragment = new PluginListEditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("armStatus", armStatus);
        bundle.putString("taskId", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.smartCommonBar.smartCommonBarTitle.setLocalText(getResources().getString(R.string.smart_ai_edit));
        mBinding.smartCommonBar.smartCommonBarRight.setVisibility(View.INVISIBLE);
        mBinding.btnSave.setLocalText(getString(R.string.save));
        mBinding.btnSave.setOnClickListener((v)->{
            toSave();
        });
        mBinding.smartCommonBar.smartCommonBarBack.setOnClickListener((v) -> {
            toBack();
        });

        // Computed here because initData passes it to every model it creates, so initView must run
        // before initData; refreshData likewise needs the adapter created below.
        offsetSizePx = DensityUtils.dp2px(getContext(), offsetSize);
        adapter = new BindMultiAdapter<>();
        adapter.setOnBindItemClickListener(new OnBindItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object model) {

            }
        });
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        Drawable divider = new ColorDrawable(getResources().getColor(R.color.color_white_04));
        ItemDividerDecoration itemDividerDecoration = new ItemDividerDecoration(getContext(), LinearLayoutManager.VERTICAL, true, divider);
        itemDividerDecoration.setHeight(DensityUtils.dp2px(getContext(), 1));
        mBinding.rv.addItemDecoration(itemDividerDecoration);
        adapter.bindToRecyclerView(mBinding.rv);
        // Shown when refreshData leaves mdatas empty, that is, when there are no followed plugins
        // and no other plugins.
        adapter.setEmptyView(new EmptyViewModel(getContext(), Local.s(getResources().getString(R.string.smart_ai_no_plugin_tips))).getEmptyView());
        adapter.setOnBindItemChildClickListener(new OnBindItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position, Object model) {
                AiFollowPluginEditModel aiFollowPluginEditModel = (AiFollowPluginEditModel) model;
                // The switch branch only logs and changes neither list.
                if (view.getId() == R.id.switch_open) {
                    DDLog.d(TAG, "onItemChildClick test switch_open:" + position);
                    DDLog.d(TAG, "onItemChildClick test switch_open:" + aiFollowPluginEditModel.isOn());

                }
                if (view.getId() == R.id.btn_delete) {

                    DDLog.d(TAG, "onItemChildClick test icon:" + position);

                    // A row not yet added moves into the followed section with enable set to
                    // false, and a matching AiFollowPluginInfo is appended to hadSettedData.
                    if (!aiFollowPluginEditModel.isAdded()) {
                        aiFollowPluginEditModel.setAdded(true);
                        aiFollowPluginEditModel.setEnable(false);
                        hadSettedModels.add(aiFollowPluginEditModel);
                        hadSettedData.add(new AiFollowPluginInfo().setName(aiFollowPluginEditModel.getName()).setCode(aiFollowPluginEditModel.getCode()).setEnable(aiFollowPluginEditModel.isEnable()).setId(aiFollowPluginEditModel.getId()).setOn(aiFollowPluginEditModel.isOn()).setAskPlug(aiFollowPluginEditModel.isAskPlug()).setSendid(aiFollowPluginEditModel.getSendid()).setDtype(aiFollowPluginEditModel.getDtype()).setStype(aiFollowPluginEditModel.getStype()));
                        // Removal is by the index of an id-only model, so the row must still be in
                        // notSetModels; a miss gives -1 and remove throws.
                        notSetModels.remove(notSetModels.indexOf(getTmpAiFollowPluginEditModel(aiFollowPluginEditModel.getId())));
                        sort();
                        refreshData();
                    } else {
                        // Uses the adapter position as an index into hadSettedModels, which lines
                        // up only because followed rows sit at the start of mdatas.
                        hadSettedModels.remove(position);
                        aiFollowPluginEditModel.setAdded(false);
                        notSetModels.add(aiFollowPluginEditModel);
                        sort();
                        refreshData();
                    }
                }
            }
        });

    }

    @Override
    public void initData() {
        // Cast back to ArrayList because newInstance stored it as a Serializable.
        hadSettedData = (ArrayList<AiFollowPluginInfo>) getArguments().getSerializable("data");
        for (int i = 0; i < hadSettedData.size(); i++) {
            AiFollowPluginInfo aiFollowPluginInfo = hadSettedData.get(i);
            // Followed rows are built from the saved infos with added set to true and keep their
            // stored enable flag.
            hadSettedModels.add(new AiFollowPluginEditModel(aiFollowPluginInfo.isOn(), aiFollowPluginInfo.getName(), aiFollowPluginInfo.getCode(), true, aiFollowPluginInfo.getId()).setEnable(aiFollowPluginInfo.isEnable()).setOffsetSize(offsetSizePx).setAskPlug(aiFollowPluginInfo.isAskPlug()).setStype(aiFollowPluginInfo.getStype()).setDtype(aiFollowPluginInfo.getDtype()).setSendid(aiFollowPluginInfo.getSendid()).setBtnAddIconClickListener(btnAddIconClickListener));
        }

        for (int i = 0; i < Info.getInstance().getSmart_plug().size(); i++) {
            SmartPlugInfo smartPlugInfo = Info.getInstance().getSmart_plug().get(i);
            // A plugin is kept only if no followed info has its id, matched through
            // AiFollowPluginInfo equality with an id-only instance. The Tuya plugs and bulbs below
            // get no ask flag, stype, sendid or dtype.
            if (!hadSettedData.contains(new AiFollowPluginInfo(smartPlugInfo.getId()))) {
                notSetModels.add(new AiFollowPluginEditModel(smartPlugInfo.isOn(), smartPlugInfo.getName(), smartPlugInfo.getCode(), false, smartPlugInfo.getId()).setOffsetSize(offsetSizePx).setAskPlug(smartPlugInfo.isAskPlug()).setStype(smartPlugInfo.getStype()).setSendid(smartPlugInfo.getSendid()).setDtype(smartPlugInfo.getDtype()).setBtnAddIconClickListener(btnAddIconClickListener));
            }
        }

        for (int i = 0; i < Info.getInstance().getTuya_plug().size(); i++) {
            TuyaPlugInfo tuyaPlugInfo = Info.getInstance().getTuya_plug().get(i);
            if (!hadSettedData.contains(new AiFollowPluginInfo(tuyaPlugInfo.getId()))) {
                notSetModels.add(new AiFollowPluginEditModel(tuyaPlugInfo.isOn(), tuyaPlugInfo.getName(), tuyaPlugInfo.getCode(), false, tuyaPlugInfo.getId()).setOffsetSize(offsetSizePx).setBtnAddIconClickListener(btnAddIconClickListener));
            }
        }

        for (int i = 0; i < Info.getInstance().getTuya_blub().size(); i++) {
            TuyaBlubInfo tuyaBlubInfo = Info.getInstance().getTuya_blub().get(i);
            if (!hadSettedData.contains(new AiFollowPluginInfo(tuyaBlubInfo.getId()))) {
                notSetModels.add(new AiFollowPluginEditModel(tuyaBlubInfo.isOn(), tuyaBlubInfo.getName(), tuyaBlubInfo.getCode(), false, tuyaBlubInfo.getId()).setOffsetSize(offsetSizePx).setBtnAddIconClickListener(btnAddIconClickListener));
            }
        }

        // Sorting before the refresh means the first display already shows the grouped order.
        sort();

        refreshData();


    }


    /**
     * One list reused on each refresh; setNewData receives the same instance every time.
     */
    ArrayList<BaseBindModel> mdatas = new ArrayList<>();
    /**
     * A single header instance, placed only when the not-followed section has rows.
     */
    AiFollowPluginEditModel aiFollowHeaderModel = new AiFollowPluginEditModel(Local.s("Not following:")).setHeader(true);

    // Followed plugins first, then a header and the plugins that are not followed
    private void refreshData() {
        mdatas.clear();
        if (hadSettedModels.size() > 0) {
            mdatas.addAll(hadSettedModels);
        }
        // For example, 2 followed and 3 not-followed plugins give 6 entries: the 2 followed rows,
        // the header, then the 3 others.
        if (notSetModels.size() > 0) {
            mdatas.add(aiFollowHeaderModel);
            mdatas.addAll(notSetModels);
        }

        adapter.setNewData(mdatas);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void toBack() {
        removeSelf();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_ai_follow_plugin_edit_list;
    }


    // Lookup key: models are matched by id
    private AiFollowPluginEditModel getTmpAiFollowPluginEditModel(String id) {
        // Used only as an equality key for indexOf and never displayed.
        return new AiFollowPluginEditModel(id);
    }

    /**
     * The rows' add and delete icons report here. Unlike the delete-button path above, onClick
     * enables the row and leaves hadSettedData unchanged.
     */
    private AiFollowPluginEditModel.BtnAddIconClickListener btnAddIconClickListener = new AiFollowPluginEditModel.BtnAddIconClickListener() {
        @Override
        public void onClick(View view, AiFollowPluginEditModel aiFollowPluginEditModel) {
            aiFollowPluginEditModel.setAdded(true);
            aiFollowPluginEditModel.setEnable(true);
            hadSettedModels.add(aiFollowPluginEditModel);
            notSetModels.remove(notSetModels.indexOf(getTmpAiFollowPluginEditModel(aiFollowPluginEditModel.getId())));
            sort();
            refreshData();
        }

        @Override
        public void onDelete(View view, AiFollowPluginEditModel aiFollowPluginEditModel) {
            // Removes by object, so no position is needed here.
            hadSettedModels.remove(aiFollowPluginEditModel);
            aiFollowPluginEditModel.setAdded(false);
            notSetModels.add(aiFollowPluginEditModel);
            sort();
            refreshData();
        }
    };

    /**
     * Reports the save: id is the response's result, type is the armStatus argument, and the list
     * holds the saved followed plugins.
     */
    public interface DataChangeListener {
        void onData(String id, String type, List<AiFollowPluginInfo> hadSettedData);
    }

    public void toSave() {
        // Built from hadSettedModels, so the request carries the current followed section in its
        // sorted order, each with its enable flag.
        ArrayList<AiFollowPluginInfo> pluginInfos = new ArrayList<>();
        for (int i = 0; i < hadSettedModels.size(); i++) {
            AiFollowPluginEditModel aiFollowPluginEditModel = hadSettedModels.get(i);
            pluginInfos.add(new AiFollowPluginInfo(aiFollowPluginEditModel.isEnable(), aiFollowPluginEditModel.getId(), aiFollowPluginEditModel.getCode()).setName(aiFollowPluginEditModel.getName()).setAskPlug(aiFollowPluginEditModel.isAskPlug()).setDtype(aiFollowPluginEditModel.getDtype()).setSendid(aiFollowPluginEditModel.getSendid()).setStype(aiFollowPluginEditModel.getStype()));
        }
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinsafeAPI.getApi().modifyAiFollow(Info.getInstance().getDeviceId(), getArguments().getString("armStatus"), getArguments().getString("taskId"), pluginInfos).enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                StringResponseEntry stringResponseEntry = response.body();
                // A null body, a status other than 1 and a network failure all close the loader
                // and show an error toast, leaving this screen open for another try.
                if (stringResponseEntry == null) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                    return;
                }
                if (stringResponseEntry.getStatus() == 1) {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    if (dataChangeListener != null) {
                        // The listener is optional; when set, it receives the result before the
                        // success toast, and the screen then closes.
                        dataChangeListener.onData(stringResponseEntry.getResult(), getArguments().getString("armStatus"), pluginInfos);
                    }
                    showTopToast(getString(R.string.success));
                    removeSelf();
                } else {
                    closeTimeOutLoadinFramgmentWithErrorAlert();
                    showErrorToast();
                    DDLog.d(TAG, "onResponse: " + stringResponseEntry.getResult());
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        });
    }


    public DataChangeListener getDataChangeListener() {
        return dataChangeListener;
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    // Groups followed plugins: smart plugs, then Tuya plugs, then Tuya bulbs; other codes are dropped
    private void sort() {
        ArrayList<AiFollowPluginEditModel> smartPlugData = new ArrayList<>();
        ArrayList<AiFollowPluginEditModel> tuyaPlugData = new ArrayList<>();
        ArrayList<AiFollowPluginEditModel> tuyaBlubData = new ArrayList<>();
        for (int i = 0; i < hadSettedModels.size(); i++) {
            AiFollowPluginEditModel aiFollowPluginEditModel = hadSettedModels.get(i);
            // A null code would throw NullPointerException from this string switch. For example,
            // [switch A, smart_plug B, switch_led C, switch_1 D] becomes [B, A, D, C], keeping the
            // order inside each group.
            switch (aiFollowPluginEditModel.getCode()) {
                case "smart_plug":
                    smartPlugData.add(aiFollowPluginEditModel);
                    break;
                case "switch":
                case "switch_1":
                    tuyaPlugData.add(aiFollowPluginEditModel);
                    break;
                case "switch_led":
                    tuyaBlubData.add(aiFollowPluginEditModel);
                    break;
            }
        }
        hadSettedModels.clear();
        hadSettedModels.addAll(smartPlugData);
        hadSettedModels.addAll(tuyaPlugData);
        hadSettedModels.addAll(tuyaBlubData);
    }
}
