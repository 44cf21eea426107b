/*
 * Shows a two-column grid of tool entries, built from the widget config's function switches, where
 * each entry opens a sub-screen in the host activity. After the entry animation ends, it asks the
 * server for the current device's plugs, decrypts the response's Result field and turns two JSON
 * layouts into one SmartPlugInfo list. Results are shared through the Info singleton: getData and
 * getSmartPlugin read the device id from it, and the plug lists, token and device id are written
 * back to it. A loading overlay is shown before the plug request, and both callbacks close it.
 */
package com.syvazo.plugin.widget.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.syvazo.dincore.crypt.DinHttpCrypt;
import com.syvazo.dincore.crypt.ICrypt;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.WidgetConfig;
import com.syvazo.plugin.widget.customview.rv.BindMultiAdapter;
import com.syvazo.ui.DividerGridItemDecoration;
import com.syvazo.plugin.widget.databinding.PluginWidgetFragmentToolsBinding;
import com.syvazo.plugin.widget.model.LoginResponse;
import com.syvazo.plugin.widget.model.SmartPlugInfo;
import com.syvazo.plugin.widget.model.TimeTaskInfo;
import com.syvazo.plugin.widget.model.ToolsModel;
import com.syvazo.plugin.widget.model.TuyaBlubInfo;
import com.syvazo.plugin.widget.model.TuyaPlugInfo;
import com.syvazo.plugin.widget.net.DinsafeAPI;
import com.syvazo.plugin.widget.util.CommonDataUtils;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.plugin.widget.util.Info;
import com.syvazo.plugin.widget.util.Local;
import com.syvazo.plugin.widget.view.ai.follow.AiFollowFragment;
import com.syvazo.plugin.widget.view.anit.interfere.AntiInterfereFragment;
import com.syvazo.plugin.widget.view.base.BaseFragment;
import com.syvazo.plugin.widget.view.time.task.TimeTaskFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToolsFragment extends BaseFragment<PluginWidgetFragmentToolsBinding> {

    /**
     * Holds the ToolsModel cells. It gets its list in initView and is then attached to the
     * RecyclerView.
     */
    private BindMultiAdapter mAdapter = new BindMultiAdapter<ToolsModel>();
    /**
     * Decodes the encrypted Result string of the plug response in getData.
     */
    private ICrypt iCrypt = new DinHttpCrypt();

    public static ToolsFragment newInstance() {
        return new ToolsFragment();
    }

    @Override
    public void initData() {
        // Sets up the shared title bar with a localized title, a back arrow that finishes the host
        // activity, and no right-hand button.
        mBinding.smartCommonBar.smartCommonBarTitle.setLocalText(getResources().getString(R.string.smart_tools));
        mBinding.smartCommonBar.smartCommonBarBack.setOnClickListener(v -> toBack());
        mBinding.smartCommonBar.smartCommonBarRight.setVisibility(View.GONE);
        DinsafeAPI.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Finishes the whole host activity rather than popping this fragment, the same as
     * onBackPressed.
     */
    public void toBack() {
        getDelegateActivity().finish();
    }

    /**
     * Each of these navigation methods pushes a new fragment onto the host activity's common
     * fragment stack and leaves this grid under it.
     */
    public void toAntiInterfere() {
        getDelegateActivity().addCommonFragment(AntiInterfereFragment.newInstance());
    }

    public void toTimeTask() {
        getDelegateActivity().addCommonFragment(TimeTaskFragment.newInstance());
    }

    public void toAiFollow() {
        getDelegateActivity().addCommonFragment(AiFollowFragment.newInstance());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.plugin_widget_fragment_tools;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The switches come from the widget config resolved through the host activity. Each true
        // flag adds one cell below.
        WidgetConfig.FuncSwitch funcSwitch = Info.getInstance().getWidgetConfig(getDelegateActivity()).funcSwitch;
        // The two spans fix the row width that the odd-count padding below depends on.
        mBinding.rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        DividerGridItemDecoration divider = new DividerGridItemDecoration(getContext());
        // Uses a transparent drawable, so the divider only adds spacing between cells and draws no
        // line.
        Drawable drawable1 = ContextCompat.getDrawable(getContext().getApplicationContext(), R.drawable.plugin_widget_shape_transparent_divider);
        divider.setDrawable(drawable1);
        mBinding.rv.addItemDecoration(divider);

        // Cells are added in a fixed order: anti-interfere, timed task, then AI follow. Switches
        // that are off leave no gap.
        ArrayList<ToolsModel> modelList = new ArrayList<>();
        if (funcSwitch.antiInterface) {
            ToolsModel toolsModel = new ToolsModel();
            toolsModel.text = getResources().getString(R.string.smart_anti_interfere);
            toolsModel.iconResId = R.drawable.btn_plugin_antijamming;
            toolsModel.itemClickListener = m -> toAntiInterfere();
            modelList.add(toolsModel);
        }
        if (funcSwitch.timeTask) {
            ToolsModel toolsModel = new ToolsModel();
            toolsModel.text = getResources().getString(R.string.smart_time_task);
            toolsModel.iconResId = R.drawable.btn_plugin_timed_task;
            toolsModel.itemClickListener = m -> toTimeTask();
            modelList.add(toolsModel);
        }
        if (funcSwitch.aiFollow) {
            ToolsModel toolsModel = new ToolsModel();
            toolsModel.text = getResources().getString(R.string.smart_ai_follow);
            toolsModel.iconResId = R.drawable.btn_plugin_follow;
            toolsModel.itemClickListener = m -> toAiFollow();
            modelList.add(toolsModel);
        }
        // pad the grid with an empty cell
        if (modelList.size() % 2 == 1) {
            // The blank model has no text or icon, and a tap on it does nothing.
            ToolsModel blankModel = new ToolsModel();
            // For example, with all three switches on the list has 3 cells, so one blank is added
            // to make 4 cells, or two full rows. With one switch on it becomes 2 cells. With none
            // on, the list stays empty and no blank is added.
            blankModel.itemClickListener = m -> {
            };
            modelList.add(blankModel);
        }

        // The data is set on the adapter before the adapter is attached, so the first layout pass
        // already sees the full list.
        mAdapter.setNewData(modelList);
        mBinding.rv.setAdapter(mAdapter);
    }

    /**
     * Logs in asynchronously and stores the returned token in Info. It also stores the device id
     * of the first device in the result; any further devices are ignored. A null body stores
     * nothing, and a failure is only logged.
     */
    public void autoLogin() {
        DDLog.i("login", "LoginFailTest,tologin");
        try {
            Call<LoginResponse> mCall = DinsafeAPI.getApi().login("demo_user", "YOUR_PASSWORD");
            mCall.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    LoginResponse user = response.body();
                    DDLog.i("login", "onResponse");
                    if (user != null) {
                        DDLog.i("widget helper", "++++ token received ++++");
                        // The token is saved before the device check, so it is kept even when the
                        // account's device list is null or empty.
                        Info.getInstance().setUserToken(user.getResult().getToken());
                        if (user.getResult().getDevice() != null && !user.getResult().getDevice().isEmpty()) {
                            DDLog.i("widget helper", "++++ deviceid :" + user.getResult().getDevice().get(0).getDeviceid() + " ++++");
                            Info.getInstance().setDeviceId(user.getResult().getDevice().get(0).getDeviceid());
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    DDLog.d(TAG, "fail, call" + call.toString());
                    DDLog.d(TAG, "fail,t" + t.getMessage());
                }
            });
        } catch (Exception e) {
        }
    }

    public void getSmartPlugin() {
        // Uses the device id currently held in Info, so that id has to be set first, for example
        // by autoLogin. On success, Info's smart plug list is replaced with the server's list. A
        // null body leaves it unchanged.
        DinsafeAPI.getApi().getTimeTaskInfoCall(Info.getInstance().getDeviceId()).enqueue(new Callback<TimeTaskInfo>() {
            @Override
            public void onResponse(Call<TimeTaskInfo> call, Response<TimeTaskInfo> response) {
                TimeTaskInfo timeTaskInfo = response.body();
                if (timeTaskInfo == null) {
                    return;
                }
                Info.getInstance().setSmart_plug(timeTaskInfo.getResult().getSmart_plug());
            }

            @Override
            public void onFailure(Call<TimeTaskInfo> call, Throwable t) {
                DDLog.d(TAG, t.getMessage());
            }
        });
    }

    /**
     * Appends three entries to each of Info's smart plug, Tuya plug and Tuya bulb lists. It never
     * clears them, so each call adds three more items to each list.
     */
    public void virtualData() {
        //假数据
        Info.getInstance().getSmart_plug().add(new SmartPlugInfo("G3aGIV@@", "智能插座", true));
        Info.getInstance().getTuya_plug().add(new TuyaPlugInfo("37685021bcddc28ba05c", "wee", false));
        Info.getInstance().getTuya_blub().add(new TuyaBlubInfo("60282541b4e62d7af5e3", "灯", true));

        Info.getInstance().getSmart_plug().add(new SmartPlugInfo("G3aGIV@@1", "智能插座1", false));
        Info.getInstance().getTuya_plug().add(new TuyaPlugInfo("37685021bcddc28b1a05c", "wee1", false));
        Info.getInstance().getTuya_blub().add(new TuyaBlubInfo("60282541b4e62d7a1f5e3", "灯1", true));

        Info.getInstance().getSmart_plug().add(new SmartPlugInfo("G3aGI1V@@", "智1能插座", false));
        Info.getInstance().getTuya_plug().add(new TuyaPlugInfo("376850211bcddc28ba05c", "w1ee", false));
        Info.getInstance().getTuya_blub().add(new TuyaBlubInfo("602825411b4e62d7af5e3", "1灯", true));
    }

    /**
     * Returning true marks the back press as handled after the activity is finished.
     */
    @Override
    public boolean onBackPressed() {
        getDelegateActivity().finish();
        return true;
    }

    private void getData() {
        // The overlay opened here is closed on every path: after parsing succeeds or throws, and
        // in onFailure.
        showTimeOutLoadinFramgment();
        DinsafeAPI.getApi().getSpecifyPlugin(Info.getInstance().getDeviceId()).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The Result field arrives as an encrypted string. Its bytes are decoded, the
                    // plain text is parsed as JSON, and that object replaces the string under the
                    // same key.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String result = new String(iCrypt.decode(String.valueOf(jsonObject.get("Result")).getBytes()));
                    Log.d(TAG, "onResponse: " + result);
                    JSONObject resultJson = new JSONObject(result);
                    jsonObject.put("Result", resultJson);
                    Gson gSon = new Gson();
                    List<SmartPlugInfo> smartPlugs = new ArrayList<>();
                    // The datas array holds the first plug layout. For each element, enable is
                    // read as a boolean and time as a long stored as text.
                    JSONArray oldPlugJsonArray = DDJSONUtil.getJSONarray(resultJson, "datas");
                    if (oldPlugJsonArray != null) {
                        for (int i = 0; i < oldPlugJsonArray.length(); i++) {
                            String name = DDJSONUtil.getString((JSONObject) oldPlugJsonArray.get(i), "name");
                            String id = DDJSONUtil.getString((JSONObject) oldPlugJsonArray.get(i), "id");
                            // When an element has no name, a label is built from the type that
                            // CommonDataUtils derives from the id, localized by Local.s, plus an
                            // underscore and the id.
                            if (TextUtils.isEmpty(name)) {
                                String sType = CommonDataUtils.getSTypeByID(id);
                                name = Local.s(sType) + "_" + id;
                            }
                            SmartPlugInfo plugInfo = new SmartPlugInfo();
                            plugInfo.setName(name);
                            plugInfo.setOn(DDJSONUtil.getBoolean((JSONObject) oldPlugJsonArray.get(i), "enable"));
                            plugInfo.setPluginid(id);
                            plugInfo.setTime(String.valueOf(DDJSONUtil.getLong((JSONObject) oldPlugJsonArray.get(i), "time")));
                            smartPlugs.add(plugInfo);
                        }
                    }

                    // newaskdatas is an object whose keys each map to an array of plugs. The key
                    // itself is not stored; each plug's id comes from its own element.
                    JSONObject newaskdatas = DDJSONUtil.getJSONObject(resultJson, "newaskdatas");
                    if (newaskdatas != null) {
                        Iterator<String> iterator = newaskdatas.keys();
                        while (iterator.hasNext()) {
                            String pluginId = iterator.next();
                            JSONArray plugins = (JSONArray) newaskdatas.get(pluginId);
                            for (int i = 0; i < plugins.length(); i++) {
                                String name = DDJSONUtil.getString((JSONObject) plugins.get(i), "name");
                                String id = DDJSONUtil.getString((JSONObject) plugins.get(i), "id");
                                // Unlike the first layout, the fallback name here derives its type
                                // from the element's stype field, not from its id.
                                if (TextUtils.isEmpty(name)) {
                                    String sType = CommonDataUtils.getASKNameByBSType(DDJSONUtil.getString((JSONObject) plugins.get(i), "stype"));
                                    name = Local.s(sType) + "_" + id;
                                }
                                SmartPlugInfo plugInfo = new SmartPlugInfo();
                                plugInfo.setName(name);
                                // Only an integer value of exactly 1 counts as on. Zero, any other
                                // number or a missing field leaves the plug off.
                                plugInfo.setOn(1 == DDJSONUtil.getInt((JSONObject) plugins.get(i), "plugin_item_smart_plug_enable"));
                                plugInfo.setPluginid(DDJSONUtil.getString((JSONObject) plugins.get(i), "id"));
                                plugInfo.setTime(String.valueOf(DDJSONUtil.getLong((JSONObject) plugins.get(i), "time")));
                                // Marks the plug as coming from the second layout and keeps its
                                // dtype, stype and sendid, which the first layout does not supply.
                                plugInfo.setAskPlug(true);
                                plugInfo.setDtype(DDJSONUtil.getInt((JSONObject) plugins.get(i), "dtype"));
                                plugInfo.setStype(DDJSONUtil.getString((JSONObject) plugins.get(i), "stype"));
                                plugInfo.setSendid(DDJSONUtil.getString((JSONObject) plugins.get(i), "sendid"));
                                smartPlugs.add(plugInfo);

                            }
                        }
                    }

                    // Replaces Info's list with the combined result, with first-layout plugs ahead
                    // of second-layout plugs. If anything above throws, such as a null body, this
                    // line is skipped and Info keeps its previous list.
                    Info.getInstance().setSmart_plug(smartPlugs);
                } catch (Exception e) {
                    DDLog.e(TAG, "ERROR on parse smart plug result.");
                    e.printStackTrace();
                }

                closeLoadingFragment();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                closeLoadingFragment();

            }
        });
    }


    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The plug list is fetched only once the entry animation has finished, after the base
        // class has handled the event.
        getData();
    }
}
