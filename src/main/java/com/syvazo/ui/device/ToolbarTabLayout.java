/*
 * Builds a home-screen toolbar with a row of arm-state tabs (init supplies arm, disarm and home
 * arm) and a separate SOS button. onDraw paints rounded backgrounds and a selection indicator
 * behind them, and that indicator slides between tabs through a ValueAnimator. A tap is routed by
 * mToolbarStatus: it is ignored when disabled, sent as an SMS to the device phone in offline mode,
 * or submitted to the current Device through PanelParamsHelper after the tab is put into a loading
 * or countdown state. mCurrentArmStatus is both the arm state and the selected tab index, and the
 * arm, disarm and home-arm tabs are reached by the fixed child indices 0, 1 and 2. The toolbar
 * starts disabled, so setToolbarStatusEnable must be called before setDeviceStatus has any effect.
 */
package com.syvazo.ui.device;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.syvazo.dincore.common.Device;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.http.DDSecretUtil;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.panel.common.PanelParamsHelper;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DBUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DensityUtils;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.viewanimator.AnimationListener;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.iget.m5.R;
import com.syvazo.dssupport.utils.HexUtil;

import java.util.ArrayList;

/**
 * The view registers itself as both the update listener and the lifecycle listener of
 * mValueAnimator. Only onAnimationUpdate does work; the other callbacks are empty.
 */
public class ToolbarTabLayout extends FrameLayout implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    private final String TAG = ToolbarTabLayout.class.getSimpleName();

    private final int DEFAULT_BG_COLOR = Color.LTGRAY;

    private final int DEFAULT_ANIM_DURATION = 500;

    /** Tab上文字的默认字体大小 */
    private final int DEFAULT_TEXT_SIZE_DP = 11;

    /** 未选中时，Tab上文字和ICON的默认颜色 */
    private final int DEFAULT_TEXT_COLOR = Color.WHITE;

    /** 选中时，Tab上文字和ICON的默认颜色 */
    private final int DEFAULT_TEXT_COLOR_SELECTED = Color.BLACK;

    /** Tab选中背景的默认宽 */
    private final int DEFAULT_INDICATOR_WIDTH_DP = 44;

    /** Tab选中背景的默认高 */
    private final int DEFAULT_INDICATOR_HEIGHT_DP = 44;

    /** Tab选中背景，圆角时的默认半径 */
    private final int DEFAULT_INDICATOR_CORNER_RADIUS_DP = 29;

    /** Tab选中背景的默认颜色 */
    private final int DEFAULT_INDICATOR_COLOR = Color.GRAY;

    /** Tab的默认宽高 */
    private final int DEFAULT_MAIN_CONTAINER_WIDTH_DP = 44;
    private final int DEFAULT_MAIN_CONTAINER_HEIGHT_DP = 44;

    /** Arm和Sos之间的默认间隔 */
    private final int DEFAULT_GROUP_DIVISION_DP = 16;

    /**
     * getMyMessageId returns an empty string in place of null.
     */
    private String mMyMessageId;

    /**
     * Holds the stream ID from the last soundPool.play call. SoundPool returns 0 when playback
     * could not start, for example before the sample has finished loading.
     */
    private int id;//音频id

    /**
     * Holds the tab index from before the latest setCurrentTab. It is the start point of the
     * indicator animation and decides whether a click reports onTabSelect or onTabReselect.
     */
    private int mLastTab;
    /**
     * Set to mTabEntitys.size() on each rebuild, and used as the bound for every loop over
     * mTabsContainer's children.
     */
    private int mTabCount;

    /**
     * Created in init from mSosText and mSosIconId after the attributes are read, with the same
     * drawable for both selected and unselected states.
     */
    private CustomTabEntity mSosEntiry;
    private ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();

    /**
     * arm状态：
     * 0：Arm
     * 1：Disarm
     * 2：Home Arm
     */
    private int mCurrentArmStatus = DeviceStatusHelper.ARM_STATUS_ARM;

    /**
     * Toolbar状态：
     * 0：正常可用
     * 1：不可用，不可点击
     * 2：离线模式，通过短信发送命令
     */
    private int mToolbarStatus = DeviceStatusHelper.TOOLBAR_STATUS_DISABLE;

    /**
     * Created in init and again in onAttachedToWindow when null. It is released and nulled in
     * onDetachedFromWindow, so playSound must check for null.
     */
    private SoundPool soundPool;

    /**
     * 指示器的属性
     */
    private Rect mIndicatorRect = new Rect();
    /**
     * Paints the sliding indicator. It is drawn only while the toolbar status is normal.
     */
    private GradientDrawable mIndicatorDrawable = new GradientDrawable();

    /**
     * Tab背景和SOS背景
     */
    private GradientDrawable mRectDrawable = new GradientDrawable();

    /**
     * Tab上文字的字体大小
     */
    private float mTextsize = DensityUtils.dp2px(getContext(), DEFAULT_TEXT_SIZE_DP);

    /**
     * 选中时，Tab上文字和ICON的颜色
     */
    private int mTextSelectColor = DEFAULT_TEXT_COLOR;

    /**
     * 未选中时，Tab上文字和ICON的颜色
     */
    private int mTextUnselectColor = DEFAULT_TEXT_COLOR_SELECTED;

    /**
     * 计数文字的大小
     */
    private float mCounterTextSize = DensityUtils.dp2px(getContext(), DEFAULT_TEXT_SIZE_DP);

    /**
     * 计数文字的颜色
     */
    private int mCounterTextColor = Color.BLACK;

    /**
     * 背景
     */
    private int mIndicatorColor = DEFAULT_INDICATOR_COLOR;
    /**
     * Measurements are in pixels. The width centres the indicator on a tab, trims the ends of the
     * background rectangles, sizes the SOS item and is reserved beside the tab group in onMeasure.
     * The radius is clamped to half the height in onDraw.
     */
    private float mIndicatorHeight = DensityUtils.dp2px(getContext(), DEFAULT_INDICATOR_HEIGHT_DP);
    private float mIndicatorWidth = DensityUtils.dp2px(getContext(), DEFAULT_INDICATOR_WIDTH_DP);
    private float mIndicatorCornerRadius = DensityUtils.dp2px(getContext(), DEFAULT_INDICATOR_CORNER_RADIUS_DP);

    /**
     * 选择动画属性
     */
    private ValueAnimator mValueAnimator;
    /**
     * calcOffset resets a negative duration to 500 ms before handing it to the animator.
     */
    private long mIndicatorAnimDuration = DEFAULT_ANIM_DURATION;
    private AccelerateDecelerateInterpolator mInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * When true, a selection change animates through calcOffset and onDraw recomputes the rect
     * only when flagged. When false, each draw recomputes it directly.
     */
    private boolean mIndicatorAnimEnable = true;

    /**
     * 是否需要计算指示器的位置
     */
    private boolean mIsNeedCalculateIndicator = true;

    /**
     * 每个Tab图标的尺寸
     */
    private float mIconWidth = DensityUtils.dp2px(getContext(), DEFAULT_MAIN_CONTAINER_WIDTH_DP);
    /**
     * Besides sizing each item's icon area, the height is used as the bottom edge of the tab and
     * SOS background rectangles.
     */
    private float mIconHeight = DensityUtils.dp2px(getContext(), DEFAULT_MAIN_CONTAINER_HEIGHT_DP);

    /**
     * 是否显示Sos
     */
    private boolean mShowSos = true;

    /**
     * SOS的ID  SOS文字
     */
    private int mSosIconId = R.drawable.btn_sos;
    /**
     * Kept unless the layout XML supplies a value for the SOS text attribute.
     */
    private String mSosText = "SOS";

    /**
     * 背景颜色
     */
    private int mBgColor = Color.LTGRAY;

    /**
     * Tab组和SOS的分割线的尺寸
     */
    private int mGroupDivision = DensityUtils.dp2px(getContext(), DEFAULT_GROUP_DIVISION_DP);

    /**
     * Tab组
     */
    private LinearLayout mTabsContainer;

    /**
     * Sos
     */
    private FrameLayout mSosContainer;

    /**
     * 点击监听器
     */
    private OnTabSelectListener mListener;

    /**
     * Animation endpoints measured from this view's left edge, as the tab's left or right edge
     * plus the tab container's left. calcOffset overwrites them in place before each run.
     */
    private IndicatorPoint mCurrentP = new IndicatorPoint();
    private IndicatorPoint mLastP = new IndicatorPoint();

    /**
     * 布局切换动画是否打开
     */
    private boolean mOpenTransitionAnim = true;

    /**
     * 布局切换动画状态
     */
    private boolean mIsLayoutAnim = false;

    /**
     * Null when the transition attribute is false, because initLayoutTransition returns before
     * creating it.
     */
    private LayoutTransition mLayoutTransition;
    private LayoutTransition.TransitionListener mTransitionListener;

    /**
     * Each constructor calls init. With null attributes, obtainAttr returns at once and every
     * field keeps its declared default.
     */
    public ToolbarTabLayout(Context context) {
        super(context);
        init(null);
    }

    public ToolbarTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ToolbarTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * After the normal measure, this narrows the tab container so the indicator width plus the
     * group gap is left free at the end for the SOS button. The cast needs the parent to supply
     * MarginLayoutParams, or a ClassCastException is thrown.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DDLog.d(TAG, "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int showSosWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - layoutParams.leftMargin - layoutParams.rightMargin;
        int hiddenSosWidth = showSosWidth;
        LayoutParams lp = (LayoutParams) mTabsContainer.getLayoutParams();

        // Example: measured width 360 px with no padding or margins, an indicator of 132 px and a
        // gap of 48 px gives a tab container width of 360 - 132 - 48 = 180 px.
        lp.width = (int) (hiddenSosWidth - mIndicatorWidth - mGroupDivision);
        // With SOS shown the group hugs the start edge. With SOS hidden it is centred in the freed
        // space.
        lp.gravity = mShowSos ? Gravity.START : Gravity.CENTER;
        mTabsContainer.setLayoutParams(lp);
    }

    /**
     * The order matters. The attributes must be read before the transition, the SOS entity and the
     * item views are built, because all of them copy sizes, colours and the transition flag. Both
     * containers must exist before initSosData and setTabData fill them.
     */
    private void init(AttributeSet attrs) {

        obtainAttr(attrs);

        // ViewGroups skip onDraw by default, and the backgrounds and indicator are painted there.
        setWillNotDraw(false);
        // Clipping is turned off so children and the painted shapes are not cut at child or
        // padding bounds.
        setClipChildren(false);
        setClipToPadding(false);

        initLayoutTransition();

        mSosEntiry = new ToolbarTabEntity(mSosText, mSosIconId, mSosIconId);

        /**
         * 添加view
         */
        mTabsContainer = new LinearLayout(getContext());
        // The tab container is added before the SOS container, so SOS is the later child in this
        // FrameLayout and is drawn above it.
        addView(mTabsContainer);

        mSosContainer = new FrameLayout(getContext());
        addView(mSosContainer);

        initSosData();

        // The PointEvaluator interpolates whole IndicatorPoint objects. The start and end values
        // are replaced on every run by calcOffset.
        mValueAnimator = ValueAnimator.ofObject(new PointEvaluator(), mLastP, mCurrentP);
        mValueAnimator.addUpdateListener(this);
        mValueAnimator.addListener(this);

        ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
        tabEntitys.add(new ToolbarTabEntity(getContext().getString(R.string.toolbar_arm_text), R.drawable.btn_arm_sel, R.drawable.btn_arm_nor));
        tabEntitys.add(new ToolbarTabEntity(getContext().getString(R.string.toolbar_disarm_text), R.drawable.btn_disarm_sel, R.drawable.btn_disarm_nor));
        tabEntitys.add(new ToolbarTabEntity(getContext().getString(R.string.toolbar_homearm_text), R.drawable.btn_homearm_sel, R.drawable.btn_homearm_nor));

        // setTabData rebuilds the tab views immediately. With the three entries above, the
        // children at 0, 1 and 2 are arm, disarm and home arm.
        setTabData(tabEntitys);

        /**
         * 加载Toolbar的音效
         */
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // Loading is asynchronous and the completion listener is empty, so a play call made before
        // loading finishes fails and returns 0.
        soundPool.load(getContext(), R.raw.short_beep, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

            }
        });

        /**
         * Init Toolbar disable style
         */
        setToolbarStatusDisable();
    }

    /**
     * Animates child add, remove and visibility changes when the transition attribute is true,
     * which is the default. While a transition runs, the listener keeps the indicator flagged for
     * recomputation on every draw, so it follows the moving tabs.
     */
    private void initLayoutTransition() {
        DDLog.d(TAG, "initLayoutTransition");

        if(! mOpenTransitionAnim) {
            return;
        }

        mLayoutTransition = new LayoutTransition();

        mTransitionListener = new LayoutTransition.TransitionListener() {

            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                // mIsLayoutAnim stays true until endTransition. onDraw copies it back into
                // mIsNeedCalculateIndicator, so the recalculation repeats every frame of the
                // transition.
                mIsNeedCalculateIndicator = true;
                mIsLayoutAnim = true;
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                mIsNeedCalculateIndicator = true;
                mIsLayoutAnim = false;
                // One more layout and draw after the transition places the indicator at the
                // settled tab position.
                requestLayout();
            }
        };

        mLayoutTransition.addTransitionListener(mTransitionListener);

        setLayoutTransition(mLayoutTransition);
    }

    /**
     * Called on detach. It removes only the listener; the LayoutTransition stays set on this view.
     */
    private void removeLayoutTransitionListener() {
        if(mLayoutTransition != null && mTransitionListener != null) {
            mLayoutTransition.removeTransitionListener(mTransitionListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers reattachment after onDetachedFromWindow released the pool. Example: detach sets
        // soundPool to null, and the next attach builds a new pool and reloads the beep.
        if (soundPool == null) {
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            soundPool.load(getContext(), R.raw.short_beep, 1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeLayoutTransitionListener();
        // Releasing frees the pool's native resources, and nulling it makes playSound return early
        // until the view is attached again.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Reads the custom attributes by their positions in the ToolbarTabLayout styleable array.
     * Every fallback matches the field's declared default, so an absent attribute changes nothing.
     */
    private void obtainAttr(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // The TypedArray must be recycled after reading, which is done at the end of this method.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, com.syvazo.dinnet.R.styleable.ToolbarTabLayout);

        mBgColor = ta.getColor(0, DEFAULT_BG_COLOR);

        mIconWidth = ta.getDimensionPixelSize(6, (int) DensityUtils.dp2px(getContext(), DEFAULT_MAIN_CONTAINER_WIDTH_DP));
        mIconHeight = ta.getDimensionPixelSize(5, (int) DensityUtils.dp2px(getContext(), DEFAULT_MAIN_CONTAINER_WIDTH_DP));

        mIndicatorWidth = ta.getDimensionPixelSize(10, (int) DensityUtils.dp2px(getContext(), DEFAULT_INDICATOR_WIDTH_DP));
        mIndicatorHeight = ta.getDimensionPixelSize(9, (int) DensityUtils.dp2px(getContext(), DEFAULT_INDICATOR_HEIGHT_DP));

        mIndicatorColor = ta.getColor(7, DEFAULT_INDICATOR_COLOR);

        mIndicatorAnimDuration = ta.getInt(4, DEFAULT_ANIM_DURATION);

        mIndicatorCornerRadius = ta.getDimension(8, DensityUtils.dp2px(getContext(), DEFAULT_INDICATOR_CORNER_RADIUS_DP));

        // getDimension is truncated here by the int cast, whereas getDimensionPixelSize rounds. A
        // 16.5 px value becomes 16.
        mGroupDivision = (int) ta.getDimension(3, DensityUtils.dp2px(getContext(), DEFAULT_GROUP_DIVISION_DP));

        mTextsize = ta.getDimensionPixelSize(15, (int) DensityUtils.dp2px(getContext(), DEFAULT_TEXT_SIZE_DP));
        mTextSelectColor = ta.getColor(12, DEFAULT_TEXT_COLOR_SELECTED);
        mTextUnselectColor = ta.getColor(16, DEFAULT_TEXT_COLOR);

        mCounterTextColor = ta.getColor(1, Color.BLACK);
        mCounterTextSize = ta.getDimensionPixelSize(2, (int) DensityUtils.dp2px(getContext(), DEFAULT_TEXT_SIZE_DP));

        mSosIconId = ta.getResourceId(13, R.drawable.btn_sos);
        // When the attribute is absent, or without attributes at all, "SOS" is kept.
        if (ta.hasValue(14)) mSosText = ta.getString(14);

        // This must be known before initLayoutTransition runs, which is why init calls obtainAttr
        // first.
        mOpenTransitionAnim = ta.getBoolean(11, true);

        ta.recycle();
    }

    /**
     * onDraw runs before the children are drawn, so the rounded backgrounds and the indicator
     * appear behind the tab icons.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        DDLog.d(TAG, "onDraw");

        super.onDraw(canvas);

        int height = getHeight();
        int paddingLeft = getPaddingLeft();

        int tabsBgLeft = 0, tabsBgRight =  0;
        // With no tabs, both edges stay 0 and the background rectangle has zero width.
        if (mTabsContainer.getChildCount() > 0) {
            tabsBgLeft = mTabsContainer.getLeft() + mTabsContainer.getChildAt(0).getLeft() + mTabsContainer.getChildAt(0).findViewById(R.id.fl_toolbar_main).getLeft();
            // The right edge stops half the leftover width short of the last item's right edge.
            // Example: right 300 and width 100 with an indicator of 60 gives 300 - (100 - 60) / 2
            // = 280, plus the container's left offset.
            tabsBgRight = (int) (mTabsContainer.getLeft() + mTabsContainer.getChildAt(mTabsContainer.getChildCount() - 1).getRight() -
                    (mTabsContainer.getChildAt(mTabsContainer.getChildCount() - 1).getWidth() - mIndicatorWidth) / 2f);
        }

        mRectDrawable.setColor(mBgColor);
        mRectDrawable.setCornerRadius(mIndicatorCornerRadius);
        mRectDrawable.setBounds(tabsBgLeft, getPaddingTop(), tabsBgRight, (int) mIconHeight);
        mRectDrawable.draw(canvas);

        if(mShowSos) {

            // initSosData always adds exactly one child, so child 0 exists. Its edges are measured
            // the same way as the tab group, from fl_toolbar_main's left to the indicator-trimmed
            // right.
            int sosBgLeft = mSosContainer.getChildAt(0).getLeft() + mSosContainer.getChildAt(0).findViewById(R.id.fl_toolbar_main).getLeft();
            int sosBgRight = (int) (mSosContainer.getChildAt(0).getRight() - (mSosContainer.getChildAt(0).getWidth() - mIndicatorWidth) / 2f);

            /**
             * sos的背景
             */
            mRectDrawable.setBounds(sosBgLeft, getPaddingTop(), sosBgRight, (int) mIconHeight);
            mRectDrawable.draw(canvas);
        }

        /**
         * draw indicator
         */
        if(mIndicatorAnimEnable && mToolbarStatus == DeviceStatusHelper.TOOLBAR_STATUS_NORMAL) {
            if(mIsNeedCalculateIndicator) {
                calcIndicatorRect();
                // The flag is cleared after one recompute unless a layout transition is still
                // running.
                mIsNeedCalculateIndicator = mIsLayoutAnim;
            }
        } else {
            // Without animation, or when not in normal mode, the rect is simply recomputed on
            // every draw.
            calcIndicatorRect();
        }

        if(mToolbarStatus == DeviceStatusHelper.TOOLBAR_STATUS_NORMAL) {

            // The field itself is overwritten, so the tab backgrounds, which also use this radius,
            // pick up the clamped value on later frames. Example: height 132 and radius 87 becomes
            // 66.
            if (mIndicatorCornerRadius < 0 || mIndicatorCornerRadius > mIndicatorHeight / 2) {
                mIndicatorCornerRadius = mIndicatorHeight / 2;
            }

            mIndicatorDrawable.setColor(mIndicatorColor);

            // The horizontal bounds add left padding and the margin fields to the centred rect.
            // The vertical span starts at the top margin and is exactly the indicator height.
            mIndicatorDrawable.setBounds(((int) mIndicatorMarginLeft + paddingLeft + mIndicatorRect.left),
                    (int) mIndicatorMarginTop,
                    (int) (mIndicatorRect.right + paddingLeft - mIndicatorMarginRight),
                    (int) (mIndicatorMarginTop + mIndicatorHeight));
            mIndicatorDrawable.setCornerRadius(mIndicatorCornerRadius);
            mIndicatorDrawable.draw(canvas);
        }
    }

    /**
     * These margins offset the indicator bounds in onDraw.
     */
    private float mIndicatorMarginLeft;
    private float mIndicatorMarginTop;
    private float mIndicatorMarginRight;
    private float mIndicatorMarginBottom;

    /**
     * 计算indicator坐标
     */
    private void calcIndicatorRect() {

        // Centres the indicator on tab mCurrentArmStatus, which must be a valid child index or
        // getChildAt returns null. Example: tab left 100 in a container at 16 with tab width 120
        // and indicator 60 gives left 146 and right 206.
        View currentTabView = mTabsContainer.getChildAt(mCurrentArmStatus);

        float newLeft = currentTabView.getLeft();
        newLeft += mTabsContainer.getLeft();
        newLeft += (currentTabView.getWidth() - mIndicatorWidth) / 2;

        this.mIndicatorRect.left = (int) newLeft;
        this.mIndicatorRect.right = (int) (mIndicatorRect.left + mIndicatorWidth);
    }

    /**
     * Removing the old views first keeps exactly one SOS item, which the getters and onDraw read
     * at child 0.
     */
    private void initSosData() {
        mSosContainer.removeAllViews();

        ToolbarTabItemView tabView = new ToolbarTabItemView(getContext());

        /**
         * 设置Tab点击事件
         */
        tabView.setOnTabIconClickListener(view -> {

            // Taps while disabled are dropped without feedback. Offline mode sends an SMS instead
            // of submitting to the device.
            if(DeviceStatusHelper.TOOLBAR_STATUS_DISABLE == mToolbarStatus) {
                return;
            }

            if(DeviceStatusHelper.TOOLBAR_STATUS_OFFLINE_MODE == mToolbarStatus) {
                DDLog.i(TAG, "离线模式点击");
                toOfflineModeSos();
                return;
            }

            toSos();
        });

        tabView.bindTabEntityWithTextColor(mSosEntiry, false, mTextsize, mTextSelectColor, mTextUnselectColor, mCounterTextSize, mCounterTextColor);
        tabView.setCountDownNum(10);
        tabView.setMainContainerDimen((int) mIconWidth, (int) mIconHeight);
        tabView.setTabUnSelect(false);

        mSosContainer.addView(tabView);

        // The width is the indicator width plus 20 raw pixels, not dp. The item fills the
        // container height and sits at its end.
        LayoutParams lp = new LayoutParams((int) mIndicatorWidth + 20, LayoutParams.MATCH_PARENT, Gravity.END);
        tabView.setLayoutParams(lp);
    }

    /**
     * True only in offline mode. Every item view receives this flag when it is styled as
     * unselected.
     */
    private boolean isUnSelectIconSelected() {

        /**
         * Offline mode set unselected icon to selected on screen
         */
        return DeviceStatusHelper.TOOLBAR_STATUS_OFFLINE_MODE == mToolbarStatus;
    }

    /**
     * 更新Tab数据
     * @param tabEntitys
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // A null or empty list throws IllegalStateException, so the tab row can never be built
        // empty.
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }

        // The references are copied into this view's own list, so later changes to the caller's
        // list have no effect until setTabData is called again.
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    /**
     * 根据Tab数据重新创建Tab
     */
    public void notifyDataSetChanged() {
            // Rebuilds every tab view from mTabEntitys. mCurrentArmStatus is kept, so it must
            // still be a valid index when the list shrinks.
            mTabsContainer.removeAllViews();

            this.mTabCount = mTabEntitys.size();

            for (int i = 0; i < mTabCount; i++) {

                ToolbarTabItemView tabView = new ToolbarTabItemView(getContext());

                tabView.setMainContainerDimen((int) mIconWidth, (int) mIconHeight);

                tabView.bindTabEntityWithTextColor(mTabEntitys.get(i), isUnSelectIconSelected(), mTextsize, mTextSelectColor, mTextUnselectColor, mCounterTextSize, mCounterTextColor);
                /**
                 * 每一个Tab添加一个Tag
                 */
                tabView.setClickIconTag(i);

                addTab(i, tabView);
            }
            // Styles are applied after all tabs are added, because updateTabStyles looks children
            // up by index.
            updateTabStyles();
    }

    /**
     * 创建并添加tab
     * @param position
     * @param tabView
     */
    private void addTab(final int position, ToolbarTabItemView tabView) {

        // The item first gets the unselected style for the current mode. updateTabStyles may then
        // mark the current tab as selected.
        tabView.setTabUnSelect(isUnSelectIconSelected());

        /**
         * 设置Tab点击事件
         */
        tabView.setOnTabIconClickListener(view -> {

            // The position comes from the tag set in notifyDataSetChanged, so it follows the tab's
            // index in the container.
            int clickPosition = (int) view.getTag();

            //  toolbar disable后不可点击
            if (DeviceStatusHelper.TOOLBAR_STATUS_DISABLE == mToolbarStatus) {
                return;
            }

            //  切换当前index
            setCurrentTab(clickPosition);

            // The selection has already moved before the command runs. In normal mode toArm and
            // the others then call setDeviceStatus with an equal value, which only re-applies the
            // selected style before the loading state.
            if (DeviceStatusHelper.TOOLBAR_STATUS_OFFLINE_MODE == mToolbarStatus) {

                DDLog.i(TAG, "离线模式点击");

                //  切换index对应方式
                toOfflineModeArmCmd(clickPosition);
            } else {

                DDLog.i(TAG, "正常情况下点击");

                //  切换index对应方式
                toArmCmd(clickPosition);
            }


            //  index发生切换，监听通知
            if (mLastTab != clickPosition) {
                if (mListener != null) {
                    mListener.onTabSelect(clickPosition);
                }

            	// 当tab index不变时，通知重新选中
            } else {
                if (mListener != null) {
                    mListener.onTabReselect(clickPosition);
                }
            }
        });

        // Zero width with weight 1 splits the container equally. Example: a 180 px container with
        // three tabs gives each tab 60 px.
        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        mTabsContainer.addView(tabView, position, lp_tab);
    }

    /**
     * 设置当前选中的index
     *
     * @param currentTab
     */
    private void setCurrentTab(int currentTab) {

        //上一个Tab位置
        this.mLastTab = mCurrentArmStatus;

        //设置当前Tab位置
        this.mCurrentArmStatus = currentTab;

        //设置他们选中Icon 和 UnSelect Icon的样式
        updateTabSelection(mCurrentArmStatus);

        //移动动画
        if (mIndicatorAnimEnable) {
            // calcOffset either starts the slide or, when the two tab positions match, just
            // redraws.
            calcOffset();
        } else {
            invalidate();
        }
    }

    /**
     * 设置选中和未中Icon样式
     */
    private void updateTabSelection(int position) {

        // While disabled, every tab gets the plain unselected style and none is highlighted.
        // Otherwise only the tab at position is selected.
        for (int i = 0; i < mTabCount; ++i) {

            ToolbarTabItemView tabView = (ToolbarTabItemView) mTabsContainer.getChildAt(i);

            if(DeviceStatusHelper.TOOLBAR_STATUS_DISABLE == mToolbarStatus) {

                /**
                 * 当前Toolbar disable状态，unselect和select状态颜色一样
                 */
                tabView.setTabUnSelect(false);
            } else {
                /**
                 * Toolbar可用状态
                 */
                boolean isSelect = i == position;
                if (isSelect) {
                    tabView.setTabSelected();
                } else {
                    tabView.setTabUnSelect(isUnSelectIconSelected());
                }
            }
        }
    }

    /**
     * 计算指示器从上一个Tab移动到当前Tab的动画
     */
    private void calcOffset() {

        // Both mLastTab and mCurrentArmStatus must be valid child indices, otherwise getChildAt
        // returns null.
        View currentTabView = mTabsContainer.getChildAt(mCurrentArmStatus);

        //左侧加上mTabsContainer到父布局的距离
        int currentLeft = mTabsContainer.getLeft();

        //计算当前Tab位置
        mCurrentP.left = currentTabView.getLeft() + currentLeft;
        mCurrentP.right = currentTabView.getRight() + currentLeft;

        //上一个Tab位置
        View lastTabView = mTabsContainer.getChildAt(mLastTab);

        mLastP.left = lastTabView.getLeft() + currentLeft;
        mLastP.right = lastTabView.getRight() + currentLeft;

        // Identical edges mean the index did not change, so there is nothing to animate.
        if (mLastP.left == mCurrentP.left && mLastP.right == mCurrentP.right) {
            invalidate();
        } else {

            // The same two point objects are passed again after being mutated above. The evaluator
            // builds a new point each frame and leaves these endpoints unchanged.
            mValueAnimator.setObjectValues(mLastP, mCurrentP);
            mValueAnimator.setInterpolator(mInterpolator);

            // ValueAnimator.setDuration throws IllegalArgumentException on a negative value, so
            // the default is restored first.
            if (mIndicatorAnimDuration < 0) {
                mIndicatorAnimDuration = DEFAULT_ANIM_DURATION;
            }

            /**
             * 指示器动画时间
             */
            mValueAnimator.setDuration(mIndicatorAnimDuration);
            mValueAnimator.start();
        }

    }

    /**
     * 更新Tab的图标和文字颜色
     */
    private void updateTabStyles() {

        // Unlike updateTabSelection, the disabled branch still passes the offline flag. It logs an
        // error for each tab, including during init, where the toolbar starts disabled.
        for (int i = 0; i < mTabCount; ++i) {

            ToolbarTabItemView tabView = (ToolbarTabItemView) mTabsContainer.getChildAt(i);

            if(DeviceStatusHelper.TOOLBAR_STATUS_DISABLE == mToolbarStatus) {
                DDLog.e(TAG, "当前Toolbar不可用，必须先调用setToolbarStatus修改Toolbar的状态");
                tabView.setTabUnSelect(isUnSelectIconSelected());
            } else {
                if (i == mCurrentArmStatus) {
                    tabView.setTabSelected();
                } else {
                    tabView.setTabUnSelect(isUnSelectIconSelected());
                }
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置sos是否显示
     */
    public void setSosVisible(boolean visible) {
        // Repeating the current value does nothing. GONE takes SOS out of layout, and the
        // requested layout lets onMeasure switch the tab group's gravity.
        if(mShowSos == visible) {
            return;
        }

        mSosContainer.setVisibility(visible ? VISIBLE : GONE);
        mShowSos = visible;
        mIsNeedCalculateIndicator = true;
        requestLayout();
    }

    /**
     * 修改当前Toolbar的状态
     *
     * 注意：调用该方法之前，保证Toolbar状态是可用的，即setToolbarStatusEnable被调用过
     *
     * @param deviceStatus
     */
    public void setDeviceStatus(int deviceStatus) {
        // Ignored while disabled. A new value moves the selection with animation. An unchanged
        // value re-applies the selected style to that tab only.
        DDLog.d(TAG, "setDeviceStatus, deviceStatus: " + deviceStatus);

        //  toolbar不可用 不可修改Toolbar状态
        if(DeviceStatusHelper.TOOLBAR_STATUS_DISABLE == mToolbarStatus) {
            DDLog.e(TAG, "当前Toolbar不可用，必须先调用setToolbarStatus修改Toolbar的状态");
            return;
        }

        // deviceStatus becomes a child index in setCurrentTab, so it must fall within the tab
        // count.
        if(mCurrentArmStatus != deviceStatus) {
            setCurrentTab(deviceStatus);
        } else {
            if(mCurrentArmStatus == DeviceStatusHelper.ARM_STATUS_ARM) {
                getArmItemView().setTabSelected();
            } else if(DeviceStatusHelper.ARM_STATUS_DIS_ARM == mCurrentArmStatus){
                getDisArmItemView().setTabSelected();
            } else if(DeviceStatusHelper.ARM_STATUS_HOME_ARM == mCurrentArmStatus) {
                getHomeArmItemView().setTabSelected();
            }
        }
    }

    /**
     * Toolbar disable
     */
    public void setToolbarStatusDisable() {
        // The current arm status is passed through unchanged, so re-enabling later can restore the
        // same tab.
        setToolbarStatus(DeviceStatusHelper.TOOLBAR_STATUS_DISABLE, mCurrentArmStatus);
    }

    /**
     * Toolbar enable方式
     *
     * @param normal  true: 正常模式，false: 离线模式
     * @param deviceStatus  arm状态
     */
    public void setToolbarStatusEnable(boolean normal, int deviceStatus) {
        // true selects normal mode and false selects offline SMS mode.
        int toolbarStatus = normal ? DeviceStatusHelper.TOOLBAR_STATUS_NORMAL : DeviceStatusHelper.TOOLBAR_STATUS_OFFLINE_MODE;
        setToolbarStatus(toolbarStatus, deviceStatus);
    }

    /**
     * Toolbar状态
     *
     * @param toolbarStatus 0：正常可用, 1：不可用, 2：离线模式
     * @param deviceStatus  arm状态
     */
    private void setToolbarStatus(int toolbarStatus, int deviceStatus) {
        // Sets the status and index directly, with no slide animation. Example:
        // setToolbarStatusEnable(true, 1) selects tab 1, and the next draw places the indicator on
        // it at once.
        this.mToolbarStatus = toolbarStatus;
        this.mCurrentArmStatus = deviceStatus;
        mIsNeedCalculateIndicator = true;
        updateTabStyles();
        invalidate();
    }

    /**
     * A left and right pixel edge pair for animation. onAnimationUpdate positions the indicator
     * from left alone.
     */
    class IndicatorPoint {
        public float left;
        public float right;
    }

    /**
     * Centres the indicator on the interpolated left edge using the destination tab's width.
     * Example: p.left 76, tab width 120 and indicator 60 gives left 106 and right 166.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        View currentTabView = mTabsContainer.getChildAt(mCurrentArmStatus);

        IndicatorPoint p = (IndicatorPoint) animation.getAnimatedValue();

        float newLeft = p.left;
        newLeft += (currentTabView.getWidth() - mIndicatorWidth) / 2;

        this.mIndicatorRect.left = (int) newLeft;
        this.mIndicatorRect.right = (int) (mIndicatorRect.left + mIndicatorWidth);

        invalidate();
    }

    /**
     * Required by Animator.AnimatorListener; start, end, cancel and repeat need no handling here.
     */
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Linear interpolation of both edges. Example: fraction 0.25 from left 16 to 136 gives 16 +
     * 120 × 0.25 = 46.
     */
    class PointEvaluator implements TypeEvaluator<IndicatorPoint> {

        @Override
        public IndicatorPoint evaluate(float fraction, IndicatorPoint startValue, IndicatorPoint endValue) {

            float left = startValue.left + (endValue.left - startValue.left) * fraction;
            float right = startValue.right + (endValue.right - startValue.right) * fraction;

            IndicatorPoint point = new IndicatorPoint();
            point.left = left;
            point.right = right;
            return point;
        }
    }

    /****************************************************************************************************************/
    /**                                                  Home Toolbar                                               */
    /****************************************************************************************************************/

    /** Comet Arming Command Area **/
    private void toArmCmd(int index) {
        DDLog.d(TAG, "toArmCmd, index: " + index);
        // Index 0 arms, 1 disarms and 2 home-arms. Any other index does nothing.
        switch(index) {
            //  arm
            case 0:
                toArm();
                break;
            //  disarm
            case 1:
                toDisArm();
                break;
            //  home arm
            case 2:
                toHomeArm();
                break;
        }
    }

    /** Offline Mode Arming Command Area **/
    private void toOfflineModeArmCmd(int index) {
        DDLog.d(TAG, "toOfflineModeArmCmd, index: " + index);
        // Same index mapping as toArmCmd, but each command goes out by SMS.
        switch(index) {
            //  arm
            case 0:
                toOfflineModeArm();
                break;
            //  disarm
            case 1:
                toOfflineModeDisArm();
                break;
            //  home arm
            case 2:
                toOfflineModeHomeArm();
                break;
        }
    }

    //  each tabView updateUI
    public void updateUi() {
        // Refreshes every item view in both containers, tabs first and then SOS.
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ToolbarTabItemView view = (ToolbarTabItemView) mTabsContainer.getChildAt(i);
            view.updateUI();
        }

        for (int i = 0; i < mSosContainer.getChildCount(); i++) {
            ToolbarTabItemView view = (ToolbarTabItemView) mSosContainer.getChildAt(i);
            view.updateUI();
        }
    }

    //  arm
    public void toArm() {
        DDLog.d(TAG, "toArm");
        // When no device matches the current ID, nothing changes in the UI and nothing is
        // submitted.
        Device device = DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentDeviceId());

        if (device == null) {
            return;
        }

        // The UI is updated before the submit: arm is selected without sound, then the arm tab
        // shows loading and all arm tabs become unclickable.
        initArm(false);
        initArmLoadAnim(false);

        device.submit(PanelParamsHelper.operationArm(0, true));
    }

    //  disarm
    public void toDisArm() {
        DDLog.d(TAG, "toDisArm");
        Device device = DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentDeviceId());

        if (device == null) {
            return;
        }

        initDisarm();
        initDisarmLoadAnim();

        // The arm-type argument differs per command exactly as written in each method.
        device.submit(PanelParamsHelper.operationArm(2, true));
    }

    //  home arm
    public void toHomeArm() {
        DDLog.d(TAG, "toHomeArm");

        Device device = DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentDeviceId());

        if (device == null) {
            return;
        }

        initHomeArm();
        initHomeArmLoadAnim();
        device.submit(PanelParamsHelper.operationArm(1, true));
    }

    //  setAlarmStatus HOME_ARM, tab click enable
    public void initHomeArm() {
        // Like every setDeviceStatus caller, this has no effect on selection while the toolbar is
        // disabled, but the tabs are still made clickable.
        setDeviceStatus(DeviceStatusHelper.ARM_STATUS_HOME_ARM);
        setAllArmClickEnable(true);
    }

    //  setAlarmStatus DISARM, tab click enable
    public void initDisarm() {
        setDeviceStatus(DeviceStatusHelper.ARM_STATUS_DIS_ARM);
        setAllArmClickEnable(true);
    }

    //  setAlarmStatus ARM, play sound alert, tab click enable
    public void initArm(boolean isNeedToPlaySound, boolean isNeedToAnim) {
        DDLog.d(TAG, "initArm");
        setDeviceStatus(DeviceStatusHelper.ARM_STATUS_ARM);
        setAllArmClickEnable(true);

        if(isNeedToPlaySound) {
            //  play sound alert
            playSound(1, 1, 1, 0, 1, 1);
        }
    }

    //  setAlarmStatus ARM, play sound alert, tab click enable
    public void initArm(boolean isNeedToPlaySound) {
        DDLog.i(TAG, "initArm");
        setDeviceStatus(DeviceStatusHelper.ARM_STATUS_ARM);
        setAllArmClickEnable(true);

        if(isNeedToPlaySound) {
            //  play sound alert
            playSound(1, 1, 1, 0, 1, 1);
        }
    }

    //  arm loading或倒计时；倒计时时tab可点击，loading时不可点击
    public void initArmLoadAnim(boolean isTimeCountLoading) {
        DDLog.d(TAG, "initArmLoadAnim");

        // false puts the arm tab into loading and blocks the arm tabs. true starts a countdown
        // from the current device's exit delay and leaves them clickable.
        if(! isTimeCountLoading) {
            getArmItemView().setTabLoading();
        } else {
            getArmItemView().setCountDownNum(DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getExitdelay());
            getArmItemView().setTabCountingDown();
        }

        setAllArmClickEnable(isTimeCountLoading);
    }

    //  arm loading或倒计时；倒计时时tab可点击，loading时不可点击
    public void initArmLoadAnim(boolean isTimeCountLoading, AnimationListener.Stop stop) {
        DDLog.d(TAG, "initArmLoadAnim");

        if(! isTimeCountLoading) {
            getArmItemView().setTabLoading();
        } else {
            getArmItemView().setCountDownNum(DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getExitdelay());
            getArmItemView().setTabCountingDown();
        }

        setAllArmClickEnable(isTimeCountLoading);
    }

    //  exitDelay大于0时倒计时且tab可点击，否则loading且不可点击
    public void initArmLoadAnim(int exitDelay, AnimationListener.Stop stop) {
        DDLog.d(TAG, "initArmLoadAnim");

        // Example: 30 shows a 30-step countdown with tabs clickable. 0 or any negative value shows
        // loading and blocks them.
        if(exitDelay <= 0) {
            getArmItemView().setTabLoading();
        } else {
            getArmItemView().setCountDownNum(exitDelay);
            getArmItemView().setTabCountingDown();
        }

        setAllArmClickEnable(exitDelay > 0);
    }

    //  disarm Loading, tab click disable
    public void initDisarmLoadAnim() {
        DDLog.d(TAG, "initDisarmLoadAnim");

        // The tabs stay blocked until a later call re-enables clicks, such as initDisarm or
        // resetArm.
        getDisArmItemView().setTabLoading();
        setAllArmClickEnable(false);
    }

    //  home arm Loading, tab click disable
    public void initHomeArmLoadAnim() {
        DDLog.d(TAG, "initHomeArmLoadAnim");

        getHomeArmItemView().setTabLoading();
        setAllArmClickEnable(false);
    }

    //  setAlarmStatus ARM, tab click enable
    public void resetArm(boolean isNeedToPlaySound) {
        // Selects arm and re-enables the tabs, playing the beep only on request.
        DDLog.d(TAG, "resetArm, isNeedToPlaySound: " + isNeedToPlaySound);

        setDeviceStatus(DeviceStatusHelper.ARM_STATUS_ARM);
        setAllArmClickEnable(true);

        if(isNeedToPlaySound) {
            //  play sound alert
            playSound(1, 1, 1, 0, 1, 1);
        }
    }

    /**
     * Arm item click enable
     *
     * @param enable
     */
    public void setAllArmClickEnable(boolean enable) {
        // Only the arm-state tabs are affected; the SOS item has its own toggle.
        DDLog.d(TAG, "setArmStateEnable, enable: " + enable);
        for (int i = 0; i < mTabCount; ++i) {
            ToolbarTabItemView tabView = (ToolbarTabItemView) mTabsContainer.getChildAt(i);
            tabView.setClickIconEnable(enable);
        }
    }

    /**
     * Sos item click enable
     *
     * @param enable
     */
    public void setSosClickEnable(boolean enable) {
        DDLog.d(TAG, "setSosClickEnable, enable: " + enable);
        getSosItemView().setClickIconEnable(enable);
    }

    /**
     * Arm item view
     *
     * @return
     */
    public ToolbarTabItemView getArmItemView() {
        // The fixed index depends on tab order. ViewGroup.getChildAt returns null when the index
        // is out of range, so fewer than three tabs makes callers fail.
        return (ToolbarTabItemView) mTabsContainer.getChildAt(0);
    }

    /**
     * DisArm item view
     *
     * @return
     */
    public ToolbarTabItemView getDisArmItemView() {
        return (ToolbarTabItemView) mTabsContainer.getChildAt(1);
    }

    /**
     * HomeArm item view
     *
     * @return
     */
    public ToolbarTabItemView getHomeArmItemView() {
        return (ToolbarTabItemView) mTabsContainer.getChildAt(2);
    }

    /**
     * Sos item view
     *
     * @return
     */
    public ToolbarTabItemView getSosItemView() {
        // The SOS item is always the only child of its container.
        return (ToolbarTabItemView) mSosContainer.getChildAt(0);
    }

    /**
     * 播放指定系统音效
     *
     * @param soundID
     * @param leftVolume
     * @param rightVolume
     * @param priority
     * @param loop
     * @param rate
     */
    public void playSound(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        DDLog.d(TAG, "playSound");

        //  play sound
        if (soundPool == null) {
            return;
        }
        id = soundPool.play(soundID, leftVolume, rightVolume, priority, loop, rate);
    }

    public String getMyMessageId() {
        return mMyMessageId == null ? "" : mMyMessageId;
    }

    /****************************************************************************************************************/
    /**                                               Home Toolbar SOS                                              */
    /****************************************************************************************************************/
    public void resetSos() {
        DDLog.d(TAG, "resetSos");

        // Clears the SOS loading state from toSos and makes the button clickable again.
        getSosItemView().setTabUnSelect(false);
        getSosItemView().setClickIconEnable(true);
    }

    //  sos
    public void toSos() {
        DDLog.d(TAG, "toSos");
        Device device = DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentDeviceId());

        if (device == null) {
            return;
        }

        // The SOS button stays disabled after the submit until resetSos or setSosClickEnable(true)
        // is called.
        getSosItemView().setClickIconEnable(false);
        getSosItemView().setTabLoading();

        device.submit(PanelParamsHelper.operationSos());
    }

    /**
     * In offline mode, jump to system interface to send the command by sms
     *
     * @param cmd
     */
    private void goSystemSendSmsPage(String cmd) {
        // Builds a JSON payload with the user ID, the prefixed command and a timestamp. The JSON
        // text goes to DDSecretUtil.getSC, whose hex output is turned into bytes and then Base64
        // without line breaks as the SMS body.
        DinUser user = DinSDK.getUserInstance().getUser();
        // A missing user, or a user whose UID is null, gives an empty userid.
        String userId = (user != null) ? DinSDK.getUserInstance().getUser().getUid() : "";
        // Multiplying milliseconds by 1,000,000 gives nanoseconds. Current epoch values still fit
        // in a long after scaling.
        long gmtTime = System.currentTimeMillis() * 1000000L;

        JSONObject data = new JSONObject();
        data.put("userid", userId != null ? userId : "");
        // Example: "ARM" is sent as "TASK_ARM".
        data.put("cmd", "TASK_" + cmd);
        data.put("gmtime", gmtTime);

        String info = data.toJSONString();
        String s_enc = DDSecretUtil.getSC(info);
        byte[] s_byte = HexUtil.hexStringToBytes(s_enc);
        String s_base64 = Base64.encodeToString(s_byte, Base64.NO_WRAP);

        // The target number is stored under a key that ends with the current device ID, so each
        // device has its own SMS number.
        String smsPhoneKey = "restrict_device_phone_" + CommonDataUtil.getInstance().getCurrentDeviceId();
        String smsPhone = DBUtil.Str(smsPhoneKey);

        //  open system sms page with the device phone and encoded command
        DDSystemUtil.goSystemSendSmsPage(getContext(), smsPhone, s_base64);
    }

    /**
     * Offline arm: the command name is passed on for SMS encoding.
     */
    public void toOfflineModeArm() {
        DDLog.d(TAG, "toOfflineModeArm");

        goSystemSendSmsPage("ARM");
    }

    /**
     * Offline disarm: the command name is passed on for SMS encoding.
     */
    public void toOfflineModeDisArm() {
        DDLog.d(TAG, "toOfflineModeDisArm");

        goSystemSendSmsPage("DISARM");
    }

    /**
     * Offline home arm: the command name is passed on for SMS encoding.
     */
    public void toOfflineModeHomeArm() {
        DDLog.d(TAG, "toOfflineModeHomeArm");

        goSystemSendSmsPage("HOMEARM");
    }

    /**
     * Offline SOS: the command name is passed on for SMS encoding.
     */
    public void toOfflineModeSos() {
        DDLog.d(TAG, "toOfflineModeSos");

        goSystemSendSmsPage("SOS");
    }

}
