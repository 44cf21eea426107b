/*
 * Supplies the common overlay for the recording timeline. It inflates its own layout through the
 * base init, wires the play and replay buttons to the base click listener, and for each video
 * state shows or hides a black backdrop, the preview image, a loading bar, the play and replay
 * buttons and an empty-state panel. All constructors lead to the three-argument one, which calls
 * init after super so the binding exists before the first render. Preview bitmaps and snapshot
 * animations arrive from outside through the base's overridable methods.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.dinnet.databinding.LayoutMenuRecordTimeLineCommonBinding;
import com.iget.m5.R;
import com.lorlebex.lorrarel_annotations.annotations.SingleClick;

public class RecordTimeLineCommonMenuView extends RecordTimeLineBaseMenuView<LayoutMenuRecordTimeLineCommonBinding> {

    public RecordTimeLineCommonMenuView(@NonNull Context context) {
        this(context, null);
    }

    public RecordTimeLineCommonMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTimeLineCommonMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * super.init inflates and renders the initial state before the click listeners are attached.
     * This works because the state hooks only change visibility and the preview.
     */
    @Override
    protected void init(@NonNull Context context) {
        super.init(context);
        initClickListener();
    }

    private void initClickListener() {

        mBinding.ivMenuReplay.setOnClickListener(new View.OnClickListener() {

            @SingleClick
            @Override
            public void onClick(View v) {
                // A click made before a listener is set is dropped. The second argument is always
                // 0 for both buttons.
                if (null != mMenuClickListener) {
                    // 18: replay menu
                    mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_COMMON_REFRESH, 0);
                }
            }
        });
        mBinding.ivMenuPlay.setOnClickListener(new View.OnClickListener() {

            @SingleClick
            @Override
            public void onClick(View v) {
                if (null != mMenuClickListener) {
                    // 17: play menu
                    mMenuClickListener.onRecordMenuClick(RecordMenuType.TYPE_COMMON_PLAY, 0);
                }
            }
        });

    }

    @Override
    protected int provideMenuLayoutId() {
        return R.layout.layout_menu_record_time_line_common;
    }

    /**
     * Clears any preview, which leaves the image view showing a black background, and shows the
     * empty-state panel as the only control.
     */
    @Override
    protected void onVideoStateEmpty() {
        super.onVideoStateEmpty();
        setPreviewImage(null);
        mBinding.vBgBlack.setVisibility(GONE);
        mBinding.ivPreviewImg.setVisibility(VISIBLE);
        mBinding.pbLoading.setVisibility(GONE);
        mBinding.ivMenuPlay.setVisibility(GONE);
        mBinding.ivMenuReplay.setVisibility(GONE);
        mBinding.llMenuEmpty.setVisibility(VISIBLE);
    }

    @Override
    protected void onVideoStateLoading() {
        super.onVideoStateLoading();
        mBinding.vBgBlack.setVisibility(GONE);
        mBinding.ivPreviewImg.setVisibility(VISIBLE);
        mBinding.pbLoading.setVisibility(VISIBLE);
        mBinding.ivMenuPlay.setVisibility(GONE);
        mBinding.ivMenuReplay.setVisibility(GONE);
        mBinding.llMenuEmpty.setVisibility(GONE);
    }

    /**
     * Hides and clears the preview while video plays. A later pause or completion shows the image
     * view again, but only with the black background unless setPreviewImage supplies a new frame.
     */
    @Override
    protected void onVideoStatePlaying() {
        super.onVideoStatePlaying();
        mBinding.vBgBlack.setVisibility(GONE);
        setPreviewImage(null);
        mBinding.ivPreviewImg.setVisibility(GONE);
        mBinding.pbLoading.setVisibility(GONE);
        mBinding.ivMenuPlay.setVisibility(GONE);
        mBinding.ivMenuReplay.setVisibility(GONE);
        mBinding.llMenuEmpty.setVisibility(GONE);
    }

    /**
     * Pause and completed differ only in which of the play and replay buttons is visible over the
     * dimmed preview.
     */
    @Override
    protected void onVideoStatePause() {
        super.onVideoStatePause();
        mBinding.vBgBlack.setVisibility(VISIBLE);
        mBinding.ivPreviewImg.setVisibility(VISIBLE);
        mBinding.pbLoading.setVisibility(GONE);
        mBinding.ivMenuPlay.setVisibility(VISIBLE);
        mBinding.ivMenuReplay.setVisibility(GONE);
        mBinding.llMenuEmpty.setVisibility(GONE);
    }

    @Override
    protected void onVideoStateCompleted() {
        super.onVideoStateCompleted();
        mBinding.vBgBlack.setVisibility(VISIBLE);
        mBinding.ivPreviewImg.setVisibility(VISIBLE);
        mBinding.pbLoading.setVisibility(GONE);
        mBinding.ivMenuPlay.setVisibility(GONE);
        mBinding.ivMenuReplay.setVisibility(VISIBLE);
        mBinding.llMenuEmpty.setVisibility(GONE);
    }

    @Override
    public void setPreviewImage(@Nullable Bitmap snapshot) {
        super.setPreviewImage(snapshot);
        if (null != snapshot) {
            mBinding.ivPreviewImg.setImageBitmap(snapshot);
            mBinding.ivPreviewImg.setBackgroundColor(Color.TRANSPARENT);
        } else {
            mBinding.ivPreviewImg.setImageBitmap(null);
            mBinding.ivPreviewImg.setBackgroundColor(getContext().getResources().getColor(R.color.black));
        }
    }

    @Override
    public void animaSnapshot(Bitmap snapLocalPath) {
        super.animaSnapshot(snapLocalPath);

        // A null bitmap is ignored instead of being passed to the snapshot view.
        if (null == snapLocalPath) {
            return;
        }

        mBinding.snapshotView.animSnapshot(snapLocalPath);
    }
}
