/*
 * Provides the shared verification-code screen: a code input, a title bar with a back button, and
 * a countdown that turns into a refresh button when it runs out. The countdown is a three-state
 * machine in changeCountDownViewType. Entering the counting state starts an Rx interval that
 * updates the label each second on the main thread. On completion or error it forces the timeout
 * state and calls onTimeOut. Subclasses set the timeout length, handle refresh taps in
 * onRefreshClick and receive the entered code in onInputFished. initView starts counting, and
 * onDestroyView returns to the default state, which disposes the timer.
 */
package com.syvazo.module.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.syvazo.dinnet.databinding.FragmentBaseVerifyCodeBinding;
import com.syvazo.module.MyBaseFragment;
import com.syvazo.ui.verify.OnInputListener;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

public abstract class BaseVerifyCodeFragment extends MyBaseFragment<FragmentBaseVerifyCodeBinding> implements OnInputListener {

    /**
     * Used whenever getTimeOutInSeconds returns zero or less.
     */
    private static final long DEFAULT_TIME_OUT_SECONDS = 120;
    /**
     * Cleared and refilled for each label update instead of building a new string every tick.
     */
    private final StringBuilder mCountDownSb = new StringBuilder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Disposable countDownDisposable;
    private long maxCount;
    /**
     * Current state; it starts at TYPE_DEFAULT and changes only inside changeCountDownViewType.
     */
    private int countDownViewType = TYPE_DEFAULT;
    protected static final int TYPE_DEFAULT = 0;
    protected static final int TYPE_COUNTING_DOWN = 1;
    protected static final int TYPE_TIME_OUT = 2;

    /**
     * Marks int fields and parameters that hold one of the TYPE_ constants. It has source
     * retention, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    protected @interface CountDownViewType{

    }

    protected void clearPassword(){
        mBinding.gpvCode.setText("");
    }

    protected void requestFocusAndOpenInput(){
        // Posted to the main looper so focus is requested after the current work ends.
        // onDestroyView removes it if it is still pending.
        mainHandler.post(() -> {
            mBinding.gpvCode.requestFocus();
            toOpenInput();
        });
    }

    protected void setRefreshEnable(final boolean enable){
        mBinding.ivRefresh.setEnabled(enable);
    }

    /**
     * Unknown values are logged and ignored. Without force, a request for the current state does
     * nothing; force enters it again, for example to restart a count that is already running.
     */
    protected void changeCountDownViewType(@CountDownViewType int type,boolean force){
        if (type != TYPE_DEFAULT && TYPE_COUNTING_DOWN != type && TYPE_TIME_OUT != type){
            DDLog.w(TAG, "不支持的视图类型： " + type);
            return;
        }
        if (countDownViewType == type && !force){
            return;
        }
        // Counting hides refresh and shows an empty label until startCountDown writes the first
        // value. Timeout cancels the timer and shows an enabled refresh button. Default hides
        // both.
        if (TYPE_COUNTING_DOWN ==  type){
            mBinding.tvCountDown.setVisibility(View.VISIBLE);
            mBinding.tvCountDown.setText("");
            mBinding.ivRefresh.setVisibility(View.GONE);
            startCountDown();
        }else if (TYPE_TIME_OUT == type){
            cancelCountDown();
            mBinding.tvCountDown.setVisibility(View.GONE);
            mBinding.tvCountDown.setText("");
            mBinding.ivRefresh.setVisibility(View.VISIBLE);
            mBinding.ivRefresh.setEnabled(true);
        }else {
            cancelCountDown();
            mBinding.tvCountDown.setVisibility(View.GONE);
            mBinding.ivRefresh.setVisibility(View.GONE);
        }
        countDownViewType = type;
    }
    private synchronized void startCountDown() {
        cancelCountDown();
        maxCount = getTimeOutInSeconds();
        if (maxCount <= 0){
            maxCount = DEFAULT_TIME_OUT_SECONDS;
        }
        mCountDownSb.delete(0,mCountDownSb.length());
        mCountDownSb.append(maxCount).append(" ").append(Local.s("s"));
        mBinding.tvCountDown.setText(mCountDownSb.toString());
        // intervalRange(1, maxCount, 1, 1 s) emits 1 to maxCount, one per second after a
        // one-second delay. The label shows maxCount - value, so with 120 it reads 120, then 119,
        // and reaches 0 after 120 s. Completion then forces the timeout state.
        countDownDisposable = Observable.intervalRange(1,maxCount,1,1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    mCountDownSb.delete(0,mCountDownSb.length());
                    mCountDownSb.append(maxCount - value).append(" ").append(Local.s("s"));
                    mBinding.tvCountDown.setText(mCountDownSb.toString());

                },e -> {
                    e.printStackTrace();
                    changeCountDownViewType(TYPE_TIME_OUT,true);
                    onTimeOut();
                },() -> {
                    changeCountDownViewType(TYPE_TIME_OUT,true);
                    onTimeOut();
                });
    }

    private synchronized void cancelCountDown(){
        // Disposing stops further ticks, so the completion handler and onTimeOut do not run after
        // a cancel.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()){
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        super.initView(inflateView, savedInstanceState);
        mBinding.gpvCode.setOnInputListener(this);
        mBinding.commonTitleBar.commonBarTitle.setLocalText(R.string.verification);
        mBinding.commonTitleBar.commonBarBack.setOnClickListener(v -> removeSelf());
        mBinding.ivRefresh.setOnClickListener(v -> {
            // Disabled at once so repeated taps do not call onRefreshClick again. setRefreshEnable
            // or a later timeout turns it back on.
            mBinding.ivRefresh.setEnabled(false);
            onRefreshClick();
        });
        // Each new view starts counting from the full timeout.
        changeCountDownViewType(TYPE_COUNTING_DOWN,true);
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        mBinding.gpvCode.requestFocus();
        toOpenInput();
    }

    @Override
    public void onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null);
        // The forced return to the default state disposes the countdown, so no tick writes to the
        // views after they are gone. It runs before super.onDestroyView().
        changeCountDownViewType(TYPE_DEFAULT,true);
        mBinding.gpvCode.clearFocus();
        super.onDestroyView();
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.fragment_base_verify_code;
    }


    /**
     * Override to change the countdown length; a result of zero or less falls back to 120 seconds.
     */
    protected long getTimeOutInSeconds(){
        return DEFAULT_TIME_OUT_SECONDS;
    }

    /**
     * Called after the screen has switched to the timeout state; empty here.
     */
    protected void onTimeOut(){
    }

    protected abstract void onRefreshClick();

    protected abstract void onInputFished(final String content);


    @Override
    public void onInputFinished(String content) {
        onInputFished(content);
    }

    @Override
    public void onInputChanged(String text) {

    }
}
