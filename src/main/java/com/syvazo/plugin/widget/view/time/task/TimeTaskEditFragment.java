/*
 * Edits an existing timed task or creates a new one, with three wheels for the 12-hour clock, the
 * minutes and AM/PM. Every wheel change rewrites the model's 24-hour hour, its minute and its time
 * string. Sub-pickers for repeat days, color and label, and tasks are pushed onto the delegate
 * activity. Each reports back through a listener that updates the model held here or replaces it.
 * Saving checks the model and sends it to the modify endpoint. On success it calls onAdd or
 * onChange on the registered listener and removes itself. setCurrentTime only works once
 * initTimePicker has filled the wheels.
 */
package com.syvazo.plugin.widget.view.time.task;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.databinding.LayoutTimeTaskSetTimeBinding;
import com.syvazo.plugin.widget.model.StringResponseEntry;
import com.syvazo.plugin.widget.model.TimeTaskModel;
import com.syvazo.plugin.widget.net.DinsafeAPI;
import com.syvazo.util.DDLog;
import com.syvazo.plugin.widget.util.Info;
import com.syvazo.plugin.widget.util.Local;
import com.syvazo.plugin.widget.util.Util;
import com.syvazo.plugin.widget.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeTaskEditFragment extends BaseFragment<LayoutTimeTaskSetTimeBinding>
        implements WheelPicker.OnItemSelectedListener {


    /**
     * Creates the fragment in add mode. No "index" is stored, so initData reads the Bundle default
     * of 0.
     */
    public static TimeTaskEditFragment newInstance() {
        TimeTaskEditFragment fragment = new TimeTaskEditFragment();
        Bundle args = new Bundle();
        args.putBoolean("isNewAdd", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment in edit mode. "isNewAdd" is absent, so initData's getBoolean returns
     * false. The index is the task's position in the caller's list, and it is handed back in
     * onChange and onDelete.
     */
    public static TimeTaskEditFragment newInstance(int index, TimeTaskModel timeTaskModel) {
        TimeTaskEditFragment fragment = new TimeTaskEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", timeTaskModel);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Drops the caller's listener. A save response that arrives later finds it null and skips
        // both onAdd and onChange.
        timeTaskChangeListener = null;
        super.onDestroyView();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_time_task_set_time;
    }

    /**
     * Wheel data, in which each list position equals its numeric value. Hours run from 0 to 11,
     * minutes from 0 to 59, and the AM/PM index is 0 or 1. onItemSelected depends on this to do
     * its arithmetic.
     */
    private final List<String> hourList = new ArrayList<>();
    private final List<String> minList = new ArrayList<>();
    private final List<String> typeList = new ArrayList<>();
    private TimeTaskModel mTimeTaskModel;
    private boolean isNewAdd = false;
    private int index;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.tvLabel.setLocalText(getString(R.string.smart_label));
        mBinding.tvRepeat.setLocalText(getString(R.string.smart_repeat));
        mBinding.tvTask.setLocalText(getString(R.string.smart_task));
        mBinding.rlRepeat.setOnClickListener(view -> toDayPick());
        mBinding.rlLabel.setOnClickListener(view -> toColorPick());
        mBinding.rlTask.setOnClickListener(view -> toTaskPick());
        mBinding.smartCommonBar.smartCommonBarBack.setOnClickListener(view -> toBack());
        // The right bar button stays invisible, so the alpha that initData and refresgTaskCount
        // set on it has no visible effect.
        mBinding.smartCommonBar.smartCommonBarRight.setVisibility(View.INVISIBLE);
        mBinding.btnSave.setLocalText(getString(R.string.save));
        mBinding.btnSave.setOnClickListener(view -> toSaveTask());
        initTimePicker();

    }


    private void initTimePicker() {
        typeList.add("AM");
        typeList.add("PM");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            sb.delete(0, sb.length());
            // Pads single digits with a leading zero, so 7 becomes "07". Noon and midnight both
            // show as "00", told apart by the AM/PM wheel.
            if (i < 10) {
                sb.append("0").append(i);
                hourList.add(sb.toString());
            } else {
                hourList.add(String.valueOf(i));
            }
        }
        for (int i = 0; i < 60; i++) {
            sb.delete(0, sb.length());
            if (i < 10) {
                sb.append("0").append(i);
                minList.add(sb.toString());
            } else {
                minList.add(String.valueOf(i));
            }
        }
        mBinding.timePicker.wpHour.setData(hourList);
        mBinding.timePicker.wpMin.setData(minList);
        mBinding.timePicker.wpType.setData(typeList);
        mBinding.timePicker.wpHour.setOnItemSelectedListener(this);
        mBinding.timePicker.wpMin.setOnItemSelectedListener(this);
        mBinding.timePicker.wpType.setOnItemSelectedListener(this);
    }


    /**
     * Maps a 24-hour time onto the wheels. For 15:42 it picks PM, hour position 3 and minute 42.
     * For 0:05 it picks AM, hour position 0 and minute 5. A negative hour or minute leaves that
     * wheel alone, but a negative hour still selects AM.
     */
    private void setCurrentTime(int hourOfDay, int minute) {
        if (hourOfDay >= 12) {
            mBinding.timePicker.wpType.setSelectedItemPosition(1);
        } else {
            mBinding.timePicker.wpType.setSelectedItemPosition(0);
        }
        if (hourOfDay >= 0) {
            mBinding.timePicker.wpHour.setSelectedItemPosition(hourOfDay % 12);
        }
        if (minute >= 0) {
            mBinding.timePicker.wpMin.setSelectedItemPosition(minute % 60);
        }
    }

    @Override
    public void initData() {
        index = getArguments().getInt("index");
        // The assignment stores the add-mode flag and chooses the branch in one step.
        if (isNewAdd = getArguments().getBoolean("isNewAdd")) {
            mBinding.smartCommonBar.smartCommonBarTitle.setLocalText(getString(R.string.smart_label_add));
            mBinding.tvRepeatValue.setLocalText(getString(R.string.smart_never));
            mBinding.tvLabel.setLocalText(getString(R.string.smart_label));
            mBinding.color.setColor(getResources().getColor(R.color.smart_color_block_1));
            mBinding.tvLabelValue.setLocalText(getResources().getString(R.string.smart_time_task));
            mBinding.smartCommonBar.smartCommonBarRight.setAlpha(0.3F);
            // Seven zero entries, one slot per day. This matches the "never" repeat label set
            // above, and toSaveTask refuses a day list shorter than seven.
            ArrayList<Integer> days = new ArrayList<>();
            days.add(0);
            days.add(0);
            days.add(0);
            days.add(0);
            days.add(0);
            days.add(0);
            days.add(0);
            int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int m = Calendar.getInstance().get(Calendar.MINUTE);

            // Fills the new model with the current hour and minute, a default label and color,
            // open state, and the hour and minute joined by a colon as the time string.
            mTimeTaskModel = new TimeTaskModel()
                    .setLabel(Local.s(getResources().getString(R.string.smart_time_task)))
                    .setColorStr("#EF6F5A")
                    .setDays(days)
                    .setTimeHour(h)
                    .setTimeMin(m)
                    .setOpen(true)
                    .setTimeClick(Util.addZeroForNum(String.valueOf(h), 2) + ":" + Util.addZeroForNum(String.valueOf(m), 2));

            setCurrentTime(mTimeTaskModel.getTimeHour(), mTimeTaskModel.getTimeMin());


        } else {
            // Edit mode takes the model passed to newInstance and positions the wheels from its
            // stored hour and minute.
            mTimeTaskModel = (TimeTaskModel) getArguments().getSerializable("data");
            setCurrentTime(mTimeTaskModel.getTimeHour(), mTimeTaskModel.getTimeMin());
            mBinding.smartCommonBar.smartCommonBarTitle.setLocalText(getString(R.string.smart_label_edit));
            mBinding.tvRepeatValue.setLocalText(mTimeTaskModel.getTimeDay());
            mBinding.tvLabelValue.setLocalText(mTimeTaskModel.getLabel());
            mBinding.color.setColor(mTimeTaskModel.getColor());
            mBinding.smartCommonBar.smartCommonBarRight.setAlpha(1.0f);
        }
        // Both branches end here. This needs getPlugins() to be non-null, because getStarCount
        // calls size() on it.
        refresgTaskCount();
    }


    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Reads all three wheels whichever one fired, so the picker, data and position arguments
        // are ignored.
        int type = mBinding.timePicker.wpType.getCurrentItemPosition();
        int hours = mBinding.timePicker.wpHour.getCurrentItemPosition();
        int minutes = mBinding.timePicker.wpMin.getCurrentItemPosition();
        // AM/PM wheel index (0 or 1) shifts the 12-hour value into 24-hour time
        int h = type * 12 + hours;
        DDLog.i(TAG, "Type index: " + type + ", Hour index: " + hours + ", hour: " + h + ", Min index: " + minutes);

        // Example: PM (index 1) with hour position 3 gives 12 + 3 = 15. AM with position 0 gives
        // 0. The minute index is stored as the minute itself because minList starts at "00".
        mTimeTaskModel.setTimeHour(h);
        mTimeTaskModel.setTimeMin(minutes);
        mTimeTaskModel.setTimeClick(Util.addZeroForNum(String.valueOf(h), 2)
                + ":" + Util.addZeroForNum(String.valueOf(minutes), 2));

    }

    private TimeTaskChangeListener timeTaskChangeListener;


    public TimeTaskChangeListener getTimeTaskChangeListener() {
        return timeTaskChangeListener;
    }

    /**
     * Must be set before saving. With no listener, a successful save neither reports back, closes
     * the loading view nor removes the fragment.
     */
    public void setTimeTaskChangeListener(TimeTaskChangeListener timeTaskChangeListener) {
        this.timeTaskChangeListener = timeTaskChangeListener;
    }

    public void toBack() {
        removeSelf();
    }

    public void toTaskPick() {
        // The picker works on the current model. Its callback replaces mTimeTaskModel with
        // whatever object it returns and then refreshes the task badge.
        TaskPickFragment taskPickFragment = TaskPickFragment.newInstance(mTimeTaskModel);
        taskPickFragment.setTimeTaskChangeListener(new TaskPickFragment.TimeTaskChangeListener() {
            @Override
            public void onChange(TimeTaskModel timeTaskModel) {
                mTimeTaskModel = timeTaskModel;
                refresgTaskCount();
            }
        });
        getDelegateActivity().addCommonFragment(taskPickFragment);
    }

    public void toDayPick() {
        // The picker gets the current day list. Its callback stores the new list and shows the
        // repeat text that Util.getRepeatDay derives from it.
        DayPickFragment dayPickFragment = DayPickFragment.newInstance(mTimeTaskModel.getDays());
        dayPickFragment.setDaysChangeListener(new DayPickFragment.DaysChangeListener() {
            @Override
            public void onChange(ArrayList<Integer> days) {
                mTimeTaskModel.setDays(days);
                mBinding.tvRepeatValue.setLocalText(Util.getRepeatDay(days));

            }
        });
        getDelegateActivity().addCommonFragment(dayPickFragment);
    }

    public void toColorPick() {
        // The picker starts from the current color string and label. Color.parseColor throws
        // IllegalArgumentException if the returned string cannot be parsed.
        ColorPickFragment colorPickFragment = ColorPickFragment.newInstance(mTimeTaskModel.getColorStr(), mTimeTaskModel.getLabel());
        colorPickFragment.setDataChangeListener(new ColorPickFragment.DataChangeListener() {
            @Override
            public void onChange(String colorString, String name) {
                mTimeTaskModel.setColorStr(colorString).setLabel(name);
                mBinding.color.setColor(Color.parseColor(colorString));
                mBinding.tvLabelValue.setLocalText(name);
            }
        });
        getDelegateActivity().addCommonFragment(colorPickFragment);
    }

    /**
     * Only passes the stored index to the listener. This method makes no network call.
     */
    public void toDeleteCallBack() {
        if (timeTaskChangeListener != null) {
            timeTaskChangeListener.onDelete(index);
        }
    }

    public void toSaveTask() {
        // Returns silently, with no message, when the model is missing, has no plugins, no device
        // id is known, or the day list has fewer than seven entries.
        if (mTimeTaskModel == null
                || mTimeTaskModel.getPlugins() == null
                || mTimeTaskModel.getPlugins().size() <= 0
                || TextUtils.isEmpty(Info.getInstance().getDeviceId())
                || mTimeTaskModel.getDays() == null
                || mTimeTaskModel.getDays().size() < 7) {
            return;
        }
        // The loading view goes up before the request. The null-body, non-success and failure
        // paths close it. The success path closes it only inside the listener check.
        showTimeOutLoadinFramgmentWithErrorAlert();
        // The same modify call serves both add and edit. The device id and the model's id go in as
        // separate arguments next to the model itself.
        DinsafeAPI.getApi()
                .modifyTimeTask(Info.getInstance().getDeviceId(), mTimeTaskModel.getId(), mTimeTaskModel)
                .enqueue(new Callback<StringResponseEntry>() {
                    @Override
                    public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {
                        // Retrofit leaves the body null when the response is not successful or has
                        // no content, and that case is treated as an error.
                        StringResponseEntry stringResponseEntry = response.body();
                        if (stringResponseEntry == null) {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            showErrorToast();
                            return;
                        }
                        DDLog.d(TAG, "onResponse: " + stringResponseEntry.getResult());
                        // Status 1 means success. In add mode the result string is stored as the
                        // new task's id before onAdd, so the caller receives a model carrying its
                        // server id.
                        if (stringResponseEntry.getStatus() == 1) {
                            if (timeTaskChangeListener != null) {
                                if (isNewAdd) {
                                    mTimeTaskModel.setId(stringResponseEntry.getResult());
                                    timeTaskChangeListener.onAdd(mTimeTaskModel);
                                } else {
                                    timeTaskChangeListener.onChange(index, mTimeTaskModel);
                                }
                                closeTimeOutLoadinFramgmentWithErrorAlert();
                                showTopToast(getString(R.string.success));
                                removeSelf();
                            }
                        } else {
                            closeTimeOutLoadinFramgmentWithErrorAlert();
                            showErrorToast();
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponseEntry> call, Throwable t) {
                        // Network or conversion failures only log, close the loading view and show
                        // a toast. The fragment stays open so the user can retry.
                        DDLog.d(TAG, "onFailure: " + t.getMessage());
                        closeTimeOutLoadinFramgmentWithErrorAlert();
                        showErrorToast();
                    }
                });
    }

    /**
     * Shows the task count and star once at least one plugin is attached and hides both at zero.
     * The right bar button's alpha follows the same rule.
     */
    private void refresgTaskCount() {
        int starCount = getStarCount();

        if (starCount > 0) {
            mBinding.tvTaskCount.setLocalText(String.valueOf(starCount));
            mBinding.tvTaskCount.setVisibility(View.VISIBLE);
            mBinding.imgStar.setVisibility(View.VISIBLE);
            mBinding.smartCommonBar.smartCommonBarRight.setAlpha(1.0F);
        } else {
            mBinding.tvTaskCount.setVisibility(View.GONE);
            mBinding.imgStar.setVisibility(View.GONE);
            mBinding.smartCommonBar.smartCommonBarRight.setAlpha(0.3F);
        }
    }

    /**
     * The star count is the size of the model's plugin list.
     */
    private int getStarCount() {
        return mTimeTaskModel.getPlugins().size();
    }

    /**
     * Package-private callbacks to the screen that opened this one. onChange and onDelete identify
     * a task by its list position, while onAdd carries the new model with its server id set.
     */
    interface TimeTaskChangeListener {
        void onChange(int index, TimeTaskModel timeTaskModel);

        void onAdd(TimeTaskModel timeTaskModel);

        void onDelete(int index);
    }
}
