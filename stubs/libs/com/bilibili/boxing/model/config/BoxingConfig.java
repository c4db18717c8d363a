/*
 * Stand-in for Boxing's picker configuration (com.bilibili.boxing.model.config.BoxingConfig):
 * mode, paging, crop option, placeholder images and the camera entry's icon. Parcelable so it
 * travels in the picker's Intent.
 */
package com.bilibili.boxing.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Besides getCropOption this stub has no getters, so only the crop option can be read back;
 * Boxing's config exposes a getter for each of its settings.
 */
public class BoxingConfig implements Parcelable {

    /**
     * Only single-image mode exists in this stub; Boxing's Mode also offers MULTI_IMG and VIDEO.
     */
    public enum Mode {
        SINGLE_IMG
    }

    private final Mode mode;
    private boolean paging;
    private BoxingCropOption cropOption;
    private int mediaPlaceHolderRes;
    private int albumPlaceHolderRes;
    private int cameraRes;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    protected BoxingConfig(Parcel in) {
        mode = Mode.valueOf(in.readString());
        paging = in.readInt() != 0;
        cropOption = in.readParcelable(BoxingCropOption.class.getClassLoader());
        mediaPlaceHolderRes = in.readInt();
        albumPlaceHolderRes = in.readInt();
        cameraRes = in.readInt();
    }

    public BoxingConfig needPaging(boolean paging) {
        this.paging = paging;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        this.cropOption = cropOption;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        this.mediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public BoxingConfig withAlbumPlaceHolderRes(int albumPlaceHolderRes) {
        this.albumPlaceHolderRes = albumPlaceHolderRes;
        return this;
    }

    /** Shows a camera entry with the given icon. */
    public BoxingConfig needCamera(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    /** The crop the picked image gets, or null for none. */
    public BoxingCropOption getCropOption() {
        return cropOption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mode.name());
        dest.writeInt(paging ? 1 : 0);
        dest.writeParcelable(cropOption, flags);
        dest.writeInt(mediaPlaceHolderRes);
        dest.writeInt(albumPlaceHolderRes);
        dest.writeInt(cameraRes);
    }

    public static final Creator<BoxingConfig> CREATOR = new Creator<BoxingConfig>() {
        @Override
        public BoxingConfig createFromParcel(Parcel in) {
            return new BoxingConfig(in);
        }

        @Override
        public BoxingConfig[] newArray(int size) {
            return new BoxingConfig[size];
        }
    };
}
