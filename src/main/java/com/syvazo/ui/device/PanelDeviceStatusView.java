/*
 * Draws a device image at the bottom center of the view and, unless offline mode is on, three
 * status callouts: one at the upper left and two on the right. Each callout is a short slanted
 * line joined to a horizontal line toward the view edge, topped by an icon and a label, or by a
 * spinning loading icon while that status is unknown. The public setters get a DeviceStatusInfo
 * from DeviceStatusHelper, load its icon, invalidate the view and re-check the loading animation.
 * The loading animator rotates mLoadingMatrix, and drawLoadingIcon applies that matrix. The sizes
 * cached by onMeasure feed every draw method.
 */
package com.syvazo.ui.device;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.syvazo.util.DDLog;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.Local;
import com.iget.m5.R;

public class PanelDeviceStatusView extends View {
    private final String TAG = PanelDeviceStatusView.class.getSimpleName();

    private final int DEFAULT_LINE_COLOR = Color.WHITE;
    private final int DEFAULT_TEXT_COLOR = Color.WHITE;
    private final int DEFAULT_TEXT_SIZE = 11;
    private final int DEFAULT_LINE_HEIGHT_DP = 2;
    private final int MIN_HEIGHT_DP = 80;
    private final int SHORT_LINE_WIDTH_DP = 10;
    private final int SHORT_LINE_HEIGHT_DP = 4;
    private final int DEFAULT_ICON_TEXT_PADDING_DP = 5;
    private final int DEFAULT_LINE_ICON_PADDING_DP = 5;
    private final int DEFAULT_LINE_TEXT_PADDING_DP = 8;
    private final int DEFAULT_DEVICE_SRC_ID = R.drawable.img_host;
    private final int DEFAULT_LOADING_SRC_ID = R.drawable.icon_plugin_list_status_loading;

    private int mLineColor = DEFAULT_LINE_COLOR;
    /**
     * Field initializers run after super(), so getContext() is usable here; these defaults stand
     * for the one-argument constructor, while the three-argument constructor overwrites all but
     * the short-line sizes from attributes.
     */
    private int mLineHeight = DensityUtils.dp2px(getContext(), DEFAULT_LINE_HEIGHT_DP);
    private int mTextColor = DEFAULT_TEXT_COLOR;
    /**
     * DEFAULT_TEXT_SIZE is converted with dp2px, so 11 is treated as dp, not sp.
     */
    private int mTextSize = DensityUtils.dp2px(getContext(), DEFAULT_TEXT_SIZE);
    private int mShortLineWidth = DensityUtils.dp2px(getContext(), SHORT_LINE_WIDTH_DP);
    private int mShortLineHeight = DensityUtils.dp2px(getContext(), SHORT_LINE_HEIGHT_DP);
    private int mIconTextPadding = DensityUtils.dp2px(getContext(), DEFAULT_ICON_TEXT_PADDING_DP);
    private int mLineIconPadding = DensityUtils.dp2px(getContext(), DEFAULT_LINE_ICON_PADDING_DP);
    private int mLineTextPadding = DensityUtils.dp2px(getContext(), DEFAULT_LINE_TEXT_PADDING_DP);
    private int mTotalHeight;
    private int mTotalWidth;
    private int mDeviceImageWidth;
    private int mDeviceImageHeight;
    /**
     * A net or SIM status of 0 and a battery level below 0 mean "unknown"; any of them keeps the
     * loading animation running (see updateLoadingAnimStatus).
     */
    private int mNetStatus = 0;
    private int mSinStatus = 0;
    private int mBatteryLevel = -1;
    private int mLoadingDuration = 500;//旋转动画间隔
    /**
     * When true, onDraw stops after the device image and the loading animation is kept stopped.
     */
    private boolean mIsOfflineMode;

    private Drawable mDeviceDrawable;
    private Drawable mLoadingDrawable;
    private Drawable mWifiDrawable;
    private Drawable mSinDrawable;
    private Drawable mBatteryDrawable;

    /**
     * A null info makes its slot draw the loading icon; each setter assigns the info and its
     * matching drawable together, so a non-null info always has a non-null drawable.
     */
    private DeviceStatusInfo mNetStatusInfo;
    private DeviceStatusInfo mSimStatusInfo;
    private DeviceStatusInfo mBatteryStatusInfo;

    private Paint mLinePaint;
    private Paint mTextPaint;

    private Matrix mDeviceMatrix;
    private Matrix mLoadingMatrix;

    private ValueAnimator mLoadingAnim;


    public PanelDeviceStatusView(Context context) {
        super(context);
        init();
    }

    public PanelDeviceStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelDeviceStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes that are absent fall back to the defaults; absent drawables stay null and are
        // filled in by init().
        TypedArray a = context.obtainStyledAttributes(attrs, com.syvazo.dinnet.R.styleable.PanelDeviceStatusView);
        mLineColor = a.getColor(com.syvazo.dinnet.R.styleable.PanelDeviceStatusView_CIVLineColor, DEFAULT_LINE_COLOR);
        mLineHeight = a.getDimensionPixelSize(com.syvazo.dinnet.R.styleable.PanelDeviceStatusView_CIVLineHeight, DensityUtils.dp2px(getContext(), DEFAULT_LINE_HEIGHT_DP));
        mTextColor = a.getColor(com.syvazo.dinnet.R.styleable.PanelDeviceStatusView_CIVTextColor, DEFAULT_TEXT_COLOR);
        mTextSize = a.getDimensionPixelSize(com.syvazo.dinnet.R.styleable.PanelDeviceStatusView_CIVTextSize, DensityUtils.dp2px(getContext(), DEFAULT_TEXT_SIZE));
        mIconTextPadding = a.getDimensionPixelSize(com.syvazo.dinnet.R.styleable.PanelDeviceStatusView_CIVIconTextPadding, DensityUtils.dp2px(getContext(), DEFAULT_ICON_TEXT_PADDING_DP));
        mLineIconPadding = a.getDimensionPixelSize(com.syvazo.dinnet.R.styleable.PanelDeviceStatusView_CIVLineIconPadding, DensityUtils.dp2px(getContext(), DEFAULT_LINE_ICON_PADDING_DP));
        mLineTextPadding = a.getDimensionPixelSize(com.syvazo.dinnet.R.styleable.PanelDeviceStatusView_CIVLineTextPadding, DensityUtils.dp2px(getContext(), DEFAULT_LINE_TEXT_PADDING_DP));
        mLoadingDuration = a.getInt(com.syvazo.dinnet.R.styleable.PanelDeviceStatusView_CIVLoadingDuration, 500);
        mDeviceDrawable = a.getDrawable(com.syvazo.dinnet.R.styleable.PanelDeviceStatusView_CIVCenterImg);
        mLoadingDrawable = a.getDrawable(com.syvazo.dinnet.R.styleable.PanelDeviceStatusView_CIVLoadingImg);
        // Recycle only after every value has been read from the TypedArray.
        a.recycle();
        init();
    }


    /**
     * Must run after the attribute values are read, because the paints take the current colour,
     * stroke and text size. The animation cannot start here: the view has no window token yet, so
     * startLoadingAnim does nothing until onAttachedToWindow.
     */
    private void init() {
        DDLog.d(TAG, "init");
        if (mDeviceDrawable == null) {
            mDeviceDrawable = getContext().getResources().getDrawable(DEFAULT_DEVICE_SRC_ID);
        }
        // Drawable.draw paints into its bounds, so each drawable is given its intrinsic size at
        // origin and positioned later by translating the canvas.
        mDeviceDrawable.setBounds(0, 0, mDeviceDrawable.getIntrinsicWidth(), mDeviceDrawable.getIntrinsicHeight());
        if (mLoadingDrawable == null) {
            mLoadingDrawable = getContext().getResources().getDrawable(DEFAULT_LOADING_SRC_ID);
        }
        mLoadingDrawable.setBounds(0, 0, mLoadingDrawable.getIntrinsicWidth(), mLoadingDrawable.getIntrinsicHeight());

        mDeviceMatrix = new Matrix();
        mLoadingMatrix = new Matrix();

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        // The callout lines use mLineHeight as their stroke width.
        mLinePaint.setStrokeWidth(mLineHeight);
        mLinePaint.setColor(mLineColor);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);

        initLoadingAnim();
        updateLoadingAnimStatus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This is the first point where getWindowToken() is non-null, so a pending loading
        // animation actually starts here.
        updateLoadingAnimStatus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here keeps the infinite animator from invalidating a detached view.
        stopLoadingAnim();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int minHeight = DensityUtils.dp2px(getContext(), MIN_HEIGHT_DP);
        int specWidthHeight = MeasureSpec.getSize(widthMeasureSpec);
        int specSizeHeight;
        // EXACTLY uses the given height and UNSPECIFIED gives 80dp. AT_MOST caps the height at
        // 80dp: AT_MOST 200dp gives 80dp, AT_MOST 50dp gives 50dp. Width always takes the spec size.
        if (MeasureSpec.EXACTLY == specModeHeight) {
            //用户指定值
            specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.UNSPECIFIED == specModeHeight) {
            specSizeHeight = minHeight;
        } else {
            //高度不超过最小高度
            specSizeHeight = Math.min(MeasureSpec.getSize(heightMeasureSpec), minHeight);
        }
        setMeasuredDimension(specWidthHeight, specSizeHeight);

        // Cached for the draw methods, which position everything from these sizes and the device
        // image size.
        mTotalHeight = specSizeHeight;
        mTotalWidth = specWidthHeight;

        // The image size is re-read on each measure; the draw methods use it to centre the image
        // and to place the callout anchors.
        if (mDeviceDrawable != null) {
            mDeviceImageWidth = mDeviceDrawable.getIntrinsicWidth();
            mDeviceImageHeight = mDeviceDrawable.getIntrinsicHeight();
            mDeviceDrawable.setBounds(0, 0, mDeviceImageWidth, mDeviceImageHeight);
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        //设备图标
        drawDeviceBackgroundIcon(canvas);

        // In offline mode only the device image is drawn.
        if (mIsOfflineMode) {
            DDLog.d(TAG, "Offline mode don't draw device status.");
            return;
        }

        //左上角
        drawLeftTopInfo(canvas);

        //右上角
        drawRightTopInfo(canvas);

        //右下角
        drawRightBottomInfo(canvas);
    }

    private void drawDeviceBackgroundIcon(Canvas canvas) {
        canvas.save();
        // Centred horizontally and aligned to the bottom: width 400, height 160 and a 200×100
        // image give a translation of (100, 60).
        canvas.translate((mTotalWidth - mDeviceImageWidth) / 2, mTotalHeight - mDeviceImageHeight);
        mDeviceDrawable.draw(canvas);
        canvas.restore();
    }

    private void drawLeftTopInfo(Canvas canvas) {
        int leftOffsetDp = 5;//左侧水平线向右偏移量
        // The anchor sits 5dp inside the image's left edge, halfway up the image; with the example
        // sizes, height 160 and image height 100 put the line at y 110.
        int horizontalLineRight = (mTotalWidth - mDeviceImageWidth) / 2 + DensityUtils.dp2px(getContext(), leftOffsetDp);
        int horizontalLineBottom = mTotalHeight - mDeviceImageHeight / 2;
        int textBottom = horizontalLineBottom - mShortLineHeight;
        canvas.save();
        canvas.translate(horizontalLineRight, horizontalLineBottom);
        // In translated coordinates the slant goes up-left by the short-line size, and the
        // horizontal part ends at absolute x −mShortLineWidth, so it reaches the left edge.
        canvas.drawLine(0, 0, -mShortLineWidth, -mShortLineHeight, mLinePaint);
        canvas.drawLine(-mShortLineWidth, -mShortLineHeight, -(mShortLineWidth + horizontalLineRight), -mShortLineHeight, mLinePaint);
        canvas.restore();

        //文字和图标
        if (mNetStatusInfo == null) {
            //loading状态
            drawLoadingIcon(canvas, 0, textBottom - mLoadingDrawable.getIntrinsicHeight() - mLineIconPadding);
        } else {
            // The loading icon or the status icon is flush with the left edge, its bottom
            // mLineIconPadding above the line's top. The text baseline is mLineTextPadding above
            // the line and starts after the icon plus mIconTextPadding.
            drawSmallIcon(canvas, 0, textBottom - mWifiDrawable.getIntrinsicHeight() - mLineIconPadding, mWifiDrawable);
            drawSmallText(canvas, 0 + mWifiDrawable.getIntrinsicWidth() + mIconTextPadding, textBottom - mLineTextPadding, Local.s(mNetStatusInfo.getName()));
        }
    }

    private void drawRightTopInfo(Canvas canvas) {
        int rightOffsetDp = 3;//右侧水平线向左偏移量
        // The anchor sits 3dp inside the image's right edge, three quarters of the image height
        // up; with integer maths 100/4*3 gives 75, so y is 160 − 75 = 85.
        int horizontalLineLeft = (mTotalWidth + mDeviceImageWidth) / 2 - DensityUtils.dp2px(getContext(), rightOffsetDp);
        int horizontalLineBottom = mTotalHeight - mDeviceImageHeight / 4 * 3;
        int textBottom = horizontalLineBottom - mShortLineHeight;
        canvas.save();
        canvas.translate(horizontalLineLeft, horizontalLineBottom);
        canvas.drawLine(0, 0, mShortLineWidth, -mShortLineHeight, mLinePaint);
        // The end x, relative to the anchor, is horizontalLineLeft − mShortLineWidth. At one pixel
        // per dp with the example sizes, the anchor is at 297 and the end at absolute 584, past
        // the 400px right edge, so the line reaches that edge.
        canvas.drawLine(mShortLineWidth, -mShortLineHeight, horizontalLineLeft - mShortLineWidth, -mShortLineHeight, mLinePaint);
        canvas.restore();

        //文字和图标
        if (mSimStatusInfo == null) {
            //loading状态
            drawLoadingIcon(canvas, mTotalWidth - mLoadingDrawable.getIntrinsicWidth(), textBottom - mLoadingDrawable.getIntrinsicHeight() - mLineIconPadding);
        } else {
            // The block is right-aligned: the icon is flush with the right edge and the text is
            // placed to its left by measuring the same localised string that is drawn.
            int iconWidth = mSinDrawable.getIntrinsicWidth();
            int textWidth = (int) mTextPaint.measureText(Local.s(mSimStatusInfo.getName()));
            drawSmallIcon(canvas, mTotalWidth - iconWidth, textBottom - mSinDrawable.getIntrinsicHeight() - mLineIconPadding, mSinDrawable);
            drawSmallText(canvas, mTotalWidth - iconWidth - mIconTextPadding - textWidth, textBottom - mLineTextPadding, Local.s(mSimStatusInfo.getName()));
        }

    }

    private void drawRightBottomInfo(Canvas canvas) {
        int rightOffsetDp = 15;//右侧水平线向左偏移量
        int horizontalLineLeft = (mTotalWidth + mDeviceImageWidth) / 2 - DensityUtils.dp2px(getContext(), rightOffsetDp);
        // This anchor is 15dp inside the image's right edge and one third of the image height up
        // (100/3 = 33, so y is 127).
        int horizontalLineBottom = mTotalHeight - mDeviceImageHeight / 3;
        int textBottom = horizontalLineBottom - mShortLineHeight;
        canvas.save();
        canvas.translate(horizontalLineLeft, horizontalLineBottom);
        canvas.drawLine(0, 0, mShortLineWidth, -mShortLineHeight, mLinePaint);
        canvas.drawLine(mShortLineWidth, -mShortLineHeight, horizontalLineLeft - mShortLineWidth, -mShortLineHeight, mLinePaint);
        canvas.restore();

        //文字和图标
        if (mBatteryStatusInfo == null) {
            //loading状态
            drawLoadingIcon(canvas, mTotalWidth - mLoadingDrawable.getIntrinsicWidth(), textBottom - mLoadingDrawable.getIntrinsicHeight() - mLineIconPadding);
        } else {
            int iconWidth = mBatteryDrawable.getIntrinsicWidth();
            // The battery name is measured and drawn as returned, without going through Local.s.
            int textWidth = (int) mTextPaint.measureText(mBatteryStatusInfo.getName());
            drawSmallIcon(canvas, mTotalWidth - iconWidth, textBottom - mBatteryDrawable.getIntrinsicHeight() - mLineIconPadding, mBatteryDrawable);
            drawSmallText(canvas, mTotalWidth - iconWidth - mIconTextPadding - textWidth, textBottom - mLineTextPadding, mBatteryStatusInfo.getName());
        }
    }

    private void drawSmallText(Canvas canvas, int dx, int dy, String text) {
        // Null or empty text draws nothing, and the icon still shows.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        canvas.save();
        canvas.drawText(text, dx, dy, mTextPaint);
        canvas.restore();
    }

    private void drawSmallIcon(Canvas canvas, int dx, int dy, Drawable drawable) {
        // With a null drawable nothing is drawn for the icon.
        if (drawable == null)
            return;
        canvas.save();
        canvas.translate(dx, dy);
        drawable.draw(canvas);
        canvas.restore();
    }

    private void drawLoadingIcon(Canvas canvas, int dx, int dy) {
        if (mLoadingDrawable == null) {
            return;
        }
        canvas.save();
        canvas.translate(dx, dy);
        // The rotation is applied after the translation, so the icon spins around its own centre
        // in place.
        canvas.concat(mLoadingMatrix);
        mLoadingDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Unlike setSimStatus there is no early return for the same status, because the info also
     * depends on rssi.
     */
    public void setNetStatus(int netStatus, int rssi) {
        DDLog.d(TAG, "setNetStatus, netStatus: " + netStatus);
        mNetStatus = netStatus;
        // A null result puts this slot back to the loading icon.
        mNetStatusInfo = DeviceStatusHelper.getInstance().getNetStatusInfoByStatusAndRssi(getContext(), netStatus, rssi);
        if (mNetStatusInfo == null) {
            mWifiDrawable = null;
        } else {
            mWifiDrawable = getContext().getResources().getDrawable(mNetStatusInfo.getIconResId());
            mWifiDrawable.setBounds(0, 0, mWifiDrawable.getIntrinsicWidth(), mWifiDrawable.getIntrinsicHeight());
        }

        invalidate();
        updateLoadingAnimStatus();
    }

    public void setSimStatus(int simStatus) {
        DDLog.d(TAG, "setSimStatus, simStatus: " + simStatus);
        // A repeated status returns early, so the info and drawable are not reloaded. A fresh view
        // starts at 0, so setSimStatus(0) leaves the slot in its loading state.
        if (mSinStatus == simStatus) {
            return;
        }
        mSinStatus = simStatus;
        mSimStatusInfo = DeviceStatusHelper.getInstance().getSimStatusInfoByStatus(getContext(), simStatus);
        if (mSimStatusInfo == null) {
            mSinDrawable = null;
        } else {
            mSinDrawable = getContext().getResources().getDrawable(mSimStatusInfo.getIconResId());
            mSinDrawable.setBounds(0, 0, mSinDrawable.getIntrinsicWidth(), mSinDrawable.getIntrinsicHeight());
        }

        invalidate();
        updateLoadingAnimStatus();
    }

    public void setBatteryStatus(boolean charging, int batteryLevel) {
        DDLog.d(TAG, "setBatteryStatus, batteryLevel: " + batteryLevel);
        // The stored level drives the animation decision, while the drawn slot follows whether the
        // helper's info is null; the two are decided separately.
        mBatteryLevel = batteryLevel;
        mBatteryStatusInfo = DeviceStatusHelper.getInstance().getBatteryStatusInfoByBatteryLevel(charging, batteryLevel);
        if (mBatteryStatusInfo == null) {
            mBatteryDrawable = null;
        } else {
            mBatteryDrawable = getContext().getResources().getDrawable(mBatteryStatusInfo.getIconResId());
            mBatteryDrawable.setBounds(0, 0, mBatteryDrawable.getIntrinsicWidth(), mBatteryDrawable.getIntrinsicHeight());
        }

        invalidate();
        updateLoadingAnimStatus();
    }

    private void initLoadingAnim() {
        DDLog.d(TAG, "initLoadingAnim");
        // The value runs 0 to 1 linearly and repeats forever, making one turn per mLoadingDuration
        // ms: with 500 ms, a value of 0.5 at 250 ms is a 180° turn.
        mLoadingAnim = ValueAnimator.ofFloat(0, 1);
        mLoadingAnim.setDuration(mLoadingDuration);
        mLoadingAnim.setInterpolator(new LinearInterpolator());
        mLoadingAnim.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();

                // A view that is not VISIBLE stops the animator, which restarts only on a later
                // updateLoadingAnimStatus call or reattach.
                if (getVisibility() != VISIBLE) {
                    DDLog.e(TAG, "View is't visible");
                    stopLoadingAnim();
                    return;
                }

                if (mLoadingDrawable == null) {
                    DDLog.e(TAG, "mLoadingDrawable is null.");
                    stopLoadingAnim();
                    return;
                }

                // The pivot is the drawable's centre in its own coordinates (integer halves of its
                // intrinsic size), matching the translate in drawLoadingIcon.
                mLoadingMatrix.setRotate(
                        360f * factor,
                        mLoadingDrawable.getIntrinsicWidth() / 2,
                        mLoadingDrawable.getIntrinsicHeight() / 2);

                // Every frame redraws the whole view, not only the spinning icons.
                invalidate();
            }
        });
    }

    private void startLoadingAnim() {
        DDLog.d(TAG, "startLoadingAnim");
        // Starts only when the animator is not already running and the view is attached, so
        // repeated calls are harmless.
        if (mLoadingAnim != null && !mLoadingAnim.isRunning() && getWindowToken() != null) {
            mLoadingAnim.start();
        }
    }

    private void stopLoadingAnim() {
        DDLog.d(TAG, "stopLoadingAnim");
        if (mLoadingAnim != null && mLoadingAnim.isRunning()) {
            mLoadingAnim.cancel();
        }
    }

    /**
     * 根据状态决定动画开启和结束
     */
    private void updateLoadingAnimStatus() {
        DDLog.d(TAG, "updateLoadingAnimStatus");
        if (mIsOfflineMode) {
            stopLoadingAnim();
            return;
        }
        // Any one unknown status keeps the spinner going; it stops only once all three are known.
        if (mNetStatus == 0 || mSinStatus == 0 || mBatteryLevel < 0) {
            startLoadingAnim();
        } else {
            stopLoadingAnim();
        }
    }

    public void setIsOfflineMode(boolean offlineMode) {
        // Invalidating shows or hides the callouts right away, and the animation is re-checked,
        // with offline mode forcing it off.
        mIsOfflineMode = offlineMode;

        invalidate();
        updateLoadingAnimStatus();
    }

    public void setLoadingAll() {
        DDLog.d(TAG, "setLoadingAll");
        // Resets every slot to its unknown value, so the animator restarts; a slot shows the
        // loading icon only where the helper returns null for these inputs.
        setNetStatus(0, 0);
        setSimStatus(0);
        setBatteryStatus(false, -1);
    }

    /**
     * Only schedules a redraw; no state changes.
     */
    public void updaUI() {
        invalidate();
    }

}
