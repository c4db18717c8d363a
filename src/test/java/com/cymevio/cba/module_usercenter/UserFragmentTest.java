/*
 * Checks the mine tab in MainActivity, which shows the login rows (loginLl) while logged out and
 * the user block (loginedCl) once UserManager holds a login. Logins come from UserCenterTest's
 * helpers before the tab opens, or from tapping the WeChat row. One test plants an unknown token
 * to show the tab logging the user back out.
 */
package com.cymevio.cba.module_usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.library_commoncore.entity.auth.LoginInfo;
import com.cymevio.cba.library_commoncore.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest extends UserCenterTest {

    @Test
    public void loggedOutTheMineTabOffersTheLoginRows() {
        MainActivity main = openMineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginLl).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.loginedCl).getVisibility());
        // The system-info row keeps its label while logged out.
        assertEquals(string(R.string.user_system_info), ((TextView) main.findViewById(R.id.systemInfo).findViewById(R.id.infoTv)).getText().toString());
    }

    @Test
    public void loggedInTheMineTabShowsNameAvatarAndUnreadDot() {
        // An account the server already holds; login() waits until its user has been fetched.
        login("13800000001", PASSWORD);
        MainActivity main = openMineTab();
        View block = main.findViewById(R.id.loginedCl);
        TextView name = block.findViewById(R.id.infoTv);
        ImageView avatar = block.findViewById(R.id.iconIv);
        View dot = main.findViewById(R.id.systemInfo).findViewById(R.id.dot);
        assertEquals(View.GONE, main.findViewById(R.id.loginLl).getVisibility());
        assertEquals(View.VISIBLE, block.getVisibility());
        // Name, unread dot and avatar arrive separately after the tab opens, so all three are
        // polled together; the avatar counts only once its drawable's class is PicassoDrawable.
        waitFor("name, avatar and unread dot", () -> "球迷小王".equals(name.getText().toString())
                && dot.getVisibility() == View.VISIBLE
                && avatar.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void theWechatRowLogsInAndShowsTheNewAccount() {
        MainActivity main = openMineTab();
        main.findViewById(R.id.loginWechatTv).performClick();
        // The toast appears as soon as the row is tapped, before any reply.
        assertEquals(string(R.string.user_request_wechat), toast());
        TextView name = main.findViewById(R.id.loginedCl).findViewById(R.id.infoTv);
        waitFor("the WeChat account's name", () -> name.getText().toString().startsWith("微信用户"));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(View.GONE, main.findViewById(R.id.loginLl).getVisibility());
    }

    @Test
    public void anInvalidTokenLogsOutAndShowsTheLoginRowsAgain() {
        // A login the server does not know: opening the tab fetches the user with this token, and
        // the failure logs the user out.
        LoginInfo stale = new LoginInfo();
        stale.token = "no-such-token";
        stale.unionuserid = "10001";
        UserManager.getInstance().setLogin(stale);
        MainActivity main = openMineTab();
        waitFor("the logout", () -> !UserManager.getInstance().isLogin());
        // Lets the tab redraw after the logout.
        idle(0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginLl).getVisibility());
        // isShown is false when the block or any ancestor is hidden, so this holds however the
        // block ends up hidden.
        assertFalse(main.findViewById(R.id.loginedCl).isShown());
    }
}
