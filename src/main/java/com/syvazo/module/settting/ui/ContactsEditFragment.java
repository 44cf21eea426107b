/*
 * Shows a form for creating or editing one home contact: a phone zone, a phone number, an optional
 * name, and SMS and call switches whose sub-flags are shown as tabs. initData reads the arguments
 * set by newInstance and copies the passed ContactItem into the working copy member. It then fills
 * the fields and wires the listeners, so later switch changes and the chosen zone land on member
 * or on the text fields. toSave checks the input, shows a loading screen and sends either a
 * new-contact or an update request for the current home; the callbacks close the loading screen,
 * notify the IUpdataList listener and remove the fragment. Deletion goes through the title bar's
 * action sheet and then a confirm dialog.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.HomeManager;
import com.syvazo.config.APIKey;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.model.ContactItem;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.interfaces.IUpdataList;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.bean.AddContactParams;
import com.syvazo.module_home.bean.HomeContact;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.FlowLayout;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.syvazo.util.RegxUtil;
import com.iget.m5.R;

/**
 * Also acts as the zone picker's callback: onResult receives the chosen code and name and writes
 * them into the zone field.
 */
public class ContactsEditFragment extends BaseFragment implements ChoosePhoneZoneFragment.IChoosePhoneZoneCallBack {
    @BindView(R.id.common_bar_back)
    ImageView commonBarBack;
    @BindView(R.id.common_bar_left)
    ImageView commonBarLeft;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.common_bar_right_icon)
    ImageView commonBarRightIcon;
    @BindView(R.id.common_title_bar)
    RelativeLayout commonTitleBar;
    @BindView(R.id.change_phone_zone_next)
    ImageView changePhoneZoneNext;
    @BindView(R.id.change_phone)
    EditText etChangePhone;
    @BindView(R.id.change_phone_zone_icon)
    ImageView changePhoneZoneIcon;
    @BindView(R.id.change_phone_zone_line)
    View changePhoneZoneLine;
    @BindView(R.id.change_phone_icon)
    ImageView changePhoneIcon;
    @BindView(R.id.change_phone_line)
    View changePhoneLine;
    @BindView(R.id.contact_edit_phone_zone)
    EditText contactEditPhoneZone;
    @BindView(R.id.contact_edit_phone_zone_layout)
    RelativeLayout contactEditPhoneZoneLayout;
    @BindView(R.id.contact_edit_phone)
    RelativeLayout contactEditPhone;
    @BindView(R.id.change_phone_user_icon)
    ImageView changePhoneUserIcon;
    @BindView(R.id.change_phone_user_line)
    View changePhoneUserLine;
    @BindView(R.id.contact_edit_name)
    EditText contactEditName;
    @BindView(R.id.contact_editlayout)
    RelativeLayout contactEditlayout;
    @BindView(R.id.btn_save)
    LocalCustomButton contactEditSave;
    @BindView(R.id.contact_push_setting_layout)
    RelativeLayout contactPushSettingLayout;
    @BindView(R.id.rl_contact_edit_name)
    RelativeLayout rlContactEditName;
    @BindView(R.id.permission_sms_text)
    LocalTextView permissionSmsText;
    @BindView(R.id.permission_sms_detail_text)
    LocalTextView permissionSmsDetailText;
    @BindView(R.id.permission_sms_flowlayout)
    FlowLayout permissionSmsFlowlayout;
    @BindView(R.id.permission_sms_switch)
    IOSSwitch permissionSmsSwitch;
    @BindView(R.id.permission_sms_layout)
    LinearLayout permissionSmsLayout;
    @BindView(R.id.permission_phone_text)
    LocalTextView permissionPhoneText;
    @BindView(R.id.permission_phone_detail_text)
    LocalTextView permissionPhoneDetailText;
    @BindView(R.id.permission_phone_flowlayout)
    FlowLayout permissionPhoneFlowlayout;
    @BindView(R.id.permission_phone_switch)
    IOSSwitch permissionPhoneSwitch;
    @BindView(R.id.permission_phone_layout)
    LinearLayout permissionPhoneLayout;
    @BindView(R.id.permission_phone_menu)
    LinearLayout permissionPhoneMenu;
    @BindView(R.id.permission_sms_menu)
    LinearLayout permissionSmsMenu;
    @BindView(R.id.permission_no_sim_hint)
    LocalTextView permissionNoSimHint;

    private Unbinder unbinder;
    /**
     * Contact passed in the arguments, or null when adding. It is read to fill the form and, after
     * a successful edit, toSetData writes member's values back onto it.
     */
    private ContactItem mSourceData;
    /**
     * Working copy changed by the form, the switches and the push chooser; its flags and text are
     * what toAddContact and toEditContact send.
     */
    private ContactItem member;
    private boolean isAdd;
    /**
     * Tab text size in pixels, read from textSmallSize in initData and used by createTabView.
     */
    private int mTabSize;
    /**
     * Zone name last returned by the picker. It stays empty until onResult runs, so the first
     * toChoosePhoneZone call sends the code followed by SPACE and an empty name.
     */
    private String phoneZoneName = "";

    /**
     * Listener told to reload after an add, to update after an edit and to drop an item after a
     * delete; each call is skipped when it is null.
     */
    private IUpdataList callBack;

    /**
     * Stores the mode and the contact under the keys "isAdd" and "data", which initData reads
     * back; item may be null for a new contact.
     */
    public static ContactsEditFragment newInstance(boolean isAdd, ContactItem item) {
        ContactsEditFragment fragment = new ContactsEditFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdd", isAdd);
        bundle.putSerializable("data", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.contacts_edit_layout, container, false);
        // Views must be bound before initData, which touches nearly all of them; unbinder is
        // released again in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @OnClick(R.id.btn_save)
    public void toSave() {
        // Both inputs are trimmed, so a phone of only spaces counts as empty; these trimmed values
        // are used only for the checks, and the add and edit methods read the field text again.
        String inputPhone = etChangePhone.getText().toString().trim();
        String inputName = contactEditName.getText().toString().trim();

        // An empty phone highlights its row, shows the illegal-format toast and stops before any
        // request is sent.
        if (TextUtils.isEmpty(inputPhone)) {
            showPhoneErrorBg(true);
            getMainActivity().showTopToast(R.drawable.icon_toast_fail,
                    getString(R.string.phone_format_illegal));
            return;
        }

        // The phone highlight is cleared before the name check, so only the field that failed
        // stays highlighted.
        showPhoneErrorBg(false);

        // The name is optional: an empty name skips RegxUtil.isLegalName and passes the check.
        if (!TextUtils.isEmpty(inputName)
                && !RegxUtil.isLegalName(inputName)){

            showNameErrorBg(true);
            getMainActivity().showTopToast(R.drawable.icon_toast_fail,
                    Local.s(getString(R.string.name_format_error_prefix))
                            + getString(R.string.name_format_error_char));
            return;
        }
        showNameErrorBg(false);

        // The loading screen opened here is closed in every success and error callback of the
        // request that follows.
        showTimeOutLoadinFramgment();

        if (isAdd) {
            toAddContact();
        } else {
            toEditContact();
        }
    }

    /**
     * Switches the phone row between the input-error background color and transparent.
     */
    private void showPhoneErrorBg(final boolean error){
        contactEditPhone.setBackgroundColor(getContext()
                .getResources().getColor(error ? R.color.color_bg_input_error :
                        R.color.transparent));
    }

    /**
     * Same as showPhoneErrorBg, but for the name row.
     */
    private void showNameErrorBg(final boolean error){
        rlContactEditName.setBackgroundColor(getContext()
                .getResources().getColor(error ? R.color.color_bg_input_error :
                        R.color.transparent));
    }

    /**
     * Reached from the action sheet's Delete button; the remove request runs only after the
     * dialog's OK.
     */
    public void toDelete(){
        AlertDialog.createBuilder(getDelegateActivity())
                .setOk(Local.s(getResources().getString(R.string.smart_plugs_list_delete_yes)))
                .setCancel(Local.s(getResources().getString(R.string.smart_plugs_list_delete_no)))
                .setContent(Local.s(getResources().getString(R.string.smart_plugs_list_delete_confirm)))
                .setOKListener(new AlertDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick() {
                        showTimeOutLoadinFramgment();
                        // Removes the contact by mSourceData's contact id within the current home.
                        // mSourceData is set only in edit mode, and the title-bar icon that opens
                        // this path is visible only there.
                        DinSDK.getHomeInstance().removeHomeContact(HomeManager.getInstance().getCurrentHome().getHomeID(), mSourceData.getContactid(), new IDefaultCallBack() {
                            @Override
                            public void onSuccess() {
                                closeLoadingFragment();
                                if (callBack != null) {
                                    // The listener is handed mSourceData itself so it can find the
                                    // removed entry.
                                    callBack.deletItem(mSourceData);
                                }
                                removeSelf();
                            }

                            @Override
                            public void onError(int i, String s) {
                                closeLoadingFragment();
                                showErrorToast();
                            }
                        });
                    }
                })
                .preBuilder()
                .show();
    }

    private boolean checkInput() {
        if (TextUtils.isEmpty(etChangePhone.getText())) {
            return false;
        }
        return true;
    }

    private void toAddContact() {
        // When the zone text equals Local.s("Default"), the contact has no zone and the number is
        // sent as typed. Otherwise the part of the zone text before its first space is prefixed
        // with one space: zone "+44 Name" and number "7700900123" give "+44 7700900123".
        String phone ;
        if(Local.s("Default").equals(contactEditPhoneZone.getText().toString())){
            phone = etChangePhone.getText().toString();
        }else {
            phone = contactEditPhoneZone.getText().toString().split(" ")[0]+" "+etChangePhone.getText().toString();
        }

        // Only the four SMS flags and the name and phone pair go into the request. For a new
        // contact member starts with sms and sms_sos true and sms_info and sms_sys false, unless
        // they have been changed since.
        AddContactParams params = new AddContactParams.Builder().setSms(member.isSms())
                .setSms_sos(member.isSms_sos())
                .setSms_info(member.isSms_info())
                .setSms_sys(member.isSms_sys())
                .addContact(new AddContactParams.ContactBean(contactEditName.getText().toString(), phone))
                .createAddContactParams();

        DinSDK.getHomeInstance().newHomeContact(HomeManager.getInstance().getCurrentHome().getHomeID(), params, new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                closeLoadingFragment();
                if (callBack != null) {
                    // On success the listener reloads its list and the form closes.
                    callBack.reload();
                }
                removeSelf();
            }

            @Override
            public void onError(int i, String s) {
                // The error code and message are only logged; the user sees a generic error toast.
                DDLog.e(TAG, "Error: i:" + i + "， s:" + s);
                closeLoadingFragment();
                showErrorToast();
            }
        });

    }

    /**
     * Builds the phone string the same way as toAddContact, then stores it and the name on member
     * before sending.
     */
    private void toEditContact() {
        String phone ;
        if(Local.s("Default").equals(contactEditPhoneZone.getText().toString())){
            phone = etChangePhone.getText().toString();
        }else {
            phone = contactEditPhoneZone.getText().toString().split(" ")[0]+" "+etChangePhone.getText().toString();
        }

        member.setPhone(phone);
        member.setName(contactEditName.getText().toString());

        // HomeContact carries the id, the four SMS flags, the phone and the name taken from
        // member.
        HomeContact contact = new HomeContact();
        contact.setContact_id(member.getContactid());
        contact.setSms(member.isSms());
        contact.setSms_info(member.isSms_info());
        contact.setSms_sos(member.isSms_sos());
        contact.setSms_sys(member.isSms_sys());
        contact.setPhone(member.getPhone());
        contact.setName(member.getName());

        DinSDK.getHomeInstance().updateHomeContact(HomeManager.getInstance().getCurrentHome().getHomeID(), contact, new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                closeLoadingFragment();
                // toSetData copies member back onto mSourceData and fires callBack.updata before
                // the fragment is removed.
                toSetData();
                removeSelf();
            }

            @Override
            public void onError(int i, String s) {
                DDLog.e(TAG, "Error: i:" + i + "， s:" + s);
                closeLoadingFragment();
                showErrorToast();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Read before updateTabTextUI below, because createTabView sizes its text with it.
        mTabSize = getMainActivity().getResources().getDimensionPixelSize(R.dimen.textSmallSize);
        commonBarTitle.setLocalText(getResources().getString(R.string.contact_header_other));
        contactEditPhoneZone.setHint(Local.s(getResources().getString(R.string.change_phone_zone_hint)));
        etChangePhone.setHint(Local.s(getResources().getString(R.string.change_phone_hint)));
        contactEditName.setHint(Local.s(getResources().getString(R.string.contact_edit_name)));
        permissionSmsText.setLocalText(getResources().getString(R.string.contact_push_sms));
        contactEditSave.setLocalText(getResources().getString(R.string.save));
        permissionPhoneText.setLocalText(getResources().getString(R.string.contact_push_phone));
        permissionSmsDetailText.setLocalText(getResources().getString(R.string.contact_detail_text));
        permissionPhoneDetailText.setLocalText(getResources().getString(R.string.contact_detail_text));
        permissionNoSimHint.setLocalText(getResources().getString(R.string.permission_no_sim_hint));
        mSourceData = (ContactItem) getArguments().getSerializable("data");
        // member is always a new object, so form edits reach mSourceData only through toSetData
        // after a successful update.
        member = new ContactItem();
        // Edit mode copies every call, SMS and push flag plus the id, name, permission, phone,
        // photo, time, type and uid.
        if (mSourceData != null) {
            member.setCall(mSourceData.isCall());
            member.setCall_info(mSourceData.isCall_info());
            member.setCall_sys(mSourceData.isCall_sys());
            member.setCall_sos(mSourceData.isCall_sos());
            member.setContactid(mSourceData.getContactid());
            member.setSms(mSourceData.isSms());
            member.setSms_sys(mSourceData.isSms_sys());
            member.setSms_sos(mSourceData.isSms_sos());
            member.setSms_info(mSourceData.isSms_info());

            member.setPush(mSourceData.isPush());
            member.setPush_sos(mSourceData.isPush_sos());
            member.setPush_info(mSourceData.isPush_info());
            member.setPush_sys(mSourceData.isPush_sys());

            member.setName(mSourceData.getName());
            member.setPermission(mSourceData.getPermission());
            member.setPhone(mSourceData.getPhone());
            member.setPhoto(mSourceData.getPhoto());
            member.setTime(mSourceData.getTime());
            member.setType(mSourceData.getType());
            member.setUid(mSourceData.getUid());
        } else {
            // Defaults for a new contact: calls and all call sub-flags off; SMS on with only the
            // sos sub-flag on.
            member.setCall(false);
            member.setCall_info(false);
            member.setCall_sys(false);
            member.setCall_sos(false);
            member.setSms(true);
            member.setSms_sys(false);
            member.setSms_sos(true);
            member.setSms_info(false);
        }

        permissionNoSimHint.setVisibility(View.GONE);

        // Each detail menu is visible only while its switch flag on member is on.
        setSmsDetailMenuVisible(member.isSms());
        setPhoneDetailMenuVisible(member.isCall());

        updateTabTextUI();

        // Both detail texts open ChoosePushFragment on the same member and differ only in the
        // PHONE or SMS mode.
        permissionPhoneDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDelegateActivity().addCommonFragment(ChoosePushFragment.newInstance(member, ChoosePushFragment.PHONE));
            }
        });

        permissionSmsDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDelegateActivity().addCommonFragment(ChoosePushFragment.newInstance(member, ChoosePushFragment.SMS));
            }
        });
        isAdd = getArguments().getBoolean("isAdd");

        if (isAdd) {
            commonBarRightIcon.setVisibility(View.GONE);
            // A new contact starts with the zone cached by the picker, or with
            // APIKey.DEFAULT_PHONE_TEXT when no zone is cached.
            contactEditPhoneZone.setText(TextUtils.isEmpty(ChoosePhoneZoneFragment.getCachePhoneZone()) ? APIKey.DEFAULT_PHONE_TEXT : ChoosePhoneZoneFragment.getCachePhoneZone());
        } else {
            commonBarRightIcon.setVisibility(View.VISIBLE);
            if (mSourceData != null) {
                String phone = mSourceData.getPhone();
                String[] phones;

                // A stored phone containing a space is split into code and number. Its first token
                // is matched against countryCodes and shown with the name at the same index; with
                // no match the zone field keeps its layout text. Everything after the first space,
                // with spaces removed, becomes the number: "+1 555 0100" gives the token "+1" and
                // the number "5550100".
                if (phone.contains(" ")) {
                    phones = phone.split(" ");
                    for (int i = 0; i < ChoosePhoneZoneFragment.countryCodes.length; i++) {
                        if (phones[0].equals(ChoosePhoneZoneFragment.countryCodes[i])) {
                            contactEditPhoneZone.setText(phones[0] + " " + ChoosePhoneZoneFragment.countryNames[i]);
                            break;
                        }
                    }
                    int i = phone.indexOf(" ");
                    String realPhone = phone.substring(i).replace(" ", "");
                    etChangePhone.setText(realPhone);
                } else {
                    // A phone without a space is shown with the Local.s("Default") zone text, the
                    // same text the save path treats as having no zone.
                    contactEditPhoneZone.setText(Local.s("Default"));
                    etChangePhone.setText(mSourceData.getPhone());
                }
                contactEditName.setText(mSourceData.getName());
            }
        }
        // The switch states come from member; the listeners below keep member's sms or call flag
        // and the matching detail menu in step with later toggles.
        permissionSmsSwitch.setOn(member.isSms());
        permissionPhoneSwitch.setOn(member.isCall());
        permissionSmsSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                member.setSms(isOn);
                setSmsDetailMenuVisible(isOn);
            }
        });

        permissionPhoneSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                member.setCall(isOn);
                setPhoneDetailMenuVisible(isOn);
            }
        });

        // Returning true consumes every touch, so the zone field acts as a button. Only ACTION_UP
        // opens the picker, and the field's own touch handling never runs.
        contactEditPhoneZone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    toChoosePhoneZone();
                }
                return true;
            }
        });
    }

    /**
     * Sends the picker the current code, or the whole text when it equals Local.s("Default"),
     * followed by SPACE and phoneZoneName. The picker reports back through onResult because this
     * fragment is set as its callback.
     */
    public void toChoosePhoneZone() {
        String phone ;
        if(Local.s("Default").equals(contactEditPhoneZone.getText().toString())){
            phone = contactEditPhoneZone.getText().toString();
        }else {
            phone = contactEditPhoneZone.getText().toString().split(" ")[0];
        }

        ChoosePhoneZoneFragment fragment = ChoosePhoneZoneFragment.newInstance(phone + ChoosePhoneZoneFragment.SPACE + phoneZoneName);
        fragment.setCallBack(this);
        getDelegateActivity().addCommonFragment(fragment);
    }

    @OnClick(R.id.common_bar_back)
    public void close() {
        removeSelf();
    }

    /**
     * The right icon, and with it the delete path, is shown only in edit mode.
     */
    @OnClick(R.id.common_bar_right_icon)
    public void clickMore() {
        showMoreActionDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setSmsDetailMenuVisible(boolean isShow) {
        if (isShow) {
            permissionSmsMenu.setVisibility(View.VISIBLE);
        } else {
            permissionSmsMenu.setVisibility(View.GONE);
        }
    }

    private void setPhoneDetailMenuVisible(boolean isShow) {
        if (isShow) {
            permissionPhoneMenu.setVisibility(View.VISIBLE);
        } else {
            permissionPhoneMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the tabs from member each time the fragment is entered again, for example after
     * returning from ChoosePushFragment.
     */
    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        updateTabTextUI();
    }

    /**
     * Existing tabs are removed first so repeated calls don't stack them. For SMS and for calls
     * alike, all three sub-flags on gives one blue "all" tab and none on gives one gray "empty"
     * tab. Otherwise there is one gray tab per flag that is on, in info, sys, sos order: info off,
     * sys on and sos on give two tabs, sys then sos.
     */
    private void updateTabTextUI() {
        permissionSmsFlowlayout.removeAllViews();
        permissionPhoneFlowlayout.removeAllViews();
        if (member.isSms_info() && member.isSms_sos() && member.isSms_sys()) {
            permissionSmsFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_all), true));
        } else if (!member.isSms_info() && !member.isSms_sos() && !member.isSms_sys()) {
            permissionSmsFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_empty), false));
        } else {
            if (member.isSms_info()) {
                permissionSmsFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_info), false));
            }
            if (member.isSms_sys()) {
                permissionSmsFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_sys), false));

            }
            if (member.isSms_sos()) {
                permissionSmsFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_sos), false));
            }
        }

        if (member.isCall_info() && member.isCall_sos() && member.isCall_sys()) {
            permissionPhoneFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_all), true));
        } else if (!member.isCall_info() && !member.isCall_sos() && !member.isCall_sys()) {
            permissionPhoneFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_empty), false));
        } else {
            if (member.isCall_info()) {
                permissionPhoneFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_info), false));
            }
            if (member.isCall_sys()) {
                permissionPhoneFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_sys), false));

            }
            if (member.isCall_sos()) {
                permissionPhoneFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_sos), false));
            }
        }
    }

    /**
     * The blue and gray variants differ only in background drawable; both use the same text color.
     */
    public TextView createTabView(final String text, boolean isBlue) {
        TextView tv = new TextView(getMainActivity());
        tv.setText(Local.s(text));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabSize);
        if (isBlue) {
            tv.setBackgroundResource(R.drawable.dd_tab_corner_blue_bg);
            tv.setTextColor(getResources().getColor(R.color.colorContacTabText));
        } else {
            tv.setBackgroundResource(R.drawable.dd_tab_corner_gray_bg);
            tv.setTextColor(getResources().getColor(R.color.colorContacTabText));
        }
        FlowLayout.LayoutParams lap = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins are overwritten below, so the final margins are 40 px left and right and
        // 30 px top and bottom, with 30 px padding on every side.
        lap.setMargins(0, 10, 0, 10);
        tv.setPadding(30, 30, 30, 30);
        lap.bottomMargin = 30;
        lap.topMargin = 30;
        lap.leftMargin = 40;
        lap.rightMargin = 40;
        tv.setLayoutParams(lap);
        return tv;
    }

    /**
     * Runs only after a successful update, when mSourceData is the edit-mode contact. Copies the
     * call and SMS flags, id, name, permission, phone, photo, time, type and uid, then asks the
     * listener to refresh.
     */
    private void toSetData() {
        mSourceData.setCall(member.isCall());
        mSourceData.setCall_info(member.isCall_info());
        mSourceData.setCall_sys(member.isCall_sys());
        mSourceData.setCall_sos(member.isCall_sos());
        mSourceData.setContactid(member.getContactid());
        mSourceData.setSms(member.isSms());
        mSourceData.setSms_sys(member.isSms_sys());
        mSourceData.setSms_sos(member.isSms_sos());
        mSourceData.setSms_info(member.isSms_info());
        mSourceData.setName(member.getName());
        mSourceData.setPermission(member.getPermission());
        mSourceData.setPhone(member.getPhone());
        mSourceData.setPhoto(member.getPhoto());
        mSourceData.setTime(member.getTime());
        mSourceData.setType(member.getType());
        mSourceData.setUid(member.getUid());
        if (callBack != null) {
            callBack.updata();
        }
    }

    @Override
    public void onResult(String code, String name) {
        // Shown as "code name". toChoosePhoneZone and the save methods later take the code back as
        // the text before the first space.
        contactEditPhoneZone.setText(code + " " + name);
        phoneZoneName = name;
    }

    public IUpdataList getCallBack() {
        return callBack;
    }

    public void setCallBack(IUpdataList callBack) {
        this.callBack = callBack;
    }

    /**
     * The sheet has one other button, Delete, at index 0; cancelling or dismissing the sheet does
     * nothing.
     */
    public void showMoreActionDialog() {

        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.cancel)))
                .setOtherButtonTitles(Local.s(getResources().getString(R.string.delete)))
                .setLastButtonTextColor(getContext().getResources().getColor(R.color.color_del_button_text))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) {
                            toDelete();
                        }
                    }
                }).show();
    }
}
