/*
 * Implements the home API for compat mode, where most operations are refused and only a few reach
 * the server. Incoming home MSCT messages are handled by their cmd. IPC and doorbell changes are
 * re-posted on EventBus with the current home ID, and permission, removal and device-deletion
 * commands update the cached currentHome and mCurrentHomeInfo. force-logout logs the user out, and
 * every message then goes raw to each registered IHomeCallBack. Renaming, member removal, forced
 * home deletion and home initialisation call homeRepo and map the response to onSuccess or
 * onError.
 */
package com.syvazo.module_home;

import android.text.TextUtils;

import com.syvazo.dincore.common.CommonCmdEvent;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.dincore.http.NetWorkException;
import com.syvazo.dincore.http.StringResponseEntry;
import com.syvazo.dincore.user.api.ILogoutCallback;
import com.syvazo.dincore.user.bean.LogoutEvent;
import com.syvazo.dincore.utils.DDJSONUtil;
import com.syvazo.dssupport.msctlib.msct.MsctResponse;
import com.syvazo.dssupport.utils.FileLog;
import com.syvazo.module_home.api.IHomeCallBack;
import com.syvazo.module_home.api.IHomeListCallBack;
import com.syvazo.module_home.bean.AddContactParams;
import com.syvazo.module_home.bean.EventListEntry;
import com.syvazo.module_home.bean.Home;
import com.syvazo.module_home.bean.HomeContact;
import com.syvazo.module_home.bean.HomeInfo;
import com.syvazo.module_home.bean.HomeInfoResponse;
import com.syvazo.module_home.bean.HomeInitResponse;
import com.syvazo.module_home.bean.HomeMember;
import com.syvazo.module_home.bean.InitHomeCompatParams;
import com.syvazo.module_home.bean.MemberAvatars;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Refused methods report -404. Input checks report -4001, and an empty response body or a
 * non-network failure reports -1. Otherwise the code comes from the server status or the
 * NetWorkException.
 */
class CompatHome extends BaseHome {

    /**
     * Joined with ERROR_INFO_EXT to form the message of every -404 refusal.
     */
    private static final String ERROR_INFO = "Unsupported API";
    private static final String ERROR_INFO_EXT = ": not support on compat mode!";

    /**
     * Parses the payload as JSON and acts on its cmd field. Any exception while parsing or
     * handling, such as a payload that is not JSON, is logged and swallowed rather than passed on.
     */
    @Override
    protected void dispatchHomeMessage(MsctResponse response) {
        try {
            JSONObject object = new JSONObject(response.getMsctContext().getPayloadString());
            String cmd = DDJSONUtil.getString(object, "cmd");
            // A null or empty cmd skips the switch entirely.
            if (!TextUtils.isEmpty(cmd)) {
                switch (cmd) {
                    // These six commands share one path. The whole message, with the current
                    // home's homeID added, becomes the extra of a CommonCmdEvent named after the
                    // cmd and is posted on EventBus.
                    case "new-ipc":
                    case "del-ipc":
                    case "rename-ipc":
                    case "new-door-bell":
                    case "del-door-bell":
                    case "rename-door-bell":
                        CommonCmdEvent ipcCmdEvent = new CommonCmdEvent(cmd);
                        // If currentHome is null, this call throws, the outer catch logs it, and
                        // no event is posted.
                        object.put("homeID", currentHome.getHomeID());
                        ipcCmdEvent.setExtra(object.toString());
                        EventBus.getDefault().post(ipcCmdEvent);
                        break;
                    // Applies the new level only when home_id matches the current home. It sets
                    // the level on Home and, if present, on HomeInfo so the two stay in step.
                    case "AuthorityUpdated": {
                        String homeId = DDJSONUtil.getString(object, "home_id");
                        int level = DDJSONUtil.getInt(object, "level");
                        if (currentHome != null && currentHome.getHomeID().equals(homeId)) {
                            currentHome.setLevel(level);
                            if (mCurrentHomeInfo != null) {
                                mCurrentHomeInfo.setLevel(level);
                            }
                        }
                        break;
                    }
                    // The LogoutEvent is posted only from the success callback of the SDK logout.
                    case "force-logout":
                        DinSDK.getUserInstance().logout(new ILogoutCallback() {
                            @Override
                            public void onSuccess() {
                                EventBus.getDefault().post(new LogoutEvent(false));
                            }
                        });
                        break;
                    // When the message names the current home, the connection is released and both
                    // cached home objects are set to null, so later code sees no current home.
                    case "MemberDeleted": {
                        String homeId = DDJSONUtil.getString(object, "home_id");
                        // Needs a non-empty current home ID, so an empty home_id can never match.
                        if (currentHome != null && !TextUtils.isEmpty(currentHome.getHomeID()) &&
                                currentHome.getHomeID().equals(homeId)) {
                            FileLog.i(TAG, "当前用户被从房间移除了");
                            mHomeConnectionManager.releaseHomeConnect();
                            currentHome = null;
                            mCurrentHomeInfo = null;
                        }
                        break;
                    }
                    // Acts only when home_id matches mCurrentHomeInfo and that info has a device.
                    // The device ID, token and name are blanked to empty strings, not to null.
                    case "DeviceDeleted": {
                        String homeId = DDJSONUtil.getString(object, "home_id");
                        String operatorUserId = DDJSONUtil.getString(object, "userid");
                        if (mCurrentHomeInfo != null && !TextUtils.isEmpty(mCurrentHomeInfo.getHomeId()) &&
                                mCurrentHomeInfo.getHomeId().equals(homeId)) {
                            if (mCurrentHomeInfo.getDevice() != null) {
                                mCurrentHomeInfo.getDevice().setDeviceid("");
                                mCurrentHomeInfo.getDevice().setToken("");
                                mCurrentHomeInfo.getDevice().setName("");
                                // The event is skipped only when the deleting user is the
                                // signed-in user. A null or empty userid, or no signed-in user,
                                // counts as someone else, so DELETE_OFFLINE_PANEL is posted.
                                if (!TextUtils.isEmpty(operatorUserId)
                                        && DinSDK.getUserInstance().getUser() != null
                                        && operatorUserId.equals(DinSDK.getUserInstance().getUser().getUser_id())) {
                                    FileLog.i(TAG, "Delete offline panel by self!!!");
                                } else {
                                    CommonCmdEvent deviceDeletedEvent = new CommonCmdEvent("DELETE_OFFLINE_PANEL");
                                    // If building the extra throws, the error is printed and the
                                    // event is posted without an extra.
                                    try {
                                        JSONObject extra = new JSONObject();
                                        extra.put("home_id", homeId);
                                        deviceDeletedEvent.setExtra(extra.toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    EventBus.getDefault().post(deviceDeletedEvent);
                                }
                            }
                        }
                        break;
                    }
                    // Unknown commands are only logged.
                    default:
                        FileLog.e(TAG, "Unhandled cmd: " + cmd);
                        break;
                }
            }
        } catch (Exception e) {
            FileLog.e(TAG, "Error on process message from home msct!!!");
            e.printStackTrace();
        }
        // Runs after the switch even when handling threw, giving every registered callback the raw
        // payload string.
        for (IHomeCallBack callBack : homeCallBacks) {
            callBack.onMessage(response.getMsctContext().getPayloadString());
        }
    }

    /**
     * Compat mode refuses this and most methods below with -404 through onDefaultError, without
     * sending any request.
     */
    @Override
    public void createHome(String homeName, String language, final IDefaultCallBack2<Home> callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void reNameHome(String homeID, final String homeName, final IDefaultCallBack callBack) {
        // Checked before any request: an empty home ID or name fails with -4001.
        if (TextUtils.isEmpty(homeID) || TextUtils.isEmpty(homeName)) {
            FileLog.e(TAG, "Empty homeId or homeName");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId or homeName.");
            }
            return;
        }

        homeRepo.reNameHome(homeID, homeName, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                // Success needs a non-null body with status 1. Only then is the new name applied
                // to both HomeInfo and Home.
                if (null == response.body() || response.body().getStatus() != 1) {
                    if (callBack != null) {
                        if (null == response.body()) {
                            callBack.onError(-1, "Empty result.");
                        } else {
                            callBack.onError(response.body().getStatus(), response.body().getErrorMessage());
                        }
                    }
                    return;
                }
                // Only the cached objects that exist are renamed, and only after the server
                // confirms.
                if (mCurrentHomeInfo != null) {
                    mCurrentHomeInfo.setName(homeName);
                }
                if (currentHome != null) {
                    currentHome.setHomeName(homeName);
                }
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                // A NetWorkException supplies its own status and description. Any other throwable
                // maps to -1 with its message, which can be null.
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException) {
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    } else {
                        callBack.onError(-1, t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sends the same -404 code and text as onDefaultError, straight to the list callback.
     */
    @Override
    public void queryHomeList(IHomeListCallBack callback) {
        if (callback != null) {
            callback.onError(-404, ERROR_INFO + ERROR_INFO_EXT);
        }
    }

    @Override
    public void removeHome(String homeID, IDefaultCallBack callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void queryHomeMemberList(String homeID, IDefaultCallBack2<List<HomeMember>> callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void newHomeContact(String homeId, AddContactParams params, IDefaultCallBack callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void listHomeContact(String homeId, IDefaultCallBack2<List<HomeContact>> callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void removeHomeContact(String homeId, String contactId, IDefaultCallBack callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void updateHomeContact(String homeId, HomeContact param, IDefaultCallBack callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void getInvitationFamilyMemberCode(String homeID, int level, IDefaultCallBack2<String> callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void verifyInvitationFamilyMemberCode(String cid, IDefaultCallBack2<Home> callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void changeFamilyMemberPermission(String homeID, String user_id, int level, IDefaultCallBack callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void removeFamilyMember(String homeID, String user_id, final IDefaultCallBack callBack) {

        // The compat delete endpoint is used. As with reNameHome, success needs status 1.
        homeRepo.deleteMemberCompat(homeID, user_id, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                // With no callback the response is dropped. Otherwise a null body gives -1, and
                // any other status than 1 forwards the server's code and message.
                if (callBack != null) {
                    if (null == response.body()) {
                        callBack.onError(-1, "Empty result.");
                    } else if (response.body().getStatus() != 1) {
                        callBack.onError(response.body().getStatus(), response.body().getErrorMessage());
                    } else {
                        callBack.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException) {
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    } else {
                        callBack.onError(-1, t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * In this class only initHomeWithPanel changes the current home, through onSwitchHome.
     */
    @Override
    public void switchHome(String homeID, IDefaultCallBack2<HomeInfoResponse> callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void refreshCurrentHomeInfo(IDefaultCallBack2<HomeInfoResponse> callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void getHomeNotificationLanguage(String homeID, IDefaultCallBack2<String> callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void getHomeMemberAvatars(String home_id, IDefaultCallBack2<MemberAvatars> callBack) {
        onDefaultError(callBack);
    }

    @Override
    public void bindPanel(String homeId, String panelId, IDefaultCallBack callback) {
        onDefaultError(callback);
    }

    @Override
    public void isOnlyAdmin(String homeId, IDefaultCallBack2<Boolean> callBack2) {
        onDefaultError(callBack2);
    }

    @Override
    public void forceDeleteHome(String homeId, final IDefaultCallBack callBack) {
        FileLog.i(TAG, "forceDeleteHome");
        // Only the home ID is checked; an empty one fails with -4001 before the request.
        if (TextUtils.isEmpty(homeId)) {
            FileLog.e(TAG, "Empty homeId.");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId.");
            }
            return;
        }
        // Response handling matches removeFamilyMember: a null body gives -1, a status other than
        // 1 is forwarded, and status 1 is success.
        homeRepo.deleteHomeCompat(homeId, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callBack != null) {
                    if (null == response.body()) {
                        callBack.onError(-1, "Empty result.");
                    } else if (response.body().getStatus() != 1) {
                        callBack.onError(response.body().getStatus(), response.body().getErrorMessage());
                    } else {
                        callBack.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                // Failures are written to the log under the tag home as well as passed to the
                // callback.
                FileLog.e("home", "forceDeleteHome onFailure:" + t.getMessage());
                t.printStackTrace();
                if (callBack != null) {
                    if (t instanceof NetWorkException) {
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    } else {
                        callBack.onError(-1, t.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void getEventListData(String panelId, int count, long timestamp, String options, IDefaultCallBack2<EventListEntry> callback) {
        onDefaultError(callback);
    }

    @Override
    public void initHomeWithPanel(InitHomeCompatParams params, final IDefaultCallBack2<HomeInfo> callback) {
        // params.checkParams decides validity; when it returns false, the call fails with -4001
        // and no request is sent.
        if (!params.checkParams()) {
            FileLog.e(TAG, "Params error: mpty device id or token");
            if (callback != null) {
                callback.onError(-4001, "Empty device id or token.");
            }
            return;
        }
        // The request is asynchronous; its result arrives in onResponse or onFailure.
        homeRepo.initHomeAndMemberCompat(params, new Callback<HomeInitResponse>() {
            @Override
            public void onResponse(Call<HomeInitResponse> call, Response<HomeInitResponse> response) {
                // All handling, including the home switch below, sits inside this null check, so a
                // call without a callback never switches home even on success.
                if (callback != null) {
                    if (null == response.body()) {
                        callback.onError(-1, "Empty result.");
                    } else if (response.body().getStatus() != 1) {
                        callback.onError(response.body().getStatus(), response.body().getErrorMessage());
                    } else {
                        // HomeInfo gets the result's home ID, language and level. No name is set,
                        // so the Home built next takes whatever name a new HomeInfo reports.
                        HomeInitResponse.ResultBean info = response.body().getResult();
                        HomeInfo homeInfo = new HomeInfo();
                        homeInfo.setHomeId(info.getHome_id());
                        homeInfo.setLanguage(info.getLanguage());
                        homeInfo.setLevel(info.getLevel());

                        Home home = new Home(homeInfo.getHomeId(), homeInfo.getName());
                        home.setLevel(info.getLevel());
                        // onSwitchHome runs with the new Home before onSuccess, so the caller is
                        // told of success only after that call returns.
                        onSwitchHome(home);

                        callback.onSuccess(homeInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeInitResponse> call, Throwable t) {
                FileLog.e("home", "initHomeWithPanel onFailure:" + t.getMessage());
                t.printStackTrace();
                if (callback != null) {
                    if (t instanceof NetWorkException) {
                        callback.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    } else {
                        callback.onError(-1, t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * The two overloads let both callback kinds be refused with the same -404 code and text
     * through the three-argument onDefaultError.
     */
    private void onDefaultError(IDefaultCallBack callback) {
        onDefaultError(-404, ERROR_INFO + ERROR_INFO_EXT, callback);
    }

    private void onDefaultError(IDefaultCallBack2<?> callback) {
        onDefaultError(-404, ERROR_INFO + ERROR_INFO_EXT, callback);
    }
}
