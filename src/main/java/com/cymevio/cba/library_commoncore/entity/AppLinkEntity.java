/*
 * Carries a link target through intents and bundles as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the four strings in the same order (frame, id, url, title), or the
 * fields shift on reading. A new field must be added to both methods at the same position.
 */
package com.cymevio.cba.library_commoncore.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a banner or a link leads: a frame (see AppLinkProtocolDef) with its id, url and title.
 */
public class AppLinkEntity implements Parcelable {

    public String frame;
    public String id;
    public String url;
    public String title;

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no special contents are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.frame);
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.title);
    }

    public AppLinkEntity() {
    }

    protected AppLinkEntity(Parcel in) {
        this.frame = in.readString();
        this.id = in.readString();
        this.url = in.readString();
        this.title = in.readString();
    }

    /**
     * Parcelable requires this static creator; it rebuilds each entity through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AppLinkEntity> CREATOR = new Parcelable.Creator<AppLinkEntity>() {
        @Override
        public AppLinkEntity createFromParcel(Parcel source) {
            return new AppLinkEntity(source);
        }

        @Override
        public AppLinkEntity[] newArray(int size) {
            return new AppLinkEntity[size];
        }
    };
}
