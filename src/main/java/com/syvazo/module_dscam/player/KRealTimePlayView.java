/*
 * Shows decoded video in a texture view and lets a player keep its SurfaceTexture when the view is
 * recreated. Binding needs both a player and an available surface. Until onSurfaceTextureAvailable
 * has run, bindPlayer only stores the player; after that, either call does the work. If the player
 * already returns a SurfaceTexture, the view swaps it in with setSurfaceTexture; otherwise the
 * player is asked to saveSurface and bindView(this). Every SurfaceTextureListener callback is
 * passed on to the optional outer listener set with setOutListener.
 */
package com.syvazo.module_dscam.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.syvazo.dragview.PhotoTextueView;

public class KRealTimePlayView extends PhotoTextueView implements TextureView.SurfaceTextureListener {

    private SurfaceTexture savedSurfaceTexture;
    /**
     * Becomes true in the first onSurfaceTextureAvailable; until then bindPlayer leaves all
     * binding to that callback.
     */
    private boolean isCreate = false;
    public IPlayer mPlayer;
    private TextureView.SurfaceTextureListener mOutListener;

    public KRealTimePlayView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public KRealTimePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public KRealTimePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public SurfaceTextureListener getOutListener() {
        return mOutListener;
    }

    public void setOutListener(SurfaceTextureListener mOutListener) {
        this.mOutListener = mOutListener;
    }

    public void bindPlayer(IPlayer player) {
        this.mPlayer = player;
        if (isCreate) {

            if (player.getSurface() != null) {
                this.savedSurfaceTexture = mPlayer.getSurface();
                // The player's texture is already attached, so calling setSurfaceTexture again is
                // skipped.
                if (getSurfaceTexture() == savedSurfaceTexture) {
                    return;
                }
                setSurfaceTexture(savedSurfaceTexture);
            } else {
                mPlayer.saveSurface();
                mPlayer.bindView(this);
            }


        }


    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        savedSurfaceTexture = surface;
        isCreate = true;
        if (mPlayer == null) {
            if (mOutListener != null) {
                mOutListener.onSurfaceTextureAvailable(surface, width, height);
            }
            return;
        }
        // The player's texture replaces the freshly created one, and the outer listener is handed
        // this adopted texture rather than the surface argument.
        if (mPlayer.getSurface() != null) {
            this.savedSurfaceTexture = mPlayer.getSurface();
            setSurfaceTexture(savedSurfaceTexture);
            if (mOutListener != null) {
                mOutListener.onSurfaceTextureAvailable(savedSurfaceTexture, width, height);
            }
            return;
        }
        mPlayer.saveSurface();
        mPlayer.bindView(this);
        if (mOutListener != null) {
            mOutListener.onSurfaceTextureAvailable(savedSurfaceTexture, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mOutListener != null) {
            mOutListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mOutListener != null) {
            mOutListener.onSurfaceTextureDestroyed(surface);
        }
        // Returning false tells TextureView not to release the SurfaceTexture, so the texture the
        // player holds stays usable when a view attaches it again.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (mOutListener != null) {
            mOutListener.onSurfaceTextureUpdated(surface);
        }
    }

    public SurfaceTexture getSavedSurfaceTexture() {
        return savedSurfaceTexture;
    }

    public void setSavedSurfaceTexture(SurfaceTexture savedSurfaceTexture) {
        this.savedSurfaceTexture = savedSurfaceTexture;
    }
}
