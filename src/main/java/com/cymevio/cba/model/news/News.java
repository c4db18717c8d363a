/*
 * A news item model that Gson fills from JSON and that moves between Android components as a
 * Parcelable. Each field is one value from the item's JSON, and equals decides when two items
 * count as the same entry. writeToParcel and the Parcel constructor must list the same fields in
 * the same order with the same types, because a parcel stores values by position only.
 */
package com.cymevio.cba.model.news;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.cymevio.cba.library_commoncore.util.NullIfEmptyStrAdapter;

public class News implements Parcelable {
    public String sections;
    public String title;
    public int newsTypeId;
    public String newsTypeName;
    public String modeTypeId;
    public String abstracts;
    public String contents;
    public String readTimes;
    public long publishTime;
    public String sourceId;
    public String createTime;
    public String updateTime;
    public String sourceName;
    public String commentCount;
    public String canComment;
    public String upOrder;
    public String id;

    @JsonAdapter(NullIfEmptyStrAdapter.class)//"logo": ""是非法url，在此自动转换为null。
    public String logo;

     public String links;


    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof, so equals(null) returns false before any cast is
        // tried.
        if (!(obj instanceof News))
            return false;
        News other= (News)obj;
        // Only id and readTimes are compared. TextUtils.equals treats two nulls as equal, so two
        // items with null id and null readTimes are equal whatever their titles are. Items with
        // the same id but different readTimes are not equal.
        return TextUtils.equals(id, other.id)&&TextUtils.equals(readTimes, other.readTimes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sections);
        dest.writeString(this.title);
        dest.writeInt(this.newsTypeId);
        dest.writeString(this.newsTypeName);
        dest.writeString(this.modeTypeId);
        dest.writeString(this.abstracts);
        dest.writeString(this.contents);
        dest.writeString(this.readTimes);
        dest.writeString(this.sourceId);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.sourceName);
        dest.writeString(this.commentCount);
        dest.writeString(this.canComment);
        dest.writeString(this.upOrder);
        dest.writeString(this.logo);
        dest.writeString(this.links);
        // publishTime is written after links rather than in declaration order, and the constructor
        // reads it at the same spot. Moving it on only one side would shift every later value.
        dest.writeLong(this.publishTime);
        dest.writeString(this.id);
    }

    public News() {
    }

    protected News(Parcel in) {
        this.sections = in.readString();
        this.title = in.readString();
        this.newsTypeId = in.readInt();
        this.newsTypeName = in.readString();
        this.modeTypeId = in.readString();
        this.abstracts = in.readString();
        this.contents = in.readString();
        this.readTimes = in.readString();
        this.sourceId = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.sourceName = in.readString();
        this.commentCount = in.readString();
        this.canComment = in.readString();
        this.upOrder = in.readString();
        this.logo = in.readString();
        this.links = in.readString();
        this.publishTime = in.readLong();
        this.id = in.readString();
    }

    /**
     * Android rebuilds instances through this static field, which must be named CREATOR.
     */
    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
