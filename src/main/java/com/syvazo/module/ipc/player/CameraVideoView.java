/*
 * A camera video view that stacks three full-size layers: a black container for the video, a cover
 * image, and a controller layer with play, error, fullscreen and loading controls. Player
 * callbacks from IPlayerListener post state changes onto the UI thread. Each state (playing, play,
 * loading, error) sets which icons are visible and whether the cover shows. Icon clicks go to the
 * IVideoViewListener the caller sets, if any.
 */
package com.syvazo.module.ipc.player;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.syvazo.dssupport.utils.DDLog;
import com.syvazo.module_heartlai.play.base.IPlayerListener;
import com.iget.m5.R;

public class CameraVideoView extends FrameLayout implements IPlayerListener {

    private static final String TAG = CameraVideoView.class.getSimpleName();
    FrameLayout mVideoContainer;
    FrameLayout mVideoController;
    protected ImageView mCoverView;
    protected ImageView mPlayIcon;
    protected ImageView mErrorIcon;
    protected ImageView mFullscreenIcon;
    protected ProgressBar mLoadingIcon;
    public IVideoViewListener mControllerListener;
    /**
     * Play icon drawable that showPlay reapplies each time, so a value set through
     * setPlayIconResId survives later state changes.
     */
    protected int playIconResId = R.drawable.icon_ipc_play;

    public CameraVideoView(Context context) {
        super(context);
        init();
    }

    public CameraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CameraVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mVideoContainer = new FrameLayout(getContext());
        mVideoController = new FrameLayout(getContext());
        mCoverView = new ImageView(getContext());
        mCoverView.setScaleType(ImageView.ScaleType.FIT_XY);
        mVideoContainer.setBackgroundColor(Color.BLACK);
        // The order of addView sets the drawing order: the video container is at the bottom, the
        // cover is above it and the controller is on top, so the icons stay clickable over the
        // cover and the video.
        this.addView(mVideoContainer, lp);
        this.addView(mCoverView);
        this.addView(mVideoController, lp);
        // This runs inside the constructor, so an override of provideControlResId or
        // initDefaultControlView runs before subclass fields are assigned and must not depend on
        // them.
        initDefaultControlView();
    }

    /**
     * Subclasses may return another layout, but it must contain iv_play, iv_error, iv_fullscreen
     * and pb_loading, since the lookups below are used without null checks.
     */
    protected int provideControlResId() {
        return R.layout.layout_video_controller;
    }

    protected void initDefaultControlView() {
        View.inflate(getContext(), provideControlResId(), mVideoController);
        mVideoController.setBackgroundColor(0x00000000);
        mPlayIcon = mVideoController.findViewById(R.id.iv_play);
        mErrorIcon = mVideoController.findViewById(R.id.iv_error);
        mFullscreenIcon = mVideoController.findViewById(R.id.iv_fullscreen);
        mLoadingIcon = mVideoController.findViewById(R.id.pb_loading);
        // The loading spinner starts hidden, while the other icons keep the layout's visibility
        // until a show method runs.
        mLoadingIcon.setVisibility(GONE);
        // Each click handler does nothing until a listener is set, and it passes -1 as the
        // position with this view as both view arguments.
        mPlayIcon.setOnClickListener(v -> {
            if (mControllerListener != null) {
                mControllerListener.onPlayIconClick(-1, CameraVideoView.this, CameraVideoView.this);
            }
        });
        mFullscreenIcon.setOnClickListener(v -> {
            if (mControllerListener != null) {
                mControllerListener.onFullscreenIconClick(-1, CameraVideoView.this, CameraVideoView.this);
            }
        });
        mErrorIcon.setOnClickListener(v -> {
            if (mControllerListener != null) {
                mControllerListener.onErrorIconClick(-1, CameraVideoView.this, CameraVideoView.this);
            }
        });
    }

    public FrameLayout getVideoContainer() {
        return mVideoContainer;
    }

    public FrameLayout getVideoController() {
        return mVideoController;
    }

    public ImageView getPlayIcon() {
        return mPlayIcon;
    }

    public ImageView getErrorIcon() {
        return mErrorIcon;
    }

    @Override
    public void onLoadData() {
        DDLog.i(TAG, "onLoadData");
    }

    @Override
    public void onPlay() {
        DDLog.i(TAG, "onPlay");
        // post runs showPlaying on the UI thread, where view changes must happen, whatever thread
        // calls onPlay.
        post(this::showPlaying);
    }

    @Override
    public void onPausePlay() {

    }

    @Override
    public void onResumePlay() {

    }

    @Override
    public void onStopPlay() {

    }

    @Override
    public void onDestroy() {
        DDLog.i(TAG, "onDestroy");
        // Destroying playback returns the view to the play state with the cover shown, ready to
        // start again.
        post(this::showPlay);
    }

    @Override
    public boolean onStartListening() {
        // Returns false because this view does not handle listening or talking; those callbacks
        // are left empty.
        return false;
    }

    @Override
    public void onStartListen() {

    }

    @Override
    public void onStopListen() {

    }

    @Override
    public boolean onStartTalking() {
        return false;
    }

    @Override
    public void onStartTalk() {

    }

    @Override
    public void onStopTalk() {

    }

    @Override
    public void onGetSnapshot() {

    }

    @Override
    public void onPlaying() {
        post(this::showPlaying);
    }

    public void showPlaying() {
        // This is the only state that shows the fullscreen icon, and the cover is hidden so the
        // video shows through.
        mPlayIcon.setVisibility(GONE);
        mErrorIcon.setVisibility(GONE);
        mLoadingIcon.setVisibility(GONE);
        mFullscreenIcon.setVisibility(VISIBLE);
        changeCoverViewState(false);
    }

    public void showPlay() {
        // The image is reset from playIconResId before the icon is shown, so a subclass that
        // changed mPlayIcon's drawable gets the stored one back.
        mPlayIcon.setImageResource(getPlayIconResId());
        mPlayIcon.setVisibility(VISIBLE);
        mErrorIcon.setVisibility(GONE);
        mLoadingIcon.setVisibility(GONE);
        mFullscreenIcon.setVisibility(GONE);
        changeCoverViewState(true);
    }

    public void showLoading() {
        mPlayIcon.setVisibility(GONE);
        mErrorIcon.setVisibility(GONE);
        mLoadingIcon.setVisibility(VISIBLE);
        mFullscreenIcon.setVisibility(GONE);
        changeCoverViewState(true);
    }

    public void showError() {
        mPlayIcon.setVisibility(GONE);
        mErrorIcon.setVisibility(VISIBLE);
        mLoadingIcon.setVisibility(GONE);
        mFullscreenIcon.setVisibility(GONE);
        changeCoverViewState(true);
    }

    public void hideAllIcon() {
        // Hides every control and the cover, leaving only the video container visible.
        mPlayIcon.setVisibility(GONE);
        mErrorIcon.setVisibility(GONE);
        mLoadingIcon.setVisibility(GONE);
        mFullscreenIcon.setVisibility(GONE);
        changeCoverViewState(false);
    }

    public void setVideoViewListener(IVideoViewListener mListener) {
        this.mControllerListener = mListener;
    }

    public void setDefaultCoverImage(int res) {
        mCoverView.setImageResource(res);
        // A resource id of 0 hides the cover, and any other id shows it.
        changeCoverViewState(res != 0);
    }

    public void setCoverImageUri(Uri uri) {
        mCoverView.setImageURI(uri);
        // A null uri hides the cover, and any other uri shows it.
        changeCoverViewState(uri != null);
    }

    public void changeCoverViewState(boolean isShow) {
        mCoverView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setPlayIconResId(int playIconResId) {
        // Applies the drawable at once and keeps the id for later showPlay calls.
        this.playIconResId = playIconResId;
        mPlayIcon.setImageResource(playIconResId);
    }

    public int getPlayIconResId() {
        return playIconResId;
    }
}
