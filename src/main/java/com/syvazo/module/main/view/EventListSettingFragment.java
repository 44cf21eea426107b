/*
 * Lets the user choose which event categories the event list shows, as six switches over a bitmask
 * filter kept by EventListHelper. On creation each switch is set from the stored filter's bits,
 * and only then are listeners attached, so that each toggle updates one bit through
 * updateLocalMark. Changes take effect when EventListFragment is entered again and sees a
 * different filter.
 */
package com.syvazo.module.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.syvazo.dinnet.databinding.FragmentEventListSettingBinding;
import com.syvazo.model.home.EventListHelper;
import com.syvazo.module.BaseFragment;
import com.iget.m5.R;

public class EventListSettingFragment extends BaseFragment {

    private FragmentEventListSettingBinding mBinding;

    public EventListSettingFragment() {
    }

    public static EventListSettingFragment newInstance() {
        EventListSettingFragment fragment = new EventListSettingFragment();


        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_list_setting, container, false);
        // Switch states are restored before initListener runs, so no listener is attached yet and
        // restoring cannot reach updateLocalMark.
        initLocalStatus();
        initListener();
        initData();
        return mBinding.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.commonBarBack.setOnClickListener(v -> removeSelf());

        // Each switch passes its own bit value, 1, 2, 4, 8, 16 or 32, together with its new on or
        // off state.
        mBinding.switchAlarm.setOnSwitchStateChangeListener(ison -> EventListHelper.getInstance().updateLocalMark(1, ison));
        mBinding.switchSecurityStatus.setOnSwitchStateChangeListener(ison -> EventListHelper.getInstance().updateLocalMark(2, ison));
        mBinding.switchAccessoriesOnlineStatus.setOnSwitchStateChangeListener(ison -> EventListHelper.getInstance().updateLocalMark(4, ison));
        mBinding.switchCommonOperations.setOnSwitchStateChangeListener(ison -> EventListHelper.getInstance().updateLocalMark(8, ison));
        mBinding.switchDoorSensor.setOnSwitchStateChangeListener(ison -> EventListHelper.getInstance().updateLocalMark(16, ison));
        mBinding.switchTamper.setOnSwitchStateChangeListener(ison -> EventListHelper.getInstance().updateLocalMark(32, ison));
    }

    @Override
    public void initData() {
        super.initData();
        mBinding.commonBarTitle.setLocalText(getString(R.string.event_list_setting));

        mBinding.tvDoorSensorTittle.setLocalText(getString(R.string.event_list_setting_door_sensor_tittle));
        mBinding.tvTamperTittle.setLocalText(getString(R.string.event_list_setting_tamper_tittle));
        mBinding.tvAlarm.setLocalText(getString(R.string.event_list_setting_alarm));
        mBinding.tvSecurityStatus.setLocalText(getString(R.string.event_list_setting_security_status));
        mBinding.tvAccessoriesOnlineStatus.setLocalText(getString(R.string.event_list_setting_accessories_online_status));
        mBinding.tvCommonOperations.setLocalText(getString(R.string.event_list_setting_common_operations));
        mBinding.tvTittleInDisarmState.setLocalText(getString(R.string.event_list_setting_events_in_disarm_state));

    }

    /**
     * A switch is on when the bitwise AND of the stored filter with its MARK_ constant is nonzero,
     * that is, when that bit is set.
     */
    private void initLocalStatus(){
       int localStatus = EventListHelper.getInstance().getLocalFilter();

       mBinding.switchAlarm.setOn((localStatus & EventListHelper.MARK_ALARM)!=0);
        mBinding.switchSecurityStatus.setOn((localStatus & EventListHelper.MARK_SECURITY_STATUS)!=0);
        mBinding.switchAccessoriesOnlineStatus.setOn((localStatus & EventListHelper.MARK_ACCESSORY_ONLINE_STATUS)!=0);
        mBinding.switchCommonOperations.setOn((localStatus & EventListHelper.MARK_OPERATION)!=0);
        mBinding.switchDoorSensor.setOn((localStatus & EventListHelper.MARK_DOOR_WINDOW_STATUS)!=0);
        mBinding.switchTamper.setOn((localStatus & EventListHelper.MARK_TEMPER_ALARM)!=0);

    }
}
