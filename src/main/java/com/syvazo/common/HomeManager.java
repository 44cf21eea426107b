/*
 * Keeps one shared list of homes and the index of the selected one, keeps both in step with the
 * home SDK, and reports results over EventBus. fetchHomeList replaces the cached list;
 * changeFamily switches by index, or by ID after a lookup, and on success saves the index and
 * reloads member avatars. Deleting or leaving a home removes it from the cache, then either
 * switches to the first home left or finds the current home's new index. The list, the index and
 * the last avatars are read and written without synchronization by every caller and SDK callback.
 */
package com.syvazo.common;

import android.text.TextUtils;

import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.model.FamilyInfoUpdateEvent;
import com.syvazo.model.FamilySwitchEvent;
import com.syvazo.model.event.GetFamilyMemberAvatarsEvent;
import com.syvazo.model.family.FamilyListChangeEvent;
import com.syvazo.module.ipc.common.video.global.motion.MotionDownloadManager;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.api.IHomeListCallBack;
import com.syvazo.module_home.bean.Home;
import com.syvazo.module_home.bean.HomeInfoResponse;
import com.syvazo.module_home.bean.MemberAvatars;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeManager {
    private final String TAG = HomeManager.class.getSimpleName();
    /**
     * Position in homeList. It is 0 by default and -1 after the last home is removed;
     * getCurrentHome treats any out-of-range value as no selection.
     */
    private int currentHomeIndex = 0;

    /**
     * getHomeList hands out this reference itself, so removals in the delete and quit callbacks
     * are visible to holders. A later fetchHomeList swaps in a new list that earlier holders will
     * not see.
     */
    private List<Home> homeList = new ArrayList<>();

    private MemberAvatars mMemberAvatars;

    private HomeManager() {
    }

    /**
     * Holder is initialized on the first call, which creates the single instance lazily.
     */
    public synchronized static HomeManager getInstance() {

        return Holder.INSTANCE;
    }

    private static class Holder {
        private static HomeManager INSTANCE = new HomeManager();
    }

    public List<Home> getHomeList() {
        return homeList;
    }

    /**
     * On success the list is replaced but currentHomeIndex is left as is, so if the SDK returns a
     * different order the same index can point at another home. Errors are passed straight to the
     * callback and no event is posted.
     */
    public void fetchHomeList(final IDefaultCallBack callBack) {
        DinSDK.getHomeInstance().queryHomeList(new IHomeListCallBack() {
            @Override
            public void onSuccess(List<Home> list) {
                homeList = list;
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                }
            }
        });
    }

    /**
     * Returns a placeholder Home built from two empty strings rather than null, for example index
     * -1 after the last home was deleted, or 0 on an empty list.
     */
    public Home getCurrentHome() {
        if (currentHomeIndex < 0 || currentHomeIndex >= homeList.size()) {
            return new Home("", "");
        }
        return homeList.get(currentHomeIndex);
    }

    public int getCurrentHomeIndex() {
        return currentHomeIndex;
    }

    public void changeFamily(int index) {
        DDLog.i(TAG, "changeFamily, index: " + index);
        // Each rejected switch posts FamilySwitchEvent(false), so listeners always get a result.
        if (getHomeList().size() <= 0 || (index < 0 || index >= getHomeList().size())) {
            DDLog.e(TAG, "Empty home list or index out of range of the size of home list.");
            EventBus.getDefault().post(new FamilySwitchEvent(false));
            return;
        }

        final String homeId = homeList.get(index).getHomeID();
        if (TextUtils.isEmpty(homeId)) {
            DDLog.e(TAG, "Empty home id.");
            EventBus.getDefault().post(new FamilySwitchEvent(false));
            return;
        }

        // The old ID is read before the index changes. Motion downloads are cancelled only when
        // moving between two different known homes, not on a first selection where the old ID is
        // empty.
        String lastHomeId = getCurrentHome().getHomeID();
        if (!TextUtils.isEmpty(lastHomeId) && !lastHomeId.equals(homeId)) {
            MotionDownloadManager.get().cancelAll();
        }

        // The index is set before the async switch. getCurrentHome shows the new home at once, but
        // on error the in-memory index is not rolled back, while the saved value keeps the old
        // one.
        currentHomeIndex = index;

        DinSDK.getHomeInstance().switchHome(homeId, new IDefaultCallBack2<HomeInfoResponse>() {
            @Override
            public void onSuccess(HomeInfoResponse o) {
                // This saves the index as it stands when the callback runs. The avatar fetch that
                // follows therefore targets the newly selected home.
                DBUtil.Put("current_home_index", currentHomeIndex);
                EventBus.getDefault().post(new FamilySwitchEvent(true));
                DinSDK.getHomeInstance().releaseDeviceByType("dscam");
                getFamilyMemberAvatars();
            }

            @Override
            public void onError(int i, String s) {
                DDLog.e(TAG, "Error, i: " + i + ", s: " + s);
                EventBus.getDefault().post(new FamilySwitchEvent(false));
            }
        });
    }

    public void refreshFamilyInfo() {
        DDLog.i(TAG, "refreshFamilyInfo");
        // The refresh result comes only as an event; the avatar fetch below is started at the same
        // time and does not wait for it.
        DinSDK.getHomeInstance().refreshCurrentHomeInfo(new IDefaultCallBack2<HomeInfoResponse>() {
            @Override
            public void onSuccess(HomeInfoResponse homeInfoResponse) {
                EventBus.getDefault().post(new FamilyInfoUpdateEvent(true));
            }

            @Override
            public void onError(int i, String s) {
                DDLog.e(TAG, "Error, i: " + i + ", s: " + s);
                EventBus.getDefault().post(new FamilyInfoUpdateEvent(false));
            }
        });
        getFamilyMemberAvatars();
    }

    public void getFamilyMemberAvatars() {
        // An event built with two flags is posted before the request, and a single-flag event
        // carries the outcome.
        EventBus.getDefault().post(new GetFamilyMemberAvatarsEvent(true, false));
        DinHome.getInstance().getHomeMemberAvatars(getCurrentHome().getHomeID(), new IDefaultCallBack2<MemberAvatars>() {
            @Override
            public void onSuccess(MemberAvatars memberAvatars) {
                // The cache is updated only on success, so after an error getMemberAvatars still
                // returns the previous result.
                mMemberAvatars = memberAvatars;
                EventBus.getDefault().post(new GetFamilyMemberAvatarsEvent(true));
            }

            @Override
            public void onError(int i, String s) {
                DDLog.e(TAG, "Error, i: " + i + ", s: " + s);
                EventBus.getDefault().post(new GetFamilyMemberAvatarsEvent(false));
            }
        });
    }

    /**
     * Linear search by ID. An ID that is not found leaves index at 0, so the first home is
     * selected rather than failing. homeID must be non-null because equals is called on it.
     */
    public void changeFamily(String homeID) {
        int index = 0;
        for (int i = 0; i < homeList.size(); i++) {
            if (homeID.equals(homeList.get(i).getHomeID())) {
                index = i;
                break;
            }
        }

        changeFamily(index);
    }

    public void forceDeleteFamily(final String homeID, final IDefaultCallBack callBack) {
        // The two branches differ only in how the selection is restored after the home is removed.
        if (getCurrentHome().getHomeID().equals(homeID)) {
            DinSDK.getHomeInstance().forceDeleteHome(homeID, new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    // The loop breaks right after remove, so the for-each iterator is never
                    // advanced over a modified list.
                    for (Home home : homeList) {
                        if (home.getHomeID().equals(homeID)) {
                            homeList.remove(home);
                            break;
                        }
                    }
                    // With [A,B,C] and current A deleted, B moves to index 0 and is selected. If
                    // nothing is left, -1 is saved and no switch is attempted. The callback and
                    // event fire once the switch has started, not after it completes.
                    if (homeList.size() > 0) {
                        changeFamily(0);
                    } else {
                        currentHomeIndex = -1;
                        DBUtil.Put("current_home_index", currentHomeIndex);
                    }
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                    EventBus.getDefault().post(new FamilyListChangeEvent(true));
                }

                @Override
                public void onError(int i, String s) {
                    if (callBack != null) {
                        callBack.onError(i, s);
                    }
                }
            });
        } else {
            DinSDK.getHomeInstance().forceDeleteHome(homeID, new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    // The current ID comes from DinHome's own state, not from this class's list.
                    String currentHomeId = DinHome.getInstance().getCurrentHome().getHomeID();
                    boolean delete = false;
                    for (Home home : homeList) {
                        if (home.getHomeID().equals(homeID)) {
                            homeList.remove(home);
                            delete = true;
                            break;
                        }
                    }
                    // Removal shifts indices. With [A,B,C], current C at 2 and A deleted, C is
                    // found at 1 and the index becomes 1. If the current ID is not found, the
                    // index is left unchanged.
                    if (delete) {
                        for (int i = 0; i < homeList.size(); i++) {
                            if (!TextUtils.isEmpty(homeList.get(i).getHomeID()) && homeList.get(i).getHomeID().equals(currentHomeId)) {
                                updateCurrentHomeIndex(i);
                                break;
                            }
                        }
                    }
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                    EventBus.getDefault().post(new FamilyListChangeEvent(true));
                }

                @Override
                public void onError(int i, String s) {
                    if (callBack != null) {
                        callBack.onError(i, s);
                    }
                }
            });
        }
    }

    /**
     * Same flow as forceDeleteFamily, but removes the logged-in user from the home's members
     * instead of deleting the home.
     */
    public void quiteFamily(final String homeID, final IDefaultCallBack callBack) {
        if (getCurrentHome().getHomeID().equals(homeID)) {
            DinSDK.getHomeInstance().removeFamilyMember(homeID, DinSDK.getUserInstance().getUser().getUser_id(), new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    for (Home home : homeList) {
                        if (home.getHomeID().equals(homeID)) {
                            homeList.remove(home);
                            break;
                        }
                    }
                    if (homeList.size() > 0) {
                        changeFamily(0);
                    } else {
                        currentHomeIndex = -1;
                        DBUtil.Put("current_home_index", currentHomeIndex);
                    }
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                    EventBus.getDefault().post(new FamilyListChangeEvent(true));
                }

                @Override
                public void onError(int i, String s) {
                    if (callBack != null) {
                        callBack.onError(i, s);
                    }
                }
            });
        } else {
            DinSDK.getHomeInstance().removeFamilyMember(homeID, DinSDK.getUserInstance().getUser().getUser_id(), new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    for (Home home : homeList) {
                        if (home.getHomeID().equals(homeID)) {
                            homeList.remove(home);
                            break;
                        }
                    }
                    // Unlike the delete branch, the index is re-synced even when homeID was not in
                    // the cached list.
                    String currentHomeId = DinHome.getInstance().getCurrentHome().getHomeID();
                    for (int i = 0; i < homeList.size(); i++) {
                        if (!TextUtils.isEmpty(homeList.get(i).getHomeID()) && homeList.get(i).getHomeID().equals(currentHomeId)) {
                            updateCurrentHomeIndex(i);
                            break;
                        }
                    }
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                    EventBus.getDefault().post(new FamilyListChangeEvent(true));
                }

                @Override
                public void onError(int i, String s) {
                    if (callBack != null) {
                        callBack.onError(i, s);
                    }
                }
            });
        }
    }

    /**
     * Null until the first successful avatar fetch.
     */
    public MemberAvatars getMemberAvatars() {
        return mMemberAvatars;
    }

    /**
     * Out-of-range values are ignored silently. Valid ones are saved under the same key that
     * changeFamily and the delete and quit paths use.
     */
    public void updateCurrentHomeIndex(int newHomeIndex) {
        if (newHomeIndex < 0 || newHomeIndex >= homeList.size()) {
            return;
        }
        currentHomeIndex = newHomeIndex;
        DBUtil.Put("current_home_index", newHomeIndex);
    }
}
