/*
 * Requests a share QR string for a device and the permission level a new user would receive, then
 * reports either the string or an ErrorMode to the callback. Action keeps the Retrofit call in
 * mCall, and Cancel uses it to stop the request and signal onCancel. For failures that are a
 * NetWorkException, the server status is passed on, and three known statuses are turned into
 * localized messages.
 */
package com.syvazo.action;

import android.text.TextUtils;

import com.syvazo.SyvaZoApplication;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.domain.interactors.BaseInteractor;
import com.syvazo.domain.model.ErrorMode;
import com.syvazo.domain.repository.BaseRepository;
import com.syvazo.domain.repository.IBaseRepository;
import com.syvazo.http.NetWorkException;
import com.syvazo.model.StringResponseEntry;
import com.iget.m5.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareQRRepository extends BaseRepository implements IBaseRepository {private String deviceid;
    private int newuserpermission;
    private Call<StringResponseEntry> mCall;


    public ShareQRRepository(BaseInteractor.Callback callback) {
        super(callback);
    }

    public static ShareQRRepository Builder(BaseInteractor.Callback callback) {
        return new ShareQRRepository(callback);
    }

    public String getDeviceid() {
        return deviceid;
    }

    public ShareQRRepository setDeviceid(String deviceid) {
        this.deviceid = deviceid;
        return this;
    }

    public int getNewuserpermission() {
        return newuserpermission;
    }

    public ShareQRRepository setNewuserpermission(int newuserpermission) {
        this.newuserpermission = newuserpermission;
        return this;
    }

    @Override
    public void Action() {
        mCall = DinsafeAPI.getApi().getShareQRCall(
                deviceid, newuserpermission
        );
        mCall.enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                StringResponseEntry qr = response.body();
                // Success is reported only when a body arrives with a non-empty result. With a
                // null body or an empty result, neither callback is invoked.
                if (qr != null && !TextUtils.isEmpty(qr.getResult())) {
                    onRequsetSuccess(qr.getResult());
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                // A cancelled call lands here as well. Returning early keeps it from being
                // reported as an error after Cancel has already called onCancel.
                if (call.isCanceled()) {
                    return;
                }
                // Status starts at 0 and stays 0 for any throwable that is not a NetWorkException.
                ErrorMode errorMode = ErrorMode.Builder().setStatus(0);
                if (t instanceof NetWorkException) {
                    NetWorkException ex = (NetWorkException) t;
                    // The server status replaces the 0 and also picks the message. For example,
                    // status -27 gives the qr_been_used string while the status itself stays -27.
                    errorMode.setStatus(ex.getStatus());
                    // -26: QR expired, -28: QR already bound, -27: QR already used
                    if (ex.getStatus() == -26) {
                        errorMode.setMessage(SyvaZoApplication.getAppContext().getResources().getString(R.string.qr_expired));
                    } else if (ex.getStatus() == -28) {
                        errorMode.setMessage(SyvaZoApplication.getAppContext().getResources().getString(R.string.qr_been_bind));
                    } else if (ex.getStatus() == -27) {
                        errorMode.setMessage(SyvaZoApplication.getAppContext().getResources().getString(R.string.qr_been_used));
                    } else {
                        // Any other server status keeps the exception's own message.
                        errorMode.setMessage(t.getMessage());
                    }
                } else {
                    errorMode.setMessage(t.getMessage());
                }
                onRequestFailed(errorMode);
            }
        });
    }

    @Override
    public void Cancel() {
        // The isCanceled check stops a second Cancel from calling onCancel twice. Nothing happens
        // if Action never ran and mCall is still null.
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
            onCancel();
        }
    }
}
