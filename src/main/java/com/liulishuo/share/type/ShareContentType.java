/*
 * Source-only int constants 1 to 4 for share content kinds; @IntDef lets lint flag other values
 * passed where this annotation is used.
 */
package com.liulishuo.share.type;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    ShareContentType.TEXT,
    ShareContentType.PIC,
    ShareContentType.WEBPAGE,
    ShareContentType.MUSIC})
public @interface ShareContentType {
  int TEXT = 0X00000001;
  int PIC = 0X00000002;
  int WEBPAGE = 0X00000003;
  int MUSIC = 0X00000004;
}
