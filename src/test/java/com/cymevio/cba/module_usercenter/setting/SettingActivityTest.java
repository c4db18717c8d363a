/*
 * Covers the settings screen reached from the mine tab. The push switch keeps its state across a
 * reload of the user manager and decides whether a tapped push notification opens a player page.
 * The tests also check the version label, the cache size label and its clearing, the share dialog
 * opened by the recommend row, and a logout row shown only when logged in. Push is toggled twice,
 * through the row and then through the switch view itself, with a simulated notification tap
 * checking each state.
 */
package com.cymevio.cba.module_usercenter.setting;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.cymevio.cba.feature.data.infoofplayer.PlayerInfoActivity;
import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.library_commoncore.share.ShareFragment;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.UserCenterTest;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends UserCenterTest {

    /**
     * Opens settings the way a user does, through the mine tab, and returns the activity that tap
     * started.
     */
    private static SettingActivity openSettings() {
        MainActivity main = openMineTab();
        main.findViewById(R.id.setting).performClick();
        return next(SettingActivity.class);
    }

    private static String text(SettingActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /**
     * Simulates a tap on a push notification whose payload asks for the screen of player 101, then
     * lets the looper run briefly so any resulting start is recorded.
     */
    private static void tapPlayerPush() {
        UMessage message = new UMessage();
        message.custom = "{\"frame\":\"player\",\"id\":\"101\"}";
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliverClick(message);
        idle(100);
    }

    @Test
    public void settingsShowTheVersionAndThePushSwitchWhichIsKeptAndFollowedByPush() {
        SettingActivity settings = openSettings();
        assertEquals("当前版本 1.0.0.0", text(settings, R.id.versionTv));
        CheckedTextView push = settings.findViewById(R.id.tv_push_selector);
        assertTrue(push.isChecked());
        settings.findViewById(R.id.rl_push).performClick();
        idle(0);
        assertFalse(push.isChecked());
        tapPlayerPush();
        // With push off, the tap starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        settings.finish();
        // The in-memory flag is forced to true before re-initialising the manager; the switch
        // still showing off proves the state is read back from storage.
        UserManager.getInstance().pushEnabled = true;
        UserManager.getInstance().init(RuntimeEnvironment.getApplication());
        push = openSettings().findViewById(R.id.tv_push_selector);
        assertFalse(push.isChecked());
        // Tapping the switch view itself turns push back on, and a tapped notification then opens
        // the player page.
        push.performClick();
        idle(0);
        assertTrue(push.isChecked());
        tapPlayerPush();
        next(PlayerInfoActivity.class);
    }

    @Test
    public void theCacheSizeIsShownAndTheCacheCleared() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/cached.jpg");
        cached.getParentFile().mkdirs();
        // Five million zero bytes in a folder under the cache directory.
        Files.write(cached.toPath(), new byte[5_000_000]);
        SettingActivity settings = openSettings();
        String before = text(settings, R.id.cachesizeTv);
        // The label reads about five megabytes; the label itself is the assertion message.
        assertTrue(before, before.startsWith("5") && before.endsWith("MB"));

        settings.findViewById(R.id.rl_clear).performClick();
        // Clearing runs asynchronously; the success toast marks its end.
        waitFor("the cache cleared", () -> string(R.string.user_clean_cache_success).equals(toast()));
        assertFalse(cached.exists());
        // With the file gone, the size no longer reads in megabytes.
        assertFalse(text(settings, R.id.cachesizeTv).endsWith("MB"));
    }

    @Test
    public void recommendingTheAppOpensTheShareDialog() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.rl_recommend).performClick();
        idle(0);
        DialogFragment share = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("share");
        assertTrue(share instanceof ShareFragment);
        assertTrue(share.getDialog().isShowing());

        // Tapping the share target closes the dialog.
        share.getView().findViewById(R.id.circleLayout).performClick();
        // WeChat answers once the person is back from it, when the dialog is long gone.
        settings.getSupportFragmentManager().executePendingTransactions();
        idle(0);
        // The success toast still shows after the dialog is gone.
        assertEquals(string(R.string.core_share_success), toast());
    }

    @Test
    public void logoutIsOfferedOnlyToAUserAndLogsOut() {
        SettingActivity loggedOut = openSettings();
        // With no one logged in, the logout row is hidden.
        assertEquals(View.GONE, loggedOut.findViewById(R.id.tv_out).getVisibility());

        login(register(), PASSWORD);
        SettingActivity settings = openSettings();
        View logout = settings.findViewById(R.id.tv_out);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        idle(0);
        // Logging out clears the login and closes settings.
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(settings.isFinishing());
    }
}
