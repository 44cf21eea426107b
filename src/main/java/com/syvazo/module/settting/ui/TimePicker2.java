/*
 * Shows a titled screen with two wheels and a sound switch, and hands the chosen total in seconds
 * and the switch state to a callback. The minutes wheel runs from 0 to 9, and the seconds wheel
 * runs in steps of ten. newInstance packs the title, starting seconds and sound flag into the
 * argument bundle. initData reads them back, fills the views, builds the wheel lists and sets the
 * starting positions. toSave parses the selected wheel labels back into numbers, and the callback
 * is dropped when the view is destroyed.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.MyBaseFragment;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.WheelView;
import com.syvazo.util.CommonDataUtil;
import com.iget.m5.R;

import java.io.Serializable;
import java.util.ArrayList;

public class TimePicker2 extends MyBaseFragment {
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.timer_picker_save)
    LocalCustomButton timerPickerSave;
    @BindView(R.id.timer_picker_min)
    WheelView timerPickerMin;
    @BindView(R.id.timer_picker_seconds)
    WheelView timerPickerSeconds;
    @BindView(R.id.tv_device_arm_disarm_sound)
    LocalTextView tvSwitch;
    @BindView(R.id.switch_device_arm_disarm_sound)
    IOSSwitch switchSound;
    @BindView(R.id.rl_device_arm_disarm_sound)
    LinearLayout rlDeviceArmDisarmSound;
    @BindView(R.id.line_device_arm_disarm_sound_top)
    View lineDeviceArmDisarmSoundTop;
    @BindView(R.id.line_device_arm_disarm_sound_bottom)
    View lineDeviceArmDisarmSoundBottom;
    /**
     * Bundle keys shared by newInstance and initData; if one side changes a key, initData reads
     * the bundle defaults instead.
     */
    private static final String SECONDS = "seconds";
    Unbinder unbinder;
    private String mTitle;
    private int seconds;
    private boolean isSoundEnable;
    private ITimePickerCallBack callBack;

    private static final String TITLE = "title";
    private static final String IS_SOUND_ENABLD = "isSoundEnable";
    /**
     * Wheel labels; their text form, such as "3min" or "20s", is what initWheel searches for and
     * toSave parses.
     */
    private ArrayList<String> minuteList = new ArrayList<>();
    private ArrayList<String> secondList = new ArrayList<>();

    public static TimePicker2 newInstance(String title, int seconds, boolean isSoundEnable) {
        TimePicker2 timePicker = new TimePicker2();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putInt(SECONDS, seconds);
        bundle.putBoolean(IS_SOUND_ENABLD, isSoundEnable);
        timePicker.setArguments(bundle);
        return timePicker;
    }

    @Override
    protected int provideContentViewLayoutId() {
        return R.layout.timer_picker2;
    }

    /**
     * Reads the arguments and writes to the bound views, so the views must be bound before it
     * runs. When CommonDataUtil turns the sound control off, the sound row and its two divider
     * lines are hidden, but the switch still gets its state and toSave still reads it.
     */
    @Override
    public void initData() {
        super.initData();
        mTitle = getArguments().getString(TITLE);
        seconds = getArguments().getInt(SECONDS);
        isSoundEnable = getArguments().getBoolean(IS_SOUND_ENABLD);
        commonBarTitle.setLocalText(mTitle);
        timerPickerSave.setLocalText(getResources().getString(R.string.sos_message_dialog_save));
        tvSwitch.setLocalText(getResources().getString(R.string.time_picker_countdown_voice_prompt));
        switchSound.setOn(isSoundEnable);
        //判断是否显示倒计时声音控制
        if (!CommonDataUtil.getInstance().isShowDeviceArmHomeArmSound()) {
            tvSwitch.setVisibility(View.GONE);
            rlDeviceArmDisarmSound.setVisibility(View.GONE);
            lineDeviceArmDisarmSoundBottom.setVisibility(View.GONE);
            lineDeviceArmDisarmSoundTop.setVisibility(View.GONE);
        }
        initWhellData();
        initWheel();
    }

    /**
     * Splits the stored seconds into wheel positions: 135 gives minute 2 and second 15. There is
     * no "15s" label, so indexOf returns -1 and the seconds wheel falls back to index 0, which is
     * "0s".
     */
    private void initWheel() {
        int min = seconds / 60;
        int second = seconds % 60;
        timerPickerMin.setData(minuteList);
        timerPickerMin.setDefault(minuteList.indexOf(min + "min"));
        timerPickerSeconds.setData(secondList);
        timerPickerSeconds.setDefault(secondList.indexOf(second + "s") == -1 ? 0 : secondList.indexOf(second + "s"));
    }

    /**
     * Appends to the field lists, so it must run once per instance; it yields ten minute labels,
     * "0min" to "9min", and six second labels, "0s" to "50s".
     */
    private void initWhellData() {
        for (int i = 0; i < 10; i++) {
            minuteList.add(i + "min");
        }
        for (int i = 0; i <= 5; i++) {
            secondList.add(i * 10 + "s");
        }
    }

    public ITimePickerCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ITimePickerCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ITimePickerCallBack extends Serializable {
        void getSelect(int minute, boolean isEnable);
    }


    @OnClick(R.id.common_bar_back)
    public void toClose() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    /**
     * Acts only when a callback is set; otherwise the click leaves the screen open. The text
     * before the last "min" of "3min" is 3, and the text before the last "s" of "20s" is 20. The
     * callback therefore gets 3*60+20 = 200 together with the switch state, and then the fragment
     * removes itself.
     */
    @OnClick(R.id.timer_picker_save)
    public void toSave() {
        if (callBack != null) {
            int min = Integer.parseInt(timerPickerMin.getSelectedText().substring(0, timerPickerMin.getSelectedText().lastIndexOf("min")));
            int second = Integer.parseInt(timerPickerSeconds.getSelectedText().substring(0, timerPickerSeconds.getSelectedText().lastIndexOf("s")));
            callBack.getSelect(min * 60 + second, switchSound.isOn());
            removeSelf();
        }
    }

    /**
     * Clearing the callback drops the reference to the listener once the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callBack = null;
    }
}
