/*
 * Holds a web page to share, which is read through the ShareContent getters and passed between
 * components as a Parcelable. The parcel constructor reads the four strings in the same order
 * writeToParcel writes them: title, summary, url, thumbUrl. Changing one order without the other
 * would shift values into the wrong fields. The getters for a local picture, music and thumbnail
 * bytes return null for this type, so callers must handle null there.
 */
package com.liulishuo.share.content;

import android.os.Parcel;

import com.liulishuo.share.type.ShareContentType;

/**
 * A web page to share: title, summary, the page URL and the URL of its thumbnail image. It carries
 * no local picture, no music and no thumbnail bytes.
 */
public class ShareContentWebPage implements ShareContent {
  private final String title;
  private final String summary;
  private final String url;
  private final String thumbUrl;

  public ShareContentWebPage(String title, String summary, String url, String thumbUrl) {
    this.title = title;
    this.summary = summary;
    this.url = url;
    this.thumbUrl = thumbUrl;
  }

  /**
   * Reads the fields in writeToParcel's order. writeString and readString carry null, so a null
   * field comes back as null.
   */
  protected ShareContentWebPage(Parcel in) {
    this.title = in.readString();
    this.summary = in.readString();
    this.url = in.readString();
    this.thumbUrl = in.readString();
  }

  @ShareContentType
  @Override
  public int getType() {
    return ShareContentType.WEBPAGE;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getSummary() {
    return summary;
  }

  @Override
  public String getURL() {
    return url;
  }

  @Override
  public String getLargeBmpPath() {
    return null;
  }

  @Override
  public String getMusicUrl() {
    return null;
  }

  @Override
  public byte[] getThumbBmpBytes() {
    return null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.title);
    dest.writeString(this.summary);
    dest.writeString(this.url);
    dest.writeString(this.thumbUrl);
  }

  /**
   * CREATOR rebuilds each object through the parcel constructor, and newArray only allocates an
   * empty array of the requested size.
   */
  public static final Creator<ShareContentWebPage> CREATOR = new Creator<ShareContentWebPage>() {
    @Override
    public ShareContentWebPage createFromParcel(Parcel source) {
      return new ShareContentWebPage(source);
    }

    @Override
    public ShareContentWebPage[] newArray(int size) {
      return new ShareContentWebPage[size];
    }
  };
}
