/*
 * Moves its content up by pullUpY to uncover the load-more view below it. dispatchTouchEvent sees
 * every touch before the children, turns upward drags into pullUpY and steps state from INIT to
 * RELEASE_TO_LOAD to LOADING. The host then calls loadmoreFinish, which moves to DONE and, through
 * the hide runnable, back to INIT with pullUpY at 0. Each change of pullUpY requests a layout, and
 * onLayout places the children from it.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iget.m5.R;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;

/**
 * Holds a head view, a pullable content (IPullable) and a load-more view, in that order. When the
 * content says canPullUp, dragging up shows the load-more view; released past its height it asks
 * the listener to load more, and loadmoreFinish hides it again (after a second with setDelayHide).
 * The status listener hears each step. The head view stays out of sight: the app's lists never
 * allow a pull down (canPullDown is false in every one).
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * Results passed through loadmoreFinish to the status listener's onFinish; the layout behaves
     * the same for both.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * changeState reports the first three states as onInit, onStart and onDoing; DONE is reported
     * through onFinish in loadmoreFinish instead.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_LOAD = 1;
    private static final int LOADING = 2;
    private static final int DONE = 3;
    private static final long DELAY_HIDE_MS = 1000;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public interface OnRefreshStatusLister {
        void onInit();

        void onStart();

        void onDoing();

        void onFinish(int refreshResult);

        void onStop();
    }

    private OnRefreshListener mListener;
    private OnRefreshStatusLister mStatusListener;
    private int state = INIT;
    /** how far the content is pulled up, in pixels (0 or less) */
    private float pullUpY;
    private float lastY;
    private boolean delayHide;
    private boolean showLoadText = true;
    /**
     * Drops the pull so onLayout puts the content back, returns to INIT (which reports onInit),
     * then reports onStop.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            pullUpY = 0;
            changeState(INIT);
            requestLayout();
            if (mStatusListener != null) {
                mStatusListener.onStop();
            }
        }
    };

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setOnRefreshStatusListener(OnRefreshStatusLister listener) {
        mStatusListener = listener;
    }

    public void setDelayHide(boolean delayHide) {
        this.delayHide = delayHide;
    }

    public void showLoadText() {
        showLoadText = true;
        updateLoadText();
    }

    public void notShowLoadText() {
        showLoadText = false;
        updateLoadText();
    }

    /**
     * Ends a load-more with SUCCEED (0) or FAIL (1).
     */
    public void loadmoreFinish(int refreshResult) {
        changeState(DONE);
        if (mStatusListener != null) {
            mStatusListener.onFinish(refreshResult);
        }
        // Drops a hide still pending from an earlier finish, so at most one is queued.
        removeCallbacks(hide);
        if (delayHide) {
            postDelayed(hide, DELAY_HIDE_MS);
        } else {
            hide.run();
        }
    }

    private View contentView() {
        // With three or more children the order is head, content, load-more; with fewer, child 0
        // is the content (null when there are none) and there is no load-more view.
        return getChildCount() >= 3 ? getChildAt(1) : getChildAt(0);
    }

    private View loadmoreView() {
        return getChildCount() >= 3 ? getChildAt(2) : null;
    }

    private float loadmoreDist() {
        View v = loadmoreView();
        // The pull needed to arm a load is the load-more view's measured height, or 50dp when
        // there is no such view or it is not measured yet.
        return v != null && v.getMeasuredHeight() > 0 ? v.getMeasuredHeight() : DensityUtils.dp2px(getContext(), 50);
    }

    private void changeState(int newState) {
        // Skipping a repeated state keeps the listener from hearing onStart or onInit again on
        // every move event of a drag.
        if (state == newState) {
            return;
        }
        state = newState;
        if (mStatusListener != null) {
            if (newState == INIT) {
                mStatusListener.onInit();
            } else if (newState == RELEASE_TO_LOAD) {
                mStatusListener.onStart();
            } else if (newState == LOADING) {
                mStatusListener.onDoing();
            }
        }
        updateLoadText();
    }

    private void updateLoadText() {
        View more = loadmoreView();
        TextView text = more == null ? null : (TextView) more.findViewById(R.id.loadstate_tv);
        if (text == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the text's space, so the load-more view keeps its
        // height.
        text.setVisibility(showLoadText ? VISIBLE : INVISIBLE);
        if (state == LOADING) {
            text.setText(Local.s(getResources().getString(R.string.loading)));
        } else {
            text.setText(Local.s(getResources().getString(R.string.release_to_load)));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = contentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative dy is an upward move; only upward moves start a pull, and once the
                // content is pulled, moves either way adjust it.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                boolean canPull = content instanceof IPullable && ((IPullable) content).canPullUp();
                if ((state == INIT || state == RELEASE_TO_LOAD) && canPull && (pullUpY < 0 || dy < 0)) {
                    float pulledBefore = pullUpY;
                    // half the finger's travel, as a resistance
                    pullUpY = Math.min(0, pullUpY + dy / 2);
                    // Example: with a 150-pixel load-more view, a finger moving 300 pixels up
                    // makes pullUpY -150 and arms RELEASE_TO_LOAD; moving back down below that
                    // returns to INIT.
                    changeState(-pullUpY >= loadmoreDist() ? RELEASE_TO_LOAD : INIT);
                    requestLayout();
                    if (pullUpY < 0) {
                        // On the move that starts the pull, the children get one ACTION_CANCEL so
                        // the content drops its own press or scroll.
                        if (pulledBefore >= 0) {
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        // While the content is pulled, the event is consumed here and never
                        // reaches the children.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_LOAD) {
                    // Parks the content at exactly the load-more distance, so the load-more view
                    // stays in view while loading.
                    pullUpY = -loadmoreDist();
                    changeState(LOADING);
                    requestLayout();
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                    return true;
                } else if (state == INIT && pullUpY < 0) {
                    pullUpY = 0;
                    requestLayout();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = contentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content is measured to the layout's full height so it fills it; the head and
            // load-more views get their natural height.
            int childHeight = child == content && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        }
        // An exact spec is kept; otherwise the height follows the content, capped by the spec
        // size, or uncapped when that size is 0.
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || content == null
                ? height : Math.min(content.getMeasuredHeight(), height > 0 ? height : Integer.MAX_VALUE);
        setMeasuredDimension(width, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = contentView();
        if (content == null) {
            return;
        }
        // pullUpY is 0 or negative, so the content moves up by that many pixels.
        int offset = (int) pullUpY;
        if (getChildCount() >= 3) {
            View head = getChildAt(0);
            // The head sits just above the top edge, outside the visible area.
            head.layout(0, -head.getMeasuredHeight(), head.getMeasuredWidth(), 0);
        }
        content.layout(0, offset, content.getMeasuredWidth(), offset + content.getMeasuredHeight());
        View more = loadmoreView();
        if (more != null) {
            // The load-more view hangs below the content's bottom and rises into view with it.
            more.layout(0, content.getBottom(), more.getMeasuredWidth(), content.getBottom() + more.getMeasuredHeight());
        }
    }
}
