/*
 * Implements the home API for common mode. Each homeRepo request is wrapped in a Retrofit Callback
 * that turns the reply into an IDefaultCallBack or IDefaultCallBack2 result, while a local
 * homeList caches the user's homes. queryHomeList replaces that cache wholesale, and createHome
 * and verifyInvitationFamilyMemberCode append to it. Renames, info fetches and pushed messages
 * edit entries in place, and logout empties it. Pushed home messages go through
 * dispatchHomeMessage, which updates homeList, currentHome and mCurrentHomeInfo, posts EventBus
 * events, then hands the raw payload to every registered IHomeCallBack. switchHome and
 * refreshCurrentHomeInfo store the server's home info in mCurrentHomeInfo and broadcast panel and
 * account details as a GET_HOME_INFO event.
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
import com.syvazo.module_home.bean.CreateHomeResponse;
import com.syvazo.module_home.bean.EventListEntry;
import com.syvazo.module_home.bean.Home;
import com.syvazo.module_home.bean.HomeContact;
import com.syvazo.module_home.bean.HomeContactResponse;
import com.syvazo.module_home.bean.HomeInfo;
import com.syvazo.module_home.bean.HomeInfoResponse;
import com.syvazo.module_home.bean.HomeListResponse;
import com.syvazo.module_home.bean.HomeMember;
import com.syvazo.module_home.bean.HomeMemberResponse;
import com.syvazo.module_home.bean.InitHomeCompatParams;
import com.syvazo.module_home.bean.IsOnlyAdminResponse;
import com.syvazo.module_home.bean.JoinHomeResponse;
import com.syvazo.module_home.bean.MemberAvatars;
import com.syvazo.module_home.bean.MemberAvatarsResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.syvazo.config.LocalKey;

/**
 * Common-mode subclass of BaseHome. Apart from homeList, the state it reads and writes is
 * inherited: currentHome, mCurrentHomeInfo, homeRepo, homeCallBacks, mHomeConnectionManager and
 * TAG. Where a method checks its arguments, an empty value is reported as -4001 before any request
 * is sent.
 */
class CommonHome extends BaseHome {

    /**
     * ERROR_INFO and ERROR_INFO_EXT are joined into the single message that both onDefaultError
     * overloads pass on with code -404. That code marks operations this mode does not offer, such
     * as changeFamilyMemberPermission and initHomeWithPanel.
     */
    private static final String ERROR_INFO = "Unsupported API";
    private static final String ERROR_INFO_EXT = ": not support on common mode!";
    /**
     * Cache of the user's homes, in server order after queryHomeList. The field is final and set
     * here, so it is never null. The network callbacks and dispatchHomeMessage all mutate this one
     * object in place. The list handed to IHomeListCallBack.onSuccess is this same object, so
     * later edits show up for a caller that holds on to it.
     */
    private final List<Home> homeList = new ArrayList<>();

    public CommonHome() {
        super();
    }

    @Override
    protected void onCmdLogoutSuccess() {
        // The base logout handling runs first, then the cached homes are dropped. A later login
        // therefore starts with an empty list until queryHomeList fills it again.
        super.onCmdLogoutSuccess();

        if (homeList != null) {
            homeList.clear();
        }
    }

    @Override
    protected void dispatchHomeMessage(MsctResponse response) {
        // The payload is JSON text whose cmd field selects the handling. The whole switch sits in
        // one try, so a malformed payload or a throwing case is only logged, and the loop over
        // homeCallBacks after the try still runs.
        try {
            JSONObject jsonObject = new JSONObject(response.getMsctContext().getPayloadString());
            String cmd = DDJSONUtil.getString(jsonObject, "cmd");
            // A payload with a missing or empty cmd skips all local handling but is still
            // forwarded to the home callbacks below.
            if (!TextUtils.isEmpty(cmd)) {
                String homeId;
                switch (cmd) {
                    case "AuthorityUpdated": {
                        // 权限变更
                        homeId = DDJSONUtil.getString(jsonObject, "home_id");
                        // Example: {cmd: AuthorityUpdated, home_id: h1, level: 2} sets level 2 on
                        // the cached Home with id h1. If h1 is also the current home, currentHome
                        // and mCurrentHomeInfo get the same level.
                        int newLevel = DDJSONUtil.getInt(jsonObject, "level");
                        if (homeList != null && homeList.size() > 0) {
                            for (int i = 0; i < homeList.size(); i ++) {
                                // Entries with an empty id are skipped, so equals is never called
                                // on a null id. The loop stops at the first match, so a second
                                // entry with the same id keeps its old level.
                                if (TextUtils.isEmpty(homeList.get(i).getHomeID())) {
                                    continue;
                                }
                                if (homeList.get(i).getHomeID().equals(homeId)) {
                                    homeList.get(i).setLevel(newLevel);
                                    break;
                                }
                            }
                        }
                        // currentHome is updated separately because it may be a different object
                        // from the cached entry. mCurrentHomeInfo is only changed when currentHome
                        // matches the message's home.
                        if (currentHome != null && currentHome.getHomeID().equals(homeId)) {
                            currentHome.setLevel(newLevel);
                            if (mCurrentHomeInfo != null) {
                                mCurrentHomeInfo.setLevel(newLevel);
                            }
                        }
                        break;
                    }
                    case "MemberDeleted": {
                        // 当前用户被移出家庭
                        homeId = DDJSONUtil.getString(jsonObject, "home_id");
                        if (homeList != null && homeList.size() > 0) {
                            // The loop breaks right after remove(i), so the index shift caused by
                            // the removal cannot skip an entry. Only the first Home with the
                            // matching id is removed.
                            for (int i = 0; i < homeList.size(); i ++) {
                                if (TextUtils.isEmpty(homeList.get(i).getHomeID())) {
                                    continue;
                                }
                                if (homeList.get(i).getHomeID().equals(homeId)) {
                                    homeList.remove(i);
                                    break;
                                }
                            }
                        }
                        // When the user is removed from the current home, its connection is
                        // released before currentHome and mCurrentHomeInfo are cleared. No home is
                        // current afterwards until a new switch.
                        if (currentHome != null && !TextUtils.isEmpty(currentHome.getHomeID()) && currentHome.getHomeID().equals(homeId)) {
                            FileLog.i(TAG, "当前用户被从房间移除了");
                            mHomeConnectionManager.releaseHomeConnect();
                            currentHome = null;
                            mCurrentHomeInfo = null;
                        }
                        break;
                    }
                    case "DeviceDeleted": {
                        // 主机被删除
                        homeId = DDJSONUtil.getString(jsonObject, "home_id");
                        String userId = DDJSONUtil.getString(jsonObject, "userid");
                        // Only a device deletion for the home whose info is loaded has an effect.
                        // A message for any other home, or one arriving before any switchHome,
                        // changes nothing locally.
                        if (mCurrentHomeInfo != null && !TextUtils.isEmpty(mCurrentHomeInfo.getHomeId()) && mCurrentHomeInfo.getHomeId().equals(homeId)) {
                            if (mCurrentHomeInfo.getDevice() != null) {
                                // 更新本地面板状态
                                mCurrentHomeInfo.getDevice().setDeviceid("");
                                mCurrentHomeInfo.getDevice().setToken("");
                                mCurrentHomeInfo.getDevice().setName("");
                                // The deletion counts as self-made only when the message's userid
                                // is non-empty and equals the logged-in user's id. A missing
                                // userid, or no logged-in user, falls through to the notify
                                // branch.
                                if (!TextUtils.isEmpty(userId) && DinSDK.getUserInstance().getUser() != null && userId.equals(DinSDK.getUserInstance().getUser().getUser_id())) {
                                    FileLog.i(TAG, "Delete offline panel by self!!!");
                                } else {
                                    // 非当前用户删除离线面板时发送通知
                                    CommonCmdEvent event = new CommonCmdEvent("DELETE_OFFLINE_PANEL");
                                    // The event is DELETE_OFFLINE_PANEL with extra {"home_id":
                                    // homeId}. If building that JSON throws, the error is printed
                                    // and the event is still posted, but with no extra set.
                                    try {
                                        JSONObject extraObject = new JSONObject();
                                        extraObject.put("home_id", homeId);
                                        event.setExtra(extraObject.toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    EventBus.getDefault().post(event);
                                }
                            }
                        }
                        break;
                    }
                    case "force-logout": {
                        // 强制登出
                        DinSDK.getUserInstance().logout(new ILogoutCallback() {
                            @Override
                            public void onSuccess() {
                                EventBus.getDefault().post(new LogoutEvent(false));
                            }
                        });
                        break;
                    }
                    // These ipc and door-bell commands are re-posted on EventBus under the same
                    // cmd name. The whole original payload goes along as the extra, with the
                    // current home's id added under homeID.
                    case "new-ipc":
                    case "del-ipc":
                    case "rename-ipc":
                    case "new-door-bell":
                    case "del-door-bell":
                    case "rename-door-bell": {
                        CommonCmdEvent event = new CommonCmdEvent(cmd);
                        // This needs a current home. With currentHome null the call throws, the
                        // outer catch logs it, no event is posted, and the payload still reaches
                        // homeCallBacks.
                        jsonObject.put("homeID", currentHome.getHomeID());
                        event.setExtra(jsonObject.toString());
                        EventBus.getDefault().post(event);
                        break;
                    }
                    default: {
                        // Unknown commands are only logged here; they still reach homeCallBacks
                        // below.
                        FileLog.e(TAG, "Unhandled cmd: " + cmd);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            FileLog.e(TAG, "Error on process message from home msct!!!");
            e.printStackTrace();
        }

        // Every registered IHomeCallBack gets the raw payload string, whatever its cmd. This
        // happens after local handling, so a listener that reads homeList, currentHome or
        // mCurrentHomeInfo already sees the updated values.
        for (IHomeCallBack homeCallBack : homeCallBacks) {
            homeCallBack.onMessage(response.getMsctContext().getPayloadString());
        }
    }

    @Override
    public void createHome(String homeName, String language, final IDefaultCallBack2<Home> callBack) {
        // The language goes to the server along with the name. Nothing is checked locally before
        // the request.
        homeRepo.createHome(homeName, language, new Callback<CreateHomeResponse>() {
            @Override
            public void onResponse(Call<CreateHomeResponse> call, Response<CreateHomeResponse> response) {
                CreateHomeResponse homeResponse = response.body();
                // The new Home takes its id from the response and its name from the argument. Its
                // level is set to LocalKey.ADMIN locally rather than read from the reply. It is
                // appended to homeList before the callback, so the caller already finds it in the
                // cache.
                Home home = new Home(homeResponse.getResult().getHome_id(), homeName);
                home.setLevel(LocalKey.ADMIN);
                homeList.add(home);
                if (callBack != null) {
                    callBack.onSuccess(home);
                }
            }

            @Override
            public void onFailure(Call<CreateHomeResponse> call, Throwable t) {
                if (callBack != null) {
                    // A NetWorkException carries a server status and description, which are passed
                    // on as they are. Any other throwable is reported as -1 with its message.
                    // Every onFailure in this class uses this mapping, but queryHomeList first
                    // answers with the cached list whenever a callback exists.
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
    public void reNameHome(String homeID, String homeName, final IDefaultCallBack callBack) {
        // Both the id and the new name must be non-empty. Otherwise -4001 is reported and no
        // request is sent.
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
                // A reply without a body counts as failure (-1) and leaves the cached name
                // unchanged.
                if (response.body() == null) {
                    if (callBack != null) {
                        callBack.onError(-1, "Empty result.");
                    }
                    return;
                }
                // Only the first cached Home with this id is renamed. A home that is not in
                // homeList is renamed on the server only.
                for (Home home : homeList) {
                    if (home.getHomeID().equals(homeID)) {
                        home.setHomeName(homeName);
                        break;
                    }
                }
                if (callBack != null) {
                    callBack.onSuccess();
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

    @Override
    public void queryHomeList(final IHomeListCallBack callBack) {
        // On success, homeList is rebuilt from the server's list, keeping the server's order and
        // each entry's name, id and level.
        homeRepo.queryHomeList(new Callback<HomeListResponse>() {
            @Override
            public void onResponse(Call<HomeListResponse> call, Response<HomeListResponse> response) {
                HomeListResponse homeListResponse = response.body();
                // The list is cleared before the loop. Homes added locally by createHome or by
                // joining with a code are gone unless the server also returns them.
                homeList.clear();
                FileLog.i("home", "gethome list:" + homeListResponse.getResult().size());
                Home home;
                for (HomeListResponse.ResultBean resultBean : homeListResponse.getResult()) {
                    home = new Home(resultBean.getHome_id(), resultBean.getHome_name());
                    home.setLevel(resultBean.getLevel());
                    homeList.add(home);
                }
                if (callBack != null) {
                    // The callback receives homeList itself, not a copy.
                    callBack.onSuccess(homeList);
                }
            }

            @Override
            public void onFailure(Call<HomeListResponse> call, Throwable t) {
                FileLog.i("home", "gethome list onFailure:" + t.getMessage());
                t.printStackTrace();
                if (callBack != null) {
                    // homeList is a final field set at construction, so this branch runs whenever
                    // a callback is given. A failed fetch then reports success with whatever the
                    // cache holds: the last successful fetch plus local edits, or an empty list
                    // before any fetch or after logout.
                    if (homeList != null) {
                        callBack.onSuccess(homeList);
                    } else if (t instanceof NetWorkException) {
                        callBack.onError(((NetWorkException) t).getStatus(), ((NetWorkException) t).getMsgDes());
                    } else {
                        callBack.onError(-1, t.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void removeHome(String homeID, final IDefaultCallBack callBack) {
        // An empty id is rejected with -4001 before any request is sent.
        if (TextUtils.isEmpty(homeID)) {
            FileLog.e(TAG, "Empty homeId");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId");
            }
            return;
        }
        homeRepo.removeHome(homeID, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                // Any reply, even one with no body, is reported as success. homeList, currentHome
                // and mCurrentHomeInfo are not updated here; only a later queryHomeList drops the
                // removed home from the cache.
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                FileLog.e("home", "remove home onFailure:" + t.getMessage());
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
    public void queryHomeMemberList(String homeID, final IDefaultCallBack2<List<HomeMember>> callBack) {
        FileLog.i(TAG, "queryHomeMemberList");
        // homeID must be non-empty, otherwise -4001 is reported.
        if (TextUtils.isEmpty(homeID)) {
            FileLog.e(TAG, "Empty homeId");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId");
            }
            return;
        }
        homeRepo.queryHomeMemberList(homeID, new Callback<HomeMemberResponse>() {
            @Override
            public void onResponse(Call<HomeMemberResponse> call, Response<HomeMemberResponse> response) {
                HomeMemberResponse memberListResponse = response.body();
                // A fresh list is built on each call, so the caller gets its own list. A null
                // body, a null result or an empty result all give success with an empty list.
                List<HomeMember> memberList = new ArrayList<>();
                if (memberListResponse != null && memberListResponse.getResult() != null && memberListResponse.getResult().size() > 0) {
                    memberList.addAll(memberListResponse.getResult());
                    FileLog.i("home", "gethome member list:" + memberList.size());
                }
                if (callBack != null) {
                    callBack.onSuccess(memberList);
                }
            }

            @Override
            public void onFailure(Call<HomeMemberResponse> call, Throwable t) {
                FileLog.e("home", "gethome member list onFailure:" + t.getMessage());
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
    public void newHomeContact(String homeId, AddContactParams params, final IDefaultCallBack callBack) {
        FileLog.i(TAG, "newHomeContact");
        // This needs a non-empty homeId and at least one contact. params itself must be non-null,
        // since getContacts() is called on it inside this check.
        if (TextUtils.isEmpty(homeId) || params.getContacts() == null || params.getContacts().size() <= 0) {
            FileLog.e(TAG, "Empty homeId or contacts");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId or contacts");
            }
            return;
        }
        homeRepo.newHomeContact(homeId, params, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                // Success is reported for any reply; the body is not read.
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                FileLog.e("home", "newHomeContact onFailure:" + t.getMessage());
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
    public void listHomeContact(String homeId, final IDefaultCallBack2<List<HomeContact>> callBack) {
        FileLog.i(TAG, "listHomeContact");
        if (TextUtils.isEmpty(homeId)) {
            FileLog.e(TAG, "Empty homeId");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId.");
            }
            return;
        }
        homeRepo.listHomeContact(homeId, new Callback<HomeContactResponse>() {
            @Override
            public void onResponse(Call<HomeContactResponse> call, Response<HomeContactResponse> response) {
                // Same pattern as queryHomeMemberList: a missing or empty result becomes an empty
                // list reported as success, and non-empty results are copied into a new list.
                HomeContactResponse contactListResponse = response.body();
                List<HomeContact> contactList = new ArrayList<>();
                if (contactListResponse != null && contactListResponse.getResult() != null && contactListResponse.getResult().size() > 0) {
                    contactList.addAll(contactListResponse.getResult());
                    FileLog.i("home", "gethome contact list:" + contactList.size());
                }
                if (callBack != null) {
                    callBack.onSuccess(contactList);
                }
            }

            @Override
            public void onFailure(Call<HomeContactResponse> call, Throwable t) {
                FileLog.e("home", "listHomeContact onFailure:" + t.getMessage());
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
    public void removeHomeContact(String homeId, String contactId, final IDefaultCallBack callBack) {
        FileLog.i(TAG, "removeHomeContact");
        // Both ids are required. The reply body is never read, so any response counts as a
        // successful removal.
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(contactId)) {
            FileLog.e(TAG, "Empty homeId or contactId");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId or contactId");
            }
            return;
        }

        homeRepo.removeHomeContact(homeId, contactId, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                FileLog.e("home", "removeHomeContact onFailure:" + t.getMessage());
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
    public void updateHomeContact(String homeId, HomeContact param, final IDefaultCallBack callBack) {
        FileLog.i(TAG, "updateHomeContact");
        // The contact to update is identified by param's contact id, so param must be non-null and
        // carry one. The whole param object is sent as the new data.
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(param.getContact_id())) {
            FileLog.e(TAG, "Empty homeId or contactId");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId or contactId");
            }
            return;
        }

        homeRepo.updateHomeContact(homeId, param, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                FileLog.e("home", "updateHomeContact onFailure:" + t.getMessage());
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
    public void getInvitationFamilyMemberCode(String homeID, int level, final IDefaultCallBack2<String> callBack) {
        // homeID and level go straight to the repository without checks. The body's result string
        // is handed to the callback as the invitation code.
        homeRepo.getInvitationFamilyCode(homeID, level, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                StringResponseEntry codeResponse = response.body();
                if (callBack != null) {
                    callBack.onSuccess(codeResponse.getResult());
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

    @Override
    public void verifyInvitationFamilyMemberCode(String code, final IDefaultCallBack2<Home> callBack) {
        homeRepo.verifyInvitationFamilyMemberCode(code, new Callback<JoinHomeResponse>() {
            @Override
            public void onResponse(Call<JoinHomeResponse> call, Response<JoinHomeResponse> response) {
                JoinHomeResponse joinHomeResponse = response.body();
                // The joined home is built from the reply's id, name and level and appended to
                // homeList. A home already in the cache is appended a second time rather than
                // merged.
                Home home = new Home(joinHomeResponse.getResult().getHome_id(), joinHomeResponse.getResult().getHome_name());
                home.setLevel(joinHomeResponse.getResult().getLevel());
                homeList.add(home);
                if (callBack != null) {
                    callBack.onSuccess(home);
                }
            }

            @Override
            public void onFailure(Call<JoinHomeResponse> call, Throwable t) {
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
    public void changeFamilyMemberPermission(String homeID, String user_id, int level, IDefaultCallBack callBack) {
        // Not offered in this mode. The callback goes to onDefaultError with -404 and the
        // unsupported-API message, and nothing is sent to the server.
        onDefaultError(callBack);
    }

    @Override
    public void removeFamilyMember(String homeID, String user_id, final IDefaultCallBack callBack) {
        // The member is removed on the server only; homeList is not touched. A reply without a
        // body is reported as -1.
        homeRepo.removeFamilyMember(homeID, user_id, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callBack != null) {
                    if (response.body() == null) {
                        callBack.onError(-1, "Empty result.");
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

    @Override
    public void switchHome(final String homeID, final IDefaultCallBack2<HomeInfoResponse> callBack) {
        FileLog.i(TAG, "getHomeInfo");
        // The id must be non-empty. After that, the home info is fetched and the matching cached
        // Home is made current.
        if (TextUtils.isEmpty(homeID)) {
            FileLog.e(TAG, "Empty homeId");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId.");
            }
            return;
        }
        homeRepo.getHomeInfo(homeID, new Callback<HomeInfoResponse>() {
            @Override
            public void onResponse(Call<HomeInfoResponse> call, Response<HomeInfoResponse> response) {
                // onSwitchHome runs for the matching cached Home before the reply's status is
                // checked, so an error status still switches. A home not in homeList is never
                // switched to, but its info still goes to the callback and to mCurrentHomeInfo.
                for (int i = 0; i < homeList.size(); i ++) {
                    if (homeID.equals(homeList.get(i).getHomeID())) {
                        FileLog.i(TAG, "switchHome");
                        onSwitchHome(homeList.get(i));
                        // The cached name is refreshed only when the reply carries a non-empty
                        // name; an empty one keeps the old name.
                        if (response.body() != null && response.body().getResult() != null && !TextUtils.isEmpty(response.body().getResult().getName())) {
                            homeList.get(i).setHomeName(response.body().getResult().getName());
                        }
                        break;
                    }
                }
                // Everything below sits inside this null check: the GET_HOME_INFO event, the
                // mCurrentHomeInfo update and the status handling. A call without a callback
                // switches the home but leaves mCurrentHomeInfo as it was.
                if (callBack != null) {
                    HomeInfoResponse infoResponse = response.body();
                    // Status 1 is the only success value. Any other status goes to onError with
                    // the server's status and message. A missing body is reported as -1 with
                    // "Empty response".
                    if (infoResponse != null && 1 == infoResponse.getStatus()) {
                        try {
                            // 发送主机和涂鸦账号信息
                            JSONObject panelInfoObj = new JSONObject();
                            JSONObject tuyaInfoObj = new JSONObject();
                            // The extra holds panelInfo, filled from the result's device, and a
                            // second object with the domain and four account fields. Either inner
                            // object stays empty when its source is null. org.json's put drops a
                            // key whose value is null.
                            JSONObject extraObject = new JSONObject();
                            if (infoResponse.getResult() != null) {
                                tuyaInfoObj.put("domain", infoResponse.getResult().getDomain());
                                if (infoResponse.getResult().getTuya() != null) {
                                    tuyaInfoObj.put("countrycode", infoResponse.getResult().getTuya().getCountrycode());
                                    tuyaInfoObj.put("uid", infoResponse.getResult().getTuya().getUid());
                                    tuyaInfoObj.put("username", infoResponse.getResult().getTuya().getUsername());
                                    tuyaInfoObj.put("password", infoResponse.getResult().getTuya().getPassword());
                                }

                                if (infoResponse.getResult().getDevice() != null) {
                                    panelInfoObj.put("deviceid", infoResponse.getResult().getDevice().getDeviceid());
                                    panelInfoObj.put("name", infoResponse.getResult().getDevice().getName());
                                    panelInfoObj.put("token", infoResponse.getResult().getDevice().getToken());
                                    panelInfoObj.put("sim_network", infoResponse.getResult().getDevice().getSim_network());
                                }
                            }

                            extraObject.put("panelInfo", panelInfoObj);
                            extraObject.put("tuyaInfo", tuyaInfoObj);

                            CommonCmdEvent event = new CommonCmdEvent("GET_HOME_INFO");
                            event.setExtra(extraObject.toString());
                            FileLog.i(TAG, "通知成功获取家庭主机和涂鸦账号信息");
                            EventBus.getDefault().post(event);
                        } catch (Exception e) {
                            FileLog.e(TAG, "getHomeInfo, Error!!!!");
                            e.printStackTrace();
                        }

                        // A null result sets mCurrentHomeInfo to null. Otherwise homeID is stamped
                        // onto the result, so refreshCurrentHomeInfo and the DeviceDeleted handler
                        // can match the home through getHomeId().
                        mCurrentHomeInfo = infoResponse.getResult();
                        if (mCurrentHomeInfo != null) {
                            mCurrentHomeInfo.setHomeId(homeID);
                        }
                        callBack.onSuccess(infoResponse);
                    } else {
                        callBack.onError(infoResponse == null ? -1 : infoResponse.getStatus(), infoResponse == null ? "Empty response" : infoResponse.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeInfoResponse> call, Throwable t) {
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
    public void refreshCurrentHomeInfo(final IDefaultCallBack2<HomeInfoResponse> callBack) {
        FileLog.i(TAG, "refreshCurrentHomeInfo");
        // This refreshes the home stored in mCurrentHomeInfo, not currentHome. It needs a prior
        // switchHome that stored a home id; otherwise it reports -4001 without a request.
        if (mCurrentHomeInfo == null || TextUtils.isEmpty(mCurrentHomeInfo.getHomeId())) {
            FileLog.e(TAG, "Empty currentHomeInfo or home id.");
            if (callBack != null) {
                callBack.onError(-4001, "Empty currentHomeInfo or home id, can't refresh.");
            }
            return;
        }

        // The id is captured before the request, so the reply is written back to the home that was
        // current when the call began, even if mCurrentHomeInfo changes in the meantime.
        String currentHomeId = mCurrentHomeInfo.getHomeId();
        homeRepo.getHomeInfo(currentHomeId, new Callback<HomeInfoResponse>() {
            @Override
            public void onResponse(Call<HomeInfoResponse> call, Response<HomeInfoResponse> response) {
                if (callBack != null) {
                    HomeInfoResponse infoResponse = response.body();
                    if (infoResponse != null && 1 == infoResponse.getStatus()) {
                        // Unlike switchHome, the cached name is only refreshed on a status-1
                        // reply, and onSwitchHome is never called, so currentHome is left as it
                        // is.
                        for (int i = 0; i < homeList.size(); i++) {
                            if (currentHomeId.equals(homeList.get(i).getHomeID())) {
                                if (response.body() != null && response.body().getResult() != null && !TextUtils.isEmpty(response.body().getResult().getName())) {
                                    homeList.get(i).setHomeName(response.body().getResult().getName());
                                }
                                break;
                            }
                        }
                        // This posts the same GET_HOME_INFO event, with the same extra layout, as
                        // switchHome. Listeners cannot tell a refresh from a switch by the event
                        // name.
                        try {
                            // 发送主机和涂鸦账号信息
                            JSONObject panelInfoObj = new JSONObject();
                            JSONObject tuyaInfoObj = new JSONObject();
                            JSONObject extraObject = new JSONObject();
                            if (infoResponse.getResult() != null) {
                                tuyaInfoObj.put("domain", infoResponse.getResult().getDomain());
                                if (infoResponse.getResult().getTuya() != null) {
                                    tuyaInfoObj.put("countrycode", infoResponse.getResult().getTuya().getCountrycode());
                                    tuyaInfoObj.put("uid", infoResponse.getResult().getTuya().getUid());
                                    tuyaInfoObj.put("username", infoResponse.getResult().getTuya().getUsername());
                                    tuyaInfoObj.put("password", infoResponse.getResult().getTuya().getPassword());
                                }

                                if (infoResponse.getResult().getDevice() != null) {
                                    panelInfoObj.put("deviceid", infoResponse.getResult().getDevice().getDeviceid());
                                    panelInfoObj.put("name", infoResponse.getResult().getDevice().getName());
                                    panelInfoObj.put("token", infoResponse.getResult().getDevice().getToken());
                                    panelInfoObj.put("sim_network", infoResponse.getResult().getDevice().getSim_network());
                                }
                            }

                            extraObject.put("panelInfo", panelInfoObj);
                            extraObject.put("tuyaInfo", tuyaInfoObj);

                            CommonCmdEvent event = new CommonCmdEvent("GET_HOME_INFO");
                            event.setExtra(extraObject.toString());
                            FileLog.i(TAG, "通知成功更新家庭主机和涂鸦账号信息");
                            EventBus.getDefault().post(event);
                        } catch (Exception e) {
                            FileLog.e(TAG, "refreshHomeInfo, Error!!!!");
                            e.printStackTrace();
                        }

                        // A non-null refreshed result replaces mCurrentHomeInfo and keeps the
                        // captured home id.
                        if (infoResponse.getResult() != null) {
                            mCurrentHomeInfo = infoResponse.getResult();
                            mCurrentHomeInfo.setHomeId(currentHomeId);
                        }
                        callBack.onSuccess(infoResponse);
                    } else {
                        callBack.onError(infoResponse == null ? -1 : infoResponse.getStatus(), infoResponse == null ? "Empty response" : infoResponse.getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeInfoResponse> call, Throwable t) {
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
    public void getHomeNotificationLanguage(String homeID, final IDefaultCallBack2<String> callBack) {
        FileLog.i(TAG, "getHomeNotificationLanguage");
        if (TextUtils.isEmpty(homeID)) {
            FileLog.e(TAG, "Empty homeId");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId.");
            }
            return;
        }

        homeRepo.getHomeNotificationLanguage(homeID, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                // Any reply is reported as success. A missing body or result gives the empty
                // string, so callers get "" both when nothing came back and when the setting
                // itself is empty.
                String language = "";
                StringResponseEntry result = response.body();
                if (result != null && result.getResult() != null) {
                    language = result.getResult();
                }

                if (callBack != null) {
                    callBack.onSuccess(language);
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                FileLog.e("home", "getHomeNotificationLanguage onFailure:" + t.getMessage());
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
    public void getHomeMemberAvatars(String homeID, final IDefaultCallBack2<MemberAvatars> callBack) {
        FileLog.i(TAG, "getHomeMemberAvatars");
        if (TextUtils.isEmpty(homeID)) {
            FileLog.e(TAG, "Empty homeId");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId.");
            }
            return;
        }

        homeRepo.getHomeMemberAvatars(homeID, new Callback<MemberAvatarsResponse>() {
            @Override
            public void onResponse(Call<MemberAvatarsResponse> call, Response<MemberAvatarsResponse> response) {
                if (callBack != null) {
                    // A reply without a body is reported as -1. Otherwise the body's result is
                    // passed on as it is, which may be null when the body exists but carries no
                    // result.
                    if (response.body() == null) {
                        callBack.onError(-1, "Empty result.");
                    } else {
                        callBack.onSuccess(response.body().getResult());
                    }
                }
            }

            @Override
            public void onFailure(Call<MemberAvatarsResponse> call, Throwable t) {
                FileLog.e("home", "getHomeMemberAvatars onFailure:" + t.getMessage());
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
    public void bindPanel(String homeId, String panelId, IDefaultCallBack callBack) {
        FileLog.i(TAG, "bindPanel");
        // Both ids must be non-empty. The bind only happens on the server; homeList and
        // mCurrentHomeInfo keep their old device until switchHome or refreshCurrentHomeInfo
        // reloads it.
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(panelId)) {
            FileLog.e(TAG, "Empty homeId or panelId");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId or panelId.");
            }
            return;
        }

        homeRepo.bindPanel(homeId, panelId, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callBack != null) {
                    if (response.body() == null) {
                        callBack.onError(-1, "Empty result.");
                    } else {
                        callBack.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                FileLog.e("home", "bindPanel onFailure:" + t.getMessage());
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
    public void isOnlyAdmin(String homeId, IDefaultCallBack2<Boolean> callBack) {
        FileLog.i(TAG, "isOnlyAdmin");
        if (TextUtils.isEmpty(homeId)) {
            FileLog.e(TAG, "Empty homeId.");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId.");
            }
            return;
        }

        homeRepo.getIsOnlyAdmin(homeId, new Callback<IsOnlyAdminResponse>() {
            @Override
            public void onResponse(Call<IsOnlyAdminResponse> call, Response<IsOnlyAdminResponse> response) {
                if (callBack != null) {
                    if (response.body() == null) {
                        callBack.onError(-1, "Empty result.");
                    } else {
                        // Reading the result and converting it with Boolean.valueOf share one try.
                        // Any exception there is reported as -1 with a parse message instead of
                        // escaping onResponse.
                        try {
                            Boolean result = Boolean.valueOf(response.body().getResult());
                            callBack.onSuccess(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onError(-1, "Error on parse result to Boolean.");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<IsOnlyAdminResponse> call, Throwable t) {
                FileLog.e("home", "isOnlyAdmin onFailure:" + t.getMessage());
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
    public void forceDeleteHome(String homeId, IDefaultCallBack callBack) {
        FileLog.i(TAG, "forceDeleteHome");
        if (TextUtils.isEmpty(homeId)) {
            FileLog.e(TAG, "Empty homeId.");
            if (callBack != null) {
                callBack.onError(-4001, "Empty homeId.");
            }
            return;
        }

        homeRepo.getForceDeleteHome(homeId, new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                if (callBack != null) {
                    if (response.body() == null) {
                        callBack.onError(-1, "Empty result.");
                    } else {
                        // Unlike removeHome, this checks the body's status: only 1 is success.
                        // Other statuses go to onError with the server's own status and error
                        // message.
                        if (response.body().getStatus() != 1) {
                            callBack.onError(response.body().getStatus(), response.body().getErrorMessage());
                        } else {
                            callBack.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {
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
    public void getEventListData(String panelId, int limit, long timestamp, String filters, final IDefaultCallBack2<EventListEntry> callBack) {
        FileLog.i(TAG, "getEventListData");

        // A timestamp of zero or below becomes the current time in milliseconds times 1,000,000.
        // For example, 1,700,000,000,000 ms gives 1,700,000,000,000,000,000, still below
        // Long.MAX_VALUE of about 9.22e18.
        final long ts = timestamp <= 0 ? System.currentTimeMillis() * 1000 * 1000 : timestamp;
        // A limit of 1 or less becomes 20, so 0, 1 and negative values all request 20 events,
        // while 5 stays 5.
        final int lmt = limit <= 1 ? 20 : limit;
        // The home id is read from getCurrentHome() when the request is built, so a current home
        // must already be set.
        homeRepo.getEventListData(getCurrentHome().getHomeID(), panelId, lmt, ts, filters, new Callback<EventListEntry>() {
            @Override
            public void onResponse(Call<EventListEntry> call, Response<EventListEntry> response) {
                if (callBack != null) {
                    // Success needs a non-null body and a 2xx status. Otherwise the HTTP code and
                    // message are passed to onError.
                    if (response != null && response.body() != null && response.isSuccessful()) {
                        callBack.onSuccess(response.body());
                    } else {
                        callBack.onError(response.code(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<EventListEntry> call, Throwable t) {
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
    public void initHomeWithPanel(InitHomeCompatParams params, IDefaultCallBack2<HomeInfo> callback) {
        // Not offered in this mode. The callback goes to onDefaultError with -404 and the
        // unsupported-API message, and no request is sent.
        onDefaultError(callback);
    }

    /**
     * The two overloads serve the two callback interfaces and are chosen by the static type of the
     * argument. Both delegate to the three-argument onDefaultError with -404 and the joined
     * unsupported message.
     */
    private void onDefaultError(IDefaultCallBack callback) {
        onDefaultError(-404, ERROR_INFO + ERROR_INFO_EXT, callback);
    }

    private void onDefaultError(IDefaultCallBack2<?> callback) {
        onDefaultError(-404, ERROR_INFO + ERROR_INFO_EXT, callback);
    }
}
