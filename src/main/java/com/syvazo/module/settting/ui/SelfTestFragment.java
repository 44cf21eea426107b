/*
 * Runs a one-tap connectivity self-test and shows each result on its own row. The checks are a
 * ping of the server address, a host lookup through the app's HTTP DNS client followed by a second
 * ping, and a websocket round trip. Pressing start runs the ping and lookup checks synchronously.
 * If the main activity's websocket is connected, it then posts a SelfTestEvent with the arm task
 * code. A later DeviceResultEvent for TASK_ARM updates the arm row and starts the push step, and a
 * PUSH_TASK SelfTestEvent marks push done and reconnects.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.SyvaZoApplication;
import com.syvazo.config.APIKey;
import com.syvazo.model.DeviceResultEvent;
import com.syvazo.model.SelfTestEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DBUtil;
import com.syvazo.util.PingUtil;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelfTestFragment extends BaseFragment {

    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.change_ip)
    LocalTextView changeIp;
    @BindView(R.id.self_test_arm)
    LocalTextView selfTestArm;
    @BindView(R.id.self_test_ping)
    LocalTextView selfTestPing;
    @BindView(R.id.self_test_push)
    LocalTextView selfTestPush;
    @BindView(R.id.self_test_dns)
    LocalTextView selfTestDns;
    /**
     * Set by ButterKnife.bind and used in onDestroyView; the binding class throws if unbind is
     * called twice.
     */
    private Unbinder unbinder;
    @BindView(R.id.self_start)
    LocalTextView selfStart;


    public static SelfTestFragment newInstance() {
        return new SelfTestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.self_test_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initData writes to the bound title view, so it must run after bind.
        initData();
        // Registered here and unregistered in onDestroyView; both subscriber methods below need
        // this registration.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        commonBarTitle.setLocalText("自测试程序");
    }

    @OnClick(R.id.self_start)
    public void toStartTest() {
        // The ping and lookup checks finish before the websocket step begins; the arm row's final
        // state arrives later through the DeviceResultEvent handler.
        toPing();
        toArm(SelfTestEvent.ARM_TASK);
    }


    public void toPing() {
        // The trailing icon is cleared and the row shown first, so a repeated run does not keep
        // the previous result's icon while it measures.
        selfTestPing.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        selfTestPing.setVisibility(View.VISIBLE);
        int time = PingUtil.getAvgRTT(APIKey.SERVER_IP);
        // An average RTT counts as normal only when it is not -1 and at most 200. For example, 150
        // gives the normal text and check icon, while 250 or -1 gives the warning text with that
        // value appended.
        if (time != -1 && time <= 200) {
            selfTestPing.setLocalText("网络正常：" + time);
            selfTestPing.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_user_setting_select), null);
        } else {
            selfTestPing.setLocalText("网络不正常：" + time);
            selfTestPing.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_user_setting_warning), null);
        }


        selfTestDns.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        selfTestDns.setVisibility(View.VISIBLE);

        // An empty or null lookup result marks DNS as failed without pinging. Otherwise the
        // resolved address appears only in the label, and the ping below uses the same server
        // address and 200 limit as above.
        String ip = SyvaZoApplication.getHttpdns().getIpByHostAsync(APIKey.DOMIAN);
        if (TextUtils.isEmpty(ip)) {
            selfTestDns.setLocalText("dns不正常");
            selfTestDns.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_user_setting_warning), null);
        } else {
            int dns = PingUtil.getAvgRTT(APIKey.SERVER_IP);
            if (dns != -1 && dns <= 200) {
                selfTestDns.setLocalText("dns(" + ip + ")正常：" + dns);
                selfTestDns.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_user_setting_select), null);
            } else {
                selfTestDns.setLocalText("dns(" + ip + ")不正常：" + dns);
                selfTestDns.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_user_setting_warning), null);
            }
        }
    }

    public void toArm(final String code) {
        selfTestArm.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        selfTestArm.setVisibility(View.VISIBLE);
        // The event is posted only when the socket is connected; otherwise the row shows the close
        // reason and the push step never starts.
        if (getMainActivity().wsIsConnect()) {
            selfTestArm.setLocalText("连接服务器成功");
            // This fragment also receives the event it posts, but its SelfTestEvent handler acts
            // only on PUSH_TASK, so ARM_TASK is ignored here.
            EventBus.getDefault().post(new SelfTestEvent(code));
        } else
            selfTestArm.setLocalText("连接服务器失败:" + getMainActivity().closeReason());
    }


    public void toPush() {
        // Closes the websocket with false before posting; onDestroyView reconnects if the socket
        // is still closed when the view goes away.
        getMainActivity().toCloseWs(false);
        selfTestPush.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        selfTestPush.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new SelfTestEvent(SelfTestEvent.ARM_TASK));
    }

    @OnClick(R.id.change_ip)
    public void toChangeIp() {
        // Both branches build the same dialog and differ only in the prefilled text: the saved
        // apikey value when one exists, otherwise the domain constant. Confirming stores the
        // entered text under apikey as is, with no format check.
        if (DBUtil.Exists("apikey")) {
            EdittextDialog.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.Confirm)).setCancel(getResources().getString(R.string.Cancel))
                    .setDefaultName(DBUtil.Str("apikey")).setContent("请输入ip").setAutoDismiss(true).setOKListener(new EdittextDialog.AlertOkClickCallback() {
                @Override
                public void onOkClick(EdittextDialog dialog, String string) {

                    DBUtil.Put("apikey", string);

                }
            }).preBuilder().show();
        } else {
            EdittextDialog.createBuilder(getDelegateActivity()).setOk(getResources().getString(R.string.Confirm)).setCancel(getResources().getString(R.string.Cancel))
                    .setDefaultName(APIKey.DOMIAN).setContent("请输入ip").setAutoDismiss(true).setOKListener(new EdittextDialog.AlertOkClickCallback() {
                @Override
                public void onOkClick(EdittextDialog dialog, String string) {

                    DBUtil.Put("apikey", string);

                }
            }).preBuilder().show();
        }

    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }


    /**
     * This handler has no thread mode, so it runs on the poster's thread; only PUSH_TASK codes
     * update the push row and force a reconnect.
     */
    @Subscribe
    public void onEventMainThread(SelfTestEvent ev) {
        if (ev.getCode().equals(SelfTestEvent.PUSH_TASK)) {
            selfTestPush.setLocalText("push成功");
            selfTestPush.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_user_setting_select), null);
            getMainActivity().reConnectWebSocket(true);
        }
    }

    @Subscribe
    public void onEventMainThread(final DeviceResultEvent event) {

        // The subscription uses the default posting thread, so view updates are moved to the UI
        // thread here.
        getDelegateActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("TASK_ARM".equals(event.getCmdType())) {
                    // Status 1 means success and any other value is shown as failure; in both
                    // cases the push step follows.
                    if (event.getStatus() == 1) {
                        selfTestArm.setLocalText("任务执行成功");
                        selfTestArm.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.btn_user_setting_select), null);
                    } else {
                        selfTestArm.setLocalText("任务执行失败");
                        selfTestArm.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_user_setting_warning), null);

                    }
                    toPush();

                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Restores the websocket if the test left it closed, for example when toPush closed it and
        // no PUSH_TASK event arrived.
        if (!getMainActivity().wsIsConnect()) {
            getMainActivity().reConnectWebSocket(true);
        }

    }


}
