/*
 * Source-only string constants naming the three supported login providers, checked by lint through
 * @StringDef where this annotation is used.
 */
package com.liulishuo.share.type;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {
    SsoLoginType.WEIXIN,
    SsoLoginType.QQ,
    SsoLoginType.WEIBO})
public @interface SsoLoginType {
  String WEIXIN = "WEIXIN";
  String QQ = "QQ";
  String WEIBO = "WEIBO";
}
