/*
 * Holds a user's account data and passes it between Android components as a Parcelable. The two
 * from factories build instances from server responses. A login response fills every field except
 * password and gmtime, while a register response fills only user_id, reg_time and token.
 * writeToParcel, readFromParcel and the Parcel constructor must use the same field order and
 * types, because Parcel reads are positional.
 */
package com.syvazo.dincore.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DinUser implements Parcelable {

    private String user_id;
    private String uid;
    private String avatar;
    private String email;
    private String phone;
    private String token;
    /**
     * Neither factory sets this, yet it is still parcelled, so a parcelled user carries it
     * whenever a caller has set it.
     */
    private String password;
    private long reg_time;
    private String gmtime;


    /**
     * Copies seven fields from the login result and leaves password and gmtime null. A null result
     * throws NullPointerException on the first copy.
     */
    public static DinUser from(DinUserLoginResponse loginResponse) {
        DinUser dinUser = new DinUser();
        dinUser.setUser_id(loginResponse.getResult().getUser_id());
        dinUser.setUid(loginResponse.getResult().getUid());
        dinUser.setAvatar(loginResponse.getResult().getAvatar());
        dinUser.setEmail(loginResponse.getResult().getEmail());
        dinUser.setPhone(loginResponse.getResult().getPhone());
        dinUser.setToken(loginResponse.getResult().getToken());
        dinUser.setReg_time(loginResponse.getResult().getReg_time());
        return dinUser;
    }

    /**
     * uid, avatar, email, phone, password and gmtime stay null here.
     */
    public static DinUser from(RegisterResponse registerResponse) {
        DinUser dinUser = new DinUser();
        dinUser.setUser_id(registerResponse.getResult().getUser_id());
        dinUser.setReg_time(registerResponse.getResult().getReg_time());
        dinUser.setToken(registerResponse.getResult().getToken());
        return dinUser;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getReg_time() {
        return reg_time;
    }

    public void setReg_time(long reg_time) {
        this.reg_time = reg_time;
    }


    public String getGmtime() {
        return gmtime;
    }

    public void setGmtime(String gmtime) {
        this.gmtime = gmtime;
    }


    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DinUser> CREATOR = new Parcelable.Creator<DinUser>() {
        @Override
        public DinUser createFromParcel(Parcel source) {
            return new DinUser(source);
        }

        @Override
        public DinUser[] newArray(int size) {
            return new DinUser[size];
        }
    };

    /**
     * Declared explicitly because the Parcel constructor suppresses the default one, and the
     * factories need it.
     */
    public DinUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, and both readers repeat it exactly. reg_time is the only
        // long, so moving it would misalign every later read.
        dest.writeString(user_id);
        dest.writeString(uid);
        dest.writeString(avatar);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(token);
        dest.writeString(password);
        dest.writeLong(reg_time);
        dest.writeString(gmtime);
    }

    /**
     * Refills an existing instance in place, so it must change together with writeToParcel and the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        user_id=source.readString();
        uid=source.readString();
        avatar=source.readString();
        email=source.readString();
        phone=source.readString();
        token=source.readString();
        password=source.readString();
        reg_time=source.readLong();
        gmtime=source.readString();
    }

    protected DinUser(Parcel in) {
        user_id = in.readString();
        uid = in.readString();
        avatar = in.readString();
        email = in.readString();
        phone = in.readString();
        token = in.readString();
        password = in.readString();
        reg_time = in.readLong();
        gmtime = in.readString();
    }
}
