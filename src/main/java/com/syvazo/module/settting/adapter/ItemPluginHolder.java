/*
 * Drives one plugin row between two states. In the loading state it shows the left title with a
 * spinning indicator. In the finished state it stops the spinner and shows either a centred title
 * or a title plus up to three icon-and-text status lines, each with an optional signal-strength
 * icon. Every showStatusFinished overload funnels into the eight-argument version, which hides
 * everything first and then reveals only what its arguments ask for. The constructor must bind the
 * views before any show call, and the one rotation animation it loads is reused for every loading
 * cycle. A separate bottom-line setting picks a short, long or hidden divider.
 */
package com.syvazo.module.settting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.SyvaZoApplication;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ItemPluginHolder {

    /**
     * Loaded once in the constructor with a linear interpolator so the spinner turns at a constant
     * speed; showAndStartLoadingAnim starts it and stopAndHindLoading clears it.
     */
    Animation mOperatingAnim;

    /**
     * 展示单1行文本，无图标
     * 展示1~3个icon+text
     * 展示连接+网络状态
     */

    @BindView(R.id.tv_plugin_name)
    LocalTextView tvPluginName;

    @BindView(R.id.tv_plugin_name_center)
    LocalTextView tvPluginNameCenter;

    @BindView(R.id.iv_plugin_name_signal)
    ImageView ivPluginNameSignal;

    @BindView(R.id.iv_plugin_name_center_signal)
    ImageView ivPluginNameCenterSignal;

    @BindView(R.id.iv_state_loading)
    ImageView ivStateLoading;

    @BindView(R.id.tv_plugin_status_first)
    LocalTextView tvPluginStatusFirst;

    @BindView(R.id.tv_plugin_status_second)
    LocalTextView tvPluginStatusSecond;

    @BindView(R.id.tv_plugin_status_third)
    LocalTextView tvPluginStatusThird;

    @BindView(R.id.gl_start_bottom_line)
    Guideline glStartBottomLine;

    @BindView(R.id.v_line_bottom)
    View vLineBottom;


    /**
     * Views stay null until bind runs, so a show call is only valid after construction.
     */
    ItemPluginHolder(View view) {
        ButterKnife.bind(this, view);

        mOperatingAnim = AnimationUtils.loadAnimation(SyvaZoApplication.getAppContext(), R.anim.rotation);
        LinearInterpolator lin = new LinearInterpolator();
        mOperatingAnim.setInterpolator(lin);

    }

    public void showStatusLoading(String title) {

        // Only the left title is shown here; the signal icon, centred title and status lines are
        // all hidden. The spinner keeps running until a showStatusFinished call stops it.
        tvPluginName.setVisibility(View.VISIBLE);
        ivPluginNameSignal.setVisibility(View.GONE);

        tvPluginNameCenter.setVisibility(View.GONE);
        ivPluginNameCenterSignal.setVisibility(View.GONE);

        tvPluginStatusFirst.setVisibility(View.GONE);
        tvPluginStatusSecond.setVisibility(View.GONE);
        tvPluginStatusThird.setVisibility(View.GONE);

        tvPluginName.setText(TextUtils.isEmpty(title) ? "" : title);

        showAndStartLoadingAnim();
    }


    /**
     * 展示单1行文本，无图标
     */
    public void showStatusFinished(String title) {
        // -1 matches no case in setSignalLevel, so no signal icon is shown, and the all-zero icon
        // ids select the centred title layout.
        showStatusFinished(title, -1, null, 0, null, 0, null, 0);
    }

    /**
     * 展示单1行文本+1信号图标
     */
    public void showStatusFinished(String title, int signalLevel) {
        showStatusFinished(title, signalLevel, null, 0, null, 0, null, 0);
    }

    /**
     * 展示1个icon+text
     */
    public void showStatusFinished(String title, int signalLevel, String firstContent, int firstIconId) {
        // Unused slots get null text and icon id 0, and a zero id is what keeps a slot hidden.
        showStatusFinished(title, signalLevel, firstContent, firstIconId, null, 0, null, 0);
    }

    /**
     * 展示2个icon+text
     */
    public void showStatusFinished(String title, int signalLevel, String firstContent, int firstIconId, String secondContent, int secondIconId) {
        showStatusFinished(title, signalLevel, firstContent, firstIconId, secondContent, secondIconId, null, 0);
    }

    /**
     * 展示3个icon+text
     */
    public void showStatusFinished(String title, int signalLevel,
                                   String firstContent, int firstIconId,
                                   String secondContent, int secondIconId,
                                   String thirdContent, int thirdIconId) {

        // Stops the spinner first so a row coming out of the loading state does not keep the
        // rotating indicator.
        stopAndHindLoading();

        /**
         * 默认全部隐藏
         */
        tvPluginName.setVisibility(View.GONE);
        ivPluginNameSignal.setVisibility(View.GONE);

        tvPluginNameCenter.setVisibility(View.GONE);
        ivPluginNameCenterSignal.setVisibility(View.GONE);

        tvPluginStatusFirst.setVisibility(View.GONE);
        tvPluginStatusSecond.setVisibility(View.GONE);
        tvPluginStatusThird.setVisibility(View.GONE);

        // Sets the same image on both signal views; the return value decides which of the two is
        // revealed once the layout is chosen.
        boolean signalSet = setSignalLevel(signalLevel);


        //仅文本居中显示
        if (firstIconId == 0 && secondIconId == 0 && thirdIconId == 0) {

            tvPluginName.setVisibility(View.GONE);

            tvPluginNameCenter.setVisibility(View.VISIBLE);

            if (signalSet) {
                ivPluginNameCenterSignal.setVisibility(View.VISIBLE);
            }

            tvPluginNameCenter.setText(TextUtils.isEmpty(title) ? "" : title);

            return;
        }

        tvPluginName.setVisibility(View.VISIBLE);
        tvPluginNameCenter.setVisibility(View.GONE);

        if (signalSet) {
            ivPluginNameSignal.setVisibility(View.VISIBLE);
        }


        tvPluginName.setText(TextUtils.isEmpty(title) ? "" : title);

        // The slots are independent: with the first id 0 and the second id nonzero, only the
        // second line becomes visible.
        if (firstIconId != 0) {
            tvPluginStatusFirst.setVisibility(View.VISIBLE);
            tvPluginStatusFirst.setText(TextUtils.isEmpty(firstContent) ? "" : firstContent);
            // The icon is drawn at the start of the text at its intrinsic size; an id that is not
            // a drawable resource makes getDrawable throw.
            tvPluginStatusFirst.setCompoundDrawablesWithIntrinsicBounds(SyvaZoApplication.getAppContext().getResources().getDrawable(firstIconId), null, null, null);
        }

        if (secondIconId != 0) {
            tvPluginStatusSecond.setVisibility(View.VISIBLE);
            tvPluginStatusSecond.setText(TextUtils.isEmpty(secondContent) ? "" : secondContent);
            tvPluginStatusSecond.setCompoundDrawablesWithIntrinsicBounds(SyvaZoApplication.getAppContext().getResources().getDrawable(secondIconId), null, null, null);
        }

        if (thirdIconId != 0) {
            tvPluginStatusThird.setVisibility(View.VISIBLE);
            tvPluginStatusThird.setText(TextUtils.isEmpty(thirdContent) ? "" : thirdContent);
            tvPluginStatusThird.setCompoundDrawablesWithIntrinsicBounds(SyvaZoApplication.getAppContext().getResources().getDrawable(thirdIconId), null, null, null);
        }

    }

    /**
     * Called only from showStatusLoading; every finished state undoes it through
     * stopAndHindLoading.
     */
    private void showAndStartLoadingAnim() {
        ivStateLoading.setVisibility(View.VISIBLE);
        ivStateLoading.startAnimation(mOperatingAnim);
    }

    private void stopAndHindLoading() {
        ivStateLoading.clearAnimation();
        ivStateLoading.setVisibility(View.GONE);
    }


    /**
     * The source-retained IntDef lets lint flag calls that pass anything other than the three
     * constants below; it has no runtime effect.
     */
    @IntDef({BOTTOM_LINE_SHORT, BOTTOM_LINE_LONG, BOTTOM_LINE_HIDE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BottomLineStatus {
    }

    /**
     * 底部虚线样式
     * 0：靠左短线，1：满横长线，2：隐藏
     */
    public static final int BOTTOM_LINE_SHORT = 0;
    public static final int BOTTOM_LINE_LONG = 1;
    public static final int BOTTOM_LINE_HIDE = 2;

    /**
     * Uses the short style with a zero offset, so the guideline sits at the start edge.
     */
    public void changeBottomLineStatus(@BottomLineStatus int bottomLineStatus) {
        changeBottomLineStatus(bottomLineStatus, 0);
    }

    /**
     * Passes BOTTOM_LINE_SHORT. The value goes unconverted to setGuidelineBegin, which
     * takes pixels.
     */
    public void changeBottomLineStatusPX(int leftPaddingDP) {
        // Example: a 16 dp inset on a screen with density 2 must be passed as 32.
        changeBottomLineStatus(BOTTOM_LINE_SHORT, leftPaddingDP);
    }

    /**
     * 底边横线
     */
    private void changeBottomLineStatus(@BottomLineStatus int bottomLineStatus, int leftPaddingDP) {
        // LONG changes only visibility, so the guideline keeps whatever offset an earlier SHORT
        // call set. Any value other than 0 or 1 hides the line.
        switch (bottomLineStatus) {
            case BOTTOM_LINE_LONG:
                vLineBottom.setVisibility(View.VISIBLE);
                break;
            case BOTTOM_LINE_SHORT:
                glStartBottomLine.setGuidelineBegin(leftPaddingDP);
                vLineBottom.setVisibility(View.VISIBLE);
                break;
            default:
                vLineBottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 信号
     */
    private boolean setSignalLevel(int signalLevel) {

        // Levels 0 to 3 each pick an icon. Any other level, such as the -1 the one-argument
        // overload passes, leaves 0 and hides both signal views.
        int signalIconId = 0;
        switch (signalLevel) {
            case 0:
                signalIconId = R.drawable.icon_plugin_list_signal_0;
                break;
            case 1:
                signalIconId = R.drawable.icon_plugin_list_signal_1;
                break;
            case 2:
                signalIconId = R.drawable.icon_plugin_list_signal_2;
                break;
            case 3:
                signalIconId = R.drawable.icon_plugin_list_signal_3;
                break;
        }

        if (signalIconId == 0) {
            ivPluginNameSignal.setVisibility(View.GONE);
            ivPluginNameCenterSignal.setVisibility(View.GONE);
            return false;
        }

        // Both views get the icon here but stay hidden; showStatusFinished reveals one of them
        // according to the chosen layout.
        ivPluginNameSignal.setImageResource(signalIconId);
        ivPluginNameCenterSignal.setImageResource(signalIconId);

        return true;
    }


}
