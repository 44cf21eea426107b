/*
 * Shows one home member's role and alert settings (push, SMS and phone call, each with info, sys
 * and sos sub-flags), and lets the viewer save them through DinSDK or delete the member. initData
 * copies the ContactItem from the arguments into a working copy, member; the switches, the role
 * action sheet and ChoosePushFragment all edit that copy while mSourceData keeps the starting
 * values. After a successful save for another user, toSetData writes the working values back into
 * mSourceData and notifies the IUpdataList callback. Saving one's own role instead updates the
 * current home's level, posts UserPermissonUpdata and returns to the home screen. Leaving while
 * member does not equal mSourceData asks whether to save or discard.
 */
package com.syvazo.module.settting.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.model.ContactItem;
import com.syvazo.model.UserPermissonUpdata;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.interfaces.IUpdataList;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.bean.HomeMember;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.BaseTextDrawable;
import com.syvazo.ui.CircularView;
import com.syvazo.ui.FlowLayout;
import com.syvazo.ui.IOSSwitch;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.DDImageUtil;
import com.syvazo.util.Local;
import com.iget.m5.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import com.syvazo.config.LocalKey;

/**
 * The ActionSheetListener methods on this class serve only the delete sheet opened by
 * showMoreActionDialog; both role sheets use their own anonymous listeners.
 */
public class ChangePermissionFragment extends BaseFragment implements ActionSheet.ActionSheetListener{
    private Unbinder unbinder;
    @BindView(R.id.common_bar_back) ImageView commonBarBack;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    /**
     * Top-bar left button, visible only when an admin views someone else's record; it opens the
     * delete sheet.
     */
    @BindView(R.id.common_bar_left) ImageView commonBarLeft;
    @BindView(R.id.change_permission_avatar) CircularView changePermissionAvatar;
    @BindView(R.id.change_permission_name) TextView changePermissionName;
    @BindView(R.id.change_permission_option) LocalTextView changePermissionOption;
    @BindView(R.id.change_permission_save) LocalCustomButton changePermissionSave;
    @BindView(R.id.permission_push_layout) LinearLayout permissionPushLayout;
    @BindView(R.id.permission_sms_layout) LinearLayout permissionSmsLayout;
    @BindView(R.id.permission_phone_layout) LinearLayout permissionPhoneLayout;
    @BindView(R.id.permission_push_text) LocalTextView permissionPushText;
    @BindView(R.id.permission_sms_text) LocalTextView permissionSmsText;
    @BindView(R.id.permission_phone_text) LocalTextView permissionPhoneText;
    @BindView(R.id.permission_push_switch) IOSSwitch permissionPushSwitch;
    @BindView(R.id.permission_sms_switch) IOSSwitch permissionSmsSwitch;
    @BindView(R.id.permission_phone_switch) IOSSwitch permissionPhoneSwitch;
    @BindView(R.id.permission_push_menu) LinearLayout permissionPushMenu;
    @BindView(R.id.permission_sms_menu) LinearLayout permissionSmsMenu;
    @BindView(R.id.permission_phone_menu) LinearLayout permissionPhoneMenu;
    @BindView(R.id.permission_push_detail_text) LocalTextView permissionPushDetailText;
    @BindView(R.id.permission_sms_detail_text) LocalTextView permissionSmsDetailText;
    @BindView(R.id.permission_phone_detail_text) LocalTextView permissionPhoneDetailText;
    @BindView(R.id.permission_flowlayout) FlowLayout permissionFlowlayout;
    @BindView(R.id.permission_sms_flowlayout) FlowLayout permissionSmsFlowlayout;
    @BindView(R.id.permission_phone_flowlayout) FlowLayout permissionPhoneFlowlayout;
    /**
     * Made visible by updateHint only when the member has neither a phone number nor a bound
     * phone.
     */
    @BindView(R.id.permission_no_sim_hint) LocalTextView permissionNoSimHint;


    /**
     * The member is stored serialized under "data" and the count under "admincount"; initData
     * reads both, so creating the fragment any other way leaves getArguments() null and initData
     * fails.
     */
    public static ChangePermissionFragment newInstance(ContactItem member,int admincount){
        ChangePermissionFragment changePermissionFragment=new ChangePermissionFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",member);
        bundle.putInt("admincount",admincount);
        changePermissionFragment.setArguments(bundle);
        return changePermissionFragment;
    }

    /**
     * Optional listener told about saves and deletions; when null those notifications are skipped.
     */
    private IUpdataList callback;
    /**
     * Working copy edited by every control on the screen; it is compared with mSourceData to
     * detect unsaved changes.
     */
    private ContactItem member;
    /**
     * Member as passed in the arguments; it is the baseline for change detection, the source of
     * restored sys flags, and is overwritten field by field only after a successful save.
     */
    private ContactItem mSourceData;
    private int adminCount=0;
    private int mPermission;
    private int mTabSize;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view=inflater.inflate(R.layout.change_premisson_layout, container, false);
        // Views must be bound before initData runs, because initData writes to every bound field.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public IUpdataList getCallback() {
        return callback;
    }

    public void setCallback(IUpdataList callback) {
        this.callback = callback;
    }

    /**
     * Fills the screen from the arguments and wires the controls; it runs once per view creation
     * from onCreateView.
     */
    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.change_permission_title));
        changePermissionSave.setLocalText(getString(R.string.save));
        adminCount=getArguments().getInt("admincount");
        mSourceData = (ContactItem)getArguments().getSerializable("data");
        mTabSize=this.getMainActivity().getResources().getDimensionPixelSize(R.dimen.textSmallSize);
        // Field-by-field copy, so switch and sheet edits change only member and mSourceData stays
        // untouched until a save succeeds.
        member=new ContactItem();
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
        member.setBindPhone(mSourceData.isBindPhone());
        member.setPhoto(mSourceData.getPhoto());
        member.setTime(mSourceData.getTime());
        member.setType(mSourceData.getType());
        member.setUid(mSourceData.getUid());
        member.setUserId(mSourceData.getUserId());
        // The role picker starts from the member's stored role.
        mPermission=member.getPermission();
        changePermissionName.setText(member.getName());
        permissionNoSimHint.setLocalText(getResources().getString(R.string.permission_no_sim_hint));
        // Without a photo key, a text avatar is built from the uid, flagged by whether the member
        // is the signed-in user; otherwise the key is appended to the image host and loaded.
        if(TextUtils.isEmpty(member.getPhoto())){
            BaseTextDrawable drawable= DDImageUtil.getBaseTextDrawable(getDelegateActivity(),member.getUid(),DinSDK.getUserInstance().getUser().getUid().equals(member.getUid()));
            int w=getResources().getDimensionPixelOffset(R.dimen.user_zone_avatar_size);
            changePermissionAvatar.setBaseTextDrawable(drawable,w,w);
        }else{
            ImageLoader.getInstance().displayImage("http://images.example/"+member.getPhoto(),changePermissionAvatar);
        }
        // Deleting is offered only when the current home level is ADMIN and the record is not the
        // signed-in user's own.
        if(HomeManager.getInstance().getCurrentHome().getLevel()==LocalKey.ADMIN&&!DinSDK.getUserInstance().getUser().getUid().equals(member.getUid())){
            commonBarLeft.setVisibility(View.VISIBLE);
        }else{
            commonBarLeft.setVisibility(View.GONE);
        }
        changePermissionOption.setLocalText(getPermissionText(member.getPermission()));
        permissionPushText.setLocalText(getResources().getString(R.string.contact_push_noti));
        permissionSmsText.setLocalText(getResources().getString(R.string.contact_push_sms));
        permissionPhoneText.setLocalText(getResources().getString(R.string.contact_push_phone));
        // Each master switch reflects its channel flag, and each detail menu is shown only while
        // that channel is on.
        permissionPushSwitch.setOn(member.isPush());
        permissionSmsSwitch.setOn(member.isSms());
        permissionPhoneSwitch.setOn(member.isCall());
        setPushDetailMenuVisible(member.isPush());
        setSmsDetailMenuVisible(member.isSms());
        setPhoneDetailMenuVisible(member.isCall());
        // When canUsePush is false the push switch is disabled and its row drawn at half opacity.
        setPushDetailMenuEnable(member.canUsePush());
        permissionPushDetailText.setLocalText(getResources().getString(R.string.contact_detail_text));
        permissionSmsDetailText.setLocalText(getResources().getString(R.string.contact_detail_text));
        permissionPhoneDetailText.setLocalText(getResources().getString(R.string.contact_detail_text));

        // Each listener writes straight into member, so any toggle can make member differ from
        // mSourceData and trigger the unsaved-changes prompt on exit.
        permissionPushSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                member.setPush(isOn);
                setPushDetailMenuVisible(member.isPush());
            }
        });
        permissionPhoneSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                member.setCall(isOn);
                setPhoneDetailMenuVisible(member.isCall());
            }
        });
        permissionSmsSwitch.setOnSwitchStateChangeListener(new IOSSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                member.setSms(isOn);
                setSmsDetailMenuVisible(member.isSms());
            }
        });
        updateTabTextUI();

        // Each detail row opens ChoosePushFragment with this same member object and a channel
        // constant; onEnterFragment rebuilds the tags from member when this fragment shows again.
        permissionPhoneDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelegateActivity().addCommonFragment(ChoosePushFragment.newInstance(member,ChoosePushFragment.PHONE));
            }
        });
        permissionPushDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelegateActivity().addCommonFragment(ChoosePushFragment.newInstance(member,ChoosePushFragment.PUSH));
            }
        });
        permissionSmsDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelegateActivity().addCommonFragment(ChoosePushFragment.newInstance(member,ChoosePushFragment.SMS));
            }
        });
        // SMS and phone stay usable only when the member has a phone number or a bound phone and
        // canUsePush is true. Otherwise both switches are forced off, disabled and dimmed, and
        // their menus hidden.
        if((!TextUtils.isEmpty(member.getPhone())||member.isBindPhone())&&member.canUsePush()){
            permissionNoSimHint.setVisibility(View.GONE);
            permissionSmsText.setAlpha(1f);
            permissionSmsSwitch.setEnabled(true);
            permissionSmsSwitch.setAlpha(1f);
            permissionPhoneText.setAlpha(1f);
            permissionPhoneSwitch.setEnabled(true);
            permissionPhoneSwitch.setAlpha(1f);
        }else{
            permissionNoSimHint.setVisibility(View.VISIBLE);
            permissionSmsText.setAlpha(0.5f);
            permissionSmsSwitch.setOn(false);
            permissionSmsSwitch.setEnabled(false);
            permissionSmsSwitch.setAlpha(0.5f);
            permissionSmsMenu.setVisibility(View.GONE);
            permissionPhoneText.setAlpha(0.5f);
            permissionPhoneSwitch.setEnabled(false);
            permissionPhoneSwitch.setOn(false);
            permissionPhoneSwitch.setAlpha(0.5f);
            permissionPhoneMenu.setVisibility(View.GONE);
        }
        // updateHint decides the hint's visibility from the phone state alone and overrides the
        // branch above. For example, with a phone number present but canUsePush false, the else
        // branch shows the hint and this call hides it again.
        updateHint();
        // The save button is hidden when the viewer's home level is numerically below the member's
        // permission; toChangePremission refuses role changes on the same test.
        if(HomeManager.getInstance().getCurrentHome().getLevel()<member.getPermission()){
            changePermissionSave.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Rebuilds all three tag rows from scratch; clearing them first keeps repeat calls from
     * stacking duplicate tags. For each channel, all three sub-flags set give one blue "all" tag,
     * none set give one gray "empty" tag, and anything else gives a gray tag per set flag in the
     * order info, sys, sos. For push and SMS a GUEST role never gets "all" or a sys tag. For
     * example, a guest with info, sys and sos all true falls to the else branch and shows only
     * info and sos.
     */
    private void updateTabTextUI(){
        permissionFlowlayout.removeAllViews();
        permissionSmsFlowlayout.removeAllViews();
        permissionPhoneFlowlayout.removeAllViews();
        if(member.isPush_info()&&member.isPush_sos()&&member.isPush_sys()&&mPermission!=LocalKey.GUEST){
            permissionFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_all),true));
        }else if(!member.isPush_info()&&!member.isPush_sos()&&!member.isPush_sys()){
            permissionFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_empty),false));
        }else{
            if(member.isPush_info()){
                permissionFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_info),false));
            }
            // The sys tag is left out for a guest even when the flag is set, matching the role
            // sheet clearing sys flags for guests.
            if(member.isPush_sys()&&mPermission!=LocalKey.GUEST){
                permissionFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_sys),false));
            }
            if(member.isPush_sos()){
                permissionFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_sos),false));
            }
        }
        if(member.isSms_info()&&member.isSms_sos()&&member.isSms_sys()&&mPermission!=LocalKey.GUEST){
            permissionSmsFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_all),true));
        }else if(!member.isSms_info()&&!member.isSms_sos()&&!member.isSms_sys()){
            permissionSmsFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_empty),false));
        }else{
            if(member.isSms_info()){
                permissionSmsFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_info),false));
            }
            if(member.isSms_sys()&&mPermission!=LocalKey.GUEST){
                permissionSmsFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_sys),false));
            }
            if(member.isSms_sos()){
                permissionSmsFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_sos),false));
            }
        }
        // Phone tags have no guest filter, so all three call flags always show as they are.
        if(member.isCall_info()&&member.isCall_sos()&&member.isCall_sys()){
            permissionPhoneFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_all),true));
        }else if(!member.isCall_info()&&!member.isCall_sos()&&!member.isCall_sys()){
            permissionPhoneFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_empty),false));
        }else{
            if(member.isCall_info()){
                permissionPhoneFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_info),false));
            }
            if(member.isCall_sys()){
                permissionPhoneFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_sys),false));
            }
            if(member.isCall_sos()){
                permissionPhoneFlowlayout.addView(createTabView(getResources().getString(R.string.contact_push_call_sos),false));
            }
        }
    }

    /**
     * These three helpers map true to VISIBLE and false to GONE, so a hidden menu also gives up
     * its layout space.
     */
    private void setPushDetailMenuVisible(boolean isShow){
        if(isShow){
            permissionPushMenu.setVisibility(View.VISIBLE);
        }else{
            permissionPushMenu.setVisibility(View.GONE);
        }
    }
    private void setSmsDetailMenuVisible(boolean isShow){
        if(isShow){
            permissionSmsMenu.setVisibility(View.VISIBLE);
        }else{
            permissionSmsMenu.setVisibility(View.GONE);
        }
    }
    private void setPhoneDetailMenuVisible(boolean isShow){
        if(isShow){
            permissionPhoneMenu.setVisibility(View.VISIBLE);
        }else{
            permissionPhoneMenu.setVisibility(View.GONE);
        }
    }
    /**
     * Any code other than ADMIN or USER falls through to the guest icon.
     */
    private Drawable getPermissionDrawabel(int permissionCode){
        if(permissionCode == LocalKey.ADMIN){
            return getResources().getDrawable(R.drawable.icon_member_profile_jurisdiction_admin);
        }else if(permissionCode == LocalKey.USER){
            return getResources().getDrawable(R.drawable.icon_member_profile_jurisdiction_user);
        }else {
            return getResources().getDrawable(R.drawable.icon_member_profile_jurisdiction_guest);
        }
    }

    /**
     * Returns early when the viewer's level is numerically below the member's. An admin gets four
     * options (admin, user, guest, description), anyone else gets three (user, guest,
     * description), so the same index means a different role in each sheet.
     */
    @OnClick(R.id.change_permission_option) public void toChangePremission(){
        if(HomeManager.getInstance().getCurrentHome().getLevel()<member.getPermission())
            return;
        if(HomeManager.getInstance().getCurrentHome().getLevel() == LocalKey.ADMIN){
            ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                    .setTitle(false)
                    .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                    .setOtherButtonTitles(Local.s(getResources().getString(R.string.change_permission_admin)), Local.s(getResources().getString(R.string.change_permission_user)), Local.s(getResources().getString(R.string.change_permission_guest)), Local.s(getString(R.string.what_is_the_difference)))
                    .setLastButtonTextColor(getContext().getResources().getColor(R.color.permission_description_text_color))
                    .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                }

                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                    // Index 3 is the description entry in the four-option sheet; it opens the
                    // explanation page and changes nothing.
                    if(3==index){
                        getMainActivity().addCommonFragment(UserPermissionDescriptionFragment.newInstance());
                        return;
                    }
                    if(index == 0){
                        changePermissionOption.setLocalText(getPermissionText(LocalKey.ADMIN));
                        mPermission=LocalKey.ADMIN;
                        // Picking admin or user restores the sys flags from mSourceData, while
                        // guest clears them. So moving guest, then back to user, brings back the
                        // member's original sys settings.
                        member.setSms_sys(mSourceData.isSms_sys());
                        member.setPush_sys(mSourceData.isPush_sys());
                    }else if(index == 1){
                        changePermissionOption.setLocalText(getPermissionText(LocalKey.USER));
                        mPermission=LocalKey.USER;
                        member.setSms_sys(mSourceData.isSms_sys());
                        member.setPush_sys(mSourceData.isPush_sys());
                    }else{
                        changePermissionOption.setLocalText(getPermissionText(LocalKey.GUEST));
                        mPermission=LocalKey.GUEST;
                        member.setSms_sys(false);
                        member.setPush_sys(false);
                    }
                    // The role is written into member at once, so a role change alone counts as an
                    // unsaved change.
                    member.setPermission(mPermission);
                    permissionPushSwitch.setOn(member.isPush());
                    permissionSmsSwitch.setOn(member.isSms());

                    setPushDetailMenuVisible(member.isPush());
                    // canUsePush is checked again after the role change, so the push switch may be
                    // enabled or disabled here.
                    setPushDetailMenuEnable(member.canUsePush());

                    // The SMS menu shows only when the member has a phone or a bound phone and SMS
                    // is on, and the SMS switch is enabled on phone state alone; canUsePush is not
                    // consulted for SMS here.
                    setSmsDetailMenuVisible(TextUtils.isEmpty(member.getPhone())&&!member.isBindPhone()?false:member.isSms());
                    setSmsDetailMenuEnable(TextUtils.isEmpty(member.getPhone())&&!member.isBindPhone()?false:true);
                    updateHint();
                    updateTabTextUI();
                }
            }).show();
        }else{
            // Non-admin sheet: index 0 is user, 1 is guest and 2 is the description page.
            ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                    .setTitle(false)
                    .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                    .setOtherButtonTitles(Local.s(getResources().getString(R.string.change_permission_user)), Local.s(getResources().getString(R.string.change_permission_guest)), Local.s(getString(R.string.what_is_the_difference)))
                    .setLastButtonTextColor(getContext().getResources().getColor(R.color.permission_description_text_color))
                    .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                }

                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    // Index 2 opens the description page and leaves the role unchanged.
                    if(2==index){
                        getMainActivity().addCommonFragment(UserPermissionDescriptionFragment.newInstance());
                        return;
                    }
                    if(index == 0){
                        changePermissionOption.setLocalText(getPermissionText(LocalKey.USER));
                        mPermission=LocalKey.USER;
                        member.setSms_sys(mSourceData.isSms_sys());
                        member.setPush_sys(mSourceData.isPush_sys());
                    }else{
                        changePermissionOption.setLocalText(getPermissionText(LocalKey.GUEST));
                        mPermission=LocalKey.GUEST;
                        member.setSms_sys(false);
                        member.setPush_sys(false);
                    }
                    member.setPermission(mPermission);
                    permissionPushSwitch.setOn(member.isPush());
                    permissionSmsSwitch.setOn(member.isSms());

                    setPushDetailMenuVisible(member.isPush());
                    setPushDetailMenuEnable(member.canUsePush());

                    setSmsDetailMenuVisible(TextUtils.isEmpty(member.getPhone())&&!member.isBindPhone()?false:member.isSms());
                    setSmsDetailMenuEnable(TextUtils.isEmpty(member.getPhone())&&!member.isBindPhone()?false:true);

                    updateHint();
                    updateTabTextUI();
                }
            }).show();
        }
    }

    /**
     * Enables the push switch at full opacity, or disables it and dims both switch and label to
     * half opacity.
     */
    private void setPushDetailMenuEnable(boolean push){
        if(push){
            permissionPushSwitch.setEnabled(true);
            permissionPushSwitch.setAlpha(1f);
            permissionPushText.setAlpha(1f);
        }else{
            permissionPushSwitch.setEnabled(false);
            permissionPushSwitch.setAlpha(0.5f);
            permissionPushText.setAlpha(0.5f);
        }
    }
    /**
     * Same enable and dim pattern as the push helper, applied to the SMS switch and its label.
     */
    private void setSmsDetailMenuEnable(boolean push){
        if(push){
            permissionSmsSwitch.setEnabled(true);
            permissionSmsSwitch.setAlpha(1f);
            permissionSmsText.setAlpha(1f);
        }else{
            permissionSmsSwitch.setEnabled(false);
            permissionSmsSwitch.setAlpha(0.5f);
            permissionSmsText.setAlpha(0.5f);
        }
    }

    /**
     * Leaving with edits, meaning member is not equal to mSourceData by ContactItem.equals, opens
     * the save-or-discard dialog; otherwise the fragment closes at once.
     */
    @OnClick(R.id.common_bar_back)
    public void close(){
        if(member!=null&&!member.equals(mSourceData)){
            showUnSaveChangeDialog();
        }else{
            removeSelf();
        }
    }

    @OnClick(R.id.change_permission_save) public void toSave(){
        toDoSave();
    }

    /**
     * Sends the role together with the push and SMS master flags and their sub-flags; call flags
     * and profile fields are not part of the HomeMember sent. A loading overlay stays up until one
     * of the callbacks closes it.
     */
    private void toDoSave(){
        member.setPermission(mPermission);
        showTimeOutLoadinFramgment();
        HomeMember homeMember=new HomeMember();
        homeMember.setPush(member.isPush());
        homeMember.setSms(member.isSms());
        homeMember.setPush_sos(member.isPush_sos());
        homeMember.setPush_info(member.isPush_info());
        homeMember.setPush_sys(member.isPush_sys());
        homeMember.setSms_sos(member.isSms_sos());
        homeMember.setSms_info(member.isSms_info());
        homeMember.setSms_sys(member.isSms_sys());
        // The update targets the current home's ID and the member's user ID, with the role passed
        // separately from the alert settings.
        DinSDK.getHomeInstance().updateHomeMember(HomeManager.getInstance().getCurrentHome().getHomeID(), member.getUserId(), member.getPermission(),homeMember, new IDefaultCallBack() {
            @Override
            public void onSuccess() {
                closeLoadingFragment();
                // When the saved record is the signed-in user's own, the cached home level is
                // updated and UserPermissonUpdata is posted. The app then drops all common
                // fragments and returns home, so toSetData and the callback are skipped on this
                // path.
                if(DinSDK.getUserInstance().getUser()!=null&&!TextUtils.isEmpty(member.getUserId())&&member.getUserId().equals(DinSDK.getUserInstance().getUser().getUser_id())){
                    HomeManager.getInstance().getCurrentHome().setLevel(member.getPermission());
                    EventBus.getDefault().post(new UserPermissonUpdata());
                    getMainActivity().removeAllCommonFragment();
                    getMainActivity().smoothToHome();
                }else{
                    // Values are copied back before closing, so the callback sees the saved state
                    // in mSourceData.
                    toSetData();
                    removeSelf();
                }
            }

            @Override
            public void onError(int code, String message) {
                closeLoadingFragment();
                // Error code -69 gets its own message string; any other code shows the generic
                // error toast, and the fragment stays open with the edits kept.
                if(-69 == code){
                    showToast(ChangePermissionFragment.this.getString(R.string.only_current_admin_msg));
                }else{
                    showErrorToast();
                }
            }
        });
    }


    /**
     * Overwrites every field of mSourceData in place with the working copy, then calls updata on
     * the callback if one is set.
     */
    private void toSetData(){
        mSourceData.setCall(member.isCall());
        mSourceData.setCall_info(member.isCall_info());
        mSourceData.setCall_sys(member.isCall_sys());
        mSourceData.setCall_sos(member.isCall_sos());
        mSourceData.setContactid(member.getContactid());
        mSourceData.setSms(member.isSms());
        mSourceData.setSms_sys(member.isSms_sys());
        mSourceData.setSms_sos(member.isSms_sos());
        mSourceData.setSms_info(member.isSms_info());
        mSourceData.setPush(member.isPush());
        mSourceData.setPush_sos(member.isPush_sos());
        mSourceData.setPush_info(member.isPush_info());
        mSourceData.setPush_sys(member.isPush_sys());
        mSourceData.setName(member.getName());
        mSourceData.setPermission(member.getPermission());
        mSourceData.setPhone(member.getPhone());
        mSourceData.setBindPhone(member.isBindPhone());
        mSourceData.setPhoto(member.getPhoto());
        mSourceData.setTime(member.getTime());
        mSourceData.setType(member.getType());
        mSourceData.setUid(member.getUid());
        mSourceData.setUserId(member.getUserId());
        if(callback!=null){
            callback.updata();
        }
    }


    /**
     * Any code other than ADMIN or USER is labelled as guest.
     */
    private String getPermissionText(int permissionCode){
        if(permissionCode == LocalKey.ADMIN){
            return getResources().getString(R.string.change_permission_admin);
        }else if(permissionCode == LocalKey.USER){
            return getResources().getString(R.string.change_permission_user);
        }else {
            return getResources().getString(R.string.change_permission_guest);
        }
    }

    /**
     * Builds one tag. isBlue picks the blue or gray background while the text color is the same
     * for both. The view gets 30 px padding on every side and 40 px left/right and 30 px
     * top/bottom margins, all as raw pixel values.
     */
    public TextView createTabView(final String text,boolean isBlue) {
        TextView tv=new TextView(getMainActivity());
        tv.setText(Local.s(text));
        tv.setTextAppearance(getContext(), R.style.TextFamilyCaptionM);
        if(isBlue){
            tv.setBackgroundResource(R.drawable.dd_tab_corner_blue_bg);
            tv.setTextColor(getResources().getColor(R.color.colorContacTabText));
        }else{
            tv.setBackgroundResource(R.drawable.dd_tab_corner_gray_bg);
            tv.setTextColor(getResources().getColor(R.color.colorContacTabText));
        }
        FlowLayout.LayoutParams lap = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins set here are all overwritten by the four assignments below.
        lap.setMargins(0, 10, 0, 10);
        tv.setPadding(30,30,30,30);
        lap.bottomMargin=30;
        lap.topMargin=30;
        lap.leftMargin=40;
        lap.rightMargin=40;
        tv.setLayoutParams(lap);
        return tv;
    }
    /**
     * Runs when this fragment becomes visible again, for example after ChoosePushFragment closes,
     * so the tags reflect any sub-flag changes made to member.
     */
    @Override
    public void onEnterFragment() {
        super.onEnterFragment();
        updateTabTextUI();
    }
    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings made in onCreateView once the view is torn down.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows the no-SIM hint only when the member has no phone number and no bound phone, and hides
     * it otherwise.
     */
    private void updateHint(){
        String hint="";
        if(TextUtils.isEmpty(member.getPhone())&&!member.isBindPhone()){
            hint=getResources().getString(R.string.permission_no_sim_hint);
        }
        if(TextUtils.isEmpty(hint)){
            permissionNoSimHint.setVisibility(View.GONE);
        }else{
            permissionNoSimHint.setVisibility(View.VISIBLE);
            permissionNoSimHint.setLocalText(hint);
        }
    }

    /**
     * Returning true consumes the back press while the unsaved-changes dialog is shown.
     */
    @Override
    public boolean onBackPressed() {
        if(member!=null&&!member.equals(mSourceData)){
            showUnSaveChangeDialog();
            return true;
        }else{
            return super.onBackPressed();
        }
    }

    /**
     * OK runs the same save as the save button, which closes the fragment only on success; Cancel
     * discards by closing without writing anything back.
     */
    private void showUnSaveChangeDialog(){
        AlertDialog.createBuilder(getContext())
                .setOk(getString(R.string.save)).setCancel(getString(R.string.cancel))
                .setOKListener(()->{toDoSave();})
                .setCancelListener(()->{removeSelf();})
                .setContent(getString(R.string.un_save_member_info_change))
                .preBuilder().show();
    }

    /**
     * Opens the one-item delete sheet, with this fragment as its listener.
     */
    @OnClick(R.id.common_bar_left) public void showMoreActionDialog(){
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.cancel)))
                .setOtherButtonTitles(Local.s(getResources().getString(R.string.delete)))
                .setLastButtonTextColor(getContext().getResources().getColor(R.color.color_del_button_text))
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Index 0, the only other button, asks for confirmation and then removes the member by
     * mSourceData's user ID. On success mSourceData is passed to deletItem and the fragment
     * closes; on error only the generic toast is shown and the fragment stays open.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if(index == 0){
            AlertDialog.createBuilder(getDelegateActivity()).setOk(Local.s(getResources().getString(R.string.smart_plugs_list_delete_yes))).setCancel(Local.s(getResources().getString(R.string.smart_plugs_list_delete_no))).setContent(Local.s(getResources().getString(R.string.smart_plugs_list_delete_confirm))).setOKListener(new AlertDialog.AlertOkClickCallback() {
                @Override
                public void onOkClick() {

                    showTimeOutLoadinFramgment();

                    DinSDK.getHomeInstance().removeFamilyMember(HomeManager.getInstance().getCurrentHome().getHomeID(), mSourceData.getUserId(), new IDefaultCallBack() {
                        @Override
                        public void onSuccess() {
                            closeLoadingFragment();
                            if(callback!=null){
                                callback.deletItem(mSourceData);
                            }
                            removeSelf();
                        }

                        @Override
                        public void onError(int code, String message) {

                            closeLoadingFragment();

                            showErrorToast();
                        }
                    });
                }
            }).preBuilder().show();
        }
    }
}
