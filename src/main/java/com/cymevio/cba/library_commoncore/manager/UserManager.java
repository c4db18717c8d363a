/*
 * Singleton holding the signed-in user, token and push flag, mirrored in the "user"
 * SharedPreferences through Prefser. init must run first, because it sets the context that
 * getPrefser needs and loads the stored values. login either calls back at once or opens the login
 * route and keeps the listener. setLogin, called with the result, stores credentials, posts
 * LoginEvent, saves, refreshes the user from the server and fires that listener once. logout wipes
 * memory and preferences and posts LogoutEvent.
 */
package com.cymevio.cba.library_commoncore.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.pwittchen.prefser.library.rx2.Prefser;
import com.cymevio.cba.library_commoncore.entity.User;
import com.cymevio.cba.library_commoncore.entity.auth.LoginInfo;
import com.cymevio.cba.library_commoncore.eventbus.LoginEvent;
import com.cymevio.cba.library_commoncore.eventbus.LogoutEvent;
import com.cymevio.cba.library_commoncore.networkservice.CoreRestClient;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Manager for user state
 */

@SuppressLint("StaticFieldLeak")
public final class UserManager {

  public interface LoginListener {
    void onLogin();
  }

  private static final String PREFERENCE_NAME = "user";
  private static final String PREF_USER = "pref_user";
  private static final String PREF_TOKEN = "pref_token";
  private static final String PREF_PUSH = "pref_push";

  private static UserManager instance;

  private Context context;
  private Prefser prefser;
  @Nullable
  private User user;
  @Nullable
  private String token;
  @Nullable
  private LoginListener loginListener;
  public boolean pushEnabled;

  private UserManager() {
  }

  public static UserManager getInstance() {
    if (instance == null) {
      instance = new UserManager();
    }
    return instance;
  }

  /**
   * The application context is kept so the static instance does not hold an Activity. Defaults
   * when nothing is stored are no user, an empty token and push enabled.
   */
  public void init(@NonNull Context context) {
    this.context = context.getApplicationContext();
    user = getPrefser().get(PREF_USER, User.class, null);
    token = getPrefser().get(PREF_TOKEN, String.class, "");
    pushEnabled = getPrefser().get(PREF_PUSH, Boolean.class, true);
  }

  /**
   * Logged in requires a non-empty token and a user with a non-empty id, so the empty default
   * token after init counts as logged out.
   */
  public boolean isLogin() {
    return !TextUtils.isEmpty(token) && user != null && !TextUtils.isEmpty(user.id);
  }

  public void login(@NonNull Context context, @Nullable LoginListener listener) {
    if (isLogin()) {
      if (listener != null) {
        listener.onLogin();
      }
    } else {
      // A later call replaces any earlier pending listener. greenChannel skips ARouter
      // interceptors for this navigation.
      loginListener = listener;
      ARouter.getInstance().build("/login/login")
          .greenChannel()
          .navigation();
    }
  }

  public void setLogin(@NonNull LoginInfo loginInfo) {
    if (user == null) {
      user = new User();
    }
    user.id = loginInfo.unionuserid;
    token = loginInfo.token;
    EventBus.getDefault().post(new LoginEvent());
    saveToLocal();
    // Runs asynchronously, so the saved user at this point holds only the id until the server
    // reply replaces it.
    updateUserFromServer();

    if (loginListener != null) {
      loginListener.onLogin();
      // Cleared so the listener fires once per login.
      loginListener = null;
    }
  }

  public void logout() {
    user = null;
    token = null;
    // Matches the default used by init, since the stored push flag is wiped with everything else
    // on the next line.
    pushEnabled = true;
    getPrefser().clear();
    EventBus.getDefault().post(new LogoutEvent());
  }

  public void saveToLocal() {
    // Prefser takes no null: logged out (Settings' push switch) there is no user or token to store.
    if (user != null) {
      getPrefser().put(PREF_USER, user);
    }
    if (token != null) {
      getPrefser().put(PREF_TOKEN, token);
    }
    getPrefser().put(PREF_PUSH, pushEnabled);
  }

  @Nullable
  public String getToken() {
    return token;
  }

  public String getId() {
    return user != null && user.id != null ? user.id : "";
  }

  @Nullable
  public User getUser() {
    return user;
  }

  public String getUserName() {
    return user != null && user.nickName != null ? user.nickName : "";
  }

  public void updateUser(User user) {
    this.user = user;
    saveToLocal();
  }

  private void updateUserFromServer() {
    CoreRestClient.getInstance().getUserService()
        .getuserInfoByToken(getToken())
        .subscribeOn(Schedulers.io())
        .subscribe(response -> {
          // Only a zero errCode with data replaces the whole user object and persists it. Failures
          // are printed and the partial user is kept.
          if (response.errCode == 0 && response.data != null) {
            user = response.data;
            saveToLocal();
          }
        }, Throwable::printStackTrace);
  }

  private Prefser getPrefser() {
    if (prefser == null) {
      prefser = new Prefser(context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE));
    }
    return prefser;
  }

  /**
   * Drops a pending login listener without calling it.
   */
  public void recycle() {
    loginListener = null;
  }

} // class UserManager
