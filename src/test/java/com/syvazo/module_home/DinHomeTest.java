/*
 * Exercises the IHome calls of DinSDK against the cloud started by HomeCloud. The calls covered
 * are creating, listing, switching, renaming and deleting homes; inviting, changing and removing
 * members; contacts; events and motion records; the notification language; and the error codes
 * returned for refused calls. Every test signs up a fresh owner in setUp, and HomeCloud.signUp
 * also makes the new user the current one, so later sign-ups switch the session. HomeCloud.call
 * turns each callback-style call into its returned value, or into the error code as a number, and
 * HomeCloud.settle runs after each test.
 */
package com.syvazo.module_home;

import static com.syvazo.module_home.HomeCloud.call;
import static com.syvazo.module_home.HomeCloud.createHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.cloud.HomeRoutes;
import com.syvazo.dincore.user.bean.DinUser;
import com.syvazo.module_home.api.IHome;
import com.syvazo.module_home.bean.AddContactParams;
import com.syvazo.module_home.bean.EventListEntry;
import com.syvazo.module_home.bean.Home;
import com.syvazo.module_home.bean.HomeContact;
import com.syvazo.module_home.bean.HomeInfoResponse;
import com.syvazo.module_home.bean.HomeMember;
import com.syvazo.module_home.bean.IPCEventMotionRecordsResponse;
import com.syvazo.module_home.bean.IPCMotionDetectionRecordResponse;
import com.syvazo.module_home.bean.LastMotionIpcListResponse;
import com.syvazo.module_home.bean.MemberAvatars;
import com.syvazo.module_home.bean.MotionEventCoverResponse;
import com.syvazo.module_home.bean.MotionEventDatesResponse;
import com.syvazo.module_home.bean.MotionEventResponse;
import com.syvazo.module_home.bean.MotionEventVideoResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DinHomeTest {

    private CloudStandIn cloud;
    private IHome home;
    private DinUser owner;

    @Before
    public void setUp() throws Exception {
        cloud = HomeCloud.start();
        home = DinSDK.getHomeInstance();
        // The owner stays signed in for createHome until another user signs up.
        owner = HomeCloud.signUp(cloud, "pw-owner");
    }

    @After
    public void tearDown() throws Exception {
        HomeCloud.settle();
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> list(Object reply) {
        return (List<T>) reply;
    }

    /**
     * Scans the current user's home list by id and returns null when the home is absent, which is
     * how deletion is checked.
     */
    private Home find(String homeId) throws Exception {
        for (Home h : this.<Home>list(call(home::queryHomeList))) {
            if (h.getHomeID().equals(homeId)) {
                return h;
            }
        }
        return null;
    }

    @Test
    public void createsListsAndSwitchesHomes() throws Exception {
        Home flat = createHome("Flat");
        Home cabin = createHome("Cabin");
        // A created home is expected at level 30, while a member who joins through a code gets the
        // level given for that code.
        assertEquals(30, flat.getLevel());
        assertEquals("Flat", find(flat.getHomeID()).getHomeName());
        assertEquals(30, find(cabin.getHomeID()).getLevel());

        // After the switch, both getCurrentHome and getCurrentHomeInfo must point at Cabin.
        HomeInfoResponse info = (HomeInfoResponse) call(r -> home.switchHome(cabin.getHomeID(), r));
        assertEquals("Cabin", info.getResult().getName());
        assertEquals(cabin.getHomeID(), home.getCurrentHome().getHomeID());
        assertEquals(cabin.getHomeID(), home.getCurrentHomeInfo().getHomeId());
    }

    @Test
    public void invitesJoinsChangesAndRemovesMembersThenDeletesHomes() throws Exception {
        Home flat = createHome("Flat");
        Home cabin = createHome("Cabin");
        // The code carries level 20. The guest's sign-up makes the guest the current user, so the
        // verify call below joins the guest, who gets level 20.
        String code = (String) call(r -> home.getInvitationFamilyMemberCode(flat.getHomeID(), 20, r));
        DinUser guest = HomeCloud.signUp(cloud, "pw-guest");
        Home joined = (Home) call(r -> home.verifyInvitationFamilyMemberCode(code, r));
        assertEquals("Flat", joined.getHomeName());
        assertEquals(20, joined.getLevel());
        // This isOnlyAdmin check is made while signed in as the guest.
        assertEquals(false, call(r -> home.isOnlyAdmin(flat.getHomeID(), r)));

        // Signing the owner back in is needed because signUp switched the session to the guest.
        call(r -> DinSDK.getUserInstance().loginWithEmailPassword(owner.getEmail(), "pw-owner", r));
        List<HomeMember> members = list(call(r -> home.queryHomeMemberList(flat.getHomeID(), r)));
        assertEquals(2, members.size());
        // The avatar total, 2, matches the member count.
        assertEquals(2, ((MemberAvatars) call(r -> home.getHomeMemberAvatars(flat.getHomeID(), r))).getTotal());
        assertEquals("ok", call(r -> home.updateHomeMember(flat.getHomeID(), guest.getUser_id(), 10, new HomeMember(), r)));
        for (HomeMember member : this.<HomeMember>list(call(r -> home.queryHomeMemberList(flat.getHomeID(), r)))) {
            // After the update, the guest's level is 10 and the owner's is still 30.
            assertEquals(member.getUser_id().equals(guest.getUser_id()) ? 10 : 30, member.getLevel());
        }
        // Now checked as the owner, after the guest dropped to level 10.
        assertEquals(true, call(r -> home.isOnlyAdmin(flat.getHomeID(), r)));
        assertEquals("ok", call(r -> home.removeFamilyMember(flat.getHomeID(), guest.getUser_id(), r)));
        assertEquals(1, list(call(r -> home.queryHomeMemberList(flat.getHomeID(), r))).size());

        assertEquals("ok", call(r -> home.reNameHome(flat.getHomeID(), "Loft", r)));
        assertEquals("Loft", find(flat.getHomeID()).getHomeName());
        // removeHome and forceDeleteHome are both expected to remove their home from the list.
        assertEquals("ok", call(r -> home.removeHome(flat.getHomeID(), r)));
        assertEquals("ok", call(r -> home.forceDeleteHome(cabin.getHomeID(), r)));
        assertEquals(null, find(flat.getHomeID()));
        assertEquals(null, find(cabin.getHomeID()));
    }

    @Test
    public void addsListsEditsAndDeletesContacts() throws Exception {
        String homeId = createHome("Flat").getHomeID();
        // The flags set here must come back on each contact as sms and sms_info set and sms_sos
        // unset.
        AddContactParams params = new AddContactParams(true, false, true, false, Arrays.asList(
                new AddContactParams.ContactBean("Ann", "111"), new AddContactParams.ContactBean("Bob", "222")));
        assertEquals("ok", call(r -> home.newHomeContact(homeId, params, r)));
        List<HomeContact> contacts = list(call(r -> home.listHomeContact(homeId, r)));
        assertEquals(2, contacts.size());
        // The list order is not relied on, so Ann is picked by name and Bob is the other contact.
        HomeContact ann = contacts.get(0).getName().equals("Ann") ? contacts.get(0) : contacts.get(1);
        String bobId = (contacts.get(0) == ann ? contacts.get(1) : contacts.get(0)).getContact_id();
        assertTrue(ann.isSms() && ann.isSms_info() && !ann.isSms_sos());

        // The edited Ann object is sent back whole, and the remaining contact must show the new
        // phone.
        ann.setPhone("333");
        assertEquals("ok", call(r -> home.updateHomeContact(homeId, ann, r)));
        assertEquals("ok", call(r -> home.removeHomeContact(homeId, bobId, r)));
        List<HomeContact> left = list(call(r -> home.listHomeContact(homeId, r)));
        assertEquals(1, left.size());
        assertEquals("333", left.get(0).getPhone());
    }

    @Test
    public void fetchesEventsAndMotionRecordsByDateAndDeletesARecord() throws Exception {
        String homeId = createHome("Flat").getHomeID();
        call(r -> home.switchHome(homeId, r));
        // Events are added with types 0 and 3; only the type-0 "alarm" event matches the "[0]"
        // filter.
        HomeRoutes.addEvent(cloud, homeId, 0, new JSONObject().put("cmdname", "alarm").put("time", 100));
        HomeRoutes.addEvent(cloud, homeId, 3, new JSONObject().put("cmdname", "arm").put("time", 200));
        EventListEntry events = (EventListEntry) call(r -> home.getEventListData("panel-1", 20, 0, "[0]", r));
        assertEquals(1, events.getResult().size());
        assertEquals("alarm", events.getResult().get(0).getCmdname());

        // ev1 has two clips on cam1, 4000 + 3000 long, so its one event filtered to cam1 has
        // length 7000. ev2 on cam2 starts 60 seconds later and has its own cover. All three clips
        // fall on one UTC date, and two cameras fall in the range.
        long day = 1_700_000_000L;
        HomeRoutes.addMotionClip(cloud, homeId, "ev1", "cam1", "Porch", "dscam", day, 4000, "http://v/1a", "http://c/1");
        HomeRoutes.addMotionClip(cloud, homeId, "ev1", "cam1", "Porch", "dscam", day + 4, 3000, "http://v/1b", "http://c/1");
        HomeRoutes.addMotionClip(cloud, homeId, "ev2", "cam2", "Yard", "dscam", day + 60, 2000, "http://v/2", "http://c/2");
        MotionEventResponse motion = (MotionEventResponse) call(r -> home.getMotionEvents(homeId, Collections.singletonList("cam1"), day - 1, day + 100, r));
        assertEquals(1, motion.getResult().getEvents().size());
        assertEquals(7000, motion.getResult().getEvents().get(0).getLen());
        assertEquals(Collections.singletonList("2023-11-14"), ((MotionEventDatesResponse) call(r -> home.getMotionEventDates(homeId, "UTC", r))).getResult().getDates());
        assertEquals(2, ((MotionEventVideoResponse) call(r -> home.getMotionEventVideos(homeId, "cam1", "ev1", day, r))).getResult().getVideos().size());
        assertEquals("http://c/2", ((MotionEventCoverResponse) call(r -> home.getMotionEventCover(homeId, Collections.singletonList("ev2"), r))).getResult().getCovers().get(0).getCover());
        assertEquals(2, ((LastMotionIpcListResponse) call(r -> home.getLastMotionIpcList(homeId, day - 1, day + 100, r))).getResult().getIpcs().size());

        assertEquals(2, call(r -> home.getTotalMotionRecordCount(homeId, "ev1", r)));
        // Page 1 lists the later ev1 clip (day + 4) first, while the video URL call returns the
        // earlier clip's URL.
        IPCEventMotionRecordsResponse clips = (IPCEventMotionRecordsResponse) call(r -> home.listEventMotionRecords(homeId, "ev1", 1, 10, r));
        assertEquals("http://v/1b", clips.getResult().get(0).getUrl());
        assertEquals("http://v/1a", call(r -> home.getMotionDetectionRecordVideoUrl(homeId, "ev1", r)));
        List<String> dscam = Collections.singletonList("dscam");
        // Filtered to type "dscam", the record list counts events, not clips: ev1 and ev2.
        // Deleting ev1 leaves only ev2.
        assertEquals(2, ((IPCMotionDetectionRecordResponse) call(r -> home.getMotionDetectionRecordList(homeId, dscam, 0, 10, r))).getResult().size());
        assertEquals("ok", call(r -> home.deleteMotionDetectionRecord(homeId, Collections.singletonList("ev1"), r)));
        IPCMotionDetectionRecordResponse records = (IPCMotionDetectionRecordResponse) call(r -> home.getMotionDetectionRecordList(homeId, dscam, 0, 10, r));
        assertEquals(1, records.getResult().size());
        assertEquals("ev2", records.getResult().get(0).getEvent_id());
    }

    @Test
    public void setsAndReadsBackTheNotificationLanguage() throws Exception {
        String homeId = createHome("Flat").getHomeID();
        // The language set for the home must be the one read back.
        assertEquals("ok", call(r -> home.setHomeNotificationLanguage(homeId, "fr", r)));
        assertEquals("fr", call(r -> home.getHomeNotificationLanguage(homeId, r)));
    }

    @Test
    public void refusesEmptyOrUnsupportedCallsLocallyAndPassesOnTheCloudsRefusals() throws Exception {
        // An empty home id gives -4001, the permission call gives -404, and an unknown invitation
        // code gives -52. After a stranger signs up and so becomes the current user, switching to
        // the owner's home gives -6.
        assertEquals(-4001, call(r -> home.reNameHome("", "Loft", r)));
        assertEquals(-404, call(r -> home.changeFamilyMemberPermission("any", "any", 20, r)));
        assertEquals(-52, call(r -> home.verifyInvitationFamilyMemberCode("no-such-code", r)));
        String homeId = createHome("Flat").getHomeID();
        HomeCloud.signUp(cloud, "pw-stranger");
        assertEquals(-6, call(r -> home.switchHome(homeId, r)));
    }
}
