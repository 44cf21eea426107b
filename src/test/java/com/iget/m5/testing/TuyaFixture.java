/*
 * Builds Tuya test scenarios on top of TuyaCloudStandIn: a reset cloud with a router, devices with
 * preset data points, and a full SDK pairing of a device into the fixture user's home. Every SDK
 * callback is turned into a CompletableFuture, and await() drives the main looper until the future
 * settles, because the SDK delivers its answers there. The shared constants tie the router, the
 * login and the home-info event to the same credentials.
 */
package com.iget.m5.testing;

import com.iget.m5.standin.tuya.TuyaCloudStandIn;
import com.iget.m5.standin.tuya.TuyaDeviceStandIn;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IUidLoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.Device;
import com.syvazo.module_tuya.TuyaService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** A fresh Tuya cloud stand-in with a router, and devices paired into a user's home through the SDK. */
public final class TuyaFixture {
    /**
     * pairedIntoDefaultHome passes the same SSID and password to the activator that freshCloud
     * gives the router, so pairing can join it.
     */
    public static final String SSID = "home-wifi";
    public static final String WIFI_PASSWORD = "wifi-secret";
    public static final String COUNTRY = "1";
    public static final String USER = "fixture-user";
    public static final String PASSWORD = "pw";

    private TuyaFixture() {
    }

    public static TuyaCloudStandIn freshCloud() {
        // The cloud is reset before the SDK is initialised, so every test starts without earlier
        // users, homes or devices.
        TuyaCloudStandIn cloud = TuyaCloudStandIn.reset();
        cloud.setRouter(SSID, WIFI_PASSWORD);
        TuyaHomeSdk.init(RuntimeEnvironment.getApplication(), "key", "secret");
        return cloud;
    }

    /** A smart plug of a product the app lists (switch on data point 1). */
    public static TuyaDeviceStandIn plug(boolean on) {
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", on);
        return new TuyaDeviceStandIn("TktWt2NWaL2WT30A", "Plug", dps);
    }

    /** A colour bulb of a product the app lists with the 20-dp layout, on and white at full brightness. */
    public static TuyaDeviceStandIn bulb() {
        Map<String, Object> dps = new HashMap<>();
        dps.put("20", true);
        dps.put("21", "white");
        dps.put("22", 1000);
        dps.put("24", "000003e803e8");
        return new TuyaDeviceStandIn("dik6z7of4nailf94", "Bulb", dps);
    }

    /** Logs in as the fixture's user and pairs the device into its "default_home"; answers its devId. */
    public static String pairedIntoDefaultHome(TuyaDeviceStandIn device) throws Exception {
        // Each step wraps its callback in a future, and an error becomes an AssertionError
        // carrying the SDK's code, so a failing test shows that code.
        CompletableFuture<User> user = new CompletableFuture<>();
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid(COUNTRY, USER, PASSWORD, false, new IUidLoginCallback() {
            @Override
            public void onSuccess(User u, long homeId) {
                user.complete(u);
            }

            @Override
            public void onError(String code, String error) {
                user.completeExceptionally(new AssertionError(code));
            }
        });
        // Login must finish before the home list is queried.
        await(user);
        CompletableFuture<HomeBean> home = new CompletableFuture<>();
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homes) {
                // If a home already exists, the first one is used whatever its name;
                // "default_home" with a single room is created only when the list is empty.
                if (!homes.isEmpty()) {
                    home.complete(homes.get(0));
                    return;
                }
                TuyaHomeSdk.getHomeManagerInstance().createHome("default_home", 0, 0, "",
                        Collections.singletonList("default_room"), new ITuyaHomeResultCallback() {
                            @Override
                            public void onSuccess(HomeBean bean) {
                                home.complete(bean);
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                home.completeExceptionally(new AssertionError(errorCode));
                            }
                        });
            }

            @Override
            public void onError(String errorCode, String error) {
                home.completeExceptionally(new AssertionError(errorCode));
            }
        });
        CompletableFuture<String> token = new CompletableFuture<>();
        // await(home) runs before the token request is sent, so the token always belongs to the
        // chosen home.
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(await(home).getHomeId(), new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String t) {
                token.complete(t);
            }

            @Override
            public void onFailure(String code, String msg) {
                token.completeExceptionally(new AssertionError(code));
            }
        });
        CompletableFuture<DeviceBean> bound = new CompletableFuture<>();
        // The device enters pairing mode before the activator starts, so the activator can find
        // it.
        device.enterPairingMode();
        TuyaHomeSdk.getActivatorInstance().newActivator(new ActivatorBuilder().setSsid(SSID).setPassword(WIFI_PASSWORD)
                .setToken(await(token)).setTimeOut(5).setListener(new ITuyaSmartActivatorListener() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        bound.completeExceptionally(new AssertionError(errorCode));
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        bound.complete(devResp);
                    }

                    // Progress steps are ignored, and only success or error settles the future.
                    @Override
                    public void onStep(String step, Object data) {
                    }
                })).start();
        return await(bound).getDevId();
    }

    public static void logout() throws Exception {
        CompletableFuture<Void> done = new CompletableFuture<>();
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                done.complete(null);
            }

            @Override
            public void onError(String code, String error) {
                done.completeExceptionally(new AssertionError(code));
            }
        });
        await(done);
    }

    /** What the future gives, the main looper running meanwhile (the SDK answers there), 20 s at most. */
    public static <T> T await(Future<T> future) throws Exception {
        // At most 2000 passes of idling plus a 10 ms sleep give about 20 s. The last get() waits
        // one more second, then throws TimeoutException, or ExecutionException wrapping the
        // AssertionError when the future failed.
        for (int i = 0; i < 2000 && !future.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return future.get(1, TimeUnit.SECONDS);
    }

    /** The service's devices, fetched off the main thread as the app does (the fetch waits there for the SDK's answers). */
    public static List<Device> fetch(TuyaService service) throws Exception {
        // fetchDevices runs on the common pool while the test thread keeps idling the main looper,
        // so the SDK's answers that the fetch waits on can arrive.
        return await(CompletableFuture.supplyAsync(service::fetchDevices));
    }

    /** The app's Tuya service, loaded for a home whose Tuya account is the fixture's user (as GET_HOME_INFO tells it). */
    public static TuyaService serviceWithHomeAccount() throws Exception {
        TuyaService service = new TuyaService("key", "secret", RuntimeEnvironment.getApplication(), false);
        // load() comes before config(), and both come before the home-info event, in the order the
        // service is set up.
        service.load();
        service.config(Collections.singletonMap("homeID", "home-1"));
        CommonCmdEvent homeInfo = new CommonCmdEvent("GET_HOME_INFO");
        // The tuyaInfo credentials are the same user, password and country code that
        // pairedIntoDefaultHome logs in with.
        homeInfo.setExtra(new JSONObject().put("tuyaInfo", new JSONObject().put("domain", "").put("uid", "ay1")
                .put("username", USER).put("password", PASSWORD).put("countrycode", COUNTRY)).toString());
        // The service receives the account through the default EventBus; this method returns right
        // after posting.
        EventBus.getDefault().post(homeInfo);
        return service;
    }
}
