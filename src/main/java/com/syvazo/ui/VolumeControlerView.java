/*
 * Five-step selector built from a data-bound layout: a mute radio button and four level buttons,
 * each with a label, plus four line views. init fills three lists whose positions match selection
 * indexes 0 to 4, and updateUI restyles every view from mCurrentSelectIndex. Clicks and the public
 * setter both go through the private setCurrentSelectIndex. It validates the index, skips repeats,
 * refreshes the views and tells the listener whether a click caused the change.
 */
package com.syvazo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.LayoutVolumeControlerBinding;
import com.syvazo.util.DDLog;
import com.iget.m5.R;

import java.util.ArrayList;

public class VolumeControlerView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = VolumeControlerView.class.getSimpleName();

    /**
     * Highest selection index: 0 is the mute button and 4 is rbVolume4.
     */
    private static final int MAX_INDEX = 4;
    protected LayoutVolumeControlerBinding mBinding;

    private final ArrayList<View> mLineList = new ArrayList<>();
    private final ArrayList<RadioButton> mRadioList = new ArrayList<>();
    private final ArrayList<LocalTextView> mTextList = new ArrayList<>();

    /**
     * Starts at 0, so the mute button is checked after init; init does not notify the listener.
     */
    private int mCurrentSelectIndex;
    private OnSelectedChangedListener mSelectedChangedListener;

    public VolumeControlerView(Context context) {
        super(context);
        init();
    }

    public VolumeControlerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VolumeControlerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.layout_volume_controler, this, true);

        //init views
        mLineList.clear();
        mLineList.add(mBinding.vLine1);
        mLineList.add(mBinding.vLine2);
        mLineList.add(mBinding.vLine3);
        mLineList.add(mBinding.vLine4);

        mRadioList.clear();
        mRadioList.add(mBinding.rbMute);
        mRadioList.add(mBinding.rbVolume1);
        mRadioList.add(mBinding.rbVolume2);
        mRadioList.add(mBinding.rbVolume3);
        mRadioList.add(mBinding.rbVolume4);

        mTextList.add(mBinding.tvMute);
        mTextList.add(mBinding.tv1);
        mTextList.add(mBinding.tv2);
        mTextList.add(mBinding.tv3);
        mTextList.add(mBinding.tv4);

        mBinding.rbMute.setOnClickListener(this);
        mBinding.rbVolume1.setOnClickListener(this);
        mBinding.rbVolume2.setOnClickListener(this);
        mBinding.rbVolume3.setOnClickListener(this);
        mBinding.rbVolume4.setOnClickListener(this);

        updateUI();
    }

    /**
     * Resets only the mute label from its string resource. updateUI calls it on every refresh, and
     * it is public so callers can reapply it.
     */
    public void updateLocalUI() {
        mBinding.tvMute.setLocalText(getContext().getString(R.string.siren_mute));
    }

    private void updateUI() {
        updateLocalUI();
        // Only the selected button is checked and gets the brighter label. Line i - 1 takes the
        // brand colour when i is at or below the selection: index 2 highlights vLine1 and vLine2
        // and leaves vLine3 and vLine4 grey, while index 0 highlights none.
        for (int i = 0; i <= MAX_INDEX; i++) {
            if (i == mCurrentSelectIndex) {
                mRadioList.get(i).setChecked(true);
                mTextList.get(i).setTextColor(getContext().getResources().getColor(R.color.color_white_01));
            } else {
                mRadioList.get(i).setChecked(false);
                mTextList.get(i).setTextColor(getContext().getResources().getColor(R.color.color_white_02));
            }

            if (i - 1 >= 0) {
                if (i <= mCurrentSelectIndex) {
                    mLineList.get(i - 1).setBackgroundColor(getContext().getResources().getColor(R.color.color_brand_primary));
                } else {
                    mLineList.get(i - 1).setBackgroundColor(getContext().getResources().getColor(R.color.color_white_03));
                }
            }
        }
    }

    public int getCurrentSelectIndex() {
        return mCurrentSelectIndex;
    }

    public void setCurrentSelectIndex(int selectIndex) {
        // Programmatic changes report isClick false to the listener.
        setCurrentSelectIndex(selectIndex, false);
    }

    private void setCurrentSelectIndex(int selectIndex, boolean isClick) {
        // An out-of-range value is only logged; the selection and the UI stay as they were.
        if (!(0 <= selectIndex && selectIndex <= MAX_INDEX)) {
            DDLog.e(TAG, "Index out of range exception, 0<= selectIndex <= 4, current is: " + selectIndex);
        } else {
            // Selecting the current index again does nothing and does not notify the listener.
            if (mCurrentSelectIndex == selectIndex) return;
            mCurrentSelectIndex = selectIndex;
            updateUI();
            if (mSelectedChangedListener != null) {
                mSelectedChangedListener.onSelectedChanged(mCurrentSelectIndex, isClick);
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int clickId = v.getId();
        // Maps each button id to its index and marks the change as a click.
        if (R.id.rb_mute == clickId) {
            setCurrentSelectIndex(0, true);
        } else if (R.id.rb_volume1 == clickId) {
            setCurrentSelectIndex(1, true);
        } else if (R.id.rb_volume2 == clickId) {
            setCurrentSelectIndex(2, true);
        } else if (R.id.rb_volume3 == clickId) {
            setCurrentSelectIndex(3, true);
        } else if (R.id.rb_volume4 == clickId) {
            setCurrentSelectIndex(4, true);
        }
    }

    public void setSelectedChangedListener(OnSelectedChangedListener l) {
        this.mSelectedChangedListener = l;
    }

    /**
     * Receives the new index and whether a button click caused the change.
     */
    public interface OnSelectedChangedListener {
        void onSelectedChanged(int index, boolean isClick);
    }
}
