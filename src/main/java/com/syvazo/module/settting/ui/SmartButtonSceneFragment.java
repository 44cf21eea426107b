/*
 * Shows and edits the actions configured on one smart button device, as a list with the configured
 * actions on top and the choices for adding a new one below them. Arguments carry a Builder whose
 * JSON data describes the button and its source plugin type. Type 5 asks the device for its
 * current config through the device callback, and type 1 takes a single settled action from the
 * arguments. Edits made on child pages arrive as an EventBus event and are applied when this page
 * is shown again. Deletes go to the device first and change the list only when the device reports
 * success.
 */
package com.syvazo.module.settting.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.model.SmartButtonActionChangeEvent;
import com.syvazo.model.SmartButtonActionDeleteEvent;
import com.syvazo.model.SmartButtonSceneData;
import com.syvazo.model.SmartButtonTargetData;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.SmartButtonSceneItem;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CustomizeItemAnimator;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.SmartButtonUtil;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The adapter list mDatas always starts with the entries of mActionDatas, in the same order,
 * followed by the scene entries, so an action's index in mActionDatas is also its adapter
 * position. addAction, removeAction and requestDeleteAction all rely on this, so any change to how
 * items are inserted must keep the two lists aligned.
 */
public class SmartButtonSceneFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,ModifyASKPlugsFragment.ICallBack, IDeviceCallBack {
    /**
     * Keys read from the button's JSON data (mAskData) to build the target description used by the
     * child pages.
     */
    private static final String DATA_KEY_NAME = "name";
    private static final String DATA_KEY_ID = "id";
    private static final String DATA_KEY_SEND_ID = "sendid";
    private static final String DATA_KEY_STYPE = "stype";
    private static final String DATA_KEY_PLUGIN_TYPE = "plugin_type";
    private static final String DATA_KEY_SETTLED_ACTION = "settled_action";

    /**
     * Delays for work posted to mHandler after returning from a child page or changing the list,
     * so each step runs after the previous animation has had time to play.
     */
    private static final int DURATION_AFTER_TOP_TOAST_MILLIS = 300;
    private static final int DURATION_AFTER_ACTION_UPDATE_MILLIS = 400;
    private static final int ANIM_DURATION_ADD_MILLIS = 300;
    private static final int ANIM_DURATION_REMOVE_MILLIS = 300;
    private static final int ANIM_DURATION_UPDATE_MILLIS = 700;
    private static final int DURATION_NOTIFY_DATA_CHANGE_MILLIS = 800;

    private static final String KEY_PLUG_DATA = "plug_data";
    /**
     * With this value, isCurrentFullAction only becomes true once the action list holds
     * Integer.MAX_VALUE entries.
     */
    private static final int MAX_ACTION_COUNT = Integer.MAX_VALUE;

    @BindView(R.id.lv_scene_action)
    RecyclerView lvSceneAction;
    @BindView(R.id.tv_scene_action_tittle)
    LocalTextView tvSceneActionTittle;
    @BindView(R.id.common_bar_right)
    ImageView commonBarRight;
    private Builder mBuilder;
    /**
     * Adapter backing list: the action items first, then the scene entries while the action list
     * is not full.
     */
    private ArrayList<SmartButtonSceneData> mDatas;
    /**
     * Fixed entries offering ways to add an action, built once in initSceneData and appended to or
     * removed from mDatas as a block.
     */
    private ArrayList<SmartButtonSceneData> mSceneDatas;
    private SmartButtonSceneItem mAdapter;
    private Unbinder unbinder;
    JSONObject mAskData;
    /**
     * Configured actions, in the same order as the start of mDatas.
     */
    private ArrayList<SmartButtonSceneData> mActionDatas;
    private SmartButtonTargetData mSmartButtonData;
    private Call<ResponseBody> mConfigCall;
    /**
     * Set when the arguments cannot be parsed or lack a target id; initData then skips list setup
     * and onFinishAnim closes the page.
     */
    private boolean mInitError;
    private Device mPluginDevice;
    /**
     * Latest edit reported by a child page; stored by the subscriber and consumed, then cleared,
     * in onEnterFragment.
     */
    private SmartButtonActionChangeEvent mUpdateEvent;
    /**
     * Bound to the main looper so delayed list updates run on the UI thread; onDestroyView removes
     * all pending posts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private LinearLayoutManager mLayoutManager;
    private Call<StringResponseEntry> mDeleteCall;
    /**
     * 5 (the default when the argument is absent) loads actions from the device, 1 uses the
     * settled action passed in the arguments and gets a shorter scene list.
     */
    private int mSourcePluginType;
    private String messageId;
    ModifyASKPlugsFragment.ICallBack mModifyCallback;
    /**
     * Adapter position of the action whose delete request is in flight; -1 when none is pending.
     */
    private int mCurrentDeleteActionIndex = -1;
    /**
     * True only between sending a delete request and handling its reply, so update_plugin_config
     * replies not triggered here are ignored.
     */
    private boolean isSelfOperate;

    public SmartButtonSceneFragment() {
        // Required empty public constructor
    }

    public static SmartButtonSceneFragment newInstance(Builder builder, int mSourcePluginType) {
        return newInstance(builder, mSourcePluginType, null);
    }

    /**
     * data may be null; it is read only in onFinishAnim when the source plugin type is 1, and a
     * null value leaves the action list empty.
     */
    public static SmartButtonSceneFragment newInstance(Builder builder, int mSourcePluginType, SmartButtonSceneData data) {
        SmartButtonSceneFragment fragment = new SmartButtonSceneFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PLUG_DATA, builder);
        args.putInt(DATA_KEY_PLUGIN_TYPE, mSourcePluginType);
        args.putParcelable(DATA_KEY_SETTLED_ACTION,data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.smart_button_scene_list_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration is paired with the unregister in onDestroyView; the subscriber only stores
        // the event and does not touch views.
        EventBus.getDefault().register(this);
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests, the device callback and posted runnables are all released here so no
        // reply or delayed update touches views after unbinding.
        if (mConfigCall != null) {
            mConfigCall.cancel();
        }

        if (mPluginDevice != null) {
            mPluginDevice.unregisterDeviceCallBack(this);
            mPluginDevice = null;
        }
        if(mDeleteCall != null){
            mDeleteCall.cancel();
        }

        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        this.unbinder.unbind();
    }

    @Override
    public void initData() {
        super.initData();
        // The loading view is shown before the arguments are checked, so the error path in
        // onFinishAnim must close it.
        showTimeOutLoadinFramgmentWithErrorAlert();
        getArgumentsFromOther();
        // On bad arguments the adapter is never created; onFinishAnim handles the close and must
        // not reach initSettleActionData.
        if(mInitError){
            return;
        }
        tvSceneActionTittle.setText(mBuilder.getName());
        mDatas = new ArrayList<>();
        // Both lists must exist before onFinishAnim fills them, because that step reads
        // mActionDatas and mSceneDatas.
        initActionData();
        initSceneData();
        mLayoutManager = new LinearLayoutManager(getContext());
        lvSceneAction.setLayoutManager(mLayoutManager);
        DividerItemDecoration decor = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable dr = ContextCompat.getDrawable(getContext().getApplicationContext(), R.drawable.shape_transparent_divider);
        decor.setDrawable(dr);
        lvSceneAction.addItemDecoration(decor);

        mAdapter = new SmartButtonSceneItem(mDatas);
        mAdapter.openLoadAnimation(3);
        // Passes Integer.MAX_VALUE - 1 as the count of items that skip the load animation.
        mAdapter.setNotDoAnimationCount(MAX_ACTION_COUNT - 1);
        lvSceneAction.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);

        CustomizeItemAnimator itemAnimator = new CustomizeItemAnimator();

        itemAnimator.setAddDuration(ANIM_DURATION_ADD_MILLIS);
        itemAnimator.setRemoveDuration(ANIM_DURATION_REMOVE_MILLIS);
        lvSceneAction.setItemAnimator(itemAnimator);
    }

    /**
     * Reads the Builder and plugin type, parses the Builder's data string as JSON into mAskData
     * and builds the target description from it. If the Builder has a device id, it looks up the
     * device and registers for its command replies. A JSON failure returns early with mInitError
     * set; otherwise mInitError is true when the target id is empty.
     */
    private void getArgumentsFromOther() {
        DDLog.i(TAG,"getArgumentsFromOther");
        mBuilder = getArguments().getParcelable(KEY_PLUG_DATA);
        mSourcePluginType = getArguments().getInt(DATA_KEY_PLUGIN_TYPE,5);
        try {
            mAskData = new JSONObject(mBuilder.getData());
            mSmartButtonData = new SmartButtonTargetData.Builder().setTargetName(DDJSONUtil.getString(mAskData,DATA_KEY_NAME)).
                    setTargetId(DDJSONUtil.getString(mAskData,DATA_KEY_ID))
                    .setSendid(DDJSONUtil.getString(mAskData,DATA_KEY_SEND_ID)).
                    setStype(DDJSONUtil.getString(mAskData,DATA_KEY_STYPE)).
                    setDtype(DDJSONUtil.getInt(mAskData,"dtype")).
                    createSmartButtonTargetData();
        } catch (JSONException e) {
            DDLog.e(TAG,"ERROR");
            e.printStackTrace();
            mInitError = true;
            return;
        }
        String mPluginDeviveId = mBuilder.getId();
        // Without a device id no callback is registered, and requestSettleAction and
        // requestDeleteAction later stop with an error toast.
        if (!TextUtils.isEmpty(mPluginDeviveId)) {
            mPluginDevice = DinHome.getInstance().getDevice(mPluginDeviveId);
            mPluginDevice.registerDeviceCallBack(this);
        }

        mInitError = (mBuilder== null || mAskData == null || mSmartButtonData == null || TextUtils.isEmpty(mSmartButtonData.getTargetId()));
    }

    /**
     * Loading starts only after the enter animation ends, so list changes do not run during the
     * page transition.
     */
    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        if(mInitError){
            DDLog.e(TAG,"Error get param form last page.");
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
            removeSelf();
        }else{
            // Type 5 keeps the loading view open until onGetSmartButtonConfig receives the device
            // reply; type 1 fills the list right away and closes it here.
            if(5 == mSourcePluginType){
                requestSettleAction();
            }else if(1 == mSourcePluginType){
                mActionDatas.clear();
                SmartButtonSceneData action = getArguments().getParcelable(DATA_KEY_SETTLED_ACTION);
                if(action != null){
                    mActionDatas.add(action);
                }
                initSettleActionData();
                closeTimeOutLoadinFramgmentWithErrorAlert();
            }
        }
    }

    private void initActionData() {
        DDLog.i(TAG,"initActionData");
        mActionDatas = new ArrayList<>();
    }

    /**
     * Builds the adapter list from the current actions. With no actions only the scene entries are
     * shown. Otherwise the first action gets the group title, the actions go to the front, and the
     * scene entries follow unless the list is full.
     */
    private void initSettleActionData(){
        DDLog.i(TAG,"initSettleActionData");
        if(isCurrentEmptyAction()){
            DDLog.i(TAG,"Not add any action yet.");
            mDatas.addAll(mSceneDatas);
            mAdapter.notifyDataSetChanged();
            return;
        }
        addActionItemGroupTittle(mActionDatas.get(0));
        if(isCurrentFullAction()){
            DDLog.i(TAG,"The amount's of action is max, hide the scene item.");
            mDatas.addAll(0,mActionDatas);
        }else{
            mDatas.addAll(0,mActionDatas);
            mDatas.addAll(mSceneDatas);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Type 1 gets only the scene type 3 entry; other types also get scene types 0 and 1 ahead of
     * it. The first entry carries the group title, whose text depends on the type, and an item
     * type 0 entry ends the list.
     */
    private void initSceneData() {
        DDLog.i(TAG,"initSceneData");
        int tittleId = 1 == mSourcePluginType ? R.string.smart_button_add_scene_remote_controller : R.string.smart_button_add_scene;
        mSceneDatas = new ArrayList<>();
        if(1 != mSourcePluginType){
            mSceneDatas.add(new SmartButtonSceneData.Builder().setItemType(1).setSceneType(0).createSmartButtonSceneData());
            mSceneDatas.add(new SmartButtonSceneData.Builder().setItemType(1).setSceneType(1).createSmartButtonSceneData());
        }
        mSceneDatas.add(new SmartButtonSceneData.Builder().setItemType(1).setSceneType(3).createSmartButtonSceneData());
        mSceneDatas.get(0).setShowTittle(true);
        mSceneDatas.get(0).setGroupTittle(Local.s(getString(tittleId)));
        mSceneDatas.add(new SmartButtonSceneData.Builder().setItemType(0).createSmartButtonSceneData());
    }

    @OnClick({R.id.setting_back, R.id.common_bar_right})
    public void onViewClick(View view) {
        int i = view.getId();
        if (R.id.setting_back == i) {
            removeSelf();
        } else if (R.id.common_bar_right == i) {
            jump2ModifyPage();
        }
    }

    /**
     * Copies the current name and JSON from mAskData into the Builder before opening the modify
     * page, so a name changed via onChangeName is passed on.
     */
    private void jump2ModifyPage(){
        DDLog.i(TAG,"jump2ModifyPage");
        if (mBuilder == null) {
            showErrorToast();
            return;
        }
        mBuilder.setName(DDJSONUtil.getString(mAskData,DATA_KEY_NAME));
        mBuilder.setData(mAskData);
        ModifyASKPlugsFragment fg = ModifyASKPlugsFragment.newInstance(mBuilder);
        fg.setCallBack(this);
        getDelegateActivity().addCommonFragment(fg);
    }

    /**
     * The sheet's buttons are Edit (index 0) and Delete (index 1), and position is the adapter
     * position of the tapped action item.
     */
    private void showActionSheet(final int position) {
        DDLog.i(TAG,"showActionSheet, position: " + position);
        ActionSheet.createBuilder(this.getDelegateActivity().getApplicationContext(),
                this.getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.Cancel)))
                .setLastButtonTextColor(getContext().getResources().getColor(R.color.smart_button_delete_action))
                .setOtherButtonTitles(Local.s(getString(R.string.menu_edit)),
                        Local.s(getString(R.string.smart_button_delete_action)))
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                DDLog.i(TAG,"onDismiss");
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                DDLog.i(TAG,"onOtherButtonClick, position: " + position);
                if(0 == index){
                    SmartButtonSceneData action = mAdapter.getItem(position);
                    getDelegateActivity().addCommonFragment(SmartButtonSceneEditFragment.newInstance(action,mSmartButtonData,mSourcePluginType));
                }else if(1 == index){
                    // The item stays in the list until the device confirms; the position is stored
                    // for onUpdateSmartButtonConfig.
                    requestDeleteAction(position);
                }
            }
        }).show();
    }

    /**
     * Item type 0 entries ignore taps and scene type 4 shows an error. Before opening a child
     * page, every click action already used is marked on mSmartButtonData so that page can see
     * which are taken. Scene type 0 opens the edit page, other scene entries open target
     * selection, and item type 2 (a configured action) opens the action sheet.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DDLog.i(TAG,"onItemClick, position: " + position);
        SmartButtonSceneData data = mAdapter.getItem(position);
        if (data.getItemType() == 0) {
            DDLog.i(TAG,"Click tittle, do nothing.");
            return;
        } else {
            if(4 == data.getSceneType()){
                showErrorToast();
                return;
            }
        }
        SmartButtonSceneData action;
        // Marks are cleared first so actions removed since the last tap are no longer marked as
        // used.
        mSmartButtonData.removeAllUsedActionMark();
        if(mActionDatas.size() > 0){
            for (SmartButtonSceneData data1 : mActionDatas) {
                mSmartButtonData.setActionUse(data1.getActionData().getClickAction());
            }
        }
        if (1 == data.getItemType()) {
            if (data.getSceneType() == 0) {
                action = data;
                getDelegateActivity().addCommonFragment(SmartButtonSceneEditFragment.newInstance(action, mSmartButtonData,mSourcePluginType));
            } else {
                getDelegateActivity().addCommonFragment(SmartButtonSelectTargetFragment.newInstance(data,mSmartButtonData,mSourcePluginType));
            }
        } else if (2 == data.getItemType()) {
            showActionSheet(position);
        }
    }

    /**
     * Only stores the event; it is applied in onEnterFragment once this page is visible again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionChangedEvent(SmartButtonActionChangeEvent ev) {
        DDLog.i(TAG, "onActionChangedEvent");
        mUpdateEvent = ev;
    }

    /**
     * Applies a stored edit after returning from a child page. newActionPosition is the action
     * already using the edited click action, and lastActionPosition is the action that had the
     * source click action. If the new click action is unused, the source action is updated, or the
     * new action is appended when there was no source. If it is used by a different action than
     * the source, the source is updated and the other is removed. Example: actions [A on click X,
     * B on click Y], A edited from X to Y gives new 1 and last 0, so item 0 is updated, then item
     * 1 is removed.
     */
    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        DDLog.i(TAG,"onEnterFragment");
        if(mUpdateEvent == null || mUpdateEvent.getNewAction() == null){
            DDLog.d(TAG,"Empty action update event data, no need update action.");
            return;
        }
        lvSceneAction.scrollToPosition(-1);
        mHandler.postDelayed(() -> getMainActivity().showTopToast(R.drawable.icon_toast_succeed, getString(R.string.smart_button_action_set_success)), DURATION_AFTER_TOP_TOAST_MILLIS);
        // Runs after the success toast has been scheduled; by then the event may only be read
        // here, since it is cleared at the end of this block.
        mHandler.postDelayed(() -> {
            int newActionPosition = findNewActionIndex();
            SmartButtonSceneData newData = mUpdateEvent.getNewAction();
            int actionType = mUpdateEvent.getSrcActionType();
            int lastActionPosition = findActionIndexByActionType(actionType);
            if(-1 == newActionPosition){ //The new click action isn't saved yet.
                if(-1 != lastActionPosition){ //Update the action that had the source action type.
                    DDLog.i(TAG,"Need update action.");
                    SmartButtonSceneData updateData = mActionDatas.get(lastActionPosition);
                    updateAction(updateData,newData);
                    mAdapter.notifyItemChanged(lastActionPosition);
                }else{
                    DDLog.i(TAG,"Need add action.");
                    addAction(newData);
                }
            }else{
                if(-1 != lastActionPosition && lastActionPosition != newActionPosition) { //Update the last action and remove the other one with the same click action.
                    DDLog.i(TAG,"Update action at position: " + lastActionPosition + " and remove item at position: " + newActionPosition);
                    SmartButtonSceneData updateData = mActionDatas.get(lastActionPosition);
                    updateAction(updateData,newData);
                    mAdapter.notifyItemChanged(lastActionPosition);
                    // Removal waits for the change animation on the updated item to finish, so
                    // both animations don't run at once.
                    mHandler.postDelayed(() -> {
                        removeAction(newActionPosition);
                    }, ANIM_DURATION_UPDATE_MILLIS);
                }else{ //Just need update action,because the ID is same.
                    DDLog.i(TAG,"Update action at position: " + newActionPosition);
                    SmartButtonSceneData updateData = mActionDatas.get(newActionPosition);
                    updateAction(updateData,newData);
                    mAdapter.notifyItemChanged(newActionPosition);
                }

            }
            mUpdateEvent = null;
        }, DURATION_AFTER_ACTION_UPDATE_MILLIS);
    }

    /**
     * Copies scene type, action data and target data into the existing object in place, keeping
     * its position and group title, so only notifyItemChanged is needed afterwards.
     */
    private void updateAction(SmartButtonSceneData action, SmartButtonSceneData newAction) {
        DDLog.i(TAG,"updateAction");
        if(action == null || newAction == null){
            return;
        }
        action.setSceneType(newAction.getSceneType());
        action.setActionData(newAction.getActionData());
        action.setTargetData(newAction.getTargetData());
    }

    /**
     * Returns the first action whose click action equals actionType, skipping items without action
     * data, or -1 when none matches.
     */
    private int findActionIndexByActionType(int actionType) {
        DDLog.i(TAG,"findActionIndexByActionType, actionType: " + actionType);
        int res = -1;
        if(mActionDatas.size() > 0){
            for(int i = 0;i < mActionDatas.size(); i++){
                SmartButtonSceneData data = mActionDatas.get(i);
                if(data.getActionData() == null){
                    continue;
                }
                if(actionType == data.getActionData().getClickAction()){
                    res = i;
                    break;
                }
            }
        }
        DDLog.i(TAG,"last action index: " + res);
        return res;
    }

    /**
     * Returns the index of the first action whose click action equals that of the stored event's
     * new action, or -1 when there is no event, no actions or no action data on the event.
     */
    private int findNewActionIndex() {
        DDLog.i(TAG,"findNewActionIndex");
        int res = -1;
        if (mUpdateEvent == null || mActionDatas.size() == 0){
            return res;
        }
        if(mUpdateEvent.getNewAction() == null ||  mUpdateEvent.getNewAction().getActionData() == null){
            return res;
        }
        int actionType = mUpdateEvent.getNewAction().getActionData().getClickAction();
        SmartButtonSceneData data;
        for(int i = 0; i < mActionDatas.size(); i++){
            data = mActionDatas.get(i);
            if(actionType == data.getActionData().getClickAction()){
                res = i;
                DDLog.i(TAG,"Find action: " + actionType + " at index " + res);
                break;
            }
        }
        return res;
    }

    /**
     * Inserts at mActionDatas.size() - 1 after adding, which is right after the existing actions
     * and ahead of the scene entries. The first action also gets the group title and the list
     * scrolls to the top.
     */
    private void addAction(SmartButtonSceneData data) {
        DDLog.i(TAG,"addAction");
        if(isCurrentFullAction()){
            DDLog.e(TAG,"Cant't add action, because the amount of action is max.");
            return;
        }
        if(isCurrentEmptyAction()){
            addActionItemGroupTittle(data);
            mLayoutManager.scrollToPosition(0);
        }
        mActionDatas.add(data);
        int newPosition = mActionDatas.size() - 1;
        mDatas.add(newPosition, data);
        mAdapter.notifyItemInserted(newPosition);
        // Once full, the scene entries are removed after the insert animation has had time to run.
        if(isCurrentFullAction()){
            mHandler.postDelayed(() -> {
                mLayoutManager.scrollToPosition(0);
                mDatas.removeAll(mSceneDatas);
                mAdapter.notifyDataSetChanged();
            },DURATION_NOTIFY_DATA_CHANGE_MILLIS);
        }
    }

    /**
     * Removes the action at the given index from both lists and notifies other pages with the
     * device id. An out-of-range index, including the -1 from no pending delete, only logs.
     * Fullness is read before removal, so if the list was full the scene entries are put back
     * after a delay.
     */
    private void removeAction(int position){
        DDLog.i(TAG,"removeAction, position: " + position);
        if (position < 0 || mActionDatas.size() <= position) {
            DDLog.e(TAG,"Delete action failed because of the index error.");
            return;
        }
        boolean isLastFullAction = isCurrentFullAction();
        mActionDatas.remove(position);
        mDatas.remove(position);
        mCurrentDeleteActionIndex = -1;
        mAdapter.notifyItemRemoved(position);
        EventBus.getDefault().post(new SmartButtonActionDeleteEvent(mBuilder.getId()));
        // The group title lives on the first action item, so removing item 0 moves the title to
        // the new first action.
        if(position == 0 && !isCurrentEmptyAction()){ //delete the first action need add tittle for next action item
            addActionItemGroupTittle(mActionDatas.get(0));
            mAdapter.notifyItemChanged(0);
        }
        if(isLastFullAction){ //Add scene type item after delete action items.
            mHandler.postDelayed(() -> {
                mDatas.addAll(mSceneDatas);
                mAdapter.notifyDataSetChanged();
            },DURATION_NOTIFY_DATA_CHANGE_MILLIS);
        }
    }

    private void addActionItemGroupTittle(SmartButtonSceneData data) {
        DDLog.i(TAG,"addActionItemGroupTittle");
        if(data == null){
            DDLog.e(TAG,"Can't set tittle for empty action item.");
            return;
        }
        data.setShowTittle(true);
        data.setGroupTittle(Local.s(getString(R.string.smart_button_action)));
    }

    /**
     * A null action list counts as empty and not full.
     */
    private boolean isCurrentFullAction(){
        return mActionDatas != null && MAX_ACTION_COUNT <= mActionDatas.size();
    }

    private boolean isCurrentEmptyAction(){
        return mActionDatas == null || mActionDatas.size() == 0;
    }

    @Override
    public void onDeletePlug(String id) {
        if (mModifyCallback != null) {
            mModifyCallback.onDeletePlug(id);
        }
        removeSelf();
    }

    @Override
    public void onChangeName(int type, String name) {
        DDLog.i(TAG,"onChangeName, index: " + type);
        if (mModifyCallback != null) {
            mModifyCallback.onChangeName(type, name);
        }
        // Keeps mAskData in step with the new name, since jump2ModifyPage copies the name from it.
        try {
            mAskData.put(DATA_KEY_NAME, name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tvSceneActionTittle.setText(name);
    }

    public void setCallBack(ModifyASKPlugsFragment.ICallBack callBack) {
        mModifyCallback = callBack;
    }

    /**
     * Asks the device for its smart button config; the reply arrives in onCmdCallBack as
     * get_smart_button_config and is handled by onGetSmartButtonConfig.
     */
    private void requestSettleAction(){
        DDLog.i(TAG,"requestSetAction");
        if(mAskData == null || mPluginDevice == null){
            showErrorToast();
            return;
        }
        mPluginDevice.submit(PanelParamsHelper.getSmartButtonConfig());
    }

    /**
     * Sends an update containing one entry for the action at the given position, naming its click
     * action with an empty action_conf object. The index is stored before validation, so a failed
     * send leaves it set until the next successful delete resets it.
     */
    private void requestDeleteAction(int position){
        DDLog.i(TAG,"requestDeleteAction");
        mCurrentDeleteActionIndex = position;
        SmartButtonSceneData data = mDatas.get(position);
        JSONObject jsonActionConfig = new JSONObject();
        JSONObject jsonSettledAction = new JSONObject();
        try {
            jsonSettledAction.put("action",SmartButtonUtil.getActionStringByActionType(data.getActionData().getClickAction()));
            jsonSettledAction.put("action_conf",jsonActionConfig);
        } catch (JSONException e) {
            DDLog.e(TAG,"Error.");
            e.printStackTrace();
            showErrorToast();
            return;
        }
        if(mPluginDevice == null){
            showErrorToast();
            DDLog.e(TAG,"requestDeleteAction - ERROR, no device");
            return;
        }
        showTimeOutLoadinFramgmentWithErrorAlert();
        ArrayList<JSONObject> jsonSettledActions = new ArrayList<>();
        jsonSettledActions.add(jsonSettledAction);
        isSelfOperate = true;
        mPluginDevice.submit(PanelParamsHelper.updateSmartButtonConfig(jsonSettledActions));
    }

    /**
     * Drops replies with an empty device id or command, and replies for other devices. status
     * defaults to 0 when absent, which is treated as a failure.
     */
    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        if(TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd)){
            return;
        }
        if(mPluginDevice == null || !deviceId.equals(mPluginDevice.getId())){
            return;
        }
        DDLog.i(TAG,"onCmdCallBack, map: " + map);
        int status = DeviceHelper.getInt(map, "status", 0);

        if("get_smart_button_config".equals(cmd)){
            onGetSmartButtonConfig(status,map);
        }else if("update_plugin_config".equals(cmd) && isSelfOperate) {
            onUpdateSmartButtonConfig(status,map);
            isSelfOperate = false;
        }
    }

    /**
     * On success removes the action stored by requestDeleteAction; on failure the list is left
     * unchanged and an error toast is shown. The loading view is closed in both cases.
     */
    private void onUpdateSmartButtonConfig(int status, Map<String ,Object> data) {
        DDLog.i(TAG,"onUpdateSmartButtonConfig");
        if(1 == status){
            DDLog.i(TAG, "Send cmd: UPDATE_SMART_BT_CONF, result: SUCCESS.");
            removeAction(mCurrentDeleteActionIndex);
            closeTimeOutLoadinFramgmentWithErrorAlert();
        }else{
            DDLog.e(TAG, "Send cmd: UPDATE_SMART_BT_CONF, result: ERROR");
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
        }
    }

    /**
     * The result field holds a JSON string that is parsed into the action list, and both lists are
     * cleared before the list is rebuilt so a repeated reply does not duplicate items. A parse
     * error only logs, leaving the lists as they were, but the loading view is still closed.
     */
    private void onGetSmartButtonConfig(int status, Map<String ,Object> data) {
        DDLog.i(TAG,"onGetSmartButtonConfig");
        if(1 == status){
            String msg = DeviceHelper.getString(data, "result", "");
            JSONObject jsonInfo;
            try {
                jsonInfo = new JSONObject(msg);
                ArrayList<SmartButtonSceneData> parsed = new ArrayList<>(SmartButtonUtil.parseJsonFromService(jsonInfo));
                mDatas.clear();
                mActionDatas.clear();
                mActionDatas.addAll(parsed);
                initSettleActionData();
            } catch (Exception e) {
                DDLog.e(TAG,"Error");
                e.printStackTrace();
            }
            closeTimeOutLoadinFramgmentWithErrorAlert();
        }else{
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
        }
    }
}
