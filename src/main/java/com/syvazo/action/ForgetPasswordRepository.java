/*
 * Asks the API for a forgotten-password message for the uid set through the chained setter, and
 * reports the outcome to the callback given at construction. Action builds and enqueues a Retrofit
 * call and keeps it in mCall so Cancel can stop it. setUid has to be called before Action, because
 * Action reads uid directly.
 */
package com.syvazo.action;

import com.syvazo.common.DinsafeAPI;
import com.syvazo.domain.interactors.BaseInteractor;
import com.syvazo.domain.model.ErrorMode;
import com.syvazo.domain.repository.BaseRepository;
import com.syvazo.domain.repository.IBaseRepository;
import com.syvazo.model.ForgetPasswordEntry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordRepository extends BaseRepository implements IBaseRepository {
    private String uid;
    private Call<ForgetPasswordEntry> mCall;

    public ForgetPasswordRepository(BaseInteractor.Callback callback) {
        super(callback);
    }

    public static ForgetPasswordRepository Builder(BaseInteractor.Callback callback) {
        return new ForgetPasswordRepository(callback);
    }

    public String getUid() {
        return uid;
    }

    public ForgetPasswordRepository setUid(String uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public void Action() {
        mCall = DinsafeAPI.getApi().getForgetPWDMessageCall(uid);
        mCall.enqueue(new Callback<ForgetPasswordEntry>() {
            @Override
            public void onResponse(Call<ForgetPasswordEntry> call, Response<ForgetPasswordEntry> response) {
               onRequsetSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ForgetPasswordEntry> call, Throwable t) {
                // A cancelled call also ends up in onFailure. Returning here means the cancel is
                // reported only once, through the onCancel that Cancel already calls, and not as
                // an error too.
                if (call.isCanceled()) {
                    return;
                }
                // Every failure that gets this far is reported with status 0, because only the
                // throwable's message is known.
                onRequestFailed(ErrorMode.Builder().setStatus(0).setMessage(t.getMessage()));
            }
        });
    }

    @Override
    public void Cancel() {
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
            onCancel();
        }
    }
}
