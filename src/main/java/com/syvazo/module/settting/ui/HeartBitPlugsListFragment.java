/*
 * Lists the current device's heart-beat plugs, which are fetched from the server once the enter
 * animation ends. The response's "Result" is passed through DDSecretUtil.getReverSC and flattened
 * into one list in which a header row precedes each type's plugs. A swipe on a plug row offers
 * delete: the request carries a fresh messageId, and the row is removed only when a matching
 * DeviceResultEvent reports status 1. Tapping a plug opens ModifyASKPlugsFragment, and renames
 * come back through the ICallBack or a PlugsNameChangeEvent. Deletes and edits share messageIndex.
 */
package com.syvazo.module.settting.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.panel.operate.bean.event.DeviceResultEvent;
import com.syvazo.model.PlugsData;
import com.syvazo.model.PlugsNameChangeEvent;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.SecurityPlugsItem;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.DisplayUtil;
import com.syvazo.util.Local;
import com.syvazo.util.RandomStringUtils;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ModifyASKPlugsFragment.ICallBack so that the edit screen can report renames back to
 * this list.
 */
public class HeartBitPlugsListFragment extends BaseFragment implements ModifyASKPlugsFragment.ICallBack {

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.security_listview)
    SwipeMenuListView securityListview;
    @BindView(R.id.listview_empty)
    LocalTextView listviewEmpty;

    private Unbinder unbinder;

    private SecurityPlugsItem plugsItem;
    /**
     * A flat list of header rows, which have an empty name, and plug rows. List positions index
     * straight into it.
     */
    private ArrayList<PlugsData> mData;
    /**
     * The row of the last delete request or the last tapped plug. Both event handlers act on it.
     */
    private int messageIndex;
    /**
     * The id of the pending delete command. Result events with any other id are ignored.
     */
    private String messageId;
    /**
     * Kept so that onDestroyView can cancel a list request that is still running.
     */
    private Call<ResponseBody> mCall;

    public static HeartBitPlugsListFragment newInstance() {
        return new HeartBitPlugsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.security_plugs_list_layout, container, false);
        // The loader is shown before binding and is closed by either list callback.
        showBlueTimeOutLoadinFramgment();
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    public void initData() {
        super.initData();
        listviewEmpty.setLocalText(getResources().getString(R.string.listview_empty));
        commonBarTitle.setLocalText(getResources().getString(R.string.device_managent_heart_bit));
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                if (menu.getViewType() == 1) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                    // set item background
                    deleteItem.setBackground(R.color.colorDelete);
                    // set item width
                    deleteItem.setWidth(DisplayUtil.dip2px(getActivity(), 90));
                    deleteItem.setTitleSize(13);
                    deleteItem.setTitleColor(Color.WHITE);
                    // set item title
                    String deleteStr = getResources().getString(R.string.smart_plugs_list_delete);
                    deleteItem.setTitle(Local.s(deleteStr));
                    // add to menu
                    menu.addMenuItem(deleteItem);
                }
            }
        };
        securityListview.setMenuCreator(creator);
        securityListview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        securityListview.setCloseInterpolator(new BounceInterpolator());
        securityListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu swipeMenu, int index) {
                // Index 0 is the only item the creator ever adds.
                switch (index) {
                    case 0:
                        toDeleteItem(position);
                        break;
                }
                return false;
            }
        });
        securityListview.setEmptyView(listviewEmpty);
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The list is requested only after the enter animation finishes, not in onCreateView.
        createPlugsList();
    }

    private void toDeleteItem(final int i) {
        AlertDialog.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.smart_plugs_list_delete_yes))
                .setCancel(getResources().getString(R.string.smart_plugs_list_delete_no))
                .setContent(getResources().getString(R.string.smart_plugs_list_delete_confirm))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        String userId = CommonDataUtil.getInstance().getUserUid();
                        // Without a user id, an error toast is shown and no command is sent.
                        if (TextUtils.isEmpty(userId)) {
                            showErrorToast();
                        } else {
                            showLoadingFragment(0, "");
                            // The message id and row are stored before the request so that the
                            // later DeviceResultEvent can be matched to this row.
                            messageId = RandomStringUtils.getMessageId();
                            messageIndex = i;
                            DinsafeAPI.getApi()
                                    .getDeletePlugsCmdCall(userId, messageId, DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getToken(), mData.get(i).getPlugId())
                                    .enqueue(new Callback<StringResponseEntry>() {
                                        @Override
                                        public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                                            // The HTTP reply only acknowledges the command. A
                                            // timeout loader then waits for the DeviceResultEvent
                                            // that actually removes the row.
                                            closeLoadingFragment();
                                            showTimeOutLoadinFramgmentWithErrorAlert();
                                        }

                                        @Override
                                        public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                                            closeLoadingFragment();
                                        }
                                    });
                        }
                    }
                })
                .preBuilder()
                .show();
    }

    private void createPlugsList() {
        // A new empty list and adapter are installed before the request, so the empty view shows
        // until data arrives.
        mData = new ArrayList<>();
        plugsItem = new SecurityPlugsItem(getActivity(), mData);
        securityListview.setAdapter(plugsItem);
        mCall = DinsafeAPI.getApi().getHeartBitListCall(CommonDataUtil.getInstance().getCurrentDeviceId());
        mCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String strResponse = response.body().string();
                    JSONObject jsonData = new JSONObject(strResponse);
                    int status = DDJSONUtil.getInt(jsonData, "Status");
                    // Only Status 1 updates the list. Any other status leaves it empty with no
                    // toast.
                    if (status == 1) {
                        // "Result" is passed through getReverSC before it is parsed as JSON, and
                        // its "datas" object holds the plug groups.
                        String result = DDSecretUtil.getReverSC(DDJSONUtil.getString(jsonData, "Result"));
                        JSONObject json = new JSONObject(result);
                        mData = getData(DDJSONUtil.getJSONObject(json, "datas"));
                        plugsItem.setData(mData);
                        plugsItem.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorToast();
                }
                closeLoadingFragment();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                closeLoadingFragment();
            }
        });
    }

    /**
     * Treats each key of "datas" as a type whose value is an array of plug objects, and emits a
     * header row followed by that type's plugs. For example, {"A":[p1,p2],"B":[p3]} gives
     * [headerA, p1, p2, headerB, p3], which is five rows. It returns null when "datas" is absent.
     */
    private ArrayList<PlugsData> getData(JSONObject json) {
        if (json == null) return null;
        ArrayList<PlugsData> list = new ArrayList<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray arrayKey = DDJSONUtil.getJSONarray(json, key);
            ArrayList<PlugsData> datas = new ArrayList<PlugsData>();
            for (int i = 0; i < arrayKey.length(); i++) {
                PlugsData plugsData = new PlugsData();
                try {
                    plugsData
                            .setName(DDJSONUtil.getString((JSONObject) arrayKey.get(i), "name"))
                            .setDescription(DDJSONUtil.getString((JSONObject) arrayKey.get(i), "name"))
                            .setPlugId(DDJSONUtil.getString((JSONObject) arrayKey.get(i), "id"))
                            .setAskData((JSONObject) arrayKey.get(i));
                    datas.add(plugsData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // group header row for this type
            String value = CommonDataUtil.getInstance().getASKNameByBSType(key);
            PlugsData plugsData = new PlugsData();
            plugsData
                    .setName("")
                    .setDescription(value);
            list.add(plugsData);
            list.addAll(datas);
        }
        return list;
    }


    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancelling the list call stops its callbacks from touching views that are being unbound
        // on the next line.
        if (mCall != null) mCall.cancel();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceResultEvent ev) {
        // Before any delete, messageId is null, so equals(null) is false and every result is
        // ignored.
        if (!ev.getMessageId().equals(messageId)) {
            return;
        }
        if ("DELETE_PLUGIN".equals(ev.getCmdType())) {
            if (ev.getMessageId().equals(messageId)) {
                // The timeout loader closes for any matching DELETE_PLUGIN result, but the row is
                // removed only when the status is 1.
                closeTimeOutLoadinFramgmentWithErrorAlert();
                if (ev.getStatus() == 1) {
                    plugsItem.remove(messageIndex);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlugsNameChangeEvent ev) {
        // A rename event applies to messageIndex, which is the row last tapped in
        // toChangePlugName.
        plugsItem.changeName(messageIndex, ev.getName());
    }

    @OnItemClick(R.id.security_listview)
    public void toChangePlugName(int index) {
        // Header rows have an empty name, so tapping them does nothing.
        if (!TextUtils.isEmpty(mData.get(index).getName())) {
            this.messageIndex = index;
            Builder builder = new Builder();
            // Opens the editor for an existing plug (add is false) with delete shown. The plug's
            // description is used as the name, and its raw JSON is passed along.
            builder.setId(DDJSONUtil.getString(mData.get(index).getAskData(), "id"))
                    .setAdd(false)
                    .setOffical(true)
                    .setMessageIndex(messageIndex)
                    .setShowDelete(true)
                    .setName(mData.get(index).getDescription())
                    .setShowwave(false)
                    .setData(mData.get(index).getAskData());
            ModifyASKPlugsFragment modifyASKPlugsFragment = ModifyASKPlugsFragment.newInstance(builder);

            // Registers this fragment so that onChangeName receives the edited row index and the
            // new name.
            modifyASKPlugsFragment.setCallBack(this);
            getDelegateActivity().addCommonFragment(modifyASKPlugsFragment);
        }
    }

    // 这里不进行处理
    @Override
    public void onDeletePlug(String plugId) {

    }

    @Override
    public void onChangeName(int index, String name) {
        // Uses the index the editor passes back, not messageIndex.
        plugsItem.changeName(index, name);
    }
}
