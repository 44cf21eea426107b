/*
 * Exercises settings screens end to end under Robolectric with SettingsApp.App. Each test starts a
 * signed-up user's main screen through SettingsApp.start, then opens a screen directly with open
 * or through the settings tab's rows. Fields are set directly and taps go through click, which
 * runs the looper afterwards. Results are read back from the panel's stored data, from cloud
 * answers through HomeCloud.call, from DBUtil storage or from the latest dialog. A content
 * provider registered under the contacts authority supplies one person with one number for the
 * phone-contacts picker.
 */
package com.syvazo.module.settting.ui;

import static com.syvazo.module.settting.ui.SettingsApp.click;
import static com.syvazo.module.settting.ui.SettingsApp.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.iget.m5.R;
import com.iget.m5.standin.cloud.SettingsARoutes;
import com.syvazo.DrawnScreen;
import com.syvazo.StartApp;
import com.syvazo.common.HomeManager;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module_home.DinSDK;
import com.syvazo.module_home.HomeCloud;
import com.syvazo.module_home.bean.HomeContact;
import com.syvazo.module_home.bean.HomeInfoResponse;
import com.syvazo.module_home.bean.AddContactParams;
import com.syvazo.ui.ActionSheet;
import com.syvazo.util.DBUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The settings screens A to I, opened from the main screen as their settings rows open them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SettingsApp.App.class)
public class SettingsScreensTest {

    @Test
    public void contactIdShowsThePanelsAndSavesAChange() throws Exception {
        MainActivity main = SettingsApp.start();
        // The panel's contact-id settings are set by command before the screen opens, so the
        // fields start from known values; the empty country code is what the zone pick fills in
        // later.
        SettingsApp.panel.command(new JSONObject().put("cmd", "SET_CONTACTID").put("enable", true)
                .put("contactidcode", "9876").put("countrycode", "").put("phone", "5550000"));
        ContactIdFragment screen = open(main, ContactIdFragment.newInstance());
        assertEquals("9876", screen.contactId.getText().toString());
        assertTrue(screen.contactidSwitch.isOn());

        screen.contactId.setText("12AB");
        screen.phoneText.setText("5551234");
        // The zone field gets a bare touch-up event rather than performClick, and the looper then
        // runs so the zone chooser is on the stack for top().
        screen.phoneZone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        SettingsApp.idle(2);
        click(SettingsApp.row(SettingsApp.top(main, ChoosePhoneZoneFragment.class).getView(), "+61 Australia"));
        // The edits are checked only after leaving through the bar's left icon, the step the test
        // relies on to send them to the panel.
        click(screen.getView().findViewById(R.id.common_bar_left_icon));
        JSONObject cid = (JSONObject) SettingsApp.panel.read("/device/getciddata/", new JSONObject());
        assertEquals("12AB", cid.getString("contactidcode"));
        // The chosen row "+61 Australia" gives its leading part, +61, as the stored country code.
        assertEquals("+61", cid.getString("countrycode"));
        assertEquals("5551234", cid.getString("phone"));
    }

    @Test
    public void cmsSavesAProtocolsReceiverToThePanel() throws Exception {
        MainActivity main = SettingsApp.start();
        CmsFragment screen = open(main, CmsFragment.newInstance());
        // The CMS screen's first child fragment is cast to the SIA page, so a different fragment
        // at index 0 makes the cast fail.
        SiaProtocolFragment page = (SiaProtocolFragment) screen.getChildFragmentManager().getFragments().get(0);
        DrawnScreen.assertControlsShow(main, page.getView());
        page.mPrimaryIpAddress.setText("10.0.0.5");
        page.mPrimaryPort.setText("9000");
        page.mAccountNumber.setText("1234");
        click(screen.mCommonBarLeftIcon);
        // getcmsdata answers with a JSON array; entry 0 has an info field that is itself a JSON
        // string, which is parsed again to read the receiver.
        JSONObject cms = ((JSONArray) SettingsApp.panel.read("/device/getcmsdata/", new JSONObject())).getJSONObject(0);
        JSONObject info = new JSONObject(cms.getString("info"));
        assertEquals("10.0.0.5", info.getString("primary_ip"));
        // The port was typed as text but comes back as the int 9000.
        assertEquals(9000, info.getInt("primary_port"));
        assertEquals("1234", info.getString("account_number"));
    }

    @Test
    public void deletingThePanelTakesItOutOfTheHome() throws Exception {
        MainActivity main = SettingsApp.start();
        DeletePanelFragment screen = open(main, DeletePanelFragment.newInstance());
        click(screen.getView().findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_cancel));
        // HomeCloud.call returns the callback's result, and the home info is fetched fresh from
        // the cloud, so a null device shows the panel has left the home.
        HomeInfoResponse info = (HomeInfoResponse) HomeCloud.call(r -> DinSDK.getHomeInstance().refreshCurrentHomeInfo(r));
        assertNull(info.getResult().getDevice());
    }

    @Test
    public void aNewContactIsAddedToTheHome() throws Exception {
        MainActivity main = SettingsApp.start();
        ContactsEditFragment screen = open(main, ContactsEditFragment.newInstance(true, null));
        screen.contactEditName.setText("Grandma");
        screen.etChangePhone.setText("5557777");
        screen.contactEditPhoneZone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        SettingsApp.idle(2);
        ChoosePhoneZoneFragment zones = SettingsApp.top(main, ChoosePhoneZoneFragment.class);
        click(SettingsApp.row(zones.getView(), "+61 Australia"));
        click(screen.getView().findViewById(R.id.btn_save));
        List<HomeContact> contacts = contacts();
        assertEquals(1, contacts.size());
        assertEquals("Grandma", contacts.get(0).getName());
        // The saved phone joins the zone code and the number with one space: +61 and 5557777 give
        // "+61 5557777".
        assertEquals("+61 5557777", contacts.get(0).getPhone());
    }

    @Test
    public void aContactOfTheSecurityRowsListIsRenamed() throws Exception {
        MainActivity main = SettingsApp.start();
        String home = HomeManager.getInstance().getCurrentHome().getHomeID();
        // The contact is created at the cloud directly, so only the rename goes through the
        // screen.
        HomeCloud.call(r -> DinSDK.getHomeInstance().newHomeContact(home, new AddContactParams.Builder().setSms(true)
                .addContact(new AddContactParams.ContactBean("Grandma", "+61 5557777")).createAddContactParams(), r));
        ListView list = contactList(main);
        // getPositionForView maps the row showing the name to its adapter position; 0 is passed as
        // the click's id.
        list.performItemClick(null, list.getPositionForView(SettingsApp.find(list, "Grandma")), 0);
        SettingsApp.idle(2);
        ContactsEditFragment screen = SettingsApp.top(main, ContactsEditFragment.class);
        assertEquals("Grandma", screen.contactEditName.getText().toString());
        screen.contactEditName.setText("Granny");
        click(screen.getView().findViewById(R.id.btn_save));
        List<HomeContact> contacts = contacts();
        assertEquals("Granny", contacts.get(0).getName());
        // The unchanged phone shows that the rename kept the zone and the number.
        assertEquals("+61 5557777", contacts.get(0).getPhone());
    }

    @Test
    public void contactsPickedFromThePhonesAreAddedWithTheZoneChosen() throws Exception {
        // Registering under the contacts authority routes address-book queries to PhoneContacts,
        // and the contacts read permission is granted before the main screen starts.
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MainActivity main = SettingsApp.start();
        click(SettingsApp.within(contactList(main), "Other Contacts", R.id.contacts_item_add));
        click(SettingsApp.find(main.getWindow().getDecorView(), "From phone contacts"));
        Dialog zone = ShadowDialog.getLatestDialog();
        // The expected code is the zone dialog's default text up to its first space, so the test
        // follows whatever zone the dialog proposes.
        String code = ((TextView) zone.findViewById(R.id.phone_zone_input)).getText().toString().split(" ")[0];
        click(zone.findViewById(R.id.alert_dialog_ok));
        ContactsPickerFragment picker = SettingsApp.top(main, ContactsPickerFragment.class);
        click(SettingsApp.within(picker.getView(), "Grandpa", R.id.contact_picker_layout));
        click(picker.getView().findViewById(R.id.common_bar_left));
        List<HomeContact> contacts = contacts();
        assertEquals(1, contacts.size());
        assertEquals("Grandpa", contacts.get(0).getName());
        // For example, a default of "+61 Australia" would give "+61 5550001".
        assertEquals(code + " 5550001", contacts.get(0).getPhone());
    }

    /** The phone's address book: one person with one number. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Paths starting with /contacts answer the people query with one row; any other path
            // is treated as the phone-number query.
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor people = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
                people.addRow(new Object[]{1, "Grandpa", 1});
                return people;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{"data1"});
            // A number comes back only for the exact selection contact_id=1; any other selection
            // gets an empty cursor with the data1 column.
            if ("contact_id=1".equals(selection)) {
                phones.addRow(new Object[]{"5550001"});
            }
            return phones;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports to the framework that the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The contact list, as the settings tab's Security row opens it. */
    private static ListView contactList(MainActivity main) {
        // The list is reached through the Security row and its address entry, so it is the list
        // the app itself opens.
        SettingsApp.settingsRow(main, "Security");
        click(SettingsApp.top(main, SafeSettingFragment.class).getView().findViewById(R.id.device_management_address));
        return SettingsApp.top(main, ContactsListFragment.class).getView().findViewById(R.id.contact_list_view);
    }

    @SuppressWarnings("unchecked")
    private static List<HomeContact> contacts() throws Exception {
        // The cast is unchecked because HomeCloud.call returns Object, and listHomeContact is
        // taken to deliver a list of HomeContact.
        return (List<HomeContact>) HomeCloud.call(r -> DinSDK.getHomeInstance()
                .listHomeContact(HomeManager.getInstance().getCurrentHome().getHomeID(), r));
    }

    @Test
    public void theAppPasswordIsKeptWhenEnteredTwiceAlike() throws Exception {
        MainActivity main = SettingsApp.start();
        AppPasswordFragment screen = open(main, AppPasswordFragment.newInstance());
        // The password field is the first child of appPasswordInput and is cast to EditText.
        EditText input = (EditText) screen.appPasswordInput.getChildAt(0);
        input.setText("123456");
        input.setText("654321");
        // Two different entries leave nothing stored: 123456 then 654321 gives null, while 112233
        // entered twice is stored as 112233.
        assertNull(DBUtil.SGet("app_password"));
        input.setText("112233");
        input.setText("112233");
        assertEquals("112233", DBUtil.SGet("app_password"));
    }

    @Test
    public void aNewUidIsTheAccountsNameAtTheCloud() throws Exception {
        MainActivity main = SettingsApp.start();
        ChangeUidFragment screen = open(main, ChangeUidFragment.newInstance());
        // nanoTime modulo 100000 adds up to five digits, so repeated runs against the same cloud
        // are unlikely to reuse a taken uid.
        screen.etContent.setText("grandpa" + System.nanoTime() % 100000);
        String uid = screen.etContent.getText().toString();
        click(screen.changeUidSend);
        assertEquals(uid, DinSDK.getUserInstance().getUser().getUid());
        // Logging in with the new uid and the sign-up password must return a DinUser; otherwise
        // the message shows what came back.
        Object login = HomeCloud.call(r -> DinSDK.getUserInstance().loginWithUUid(uid, "pw123456", r));
        assertTrue(String.valueOf(login), login instanceof DinUser);
    }

    @Test
    public void theAccountIsDeletedWithThePasswordTheCloudHoldsNow() throws Exception {
        MainActivity main = SettingsApp.start();
        // kept at login on this phone; the password was then changed on another phone
        DBUtil.SPut("user_password", "pw123456");
        String uid = DinSDK.getUserInstance().getUser().getUid();
        // The cloud's password changes after the local copy is kept, so the two differ: pw123456
        // on the phone, pw654321 at the cloud.
        assertEquals("ok", HomeCloud.call(r -> DinSDK.getUserInstance().modifyUidPassword(uid, "pw654321", r)));
        ChangeUidFragment screen = open(main, ChangeUidFragment.newInstance());
        click(screen.getView().findViewById(R.id.common_bar_left_icon));
        click(SettingsApp.find(SettingsApp.top(main, ActionSheet.class).getView(), "Unbind"));
        // Two confirm dialogs in a row are accepted before the password prompt appears.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_ok));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edittext_input)).setText("pw654321");
        click(password.findViewById(R.id.alert_dialog_ok));
        SettingsApp.idle(2);
        // After the deletion, logging in answers with an Integer rather than a user, which the
        // test takes as the account being gone.
        assertTrue(HomeCloud.call(r -> DinSDK.getUserInstance().loginWithUUid(uid, "pw654321", r)) instanceof Integer);
    }

    @Test
    public void feedbackIsSentWithTheAppsVersion() throws Exception {
        MainActivity main = SettingsApp.start();
        FeedBackFragment screen = open(main, FeedBackFragment.newInstance());
        screen.feedbackEdittext.setText("The siren is loud");
        screen.feedbackEmailEdittext.setText("me@home.test");
        click(screen.feedbackSendBtnLayout);
        // SettingsARoutes.feedback returns the feedback entries the cloud received.
        List<JSONObject> sent = SettingsARoutes.feedback(SettingsApp.cloud);
        assertEquals(1, sent.size());
        // The contents start with the typed text followed by " - (Android - ", and the test checks
        // only this prefix.
        assertTrue(sent.get(0).getString("contents").startsWith("The siren is loud - (Android - "));
        assertEquals("me@home.test", sent.get(0).getString("email"));
        // told it was sent once the cloud took it
        assertTrue(StartApp.await(() -> ShadowDialog.getLatestDialog() != null && main.getString(R.string.feedback_send_success).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_content)).getText().toString())));
    }
}
