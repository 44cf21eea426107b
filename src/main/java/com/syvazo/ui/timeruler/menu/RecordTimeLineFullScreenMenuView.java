/*
 * Runs the full-screen playback menu: a title bar (llMenuTittle) and a main control bar
 * (ipcMainControl) that show and hide together through two animation helpers, plus a time-ruler
 * panel and date, time and selectIpc panels that sit above them over a backdrop view. Taps on the
 * main buttons go to the shared menu click listener as full-screen menu types. The menuVisible
 * flag is the state every show and hide path checks first, and the control bar helper's auto-hide
 * timer calls back into onAutoHideMenu. Panels open in the order main menu, time ruler, selection
 * panel, each starting when the previous one's hide animation stops, and close back along the same
 * chain.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineFullScreenBinding;
import com.syvazo.dscam.timeline.dialog.RecordSelectIpcBean;
import com.syvazo.ui.timeruler.TimeRulerView;
import com.syvazo.ui.timeruler.menu.listener.OnMultiIpcSelectedListener;
import com.iget.m5.R;
import com.lorlebex.lorrarel_annotations.annotations.SingleClick;

import java.util.List;

/**
 * Acts as the menu animation target for its owner and as the auto-hide callback for its own
 * control bar helper.
 */
public class RecordTimeLineFullScreenMenuView extends RecordTimeLineBaseMenuView<LayoutMenuRecordTimeLineFullScreenBinding> implements IRecordAnimationMenu, RecordMenuAnimationHelper.AutoHideMenuTask {

    /**
     * Told when the main menu opens or closes, unless a caller-supplied animation listener already
     * handled the animated show or hide.
     */
    protected RecordMenuOpenStateListener menuOpenStateListener;

    /**
     * Set when a show or hide starts, not when it ends, so a toggle made mid-animation sees the
     * new state.
     */
    private boolean menuVisible = false;

    /**
     * Animates the main control bar and owns the auto-hide timer whose expiry reaches
     * onAutoHideMenu.
     */
    final RecordMenuAnimationHelper animationHelper;
    /**
     * Animates the title bar in from the top edge; no auto-hide listener is set on it, so its
     * timer alone does not hide the menu.
     */
    final RecordMenuAnimationHelper tittleAnimationHelper;

    public RecordTimeLineFullScreenMenuView(Context context) {
        this(context, null);
    }

    public RecordTimeLineFullScreenMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTimeLineFullScreenMenuView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        animationHelper = new RecordMenuAnimationHelper(mBinding.ipcMainControl);
        tittleAnimationHelper = new RecordMenuAnimationHelper(mBinding.llMenuTittle, null, RecordMenuAnimationHelper.ORIENTATION_TOP);
        animationHelper.setAutoHiddenListener(this);

        // When the time-ruler panel closes, the backdrop goes away and the main menu comes back,
        // but only for an animated close.
        mBinding.timeRulerView.setMenuOpenStateListener(new RecordMenuOpenStateListener() {
            @Override
            public void onOpened(boolean needCancelAnimation) {
            }

            @Override
            public void onClosed(boolean needCancelAnimation) {
                hideMenuBg();
                // needCancelAnimation is true when the close came from an animated hide, so a
                // direct hide of the ruler leaves the main menu hidden.
                if (needCancelAnimation) {
                    showMenuAnima(null);
                }
            }
        });

        // One listener is shared by all three selection panels: closing any of them lowers the
        // backdrop to its transparent form and slides the time ruler back in.
        RecordMenuOpenStateListener thirdLevelMenuOpenListener = new RecordMenuOpenStateListener() {
            @Override
            public void onOpened(boolean needCancelAnimation) {
            }

            @Override
            public void onClosed(boolean needCancelAnimation) {
                showMenuBg(true);
                mBinding.timeRulerView.showMenuAnima(null);
            }
        };
        mBinding.selectDateView.setMenuOpenStateListener(thirdLevelMenuOpenListener);
        mBinding.selectTimeView.setMenuOpenStateListener(thirdLevelMenuOpenListener);
        mBinding.selectIpcView.setMenuOpenStateListener(thirdLevelMenuOpenListener);

        initClickListener();
    }

    @Override
    public void setOnMenuClickListener(OnRecordMenuClickListener mMenuClickListener) {
        // The same listener is passed on to every sub-panel, so clicks from any menu level reach
        // one handler.
        super.setOnMenuClickListener(mMenuClickListener);
        mBinding.timeRulerView.setOnMenuClickListener(mMenuClickListener);
        mBinding.selectTimeView.setOnMenuClickListener(mMenuClickListener);
        mBinding.selectDateView.setOnMenuClickListener(mMenuClickListener);
        mBinding.selectIpcView.setOnMenuClickListener(mMenuClickListener);
    }

    private void initClickListener() {
        mBinding.ivBack.setOnClickListener(new BackClickListener(this));
        mBinding.ivMain1.setOnClickListener(new Main1ClickListener(this));
        mBinding.vMenuBg.setOnClickListener(new MenuBgClickListener(this));
        mBinding.ivMain2.setOnClickListener(new Main2ClickListener(this));
        mBinding.ivMain3.setOnClickListener(new Main3ClickListener(this));
        mBinding.ivMain4.setOnClickListener(new Main4ClickListener(this));
        mBinding.ivMain5.setOnClickListener(new Main5ClickListener(this));

    }

    @Override
    public void changeDownloadViewStatus(boolean isDownload) {
        super.changeDownloadViewStatus(isDownload);
        // The progress bar and the download icon share one slot; while a download runs the bar
        // replaces the icon, and the icon returns when it ends.
        if (isDownload) {
            mBinding.pbMain5.setVisibility(VISIBLE);
            mBinding.ivMain5.setVisibility(GONE);
        } else {
            mBinding.pbMain5.setVisibility(GONE);
            mBinding.ivMain5.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setDownloadProgressMax(int maxProgress) {
        super.setDownloadProgressMax(maxProgress);
        mBinding.pbMain5.setMax(maxProgress);
    }

    @Override
    public void setDownloadProgressCurrent(int currentProgress) {
        super.setDownloadProgressCurrent(currentProgress);
        mBinding.pbMain5.setProgress(currentProgress);
    }

    @Override
    public void updateIndicatorSelected(int currentIndex, int totalCount) {
        super.updateIndicatorSelected(currentIndex, totalCount);
        mBinding.timeRulerView.updateIndicatorSelected(currentIndex, totalCount);
    }

    @Override
    public void toggleMenuView() {
        super.toggleMenuView();
        // Outside full-screen mode the toggle does nothing beyond the base class behaviour.
        if (isFullscreenMode()) {
            if (isMenuVisible()) {
                hideMenuAnima(null);
            } else {
                showMenuAnima(null);
            }
        }
    }

    @Override
    protected void onConfigUpdate() {
        super.onConfigUpdate();

        // A disabled feature keeps its button on screen at half opacity and ignores taps; the same
        // pattern repeats for snapshot, speed and download.
        if (menuConfig.isSoundEnable()) {
            mBinding.ivMain2.setAlpha(1f);
            mBinding.ivMain2.setEnabled(true);
        } else {
            mBinding.ivMain2.setAlpha(0.5f);
            mBinding.ivMain2.setEnabled(false);
        }
        // The sound icon reflects the on/off state even when the button is disabled.
        mBinding.ivMain2.setImageResource(menuConfig.isSoundOpened() ? R.drawable.icon_ipc_sounds_on : R.drawable.icon_ipc_sounds_off);

        if (menuConfig.isSnapshotEnable()) {
            mBinding.ivMain3.setAlpha(1f);
            mBinding.ivMain3.setEnabled(true);
        } else {
            mBinding.ivMain3.setAlpha(0.5f);
            mBinding.ivMain3.setEnabled(false);
        }

        if (menuConfig.isChangeSpeedEnable()) {
            mBinding.ivMain4.setAlpha(1f);
            mBinding.ivMain4.setEnabled(true);
        } else {
            mBinding.ivMain4.setAlpha(0.5f);
            mBinding.ivMain4.setEnabled(false);
        }
        // The speed icon depends on both the enable flag and the current speed, as chosen by
        // getSpeedIconResId.
        mBinding.ivMain4.setImageResource(getSpeedIconResId(menuConfig.isChangeSpeedEnable(), menuConfig.getSpeed()));

        if (menuConfig.isDownloadEnable()) {
            mBinding.ivMain5.setAlpha(1f);
            mBinding.ivMain5.setEnabled(true);
        } else {
            mBinding.ivMain5.setAlpha(0.5f);
            mBinding.ivMain5.setEnabled(false);
        }
    }

    @Override
    public void setIsFullscreenMode(boolean isFullscreenMode) {
        super.setIsFullscreenMode(isFullscreenMode);
        if (isFullscreenMode) {
            //当开启全屏时显示菜单
            menuVisible = false;
            // menuVisible was cleared just above so showMenuDirect cannot take its early return
            // and only restart timers; the helpers are forced to show the bars again.
            showMenuDirect();
        } else {
            hideMenuDirect();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both helpers are released before detaching, since their auto-hide tasks could otherwise
        // still run against this view.
        tittleAnimationHelper.release();
        animationHelper.release();
        super.onDetachedFromWindow();
    }

    @Override
    protected int provideMenuLayoutId() {
        return R.layout.layout_menu_record_time_line_full_screen;
    }

    public TimeRulerView getTimeRulerView() {
        return mBinding.timeRulerView.getTimeRulerView();
    }

    public void updateNextPreEventEnable(boolean havePre, boolean haveNext) {
        mBinding.timeRulerView.updateNextPreEventEnable(havePre, haveNext);
    }

    public void setDisplayTime(String displayTime) {
        mBinding.timeRulerView.setDisplayTime(displayTime);
    }

    public void setDisplayDate(String displayDate) {
        mBinding.timeRulerView.setDisplayDate(displayDate);
    }


    // ================================= ***** 三级菜单 ***** =================================


    /**
     * 时间选择菜单显示相关
     */
    public void showSelectTimeMenu(int selHourIndex, int selMinIndex, int selSecIndex) {
        // The panel is filled with the chosen indices first; it slides in only after the time
        // ruler's hide animation stops, so the two never show at once.
        mBinding.selectTimeView.setup(selHourIndex, selMinIndex, selSecIndex);
        mBinding.timeRulerView.hideMenuAnima(new RecordMenuAnimationListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                // false selects the shaded backdrop used behind selection panels.
                showMenuBg(false);
                mBinding.selectTimeView.showMenuAnima(null);
            }
        });
    }

    /**
     * 时间选择菜单显示相关
     */
    public void setTimePickListener(MenuSelectTimeView.OnTimePickListener timePickListener) {
        mBinding.selectTimeView.setTimePickListener(timePickListener);
    }

    public void showSelectDateMenu(MenuSelectDateView.DateConfig dateConfig) {
        mBinding.selectDateView.setup(dateConfig);
        mBinding.timeRulerView.hideMenuAnima(new RecordMenuAnimationListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                showMenuBg(false);
                mBinding.selectDateView.showMenuAnima(null);
            }
        });
    }

    public void setOnDateSelectedListener(MenuSelectDateView.OnDateSelectedListener onDateSelectedListener) {
        mBinding.selectDateView.setOnDateSelectedListener(onDateSelectedListener);
    }


    public void showSelectIpcMenu(List<RecordSelectIpcBean> data) {
        mBinding.selectIpcView.setup(data);
        mBinding.timeRulerView.hideMenuAnima(new RecordMenuAnimationListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                showMenuBg(false);
                mBinding.selectIpcView.showMenuAnima(null);
            }
        });
    }

    public void setOnIpcSelectedListener(OnMultiIpcSelectedListener onIpcSelectedListener) {
        mBinding.selectIpcView.setOnIpcSelectedListener(onIpcSelectedListener);
    }


    /**
     * The backdrop is made visible so it receives taps, which MenuBgClickListener turns into
     * closing the open panel.
     */
    final void showMenuBg(final boolean timeRuler) {
        mBinding.vMenuBg.setVisibility(VISIBLE);
        if (timeRuler) {
            // Behind the time ruler the backdrop is transparent: it catches taps but does not dim
            // the video; behind a selection panel it uses the shaded drawable.
            mBinding.vMenuBg.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        } else {
            mBinding.vMenuBg.setBackgroundResource(R.drawable.shape_bg_record_play_menu);
        }
    }

    private void hideMenuBg() {
        // INVISIBLE stops the backdrop from receiving clicks while keeping its layout space.
        mBinding.vMenuBg.setVisibility(INVISIBLE);
    }


    @Override
    public void setFocusedIpcName(String ipcName) {
        //如果ipcName参数为null，设置显示空字符串
        mBinding.ipcName.setText(ipcName == null ? "" : ipcName);
    }

    // ================================= ***** 显示隐藏动画 ***** =================================

    @Override
    public void showMenuDirect() {
        // Already visible: only restarts both countdowns, so the menu stays up a full period from
        // now.
        if (isMenuVisible()) {
            tittleAnimationHelper.scheduleAutoHideMenuTask();
            animationHelper.scheduleAutoHideMenuTask();
            return;
        }
        tittleAnimationHelper.showMenuDirect();
        animationHelper.showMenuDirect();
        // The flag is set before scheduling so a timer firing later sees the menu as shown and can
        // hide it.
        this.menuVisible = true;
        animationHelper.scheduleAutoHideMenuTask();
        tittleAnimationHelper.scheduleAutoHideMenuTask();
        // Direct shows report needCancelAnimation false and are never consumed by a caller
        // listener.
        onMenuShowed(false, false);
    }

    @Override
    public void showMenuAnima(final RecordMenuAnimationListener listener) {
        if (isMenuVisible()) {
            tittleAnimationHelper.scheduleAutoHideMenuTask();
            animationHelper.scheduleAutoHideMenuTask();
            return;
        }

        // Only the control bar animation reports back; its onStart marks the menu visible and its
        // onStop decides whether the open-state listener hears about it.
        animationHelper.showMenuAnima(new RecordMenuAnimationListener() {
            @Override
            public void onStart() {
                RecordTimeLineFullScreenMenuView.this.menuVisible = true;
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onStop() {
                boolean consumed = false;
                if (listener != null) {
                    listener.onStop();
                    consumed = true;
                }
                // Example: with a caller listener, onStop runs it, consumed becomes true and
                // onOpened is skipped; with null, onOpened(true) is sent.
                onMenuShowed(consumed, true);
            }
        });

        // The title bar animates alongside with no callback, and both countdowns start now, at the
        // start of the animation rather than its end.
        tittleAnimationHelper.showMenuAnima(null);
        tittleAnimationHelper.scheduleAutoHideMenuTask();
        animationHelper.scheduleAutoHideMenuTask();
    }

    @Override
    public void hideMenuDirect() {
        // Countdowns are cancelled before the visibility check, so a pending auto-hide is dropped
        // even when the menu is already hidden.
        tittleAnimationHelper.cancelAutoHideMenuTask();
        animationHelper.cancelAutoHideMenuTask();
        if (!isMenuVisible()) return;
        tittleAnimationHelper.hideMenuDirect();
        animationHelper.hideMenuDirect();
        menuVisible = false;
        onMenuHidden(false, false);
    }

    @Override
    public void hideMenuAnima(final RecordMenuAnimationListener listener) {
        // Same ordering as hideMenuDirect: timers stop first, then an already-hidden menu returns
        // with no callbacks at all, including the caller's listener.
        tittleAnimationHelper.cancelAutoHideMenuTask();
        animationHelper.cancelAutoHideMenuTask();
        if (!isMenuVisible()) return;

        tittleAnimationHelper.hideMenuAnima(null);
        animationHelper.hideMenuAnima(new RecordMenuAnimationListener() {
            @Override
            public void onStart() {
                // Cleared at animation start so a show requested during the hide animation is not
                // blocked as already visible.
                RecordTimeLineFullScreenMenuView.this.menuVisible = false;
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onStop() {
                boolean consumed = false;
                if (listener != null) {
                    listener.onStop();
                    consumed = true;
                }
                // A caller-supplied listener consumes the close event, which keeps the open-state
                // listener from also reacting to it.
                onMenuHidden(consumed, true);
            }
        });
    }

    protected void onMenuHidden(boolean cancelListener, boolean needCancelAnimation) {
        // Suppressed when a caller listener already handled the animated hide.
        if (cancelListener) return;
        if (menuOpenStateListener != null) {
            menuOpenStateListener.onClosed(needCancelAnimation);
        }
    }

    protected void onMenuShowed(boolean cancelListener, boolean needCancelAnimation) {
        // Mirrors onMenuHidden for the opened event.
        if (cancelListener) return;
        if (menuOpenStateListener != null) {
            menuOpenStateListener.onOpened(needCancelAnimation);
        }
    }

    public boolean isMenuVisible() {
        return this.menuVisible;
    }

    public void setMenuOpenStateListener(RecordMenuOpenStateListener listener) {
        this.menuOpenStateListener = listener;
    }

    @Override
    public void onAutoHideMenu() {
        hideMenuAnima(null);
    }


    /**
     * The click listeners are static classes holding the menu view in a field rather than inner
     * classes.
     */
    private static final class BackClickListener implements View.OnClickListener {

        final RecordTimeLineFullScreenMenuView menuView;

        BackClickListener(RecordTimeLineFullScreenMenuView menuView) {
            this.menuView = menuView;
        }

        @SingleClick()
        @Override
        public void onClick(View v) {
            // Timers stop so the menu cannot auto-hide while leaving full screen; the exit itself
            // is up to the click listener.
            menuView.tittleAnimationHelper.cancelAutoHideMenuTask();
            menuView.animationHelper.cancelAutoHideMenuTask();

            if (menuView.mMenuClickListener != null) {
                menuView.mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_FULLSCREEN_EXIT_FULLSCREEN, 0);
            }
        }
    }

    private static final class Main1ClickListener implements View.OnClickListener {

        final RecordTimeLineFullScreenMenuView menuView;

        Main1ClickListener(RecordTimeLineFullScreenMenuView menuView) {
            this.menuView = menuView;
        }

        @SingleClick()
        @Override
        public void onClick(View v) {
            boolean needOpen = true;
            menuView.tittleAnimationHelper.cancelAutoHideMenuTask();
            menuView.animationHelper.cancelAutoHideMenuTask();
            if (menuView.mMenuClickListener != null) {
                // The handler's return value decides whether the time-ruler panel opens; with no
                // handler set it always opens.
                needOpen = menuView.mMenuClickListener
                        .onRecordMenuClick(RecordMenuType.TYPE_FULLSCREEN_SUB_MENU, 0);
            }
            // If the handler declines, the timers stay cancelled and the menu remains as it is.
            if (!needOpen) return;
            // Opening the ruler is chained: the main menu hides first and Main1AnimationListener
            // continues from its onStop.
            menuView.hideMenuAnima(new Main1AnimationListener(this));
        }
    }

    /**
     * Passing this listener makes hideMenuAnima count the hide as consumed, so the open-state
     * listener's onClosed does not fire for it.
     */
    private static final class Main1AnimationListener implements RecordMenuAnimationListener {

        final Main1ClickListener clickListener;

        Main1AnimationListener(Main1ClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {
            // Transparent backdrop first, then the time ruler slides in.
            clickListener.menuView.showMenuBg(true);
            clickListener.menuView.mBinding.timeRulerView.showMenuAnima(null);
        }
    }

    private static final class MenuBgClickListener implements View.OnClickListener {

        final RecordTimeLineFullScreenMenuView menuView;

        MenuBgClickListener(RecordTimeLineFullScreenMenuView menuView) {
            this.menuView = menuView;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            // The ruler and the selection panels are never shown together, so a backdrop tap
            // closes the ruler if it is up and otherwise asks all three selection panels to hide.
            if (menuView.mBinding.timeRulerView.isMenuVisible()) {
                menuView.mBinding.timeRulerView.hideMenuAnima(null);
            } else {
                menuView.mBinding.selectTimeView.hideMenuAnima(null);
                menuView.mBinding.selectIpcView.hideMenuAnima(null);
                menuView.mBinding.selectDateView.hideMenuAnima(null);
            }
        }
    }

    private static final class Main2ClickListener implements View.OnClickListener {

        final RecordTimeLineFullScreenMenuView menuView;

        Main2ClickListener(RecordTimeLineFullScreenMenuView menuView) {
            this.menuView = menuView;
        }

        @SingleClick()
        @Override
        public void onClick(View v) {
            menuView.tittleAnimationHelper.cancelAutoHideMenuTask();
            // Restarts the control bar's countdown before reporting the sound toggle.
            menuView.animationHelper.scheduleAutoHideMenuTask();
            if (menuView.mMenuClickListener != null) {
                menuView.mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_FULLSCREEN_SOUND, 0);
            }
        }
    }

    private static final class Main3ClickListener implements View.OnClickListener {

        final RecordTimeLineFullScreenMenuView menuView;

        Main3ClickListener(RecordTimeLineFullScreenMenuView menuView) {
            this.menuView = menuView;
        }

        @SingleClick()
        @Override
        public void onClick(View v) {
            // Both countdowns restart so the menu stays up for a full period after the tap; the
            // speed and download buttons do the same.
            menuView.tittleAnimationHelper.scheduleAutoHideMenuTask();
            menuView.animationHelper.scheduleAutoHideMenuTask();
            if (menuView.mMenuClickListener != null) {
                menuView.mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_FULLSCREEN_SNAPSHOT, 0);
            }
        }
    }

    private static final class Main4ClickListener implements View.OnClickListener {

        final RecordTimeLineFullScreenMenuView menuView;

        Main4ClickListener(RecordTimeLineFullScreenMenuView menuView) {
            this.menuView = menuView;
        }

        @SingleClick()
        @Override
        public void onClick(View v) {
            menuView.tittleAnimationHelper.scheduleAutoHideMenuTask();
            menuView.animationHelper.scheduleAutoHideMenuTask();
            if (menuView.mMenuClickListener != null) {
                menuView.mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_FULLSCREEN_SPEED, 0);
            }
        }
    }

    private static final class Main5ClickListener implements View.OnClickListener {

        final RecordTimeLineFullScreenMenuView menuView;

        Main5ClickListener(RecordTimeLineFullScreenMenuView menuView) {
            this.menuView = menuView;
        }

        @SingleClick()
        @Override
        public void onClick(View v) {
            // The download button restarts both countdowns too; the progress shown in its slot
            // comes from changeDownloadViewStatus and the progress setters.
            menuView.tittleAnimationHelper.scheduleAutoHideMenuTask();
            menuView.animationHelper.scheduleAutoHideMenuTask();
            if (menuView.mMenuClickListener != null) {
                menuView.mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_FULLSCREEN_DOWNLOAD, 0);
            }
        }
    }
}
