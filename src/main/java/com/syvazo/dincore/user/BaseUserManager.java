/*
 * Holds the logged-in user for both user-manager variants: a lazily loaded in-memory DinUser
 * backed by a JSON entry in KV, plus login entry points that all funnel into the abstract login.
 * Subclasses call updateUserInfo after a successful login to replace and persist the cached user.
 * They call cleanCacheAfterLogout after logout to wipe the stored keys and broadcast
 * LOGOUT_SUCCESS. getUser, setUser and save synchronize on the same instance, so cache reads and
 * writes do not interleave.
 */
package com.syvazo.dincore.user;

import android.text.TextUtils;

import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.user.api.ILoginCallback;
import com.syvazo.dincore.user.api.IUser;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.dincore.user.bean.DinUserLoginResponse;
import com.syvazo.dssupport.msctlib.db.KV;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

abstract class BaseUserManager implements IUser {

    protected static final String TAG = BaseUserManager.class.getSimpleName();

    //////////////////////////////
    // 内存缓存对象
    //////////////////////////////
    protected DinUser mUser;

    /**
     * Login type codes passed to login and stored under KEY_LOGIN_TYPE. The loginWith methods
     * below pass the matching literals 0, 1 and 2.
     */
    public static final int EMAIL = 0;
    public static final int PHONE = 1;
    public static final int UID = 2;

    protected final UserRepository userRepository = new UserRepository();

    @Override
    public DinUser getUser() {
        synchronized (this) {
            if (mUser == null) {
                String userString = KV.getString("KEY_USER_INFO", "");
                // With no stored entry an empty DinUser is cached. So after cleanCache a call
                // returns a user with no id, and isLogin reports false.
                if (!TextUtils.isEmpty(userString)) {
                    mUser = new Gson().fromJson(userString, DinUser.class);
                } else {
                    mUser = new DinUser();
                }
            }
            return mUser;
        }
    }

    public void setUser(DinUser user) {
        synchronized (this) {
            this.mUser = user;
        }
    }

    @Override
    public boolean isLogin() {
        DinUser user = getUser();
        return user != null && !TextUtils.isEmpty(user.getUser_id());
    }

    public  String getToken() {
        if (isLogin() && !TextUtils.isEmpty(getUser().getToken())) {
            return getUser().getToken();
        }
        return "";
    }

    @Override
    public void loginWithEmailPassword(String email, String passwd, ILoginCallback callback) {
        login(0, email, passwd, callback);
    }

    @Override
    public void loginWithPhonePassword(String code, String phone, String passwd, ILoginCallback callback) {
        // Country code and number are joined with one space, e.g. "1" and "5550100" become "1
        // 5550100".
        login(1, code + " " + phone, passwd, callback);
    }

    @Override
    public void loginWithUUid(String uuid, String password, ILoginCallback callback) {
        login(2, uuid, password, callback);
    }

    protected abstract void login(int loginType, String user, String passwd, ILoginCallback callback);

    public abstract void autoLogin(ILoginCallback callback);

    /**
     * 清除缓存
     */
    @Override
    public void cleanCache() {
        KV.remove("KEY_USER_ACCOUNT");
        KV.remove("KEY_USER_PASSWORD");
        KV.remove("KEY_LOGIN_TYPE");
        KV.remove("CURRENT_DEVICE_ID");
        KV.remove("KEY_USER_INFO");
        setUser(null);
    }

    /**
     * call only on logout success.
     */
    protected void cleanCacheAfterLogout() {
        cleanCache();
        EventBus.getDefault().post(new CommonCmdEvent("LOGOUT_SUCCESS"));
    }

    protected void updateUserInfo(DinUserLoginResponse response, String passWord) {
        if (response == null) return;
        DinUser dinUser = DinUser.from(response);
        dinUser.setPassword(passWord);
        setUser(dinUser);
        save(dinUser);
    }

    protected synchronized void save(DinUser newDinUser) {
        KV.putObj("KEY_USER_INFO", newDinUser);
    }

}
