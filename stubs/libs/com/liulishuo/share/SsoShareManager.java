/*
 * Stand-in for the share library's share manager (com.liulishuo.share.SsoShareManager) and the
 * WeChat client behind it. It answers as WeChat does once the person confirms the share: success
 * for content shared to a WeChat target, an error for missing content or a target WeChat does not
 * serve. The answer is posted on the main thread.
 */
package com.liulishuo.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.liulishuo.share.content.ShareContent;
import com.liulishuo.share.type.SsoShareType;

public class SsoShareManager {

  public static void share(Activity activity, String type, ShareContent shareContent,
      final ShareStateListener listener) {
    Handler main = new Handler(Looper.getMainLooper());
    if (shareContent == null) {
      main.post(() -> listener.onError("no content to share"));
    } else if (!SsoShareType.WEIXIN_FRIEND.equals(type)
        && !SsoShareType.WEIXIN_FRIEND_ZONE.equals(type)
        && !SsoShareType.WEIXIN_FAVORITE.equals(type)) {
      main.post(() -> listener.onError("unsupported share type: " + type));
    } else {
      main.post(listener::onSuccess);
    }
  }

  public abstract static class ShareStateListener {
    public void onSuccess() {
    }

    public void onError(String msg) {
    }

    public void onCancel() {
    }
  }
}
