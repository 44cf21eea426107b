/*
 * Exercises DinCore's IUser against the cloud from DincoreCloud.start. It covers sign-up by email
 * or phone code, login by email, uid or phone, password reset and change, auto-login, binding and
 * unbinding phone and email, avatar upload and account deletion. Every API call goes through call,
 * which hands a fresh Reply to the action and blocks on its first answer: "ok", a returned value,
 * or an integer error code. Verification codes the cloud sent are read back with
 * DincoreRoutes.codeSentTo.
 */
package com.syvazo.dincore.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.iget.m5.standin.cloud.CloudStandIn;
import com.iget.m5.standin.cloud.DincoreRoutes;
import com.syvazo.dincore.DinCore;
import com.syvazo.dincore.DincoreCloud;
import com.syvazo.dincore.DincoreCloud.Reply;
import com.syvazo.dincore.user.api.IUser;
import com.syvazo.dincore.user.bean.DinUser;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private CloudStandIn cloud;
    private IUser user;
    /**
     * The email is unique per test instance, so accounts left in the shared cloud by earlier tests
     * never clash.
     */
    private final String email = "u" + System.nanoTime() + "@home.test";

    @Before
    public void setUp() throws Exception {
        // start reuses one cloud across tests but builds DinCore again each time, and the user
        // instance is taken after that build.
        cloud = DincoreCloud.start();
        user = DinCore.getUserInstance();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private Object call(java.util.function.Consumer<Reply> action) throws Exception {
        Reply reply = new Reply();
        action.accept(reply);
        return reply.get();
    }

    /** Signs up by email with the code the cloud sent, then sets a uid and password. */
    private DinUser signUp(String account, String uid, String password) throws Exception {
        // The code has to be requested first, since codeSentTo reads what the cloud sent to this
        // account.
        assertEquals("ok", call(r -> user.getEmailValidateCode(account, r)));
        DinUser created = (DinUser) call(r -> user.registerAccountWithEmail(account, DincoreRoutes.codeSentTo(cloud, account), r));
        // Sets the uid and password that the uid and password logins below use.
        assertEquals("ok", call(r -> user.modifyUidPassword(uid, password, r)));
        return created;
    }

    @Test
    public void signsUpLogsInByEmailPhoneOrUidAndRefusesAWrongPassword() throws Exception {
        DinUser created = signUp(email, "uid" + email.hashCode(), "pw-1");
        assertEquals(email, created.getEmail());
        assertEquals("ok", call(user::logout));
        // After logout this call ends in an error code instead of "ok".
        assertEquals(-12, call(r -> user.changeUid("after-logout", r)));

        // A wrong password gives -18. The right one returns the same user_id that sign-up gave.
        assertEquals(-18, call(r -> user.loginWithEmailPassword(email, "pw-2", r)));
        assertEquals(created.getUser_id(), ((DinUser) call(r -> user.loginWithEmailPassword(email, "pw-1", r))).getUser_id());
        assertEquals(email, ((DinUser) call(r -> user.loginWithUUid("uid" + email.hashCode(), "pw-1", r))).getEmail());

        // The phone is a country code, a space, then up to eight digits, e.g. "86 12345678".
        // substring(3) strips "86 " for calls that take the code and the number apart.
        String phone = "86 " + (System.nanoTime() % 100000000);
        assertEquals("ok", call(r -> user.getPhoneValidateCode(phone, r)));
        call(r -> user.registerAccountWithPhone(phone, DincoreRoutes.codeSentTo(cloud, phone), r));
        call(r -> user.modifyUidPassword("p" + phone.hashCode(), "pw-3", r));
        DinUser byPhone = (DinUser) call(r -> user.loginWithPhonePassword("86", phone.substring(3), "pw-3", r));
        assertEquals(phone, byPhone.getPhone());
    }

    @Test
    public void resetsAForgottenPasswordByCodeThenChangesPasswordAndUid() throws Exception {
        signUp(email, "uid" + email.hashCode(), "pw-1");
        assertEquals("ok", call(r -> user.getForgetPWDbyEmail(email, r)));
        // A wrong code is refused with -52 before the real one is accepted.
        assertEquals(-52, call(r -> user.comfirmForgetPWDByEmailCode(email, "wrong", "pw-2", r)));
        assertEquals("ok", call(r -> user.comfirmForgetPWDByEmailCode(email, DincoreRoutes.codeSentTo(cloud, email), "pw-2", r)));
        // Logs in with the reset password so that changePassword and changeUid have a session to
        // run in.
        call(r -> user.loginWithEmailPassword(email, "pw-2", r));

        assertEquals("ok", call(r -> user.changePassword("pw-2", "pw-3", r)));
        assertEquals("ok", call(r -> user.changeUid("new" + email.hashCode(), r)));
        // The local user object already holds the new uid once the call answers.
        assertEquals("new" + email.hashCode(), user.getUser().getUid());
        assertEquals(email, ((DinUser) call(r -> user.loginWithUUid("new" + email.hashCode(), "pw-3", r))).getEmail());
    }

    @Test
    public void autoLoginAfterAPasswordChangeSendsTheNewPassword() throws Exception {
        signUp(email, "uid" + email.hashCode(), "pw-1");
        call(r -> user.loginWithEmailPassword(email, "pw-1", r));
        assertEquals("ok", call(r -> user.changePassword("pw-1", "pw-2", r)));
        // autoLogin lives on UserManager. Its answer may be a DinUser or an error code, and
        // mapping it like this puts the code into the failure message.
        Object relogged = call(r -> UserManager.getInstance().autoLogin(r));
        assertEquals(email, relogged instanceof DinUser ? ((DinUser) relogged).getEmail() : relogged);
    }

    @Test
    public void bindsAndUnbindsPhoneAndEmailByCode() throws Exception {
        signUp(email, "uid" + email.hashCode(), "pw-1");
        String phone = "86 " + (System.nanoTime() % 100000000);
        // bindPhone takes the code and number apart, while verifyUnbindPhone and codeSentTo use
        // the joined form.
        assertEquals("ok", call(r -> user.bindPhone("86", phone.substring(3), r)));
        assertEquals("ok", call(r -> user.verifyBindPhone("86", phone.substring(3), DincoreRoutes.codeSentTo(cloud, phone), r)));
        assertEquals(phone, user.getUser().getPhone());
        // The reply is not checked. The code then read from the cloud is what verifyUnbindPhone is
        // given.
        call(r -> user.unbindPhone(phone, r));
        assertEquals("ok", call(r -> user.verifyUnbindPhone(phone, DincoreRoutes.codeSentTo(cloud, phone), r)));
        // After unbinding, the local phone is an empty string rather than null.
        assertEquals("", user.getUser().getPhone());

        String other = "b" + email;
        call(r -> user.bindEmail(other, r));
        assertEquals("ok", call(r -> user.verifyBindEmailCode(other, DincoreRoutes.codeSentTo(cloud, other), r)));
        assertEquals(other, user.getUser().getEmail());
        call(r -> user.unbindEmail(other, r));
        assertEquals("ok", call(r -> user.verifyUnbindEmailCode(other, DincoreRoutes.codeSentTo(cloud, other), r)));
        assertEquals("", user.getUser().getEmail());
    }

    @Test
    public void uploadsAnAvatarThroughTheUploaderAndKeepsItsKey() throws Exception {
        signUp(email, "uid" + email.hashCode(), "pw-1");
        File image = File.createTempFile("avatar", ".png");
        // Seven bytes, 0x89 then the letters PNG then 1, 2, 3. This is not a complete image.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(image.toPath(), bytes);

        String key = (String) call(r -> user.uploadUserAvatar(image.getPath(), r));

        // The key must be the lowercase hex SHA-1 of the bytes. Each byte gives two digits through
        // %02x, 40 characters in all.
        StringBuilder sha1 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
            sha1.append(String.format("%02x", b));
        }
        assertEquals(sha1.toString(), key);
        // The cloud kept the exact bytes under that key, and the user's avatar field now holds the
        // key.
        assertArrayEquals(bytes, DincoreRoutes.uploadedFile(cloud, key));
        assertEquals(key, user.getUser().getAvatar());
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() throws Exception {
        signUp(email, "uid" + email.hashCode(), "pw-1");
        // Once the account is deleted, the old credentials get the same -18 as a wrong password.
        assertEquals("ok", call(user::deleteAccount));
        assertEquals(-18, call(r -> user.loginWithEmailPassword(email, "pw-1", r)));
    }
}
