/*
 * Parcelable description of one shared item: its type from ShareContentType, text fields, URLs and
 * a thumbnail as raw bytes.
 */
package com.liulishuo.share.content;

import android.os.Parcelable;

import com.liulishuo.share.type.ShareContentType;

public interface ShareContent extends Parcelable {
  @ShareContentType
  int getType();

  String getTitle();

  String getSummary();

  String getURL();

  String getLargeBmpPath();

  String getMusicUrl();

  byte[] getThumbBmpBytes();
}
