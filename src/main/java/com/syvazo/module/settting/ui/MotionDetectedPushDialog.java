/*
 * Shows a motion-detected alert dialog with an image, title, content and OK and cancel buttons
 * configured through the nested Builder. The constructor picks a landscape or portrait layout from
 * the current orientation and binds the views by id. It then fills a remaining-service banner from
 * CommonDataUtil when fewer than 60 remain. While attached, the dialog takes EventBus events: a
 * plan update refreshes the banner and a logout dismisses it. Callers use createBuilder, set texts
 * and callbacks, then call preBuilder and show.
 */
package com.syvazo.module.settting.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvazo.model.AlertServicePlanUpdateEvent;
import com.syvazo.model.DeviceAlertServicePlanResponse;
import com.syvazo.model.PlayMotionDetectedRecordEvent;
import com.syvazo.model.event.HadLogoutEvent;
import com.syvazo.module.iap.IPCSubscriptionFragment;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.ActivityController;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Motion-detected push dialog. It registers with EventBus while its window is attached and
 * unregisters when the window is detached or the dialog is dismissed.
 */
public class MotionDetectedPushDialog extends Dialog {


    /**
     * Used for inflation, colors and strings; the upgrade button also checks whether it is the
     * MainActivity.
     */
    Context mContext;
    /**
     * Chosen once in the constructor, so a rotation after creation keeps the layout picked here.
     */
    int layoutRes;
    private ViewDataBinding mBinding;

    public MotionDetectedPushDialog(Context context, final Builder builer) {
        super(context, R.style.CustomDialogStyle);
        mContext = context;
        Configuration mConfiguration = context.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        // Both layouts need the same view ids, since every lookup below goes through findViewById
        // on the root.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            layoutRes = R.layout.dialog_motion_detected_push_land;
        } else {
            layoutRes = R.layout.dialog_motion_detected_push;
        }

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutRes, null, false);
        setContentView(mBinding.getRoot());

        // Image load failures are swallowed so the dialog still shows without its picture.
        try {
            ImageLoader.getInstance().displayImage(builer.imgUrl, (ImageView) mBinding.getRoot().findViewById(R.id.img_view));
        } catch (Exception e) {
        }

        mBinding.getRoot().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBinding.getRoot().findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal happens before the callback runs; with isAutoDismiss false the dialog
                // stays open and the callback must close it.
                if (builer.isAutoDismiss) {
                    dismiss();
                }
                if (builer.okClick != null) {
                    builer.okClick.onClick(MotionDetectedPushDialog.this);
                }
            }
        });
        mBinding.getRoot().findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builer.isAutoDismiss) {
                    dismiss();
                }
                if (builer.cancelClick != null) {
                    builer.cancelClick.onClick(MotionDetectedPushDialog.this);
                }
            }
        });
        ((LocalTextView) mBinding.getRoot().findViewById(R.id.dialog_hint)).setLocalText(builer.mTitle);
        ((LocalCustomButton) mBinding.getRoot().findViewById(R.id.ok_btn)).setLocalText(builer.mOK);
        ((LocalCustomButton) mBinding.getRoot().findViewById(R.id.cancel_btn)).setLocalText(builer.mCancel);
        ((LocalTextView) mBinding.getRoot().findViewById(R.id.dialog_content)).setLocalText(builer.mContent);

        // Runs before the init listener, so the listener sees the banner already filled in.
        initAlertServiceInfo();

        // Hands the caller the binding for extra view setup after all default texts are set.
        if (builer.onDialogInitListener != null) {
            builer.onDialogInitListener.onDialogInit(mBinding);
        }
    }

    /**
     * Returns early when no plan info is cached; the banner is shown only when getTotalRemain() is
     * below 60.
     */
    private void initAlertServiceInfo() {
        DeviceAlertServicePlanResponse.AlertServicePlanInfo alertServicePlanInfo = CommonDataUtil.getInstance().getAlertServicePlanInfo();
        if (alertServicePlanInfo == null) return;
        if (alertServicePlanInfo.getTotalRemain() < 60) {
            mBinding.getRoot().findViewById(R.id.cv_plan_info).setVisibility(View.VISIBLE);
            String countStr = String.valueOf(alertServicePlanInfo.getTotalRemain());
            // The padding widens the highlighted block and stays part of the searched string. For
            // example, a remain of 12 becomes " 12 " and replaces #remainder in the localized
            // text.
            countStr = " " + countStr + " ";
            BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(ContextCompat.getColor(mContext, R.color.ipc_subscription_motion_push_dialog_alert_count_bg));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_blue_1));
            SpannableString des = new SpannableString(Local.s(mContext.getString(R.string.ipc_subscription_alert_service_remain)).replace("#remainder", countStr));
            String desStr = des.toString();
            // Both spans cover the first occurrence of the padded number; if " 12 " starts at
            // index 10, they run from 10 to 14.
            int startIndex = desStr.indexOf(countStr);
            int endIndex = startIndex + countStr.length();
            des.setSpan(backgroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            des.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) mBinding.getRoot().findViewById(R.id.tv_remain_des)).setText(des);
            ((LocalCustomButton) mBinding.getRoot().findViewById(R.id.btn_upgrade)).setLocalText(mContext.getString(R.string.ipc_subscription_upgrade_service));
            ((LocalCustomButton) mBinding.getRoot().findViewById(R.id.btn_upgrade)).setOnClickListener(v -> {
                // Dismisses first, then posts PlayMotionDetectedRecordEvent and opens the
                // subscription screen. It uses mContext if that is a MainActivity, otherwise the
                // MainActivity that ActivityController returns, and does nothing when that is
                // null.
                dismiss();
                EventBus.getDefault().post(new PlayMotionDetectedRecordEvent());
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).addCommonFragment(IPCSubscriptionFragment.newInstance());
                } else {
                    MainActivity mainActivity = (MainActivity) ActivityController.getInstance().getActivity(MainActivity.class);
                    if (mainActivity != null) {
                        mainActivity.addCommonFragment(IPCSubscriptionFragment.newInstance());
                    }
                }
            });
        }
    }

    /**
     * Delivered on the main thread, so refreshing the banner views here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertServicePlanUpdateEvent event) {
        initAlertServiceInfo();
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * The isRegistered check avoids the exception EventBus throws when the same subscriber
     * registers twice, for example on a second attach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Logout closes the dialog; any exception thrown while dismissing is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HadLogoutEvent ev) {
        try {
            dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Unregistering right after super.dismiss stops further events even before the window
     * detaches; the isRegistered check lets this path and onDetachedFromWindow run in either
     * order.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the register in onAttachedToWindow.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public static interface AlertClickCallback {
        public void onClick(MotionDetectedPushDialog dialog);

    }

    public static interface OnDialogInitListener {
        public void onDialogInit(ViewDataBinding mBinding);
    }

    /**
     * Collects texts, the image URL and callbacks; preBuilder passes the builder itself to the
     * dialog constructor, which reads these fields directly. isAutoDismiss defaults to true.
     */
    public static class Builder {
        private Context mContext;
        private String imgUrl;
        private String mTitle;
        private String mOK;
        private String mCancel;
        private String mContent;
        private AlertClickCallback okClick;
        private AlertClickCallback cancelClick;
        private boolean isAutoDismiss = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setOKListener(AlertClickCallback listener) {
            this.okClick = listener;
            return this;
        }

        public Builder setCancelListener(AlertClickCallback listener) {
            this.cancelClick = listener;
            return this;
        }

        private OnDialogInitListener onDialogInitListener;

        public Builder setOnDialogInitListener(OnDialogInitListener listener) {
            this.onDialogInitListener = listener;
            return this;
        }

        public Builder setOk(String ok) {
            this.mOK = ok;
            return this;
        }


        public Builder setCancel(String cancel) {
            this.mCancel = cancel;
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.isAutoDismiss = autoDismiss;
            return this;
        }

        public MotionDetectedPushDialog preBuilder() {
            MotionDetectedPushDialog alertDialog = new MotionDetectedPushDialog(mContext, this);
            // Clearing these window flags lets the dialog take focus and work with the input
            // method.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            return alertDialog;
        }

    }
}
