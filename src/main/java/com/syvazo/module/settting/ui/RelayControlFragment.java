/*
 * Shows a control screen for one relay device, where three buttons send an up, stop or down action
 * code and a spinner runs until the device reports back or a 20-second timeout fires. onCreateView
 * binds the views, looks up the device by the "id" argument and registers this fragment for that
 * device's command callbacks; onDestroyView undoes both and cancels any pending timeout. A press
 * goes from toBtnUp to controlRelay, which arms the timeout, disables all three buttons and
 * submits the action; onCmdCallBack or the timeout then enables them again. The edit button opens
 * ModifyASKPlugsFragment, whose delete and rename results are applied here and passed on to the
 * optional IRelayCallback.
 */
package com.syvazo.module.settting.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDeviceCallBack;
import com.syvazo.module.BaseFragment;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RelayControlFragment extends BaseFragment implements ModifyASKPlugsFragment.ICallBack,
        IDeviceCallBack {

    @BindView(R.id.bg_up)
    ImageView bgUp;
    @BindView(R.id.bg_down)
    ImageView bgDown;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.btn_relay_up)
    Button btnRelayUp;
    @BindView(R.id.btn_relay_stop)
    Button btnRelayStop;
    @BindView(R.id.btn_relay_down)
    Button btnRelayDown;

    @BindView(R.id.btn_relay_up_loading)
    ImageView btnRelayUpLoading;
    @BindView(R.id.btn_relay_stop_loading)
    ImageView btnRelayStopLoading;
    @BindView(R.id.btn_relay_down_loading)
    ImageView btnRelayDownLoading;

    private Unbinder unbinder;
    /**
     * Position of this relay as given by the caller; it is handed back through IRelayCallback on
     * delete and given to the edit screen as the message index.
     */
    private int index;
    private IRelayCallback iRelayCallback;

    /**
     * False while a command is waiting for its result; changeBtnStatus and loadingBtn read it to
     * disable the buttons and to choose between spinning and restoring the pressed button.
     */
    private boolean isCanClickBtn = true;

    /**
     * Action code of the last pressed button, set in toBtnUp as "00" for stop, "01" for up and
     * "02" for down; loadingBtn uses it to pick which button spins.
     */
    private String curAction = "01";
    /**
     * Holds the pending command timeout; it is replaced on each send and cleared when a result
     * arrives or the view is destroyed.
     */
    Handler timeoutHandler;

    private Device mPluginDevice; //继电器插座

    /**
     * Lets the owner learn that this relay was deleted or renamed, identified by its index.
     */
    interface IRelayCallback {
        void onDeleteRelay(int index);

        void onChangeRelayName(int index, String name);
    }

    /**
     * Packs every value into the argument bundle; "id" selects the device, and together with
     * "sendid" and "stype" it is passed on to the edit screen.
     */
    public static RelayControlFragment newInstance(int index, String name, String id, String sendid, String stype) {
        RelayControlFragment relayControlFragment = new RelayControlFragment();
        Bundle arg = new Bundle();
        arg.putInt("index", index);
        arg.putString("id", id);
        arg.putString("name", name);
        arg.putString("sendid", sendid);
        arg.putString("stype", stype);
        relayControlFragment.setArguments(arg);
        return relayControlFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.relay_control_layout, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The device lookup must run before any press, because controlRelay only shows an error
        // when no device was found; initData uses bound views, so it has to follow bind.
        findDevice();
        initData();
        return v;
    }

    /**
     * An empty or missing id, or an id with no known device, leaves mPluginDevice null;
     * registering is what routes this device's results to onCmdCallBack.
     */
    private void findDevice() {
        String pluginId = getArguments().getString("id");
        if (!TextUtils.isEmpty(pluginId)) {
            mPluginDevice = DinHome.getInstance().getDevice(pluginId);
            if (null != mPluginDevice) {
                mPluginDevice.registerDeviceCallBack(this);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        index = getArguments().getInt("index");
        commonBarTitle.setLocalText(getArguments().getString("name"));

        adjustBgCircle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels a pending timeout so its callback does not touch the views that unbind just
        // released; unregistering stops further command callbacks.
        closeWithOutErrorAlert();
        if (null != mPluginDevice) {
            mPluginDevice.unregisterDeviceCallBack(this);
            mPluginDevice = null;
        }
    }

    @OnClick(R.id.common_bar_back)
    public void toClose() {
        removeSelf();
    }

    @OnClick(R.id.common_bar_right)
    public void toEdit() {
        // Builds the payload for the edit screen; a JSONException is only printed, which can leave
        // the payload partly filled.
        JSONObject askData = new JSONObject();
        try {
            askData.put("sendid", getArguments().getString("sendid"));
            askData.put("stype", getArguments().getString("stype"));
            askData.put("id", getArguments().getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Builder builder = new Builder();
        // Opens the edit screen in edit mode rather than add mode, with delete shown; this
        // fragment is set as its callback so that onDeletePlug and onChangeName land here.
        builder.setId(getArguments().getString("id")).setAdd(false).setOffical(true).setMessageIndex(index).setShowDelete(true).setName(getArguments().getString("name")).setShowwave(false).setData(askData).setAskPlugin(true);
        ModifyASKPlugsFragment modifyASKPlugsFragment = ModifyASKPlugsFragment.newInstance(builder);
        modifyASKPlugsFragment.setCallBack(this);
        getDelegateActivity().addCommonFragment(modifyASKPlugsFragment);
    }

    @Override
    public void onDeletePlug(String id) {
        // Closes this screen before telling the owner, which gets the stored index rather than the
        // deleted id.
        removeSelf();
        if (null != iRelayCallback) {
            iRelayCallback.onDeleteRelay(index);
        }
    }

    @Override
    public void onChangeName(int index, String name) {
        commonBarTitle.setLocalText(name);
        // Writes the new name back into the arguments so that a later toEdit passes the current
        // name instead of the first one.
        getArguments().putString("name", name);
        if (null != iRelayCallback) {
            iRelayCallback.onChangeRelayName(index, name);
        }
    }

    /**
     * Arms a 20000 ms timeout before submitting curAction, so a device that never answers still
     * gets its buttons enabled again by the timeout; with no device, only an error toast is shown.
     */
    private void controlRelay() {
        if (null != mPluginDevice) {
            showWithErrorAlert(20000);
            isCanClickBtn = false;
            changeBtnStatus();
            mPluginDevice.submit(PanelParamsHelper.controlRelyAction(curAction));
        } else {
            DDLog.e(TAG, "No rely device.");
            showErrorToast();
        }
    }

    /**
     * Shared failure path for a failed device result and for the timeout.
     */
    public void fail() {
        showErrorToast();
    }

    /**
     * 让按钮转圈
     */
    private void loadingBtn() {
        // While busy, hides the pressed button and shows its spinner, rotating at a constant speed
        // because of the linear interpolator; otherwise stops the spinner and restores the button.
        // Only the pair matching curAction changes, so an unknown code changes nothing.
        if (!isCanClickBtn) {
            Animation operatingAnim = AnimationUtils.loadAnimation(getDelegateActivity(), R.anim.rotation);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            switch (curAction) {
                case "00":
                    btnRelayStopLoading.startAnimation(operatingAnim);
                    btnRelayStopLoading.setVisibility(View.VISIBLE);
                    btnRelayStop.setVisibility(View.GONE);
                    break;

                case "01":
                    btnRelayUpLoading.startAnimation(operatingAnim);
                    btnRelayUpLoading.setVisibility(View.VISIBLE);
                    btnRelayUp.setVisibility(View.GONE);
                    break;

                case "02":
                    btnRelayDownLoading.startAnimation(operatingAnim);
                    btnRelayDownLoading.setVisibility(View.VISIBLE);
                    btnRelayDown.setVisibility(View.GONE);
                    break;
            }
        } else {
            switch (curAction) {
                case "00":
                    btnRelayStopLoading.clearAnimation();
                    btnRelayStopLoading.setVisibility(View.GONE);
                    btnRelayStop.setVisibility(View.VISIBLE);
                    break;

                case "01":
                    btnRelayUpLoading.clearAnimation();
                    btnRelayUpLoading.setVisibility(View.GONE);
                    btnRelayUp.setVisibility(View.VISIBLE);
                    break;

                case "02":
                    btnRelayDownLoading.clearAnimation();
                    btnRelayDownLoading.setVisibility(View.GONE);
                    btnRelayDown.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 设置按钮的状态
     */
    private void changeBtnStatus() {
        // Enables all three buttons at full opacity or disables them at half opacity, then updates
        // the spinner through loadingBtn.
        if (isCanClickBtn) {
            btnRelayUp.setEnabled(true);
            btnRelayStop.setEnabled(true);
            btnRelayDown.setEnabled(true);
            btnRelayUp.setAlpha(1f);
            btnRelayStop.setAlpha(1f);
            btnRelayDown.setAlpha(1f);
        } else {
            btnRelayUp.setEnabled(false);
            btnRelayStop.setEnabled(false);
            btnRelayDown.setEnabled(false);
            btnRelayUp.setAlpha(0.5f);
            btnRelayStop.setAlpha(0.5f);
            btnRelayDown.setAlpha(0.5f);
        }
        loadingBtn();
    }

    @OnTouch({R.id.btn_relay_up, R.id.btn_relay_stop, R.id.btn_relay_down})
    public boolean toBtnUp(View v, MotionEvent motionEvent) {
        // Acts only on ACTION_UP, so a press fires once, on release; returning false leaves the
        // event to the button's own handling, such as its pressed state.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                switch (v.getId()) {
                    case R.id.btn_relay_up:
                        curAction = "01";
                        break;
                    case R.id.btn_relay_stop:
                        curAction = "00";
                        break;
                    case R.id.btn_relay_down:
                        curAction = "02";
                        break;
                }
                isCanClickBtn = false;
                controlRelay();
                break;
        }
        return false;
    }

    /**
     * Places the two circle images centred across the width, with half of each hanging past the
     * edge. For example, a 1080 px wide screen and a 1400x800 bitmap give marginLeft
     * -(1400-1080)/2 = -160 and marginTop -800/2 = -400.
     */
    private void adjustBgCircle() {
        bgDown.setVisibility(View.VISIBLE);
        bgUp.setVisibility(View.VISIBLE);
        int winWidth = getMainActivity().getWindowManager().getDefaultDisplay().getWidth();
        int winHeight = getMainActivity().getWindowManager().getDefaultDisplay().getHeight();
        Bitmap bmSrc = BitmapFactory.decodeResource(getResources(), R.drawable.img_relay_circle_bg_up);
        int bgCircleWidth = bmSrc.getWidth();
        int bgCircleHeight = bmSrc.getHeight();
        int marginLeft, marginTop = 0;
        // 首先确保矩阵最左右对称
        marginLeft = -(bgCircleWidth - winWidth) / 2;
        // 圆形背景图位于矩阵顶部
        marginTop = -bgCircleHeight / 2;
        // 动态计算矩阵各个元素的高度
        int commonBarTitleHeight = (int) getMainActivity().getResources().getDimension(R.dimen.common_title_bar_height);
        int btnHeight = (int) getMainActivity().getResources().getDimension(R.dimen.relay_btn_width);
        // If the title bar, the stop button, the circle, 20 dp, a second title bar height and a
        // button height together reach the window height, the circles move out by another half
        // button plus 10 dp; with a 120 px button and 10 dp = 30 px, marginTop goes from -400 to
        // -490.
        if (commonBarTitle.getHeight() + btnRelayStop.getHeight() + bgCircleHeight + dp2px(20) + commonBarTitleHeight + btnHeight >= winHeight) {
            marginTop -= (btnHeight / 2 + dp2px(10));
        }
        RelativeLayout.LayoutParams upLayoutParams = (RelativeLayout.LayoutParams) bgUp.getLayoutParams();
        upLayoutParams.setMargins(marginLeft, marginTop, 0, 0);
        RelativeLayout.LayoutParams downLayoutParams = (RelativeLayout.LayoutParams) bgDown.getLayoutParams();
        // The lower image gets the same offset as a bottom margin, mirroring the upper one.
        downLayoutParams.setMargins(marginLeft, 0, 0, marginTop);
        bgUp.setLayoutParams(upLayoutParams);
        bgDown.setLayoutParams(downLayoutParams);
    }

    /**
     * Converts dp to pixels with the display density and truncates the result, so 20 dp at density
     * 2.0 gives 40.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getMainActivity().getResources().getDisplayMetrics());
    }

    public void setIRelayCallback(IRelayCallback iRelayCallback) {
        this.iRelayCallback = iRelayCallback;
    }

    /**
     * Removes any earlier timeout so that only one is pending; after time ms the callback reports
     * failure, enables the buttons and clears the CommonDataUtil setCanCoap flag. The new Handler
     * posts to the calling thread's looper.
     */
    public final void showWithErrorAlert(long time) {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                RelayControlFragment.this.fail();
                isCanClickBtn = true;
                changeBtnStatus();
                CommonDataUtil.getInstance().setCanCoap(false);
                DDLog.d(getClass().getSimpleName(), "call by coap: timeout");
            }
        }, time);
    }

    /**
     * Drops the pending timeout without showing an error, and does nothing when none was armed.
     */
    public final void closeWithOutErrorAlert() {

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCmdCallBack(String deviceId, String cmd, Map map) {
        // Ignores results with an empty id or cmd, results for other devices, and results arriving
        // after the device was released; cmd itself is not checked, so any command result for this
        // device settles the pending press.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmd)) {
            return;
        }

        if (null == mPluginDevice || !deviceId.equals(mPluginDevice.getId())) {
            return;
        }
        //处理继电器执行结果
        DDLog.i(TAG, "onCmdCallBack, relay control: " + map);
        // A missing status counts as 0, so only 1 means success; the timeout is cancelled first so
        // it cannot report a second failure.
        int status = DeviceHelper.getInt(map, "status", 0);
        closeWithOutErrorAlert();
        if (1 == status) {
            DDLog.d(TAG, "继电器执行成功");
        } else {
            DDLog.d(TAG, "继电器执行失败");
            fail();
        }

        isCanClickBtn = true;
        changeBtnStatus();
    }
}
