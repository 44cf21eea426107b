package com.syvazo.module.main.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.iget.m5.R;
import com.syvazo.WebSocketService;
import com.syvazo.common.DinsafeAPI;
import com.syvazo.config.DBKey;
import com.syvazo.model.AdEntry;
import com.syvazo.model.ShowBlockToastEvent;
import com.syvazo.model.SystemResponseEntry;
import com.syvazo.model.event.HadLoginEvent;
import com.syvazo.model.event.HadLogoutEvent;
import com.syvazo.model.event.NeedLogoutEvent;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.ad.AdFragment;
import com.syvazo.module.app.password.PasswordActivity;
import com.syvazo.module.main.adapter.CommonPagerAdapter;
import com.syvazo.module.settting.ui.ImageDialog;
import com.syvazo.module.settting.ui.SettingFragment;

import com.syvazo.module.user.AccountFragment;
import com.syvazo.module.user.UserZoneFragment;

import com.syvazo.module_home.DinSDK;
import com.syvazo.ui.DragRelativeLayout;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.MainFragmentViewPager;
import com.syvazo.ui.TimeTextView;
import com.syvazo.ui.TopToast;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.NavigatorUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's main screen: three pages side by side (the user's page, home, the settings) and, over
 * them, the stack of screens that addCommonFragment opens. It keeps the panel WebSocket service
 * bound, logs in again at start (then shows the cloud's ads), shows the top toasts and the SOS hint, and takes a push's launch
 * extras (the ready-to-arm question of a push about an arm with open sensors).
 */
public class MainActivity extends BaseMainActivity {

    private static final String TAG = "MainActivity";
    public static final int PAGE_USER = 0;
    public static final int PAGE_HOME = 1;
    public static final int PAGE_SETTING = 2;

    MainFragmentViewPager mMainViewpager;
    DragRelativeLayout mainSosHintLayout;
    TimeTextView sosTime;
    ImageView sosImage;
    LocalTextView commonTopToast;
    LocalTextView commonTopToastBlock;
    TextView commonTopToastBlockPlugin;
    TopToast commonTopToastLy;
    ImageView ivLine1;
    ImageView ivLine2;

    /** The push's task ("TASK_ARM", "TASK_HOMEARM") that the ready-to-arm question is about. */
    public String readyToArmCmd;
    public boolean isOpenDialogReadyToArm;
    public String pluginId;
    public String pluginName;
    public String category;
    public String subCategory;

    private String doorBellImageUrl;
    private boolean notNeedToLogin;
    /** The app password was asked and not yet given. */
    private boolean appPasswordPending;
    private boolean hideKeyboardOnTouchBlank;
    /** The ads were asked for: once, when the start's login has settled (its clearing would close them). */
    private boolean adsFetched;
    private WebSocketService webSocketService;

    private final ServiceConnection webSocketConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof WebSocketService.WebSocketServiceBinder) {
                webSocketService = ((WebSocketService.WebSocketServiceBinder) service).getService();
                webSocketService.connectWebSocket();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            webSocketService = null;
        }
    };

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ArrayList<BaseFragment> pages = new ArrayList<>();
        pages.add(UserZoneFragment.newInstance());
        pages.add(MainMiddleNewFragment.newInstance());
        pages.add(SettingFragment.newInstance());
        mMainViewpager.setOffscreenPageLimit(pages.size());
        mMainViewpager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), pages));
        mMainViewpager.setCurrentItem(PAGE_HOME, false);
        mainSosHintLayout.setOnClickListener(v -> {
            showSOSLayout(false);
            addCommonFragment(SOSFragment.newInstance());
        });
        NavigatorUtil.init(this);
        EventBus.getDefault().register(this);
        readLaunchExtras(getIntent());
        bindService(new Intent(this, WebSocketService.class), webSocketConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void loadData() {
        CommonDataUtil.getInstance().autoLogin(this);
        if (DBUtil.Exists("app_password")) {
            showAppPassword();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readLaunchExtras(intent);
    }

    /** A push opened the app: what it is about, and whether it asks the ready-to-arm question. */
    private void readLaunchExtras(Intent intent) {
        if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("cmdtype")) {
            return;
        }
        String cmdType = intent.getStringExtra("cmdtype");
        pluginId = intent.getStringExtra("pluginid");
        pluginName = intent.getStringExtra("pluginname");
        category = intent.getStringExtra("category");
        subCategory = intent.getStringExtra("subcategory");
        if (("TASK_ARM".equals(cmdType) || "TASK_HOMEARM".equals(cmdType)) && !TextUtils.isEmpty(pluginId)) {
            readyToArmCmd = cmdType;
            isOpenDialogReadyToArm = true;
        }
    }

    /** Coming back to the app asks for the app password, unless the app itself left for a moment. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!notNeedToLogin && DBUtil.Exists("app_password")) {
            showAppPassword();
        }
        notNeedToLogin = false;
    }

    private void showAppPassword() {
        appPasswordPending = true;
        if (isCommonFragmentExist(PasswordActivity.class.getName())) {
            return;
        }
        PasswordActivity passwordActivity = PasswordActivity.newInstance(true);
        passwordActivity.setCallBack(new PasswordActivity.IPasswordCallBack() {
            @Override
            public void onSuccess() {
                appPasswordPending = false;
            }

            @Override
            public void onFail() {
                toLogout(true);
            }
        });
        addCommonFragment(passwordActivity);
    }

    /** The next return to the app (from a system screen this app opened) asks for no password. */
    public void setNotNeedToLogin(boolean notNeedToLogin) {
        this.notNeedToLogin = notNeedToLogin;
    }

    public void smoothToHome() {
        mMainViewpager.setCurrentItem(PAGE_HOME, true);
    }

    public void smoothToUser() {
        mMainViewpager.setCurrentItem(PAGE_USER, true);
    }

    public void smoothToSetting() {
        mMainViewpager.setCurrentItem(PAGE_SETTING, true);
    }

    public int getCurrentPage() {
        return mMainViewpager.getCurrentItem();
    }

    @Override
    public void onBackPressed() {
        ArrayList<BaseFragment> fragments = getFragmentList();
        if (fragments.size() > 0) {
            if (!fragments.get(fragments.size() - 1).onBackPressed()) {
                popCommonFragment(true);
            }
        } else if (mMainViewpager.getCurrentItem() != PAGE_HOME) {
            smoothToHome();
        } else {
            moveTaskToBack(true);
        }
    }

    public void showTopToast(String message) {
        showTopToast(R.drawable.icon_toast_succeed, message);
    }

    @Override
    public void showTopToast(int icon, String message) {
        showTopToast(icon, message, null);
    }

    /** A toast sliding in at the top: an icon, the text and, when given, the accessories it names. */
    public void showTopToast(final int icon, final String message, final String plugin) {
        runOnUiThread(() -> {
            commonTopToast.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            commonTopToast.setLocalText(message);
            boolean hasPlugin = !TextUtils.isEmpty(plugin);
            commonTopToastBlockPlugin.setText(hasPlugin ? plugin : "");
            commonTopToastBlockPlugin.setVisibility(hasPlugin ? View.VISIBLE : View.GONE);
            commonTopToastBlock.setVisibility(hasPlugin ? View.VISIBLE : View.GONE);
            ivLine1.setVisibility(hasPlugin ? View.VISIBLE : View.GONE);
            ivLine2.setVisibility(hasPlugin ? View.VISIBLE : View.GONE);
            commonTopToastLy.showToast();
        });
    }

    /** An arm the panel did with accessories that stopped it (tamper, low battery, open...). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowBlockToastEvent ev) {
        int icon = "TASK_HOMEARM".equals(ev.getCmdType()) ? R.drawable.btn_homearm_sel : R.drawable.btn_arm_sel;
        String text = getString("TASK_HOMEARM".equals(ev.getCmdType()) ? R.string.homearm_toast : R.string.arm_toast);
        showTopToast(icon, text, ev.getPlugin());
    }

    /** The SOS hint floating over the pages while an alarm goes on, with the time since it began. */
    public void showSOSLayout(boolean show) {
        if (show && mainSosHintLayout.getVisibility() != View.VISIBLE) {
            sosTime.setStartTime(System.currentTimeMillis());
        }
        mainSosHintLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void toShowDoorBellDialog(String message, String imageUrl) {
        doorBellImageUrl = imageUrl;
        ImageDialog.createBuilder(this).setContent(Local.s(message)).setImgUrl(imageUrl)
                .setOk(Local.s(getString(R.string.Confirm))).setAutoDismiss(true).preBuilder().show();
    }

    public void setDoorBellImageUrl(String doorBellImageUrl) {
        this.doorBellImageUrl = doorBellImageUrl;
    }

    public void setHideKeyboardOnTouchBlank(boolean hide) {
        hideKeyboardOnTouchBlank = hide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (hideKeyboardOnTouchBlank && ev.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Asks the cloud about this app's version and shows what it says when the app is outdated. */
    public void checkAppUpgrade() {
        DinsafeAPI.getApi().getAppUpdataCall().enqueue(new Callback<SystemResponseEntry>() {
            @Override
            public void onResponse(Call<SystemResponseEntry> call, Response<SystemResponseEntry> response) {
                SystemResponseEntry entry = response.body();
                if (entry != null && entry.getStatus() != 1 && !TextUtils.isEmpty(entry.getErrorMessage())) {
                    showToast(Local.s(entry.getErrorMessage()));
                }
            }

            @Override
            public void onFailure(Call<SystemResponseEntry> call, Throwable t) {
                DDLog.e(TAG, "checkAppUpgrade: " + t.getMessage());
            }
        });
    }

    /** The panel WebSocket: connects again (or anew); with showLoading the loading screen covers it. */
    public void reConnectWebSocket(boolean showLoading) {
        if (showLoading) {
            showTimeOutLoadinFramgment();
        }
        if (webSocketService != null) {
            webSocketService.connectWebSocket();
        }
    }

    /** Closes the panel WebSocket (logout: because the user leaves). */
    public void toCloseWs(boolean logout) {
        if (webSocketService != null) {
            webSocketService.toCloseWs();
        }
    }

    public boolean wsIsConnect() {
        return webSocketService != null && webSocketService.isConnect();
    }

    public String closeReason() {
        return webSocketService == null ? "" : webSocketService.getCloseReason();
    }

    /** The auto-login's success clears the screens: the app password not yet given is asked again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HadLoginEvent ev) {
        if (appPasswordPending && DBUtil.Exists("app_password")) {
            showAppPassword();
        }
        fetchAds();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NeedLogoutEvent ev) {
        toLogout(false);
        fetchAds();
    }

    /** The cloud's ads, kept under DBKey.AD_LIST, where the ad screen reads them; shown when there are any. */
    private void fetchAds() {
        if (adsFetched) {
            return;
        }
        adsFetched = true;
        DinsafeAPI.getApi().getAdListCall(10, 0).enqueue(new Callback<AdEntry>() {
            @Override
            public void onResponse(Call<AdEntry> call, Response<AdEntry> response) {
                AdEntry ads = response.body();
                if (ads == null || ads.getStatus() != 1 || ads.getResult() == null) {
                    return;
                }
                DBUtil.Put(DBKey.AD_LIST, JSON.toJSONString(ads));
                if (ads.getResult().size() > 0) {
                    addCommonFragment(AdFragment.newInstance());
                }
            }

            @Override
            public void onFailure(Call<AdEntry> call, Throwable t) {
                DDLog.e(TAG, "fetchAds: " + t.getMessage());
            }
        });
    }

    /**
     * Back to the login screen: the stored account is dropped, the screens and the WebSocket
     * closed. needRequest also tells the cloud (a refused app password, a changed password).
     */
    public void toLogout(boolean needRequest) {
        CommonDataUtil.getInstance().unSetAlias();
        if (needRequest && DinSDK.getUserInstance().getUser() != null) {
            DinSDK.getUserInstance().logout(() -> runOnUiThread(this::showLoggedOut));
        } else {
            showLoggedOut();
        }
    }

    private void showLoggedOut() {
        CommonDataUtil.getInstance().clearDB();
        smoothToHome();
        removeAllCommonFragment();
        showSOSLayout(false);
        toCloseWs(true);
        addCommonFragment(AccountFragment.newInstance());
        EventBus.getDefault().post(new HadLogoutEvent());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbindService(webSocketConnection);
        super.onDestroy();
    }
}
