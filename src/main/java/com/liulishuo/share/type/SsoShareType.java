/*
 * Source-only string constants for share destinations: three under WEIXIN, one under WEIBO and two
 * under QQ. @StringDef lets lint flag strings outside these six, and each value equals its
 * constant's name, so the value can be read directly as the name.
 */
package com.liulishuo.share.type;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {
    SsoShareType.WEIXIN_FRIEND,
    SsoShareType.WEIXIN_FRIEND_ZONE,
    SsoShareType.WEIXIN_FAVORITE,
    SsoShareType.WEIBO_TIME_LINE,
    SsoShareType.QQ_FRIEND,
    SsoShareType.QQ_ZONE
})
public @interface SsoShareType {
  String WEIXIN_FRIEND = "WEIXIN_FRIEND";
  String WEIXIN_FRIEND_ZONE = "WEIXIN_FRIEND_ZONE";
  String WEIXIN_FAVORITE = "WEIXIN_FAVORITE";
  String WEIBO_TIME_LINE = "WEIBO_TIME_LINE";
  String QQ_FRIEND = "QQ_FRIEND";
  String QQ_ZONE = "QQ_ZONE";
}
