/*
 * A screen that sets what one press type of a smart button does on a target. It reads the target
 * entry and button data from its arguments, then fills the UI after the enter animation. Scene
 * type 1 is treated as a doorbell and offers music, volume and a test. Other scene types offer a
 * command list. The user's selections live in index fields. On Done these indices become a JSON
 * action config, which is submitted to the button's Device. The fragment waits for an
 * "update_plugin_config" callback; on status 1 it posts a SmartButtonActionChangeEvent on EventBus
 * and returns to SmartButtonSceneFragment. The device callback is registered in onFinishAnim and
 * unregistered in onDestroyView.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.config.APIKey;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.model.SmartButtonActionChangeEvent;
import com.syvazo.model.SmartButtonActionData;
import com.syvazo.model.SmartButtonSceneData;
import com.syvazo.model.SmartButtonTargetData;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.tuya.TuyaManager;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.CustomizeSegmentTabLayout;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.VolumeControlerView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDJSONUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.SmartButtonUtil;
import com.syvazo.util.viewanimator.AnimationBuilder;
import com.syvazo.util.viewanimator.AnimationListener;
import com.syvazo.util.viewanimator.ViewAnimator;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.sahasbhop.apngview.ApngDrawable;
import com.github.sahasbhop.apngview.ApngImageLoader;
import com.iget.m5.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SmartButtonSceneEditFragment extends BaseFragment implements IDeviceCallBack, VolumeControlerView.OnSelectedChangedListener {

    /**
     * newInstance writes the target info, the button data and the source plugin type under these
     * bundle keys, and getArgumentsFromOther reads them back.
     */
    private static final String DATA_KEY_TARGET_INFO = "target_info";
    private static final String DATA_KEY_SMART_BUTTON_DATA = "smart_button_data";
    private static final String DATA_KEY_SEND_ID = "sendid";
    private static final String DATA_KEY_STYPE = "stype";
    private static final String DATA_KEY_PLUGIN_TYPE = "src_plugin_type";

    @BindView(R.id.ll_selector_tab)
    LinearLayout llTabSelectorTop;
    @BindView(R.id.stl_action_type_tab)
    CustomizeSegmentTabLayout stlActionTypeTab;
    @BindView(R.id.tv_command)
    LocalTextView tvCommand;
    @BindView(R.id.tv_command_value)
    LocalTextView tvCommandValue;
    @BindView(R.id.tv_customer_setting1)
    LocalTextView tvCustomerSetting1;
    @BindView(R.id.tv_customer_setting2)
    LocalTextView tvCustomerSetting2;
    @BindView(R.id.tv_customer_setting_value1)
    LocalTextView tvCustomerSettingValue1;

    @BindView(R.id.btn_top)
    LocalCustomButton btnTop;
    @BindView(R.id.btn_bottom)
    LocalCustomButton btnBottom;

    @BindView(R.id.vcv_volume)
    VolumeControlerView vcvVolume;

    @BindView(R.id.iv_command_nor)
    ImageView ivCommandNor;
    @BindView(R.id.iv_action_type)
    ImageView ivActionType;
    @BindView(R.id.iv_customer_setting_nor1)
    ImageView ivCustomerSettingNor1;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.tab_selector_l)
    LinearLayout tabSelectorL;
    @BindView(R.id.ll_customer_setting1)
    LinearLayout llCustomerSetting1;
    @BindView(R.id.ll_customer_setting2)
    LinearLayout llCustomerSetting2;
    @BindView(R.id.ll_command)
    LinearLayout llCommand;
    @BindView(R.id.ll_setting_detail)
    LinearLayout llSettingDetail;
    @BindView(R.id.iv_single_top_image)
    ImageView ivTopSingleImage;

    private Unbinder unbinder;

    /**
     * Tab titles indexed by action type index: 0 single press, 1 double press, 2 long press. This
     * array is parallel to ACTION_TYPE_APNG_NAMES, so one index selects both a title and its
     * animation.
     */
    private final int[] ACTION_TYPE_DES_IDS = {R.string.scene_action_single_click, R.string.scene_action_double_click, R.string.scene_action_long_click};

    private final String[] ACTION_TYPE_APNG_NAMES = {
            "assets://apng/animation_smartbtn_single.png", "assets://apng/animation_smartbtn_double.png",
            "assets://apng/animation_smartbtn_long.png"};

    /**
     * Filled by initParams only for non-doorbell scene types, so it stays null for a doorbell
     * scene; showActionSheet checks for that.
     */
    private String[] mCommands;

    /**
     * Music and volume labels, filled only for scene type 1; the selected music and volume are
     * indices into these.
     */
    private String[] mDoorBellMusics;

    private String[] mDoorBellVolumes;

    /**
     * The button being configured. Its target id finds the Device, and its sendid and stype must
     * be non-empty before a save is sent.
     */
    private SmartButtonTargetData mSmartButtonData;

    /**
     * The entry being added (item type 1) or edited (item type 2). It carries the scene type, the
     * target and the previously saved action.
     */
    private SmartButtonSceneData mTargetInfo;

    /**
     * Index into mCommands. It stays 0, the first command, unless initParams restores a saved
     * value while editing or the user picks from the sheet.
     */
    private int mSelectedCmdIndex;

    private int mSelectedSetting1Index;

    private int mSelectedSetting2Index;

    /**
     * Defaults to 5. Any other value replaces the animated tab with a single top image. The value
     * 1 also forces the tab selector and sets a remote-controller description on the result.
     */
    private int mSourcePluginType;

    /**
     * The press type currently chosen on the tab. mInitIndex keeps the type the page opened with.
     */
    private int mActionTypeIndex;

    private int mInitIndex;

    private int mSceneType;

    /**
     * Set just before the config update is submitted. onCmdCallBack handles one
     * "update_plugin_config" reply only while this is set, then clears it, so replies to updates
     * sent elsewhere are ignored.
     */
    private boolean isSelfOperate;

    private boolean mIsDoorbell;

    private final int ACTION_TYPE_INDEX_SINGLE_PRESS = 0;
    private final int ACTION_TYPE_INDEX_DOUBLE_PRESS = 1;
    private final int ACTION_TYPE_INDEX_LONG_PRESS = 2;

    private Device mPluginDevice;

    private String messageId;

    private Call<StringResponseEntry> mSaveCall;

    /**
     * Delay before the press animation restarts after a tab change. Each new tab selection cancels
     * the pending start, so only the last selection within this window animates.
     */
    private final int DURATION_START_ANIM_MILLIS = 300;

    /**
     * Built on the first doorbell test and reused by later tests; cancelled in onDestroyView.
     */
    private AnimationBuilder mCountAnim;

    public static SmartButtonSceneEditFragment newInstance(SmartButtonSceneData targetInfo, SmartButtonTargetData smartButtonTargetData) {
        // Uses plugin type 5. With that type the tab selector appears only when the button's stype
        // is "3B", and it is then the animated tab.
        return newInstance(targetInfo, smartButtonTargetData, 5);
    }

    /**
     * 单独设置或添加时前页面跳转用
     *
     * @param targetInfo             目标信息
     * @param smartButtonTargetData  设置中点击的SmartButton信息
     * @param srcPluginType          源插件类型
     * @return SmartButtonSceneEditFragment
     */
    public static SmartButtonSceneEditFragment newInstance(SmartButtonSceneData targetInfo, SmartButtonTargetData smartButtonTargetData, int srcPluginType) {
        SmartButtonSceneEditFragment fragment = new SmartButtonSceneEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA_KEY_TARGET_INFO, targetInfo);
        bundle.putParcelable(DATA_KEY_SMART_BUTTON_DATA, smartButtonTargetData);
        bundle.putInt(DATA_KEY_PLUGIN_TYPE, srcPluginType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Which list the open action sheet shows. The sheet callbacks read it to know which index to
     * update, and it resets to CMD_NULL on selection or dismiss.
     */
    private final int CMD_NULL = 0;
    private final int CMD_COMMAND = 1;
    private final int CMD_DOORBELL_MUSIC = 2;
    private int mCurrentCmdType = CMD_NULL;

    /**
     * Main-looper handler for the delayed animation start; all its pending posts are removed in
     * onDestroyView.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Reused buffer for the countdown label, cleared and rebuilt on every animation frame.
     */
    private StringBuilder mSb = new StringBuilder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.smart_button_scene_edit_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Only shows the loading view and reads arguments here; the views are filled later in
        // onFinishAnim, after the enter animation.
        initData();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the press animation on return only in the layout that shows the animated tab;
        // the single-image layout has nothing to replay.
        if (!isTopSingleImage() && isShowTabSelector()) {
            ApngImageLoader.getInstance().displayApng(ACTION_TYPE_APNG_NAMES[mActionTypeIndex], ivActionType, new ApngImageLoader.ApngConfig(1, true));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops device callbacks from reaching this fragment after its views are
        // unbound below.
        if (null != mPluginDevice) {
            mPluginDevice.unregisterDeviceCallBack(this);
            mPluginDevice = null;
        }
        if (null != mCountAnim) {
            mCountAnim.cancel();
        }
        toStopAnim();
        // Drops a delayed startApngAnim that would otherwise run against unbound views.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    public void initData() {
        super.initData();
        showLoadingFragment(1);
        getArgumentsFromOther();
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // Without either argument the page cannot build a config, so it closes itself after an
        // error toast.
        if (null == mTargetInfo || null == mSmartButtonData) {
            DDLog.e(TAG, "Error get param form last page.");
            closeLoadingFragment();
            showErrorToast();
            removeSelf();
            return;
        }

        // Order matters. initParams fills the arrays and indices that initSavedState reads.
        // initLocalText clears the command value and sets the default title, so initSavedState and
        // initViewsVisibility must come after it to set the real value and any replacement title.
        initParams();

        initLocalText();
        initViewsVisibility(mIsDoorbell);

        initSavedState();
        if (!isTopSingleImage()) {
            if (isShowTabSelector()) {
                initTab();
                ApngImageLoader.getInstance().displayApng(ACTION_TYPE_APNG_NAMES[mInitIndex], ivActionType, new ApngImageLoader.ApngConfig(1, true));
            }
        }
        closeLoadingFragment();
        // The Device is looked up by the button's target id. If none is found, testing and saving
        // later fail with an error toast.
        String smartButtonId = mSmartButtonData.getTargetId();
        if (TextUtils.isEmpty(smartButtonId)) {
            showErrorToast();
            return;
        }
        mPluginDevice = DinHome.getInstance().getDevice(smartButtonId);
        if (null != mPluginDevice) {
            mPluginDevice.registerDeviceCallBack(this);
        }
    }

    private void initParams() {
        DDLog.i(TAG, "initParams");
        SmartButtonActionData actionData = mTargetInfo.getActionData();
        mSceneType = mTargetInfo.getSceneType();

        // Both indices start from the saved click action, mapped by getActionIndexByActionType; an
        // unknown action falls back to single press.
        mActionTypeIndex = mInitIndex = getActionIndexByActionType(actionData.getClickAction());

        if (1 == mSceneType) {
            mIsDoorbell = true;

            mDoorBellMusics = SmartButtonUtil.getDoorbellMusics();
            mDoorBellVolumes = SmartButtonUtil.getDoorbellVolumes();

            // Saved music and volume are restored only when editing; when adding, both stay 0.
            if (isEditAction()) {
                mSelectedSetting1Index = actionData.getMusicIndex();
                mSelectedSetting2Index = actionData.getVolumeIndex();
            }

        } else {
            // Scene type 0 has no target here, so targetData may be null and the non-Tuya list is
            // used.
            boolean isTuyaPlugin = false;
            SmartButtonTargetData targetData = mTargetInfo.getTargetData();
            if (null != targetData) {
                // Tuya plug and bulb targets pick the alternate command list from getCmdsBySceneType.
                if (SmartButtonTargetData.TARGET_TYPE_TUYA_PLUG == targetData.getTargetType() ||
                        SmartButtonTargetData.TARGET_TYPE_TUYA_BULB == targetData.getTargetType()) {
                    isTuyaPlugin = true;
                }
            }
            mCommands = SmartButtonUtil.getCmdsBySceneType(mSceneType, isTuyaPlugin);
            if (isEditAction()) {
                mSelectedCmdIndex = actionData.getCmdIndex();
            }
        }
    }

    /**
     * True when the button's stype is "3B" or the source plugin type is 1.
     */
    private boolean isShowTabSelector() {
        if ("3B".equals(mSmartButtonData.getStype()) ||
                1 == mSourcePluginType) {
            return true;
        }
        return false;
    }

    private void getArgumentsFromOther() {
        DDLog.i(TAG, "getArgumentsFromOther");
        mSmartButtonData = getArguments().getParcelable(DATA_KEY_SMART_BUTTON_DATA);
        mTargetInfo = getArguments().getParcelable(DATA_KEY_TARGET_INFO);
        mSourcePluginType = getArguments().getInt(DATA_KEY_PLUGIN_TYPE, 5);
    }

    private boolean isEditAction() {
        return (null != mTargetInfo && 2 == mTargetInfo.getItemType());
    }

    private boolean isSceneAddAction() {
        return (null != mTargetInfo && 1 == mTargetInfo.getItemType());
    }

    /**
     * 初始化从已设置的地方进入页面时的初始化数据
     */
    private void initSavedState() {
        DDLog.i(TAG, "initSavedState");
        if (mIsDoorbell) {
            tvCommandValue.setLocalText(getString(R.string.smart_button_ring_doorbell));
            // The saved indices go straight into the arrays, so they must lie within the lists
            // returned by SmartButtonUtil.
            tvCustomerSettingValue1.setLocalText(mDoorBellMusics[mSelectedSetting1Index]);
            vcvVolume.setCurrentSelectIndex(mSelectedSetting2Index);
        } else {
            tvCommandValue.setLocalText(mCommands[mSelectedCmdIndex]);
        }
    }

    private boolean isTopSingleImage() {
        // True for every source type except the default 5. Combined with isShowTabSelector, the
        // pages are: tab area hidden, tab row replaced by a single image, or the animated tab.
        return 5 != mSourcePluginType;
    }

    private void initViewsVisibility(boolean isDoorBell) {
        DDLog.i(TAG, "initViewsVisibility");
        if (isDoorBell) {
            btnTop.setVisibility(View.VISIBLE);
            llSettingDetail.setVisibility(View.VISIBLE);
            ivCommandNor.setVisibility(View.GONE);

            vcvVolume.setSelectedChangedListener(this);
        } else {
            btnTop.setVisibility(View.GONE);
            llSettingDetail.setVisibility(View.GONE);
        }

        //隐藏选择行为的tab
        if (!isShowTabSelector()) {
            tabSelectorL.setVisibility(View.GONE);
            commonBarTitle.setLocalText(getString(R.string.modify_plugs_chime_setting));
        } else {
            if (isTopSingleImage()) {
                //隐藏tab选择行为的部分
                llTabSelectorTop.setVisibility(View.GONE);
                ivTopSingleImage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initLocalText() {
        DDLog.i(TAG, "initLocalText");
        commonBarTitle.setLocalText(getString(R.string.smart_button_set_command));
        tvCommand.setLocalText(getString(R.string.smart_button_command));
        tvCommandValue.setLocalText("");
        tvCustomerSetting1.setLocalText(getString(R.string.smart_button_doorbell_music));
        tvCustomerSetting2.setLocalText(getString(R.string.smart_button_doorbell_volume));
        btnBottom.setLocalText(getString(R.string.Done));
        btnTop.setLocalText(getString(R.string.smart_button_test_doorbell));
    }

    private void toStopAnim() {
        DDLog.i(TAG, "toStopAnim");
        // The null check is needed because this runs from onDestroyView, and the unbind that
        // follows there may clear ivActionType before the posted runnable executes.
        getMainActivity().runOnUiThread(() -> {
            if (null == ivActionType) return;
            ApngDrawable apngDrawable = ApngDrawable.getFromView(ivActionType);
            if (null == apngDrawable) return;
            if (apngDrawable.isRunning()) {
                apngDrawable.stop();
            }
        });
    }

    private void initTab() {
        DDLog.i(TAG, "initTab");
        final String[] localTitles = new String[ACTION_TYPE_DES_IDS.length];
        for (int i = 0; i < ACTION_TYPE_DES_IDS.length; i++) {
            localTitles[i] = Local.s(getResources().getString(ACTION_TYPE_DES_IDS[i]));
        }
        stlActionTypeTab.setTextsize(13);
        stlActionTypeTab.setTabData(localTitles);
        stlActionTypeTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                DDLog.i(TAG, "onTabSelect, position: " + position);
                // Reselecting the current press type does nothing. If setCurrentTab reports the
                // initial tab, mActionTypeIndex already equals it, so the animation is not
                // restarted.
                if (mActionTypeIndex == position) {
                    DDLog.d(TAG, "Not change action type.");
                    return;
                }

                mActionTypeIndex = position;

                // Only one delayed start is pending at a time. For example, tapping double then
                // long within 300 ms animates only long press.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(() -> {
                    startApngAnim(mActionTypeIndex);
                }, DURATION_START_ANIM_MILLIS);
            }

            @Override
            public void onTabReselect(int position) {
                DDLog.i(TAG, "onTabReselect, position: " + position);
            }
        });
        stlActionTypeTab.setCurrentTab(mInitIndex);
    }

    @OnClick({R.id.btn_top, R.id.btn_bottom, R.id.common_bar_back, R.id.ll_customer_setting1, R.id.ll_command})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.common_bar_back:
                removeSelf();
                break;
            case R.id.ll_customer_setting1:
                showActionSheet(CMD_DOORBELL_MUSIC);
                break;
            case R.id.ll_command:
                showActionSheet(CMD_COMMAND);
                break;
            case R.id.btn_bottom:
                onDoneClick();
                break;
            case R.id.btn_top:
                testDoorBeel();
                break;
            default:
                DDLog.e(TAG, "Haven't process this view click.");
                break;
        }
    }

    private void testDoorBeel() {
        DDLog.i(TAG, "testDoorBeel");
        SmartButtonTargetData targetData = mTargetInfo.getTargetData();
        // A test needs the target's sendid and stype and a registered Device; otherwise only an
        // error toast is shown.
        if (null == targetData || TextUtils.isEmpty(targetData.getSendid()) || TextUtils.isEmpty(targetData.getStype()) || null == mPluginDevice) {
            DDLog.e(TAG, "Target data/sendid/stype is null.");
            showErrorToast();
            return;
        }

        // The button stays unclickable until the countdown animation stops and resetTestButton
        // re-enables it.
        btnTop.setClickable(false);

        // Keyframes 1 to 10 over a linear 10,000 ms animation drive the countdown label, which
        // shows 10 minus the truncated value. For example, value 3.4 gives "(7)".
        float[] count = new float[10];
        for (int i = 1; i <= 10; i++) {
            count[i - 1] = i;
        }

        // The animation and its listeners are created once and restarted on later tests, so each
        // test shows the same 10 second countdown.
        if (null == mCountAnim) {
            mCountAnim = ViewAnimator.animate(btnTop).duration(10 * 1000)
                    .interpolator(new LinearInterpolator())
                    .custom(new AnimationListener.Update<TextView>() {
                        @Override
                        public void update(TextView view, float value) {
                            mSb.delete(0, mSb.length());
                            mSb.append(Local.s(getResources().getString(R.string.smart_button_test_doorbell)))
                                    .append(" (").append(10 - (int) value).append(")");
                            view.setText(mSb.toString());
                        }
                    }, count).onStart(() -> {
                        btnTop.setAlpha(0.5f);
                        btnTop.setClickable(false);
                    }).onStop(() -> {
                        // Passes false because the animation has already stopped, so there is
                        // nothing to cancel.
                        resetTestButton(false);
                    });
        }
        mCountAnim.start();

        // The test uses the current, possibly unsaved, music and volume indices.
        mPluginDevice.submit(PanelParamsHelper.testSirenSmartButton(mTargetInfo.getTargetData().getSendid(), mTargetInfo.getTargetData().getStype(), mSelectedSetting1Index, mSelectedSetting2Index));
    }

    private void resetTestButton(boolean stopBySelf) {
        // Only a caller-initiated reset cancels the countdown; the onStop path arrives with it
        // already finished.
        if (stopBySelf) {
            if (null != mCountAnim) {
                mCountAnim.cancel();
            }
        }
        btnTop.setAlpha(1.0f);
        btnTop.setLocalText(getResources().getString(R.string.smart_button_test_doorbell));
        btnTop.setVisibility(View.VISIBLE);
        btnTop.setClickable(true);
    }

    private void onDoneClick() {
        DDLog.i(TAG, "onDoneClick");
        // If another action on this button already uses the chosen press type, the user must
        // confirm overwriting it before anything is sent.
        if (checkActionIsUsed()) {
            showActionHasUsedDialog();
        } else {
            requestChangeOrSaveAction();
        }
    }

    private void showActionHasUsedDialog() {
        DDLog.i(TAG, "showActionHasUsedDialog");
        final SmartButtonSceneEditFragment fragmentRef = this;
        AlertDialog alertDialog = AlertDialog.createBuilder(getContext())
                .setCancel(getString(R.string.Cancel))
                .setContent(getString(R.string.smart_button_action_repeat))
                .setOk(getString(R.string.overwrite))
                .setOKListener(() -> {
                    fragmentRef.requestChangeOrSaveAction();
                }).preBuilder();
        alertDialog.show();
    }

    private boolean checkActionIsUsed() {
        DDLog.i(TAG, "checkActionIsUsed");
        // Editing an entry without changing its press type is no conflict, since the occupied slot
        // is the entry's own.
        if (isEditAction() && getActionTypeByIndex() == mTargetInfo.getActionData().getClickAction()) {
            return false;
        }

        return mSmartButtonData.isActionUse(getActionTypeByIndex());
    }

    private void postResult() {
        DDLog.i(TAG, "postResult");
        // targetDes is set only for a doorbell, to the music label; command scenes leave it null
        // and use the command text as cmd.
        String cmd, targetDes = null;
        if (mIsDoorbell) {
            targetDes = Local.s(mDoorBellMusics[mSelectedSetting1Index]);
            cmd = getString(R.string.smart_button_ring_doorbell);
        } else {
            cmd = mCommands[mSelectedCmdIndex];
        }
        SmartButtonActionData actionData = new SmartButtonActionData.Builder()
                .setCmdDesc(targetDes)
                .setCmd(cmd)
                .setClickAction(getActionTypeByIndex())
                .setCmdIndex(mSelectedCmdIndex)
                .createSmartButtonActionData();

        if (1 == mSourcePluginType) {
            actionData.setClickActionDes(getResources().getString(R.string.smart_button_custom_remote_controller));
        }
        if (mIsDoorbell) {
            actionData.setMusicIndex(mSelectedSetting1Index);
            actionData.setVolumeIndex(mSelectedSetting2Index);
        }

        // The result is always item type 2, so after saving the entry is treated as existing
        // rather than new.
        SmartButtonSceneData result = new SmartButtonSceneData.Builder()
                .setItemType(2)
                .setSceneType(mSceneType)
                .setActionData(actionData)
                .createSmartButtonSceneData();

        // Scene type 0 carries no target, matching createControlTargetInfo, which reads no target
        // fields for that case.
        if (0 != mSceneType) {
            result.setTargetData(new SmartButtonTargetData.Builder()
                    .setTargetType(mTargetInfo.getTargetData().getTargetType())
                    .setTargetId(mTargetInfo.getTargetData().getTargetId())
                    .setTargetName(mTargetInfo.getTargetData().getTargetName())
                    .setDtype(mTargetInfo.getTargetData().getDtype())
                    .setSendid(mTargetInfo.getTargetData().getSendid())
                    .setStype(mTargetInfo.getTargetData().getStype()).createSmartButtonTargetData());
        }

        SmartButtonActionChangeEvent resultEvent = new SmartButtonActionChangeEvent.Builder()
                .withIsAdd(1 == mTargetInfo.getItemType())
                .smartButtonData(mSmartButtonData)
                .withNewAction(result).build();

        if (isEditAction() && null != mTargetInfo.getActionData()) {
            // For an edit, the event also carries the previous press type so the receiver can find
            // the entry being replaced.
            resultEvent.setSrcActionType(mTargetInfo.getActionData().getClickAction());
        }
        EventBus.getDefault().post(resultEvent);
    }

    private int getActionTypeByIndex() {
        // Clamped identity map from tab index to action type: 1 and 2 pass through, anything else
        // becomes 0.
        if (1 == mActionTypeIndex) {
            return 1;
        } else if (2 == mActionTypeIndex) {
            return 2;
        } else {
            return 0;
        }
    }

    private int getActionIndexByActionType(int targetActionType) {
        // The reverse map clamps unknown types to 0. For example, a saved click action of 7 opens
        // on the single-press tab.
        if (1 == targetActionType) {
            return 1;
        } else if (2 == targetActionType) {
            return 2;
        } else {
            return 0;//default action type
        }
    }

    private void startApngAnim(int position) {
        DDLog.i(TAG, "startApngAnim, position: " + position);
        ApngDrawable apngDrawable = ApngDrawable.getFromView(ivActionType);
        // It restarts only when the view already holds an APNG drawable; onFinishAnim loads the
        // first one.
        if (null == apngDrawable) return;
        if (apngDrawable.isRunning()) {
            apngDrawable.stop();
        }
        ApngImageLoader.getInstance().displayApng(ACTION_TYPE_APNG_NAMES[position], ivActionType, new ApngImageLoader.ApngConfig(1, true));
    }

    private void showActionSheet(int cmdType) {
        DDLog.i(TAG, "showActionSheet, cmdType: " + cmdType);

        String[] srcCmds = null;

        // Doorbell scenes have no command list, so the command sheet is skipped; a missing music
        // list is caught by the length check below.
        if (CMD_COMMAND == cmdType && null == mCommands) {
            return;
        }

        mCurrentCmdType = cmdType;

        if (CMD_COMMAND == cmdType) {
            srcCmds = mCommands;
        } else if (CMD_DOORBELL_MUSIC == cmdType) {
            srcCmds = mDoorBellMusics;
        }
        if (null != srcCmds && srcCmds.length > 0) {
            // The sheet shows localised copies in the same order, so the clicked index maps
            // straight back into the source array.
            final String[] cmds = new String[srcCmds.length];
            for (int i = 0; i < srcCmds.length; i++) {
                cmds[i] = Local.s(srcCmds[i]);
            }
            ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(),
                    getDelegateActivity().getSupportFragmentManager()).setTitle(false)
                    .setOtherButtonTitles(cmds)
                    .setCancelButtonTitle(Local.s(getResources().getString(R.string.Cancel)))
                    .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {

                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    mCurrentCmdType = CMD_NULL;
                }

                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    DDLog.i(TAG, "onOtherButtonClick, cmdtype: " + mCurrentCmdType + ", index: " + index);
                    if (CMD_COMMAND == mCurrentCmdType) {
                        mSelectedCmdIndex = index;
                        tvCommandValue.setLocalText(mCommands[index]);
                    } else if (CMD_DOORBELL_MUSIC == mCurrentCmdType) {
                        mSelectedSetting1Index = index;
                        tvCustomerSettingValue1.setLocalText(mDoorBellMusics[index]);
                    }

                    mCurrentCmdType = CMD_NULL;
                }
            }).show();
        } else {
            DDLog.e(TAG, "CMD is null.");
        }
    }

    /**
     * Builds {"action": press type string, "action_conf": scene params}. The params depend on
     * scene type: 0 sends a service command, 1 sends doorbell target, music and volume, and 2 to 4
     * send target id, name and the command index as "action". It returns null on a JSON error, an
     * unknown scene type, or an empty scene string.
     */
    public JSONObject createControlTargetInfo() {
        DDLog.i(TAG, "createControlTargetInfo");
        JSONObject params = new JSONObject();
        try {
            params.put("scenary", SmartButtonUtil.getSceneStringByType(mSceneType));
            SmartButtonTargetData targetData = mTargetInfo.getTargetData();
            switch (mSceneType) {
                case 0:
                    // Scene type 0 sends only the service command mapped from the selected command
                    // label.
                    params.put("cmd", SmartButtonUtil.getServiceCmdByItemCmd(mCommands[mSelectedCmdIndex]));
                    break;
                case 1:
                    params.put("pluginid", targetData.getTargetId());
                    params.put("sendid", targetData.getSendid());
                    params.put("stype", targetData.getStype());
                    params.put("name", targetData.getTargetName());
                    params.put("music", mSelectedSetting1Index);
                    params.put("volume", mSelectedSetting2Index);
                    break;
                case 2:
                    params.put("pluginid", targetData.getTargetId());
                    params.put("name", targetData.getTargetName());
                    params.put("action", mSelectedCmdIndex);
                    // Scene type 2 always uses the fixed "switch_led" code with the selected
                    // command index.
                    params.put("code", "switch_led");
                    break;
                case 3:
                    params.put("pluginid", targetData.getTargetId());
                    params.put("name", targetData.getTargetName());
                    params.put("action", mSelectedCmdIndex);
                    // Only a smart plug target adds sendid, stype and dtype.
                    if (SmartButtonTargetData.TARGET_TYPE_SMART_PLUG == targetData.getTargetType()) {
                        params.put("sendid", targetData.getSendid());
                        params.put("stype", targetData.getStype());
                        params.put("dtype", targetData.getDtype());
                    }
                    // For a Tuya plug target, "code" depends on the matching plug's productId. If no
                    // plug in the list matches the target id, no "code" key is added.
                    if (SmartButtonTargetData.TARGET_TYPE_TUYA_PLUG == targetData.getTargetType()) {
                        List<Device> data = TuyaManager.getInstance().getTuyaPlugsList();
                        List<Device> tuyaPlug = CommonDataUtil.getInstance().getTuyaDataByType(APIKey.TUYA_SMART_PLUGIN_PRODUCTID, data);

                        for (int i = 0; i < tuyaPlug.size(); i++) {
                            Device bean = tuyaPlug.get(i);
                            if (targetData.getTargetId().equals(bean.getId())) {
                                if (CommonDataUtil.getInstance().isTuyaPidSwitch1(DeviceHelper.getString(bean, "productId", ""))) {
                                    params.put("code", "switch_1");
                                } else {
                                    params.put("code", "switch");
                                }
                                break;
                            }
                        }
                    }
                    break;
                case 4:
                    params.put("pluginid", targetData.getTargetId());
                    params.put("name", targetData.getTargetName());
                    params.put("action", mSelectedCmdIndex);
                    break;
                default:
                    DDLog.e(TAG, "Undefine scene type.");
                    // Nulling params here lets the single check below reject unknown scene types.
                    params = null;
                    break;
            }
        } catch (JSONException e) {
            DDLog.e(TAG, "ERROR on create control target info.");
            e.printStackTrace();
            return null;
        }

        // The scene string from SmartButtonUtil must be non-empty, or the config is not built.
        if (null == params || TextUtils.isEmpty(DDJSONUtil.getString(params, "scenary"))) {
            DDLog.i(TAG, "Params is empty or scene is empty.");
            return null;
        }

        JSONObject newConfig = new JSONObject();
        try {
            // The action key comes from the current tab, so a changed press type writes to the new
            // slot.
            newConfig.put("action", SmartButtonUtil.getActionStringByActionType(getActionTypeByIndex()));
            newConfig.put("action_conf", params);
            return newConfig;
        } catch (JSONException e) {
            DDLog.e(TAG, "ERROR.");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存新的设置
     */
    private void requestChangeOrSaveAction() {
        DDLog.i(TAG, "requestChangeOrSaveAction");

        if (null == mSmartButtonData) {
            showErrorToast();
            DDLog.e(TAG, "The info of SmartButton is null.");
            return;
        }
        String smartButtonSendId = mSmartButtonData.getSendid();
        String smartButtonStype = mSmartButtonData.getStype();
        JSONObject actionConfig = createControlTargetInfo();
        // All three are required: the button's sendid and stype, and a config built from the
        // current selection.
        if (TextUtils.isEmpty(smartButtonSendId) || TextUtils.isEmpty(smartButtonStype) || null == actionConfig) {
            showErrorToast();
            DDLog.e(TAG, "The info of SmartButton or control target is null.");
            return;
        }
        //如果是修改执行行为，先删除已存在的
        JSONObject oldConfig = null;
        // When an edit moves the entry to a different press type, the old slot is cleared by
        // sending its action with an empty action_conf. Otherwise oldConfig stays null.
        if (isEditAction() && getActionTypeByIndex() != mTargetInfo.getActionData().getClickAction()) {
            oldConfig = new JSONObject();
            try {
                oldConfig.put("action", SmartButtonUtil.getActionStringByActionType(mTargetInfo.getActionData().getClickAction()));
                oldConfig.put("action_conf", new JSONObject());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The device check comes after the configs are built, so a missing target or scene is
        // reported first.
        if(null == mPluginDevice) {
            showErrorToast();
            DDLog.e(TAG,"requestDeleteAction - ERROR, no device");
            return;
        }

        // This loading view stays up until onUpdateSmartButtonConfig closes it for either result.
        showTimeOutLoadinFramgmentWithErrorAlert();

        ArrayList<JSONObject> actionConfigs = new ArrayList<>();
        // The list always has two entries: the clearing config or null first, then the new config.
        actionConfigs.add(oldConfig);
        actionConfigs.add(actionConfig);
        // Set before submitting so the reply cannot arrive while the flag is still false.
        isSelfOperate = true;

        mPluginDevice.submit(PanelParamsHelper.updateSmartButtonConfig(actionConfigs));
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd)) return;
        // Only replies from this button's Device are handled.
        if (null == mPluginDevice || !deviceId.equals(mPluginDevice.getId())) return;
        DDLog.i(TAG, "onCmdCallBack, map: " + map);
        // A missing status reads as 0 and is handled as an error.
        int status = DeviceHelper.getInt(map, "status", 0);
        if ("update_plugin_config".equals(cmd) && isSelfOperate) {
            onUpdateSmartButtonConfig(status, map);
            isSelfOperate = false;
        }
    }

    private void onUpdateSmartButtonConfig(int status, Map<String, Object> map) {
        DDLog.i(TAG,"onUpdateSmartButtonConfig");
        if (1 == status) {
            DDLog.i(TAG, "Send cmd: UPDATE_SMART_BT_CONF, result: SUCCESS");
            // The event is posted before the page stack is popped back to
            // SmartButtonSceneFragment, so that screen's listeners receive the new action.
            postResult();
            closeTimeOutLoadinFramgmentWithErrorAlert();
            getMainActivity().removeToFragment(SmartButtonSceneFragment.class.getName());
        } else {
            DDLog.e(TAG, "Send cmd: UPDATE_SMART_BT_CONF, result: ERROR");
            closeTimeOutLoadinFramgmentWithErrorAlert();
            showErrorToast();
        }
    }

    @Override
    public void onSelectedChanged(int selectedIndex, boolean isClick) {
        DDLog.i(TAG, "onSelectedChanged, selectedIndex: " + selectedIndex + ", isClick: " + isClick);
        // The volume control reports here only for doorbell scenes, where initViewsVisibility
        // registers this listener; the index is used by test and save.
        mSelectedSetting2Index = selectedIndex;
    }
}
