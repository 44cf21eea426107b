/*
 * Bottom-sheet dialog that shows an hour, minute and second picker and reports the picked
 * positions. The Builder collects starting indices and a listener. The private newInstance stores
 * the indices in the arguments and sets the listener on the instance. initView wires cancel and
 * confirm, then passes the stored indices to the picker view's setup. Confirm reads the view's
 * current positions, calls the listener if one is set, and closes the dialog.
 */
package com.syvazo.dscam.timeline.dialog;

import android.os.Bundle;

import com.syvazo.dinnet.databinding.DialogRecordSelectTimeBinding;
import com.syvazo.permission.BaseBottomSheetDialog;
import com.syvazo.ui.timeruler.menu.MenuSelectTimeView;
import com.iget.m5.R;

public class RecordSelectTimeDialog extends BaseBottomSheetDialog<DialogRecordSelectTimeBinding> {

    public static final String TAG = "RecordSelectTimeDialog";

    private static final String KEY_HOUR_INDEX = "key_hour_index";
    private static final String KEY_MIN_INDEX = "key_min_index";
    private static final String KEY_SECOND_INDEX = "key_second_index";

    private MenuSelectTimeView.OnTimePickListener mTimePickListener;

    /**
     * Being private, it leaves the Builder as the only way to create the dialog from outside.
     */
    private static RecordSelectTimeDialog newInstance(RecordSelectTimeDialog.Builder builder) {

        RecordSelectTimeDialog fragment = new RecordSelectTimeDialog();
        Bundle args = new Bundle();

        fragment.setTimePickListener(builder.timePickListener);
        args.putInt(KEY_HOUR_INDEX, builder.hourIndex);
        args.putInt(KEY_MIN_INDEX, builder.minIndex);
        args.putInt(KEY_SECOND_INDEX, builder.secondIndex);
        fragment.setArguments(args);
        return fragment;
    }

    public void setTimePickListener(MenuSelectTimeView.OnTimePickListener timePickListener) {
        mTimePickListener = timePickListener;
    }

    @Override
    protected int provideResId() {
        return R.layout.dialog_record_select_time;
    }

    @Override
    protected int provideDialogHeight() {
        // Half the height the base class would give.
        return super.provideDialogHeight() / 2;
    }

    @Override
    protected void initView() {
        super.initView();

        mBinding.tvCancel.setOnClickListener(v -> dismiss());
        mBinding.tvConfirm.setOnClickListener(v -> {
            if (mTimePickListener != null) {
                // These are positions from the picker view, passed on without any check or
                // conversion.
                final int hour = mBinding.selectTimeView.getHourPosition();
                final int min = mBinding.selectTimeView.getMinPosition();
                final int second = mBinding.selectTimeView.getSecondPosition();
                mTimePickListener.onTimePick(hour, min, second);
            }
            dismiss();
        });

        initParams();
    }

    private void initParams() {
        final Bundle arguments = getArguments();
        // Without arguments, setup is never called and the view keeps its own starting state.
        if (arguments == null) {
            return;
        }
        // Defaults to 0, the first position, when a key is missing.
        final int hourIndex = arguments.getInt(KEY_HOUR_INDEX, 0);
        final int minIndex = arguments.getInt(KEY_MIN_INDEX, 0);
        final int secondIndex = arguments.getInt(KEY_SECOND_INDEX, 0);

        mBinding.selectTimeView.setup(hourIndex, minIndex, secondIndex);
    }

    public static final class Builder {

        /**
         * Unset indices stay 0, the Java default for int fields.
         */
        int hourIndex;
        int minIndex;
        int secondIndex;
        MenuSelectTimeView.OnTimePickListener timePickListener;

        public RecordSelectTimeDialog.Builder hourIndex(final int hourIndex) {
            this.hourIndex = hourIndex;
            return this;
        }

        public RecordSelectTimeDialog.Builder minIndex(final int minIndex) {
            this.minIndex = minIndex;
            return this;
        }

        public RecordSelectTimeDialog.Builder secondIndex(final int secondIndex) {
            this.secondIndex = secondIndex;
            return this;
        }

        public RecordSelectTimeDialog.Builder timePickListener(final MenuSelectTimeView.OnTimePickListener timePickListener) {
            this.timePickListener = timePickListener;
            return this;
        }

        public RecordSelectTimeDialog build() {
            return newInstance(this);
        }
    }
}
