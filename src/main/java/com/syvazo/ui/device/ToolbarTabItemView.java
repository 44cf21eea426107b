/*
 * A toolbar tab that inflates its layout into itself and switches between four display states:
 * unselected, selected, loading spinner and a per-second countdown. Callers must bind a tab entity
 * first, because the state setters read its icons. Text colors given afterwards are only stored,
 * so they show at the next state change. Entering the unselected, selected or loading state, and
 * detaching from the window, cancel any running countdown. Clicks on the root area are passed to
 * an optional icon click listener.
 */
package com.syvazo.ui.device;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.LayoutToolbarTabBinding;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.iget.m5.R;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ToolbarTabItemView extends RelativeLayout implements View.OnClickListener {

    private final String TAG = ToolbarTabItemView.class.getSimpleName();

    private CustomTabEntity mData;

    private int mTextSelectColor;
    private int mTextUnselectColor;

    private float mTextSize;

    private float mCounterTextSize;

    private int mCounterTextColor;

    private LayoutToolbarTabBinding mBinding;

    /**
     * Starting number of seconds for the next countdown; zero or less makes the countdown fall
     * straight back to the selected state.
     */
    private int mCountDownNum;

    private Subscription mCounterSubscribe;
    /**
     * Seconds still to show, created fresh for each countdown and decremented once per tick.
     */
    private AtomicInteger mCounter;

    public ToolbarTabItemView(Context context) {
        super(context);
        init();
    }

    public ToolbarTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToolbarTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        DDLog.d(TAG, "init");
        // Attaching to this view makes the inflated root a child of this RelativeLayout; the
        // binding is the only handle kept to its child views.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_toolbar_tab, this, true);
        mBinding.rlToolbarItemRoot.setOnClickListener(this);
    }

    private LayoutToolbarTabBinding getLayoutBinding() {
        return mBinding;
    }

    /**
     * Just bind tab data and show tab unselected.
     *
     * @param tabEntity tab data to display
     */
    public void bindTabEntity(CustomTabEntity tabEntity, boolean offLineMode) {
        if (tabEntity == null) {
            throw new NullPointerException("Tab entity can't be null");
        }
        // Stored before the state change because setTabUnSelect reads the entity's icons.
        mData = tabEntity;
        // Uses whatever unselected color is stored now, which is still the default when
        // bindTabEntityWithTextColor calls this before storing its colors.
        setTabUnSelect(offLineMode);
        getLayoutBinding().tvToolbarTabName.setText(Local.s(mData.getTabTitle()));
    }

    /**
     * Refreshes only the title text; mData must already be bound, or this throws a
     * NullPointerException.
     */
    public void updateUI(){
        getLayoutBinding().tvToolbarTabName.setText(Local.s(mData.getTabTitle()));
    }

    public void bindTabEntityWithTextColor(CustomTabEntity tabEntity, boolean offLineMode, float textSize, int selectedTextColor, int unSelectedTextColor) {
        bindTabEntity(tabEntity, offLineMode);
        // Applies the text size at once, but the two colors are only stored and show at the next
        // state setter call.
        setTabTextSizeColor(textSize, selectedTextColor, unSelectedTextColor);
    }

    public void bindTabEntityWithTextColor(CustomTabEntity tabEntity, boolean offLineMode, float textSize, int selectedTextColor, int unSelectedTextColor, float counterTextSize, int counterTextColor) {
        bindTabEntity(tabEntity, offLineMode);
        setTabTextSizeColor(textSize, selectedTextColor, unSelectedTextColor);
        setCounterTextSizeColor(counterTextSize, counterTextColor);
    }

    public void setTabTextSizeColor(float textSize, int selectedTextColor, int unSelectedTextColor) {
        mTextSelectColor = selectedTextColor;
        mTextUnselectColor = unSelectedTextColor;
        mTextSize = textSize;
        getLayoutBinding().tvToolbarTabName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    public void setCounterTextSizeColor(float textSize, int counterTextColor) {
        mCounterTextSize = textSize;
        mCounterTextColor = counterTextColor;
        getLayoutBinding().tvToolbarCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCounterTextSize);
        getLayoutBinding().tvToolbarCounter.setTextColor(mCounterTextColor);
    }

    public void setCountDownNum(int countDownNum) {
        mCountDownNum = countDownNum;
    }

    public void setMainContainerDimen(int width, int height) {
        // A width or height of zero or less means wrap content: for example,
        // setMainContainerDimen(0, 48) gives a wrap-content width, a 48 px height and horizontal
        // centering.
        LayoutParams lp = new LayoutParams(width <= 0 ? LayoutParams.WRAP_CONTENT : width, height > 0 ? height : LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        getLayoutBinding().flToolbarMain.setLayoutParams(lp);
    }

    public void setTabUnSelect(boolean offlineMode) {
        getLayoutBinding().ivToolbarTabIcon.setVisibility(VISIBLE);
        getLayoutBinding().pbToolbarLoading.setVisibility(GONE);
        getLayoutBinding().tvToolbarCounter.setVisibility(GONE);
        // In offline mode the unselected tab shows the selected icon.
        getLayoutBinding().ivToolbarTabIcon.setImageResource(offlineMode ? mData.getTabSelectedIcon() : mData.getTabUnselectedIcon());
        getLayoutBinding().tvToolbarTabName.setTextColor(mTextUnselectColor);

        getLayoutBinding().tvToolbarTabName.setTextAppearance(getContext(), R.style.TextFamilyCaptionM);

        cancelCountDown();
    }

    public void setTabSelected() {
        getLayoutBinding().ivToolbarTabIcon.setVisibility(VISIBLE);
        getLayoutBinding().pbToolbarLoading.setVisibility(GONE);
        getLayoutBinding().tvToolbarCounter.setVisibility(GONE);
        getLayoutBinding().ivToolbarTabIcon.setImageResource(mData.getTabSelectedIcon());
        getLayoutBinding().tvToolbarTabName.setTextColor(mTextSelectColor);
        getLayoutBinding().tvToolbarTabName.setTextAppearance(getContext(), R.style.TextFamilyTittleXS);

        cancelCountDown();
    }

    public void setTabLoading() {
        getLayoutBinding().ivToolbarTabIcon.setVisibility(GONE);
        getLayoutBinding().pbToolbarLoading.setVisibility(VISIBLE);
        getLayoutBinding().tvToolbarCounter.setVisibility(GONE);
        // Loading keeps the icon and text style of the previous state and only swaps the icon for
        // the spinner.
        getLayoutBinding().tvToolbarTabName.setTextColor(mTextSelectColor);

        cancelCountDown();
    }

    public void setTabCountingDown() {
        getLayoutBinding().ivToolbarTabIcon.setVisibility(GONE);
        getLayoutBinding().pbToolbarLoading.setVisibility(GONE);
        getLayoutBinding().tvToolbarCounter.setVisibility(VISIBLE);
        getLayoutBinding().tvToolbarTabName.setTextColor(mTextSelectColor);

        // The countdown length comes from setCountDownNum, which must be called first.
        startCountDown();
    }

    private void startCountDown() {
        DDLog.d(TAG, "startCountDown");
        if (mCountDownNum <= 0) {
            DDLog.e(TAG, "Count down num is lower than 0, not start count down.");
            setTabSelected();
            return;
        }

        // Stops any earlier timer, so two subscriptions never tick against the tab at once.
        cancelCountDown();

        mCounter = new AtomicInteger(mCountDownNum);

        // The interval emits its first tick at once and then one each second; ticks are moved to
        // the main thread because onNext changes views.
        mCounterSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        DDLog.d(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        DDLog.e(TAG, "onError: ");
                        e.printStackTrace();
                        setTabSelected();
                        cancelCountDown();
                    }

                    @Override
                    public void onNext(Object o) {
                        // getAndDecrement returns the value before decrementing: with a count of 3
                        // the ticks at 0 s, 1 s and 2 s show 3, 2 and 1, and the tick at 3 s reads
                        // 0 and switches to selected.
                        int result = mCounter.getAndDecrement();
                        if (result > 0) {
                            getLayoutBinding().tvToolbarCounter.setText(String.valueOf(result));
                        } else {
                            // setTabSelected already cancels and clears the subscription, so the
                            // next call finds it null and does nothing.
                            setTabSelected();
                            cancelCountDown();
                        }
                    }
                });
    }

    protected void cancelCountDown() {
        DDLog.d(TAG, "cancelCountDown");
        // Clearing the field after unsubscribing makes repeated calls no-ops.
        if (mCounterSubscribe != null && !mCounterSubscribe.isUnsubscribed()) {
            mCounterSubscribe.unsubscribe();
            mCounterSubscribe = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it no longer posts updates to a view that has left the window.
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    /**
     * The tag sits on the clickable root, so a listener can read it back from the view passed to
     * onTabIconClick.
     */
    public void setClickIconTag(final Object tag) {
        getLayoutBinding().rlToolbarItemRoot.setTag(tag);
    }

    /**
     * A disabled root receives no clicks, so onClick and the listener are not reached.
     */
    public void setClickIconEnable(boolean enable) {
        getLayoutBinding().rlToolbarItemRoot.setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        // Only the root was given this listener in init, so this check passes for its clicks
        // alone.
        if (R.id.rl_toolbar_item_root == v.getId()) {
            if (mIconClickListener != null)
                mIconClickListener.onTabIconClick(v);
        }
    }


    public interface OnTabIconClickListener {
        void onTabIconClick(View v);
    }

    private OnTabIconClickListener mIconClickListener;

    public void setOnTabIconClickListener(OnTabIconClickListener listener) {
        mIconClickListener = listener;
    }
}
