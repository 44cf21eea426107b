/*
 * Keeps one E2E connection to the current home and passes most other calls either to a device
 * manager or to REST requests made through HomeRepo. The constructor starts a root multiple sender
 * on a background thread. Switching homes configures the device manager, logs out of the previous
 * home and then logs in to the new one. A successful login resolves the server address, points the
 * root sender at it, and only then creates the per-home heartbeat sender. That sender's messages
 * go to the subclass through dispatchHomeMessage, and its connection changes go to every
 * registered IHomeCallBack, while currentHome decides whether relogin, disconnect and stop do
 * anything.
 */
package com.syvazo.module_home;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.syvazo.dincore.activtor.api.base.impl.BasePluginBinder;
import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.common.DeviceManager;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dincore.common.IDeviceListChangeListener;
import com.syvazo.dincore.common.IDeviceManager;
import com.syvazo.dincore.http.NetWorkException;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dssupport.msctlib.msct.Exoption;
import com.syvazo.dssupport.msctlib.msct.MsctResponse;
import com.syvazo.dssupport.msctlib.msct.Utils;
import com.syvazo.dssupport.msctlib.netty.IMsctSender;
import com.syvazo.dssupport.msctlib.netty.IMultipleSender;
import com.syvazo.dssupport.msctlib.netty.IMultipleSenderCallBack;
import com.syvazo.dssupport.msctlib.netty.IRemoteAddressUpdatedCallBack;
import com.syvazo.dssupport.msctlib.netty.ISenderCallBack;
import com.syvazo.dssupport.msctlib.netty.MultipleSender;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_home.api.IHome;
import com.syvazo.module_home.api.IHomeCallBack;
import com.syvazo.module_home.bean.E2EInfo;
import com.syvazo.module_home.bean.E2ELoginResponse;
import com.syvazo.module_home.bean.Home;
import com.syvazo.module_home.bean.HomeInfo;
import com.syvazo.module_home.bean.HomeMember;
import com.syvazo.module_home.bean.IPCEventMotionRecordsResponse;
import com.syvazo.module_home.bean.IPCFirmwareVersionResponse;
import com.syvazo.module_home.bean.IPCMotionDetectionRecordResponse;
import com.syvazo.module_home.bean.IPCMotionEventRecordCountResponse;
import com.syvazo.module_home.bean.LastMotionIpcListResponse;
import com.syvazo.module_home.bean.MotionEventCoverResponse;
import com.syvazo.module_home.bean.MotionEventDatesResponse;
import com.syvazo.module_home.bean.MotionEventResponse;
import com.syvazo.module_home.bean.MotionEventVideoResponse;
import com.syvazo.module_home.http.HomeRepo;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Abstract because incoming home messages are handled by subclasses through dispatchHomeMessage.
 * The fields are protected, so subclasses read and change the same current-home and connection
 * state used here.
 */
abstract class BaseHome implements IHome {
    protected final static String TAG = BaseHome.class.getSimpleName();
    /**
     * A copy-on-write list lets the sender callbacks loop over listeners while other threads add
     * or remove them, without a ConcurrentModificationException. Each loop walks a snapshot, so a
     * listener removed during a dispatch can still get that one event.
     */
    protected List<IHomeCallBack> homeCallBacks = new CopyOnWriteArrayList<>();
    /**
     * Each BaseHome gets its own device manager. onSwitchHome gives it the home id and the root
     * sender before any login starts.
     */
    protected IDeviceManager mDeviceManger = new DeviceManager();
    /**
     * Returned by getCurrentHomeInfo but never assigned in this class, so it stays null unless a
     * subclass sets it.
     */
    protected HomeInfo mCurrentHomeInfo;
    /**
     * Set by onSwitchHome as soon as a switch starts, before the logout and login finish, and
     * cleared by onCmdLogoutSuccess. While it is null, relogin on alive, onCmdDisconnectHome and
     * the sender part of stopE2EConnection do nothing.
     */
    protected Home currentHome;
    protected HomeConnectionManager mHomeConnectionManager;
    protected HomeRepo homeRepo = new HomeRepo();
    /**
     * One listener object is attached to every per-home sender this class creates. Relogin and
     * home switches pass this same instance back in, so each replacement sender keeps reporting to
     * the same place.
     */
    protected ISenderCallBack homeSenderCallBack;

    protected BaseHome() {
        // initLocalMultipleSender returns at once and builds the root sender on another thread, so
        // mRootSender can still be null for a short time after construction.
        mHomeConnectionManager = new HomeConnectionManager();
        mHomeConnectionManager.initLocalMultipleSender();
        homeSenderCallBack = new ISenderCallBack() {
            @Override
            public void onReceive(final MsctResponse msctResponse) {
                FileLog.i(TAG, "home receive msg");
                if (msctResponse.getMsctContext().hasOptionHeader()) {
                    if (msctResponse.getMsctContext().hasOptionHeader(Exoption.OPTION_METHOD) && msctResponse.getMsctContext().hasOptionHeader(Exoption.OPTION_STATUS)) {
                        String name = Utils.unSignByteToString(msctResponse.getMsctContext().ShouldGetOptionHeader(Exoption.OPTION_METHOD));
                        if ("alive".equals(name)) {
                            // The status header is read as unsigned bytes and turned into an int
                            // before it is compared.
                            byte[] bStatus = Utils.unSignByteToByte(msctResponse.getMsctContext().ShouldGetOptionHeader(Exoption.OPTION_STATUS));
                            int status = Utils.byteArrayToUnInt(bStatus);
                            // alive message with status 21110: log in to the current home again
                            if (status == 21110) {
                                // With no current home there is nothing to log in to again, so the
                                // alive message is dropped.
                                if (currentHome != null)
                                    mHomeConnectionManager.loginHomeE2E(currentHome.getHomeID(), homeSenderCallBack, null);
                            }

                        } else {
                            dispatchHomeMessage(msctResponse);
                        }
                    } else {
                        dispatchHomeMessage(msctResponse);
                    }
                } else
                    dispatchHomeMessage(msctResponse);
            }

            @Override
            public void onDisconnect(String msg) {
                FileLog.i(TAG, "home onDisconnect:" + msg);
                // Every registered home listener gets the disconnect text unchanged.
                for (IHomeCallBack callBack : homeCallBacks) {
                    callBack.onDisconnect(msg);
                }
            }

            @Override
            public void onConnenct() {
                FileLog.i(TAG, "home onConnenct");
                for (IHomeCallBack callBack : homeCallBacks) {
                    callBack.onConnect();
                }
            }

            @Override
            public void onReconnect() {
                FileLog.i(TAG, "home onReconnect");
                // A reconnect is reported to listeners as onConnect, so they cannot tell a first
                // connection from a reconnection.
                for (IHomeCallBack callBack : homeCallBacks) {
                    callBack.onConnect();
                }
            }
        };
    }

    /**
     * Owns two kinds of senders: one root multiple sender for the life of the BaseHome, and at
     * most one per-home heartbeat sender created from it. It registers itself as the root sender's
     * status listener, but only logs those events.
     */
    final class HomeConnectionManager implements IMultipleSenderCallBack {
        private IMsctSender mHomeSender;
        private IMultipleSender mRootSender;
        /**
         * The zero-length array is used only as the monitor that guards building and reading
         * mRootSender.
         */
        private final byte[] homeLock = new byte[0];

        void initLocalMultipleSender() {
            new Thread(() -> {
                // The lock is held while the root sender is built, given its listener and
                // connected. A getMultipleSender call that arrives during this block waits until
                // it ends. A call that gets the lock before this thread does sees null.
                synchronized (homeLock) {
                    // The address is read from DinSDK once, here. Later logins change the address
                    // through updateRemoteIpPort on this same sender instead of building a new
                    // one.
                    mRootSender = new MultipleSender(DinSDK.getInstance().getE2eDomain(), DinSDK.getInstance().getPort());
                    mRootSender.addStatusListener(HomeConnectionManager.this);
                    mRootSender.connect();
                }
            }).start();


        }

        /**
         * Does nothing when there is no home sender. Otherwise it disconnects, releases, removes
         * the sender from the root sender by its end id, and then clears the field, so a second
         * call or a later createHomeConnect never touches a released sender.
         */
        void releaseHomeConnect() {
            if (mHomeSender != null) {
                mHomeSender.disconnect();
                mHomeSender.release();
                mRootSender.removeMsct(mHomeSender.getEnd_id());
                mHomeSender = null;
            }
        }

        /**
         * Always releases any existing home sender first, so at most one is live. The new sender
         * is built from the login's group id, chat secret, end id and end secret, with an empty
         * first argument.
         */
        void createHomeConnect(E2EInfo e2EInfo, ISenderCallBack homeSenderCallBack) {
            releaseHomeConnect();
            mHomeSender = mRootSender.createHeartBitMsct("", e2EInfo.getGroup_id(), e2EInfo.getChat_secret(), e2EInfo.getEnd_id(), e2EInfo.getEnd_secret());
            mHomeSender.setNickName("Home");
            mHomeSender.addSenderCallBack(homeSenderCallBack);
            mHomeSender.connect();
        }

        /**
         * Reads under homeLock, so it waits for the background setup block if that block is
         * running.
         */
        IMultipleSender getMultipleSender()
        {
            synchronized (homeLock) {
                return mRootSender;
            }
        }

        /**
         * The local sender is released at once, before the server logout request is sent. The
         * callback reports only the outcome of that server request.
         */
        void logoutHomeE2E(String homeID, IDefaultCallBack callBack) {
            releaseHomeConnect();
            BaseHome.this.logoutHomeE2E(homeID, callBack);
        }

        /**
         * Wraps the REST login. On success it parses the hosts, writes them into DinSDK, points
         * the root sender at the new address, and creates the home sender only once the root
         * sender confirms the new address.
         */
        void loginHomeE2E(String homeID, ISenderCallBack homeSenderCallBack, IDefaultCallBack2<E2EInfo> callBack) {
            BaseHome.this.loginHomeE2E(homeID, new IDefaultCallBack2<E2EInfo>() {
                @Override
                public void onSuccess(E2EInfo e2EInfo) {


                    String host;
                    int port;
                    // Examples: "a:7000" gives host "a" and port 7000, and both are saved to
                    // DinSDK. "a:1:2" splits into three parts and uses port 1. "a" alone keeps
                    // host "a" with the DinSDK port and does not save the host. An empty host uses
                    // the DinSDK domain and port.
                    if (!TextUtils.isEmpty(e2EInfo.getHost())) {
                        if (e2EInfo.getHost().contains(":")) {
                            String[] data = e2EInfo.getHost().split(":");
                            host = data[0];
                            try {
                                // If this throws, the two DinSDK setters below are skipped. For
                                // "a:x", or for "a:" (split gives only one element, so data[1]
                                // throws), the host stays "a" but DinSDK keeps its old domain and
                                // port.
                                port = Integer.parseInt(data[1]);
                                // 更新e2e的地址
                                DinSDK.getInstance().setE2eDomain(host);
                                DinSDK.getInstance().setPort(port);
                            } catch (Exception e) {
                                FileLog.e(TAG, "Error on parse port");
                                e.printStackTrace();
                                // The fallback port is the current DinSDK port, while the host is
                                // still the one just parsed.
                                port = DinSDK.getInstance().getPort();
                            }
                        } else {
                            host = e2EInfo.getHost();
                            port = DinSDK.getInstance().getPort();
                        }
                    } else {
                        host = DinSDK.getInstance().getE2eDomain();
                        port = DinSDK.getInstance().getPort();
                    }

                    // Defaults: an empty host and port 2051. A util host without a colon is
                    // ignored and leaves the host empty. A bad util port keeps 2051 but keeps the
                    // parsed host.
                    String p2pHost = "";
                    int p2pPort = 2051;
                    if (!TextUtils.isEmpty(e2EInfo.getUtil_host())) {
                        if (e2EInfo.getUtil_host().contains(":")) {
                            String[] data = e2EInfo.getUtil_host().split(":");
                            p2pHost = data[0];
                            try {
                                p2pPort = Integer.parseInt(data[1]);
                            } catch (Exception e) {
                                FileLog.e(TAG, "Error on parse util port");
                            }
                        }
                    }
                    // 更新p2p的地址
                    DinSDK.getInstance().setE2eHelpDomain(p2pHost);
                    // These two setters run on every successful login, so a login without a util
                    // host sets the help domain back to "" and the port to 2051.
                    DinSDK.getInstance().setE2eHelpPort(p2pPort);
                    FileLog.w(TAG, "更新p2p地址为: " + p2pHost + ":" + p2pPort);

                    // port is assigned in both the try and the catch, so it is not effectively
                    // final. This copy is what the anonymous callback below can capture; host is
                    // assigned once per branch and can be captured as it is.
                    int newServerPort = port;
                    // The home sender is created, and the caller told of success, only after the
                    // root sender points at the resolved address.
                    mRootSender.updateRemoteIpPort(host, newServerPort, new IRemoteAddressUpdatedCallBack() {
                        @Override
                        public void onRemoteAddressUpdated(InetSocketAddress newAddress) {
                                FileLog.w("RemoteAddressUpdated", "成功更新通讯地址为: " + host);
                                // Order matters here: the sender is created first, then the caller
                                // hears of success, then the event is posted, so anything reacting
                                // to either can already use the home connection.
                                createHomeConnect(e2EInfo, homeSenderCallBack);
                                if (callBack != null)
                                    callBack.onSuccess(e2EInfo);

                                // 通讯地址更新完成后通知等待处理
                                CommonCmdEvent event = new CommonCmdEvent("REMOTE_ADDRESS_UPDATED");
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    // The event's extra is a JSON object holding home_id, e2e_port
                                    // and e2e_domain, taken from the values just applied.
                                    jsonObject.put("home_id", homeID);
                                    jsonObject.put("e2e_port", newServerPort);
                                    jsonObject.put("e2e_domain", host);

                                    event.setExtra(jsonObject.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The event is posted even if building the JSON failed; in that
                                // case it carries no extra.
                                EventBus.getDefault().post(event);
                        }
                    });


                }

                @Override
                public void onError(int errorCode, String errorDes) {
                    FileLog.e(TAG, "loginhome e2e fail");
                    if (callBack != null) {
                        callBack.onError(errorCode, errorDes);
                    }
                }
            });
        }



        @Override
        public void onDisconnect(String msg) {
            FileLog.e(TAG, "onDisconnect!!!!!!!!" + msg);
        }

        @Override
        public void onConnenct() {
            FileLog.i(TAG, "onConnenct!!!!!!!!");
        }

        @Override
        public void onReconnect() {
            FileLog.i(TAG, "onReconnect!!!!!!!!");
        }
    }

    /**
     * Receives every message from the home sender except alive messages that carry a status, which
     * are handled in onReceive.
     */
    protected abstract void dispatchHomeMessage(MsctResponse response);


    /**
     * Two overloads exist because IDefaultCallBack and IDefaultCallBack2 are separate types. Both
     * ignore a null callback.
     */
    protected void onDefaultError(int code, String message, IDefaultCallBack callBack) {
        if (callBack != null)
            callBack.onError(code, message);
    }

    protected void onDefaultError(int code, String message, IDefaultCallBack2<?> callBack) {
        if (callBack != null)
            callBack.onError(code, message);
    }

    /**
     * The device manager is configured first, with the root sender as it is at this moment, which
     * may be null if background setup has not finished. currentHome changes before logout and
     * login complete. Switching to the same home, for example from A to A, still logs A out and
     * logs it back in.
     */
    protected void onSwitchHome(final Home home) {

        Map<String, Object> info = new HashMap<>();
        info.put("homeID", home.getHomeID());
        info.put("multipleSender", getMultipleSender());
        mDeviceManger.config(info);

        if (currentHome != null) {
            final Home lastHome = currentHome;
            currentHome = home;
            // Login to the new home is chained on the old home's logout finishing, whether it
            // succeeds or fails.
            mHomeConnectionManager.logoutHomeE2E(lastHome.getHomeID(), new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    mHomeConnectionManager.loginHomeE2E(home.getHomeID(), BaseHome.this.homeSenderCallBack, null);
                }

                @Override
                public void onError(int errorCode, String errorDes) {
                    FileLog.e(TAG, "logout last home fail: " + errorCode + ", " + errorDes);
                    mHomeConnectionManager.loginHomeE2E(home.getHomeID(), BaseHome.this.homeSenderCallBack, null);
                }
            });
        } else {
            currentHome = home;
            // With no previous home there is no logout step, so login starts at once.
            mHomeConnectionManager.loginHomeE2E(home.getHomeID(), BaseHome.this.homeSenderCallBack, null);
        }
    }

    private IMultipleSender getMultipleSender() {
        // Goes through the connection manager so the read takes homeLock.
        return mHomeConnectionManager.getMultipleSender();
    }

    /**
     * Releases the sender and sends a logout, but keeps currentHome, unlike onCmdLogoutSuccess.
     */
    protected void onCmdDisconnectHome() {
        if (currentHome != null)
            mHomeConnectionManager.logoutHomeE2E(currentHome.getHomeID(), null);
    }


    /**
     * The sender is released without a second server logout, and then currentHome is cleared, so
     * later stop, disconnect and relogin calls do nothing.
     */
    protected void onCmdLogoutSuccess() {
        stopE2EConnection(false);
        currentHome = null;
    }

    @Override
    public void loginTuya(String countryCode, String uid, String pwd, boolean isRegister, IDefaultCallBack callBack) {

    }

    @Override
    public List<Device> getDevices() {
        return mDeviceManger.getDevices();
    }

    @Override
    public List<Device> fetchDevices() throws Exception {
        // The two loopers match only when the caller is on the main thread, which is refused with
        // a plain Exception. Any other thread goes on to fetchDevice.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new Exception("getDevices is running UI Thread,please use new Thread to call getDevices");
        } else {
            return mDeviceManger.fetchDevice();
        }
    }

    @Override
    public Device getDevice(String id) {
        return mDeviceManger.getDevice(id);
    }

    @Override
    public List<Device> getDeviceByType(String sub) {
        return mDeviceManger.getDeviceByType(sub);
    }

    @Override
    public BasePluginBinder createPluginBinder(Context context, String type) {
        return mDeviceManger.createPluginBinder(context, type);
    }

    @Override
    public boolean releaseDeviceByType(String sub) {
        return mDeviceManger.releaseDeviceByType(sub);
    }

    @Override
    public void registerDeviceListChangeListener(IDeviceListChangeListener listChangeListener) {
        mDeviceManger.registerDeviceListChangeListener(listChangeListener);
    }

    @Override
    public void unRegisterDeviceListChangeListener(IDeviceListChangeListener listChangeListener) {
        mDeviceManger.unRegisterDeviceListChangeListener(listChangeListener);
    }


    @Override
    public void addHomeStatusCallback(IHomeCallBack callBack) {
        // Membership is checked with equals, so each listener is registered once and gets each
        // event once.
        if (homeCallBacks.contains(callBack)) {
            return;
        } else {
            homeCallBacks.add(callBack);
        }
    }

    @Override
    public void removeHomeStatueCallback(IHomeCallBack callBack) {
        // Removing a listener that was never added does nothing.
        homeCallBacks.remove(callBack);
    }


    @Override
    public HomeInfo getCurrentHomeInfo() {
        return mCurrentHomeInfo;
    }

    @Override
    public Home getCurrentHome() {
        return currentHome;
    }

    @Override
    public void loginHomeE2E(String homeID, final IDefaultCallBack2<E2EInfo> callBack) {
        FileLog.i(TAG, "loginHomeE2E");
        if (TextUtils.isEmpty(homeID)) {
            FileLog.e(TAG, "Empty homeId");

            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId");
            }
            return;
        }

        homeRepo.loginHomeE2E(homeID, new Callback<E2ELoginResponse>() {
            @Override
            public void onResponse(Call<E2ELoginResponse> call, Response<E2ELoginResponse> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses. That case, and a
                // body whose result is null, both end as -1 "Empty E2EInfo".
                E2ELoginResponse e2EInfo = response.body();
                E2EInfo info = null;
                if (e2EInfo != null) {
                    info = e2EInfo.getResult();
                }

                if (callBack != null) {
                    if (info != null)
                        callBack.onSuccess(info);
                    else
                        callBack.onError(-1, "Empty E2EInfo");
                }
            }

            @Override
            public void onFailure(Call<E2ELoginResponse> call, Throwable t) {
                FileLog.e("home", "loginHomeE2E onFailure:" + t.getMessage());
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });
    }

    @Override
    public void logoutHomeE2E(String homeID, final IDefaultCallBack callBack) {
        FileLog.i(TAG, "logoutHomeE2E");
        if (TextUtils.isEmpty(homeID)) {
            FileLog.e(TAG, "Empty homeId");

            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId.");
            }
            return;
        }

        homeRepo.logoutHomeE2E(homeID, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                FileLog.e("home", "logoutHomeE2E onFailure:" + t.getMessage());
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });

    }

    @Override
    public void stopE2EConnection(boolean needLogout) {
        releaseDeviceByType("dscam");
        FileLog.i(TAG, "stopE2EConnection");

        if (currentHome != null) {
            mHomeConnectionManager.releaseHomeConnect();
            if (needLogout) {
                mHomeConnectionManager.logoutHomeE2E(currentHome.getHomeID(), null);
            }
        }
    }


    @Override
    public void getMotionDetectionRecordList(String homeId, List<String> provider, long addtime, int pagesize, final IDefaultCallBack2<IPCMotionDetectionRecordResponse> callBack) {
        homeRepo.getMotionDetectionRecordList(homeId, provider, addtime, pagesize, new Callback<IPCMotionDetectionRecordResponse>() {
            @Override
            public void onResponse(Call<IPCMotionDetectionRecordResponse> call, Response<IPCMotionDetectionRecordResponse> response) {
                if (callBack != null) {
                    if (response != null && response.body() != null) {
                        callBack.onSuccess(response.body());
                    } else {
                        callBack.onError(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<IPCMotionDetectionRecordResponse> call, Throwable t) {
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });

    }


    @Override
    public void getTotalMotionRecordCount(String homeId, String event_id, final IDefaultCallBack2<Integer> callBack) {
        homeRepo.getTotalMotionRecordCount(homeId, event_id, new Callback<IPCMotionEventRecordCountResponse>() {
            @Override
            public void onResponse(Call<IPCMotionEventRecordCountResponse> call, Response<IPCMotionEventRecordCountResponse> response) {
                if (callBack != null) {
                    // A null result goes to onError.
                    if (response != null && response.body() != null && response.body().getResult() != null) {
                        int size = 0;
                        // The result text becomes the count: "" gives 0 and "12" gives 12.
                        size = Integer.valueOf(TextUtils.isEmpty(response.body().getResult()) ? "0" : response.body().getResult());
                        callBack.onSuccess(size);
                    } else {
                        callBack.onError(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<IPCMotionEventRecordCountResponse> call, Throwable t) {
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });
    }

    @Override
    public void listEventMotionRecords(String home_id, String event_id, int start_index, int page_size, final IDefaultCallBack2<IPCEventMotionRecordsResponse> callBack) {
        homeRepo.listEventMotionRecords(home_id, event_id, start_index, page_size, new Callback<IPCEventMotionRecordsResponse>() {
            @Override
            public void onResponse(Call<IPCEventMotionRecordsResponse> call, Response<IPCEventMotionRecordsResponse> response) {
                if (callBack != null) {
                    if (response != null && response.body() != null) {
                        callBack.onSuccess(response.body());
                    } else {
                        callBack.onError(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<IPCEventMotionRecordsResponse> call, Throwable t) {
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });
    }


    @Override
    public void deleteMotionDetectionRecord(String homeId, List<String> event_ids, final IDefaultCallBack callBack) {
        homeRepo.deleteMotionDetectionRecord(homeId, event_ids, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callBack != null) {
                    if (response != null && response.body() != null) {
                        callBack.onSuccess();
                    } else {
                        callBack.onError(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });

    }

    @Override
    public void getMotionDetectionRecordVideoUrl(String homeId, String record_id, final IDefaultCallBack2<String> callBack) {
        homeRepo.getMotionDetectionRecordVideoUrl(homeId, record_id, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

                if (callBack != null) {
                    if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getResult())) {
                        callBack.onSuccess(response.body().getResult());
                    } else {
                        callBack.onError(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });

    }

    @Override
    public void updateHomeMember(String homeId, String userId, int level, HomeMember homeMember, final IDefaultCallBack callBack) {
        FileLog.i(TAG, "updateHomeMember");
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(userId)) {
            FileLog.e(TAG, "Empty homeId or userId");

            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId or userId");
            }
            return;
        }

        homeRepo.updateHomeMember(homeId, userId, level, homeMember, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                FileLog.e("home", "updateHomeMember onFailure:" + t.getMessage());
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });

    }

    @Override
    public void setHomeNotificationLanguage(String homeID, String language, final IDefaultCallBack callBack) {
        FileLog.i(TAG, "setHomeNotificationLanguage");
        if (TextUtils.isEmpty(homeID) || TextUtils.isEmpty(language)) {
            FileLog.e(TAG, "Empty homeId or language");

            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId or language.");
            }
            return;
        }


        homeRepo.setHomeNotificationLanguage(homeID, language, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                FileLog.e("home", "setHomeNotificationLanguage onFailure:" + t.getMessage());
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });
    }

    @Override
    public void getIPCFirmwareVersion(final IDefaultCallBack2<IPCFirmwareVersionResponse> callBack) {
        homeRepo.getIPCFirmwareVersion(currentHome.getHomeID(), new Callback<IPCFirmwareVersionResponse>() {
            @Override
            public void onResponse(Call<IPCFirmwareVersionResponse> call, Response<IPCFirmwareVersionResponse> response) {
                if (callBack != null) {
                    if (response != null && response.body() != null) {
                        callBack.onSuccess(response.body());
                    } else {
                        callBack.onError(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<IPCFirmwareVersionResponse> call, Throwable t) {
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });
    }

    @Override
    public void getMotionEventDates(String homeId, String timezone, final IDefaultCallBack2<MotionEventDatesResponse> callBack) {
        FileLog.i(TAG, "getMotionEventDates");
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(timezone)) {
            FileLog.e(TAG, "Empty homeId or timezone");

            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId or timezone.");
            }
            return;
        }

        homeRepo.getMotionEventDates(homeId, timezone, new Callback<MotionEventDatesResponse>() {
            @Override
            public void onResponse(Call<MotionEventDatesResponse> call, Response<MotionEventDatesResponse> response) {
                if (callBack != null) {
                    if (response.body() != null) {
                        callBack.onSuccess(response.body());
                    } else {
                        callBack.onError(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<MotionEventDatesResponse> call, Throwable t) {
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });
    }

    @Override
    public void getMotionEventVideos(String homeId, String ipcId, String eventId, long eventStartTime, final IDefaultCallBack2<MotionEventVideoResponse> callBack) {
        FileLog.i(TAG, "getMotionEventVideos");
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(eventId)) {
            FileLog.e(TAG, "Empty homeId or eventId");

            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId or eventId.");
            }
            return;
        }

        homeRepo.getMotionEventVideos(homeId, ipcId, eventId, eventStartTime, 20, new Callback<MotionEventVideoResponse>() {
            @Override
            public void onResponse(Call<MotionEventVideoResponse> call, Response<MotionEventVideoResponse> response) {
                if (callBack != null) {
                    if (response.body() != null) {
                        callBack.onSuccess(response.body());
                    } else {
                        callBack.onError(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<MotionEventVideoResponse> call, Throwable t) {
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });
    }

    @Override
    public Call<?> getMotionEvents(String homeId, List<String> ipcIds, long startTime, long endTime, final IDefaultCallBack2<MotionEventResponse> callBack) {
        FileLog.i(TAG, "getMotionEvents");
        if (TextUtils.isEmpty(homeId) || ipcIds == null || ipcIds.size() == 0) {
            FileLog.e(TAG, "Empty homeId or ipcIds");

            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId or ipcIds.");
            }
            return null;
        }


        return homeRepo.getMotionEvents(homeId, ipcIds, startTime, endTime, new Callback<MotionEventResponse>() {
            @Override
            public void onResponse(Call<MotionEventResponse> call, Response<MotionEventResponse> response) {
                if (callBack != null) {
                    if (response.body() != null) {
                        callBack.onSuccess(response.body());
                    } else {
                        callBack.onError(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<MotionEventResponse> call, Throwable t) {
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });
    }

    @Override
    public void getLastMotionIpcList(String homeId, long startTime, long endTime, final IDefaultCallBack2<LastMotionIpcListResponse> callBack) {
        FileLog.i(TAG, "getLastMotionIpcList");
        if (TextUtils.isEmpty(homeId)) {
            FileLog.e(TAG, "Empty homeId");

            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId.");
            }
            return;
        }

        homeRepo.getLastMotionIpcList(homeId, startTime, endTime, new Callback<LastMotionIpcListResponse>() {
            @Override
            public void onResponse(Call<LastMotionIpcListResponse> call, Response<LastMotionIpcListResponse> response) {
                if (callBack != null) {
                    if (response.body() != null) {
                        callBack.onSuccess(response.body());
                    } else {
                        callBack.onError(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<LastMotionIpcListResponse> call, Throwable t) {
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });
    }

    @Override
    public void getMotionEventCover(String homeId, List<String> eventIds, final IDefaultCallBack2<MotionEventCoverResponse> callBack) {
        FileLog.i(TAG, "getMotionEventCover");
        if (TextUtils.isEmpty(homeId) || eventIds == null || eventIds.size() == 0) {
            FileLog.e(TAG, "Empty params");

            if (callBack != null) {
                callBack.onError(-4001, "Empty params.");
            }
            return;
        }

        homeRepo.getMotionEventCover(homeId, eventIds, new Callback<MotionEventCoverResponse>() {
            @Override
            public void onResponse(Call<MotionEventCoverResponse> call, Response<MotionEventCoverResponse> response) {
                if (callBack != null) {
                    if (response.body() != null) {
                        callBack.onSuccess(response.body());
                    } else {
                        callBack.onError(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<MotionEventCoverResponse> call, Throwable t) {
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException)
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    else
                        callBack.onError(-1, t.getMessage());
                }
            }
        });
    }
}
