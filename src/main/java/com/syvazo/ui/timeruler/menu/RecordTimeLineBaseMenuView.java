/*
 * Provides an abstract FrameLayout base for a recording timeline's overlay menu. A subclass names
 * its layout through provideMenuLayoutId and must call init, which inflates that layout with data
 * binding into this view and then runs updateViewByState once. setVideoState stores an int state
 * and rerenders through updateViewByState, which calls a before-hook, one per-state hook and an
 * after-hook; all of these are empty here so subclasses can override them. A single mutable
 * ActionMenuConfig holds the menu flags, speed and download progress. updateConfig, setMute and
 * setSpeed change it in place and then call onConfigUpdate, and ActionMenuConfigBuilder copies or
 * assembles configs for updateConfig.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iget.m5.R;

import java.util.Objects;

public abstract class RecordTimeLineBaseMenuView<V extends ViewDataBinding> extends FrameLayout {

    /**
     * Null until init runs. The base constructors never call init, so a subclass must call it (for
     * instance from its own constructor) before any state hook touches the binding.
     */
    protected V mBinding;

    /**
     * Mutable builder whose unset fields keep Java defaults: false flags, speed 0f and progress 0.
     * A typical round trip is getCurrentConfigBuilder, change a few setters, build, then pass the
     * result to updateConfig.
     */
    public static final class ActionMenuConfigBuilder {

        private boolean soundEnable;
        private boolean snapshotEnable;
        private boolean changeSpeedEnable;
        private boolean downloadEnable;
        private boolean fullscreenEnable;
        private boolean menuEnable;
        private boolean soundOpened;
        private float speed;
        private int downloadProgress;

        public ActionMenuConfigBuilder setSoundEnable(boolean soundEnable) {
            this.soundEnable = soundEnable;
            return this;
        }

        public ActionMenuConfigBuilder setSnapshotEnable(boolean snapshotEnable) {
            this.snapshotEnable = snapshotEnable;
            return this;
        }

        public ActionMenuConfigBuilder setChangeSpeedEnable(boolean changeSpeedEnable) {
            this.changeSpeedEnable = changeSpeedEnable;
            return this;
        }

        public ActionMenuConfigBuilder setDownloadEnable(boolean downloadEnable) {
            this.downloadEnable = downloadEnable;
            return this;
        }

        public ActionMenuConfigBuilder setFullscreenEnable(boolean fullscreenEnable) {
            this.fullscreenEnable = fullscreenEnable;
            return this;
        }

        public ActionMenuConfigBuilder setMenuEnable(boolean menuEnable) {
            this.menuEnable = menuEnable;
            return this;
        }

        public ActionMenuConfigBuilder setSoundOpened(boolean soundOpened) {
            this.soundOpened = soundOpened;
            return this;
        }

        public ActionMenuConfigBuilder setSpeed(float speed) {
            this.speed = speed;
            return this;
        }

        public ActionMenuConfigBuilder setDownloadProgress(int downloadProgress) {
            this.downloadProgress = downloadProgress;
            return this;
        }

        /**
         * Copies the raw fields, not the menuEnable-gated getter values, so a disabled menu's
         * per-action flags survive the copy. A null origin leaves the builder as it was.
         */
        public ActionMenuConfigBuilder from(ActionMenuConfig origin) {
            if (null != origin) {
                soundEnable = origin.soundEnable;
                snapshotEnable = origin.snapshotEnable;
                changeSpeedEnable = origin.changeSpeedEnable;
                downloadEnable = origin.downloadEnable;
                fullscreenEnable = origin.fullscreenEnable;
                menuEnable = origin.menuEnable;
                soundOpened = origin.soundOpened;
                speed = origin.speed;
                downloadProgress = origin.downloadProgress;
            }
            return this;
        }

        public ActionMenuConfig build() {
            return new ActionMenuConfig(soundEnable, snapshotEnable, changeSpeedEnable,
                    downloadEnable, fullscreenEnable, menuEnable, soundOpened, speed, downloadProgress);
        }
    }

    /**
     * Mutable value object. The instance held by the view is reused and updated in place, so a
     * caller holding a reference to it sees later changes.
     */
    public static final class ActionMenuConfig {

        public static final float PLAY_SPEED_0_5 = 0.5f;
        public static final float PLAY_SPEED_1 = 1f;
        public static final float PLAY_SPEED_2 = 2f;

        private boolean soundEnable;
        private boolean snapshotEnable;
        private boolean changeSpeedEnable;
        private boolean downloadEnable;
        private boolean fullscreenEnable;
        private boolean menuEnable;
        private boolean soundOpened;
        private float speed;
        private int downloadProgress;

        public ActionMenuConfig(boolean soundEnable, boolean snapshotEnable, boolean changeSpeedEnable,
                                boolean downloadEnable, boolean fullscreenEnable, boolean menuEnable,
                                boolean soundOpened, float speed, int downloadProgress) {
            this.soundEnable = soundEnable;
            this.snapshotEnable = snapshotEnable;
            this.changeSpeedEnable = changeSpeedEnable;
            this.downloadEnable = downloadEnable;
            this.fullscreenEnable = fullscreenEnable;
            this.menuEnable = menuEnable;
            this.soundOpened = soundOpened;
            this.speed = speed;
            this.downloadProgress = downloadProgress;
        }

        public void setSoundEnable(boolean soundEnable) {
            this.soundEnable = soundEnable;
        }

        public void setSnapshotEnable(boolean snapshotEnable) {
            this.snapshotEnable = snapshotEnable;
        }

        public void setChangeSpeedEnable(boolean changeSpeedEnable) {
            this.changeSpeedEnable = changeSpeedEnable;
        }

        public void setDownloadEnable(boolean downloadEnable) {
            this.downloadEnable = downloadEnable;
        }

        public void setFullscreenEnable(boolean fullscreenEnable) {
            this.fullscreenEnable = fullscreenEnable;
        }

        public void setMenuEnable(boolean menuEnable) {
            this.menuEnable = menuEnable;
        }

        public void setSoundOpened(boolean soundOpened) {
            this.soundOpened = soundOpened;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public void setDownloadProgress(int downloadProgress) {
            this.downloadProgress = downloadProgress;
        }

        /**
         * Each action flag from here to isDownloadEnable reads as enabled only when menuEnable is
         * also true; for example, soundEnable true with menuEnable false reads false. Fullscreen
         * is not gated this way.
         */
        public boolean isSoundEnable() {
            return soundEnable && menuEnable;
        }

        public boolean isSnapshotEnable() {
            return snapshotEnable && menuEnable;
        }

        public boolean isChangeSpeedEnable() {
            return changeSpeedEnable && menuEnable;
        }

        public boolean isDownloadEnable() {
            return downloadEnable && menuEnable;
        }

        public boolean isFullscreenEnable() {
            return fullscreenEnable;
        }

        public boolean isMenuEnable() {
            return menuEnable;
        }

        public boolean isSoundOpened() {
            return soundOpened;
        }

        public float getSpeed() {
            return speed;
        }

        public int getDownloadProgress() {
            return downloadProgress;
        }

        /**
         * Overwrites every field from the argument in place. A null or equal argument leaves this
         * object untouched.
         */
        public void updateFrom(ActionMenuConfig newMenuConfig) {
            if (null != newMenuConfig && !newMenuConfig.equals(this)) {
                soundEnable = newMenuConfig.soundEnable;
                snapshotEnable = newMenuConfig.snapshotEnable;
                changeSpeedEnable = newMenuConfig.changeSpeedEnable;
                downloadEnable = newMenuConfig.downloadEnable;
                fullscreenEnable = newMenuConfig.fullscreenEnable;
                menuEnable = newMenuConfig.menuEnable;
                soundOpened = newMenuConfig.soundOpened;
                speed = newMenuConfig.speed;
                downloadProgress = newMenuConfig.downloadProgress;
            }
        }

        /**
         * Compares the stored fields, not the gated getters, so two configs that differ only in a
         * flag hidden by menuEnable false are still unequal. updateConfig relies on this
         * comparison to decide whether onConfigUpdate fires.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ActionMenuConfig that = (ActionMenuConfig) o;
            return soundEnable == that.soundEnable && snapshotEnable == that.snapshotEnable && changeSpeedEnable == that.changeSpeedEnable && downloadEnable == that.downloadEnable && fullscreenEnable == that.fullscreenEnable && menuEnable == that.menuEnable && soundOpened == that.soundOpened && speed == that.speed && downloadProgress == that.downloadProgress;
        }

        /**
         * Hashes the same nine fields that equals compares, keeping the two consistent.
         */
        @Override
        public int hashCode() {
            return Objects.hash(soundEnable, snapshotEnable, changeSpeedEnable, downloadEnable, fullscreenEnable, menuEnable, soundOpened, speed, downloadProgress);
        }

    }

    // 0 empty, 1 loading, 2 playing, 3 paused, 4 completed
    private int videoState = RecordTimeLineVideoState.STATE_EMPTY;
    /**
     * Built once with all defaults. Before any updateConfig every action reads disabled, speed is
     * 0f and isMute returns true; the field is final and only ever changed in place.
     */
    protected final ActionMenuConfig menuConfig = new ActionMenuConfigBuilder().build();
    /**
     * View-level flag independent of menuConfig's fullscreenEnable. Changing it triggers no
     * rerender or hook.
     */
    private boolean isFullscreenMode = false;

    /**
     * Set through setOnMenuClickListener and may be null, so subclasses check it before forwarding
     * clicks.
     */
    protected OnRecordMenuClickListener mMenuClickListener;

    public RecordTimeLineBaseMenuView(@NonNull Context context) {
        this(context, null);
    }

    public RecordTimeLineBaseMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTimeLineBaseMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates with attach-to-parent true, so the layout root becomes a child of this FrameLayout.
     * It then renders at once so the initial visibilities match videoState, which starts as the
     * empty state.
     */
    protected void init(@NonNull Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), provideMenuLayoutId(), this, true);
        updateViewByState();
    }

    protected abstract int provideMenuLayoutId();

    /**
     * No-op in the base; subclasses that show a preview frame override it.
     */
    public void setPreviewImage(@Nullable Bitmap snapshot) {

    }

    /**
     * Always rerenders, even when the value is unchanged, so the state hooks must tolerate
     * repeated calls.
     */
    public void setVideoState(final int newVideoState) {
        videoState = newVideoState;
        updateViewByState();
    }

    public void setOnMenuClickListener(OnRecordMenuClickListener listener) {
        mMenuClickListener = listener;
    }

    public int getVideoState() {
        return videoState;
    }

    /**
     * Copying videoState to a local first means the switch uses the value seen when rendering
     * began, even if the before-hook calls setVideoState. A value outside the five known states
     * runs only the before and after hooks.
     */
    protected void updateViewByState() {

        // record current state
        final int state = videoState;

        // call hook before updating view
        onBeforeUpdateViewByState();

        switch (state) {
            case RecordTimeLineVideoState.STATE_EMPTY:
                onVideoStateEmpty();
                break;
            case RecordTimeLineVideoState.STATE_LOADING:
                onVideoStateLoading();
                break;
            case RecordTimeLineVideoState.STATE_PLAYING:
                onVideoStatePlaying();
                break;
            case RecordTimeLineVideoState.STATE_PAUSE:
                onVideoStatePause();
                break;
            case RecordTimeLineVideoState.STATE_COMPLETED:
                onVideoStateCompleted();
                break;
        }

        // call hook after updating view
        onAfterUpdateViewByState();

    }

    /**
     * Skips null and equal configs, so onConfigUpdate fires only on a real change. Otherwise it
     * copies the fields into the shared menuConfig instead of replacing the object.
     */
    public void updateConfig(@Nullable ActionMenuConfig newMenuConfig) {
        if (null == newMenuConfig || newMenuConfig.equals(menuConfig)) return;
        menuConfig.updateFrom(newMenuConfig);
        onConfigUpdate();
    }

    /**
     * Muted when any of three checks holds; for example, menu on and sound enabled but soundOpened
     * false gives true. isSoundEnable already includes menuEnable, so the first check only
     * short-circuits.
     */
    public boolean isMute() {
        return !menuConfig.isMenuEnable() || !menuConfig.isSoundEnable() || !menuConfig.isSoundOpened();
    }

    /**
     * Unlike updateConfig, this method and setSpeed skip the equality check and always call
     * onConfigUpdate.
     */
    public void setMute(boolean shouldMute) {
        menuConfig.setSoundOpened(!shouldMute);
        onConfigUpdate();
    }

    public void setSpeed(float targetSpeed) {
        menuConfig.setSpeed(targetSpeed);
        onConfigUpdate();
    }

    /**
     * Returns a fresh builder seeded from the live config. Edits to it do not touch menuConfig
     * until the built result is passed to updateConfig.
     */
    public ActionMenuConfigBuilder getCurrentConfigBuilder() {
        return new ActionMenuConfigBuilder().from(menuConfig);
    }

    /**
     * Picks the icon by exact float equality. 0.5f gives the 0.5x icon and 2f the 2x icon; every
     * other value, including 1f, the default 0f or 1.5f, falls back to the 1x icon.
     */
    protected int getSpeedIconResId(boolean isMenuEnable, float speed) {

        int speedIconResId;

        // 判断icon资源ID
        if (ActionMenuConfig.PLAY_SPEED_0_5 == speed) {
            speedIconResId = R.drawable.icon_ipc_speed_0_5x;
        } else if (ActionMenuConfig.PLAY_SPEED_2 == speed) {
            speedIconResId = R.drawable.icon_ipc_speed_2x;
        } else {
            speedIconResId = R.drawable.icon_ipc_speed_1x;
        }

        return speedIconResId;
    }

    /**
     * The download, menu-toggle, fullscreen-independent name, snapshot-animation and indicator
     * methods below are no-ops here; subclasses override the ones their layout supports.
     */
    public void changeDownloadViewStatus(boolean isDownloading) {

    }


    public void setDownloadProgressMax(int max) {

    }

    public void setDownloadProgressCurrent(int progress) {

    }

    public void toggleMenuView() {

    }

    public void setIsFullscreenMode(boolean isFullscreenMode) {
        this.isFullscreenMode = isFullscreenMode;
    }

    public boolean isFullscreenMode() {
        return isFullscreenMode;
    }

    /**
     * call before updating view by state
     */
    protected void onBeforeUpdateViewByState() {

    }

    protected void onVideoStateEmpty() {

    }

    protected void onVideoStateLoading() {

    }

    protected void onVideoStatePlaying() {

    }

    protected void onVideoStatePause() {

    }

    protected void onVideoStateCompleted() {

    }

    /**
     * call after updating view by state
     */
    protected void onAfterUpdateViewByState() {

    }

    /**
     * Called after every config change made through updateConfig, setMute or setSpeed. It is empty
     * here, so subclasses redraw config-driven icons in their override.
     */
    protected void onConfigUpdate() {

    }

    public void setFocusedIpcName(String ipcName) {

    }

    public void animaSnapshot(Bitmap snapLocalPath) {

    }

    public void updateIndicatorSelected(int index, int size) {

    }

}
