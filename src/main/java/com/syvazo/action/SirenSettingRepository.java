/*
 * Sends a siren setting for a plugin to the current panel, either as an ask-style request that
 * also carries stype or as a plain one, depending on isAsk when Action runs. Both paths read the
 * user uid and the panel's deviceToken from shared state. If either is empty they fail at once
 * with status 0; otherwise they enqueue a Retrofit call kept in mCall so Cancel can stop it. A
 * body with a non-empty result is reported as that string, and network failures pass on the server
 * status and message.
 */
package com.syvazo.action;

import android.text.TextUtils;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.domain.interactors.BaseInteractor;
import com.syvazo.domain.model.ErrorMode;
import com.syvazo.domain.repository.BaseRepository;
import com.syvazo.domain.repository.IBaseRepository;
import com.syvazo.http.NetWorkException;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.CommonDataUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SirenSettingRepository extends BaseRepository implements IBaseRepository {
    private String deviceid;
    private String pluginid;
    private String sirenSetting;
    private String messageid;
    private Call<StringResponseEntry> mCall;
    /**
     * Chooses which request Action sends. When it is false, which is the default, the plain
     * setting is sent and stype is ignored.
     */
    private boolean isAsk;
    private String stype;

    public SirenSettingRepository(BaseInteractor.Callback callback) {
        super(callback);
    }

    public static SirenSettingRepository Builder(BaseInteractor.Callback callback) {
        return new SirenSettingRepository(callback);
    }

    public String getDeviceid() {
        return deviceid;
    }

    public SirenSettingRepository setDeviceid(String deviceid) {
        this.deviceid = deviceid;
        return this;
    }

    public String getPluginid() {
        return pluginid;
    }

    public String getStype() {
        return stype;
    }

    public SirenSettingRepository setStype(String stype) {
        this.stype = stype;
        return this;
    }

    public boolean isAsk() {
        return isAsk;
    }

    public SirenSettingRepository setAsk(boolean ask) {
        isAsk = ask;
        return this;
    }

    public SirenSettingRepository setPluginid(String pluginid) {
        this.pluginid = pluginid;
        return this;
    }

    public String getSirenSetting() {
        return sirenSetting;
    }

    public SirenSettingRepository setSirenSetting(String sirenSetting) {
        this.sirenSetting = sirenSetting;
        return this;
    }

    public String getMessageid() {
        return messageid;
    }

    public SirenSettingRepository setMessageid(String messageid) {
        this.messageid = messageid;
        return this;
    }

    @Override
    public void Action() {
        // Only the value of the flag at the moment Action runs matters. Changing isAsk later does
        // not affect a call that is already enqueued.
        if(isAsk)
        {
            toSetASKSiren();
        }else
        {
            toSetSiren();
        }
    }

    private void toSetASKSiren()
    {
        String uid = CommonDataUtil.getInstance().getUserUid();

        // The token is looked up on the device for the current panel id, with null as the
        // fallback. The check below treats a null token the same as an empty one.
        String deviceToken = DeviceHelper.getString(DinSDK.getHomeInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID()), "deviceToken", null);

        if(!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(deviceToken)) {
            // This request differs from the plain one by sending stype between pluginid and
            // sirenSetting. The argument order has to match getAskSirenSettingCall.
            mCall = DinsafeAPI.getApi().getAskSirenSettingCall(
                    uid, deviceToken, messageid, pluginid, stype, sirenSetting
            );
            mCall.enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    StringResponseEntry ask = response.body();
                    if (ask != null && !TextUtils.isEmpty(ask.getResult())) {
                        onRequsetSuccess(ask.getResult());
                    }
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    // A cancelled call also arrives here. Returning keeps it from being reported
                    // as a failure in addition to onCancel.
                    if (call.isCanceled()) {
                        return;
                    }
                    ErrorMode errorMode = ErrorMode.Builder().setStatus(0);
                    if (t instanceof NetWorkException) {
                        NetWorkException ex = (NetWorkException) t;
                        // Only a NetWorkException carries a status, so every other throwable keeps
                        // status 0. No status is mapped to a local string here; the exception's
                        // message is passed on unchanged.
                        errorMode.setStatus(ex.getStatus());
                        errorMode.setMessage(t.getMessage());
                    } else {
                        errorMode.setMessage(t.getMessage());
                    }
                    onRequestFailed(errorMode);
                }
            });

        }else
        {
            // No request is made on this branch, so mCall keeps whatever it held before. Cancel
            // would then act on that earlier call if it is still running.
            ErrorMode errorMode = ErrorMode.Builder().setStatus(0);
            errorMode.setMessage("Empty uid or panel token");
            onRequestFailed(errorMode);
        }
    }

    private void toSetSiren()
    {
        String uid = CommonDataUtil.getInstance().getUserUid();

        // This is the same uid and token lookup as the ask path, and both values must be non-empty
        // for the request to be sent.
        String deviceToken = DeviceHelper.getString(DinSDK.getHomeInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID()), "deviceToken", null);

        if(!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(deviceToken)) {
            // No stype is passed here, so any value set through setStype has no effect on this
            // path.
            mCall = DinsafeAPI.getApi().getSirenSettingCall(
                    uid, deviceToken, messageid, pluginid, sirenSetting
            );
            mCall.enqueue(new Callback<StringResponseEntry>() {
                @Override
                public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                    StringResponseEntry qr = response.body();
                    // Success is reported only for a non-null body with a non-empty result.
                    if (qr != null && !TextUtils.isEmpty(qr.getResult())) {
                        onRequsetSuccess(qr.getResult());
                    }
                }

                @Override
                public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                    if (call.isCanceled()) {
                        return;
                    }
                    ErrorMode errorMode = ErrorMode.Builder().setStatus(0);
                    if (t instanceof NetWorkException) {
                        NetWorkException ex = (NetWorkException) t;
                        errorMode.setStatus(ex.getStatus());
                        errorMode.setMessage(t.getMessage());
                    } else {
                        errorMode.setMessage(t.getMessage());
                    }
                    onRequestFailed(errorMode);
                }
            });

        }else
        {
            // This failure is reported synchronously, before Action returns, and not from a
            // Retrofit callback.
            ErrorMode errorMode = ErrorMode.Builder().setStatus(0);
            errorMode.setMessage("Empty uid or panel token");
            onRequestFailed(errorMode);
        }
    }

    @Override
    public void Cancel() {
        // The guard means onCancel fires at most once per call and never when no request was ever
        // enqueued.
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
            onCancel();
        }
    }

}
