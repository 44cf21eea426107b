/*
 * Base class for animated record menus. It tracks whether the menu is shown and passes the actual
 * showing and hiding to a RecordMenuAnimationHelper bound to this view. Direct calls change
 * visibility at once and tell the open-state listener with animate false. Animated calls set a
 * flag while running and update menuVisible only when the helper reports stop. Subclasses supply
 * the layout id and call init to inflate it into mBinding, and the helper is released on detach.
 */
package com.syvazo.ui.timeruler.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 录像List菜单基类
 */
public abstract class RecordMeneAnimationBaseView<V extends ViewDataBinding> extends FrameLayout implements IRecordAnimationMenu {
    /**
     * Null until a subclass calls init; the constructors here do not call it.
     */
    protected V mBinding;
    protected OnRecordMenuClickListener mMenuClickListener;
    protected RecordMenuOpenStateListener menuOpenStateListener;
    protected final RecordMenuAnimationHelper animationHelper;
    /**
     * Updated at once by direct calls, but by animated calls only in the helper's onStop.
     */
    private boolean menuVisible = false;
    /**
     * True while an animated show or hide is running, so an opposite call is not blocked by
     * menuVisible still holding the old state.
     */
    private boolean showAnimating = false;
    private boolean hideAnimating = false;

    public RecordMeneAnimationBaseView(@NonNull Context context) {
        this(context, null);
    }

    public RecordMeneAnimationBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordMeneAnimationBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created in the constructor, before any subclass code runs, so it exists for every show
        // and hide call.
        animationHelper = new RecordMenuAnimationHelper(this);
    }

    /**
     * Must be called by the subclass, because provideMenuLayoutId is abstract and the base
     * constructors never inflate.
     */
    protected void init(@NonNull Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), provideMenuLayoutId(), this, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The helper is released before super, so it gets no further use once the view has left
        // the window.
        animationHelper.release();
        super.onDetachedFromWindow();
    }

    /**
     * 提供菜单的布局id
     */
    @LayoutRes
    protected abstract int provideMenuLayoutId();

    @CallSuper
    @Override
    public void showMenuDirect() {
//        不O重复显示
        if (isMenuVisible()) {
            return;
        }
        // A direct show skips the animation; the state changes and onMenuShowed(false, false) lets
        // the open-state listener hear onOpened(false).
        animationHelper.showMenuDirect();
        this.menuVisible = true;
        onMenuShowed(false, false);
    }

    @CallSuper
    @Override
    public void showMenuAnima(RecordMenuAnimationListener listener) {
//        不O重复显示
        if (isMenuVisible() && !hideAnimating) {
            return;
        }
        // Set before the animation starts, so a hideMenuAnima called during it passes its guard
        // even though menuVisible is still false.
        showAnimating = true;
        animationHelper.showMenuAnima(new RecordMenuAnimationListener() {
            @Override
            public void onStart() {
                if (listener != null) listener.onStart();
            }

            @Override
            public void onStop() {
                // The flag and visibility change only at stop, so isMenuVisible stays false while
                // the show animation runs.
                showAnimating = false;
                menuVisible = true;
                // A caller-supplied listener counts as consuming the stop. If a listener is
                // passed, onMenuShowed(true, true) skips onOpened; if none is passed,
                // onOpened(true) fires.
                boolean consumed = false;
                if (listener != null) {
                    listener.onStop();
                    consumed = true;
                }
                onMenuShowed(consumed, true);
            }
        });
    }

    @CallSuper
    @Override
    public void hideMenuDirect() {
//        不O重复隐藏
        if (!isMenuVisible()) {
            return;
        }
        // The helper hides at once, then the state changes and the open-state listener hears
        // onClosed(false).
        animationHelper.hideMenuDirect();
        this.menuVisible = false;
        onMenuHidden(false, false);
    }

    @CallSuper
    @Override
    public void hideMenuAnima(RecordMenuAnimationListener listener) {
//        不O重复隐藏
        if (!isMenuVisible() && !showAnimating) {
            return;
        }
        // Lets a showMenuAnima called during this hide pass its guard while menuVisible is still
        // true.
        hideAnimating = true;
        animationHelper.hideMenuAnima(new RecordMenuAnimationListener() {
            @Override
            public void onStart() {
                if (listener != null) listener.onStart();
            }

            @Override
            public void onStop() {
                hideAnimating = false;
                // Visibility becomes false only when the hide animation reports its stop.
                menuVisible = false;
                boolean consumed = false;
                if (listener != null) {
                    listener.onStop();
                    consumed = true;
                }
                onMenuHidden(consumed, true);
            }
        });
    }

    /**
     * Overridable hook; the base version tells the open-state listener only when no caller
     * listener consumed the event.
     */
    protected void onMenuHidden(final boolean consumed, final boolean animate) {
        if (!consumed && this.menuOpenStateListener != null) {
            this.menuOpenStateListener.onClosed(animate);
        }
    }

    /**
     * Same rule as onMenuHidden, but for opening.
     */
    protected void onMenuShowed(final boolean consumed, final boolean animate) {
        if (!consumed && this.menuOpenStateListener != null) {
            this.menuOpenStateListener.onOpened(animate);
        }
    }

    public boolean isMenuVisible() {
        return menuVisible;
    }

    public void setMenuOpenStateListener(RecordMenuOpenStateListener listener) {
        this.menuOpenStateListener = listener;
    }

    public void setOnMenuClickListener(OnRecordMenuClickListener listener) {
        this.mMenuClickListener = listener;
    }

}
