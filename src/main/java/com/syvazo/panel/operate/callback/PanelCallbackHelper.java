/*
 * Keeps three independent listener registries, one for each of the panel state, home-plugin fetch
 * and plugin-quantity fetch callbacks. For each registry, add skips an instance already present,
 * remove ignores one that is absent, and clean empties the list. Each on... method logs through
 * DDLog and then calls every registered listener in the order they were added, on the caller's
 * thread, while holding that list's lock. Each list also serves as its own lock object.
 */
package com.syvazo.panel.operate.callback;

import com.syvazo.dssupport.utils.DDLog;

import java.util.ArrayList;
import java.util.List;

public class PanelCallbackHelper {

    private static final String TAG = PanelCallbackHelper.class.getSimpleName();

    /**
     * The plain ArrayList is not thread-safe by itself, so every mutation and dispatch loop
     * synchronizes on the list.
     */
    private final List<PanelCallback.PanelState> mPanelStateListener = new ArrayList<>();

    private final List<PanelCallback.GetHomePluginInfo> mPanelHomePluginListener = new ArrayList<>();

    private final List<PanelCallback.GetPluginQuantity> mPanelPluginQuantityListener = new ArrayList<>();

    public PanelCallbackHelper() {
    }

    /**
     * Equality is judged by equals(), so a second add of an equal listener is dropped; null is not
     * rejected.
     */
    public void addPanelStateCallback(PanelCallback.PanelState callback){
        if (mPanelStateListener.contains(callback)) {
            return;
        }
        synchronized (mPanelStateListener) {
            mPanelStateListener.add(callback);
        }
    }

    /**
     * ArrayList.remove drops only the first equal element; an unknown callback is a no-op.
     */
    public void removePanelStateCallback(PanelCallback.PanelState callback){
        if (!mPanelStateListener.contains(callback)) {
            return;
        }
        synchronized (mPanelStateListener) {
            mPanelStateListener.remove(callback);
        }
    }

    /**
     * The size check skips taking the lock when there is nothing to clear.
     */
    public void cleanPanelStateCallback(){
        if (mPanelStateListener.size() > 0) {
            synchronized (mPanelStateListener) {
                mPanelStateListener.clear();
            }
        }
    }

    /**
     * A listener must not add or remove panel state callbacks from inside this call: the lock is
     * reentrant, so the change would go through and the ongoing for-each would throw
     * ConcurrentModificationException.
     */
    public void onPanelNotBelongUser(){
        DDLog.i(TAG, "onPanelNotBelongUser");
        if (mPanelStateListener.size() <= 0) {
            return;
        }
        synchronized (mPanelStateListener) {
            for (PanelCallback.PanelState panelStateListener : mPanelStateListener) {
                panelStateListener.onPanelNotBelongUser();
            }
        }
    }

    /**
     * Uses the same lock and iteration rule as onPanelNotBelongUser.
     */
    public void onPanelOffline(){
        DDLog.i(TAG, "onPanelOffline");
        if (mPanelStateListener.size() <= 0) {
            return;
        }
        synchronized (mPanelStateListener) {
            for (PanelCallback.PanelState panelStateListener : mPanelStateListener) {
                panelStateListener.onPanelOffline();
            }
        }
    }


    /**
     * Follows the same duplicate and equality rules as addPanelStateCallback, but for the
     * home-plugin registry.
     */
    public void addGetHomePluginInfoCallback(PanelCallback.GetHomePluginInfo callback){
        if (mPanelHomePluginListener.contains(callback)) {
            return;
        }
        synchronized (mPanelHomePluginListener) {
            mPanelHomePluginListener.add(callback);
        }
    }

    public void removeGetHomePluginInfoCallback(PanelCallback.GetHomePluginInfo callback){
        if (!mPanelHomePluginListener.contains(callback)) {
            return;
        }
        synchronized (mPanelHomePluginListener) {
            mPanelHomePluginListener.remove(callback);
        }
    }

    public void cleanGetHomePluginInfoCallback(){
        if (mPanelHomePluginListener.size() > 0) {
            synchronized (mPanelHomePluginListener) {
                mPanelHomePluginListener.clear();
            }
        }
    }

    /**
     * Passes the success flag to every listener unchanged; registered listeners are kept after the
     * call.
     */
    public void onGetHomePlugin(boolean success) {
        DDLog.i(TAG, "onGetHomePlugin, success: "+success);
        if (mPanelHomePluginListener.size() <= 0) {
            return;
        }
        synchronized (mPanelHomePluginListener) {
            for (PanelCallback.GetHomePluginInfo panelStateListener : mPanelHomePluginListener) {
                panelStateListener.onGetHomePlugin(success);
            }
        }
    }

    /**
     * Forwards the deviceId as given, null included, to each listener in the order they were
     * registered.
     */
    public void onStartGetHomePlugin(String deviceId) {
        DDLog.i(TAG, "onStartGetHomePlugin, deviceId: "+deviceId);
        if (mPanelHomePluginListener.size() <= 0) {
            return;
        }
        synchronized (mPanelHomePluginListener) {
            for (PanelCallback.GetHomePluginInfo panelStateListener : mPanelHomePluginListener) {
                panelStateListener.onStartGetHomePlugin(deviceId);
            }
        }
    }

    /**
     * Follows the same duplicate and equality rules as addPanelStateCallback, but for the quantity
     * registry.
     */
    public void addGetPluginQuantityCallback(PanelCallback.GetPluginQuantity callback){
        if (mPanelPluginQuantityListener.contains(callback)) {
            return;
        }
        synchronized (mPanelPluginQuantityListener) {
            mPanelPluginQuantityListener.add(callback);
        }
    }

    public void removeGetPluginQuantityCallback(PanelCallback.GetPluginQuantity callback){
        if (!mPanelPluginQuantityListener.contains(callback)) {
            return;
        }
        synchronized (mPanelPluginQuantityListener) {
            mPanelPluginQuantityListener.remove(callback);
        }
    }

    public void cleanGetPluginQuantityCallback(){
        if (mPanelPluginQuantityListener.size() > 0) {
            synchronized (mPanelPluginQuantityListener) {
                mPanelPluginQuantityListener.clear();
            }
        }
    }

    /**
     * Listeners must not change this registry inside the callback, for the same reason as in
     * onPanelNotBelongUser.
     */
    public void onGetPanelPluginQuantity(boolean isSuccess) {
        DDLog.i(TAG, "onGetPanelPluginQuantity, success: "+isSuccess);
        if (mPanelPluginQuantityListener.size() <= 0) {
            return;
        }
        synchronized (mPanelPluginQuantityListener) {
            for (PanelCallback.GetPluginQuantity panelStateListener : mPanelPluginQuantityListener) {
                panelStateListener.onGetPanelPluginQuantity(isSuccess);
            }
        }
    }

    public void onStartGetPanelPluginQuantity() {
        DDLog.i(TAG, "onStartGetPanelPluginQuantity");
        if (mPanelPluginQuantityListener.size() <= 0) {
            return;
        }
        synchronized (mPanelPluginQuantityListener) {
            for (PanelCallback.GetPluginQuantity panelStateListener : mPanelPluginQuantityListener) {
                panelStateListener.onStartGetPanelPluginQuantity();
            }
        }
    }


    /**
     * Clears only the panel state registry; the home-plugin and quantity listeners stay registered
     * until their own clean methods are called.
     */
    public void cleanAllCallback(){
        DDLog.i(TAG, "cleanAllCallback");
        cleanPanelStateCallback();
    }
}
