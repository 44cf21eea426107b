/*
 * Shows three on/off switches (system, info and SOS) for one contact and writes each toggle
 * straight into that contact's ContactItem. newInstance packs the contact and a channel type into
 * the arguments. onCreateView binds the views through ButterKnife, then initData reads those
 * arguments, picks which trio of ContactItem flags (call, SMS or push) the switches show and edit,
 * and installs listeners that copy each new switch state back. Nothing here saves the edited item;
 * onDestroyView releases the bindings.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.model.ContactItem;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;
import com.syvazo.config.LocalKey;

public class ChoosePushFragment extends BaseFragment {

    /**
     * Channel codes passed as the type argument; initData tests only PHONE and SMS explicitly, so
     * PUSH and any other value fall to the push branch.
     */
    public static final int PUSH = 1;
    public static final int SMS = 2;
    public static final int PHONE = 3;

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.permission_push_sys_text)
    LocalTextView permissionPushSysText;
    @BindView(R.id.permission_push_sys_switch)
    IOSSwitch permissionPushSysSwitch;
    @BindView(R.id.push_sys_description)
    LocalTextView pushSysDescription;
    @BindView(R.id.permission_push_info_text)
    LocalTextView permissionPushInfoText;
    @BindView(R.id.permission_push_info_switch)
    IOSSwitch permissionPushInfoSwitch;
    @BindView(R.id.push_info_description)
    LocalTextView pushInfoDescription;
    @BindView(R.id.permission_push_sos_text)
    LocalTextView permissionPushSosText;
    @BindView(R.id.permission_push_sos_switch)
    IOSSwitch permissionPushSosSwitch;
    @BindView(R.id.push_sos_description)
    LocalTextView pushSosDescription;

    private Unbinder unbinder;
    /**
     * Contact being edited, read from the arguments in initData; the switch listeners mutate this
     * object in place.
     */
    private ContactItem data;

    /**
     * dataItem must be non-null because initData dereferences it without a check; type should be
     * one of PUSH, SMS or PHONE.
     */
    public static ChoosePushFragment newInstance(ContactItem dataItem, int type) {
        Bundle args = new Bundle();
        ChoosePushFragment fragment = new ChoosePushFragment();
        args.putSerializable("data", dataItem);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.choose_push_layout, container, false);
        // Binding must come before initData, which dereferences every bound view; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void initData() {
        commonBarTitle.setLocalText(getResources().getString(R.string.choose_push_title));
        // The cast is unchecked, and a missing "data" key leaves data null, so the first flag read
        // below would throw.
        data = (ContactItem) getArguments().getSerializable("data");
        permissionPushSysText.setLocalText(getResources().getString(R.string.contact_push_call_sys));
        permissionPushSosText.setLocalText(getResources().getString(R.string.contact_push_call_sos));
        permissionPushInfoText.setLocalText(getResources().getString(R.string.contact_push_call_info));
        pushSysDescription.setLocalText(getResources().getString(R.string.contact_sys_description));
        pushSosDescription.setLocalText(getResources().getString(R.string.contact_sos_description));
        pushInfoDescription.setLocalText(getResources().getString(R.string.contact_info_description));
        // getInt returns 0 for a missing key, so a fragment built without newInstance (type 0)
        // ends in the push branch, as does PUSH (1); PHONE (3) selects the call flags and SMS (2)
        // the SMS flags.
        if (getArguments().getInt("type") == PHONE) {
            // Each branch shows the stored flags before it attaches its listeners, so these
            // initial setOn calls run before that branch's listeners are registered.
            permissionPushInfoSwitch.setOn(data.isCall_info());
            permissionPushSosSwitch.setOn(data.isCall_sos());
            permissionPushSysSwitch.setOn(data.isCall_sys());
            permissionPushInfoSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    data.setCall_info(isOn);
                }
            });
            permissionPushSosSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    data.setCall_sos(isOn);
                }
            });
            permissionPushSysSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    data.setCall_sys(isOn);
                }
            });
        } else if (getArguments().getInt("type") == SMS) {
            permissionPushInfoSwitch.setOn(data.isSms_info());
            permissionPushSosSwitch.setOn(data.isSms_sos());
            permissionPushSysSwitch.setOn(data.isSms_sys());
            permissionPushInfoSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    data.setSms_info(isOn);
                }
            });
            permissionPushSosSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    data.setSms_sos(isOn);
                }
            });
            permissionPushSysSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    data.setSms_sys(isOn);
                }
            });
        } else {
            permissionPushInfoSwitch.setOn(data.isPush_info());
            permissionPushSosSwitch.setOn(data.isPush_sos());
            permissionPushSysSwitch.setOn(data.isPush_sys());
            permissionPushInfoSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    data.setPush_info(isOn);
                }
            });
            permissionPushSosSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    data.setPush_sos(isOn);
                }
            });
            permissionPushSysSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
                @Override
                public void onStateSwitched(boolean isOn) {
                    data.setPush_sys(isOn);
                }
            });
        }
        // Contacts with permission level 10 get the system option greyed out and disabled
        if (data.getPermission() == LocalKey.GUEST)
        {
            // Runs after the type branches, so it overrides whichever sys flag they showed; the
            // label and switch are dimmed together and the switch is disabled and forced off.
            permissionPushSysText.setAlpha(0.5f);
            permissionPushSysSwitch.setAlpha(0.5f);
            permissionPushSysSwitch.setEnabled(false);
            permissionPushSysSwitch.setOn(false);
        }
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        // removeSelf comes from BaseFragment; any edits already written into data remain in that
        // object.
        removeSelf();
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields through the Unbinder saved in onCreateView; if onCreateView
        // never ran, unbinder is null here.
        super.onDestroyView();
        unbinder.unbind();
    }
}
