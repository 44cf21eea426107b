/*
 * Starts trigger pairing over a websocket to the panel at panelIp, port 1949, and forwards each
 * websocket event to the ITriggerDeviceCallback passed to toStartScan. panelIp has to be set
 * before toStartScan, through a constructor, setPanelIp or configBinder's "panelIp" entry, because
 * the URL is built from it on the first connect. Once the socket opens, onOpen sends
 * CMD_TRIGGERPAIR with the stored isofficial flag and stype. getNewAskPlugInfo is a separate HTTP
 * lookup that wraps the panel's reply in a Plugin for an IPluginScanCallback.
 */
package com.syvazo.panel.add.plugin;

import android.content.Context;

import com.syvazo.dincore.activtor.api.base.IPluginScanCallback;
import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.activtor.bean.Plugin;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dincore.utils.MapUtils;
import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.panel.PanelManager;
import com.syvazo.panel.operate.callback.PanelCallback;
import com.syvazo.panel.operate.net.IPanelWebSocketCallBack;
import com.syvazo.panel.operate.net.PanelWebSocketManager;

import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TriggerDeviceBinder extends BasePluginBinder implements IPanelWebSocketCallBack {

    private final static String TAG = TriggerDeviceBinder.class.getSimpleName();

    private String panelIp;
    private boolean isOfficialPlugin = true;
    private String sType;

    private PanelWebSocketManager webSocketManager;

    ITriggerDeviceCallback mTriggerCallback;
    IPluginScanCallback mPluginScanCallback;


    public TriggerDeviceBinder(Context mContext) {
        super(mContext);
    }

    public TriggerDeviceBinder(Context mContext, String panelIp) {
        super(mContext);
        this.panelIp = panelIp;
    }

    public void setPanelIp(String panelIp) {
        this.panelIp = panelIp;
    }

    @Override
    public void configBinder(Map<String, Object> params) {
        super.configBinder(params);
        if (params == null) {
            return;
        }

        String ip = (String) MapUtils.get(params, "panelIp", "");
        setPanelIp(ip);
    }

    /**
     * Each subscription runs toConnectWS on a computation thread and delivers on the main thread.
     * An exception thrown while connecting reaches the error action set up in toStartScan.
     */
    private final Observable<String> wsObservable = Observable.create(new Observable.OnSubscribe<String>() {
        @Override
        public void call(Subscriber<? super String> subscriber) {
            subscriber.onNext(toConnectWS());
            subscriber.onCompleted();
        }
    }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());


    /**
     * Creates the websocket manager on first use, and later calls reuse it along with its callback
     * registration. The returned empty string only fills the Observable's value.
     */
    private String toConnectWS() {
        if (webSocketManager == null) {
            String wsUrl = "ws://" + panelIp + ":1949/ws";
            DDLog.i(TAG, "toConnectWS:" + wsUrl);

            webSocketManager = new PanelWebSocketManager(false, false, false, wsUrl);
            webSocketManager.addCallBack(this);
        }

        startConnectWebSocket();
        return "";
    }

    private void startConnectWebSocket() {
        // An existing socket is stopped before start, so a repeated scan restarts the connection.
        if (webSocketManager != null && webSocketManager.getWebSocket() != null) {
            webSocketManager.stop();
        }

        webSocketManager.start();
    }

    @Override
    public void destroyBinder() {
        // Stops and drops the manager only when it holds a socket. Both callbacks are then
        // cleared, so later events reach no listener.
        super.destroyBinder();
        if (webSocketManager != null && webSocketManager.getWebSocket() != null) {
            webSocketManager.stop();
            webSocketManager.removeCallBack(this);
            webSocketManager = null;
        }

        mTriggerCallback = null;
        mPluginScanCallback = null;
    }

    public void toStartScan(boolean isOfficialPlugin, String sType, ITriggerDeviceCallback callback) {
        // The flag and stype are stored before subscribing because onOpen reads them to build the
        // pairing command.
        this.isOfficialPlugin = isOfficialPlugin;
        this.sType = sType;
        this.mTriggerCallback = callback;

        wsObservable.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mTriggerCallback != null) {
                    mTriggerCallback.onError(throwable);
                }
            }
        });
    }

    @Override
    public void bindDevice(Plugin plugItem) {
    }


    /**
     * Reports 1 with a Plugin whose ID is the reply's "id" field and whose source data is the raw
     * reply, or -1 with null on an HTTP error. Nothing is reported when callback is null.
     */
    public void getNewAskPlugInfo(String stype, String sendid, final IPluginScanCallback callback) {
        DDLog.i(TAG, "getNewAskPlugInfo, stype: " + stype + ", sendId: " + sendid);

        PanelManager.getInstance().getNetworkRequestManager().requestNewAskPlugInfo(PanelManager.getInstance().getCurrentPanelId(),
                PanelManager.getInstance().getCurrentPanelToken(), stype, sendid, new PanelCallback.NetworkResult<String>() {
                    @Override
                    public void onSuccess(String result) {
                        DDLog.i(TAG, "Success on getNewAskPlugInfo, result: " + result);
                        if (callback != null) {
                            JSONObject re = null;
                            try {
                                re = new JSONObject(result);
                            } catch (Exception e) {
                                DDLog.e(TAG, "Error on parse plugin info");
                                e.printStackTrace();
                            }
                            Plugin plugItem = new Plugin(DDJSONUtil.getString(re, "id"));
                            plugItem.setSourceData(result);
                            callback.onScanResult(1, plugItem);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        DDLog.e(TAG, "Error on getNewAskPlugInfo, code: " + errorCode + ", msg: " + errorMsg);
                        if (callback != null) {
                            callback.onScanResult(-1, null);
                        }
                    }
                });
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        DDLog.i(TAG, "onOpen, isofficial: " + isOfficialPlugin + ", stype: " + sType);

        try {
            // Example: isOfficialPlugin true and sType "3E" send
            // {"cmd":"CMD_TRIGGERPAIR","isofficial":true,"stype":"3E"}. A failed send is only
            // logged, and onWsOpen is still called.
            webSocket.send("{\"cmd\":\"CMD_TRIGGERPAIR\",\"isofficial\":" + isOfficialPlugin + ",\"stype\":\"" + sType + "\"}");
        } catch (Exception e) {
            DDLog.i(TAG, "Unable to send messages: " + e.getMessage());
        }

        if (mTriggerCallback != null) {
            mTriggerCallback.onWsOpen(response);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        DDLog.e(TAG, "onFailure");
        t.printStackTrace();

        if (mTriggerCallback != null) {
            mTriggerCallback.onWsFailure(t, response);
        }
    }

    @Override
    public void onMessage(String messageStr) {
        DDLog.i(TAG, "onMessage： " + messageStr);
        if (mTriggerCallback != null) {
            mTriggerCallback.onWsMessage(messageStr);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        DDLog.i(TAG, "onClosing, code: " + code + ", reason: " + reason);
        if (mTriggerCallback != null) {
            mTriggerCallback.onWsClosing(code, reason);
        }
    }
}
