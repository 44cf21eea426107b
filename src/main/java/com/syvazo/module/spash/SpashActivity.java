/*
 * Shows a launch screen with the app version, prepares the database, language list and push
 * channel, then opens MainActivity and finishes. onCreate builds the MainActivity intent, copying
 * the launch extras only when they carry a "cmdtype" key. onStart starts the language check and a
 * one-second timer. If a language map is already in memory, the timer does the jump. Otherwise
 * isNeedToLoadLanguage hands the jump to the LanguageUpdataEvent handler. The pending timer is
 * cleared in onStop, and the EventBus registration is dropped in onDestroy.
 */
package com.syvazo.module.spash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.SyvaZoApplication;
import com.syvazo.model.LanguageUpdataEvent;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.push.PushUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.LocalHelper;
import com.iget.m5.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpashActivity extends FragmentActivity {

    private String TAG = getClass().getSimpleName();

    private final int SPLASH_DISPLAY_LENGTH = 1000;
    @BindView(R.id.app_version) TextView appVersion;
    Intent mainIntent;
    /**
     * Seconds in seven days (7 × 24 × 60 × 60 = 604800), the minimum age of the stored time before
     * the language list is downloaded again.
     */
    private static final long LANGUAGE_UPDATE_TIME = 7 * 24 * 60 * 60;
    /**
     * Set when no language map is loaded; it moves the jump from the timer to the language event
     * handler.
     */
    private boolean isNeedToLoadLanguage = false;
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        EventBus.getDefault().register(this);

        // On API 31 and up the condition always answers true, so the system splash keeps covering
        // this activity for as long as it lives.
        if(Build.VERSION.SDK_INT >= 31) {
            SplashScreen splashScreen = SplashScreen.installSplashScreen(this);

            splashScreen.setKeepOnScreenCondition(new SplashScreen.KeepOnScreenCondition() {
                @Override
                public boolean shouldKeepOnScreen() {
                    return true;
                }
            });
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splashscreen);
        ButterKnife.bind(this);
        appVersion.setText("v " + DDSystemUtil.getVersion(this));
        mainIntent = new Intent(SpashActivity.this, MainActivity.class);
        // Only launches whose extras contain "cmdtype" have those extras forwarded to
        // MainActivity.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("cmdtype")) {
            Log.d("Main", "spash: not null ");

            mainIntent.putExtras(getIntent().getExtras());
        }

        initDB();
    }

    private void initDB() {
        try {
            new DBUtil(SyvaZoApplication.getAppContext());
        } catch (Exception e) {
            DDLog.log("DB", "数据库异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the background posts again the timer that
        // onStop removed.
        initData();
    }

    private void initData() {
        initLanguageList();
        startCountDown();
        initPushChannel();
    }


    private void initPushChannel() {
        PushUtil.createNotificationChannel(this);
    }

    private void initLanguageList() {

        try {
            long updateTime =  DBUtil.Lum("language_time");
            LocalHelper locpl = LocalHelper.Share(this,"YOUR_LANGUAGE_APP_ID");

            // The stored time is in milliseconds and is turned into seconds before the check. For
            // example, a time eight days old gives 691200 ≥ 604800 and triggers a download. A
            // stored value of zero or less also triggers one.
            if(updateTime<=0 || (((System.currentTimeMillis() - updateTime) / 1000) >= LANGUAGE_UPDATE_TIME) ) {
                locpl.downloadList(false,false);
                DBUtil.Put("language_time", System.currentTimeMillis());
            }

            if (LocalHelper.currentLangMap == null || LocalHelper.currentLangMap.size() <= 0) {
                isNeedToLoadLanguage = true;
                locpl.readLocalConfig();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LanguageUpdataEvent ev){
        DDLog.i("language","finish");
        // Events that arrive while the timer path is in charge are only logged.
        if (isNeedToLoadLanguage){
            jumpToMainActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the pending jump so that a stopped activity does not start MainActivity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void startCountDown() {
        // Clears any earlier timer so that repeated onStart calls leave only one pending jump.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isNeedToLoadLanguage) {
                    jumpToMainActivity();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    private void jumpToMainActivity() {
        // finish() follows so the splash leaves the back stack and onDestroy unregisters it from
        // EventBus.
        startActivity(mainIntent);
        finish();
    }
}
