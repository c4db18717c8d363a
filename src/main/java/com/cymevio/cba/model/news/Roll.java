/*
 * An item with a title, logo, links, sort and state values, a publish time and an optional nested
 * AppLinkEntity, carried between Android components as a Parcelable. Writing and reading follow
 * the same field order, and the constructor must keep that order.
 */
package com.cymevio.cba.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.cymevio.cba.library_commoncore.entity.AppLinkEntity;

public class Roll implements Parcelable {

    public String pclinks;
    public int stateId;
    public int sort;
    public String abstracts;
    public String logo;
    public String title;
    public String links;
    public long publishTime;
    public int id;
    public AppLinkEntity redirect;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pclinks);
        dest.writeInt(this.stateId);
        dest.writeInt(this.sort);
        dest.writeString(this.abstracts);
        dest.writeString(this.logo);
        dest.writeString(this.title);
        dest.writeString(this.links);
        dest.writeLong(this.publishTime);
        dest.writeInt(this.id);
        // The nested AppLinkEntity is written with its class information. A null redirect is
        // stored as a null marker and comes back as null.
        dest.writeParcelable(this.redirect, flags);
    }

    public Roll() {
    }

    protected Roll(Parcel in) {
        this.pclinks = in.readString();
        this.stateId = in.readInt();
        this.sort = in.readInt();
        this.abstracts = in.readString();
        this.logo = in.readString();
        this.title = in.readString();
        this.links = in.readString();
        this.publishTime = in.readLong();
        this.id = in.readInt();
        // The class loader is needed to rebuild the nested AppLinkEntity from its stored class
        // name.
        this.redirect = in.readParcelable(AppLinkEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<Roll> CREATOR = new Parcelable.Creator<Roll>() {
        @Override
        public Roll createFromParcel(Parcel source) {
            return new Roll(source);
        }

        @Override
        public Roll[] newArray(int size) {
            return new Roll[size];
        }
    };
}
