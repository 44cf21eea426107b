/*
 * Shows the current home's registered members and extra SMS contacts in one sectioned list, and
 * opens the flows that add, edit or remove them. Each time the entry animation finishes, two SDK
 * queries run side by side. mResultCount starts at 2 and every reply, success or failure,
 * decrements it, so createListView only rebuilds arrayList once both have answered. Adding a
 * member picks a permission level and shares an invitation QR code. Adding contacts either opens a
 * manual editor or sends a phone zone through PhoneZoneDialog to a contacts picker and then to
 * newHomeContact. Child fragments report back through IUpdataList and onResult, and the EventBus
 * registration lasts from onCreateView to onDestroyView.
 */
package com.syvazo.module.settting.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.syvazo.common.HomeManager;
import com.syvazo.dincore.common.DeviceHelper;
import com.syvazo.dincore.common.IDefaultCallBack;
import com.syvazo.dincore.common.IDefaultCallBack2;
import com.syvazo.model.ContactItem;
import com.syvazo.model.PhoneZoneCloseEvent;
import com.syvazo.model.UpdatePluginNumber;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.settting.adapter.ContactsListAdapter;
import com.syvazo.module.settting.interfaces.IUpdataList;
import com.syvazo.module_home.DinHome;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.bean.AddContactParams;
import com.syvazo.module_home.bean.HomeContact;
import com.syvazo.module_home.bean.HomeMember;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalTextView;
import com.syvazo.util.CommonDataUtil;
import com.syvazo.util.DDLog;
import com.syvazo.util.DDSystemUtil;
import com.syvazo.util.DeviceInfoHelper;
import com.syvazo.util.Local;
import com.iget.m5.R;
import com.lorlebex.lorrarel_annotations.runtime.SaferAspect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.syvazo.config.LocalKey;

public class ContactsListFragment extends BaseFragment implements IUpdataList, ChoosePhoneZoneFragment.IChoosePhoneZoneCallBack {
    /**
     * Static join point descriptors built once in initJoinPoints; updataSIM and createListView
     * pass them to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart updataSimStaticPart;
    private static JoinPoint.StaticPart createListViewStaticPart;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.contact_list_view)
    ListView contactListView;
    @BindView(R.id.contact_no_sim_hint)
    LocalTextView contactNoSimHint;
    private Unbinder unbinder;
    /**
     * Rows the adapter shows: a type 0 header, then members, a second type 0 header, then
     * contacts. createListViewBody rebuilds it and deletItem edits it in place.
     */
    private ArrayList<ContactItem> arrayList = new ArrayList<>();
    /**
     * Type 1 rows from the last successful member query; a failed query leaves the previous rows
     * untouched.
     */
    private ArrayList<ContactItem> members = new ArrayList<>();
    /**
     * Type 2 rows from the last successful contact query.
     */
    private ArrayList<ContactItem> contacts = new ArrayList<>();
    private ContactsListAdapter contactsListAdapter;
    /**
     * Number of queries still outstanding for the current load. onFinishAnim resets it to 2 and
     * createListViewBody does nothing while it is above zero; an AtomicInteger keeps the two
     * callbacks' decrements from being lost.
     */
    private final AtomicInteger mResultCount = new AtomicInteger(2);

    static {
        // Runs once at class load, so both static parts exist before any instance can call
        // updataSIM or createListView.
        initJoinPoints();
    }

    // Join points through which updataSIM and createListView are routed to SaferAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("ContactsListFragment.java", ContactsListFragment.class);
        // Each static part describes the execution of a no-argument void method of this class.
        updataSimStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updataSIM", "com.syvazo.module.settting.ui.ContactsListFragment", "", "",
                        "", "void"), 107);
        createListViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "createListView", "com.syvazo.module.settting.ui.ContactsListFragment", "",
                        "", "", "void"), 426);
    }

    public static ContactsListFragment newInstance() {
        return new ContactsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.contact_list_layout, container, false);
        // Binding must come before initData, which writes to the bound title and hint views; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initData();
        // Needed for PhoneZoneCloseEvent delivery; paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        commonBarTitle.setLocalText(getResources().getString(R.string.device_managent_member_setting));
        contactNoSimHint.setLocalText(getResources().getString(R.string.sim_hint));

    }

    /**
     * Shows the no-SIM hint unless the current panel's simStatus equals 1. The 1 passed as the
     * third argument is the fallback given to DeviceHelper.getInt. For example, simStatus 0 or 2
     * makes the hint visible and 1 hides it.
     */
    static final void updataSIMBody(ContactsListFragment fragment, JoinPoint point) {
        if (DeviceHelper.getInt(DinHome.getInstance().getDevice(CommonDataUtil.getInstance().getCurrentPanelID()), "simStatus", 1) != 1) {
            fragment.contactNoSimHint.setVisibility(View.VISIBLE);
        } else {
            fragment.contactNoSimHint.setVisibility(View.GONE);
        }
    }

    /**
     * Does not call updataSIMBody directly. It wraps this fragment and a fresh join point in
     * UpdataSimClosure and hands it to SaferAspect.weaveJoinPoint, so the body runs only when the
     * aspect invokes the closure's run.
     */
    public void updataSIM() {
        JoinPoint point = Factory.makeJP(updataSimStaticPart, this, this);
        SaferAspect aspect = SaferAspect.aspectOf();
        Object[] os = {this, point};
        aspect.weaveJoinPoint(new UpdataSimClosure(os).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        // The loading view opened here is closed by createListViewBody after both replies arrive.
        showTimeOutLoadinFramgment();
        // Reset before either request starts, so this load waits for two new replies.
        mResultCount.set(2);
        // The member query and the contact query below run side by side, and their replies may
        // arrive in either order.
        DinSDK.getHomeInstance().queryHomeMemberList(HomeManager.getInstance().getCurrentHome().getHomeID(), new IDefaultCallBack2<List<HomeMember>>() {
            @Override
            public void onSuccess(List<HomeMember> homeMembers) {
                // Cleared here rather than at load start, so a failed query keeps the members from
                // the previous load.
                members.clear();
                for (HomeMember homeMember : homeMembers) {
                    ContactItem contactItem = new ContactItem();
                    // Type 1 marks a registered member, which toItemClick opens in
                    // ChangePermissionFragment.
                    contactItem.setType(1);
                    contactItem.setSms(homeMember.isSms());
                    contactItem.setPush(homeMember.isPush());
                    contactItem.setPhoto(homeMember.getAvatar());
                    contactItem.setBindPhone(homeMember.isBind_phone());
                    contactItem.setUid(homeMember.getUid());
                    contactItem.setUserId(homeMember.getUser_id());
                    contactItem.setPush_info(homeMember.isPush_info());
                    contactItem.setPush_sos(homeMember.isPush_sos());
                    contactItem.setPush_sys(homeMember.isPush_sys());
                    contactItem.setSms_info(homeMember.isSms_info());
                    contactItem.setSms_sos(homeMember.isSms_sos());
                    contactItem.setSms_sys(homeMember.isSms_sys());
                    contactItem.setPermission(homeMember.getLevel());
                    // Members are shown under their uid, since the name field is filled from it.
                    contactItem.setName(homeMember.getUid());
                    members.add(contactItem);
                }
                // Decremented before createListView, so whichever reply comes second sees zero and
                // builds the list, while the first returns early.
                mResultCount.decrementAndGet();
                // The body uses getResources and the delegate activity, so it runs only while the
                // fragment is still attached when the reply arrives.
                if (isAdded()) {
                    createListView();
                }
                // Asks HomeManager to refresh member avatars after each successful member load.
                HomeManager.getInstance().getFamilyMemberAvatars();
            }

            @Override
            public void onError(int i, String s) {
                // A failure still counts as a reply, so the list appears with whatever members
                // were kept from before.
                mResultCount.decrementAndGet();
                DDLog.e(TAG, "Error: i: " + i + ", s: " + s);
                if (isAdded()) {
                    createListView();
                }
            }
        });

        DinSDK.getHomeInstance().listHomeContact(HomeManager.getInstance().getCurrentHome().getHomeID(), new IDefaultCallBack2<List<HomeContact>>() {
            @Override
            public void onSuccess(List<HomeContact> homeContacts) {
                contacts.clear();
                for (HomeContact homeContact : homeContacts) {
                    ContactItem contactItem = new ContactItem();
                    // Type 2 marks a contact, which toItemClick opens in ContactsEditFragment.
                    contactItem.setType(2);
                    contactItem.setSms(homeContact.isSms());
                    contactItem.setPhone(homeContact.getPhone());
                    contactItem.setName(homeContact.getName());
                    contactItem.setTime(homeContact.getAddtime());
                    contactItem.setSms_info(homeContact.isSms_info());
                    contactItem.setSms_sos(homeContact.isSms_sos());
                    contactItem.setSms_sys(homeContact.isSms_sys());
                    contactItem.setContactid(homeContact.getContact_id());

                    contacts.add(contactItem);
                }
                // Same decrement-then-build step as the member callback; the order of the two
                // replies does not matter.
                mResultCount.decrementAndGet();
                if (isAdded()) {
                    createListView();
                }
            }

            @Override
            public void onError(int i, String s) {
                mResultCount.decrementAndGet();
                DDLog.e(TAG, "Error: i: " + i + ", s: " + s);
                if (isAdded()) {
                    createListView();
                }
            }
        });
    }

    /**
     * Offers the permission levels the current user may grant. An admin sees admin, user and
     * guest; a user sees user and guest; any other level gets no sheet. In both sheets the last
     * button opens the permission description instead of sharing a code.
     */
    private void toAddRegisterMember() {
        Boolean b = false;
        if (HomeManager.getInstance().getCurrentHome().getLevel() == LocalKey.ADMIN) {
            ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                    .setTitle(b)
                    .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                    .setOtherButtonTitles(Local.s(getResources().getString(R.string.change_permission_admin)),
                            Local.s(getResources().getString(R.string.change_permission_user)),
                            Local.s(getResources().getString(R.string.change_permission_guest)),
                            Local.s(getString(R.string.what_is_the_difference)))
                    .setCancelableOnTouchOutside(true)
                    .setLastButtonTextColor(getContext().getResources().getColor(R.color.permission_description_text_color))
                    .setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(final ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            // Index 3 is the difference-description button in the four-button
                            // admin sheet.
                            if (3 == index) {
                                getMainActivity().addCommonFragment(UserPermissionDescriptionFragment.newInstance());
                                return;
                            }

                            // GUEST is the default and covers index 2; for example, index 1 maps
                            // to USER.
                            int i = LocalKey.GUEST;
                            if (index == 0) {
                                i = LocalKey.ADMIN;
                            } else if (index == 1) {
                                i = LocalKey.USER;
                            }

                            toShareQrCode(i);
                        }
                    })
                    .show();
        } else if (HomeManager.getInstance().getCurrentHome().getLevel() == LocalKey.USER) {
            ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                    .setTitle(b)
                    .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                    .setOtherButtonTitles(Local.s(getResources().getString(R.string.change_permission_user)),
                            Local.s(getResources().getString(R.string.change_permission_guest)),
                            Local.s(getString(R.string.what_is_the_difference)))
                    .setCancelableOnTouchOutside(true)
                    .setLastButtonTextColor(getContext().getResources().getColor(R.color.permission_description_text_color))
                    .setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            // Index 2 here, because this sheet has no admin button and the
                            // description button moves up one place.
                            if (2 == index) {
                                getMainActivity().addCommonFragment(UserPermissionDescriptionFragment.newInstance());
                                return;
                            }

                            // Index 0 maps to USER and index 1 keeps GUEST.
                            int i = LocalKey.GUEST;
                            if (index == 0) {
                                i = LocalKey.USER;
                            }
                            toShareQrCode(i);
                        }
                    })
                    .show();
        }
    }

    /**
     * Requests an invitation code for the chosen permission level and opens ShareQR with that code
     * and the current home's name.
     */
    private void toShareQrCode(int permission) {
        showTimeOutLoadinFramgmentWithErrorAlert();
        DinSDK.getHomeInstance().getInvitationFamilyMemberCode(HomeManager.getInstance().getCurrentHome().getHomeID(), permission, new IDefaultCallBack2<String>() {
            @Override
            public void onSuccess(String s) {
                getDelegateActivity().addCommonFragment(ShareQR.newInstance(s, HomeManager.getInstance().getCurrentHome().getHomeName()));
            }

            @Override
            public void onError(int i, String s) {
                // On failure the loading alert is closed and an error toast shown.
                closeTimeOutLoadinFramgmentWithErrorAlert();
                showErrorToast();
            }
        });
    }

    /**
     * Two ways to add contacts. Index 0 opens ContactsEditFragment in add mode with no item. Index
     * 1 picks entries from the phone's contacts after the phone zone is chosen in a dialog.
     */
    private void toAddContactMember() {
        ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(), getDelegateActivity().getSupportFragmentManager())
                .setTitle(false)
                .setCancelButtonTitle(Local.s(getResources().getString(R.string.device_management_add_cancel)))
                .setOtherButtonTitles(Local.s(getResources().getString(R.string.contact_add)), Local.s(getResources().getString(R.string.contact_add_input)))
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(final ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) {
                            ContactsEditFragment contactsEditFragment = ContactsEditFragment.newInstance(true, null);
                            contactsEditFragment.setCallBack(ContactsListFragment.this);
                            getDelegateActivity().addCommonFragment(contactsEditFragment);
                        } else if (index == 1) {
                            // The READ_CONTACTS check applies only when DDSystemUtil.isMarshmallow
                            // is true; otherwise the zone dialog flow starts directly.
                            if (DDSystemUtil.isMarshmallow() && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                requestReadContactPermisiions();
                            } else {
                                // With no user, or a user without a phone, the dialog starts from
                                // the phone zone cached by ChoosePhoneZoneFragment.
                                if (DinSDK.getUserInstance().getUser() == null || TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getPhone())) {
                                    toShowPhoneZoneDialog(ChoosePhoneZoneFragment.getCachePhoneZone());
                                } else {
                                    if (!TextUtils.isEmpty(DinSDK.getUserInstance().getUser().getPhone())) {
                                        // The user's phone is split on spaces. For example, "X Y"
                                        // gives ["X", "Y"], and X is looked up in countryCodes.
                                        // Only a match opens the dialog, with the code and the
                                        // countryNames entry at the same index.
                                        String[] split = DinSDK.getUserInstance().getUser().getPhone().split(" ");
                                        if (split != null && split.length >= 2) {
                                            for (int i = 0; i < ChoosePhoneZoneFragment.countryCodes.length; i++) {
                                                if (split[0].equals(ChoosePhoneZoneFragment.countryCodes[i])) {
                                                    toShowPhoneZoneDialog(split[0] + " " + ChoosePhoneZoneFragment.countryNames[i]);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                .show();
    }

    public void toShowPhoneZoneDialog(String phoneZone) {
        // A null or empty phoneZone falls back to the first countryCodes and countryNames pair.
        // The same value is handed to ChoosePhoneZoneFragment if the user taps the zone.
        final String finalInitValue = TextUtils.isEmpty(phoneZone) ? ChoosePhoneZoneFragment.countryCodes[0] + " " + ChoosePhoneZoneFragment.countryNames[0] : phoneZone;
        PhoneZoneDialog.createBuilder(getMainActivity())
                .setOk(getResources().getString(R.string.change_phone_confirm))
                .setCancel(getResources().getString(R.string.cancel))
                .setContent(getResources().getString(R.string.change_phone_zone_hint))
                .setPhoneZoneValue(finalInitValue)
                .setOKListener(new PhoneZoneDialog.AlertOkClickCallback() {
                    @Override
                    public void onOkClick(PhoneZoneDialog dialog, final String phoneZone) {
                        // An empty zone keeps the dialog open and does nothing.
                        if (TextUtils.isEmpty(phoneZone)) {
                            return;
                        }
                        dialog.dismiss();
                        ContactsPickerFragment contactsPickerFragment = ContactsPickerFragment.newInstance();
                        contactsPickerFragment.setCallBack(new ContactsPickerFragment.IContactCallBack() {
                            @Override
                            public void onSelect(ArrayList<HashMap<String, String>> selectList) {
                                // The picker's selection is added under the zone confirmed in this
                                // dialog.
                                toAddContacts(phoneZone, selectList);
                            }
                        });
                        getDelegateActivity().addCommonFragment(contactsPickerFragment);
                    }

                    @Override
                    public void onPhoneZoneClick(PhoneZoneDialog dialog) {
                        // The dialog is dismissed here; onResult reopens it with the zone and
                        // country that ChoosePhoneZoneFragment returns.
                        dialog.dismiss();
                        ChoosePhoneZoneFragment fragment = ChoosePhoneZoneFragment.newInstance(finalInitValue, true);
                        fragment.setCallBack(ContactsListFragment.this);
                        getDelegateActivity().addCommonFragment(fragment);
                    }
                })
                .preBuilder()
                .show();
    }

    /**
     * Each selected map supplies "name" and "phone", and the stored phone is zone, space, number;
     * for example, zone Z and phone 123 give "Z 123". An empty selection sends nothing and shows
     * no loading view.
     */
    private void toAddContacts(String phonezone, final ArrayList<HashMap<String, String>> selectList) {
        Log.e(TAG, "toAddContacts: call back");
        if (selectList.size() > 0) {
            Log.e(TAG, "toAddContacts: call back  in");
            showTimeOutLoadinFramgment();
            ArrayList<AddContactParams.ContactBean> arrayList = new ArrayList<>();
            for (HashMap<String, String> map : selectList) {
                AddContactParams.ContactBean contactBean = new AddContactParams.ContactBean(map.get("name"), phonezone + " " + map.get("phone"));
                arrayList.add(contactBean);
            }

            // New contacts get SMS with SOS alerts only; info and system messages start off.
            AddContactParams addContactParams = new AddContactParams.Builder()
                    .setSms(true)
                    .setSms_sos(true)
                    .setSms_info(false)
                    .setSms_sys(false)
                    .addContacts(arrayList).createAddContactParams();
            DinSDK.getHomeInstance().newHomeContact(HomeManager.getInstance().getCurrentHome().getHomeID(), addContactParams, new IDefaultCallBack() {
                @Override
                public void onSuccess() {
                    // Reloads both lists, which shows loading again and rebuilds the adapter.
                    onFinishAnim();
                    // Raises the cached avatar total by the number of contacts added, for example
                    // 5 plus 3 selected gives 8, then posts UpdatePluginNumber to EventBus
                    // subscribers.
                    if (HomeManager.getInstance().getMemberAvatars() != null) {
                        HomeManager.getInstance().getMemberAvatars()
                                .setTotal(HomeManager.getInstance().getMemberAvatars().getTotal() + selectList.size());
                        EventBus.getDefault().post(new UpdatePluginNumber());

                    }
                }

                @Override
                public void onError(int i, String s) {
                    // On failure the loading view closes and the current list stays as it was.
                    closeLoadingFragment();
                    showErrorToast();
                }
            });
        }
    }

    /**
     * Routed through SaferAspect with CreateListViewClosure, the same way updataSIM is.
     */
    private void createListView() {
        JoinPoint point = Factory.makeJP(createListViewStaticPart, this, this);
        SaferAspect aspect = SaferAspect.aspectOf();
        Object[] os = {this, point};
        aspect.weaveJoinPoint(new CreateListViewClosure(os).linkClosureAndJoinPoint(69648));
    }

    /**
     * Builds the list only after both queries have answered. The order is main header, members,
     * other header, contacts; for example, 2 members and 3 contacts give 7 rows, with headers at
     * positions 0 and 3.
     */
    static final void createListViewBody(ContactsListFragment fragment, JoinPoint point) {
        DDLog.i(fragment.TAG, "createListView");
        // A positive count means one query is still pending; its reply will call here again and
        // build the list then.
        if (fragment.mResultCount.get() > 0) {
            DDLog.i(fragment.TAG, "还需要等待另一个接口结果返回");
            return;
        }

        // Cleared so that a rebuild after reload does not append the rows a second time.
        fragment.arrayList.clear();

        //主
        ContactItem contactItem1 = new ContactItem();
        contactItem1.setType(0);
        contactItem1.setName(fragment.getResources().getString(R.string.contact_header_main));
        fragment.arrayList.add(contactItem1);
        fragment.arrayList.addAll(fragment.members);

        //其他
        ContactItem contactItem = new ContactItem();
        contactItem.setType(0);
        contactItem.setName(fragment.getResources().getString(R.string.contact_header_other));
        fragment.arrayList.add(contactItem);
        fragment.arrayList.addAll(fragment.contacts);

        // A new adapter is made on every rebuild. The header add buttons are told apart by title
        // text, so the header names must stay equal to these two string resources.
        fragment.contactsListAdapter = new ContactsListAdapter(fragment.getDelegateActivity(), fragment.arrayList);
        fragment.contactsListAdapter.setOnHeaderAddClickListener((view, tittle) -> {
            if (fragment.getString(R.string.contact_header_main).equals(tittle)) {
                fragment.toAddRegisterMember();
            } else if (fragment.getString(R.string.contact_header_other).equals(tittle)) {
                fragment.toAddContactMember();
            }
        });
        fragment.contactListView.setAdapter(fragment.contactsListAdapter);
        fragment.contactsListAdapter.notifyDataSetChanged();
        // Closes the loading view opened in onFinishAnim or toAddContacts.
        fragment.closeLoadingFragment();

        // The SIM hint is refreshed after every rebuild.
        fragment.updataSIM();
    }

    @OnItemClick(R.id.contact_list_view)
    public void toItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes arrayList directly, and header rows of type 0 ignore clicks.
        if (arrayList.get(position).getType() == 0) {
            return;
        }
        if (arrayList.get(position).getType() == 1) {
            // Counts rows at ADMIN level across the whole list and passes that count to
            // ChangePermissionFragment; for example, two admin members give 2.
            int level30Number = 0;
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getPermission() == LocalKey.ADMIN) {
                    level30Number = level30Number + 1;
                }
            }


            ChangePermissionFragment fragment = ChangePermissionFragment.newInstance(arrayList.get(position), level30Number);
            fragment.setCallback(this);
            getDelegateActivity().addCommonFragment(fragment);
        } else if (arrayList.get(position).getType() == 2) {
            ContactsEditFragment contactsEditFragment = ContactsEditFragment.newInstance(false, arrayList.get(position));
            contactsEditFragment.setCallBack(this);
            getDelegateActivity().addCommonFragment(contactsEditFragment);
        }
    }

    @OnClick(R.id.common_bar_left_image)
    public void close() {
        // Removes this fragment, with its data, through the delegate activity.
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering mirror the bind and register in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void reload() {
        // Reloading reruns both queries by reusing onFinishAnim.
        onFinishAnim();
    }

    @Override
    public void updata() {
        // When the current device permission is GUEST or USER, this screen closes and the app
        // returns home; any other level only redraws the list.
        if (DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getPermission() == LocalKey.GUEST || DeviceInfoHelper.getInstance().getCurrentDeviceInfo().getPermission() == LocalKey.USER) {
            removeSelf();
            getMainActivity().smoothToHome();
        } else {
            contactsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the given member or contact from the list.
     */
    @Override
    public void deletItem(ContactItem contactItem) {
        // Asks HomeManager to refresh member avatars before the row is removed locally.
        HomeManager.getInstance().getFamilyMemberAvatars();
        // Matching goes by userId first, then uid, then contactId, using only the first of these
        // that is not empty. Only the first matching row is removed, and the break stops the loop
        // before the shifted indexes matter.
        String userId = contactItem.getUserId();
        String uid = contactItem.getUid();
        String contactId = contactItem.getContactid();
        if (!TextUtils.isEmpty(userId)) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (userId.equals(arrayList.get(i).getUserId())) {
                    arrayList.remove(i);
                    break;
                }
            }
        } else if (!TextUtils.isEmpty(uid)) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (uid.equals(arrayList.get(i).getUid())) {
                    arrayList.remove(i);
                    break;
                }
            }
        } else if (!TextUtils.isEmpty(contactId)) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (contactId.equals(arrayList.get(i).getContactid())) {
                    arrayList.remove(i);
                    break;
                }

            }
        }
        // Redraws after the removal; if nothing matched, the list is unchanged.
        contactsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(String phoneZone, String country) {
        // Joins code and country with a space, the form toShowPhoneZoneDialog passes to the
        // dialog.
        toShowPhoneZoneDialog(phoneZone + " " + country);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhoneZoneCloseEvent phoneZoneCloseEvent) {
        // Reopens the zone dialog with the event's value; an empty value falls back to the first
        // country entry.
        toShowPhoneZoneDialog(phoneZoneCloseEvent.value);
    }
}
