package com.cymevio.cba.module_usercenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cymevio.cba.AppTest;
import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.library_commoncore.base.ResponseTag;
import com.cymevio.cba.library_commoncore.entity.auth.LoginInfo;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.library_commoncore.util.MD5Util;
import com.cymevio.cba.module_usercenter.modifyuserdata.ModifyUserDataActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the user centre's tests share: accounts made on the backend stand-in, a login that ends as
 * the app's own login does (UserManager.setLogin), the mine tab, and waits for network replies.
 */
public abstract class UserCenterTest extends AppTest {

    protected static final String PASSWORD = "123456";
    private static final AtomicLong PHONES = new AtomicLong(13700000000L + new Random().nextInt(9000000));
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** An error no subscriber takes ends the app on a device; here it fails the test. */
    private final List<Throwable> unhandled = new CopyOnWriteArrayList<>();

    @Before
    public void catchUnhandledRxErrors() {
        RxJavaPlugins.setErrorHandler(unhandled::add);
    }

    @After
    public void noUnhandledRxErrors() {
        RxJavaPlugins.setErrorHandler(null);
        if (!unhandled.isEmpty()) {
            throw new AssertionError("unhandled error", unhandled.get(0));
        }
    }

    protected static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** A new account on the server, registered with an SMS code; returns its phone. */
    protected static String register() {
        String phone = newPhone();
        post("common-user/users/sendcode/" + phone);
        post("common-user/users/register/" + phone + "/" + MD5Util.getMD5String(PASSWORD) + "/" + SERVER.smsCode(phone));
        return phone;
    }

    /** Logs in with phone and password and waits until the app has fetched the user. */
    protected static void login(String phone, String password) {
        finishLogin(post("common-user/users/login/" + phone + "/" + MD5Util.getMD5String(password)));
    }

    /** Logs in a WeChat account (a new one for a new unionid), which has no phone. */
    protected static void loginWechat(String unionid) {
        finishLogin(post("common-user/users/authorizedlogin/v2/1/openid-" + unionid + "/" + unionid + "/at/rt"));
    }

    private static void finishLogin(String json) {
        ResponseTag<LoginInfo> response = new Gson().fromJson(json, new TypeToken<ResponseTag<LoginInfo>>() {}.getType());
        assertEquals(json, 0, response.errCode);
        UserManager.getInstance().setLogin(response.data);
        waitFor("the user fetched after login", () -> UserManager.getInstance().getUser().nickName != null);
    }

    /** The bytes the server serves at that address. */
    protected static byte[] get(String url) {
        try (okhttp3.Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String post(String path) {
        Request request = new Request.Builder().url(SERVER.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), "")).build();
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app's main screen and taps the mine tab. */
    protected static MainActivity openMineTab() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(com.cymevio.cba.library_commoncore.R.id.tab_mine).performClick();
        idle(0);
        return main;
    }

    /** From the mine tab, once the user is shown, taps the logged-in block to open the profile. */
    protected static ModifyUserDataActivity openProfile() {
        MainActivity main = openMineTab();
        TextView name = main.findViewById(R.id.loginedCl).findViewById(R.id.infoTv);
        waitFor("the user on the mine tab", () -> name.getText().length() > 0);
        main.findViewById(R.id.loginedCl).performClick();
        return next(ModifyUserDataActivity.class);
    }

    /** The screen the app opens next, once it has been asked for (routes may go through a background thread). */
    protected static <T extends Activity> T next(Class<T> type) {
        waitFor(type.getSimpleName() + " to be started",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(type);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
