/*
 * Shows one row per arm state (ARM, DISARM, HOMEARM, SOS) with how many plugins follow that state,
 * and opens a plugin list for the state when a row is tapped. initView seeds the four rows with a
 * count of 0 and hands that same list to the adapter. After the entry animation finishes, getData
 * requests the device's SMARTFOLLOWING configuration, and dealData fills each row from it by
 * resolving plugin ids against the plugin lists held by Info. Edits made in the opened list come
 * back through a DataChangeListener, which overwrites the matching row's id and plugins.
 */
package com.syvazo.plugin.widget.view.ai.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.customview.rv.BindMultiAdapter;
import com.syvazo.plugin.widget.customview.rv.OnBindItemClickListener;
import com.syvazo.plugin.widget.databinding.LayoutAiFollowBinding;
import com.syvazo.plugin.widget.model.AiFollowArmModel;
import com.syvazo.plugin.widget.model.AiFollowPluginInfo;
import com.syvazo.plugin.widget.model.ListConfInfo;
import com.syvazo.plugin.widget.model.SmartPlugInfo;
import com.syvazo.plugin.widget.model.TuyaBlubInfo;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;
import com.syvazo.plugin.widget.net.DinsafeAPI;
import com.syvazo.plugin.widget.util.Info;
import com.syvazo.plugin.widget.view.base.BaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AiFollowFragment extends BaseFragment<LayoutAiFollowBinding> {
    /**
     * Displays aiFollowArmModels itself, so changing a model and then calling notifyDataSetChanged
     * is how each update reaches the screen.
     */
    private BindMultiAdapter<AiFollowArmModel> adapter;
    /**
     * Holds the four rows added in initView; dealData and the edit callback only update these rows
     * and never add or remove one.
     */
    private ArrayList<AiFollowArmModel> aiFollowArmModels = new ArrayList<>();
    /**
     * Converts each element of a parsed configuration array into an AiFollowPluginInfo.
     */
    private Gson gson = new Gson();

    public static AiFollowFragment newInstance() {
        return new AiFollowFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_ai_follow;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.smartCommonBar.smartCommonBarBack.setOnClickListener((v) -> {
            toBack();
        });
        mBinding.smartCommonBar.smartCommonBarTitle.setLocalText(getResources().getString(R.string.smart_ai_follow));
        mBinding.tvTip.setLocalText(getResources().getString(R.string.smart_ai_tips));
        adapter = new BindMultiAdapter<>();
        adapter.setOnBindItemClickListener(new OnBindItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object model) {
                // The adapter holds aiFollowArmModels directly, so the clicked position indexes
                // straight into it; the row's plugins, type and id are passed to the list screen.
                PluginListFragment fragment = PluginListFragment.newInstance((ArrayList<AiFollowPluginInfo>) aiFollowArmModels.get(position).getPluginInfos(), aiFollowArmModels.get(position).getType(), aiFollowArmModels.get(position).getId());
                fragment.setDataChangeListener(new PluginListEditFragment.DataChangeListener() {
                    @Override
                    public void onData(String id, String type, List<AiFollowPluginInfo> hadSettedData) {
                        for (int i = 0; i < aiFollowArmModels.size(); i++) {
                            AiFollowArmModel model = aiFollowArmModels.get(i);

                            if (model.getType().equals(type)) {
                                model.setId(id);
                                model.setPluginInfos(hadSettedData);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                getDelegateActivity().addCommonFragment(fragment);
            }
        });
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.rv.setAdapter(adapter);


        // Each row starts with a count of 0, so a state with no configuration entry still shows 0
        // after loading.
        aiFollowArmModels.add(new AiFollowArmModel(0, "ARM"));
        aiFollowArmModels.add(new AiFollowArmModel(0, "DISARM"));
        aiFollowArmModels.add(new AiFollowArmModel(0, "HOMEARM"));
        aiFollowArmModels.add(new AiFollowArmModel(0, "SOS"));
        adapter.setNewData(aiFollowArmModels);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onEnterFragment() {
        super.onEnterFragment();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void toBack() {
        removeSelf();
    }

    private void getData() {
        // Shows a timeout loading screen while the request runs; both callbacks close it.
        showTimeOutLoadinFramgment();
        DinsafeAPI.getApi().getListConfCall(Info.getInstance().getDeviceId(), "SMARTFOLLOWING").enqueue(new Callback<ListConfInfo>() {
            @Override
            public void onResponse(Call<ListConfInfo> call, Response<ListConfInfo> response) {
                // body() is null for an unsuccessful HTTP response, and dealData returns early on
                // null, so an error reply leaves the rows as they were.
                ListConfInfo listConfInfo = response.body();
                dealData(listConfInfo);
                closeLoadingFragment();
            }

            @Override
            public void onFailure(Call<ListConfInfo> call, Throwable t) {
                closeLoadingFragment();
            }
        });
    }


    // Fills each arm model with the followed plugins from the server config, resolving names from the known plugins
    private void dealData(ListConfInfo listConfInfo) {
        if (listConfInfo == null || listConfInfo.getResult() == null) {
            return;
        }
        // An empty result skips parsing but still reaches the notify call below.
        if (listConfInfo.getResult().size() > 0) {
            ListConfInfo.ResultBean conf = null;
            try {
                for (int i = 0; i < listConfInfo.getResult().size(); i++) {
                    conf = listConfInfo.getResult().get(i);
                    // An entry with an empty conf is skipped. Later entries are still applied.
                    if (TextUtils.isEmpty(conf.getConf())) {
                        continue;
                    }
                    // conf holds a JSON array as text; each element is read again with Gson as an
                    // AiFollowPluginInfo.
                    JSONArray jsonarray = JSON.parseArray(conf.getConf());
                    List<AiFollowPluginInfo> pluginInfos = new ArrayList<>();
                    for (int j = 0; j < jsonarray.size(); j++) {
                        AiFollowPluginInfo aiFollowPluginInfo = gson.fromJson(jsonarray.getString(j), AiFollowPluginInfo.class);
                        // The three plugin lists are checked in order and the first one holding
                        // the id wins. A smart plug also copies its ask flag, dtype, sendid and
                        // stype, while Tuya plugs and bulbs copy only the name.
                        if (Info.getInstance().getSmart_plug().contains(new SmartPlugInfo(aiFollowPluginInfo.getId()))) {
                            int index = Info.getInstance().getSmart_plug().indexOf(new SmartPlugInfo(aiFollowPluginInfo.getId()));
                            aiFollowPluginInfo.setName(Info.getInstance().getSmart_plug().get(index).getName()).setAskPlug(Info.getInstance().getSmart_plug().get(index).isAskPlug()).setDtype(Info.getInstance().getSmart_plug().get(index).getDtype()).setSendid(Info.getInstance().getSmart_plug().get(index).getSendid()).setStype(Info.getInstance().getSmart_plug().get(index).getStype());
                            pluginInfos.add(aiFollowPluginInfo);
                        } else if (Info.getInstance().getTuya_plug().contains(new TuyaPlugInfo(aiFollowPluginInfo.getId()))) {
                            int index = Info.getInstance().getTuya_plug().indexOf(new TuyaPlugInfo(aiFollowPluginInfo.getId()));
                            aiFollowPluginInfo.setName(Info.getInstance().getTuya_plug().get(index).getName());
                            pluginInfos.add(aiFollowPluginInfo);
                        } else if (Info.getInstance().getTuya_blub().contains(new TuyaBlubInfo(aiFollowPluginInfo.getId()))) {
                            int index = Info.getInstance().getTuya_blub().indexOf(new TuyaBlubInfo(aiFollowPluginInfo.getId()));
                            aiFollowPluginInfo.setName(Info.getInstance().getTuya_blub().get(index).getName());
                            pluginInfos.add(aiFollowPluginInfo);
                        }
                    }
                    // The row is found through AiFollowArmModel equality against a model built
                    // from the entry's type. A type outside the four seeded ones gives -1, get
                    // throws, the catch below swallows it, and the later entries are not applied.
                    int index = aiFollowArmModels.indexOf(new AiFollowArmModel(conf.getType()));
                    // The count is the resolved list size, so ids not found above are not counted.
                    aiFollowArmModels.get(index).setCount(pluginInfos.size());
                    // addonid becomes the row's id, which the row passes on to the list screen
                    // when tapped.
                    aiFollowArmModels.get(index).setId(conf.getAddonid());

                    aiFollowArmModels.get(index).setType(conf.getType());
                    aiFollowArmModels.get(index).setPluginInfos(pluginInfos);
                }
            } catch (Exception e) {

            }


        }
        // Runs after the try block, so rows updated before an exception are still redrawn.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // Loading starts here, after the entry animation, rather than in initData, which is empty.
        getData();
    }
}
