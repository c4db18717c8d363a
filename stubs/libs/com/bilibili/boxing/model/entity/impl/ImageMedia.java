/*
 * Stand-in for Boxing's image entity (com.bilibili.boxing.model.entity.impl.ImageMedia): a picked
 * image that can be compressed to a size limit into a copy and have that copy's EXIF data removed.
 */
package com.bilibili.boxing.model.entity.impl;

import android.media.ExifInterface;
import android.os.Parcel;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.ImageCompressor;

import java.io.File;
import java.io.IOException;

public class ImageMedia extends BaseMedia {
    private static final String[] EXIF_TAGS = {
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_GPS_PROCESSING_METHOD};

    private String mCompressPath;

    public ImageMedia(String path) {
        super(path);
    }

    protected ImageMedia(Parcel in) {
        super(in);
        mCompressPath = in.readString();
    }

    /**
     * Writes a copy of the image, recompressed (and scaled down if needed) to at most maxSize KB,
     * with the compressor. Returns true when the copy is written; its path is then getCompressPath.
     */
    public boolean compress(ImageCompressor compressor, long maxSize) {
        try {
            mCompressPath = compressor.compress(new File(mPath), maxSize * 1024).getAbsolutePath();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Removes date, camera and location EXIF data from the compressed copy. */
    public void removeExif() {
        try {
            ExifInterface exif = new ExifInterface(mCompressPath);
            for (String tag : EXIF_TAGS) {
                exif.setAttribute(tag, null);
            }
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getCompressPath() {
        return mCompressPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mCompressPath);
    }

    public static final Creator<ImageMedia> CREATOR = new Creator<ImageMedia>() {
        @Override
        public ImageMedia createFromParcel(Parcel in) {
            return new ImageMedia(in);
        }

        @Override
        public ImageMedia[] newArray(int size) {
            return new ImageMedia[size];
        }
    };
}
