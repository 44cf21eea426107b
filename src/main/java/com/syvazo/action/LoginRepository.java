/*
 * Signs a user in through the SDK's user instance with a phone zone, phone number and password. On
 * success it saves the returned user, its token and the password through DBUtil, then hands the
 * user to the callback. uid and password are set through the chained setters before Action runs.
 * SDK errors pass their code and message straight into an ErrorMode.
 */
package com.syvazo.action;

import com.syvazo.dincore.user.api.ILoginCallback;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.domain.interactors.BaseInteractor;
import com.syvazo.domain.model.ErrorMode;
import com.syvazo.domain.repository.BaseRepository;
import com.syvazo.domain.repository.IBaseRepository;
import com.syvazo.module_home.DinSDK;
import com.syvazo.util.DBUtil;

public class LoginRepository extends BaseRepository implements IBaseRepository {
    private String uid;
    private String password;

    public LoginRepository(BaseInteractor.Callback callback) {
        super(callback);
    }

    public static LoginRepository Builder(BaseInteractor.Callback callback) {
        return new LoginRepository(callback);
    }

    public String getUid() {
        return uid;
    }

    public LoginRepository setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public LoginRepository setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public void Action() {
        // uid holds the phone zone and the phone number separated by a space
        String phoneZone = uid.split(" ")[0];

        // uid must contain a space, otherwise index 1 throws an ArrayIndexOutOfBoundsException
        // before any request is sent. For "86 12345" the zone is "86" and the number is "12345".
        DinSDK.getUserInstance().loginWithPhonePassword(phoneZone, uid.split(" ")[1], password, new ILoginCallback() {
            @Override
            public void onSuccess(DinUser dinUser) {
                DBUtil.SPut("user_key", dinUser);
                DBUtil.Put("token", dinUser.getToken());
                DBUtil.SPut("user_password", password);
                // The user, token and password are all saved before this call, so they are already
                // stored by the time the success callback runs.
                onRequsetSuccess(dinUser);
            }

            @Override
            public void onError(int i, String s) {
                onRequestFailed(ErrorMode.Builder().setStatus(i).setMessage(s));
            }
        });
    }

    @Override
    public void Cancel() {

    }
}
