/*
 * Source-only string constants for the two payment channels; @StringDef lets lint reject other
 * strings.
 */
package com.liulishuo.share.type;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {SsoPayType.WEIXIN, SsoPayType.ALIPAY})
public @interface SsoPayType {
  String WEIXIN = "WEIXIN";
  String ALIPAY = "ALIPAY";
}
