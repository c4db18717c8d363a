/*
 * Stand-in for the share library's login manager (com.liulishuo.share.SsoLoginManager) and the
 * WeChat client and OAuth service behind it. It answers as WeChat does once the person confirms
 * the sign-in: a fresh access token and refresh token for this sign-in, the openid as uId, the
 * token lifetime in seconds, and wholeData, the token response JSON (access_token, refresh_token,
 * openid, unionid). This install is one WeChat user: its openid and unionid are generated once and
 * kept in SharedPreferences, so a second sign-in is the same user. The answer is posted on the
 * main thread.
 */
package com.liulishuo.share;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.liulishuo.share.type.SsoLoginType;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SsoLoginManager {
  private static final String PREFS_NAME = "wechat_account";
  private static final long EXPIRES_IN = 7200;

  public static void login(Activity activity, String type, final LoginListener listener) {
    Handler main = new Handler(Looper.getMainLooper());
    if (!SsoLoginType.WEIXIN.equals(type)) {
      main.post(() -> listener.onError("unsupported login type: " + type));
      return;
    }
    SharedPreferences prefs =
        activity.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    final String openId = storedId(prefs, "openid");
    String unionId = storedId(prefs, "unionid");
    final String accessToken = newId();
    String refreshToken = newId();
    final String wholeData;
    try {
      wholeData = new JSONObject()
          .put("access_token", accessToken)
          .put("refresh_token", refreshToken)
          .put("openid", openId)
          .put("unionid", unionId)
          .toString();
    } catch (JSONException e) {
      main.post(() -> listener.onError(e.getMessage()));
      return;
    }
    main.post(() -> listener.onSuccess(accessToken, openId, EXPIRES_IN, wholeData));
  }

  private static String storedId(SharedPreferences prefs, String key) {
    String id = prefs.getString(key, null);
    if (id == null) {
      id = newId();
      prefs.edit().putString(key, id).commit();
    }
    return id;
  }

  private static String newId() {
    return UUID.randomUUID().toString().replace("-", "");
  }

  public abstract static class LoginListener {
    public void onSuccess(String accessToken, String uId, long expiresIn, @Nullable String wholeData) {
    }

    public void onError(String msg) {
    }

    public void onCancel() {
    }
  }
}
