/*
 * Shows a care-mode "no action" prompt where the user can raise an SOS or cancel it, with a
 * countdown that closes the dialog when it reaches zero. Pressing either button disables both,
 * shows a loading label, submits a command to the device found for the current panel ID, and
 * starts a five-second action timer. When that timer finishes the buttons come back with their
 * normal labels and a timeout count goes up; once the count passes the limit the dialog is
 * dismissed. Any dismissal cancels both the countdown and the action timer. Instances are made
 * through Builder.preBuilder, which the caller then shows.
 */
package com.syvazo.caremode;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvazo.dincore.common.Device;
import com.syvazo.module_home.DinHome;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.concurrent.atomic.AtomicInteger;

public class CareModeNoActionDialog extends Dialog {
    private final String TAG = CareModeNoActionDialog.class.getSimpleName();
    /**
     * The check is incrementAndGet() > 5, so timeouts one to five only re-enable the buttons and
     * the sixth timeout dismisses the dialog.
     */
    private final int MAX_ERROR_COUNT = 5;
    /**
     * Multiplied by 1000 when the timer is built, giving 5000 ms, with ticks every 1000 ms that do
     * nothing.
     */
    private final int ACTION_TIMEOUT_SECOND = 5; //按钮操作锁定时长
    private LocalTextView mContent;
    private LocalTextView mOk;
    LocalCustomButton mCancel;
    private TextView mCountTextView;
    /**
     * Read by cancel(), so when false the back key and outside touches, which go through cancel(),
     * leave the dialog open.
     */
    private boolean isCanCancel = true;
    RelativeLayout mOkLayout;
    private CountDownTimer countDownTimer;
    private CountDownTimer mTimeoutTimer;   //按钮操作 超时计时器
    /**
     * Counts timeouts over the dialog's whole life; nothing shown resets it after a successful
     * command.
     */
    private AtomicInteger mActionErrorCount = new AtomicInteger(0);   //按钮操作 错误次数，超过最大次数时隐藏页面

    int layoutRes;
    Context mContext;

    public CareModeNoActionDialog(Context context, final Builder builder) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
        layoutRes = R.layout.care_mode_no_action_alert_dialog;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutRes, null);
        setContentView(view);
        mContent = (LocalTextView) view.findViewById(R.id.round_alert_dialog_content);
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mOk = (LocalTextView) view.findViewById(R.id.care_mode_no_action_dia_alarm);
        mCancel = (LocalCustomButton) view.findViewById(R.id.care_mode_no_action_dia_cancel);
        mCountTextView = (TextView) view.findViewById(R.id.care_mode_no_action_dia_alarm_count);
        mOkLayout = (RelativeLayout) view.findViewById(R.id.care_mode_no_action_dia_alarm_ly);
        // The listener is on the layout that wraps the alarm label and counter, not on mOk itself,
        // so setOKClick does not replace this handler.
        mOkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true hides the countdown text while the SOS request is pending; the cancel
                // button passes false and keeps it visible.
                setButtonEnable(false, true);
                // The timer starts before the command is sent, so the buttons come back after five
                // seconds even if no device is found and nothing is submitted.
                startTimeoutCounter();
                mOk.setText(Local.s(mContext.getString(R.string.loading)));
                toCareModeNoActionSOS();
            }
        });
        mCancel.setLocalText(mContext.getString(R.string.care_mode_no_action_cancel));
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonEnable(false, false);
                startTimeoutCounter();
                mCancel.setText(Local.s(mContext.getString(R.string.loading)));
                toCancelCareModeNoActionSOS();
            }
        });
        String okText = Local.s(mContext.getString(R.string.care_mode_no_action_alarm));
        mOk.setText(okText);
        mContent.setLocalText(builder.mContent);
        isCanCancel = builder.isCanCancel;

        // Takes seconds from the builder, e.g. 30 gives 30000 ms ticking each second; a tick at
        // 29950 ms shows "29s" because integer division truncates. The builder's default of 0
        // gives a zero-length countdown that finishes at once.
        countDownTimer = new CountDownTimer(builder.startCountTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCountTextView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };

        // Covers every way the dialog closes (countdown end, error limit or a caller's dismiss) so
        // no timer later re-enables views or calls dismiss again.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                countDownTimer.cancel();
                stopTimeoutCounter();
            }
        });
        // The countdown starts when the dialog is built, not when it is shown, so any delay before
        // show() uses up part of the time.
        countDownTimer.start();
    }

    /**
     * 启动按钮操作超时计时器
     */
    private void startTimeoutCounter() {
        DDLog.d(TAG, "开始操作超时计时");
        // A new timer object is made on each button press and replaces the stored reference that
        // stopTimeoutCounter cancels.
        mTimeoutTimer = new CountDownTimer(ACTION_TIMEOUT_SECOND * 1000, 1000) {//5s
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                DDLog.e(TAG, "操作超时");
                // The false flag has no effect in the enable branch; that branch always shows the
                // counter again and restores both default labels over the loading text.
                setButtonEnable(true, false);
                if (mActionErrorCount.incrementAndGet() > MAX_ERROR_COUNT) {
                    DDLog.e(TAG, "超过最大的操作错误次数，最大次数: " + MAX_ERROR_COUNT);
                    dismiss();
                }
            }
        };
        mTimeoutTimer.start();
    }

    /**
     * mTimeoutTimer is null until the first button press, and the dialog can be dismissed before
     * that.
     */
    private void stopTimeoutCounter() {
        if (mTimeoutTimer != null) {
            mTimeoutTimer.cancel();
        }
    }

    /**
     * hindCounterText only matters when disabling; disabling dims both buttons to half alpha and
     * blocks clicks on the label, its wrapping layout and the cancel button.
     */
    private void setButtonEnable(boolean enable, boolean hindCounterText) {
        if (enable) {
            mOk.setEnabled(true);
            mOkLayout.setEnabled(true);
            mCancel.setEnabled(true);
            mOk.setAlpha(1);
            mCancel.setAlpha(1);
            mCountTextView.setVisibility(View.VISIBLE);
            String okText = Local.s(mContext.getString(R.string.care_mode_no_action_alarm));
            String cancelText = Local.s(mContext.getString(R.string.care_mode_no_action_cancel));
            mOk.setText(okText);
            mCancel.setText(cancelText);
        } else {
            if (hindCounterText) {
                mCountTextView.setVisibility(View.GONE);
            }
            mOk.setEnabled(false);
            mOkLayout.setEnabled(false);
            mCancel.setEnabled(false);
            mOk.setAlpha(0.5f);
            mCancel.setAlpha(0.5f);
        }
    }


    public static Builder createBuilder(Context mContext) {
        return new Builder(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 无操作模式 命令
     */
    private void toCareModeNoActionSOS() {
        // The panel is looked up at press time; if no device matches the ID nothing is sent and
        // only the action timer restores the buttons.
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        Device panel = DinHome.getInstance().getDevice(panelId);
        if (panel != null) {
            panel.submit(PanelParamsHelper.noActionCareModeSos());
        }

    }

    /**
     * Same lookup as the SOS command, but submits the cancel parameters instead.
     */
    private void toCancelCareModeNoActionSOS() {
        String panelId = CommonDataUtil.getInstance().getCurrentPanelID();
        Device panel = DinHome.getInstance().getDevice(panelId);
        if (panel != null) {
            panel.submit(PanelParamsHelper.cancelCareModeSos());
        }
    }

    /**
     * 构造器
     */
    public static class Builder {
        private boolean isCanCancel = true;
        private boolean isAutoDismiss = true;
        private boolean isRound1 = true;
        private String mContent;
        private AlertOkClickCallback okClick;
        private int startCountTime;
        private Context mContext;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }


        public Builder setOKListener(AlertOkClickCallback listener) {
            okClick = listener;
            return this;
        }


        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public Builder setAutoDissmiss(boolean isAuto) {

            this.isAutoDismiss = isAuto;
            return this;
        }


        public Builder setCanCancel(boolean canCancel) {

            this.isCanCancel = canCancel;
            return this;
        }

        public Builder setRound1(boolean round) {

            this.isRound1 = round;
            return this;
        }


        public Builder setStartTime(int startTime) {
            startCountTime = startTime;
            return this;
        }


        /**
         * Builds the dialog without showing it. Clearing FLAG_NOT_FOCUSABLE and
         * FLAG_ALT_FOCUSABLE_IM lets the dialog window take focus.
         */
        public CareModeNoActionDialog preBuilder() {
            final CareModeNoActionDialog alertDialog = new CareModeNoActionDialog(mContext, this);

            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            return alertDialog;
        }
    }


    public interface AlertOkClickCallback {
        void onOkClick();
    }

    /**
     * Only cancel() is blocked; dismiss() from the timers still closes the dialog whatever
     * isCanCancel is.
     */
    @Override
    public void cancel() {

        if (isCanCancel) {
            super.cancel();
        }
    }


    /**
     * A custom label lasts only until the next timeout, when setButtonEnable(true, ...) writes the
     * default alarm text back.
     */
    public void setOKText(String text) {
        mOk.setLocalText(text);
    }


    /**
     * Sets the listener on the label view; the SOS command stays wired to mOkLayout.
     */
    public void setOKClick(View.OnClickListener onclick) {
        mOk.setOnClickListener(onclick);
    }


    public void setContent(String text) {
        mContent.setLocalText(text);
    }

}
