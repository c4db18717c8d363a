/*
 * A user profile made of seventeen public string fields that can be passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor move the fields in the same fixed order,
 * and CREATOR rebuilds instances through that constructor. The no-argument constructor leaves
 * every field null for direct filling.
 */
package com.cymevio.cba.library_commoncore.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class User implements Parcelable {

    public String id;
    public String nickName;
    public String changeNickNameTimes;
    public String phoneNumber;
    public String createdAt;
    public String signature;
    public String portrait;
    public String sex;
    public String birthday;
    public String provinceid;
    public String cityid;
    public String districtid;
    public String idnum;
    public String roleId;
    public String vipinfo;
    public String extra;
    public String name;

    /**
     * CREATOR is how the platform rebuilds a User from a parcel, delegating to the protected
     * Parcel constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(@NonNull Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and there are no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Fields are read back purely by position, so this order must match the constructor
        // exactly; adding, removing or reordering a field on one side only shifts every later
        // value.
        dest.writeString(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.changeNickNameTimes);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.createdAt);
        dest.writeString(this.signature);
        dest.writeString(this.portrait);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.provinceid);
        dest.writeString(this.cityid);
        dest.writeString(this.districtid);
        dest.writeString(this.idnum);
        dest.writeString(this.roleId);
        dest.writeString(this.vipinfo);
        dest.writeString(this.extra);
        dest.writeString(this.name);
    }

    public User() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, and writeString keeps nulls, so null
     * fields come back null.
     */
    protected User(@NonNull Parcel in) {
        this.id = in.readString();
        this.nickName = in.readString();
        this.changeNickNameTimes = in.readString();
        this.phoneNumber = in.readString();
        this.createdAt = in.readString();
        this.signature = in.readString();
        this.portrait = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.provinceid = in.readString();
        this.cityid = in.readString();
        this.districtid = in.readString();
        this.idnum = in.readString();
        this.roleId = in.readString();
        this.vipinfo = in.readString();
        this.extra = in.readString();
        this.name = in.readString();
    }
}
