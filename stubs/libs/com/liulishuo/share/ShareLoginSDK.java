/*
 * Stand-in for the share/login library's entry class (com.liulishuo.share.ShareLoginSDK), only
 * the WeChat client check. The stand-in WeChat client of SsoShareManager and SsoLoginManager is
 * always there, so the check answers true.
 */
package com.liulishuo.share;

import android.content.Context;

public class ShareLoginSDK {

  public static boolean isWeiXinInstalled(Context context) {
    return true;
  }
}
