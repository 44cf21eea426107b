/*
 * Wraps a group instance obtained from the device plugin and forwards every group operation to it.
 * Rename, dismiss and the device-membership calls wrap the caller's callback so that a null
 * callback is tolerated. After a successful dismiss or membership change, the wrapper also updates
 * the home relation cache for this group id, unless the delegate is a TuyaGroupManager. Publish
 * calls and listener registration pass straight through. onDestroy tears down the delegate and
 * then detaches its listener.
 */
package com.tuya.sdk.home.presenter;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.device.presenter.TuyaGroupManager;
import com.tuya.sdk.home.cache.TuyaHomeRelationCacheManager;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

import java.util.List;
import java.util.Map;

@Deprecated
public class TuyaHomeGroup implements ITuyaGroup {

    /**
     * Group id that keys every relation-cache update made in the success callbacks below.
     */
    public long mGroupId;

    /**
     * Set only in the constructor, which throws rather than leave it null, so the methods use it
     * without a null check.
     */
    private ITuyaGroup mTuyaGroup;

    public TuyaHomeGroup(long groupId) {
        this.mGroupId = groupId;
        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        // With no device plugin there is no delegate to forward to, so construction fails
        // outright.
        if (devicePlugin == null) {
            throw new RuntimeException("device plugin is null");
        }
        mTuyaGroup = devicePlugin.newGroupInstance(groupId);
    }

    @Override
    public void registerGroupListener(IGroupListener listener) {
        mTuyaGroup.registerGroupListener(listener);
    }

    @Override
    public void unRegisterGroupListener() {
        mTuyaGroup.unRegisterGroupListener();
    }

    @Override
    public void renameGroup(String name, final IResultCallback resultCallback) {
        // Rename makes no cache change; the wrapper only shields the delegate from a null caller
        // callback.
        mTuyaGroup.renameGroup(name, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, error);
                }
            }

            @Override
            public void onSuccess() {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void dismissGroup(final IResultCallback resultCallback) {
        mTuyaGroup.dismissGroup(new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, error);
                }
            }

            @Override
            public void onSuccess() {
                // The cache step is skipped when the delegate is a TuyaGroupManager. Otherwise the
                // group is removed from the relation cache before the caller's onSuccess runs, so
                // the caller already sees the updated cache.
                if (!(mTuyaGroup instanceof TuyaGroupManager)) {
                    TuyaHomeRelationCacheManager.getInstance().removeGroup(mGroupId);
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void publishDps(String dps, IResultCallback resultCallback) {
        // Unlike the membership methods, the callback is handed on unwrapped, so how a null
        // callback is handled is left to the delegate.
        mTuyaGroup.publishDps(dps, resultCallback);
    }

    @Override
    public void publishDpCodes(Map<String, Object> dpCodes, IResultCallback resultCallback) {
        mTuyaGroup.publishDpCodes(dpCodes, resultCallback);
    }

    @Override
    public void publishDps(String dps, final TYDevicePublishModeEnum publishMode, IResultCallback resultCallback) {
        mTuyaGroup.publishDps(dps, publishMode, resultCallback);
    }

    @Override
    public void updateDeviceList(final List<String> devIds, final IResultCallback resultCallback) {
        // On error the relation cache is left untouched; only onSuccess writes devIds into it.
        mTuyaGroup.updateDeviceList(devIds, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, error);
                }
            }

            @Override
            public void onSuccess() {
                if (!(mTuyaGroup instanceof TuyaGroupManager)) {
                    // Writes the exact list the caller passed, for example ["a","b"] for this
                    // group id, after the server call succeeded.
                    TuyaHomeRelationCacheManager.getInstance().updateDeviceList(mGroupId, devIds);
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void addDevice(final String devId, final IResultCallback resultCallback) {
        mTuyaGroup.addDevice(devId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, error);
                }
            }

            @Override
            public void onSuccess() {
                if (!(mTuyaGroup instanceof TuyaGroupManager)) {
                    // Example: adding "d1" to group 5 succeeds, then "d1" is recorded under group
                    // 5 in the cache, then the caller is told.
                    TuyaHomeRelationCacheManager.getInstance().addDevToGroup(mGroupId, devId);
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void removeDevice(final String devId, final IResultCallback resultCallback) {
        mTuyaGroup.removeDevice(devId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, error);
                }
            }

            @Override
            public void onSuccess() {
                if (!(mTuyaGroup instanceof TuyaGroupManager)) {
                    // Mirrors addDevice: the cache loses devId only after the remote removal
                    // succeeded.
                    TuyaHomeRelationCacheManager.getInstance().removeDevFromGroup(mGroupId, devId);
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The delegate is destroyed first; the listener is then unregistered through that same
        // delegate.
        mTuyaGroup.onDestroy();
        unRegisterGroupListener();
    }
}
