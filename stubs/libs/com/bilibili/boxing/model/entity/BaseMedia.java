/*
 * Stand-in for Boxing's media entity base (com.bilibili.boxing.model.entity.BaseMedia): a picked
 * file's path and its size in bytes (kept as a string, 0 when unknown).
 */
package com.bilibili.boxing.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseMedia implements Parcelable {
    protected String mPath;
    protected String mSize;

    public BaseMedia(String path) {
        this.mPath = path;
    }

    protected BaseMedia(Parcel in) {
        mPath = in.readString();
        mSize = in.readString();
    }

    public String getPath() {
        return mPath;
    }

    public long getSize() {
        try {
            return Long.parseLong(mSize);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setSize(String size) {
        this.mSize = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeString(mSize);
    }
}
