/*
 * Checks the system message list for a newly registered user: the unread dot on the mine tab,
 * paged loading with a trailing loading or end row, pull-to-refresh reloading the first page, and
 * the dot clearing once the messages were opened. A second test keeps a token for an account the
 * server does not know. It checks the error row and that a refused pull still ends.
 */
package com.cymevio.cba.module_usercenter.systemmessage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.library_commoncore.entity.auth.LoginInfo;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.library_commoncore.widget.ptr.NsgPtrLayout;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.UserCenterTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest extends UserCenterTest {

    @Test
    public void messagesArePagedRefreshedAndMarkedRead() {
        login(register(), PASSWORD);
        MainActivity main = openMineTab();
        View dot = main.findViewById(R.id.systemInfo).findViewById(R.id.dot);
        // The unread state arrives asynchronously after the tab opens.
        waitFor("the unread dot", () -> dot.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.systemInfo).performClick();
        SystemMessageActivity messages = next(SystemMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);

        // 12 messages for everyone, 10 a page: a page plus the loading row, then all plus the end row.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 11);
        // The first visible row holds the first message's text.
        TextView first = list.getChildAt(0).findViewById(R.id.messageContentTv);
        assertEquals("今晚比赛即将开始。", first.getText().toString());
        // Scrolling far past the end reaches the last row, which asks for the next page.
        list.scrollBy(0, 100_000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);

        // The header's scroll re-posts itself until its time is up, and the test clock stands still
        // while the looper runs, so here it moves at once.
        NsgPtrLayout ptr = messages.findViewById(R.id.ptrLayout);
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        // Refreshing replaces both pages with the first page alone.
        ptr.autoRefresh();
        waitFor("the refreshed first page", () -> list.getAdapter().getItemCount() == 11);

        // Leaving the mine tab and coming back reloads its unread state, now cleared because the
        // messages were opened.
        main.findViewById(com.cymevio.cba.library_commoncore.R.id.tab_home).performClick();
        idle(0);
        main.findViewById(com.cymevio.cba.library_commoncore.R.id.tab_mine).performClick();
        waitFor("the dot gone", () -> dot.getVisibility() != View.VISIBLE);
    }

    @Test
    public void aRefusedFirstPageShowsTheErrorRowAndARefusedPullEnds() {
        // A login kept on the device for an account the server no longer has.
        UserManager.getInstance().setLogin(new Gson().fromJson("{\"token\":\"kept\",\"unionuserid\":\"99999\"}", LoginInfo.class));
        // Launched directly with the kept login, without going through the mine tab.
        SystemMessageActivity messages = launch(SystemMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class));
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // A refused first page leaves a single row, the error row with its retry button.
        waitFor("the error row", () -> list.getAdapter().getItemCount() == 1 && list.findViewById(R.id.btRefresh) != null);
        // The toast carries the server's refusal message.
        assertEquals("用户不存在", toast());

        NsgPtrLayout ptr = messages.findViewById(R.id.ptrLayout);
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh();
        // The refresh starts at once and must end even though the server refuses it again.
        assertTrue(ptr.isRefreshing());
        waitFor("the refresh to end", () -> !ptr.isRefreshing());
    }
}
