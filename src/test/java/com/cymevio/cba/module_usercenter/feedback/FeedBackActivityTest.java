/*
 * Drives the feedback screen from the mine tab for a newly registered, logged-in user. The send
 * button stays off until text is typed, and blank text is refused with a toast while the screen
 * stays open. Real text updates the remaining-characters counter, is sent, closes the screen and
 * shows the success toast.
 */
package com.cymevio.cba.module_usercenter.feedback;

import android.widget.EditText;
import android.widget.TextView;

import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.module_usercenter.R;
import com.cymevio.cba.module_usercenter.UserCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest extends UserCenterTest {

    @Test
    public void emptyFeedbackIsRefusedAndTextIsSent() {
        login(register(), PASSWORD);
        MainActivity main = openMineTab();
        main.findViewById(R.id.feedback).performClick();
        FeedBackActivity feedback = next(FeedBackActivity.class);
        EditText text = feedback.findViewById(R.id.activity_advice_advice);
        TextView send = feedback.findViewById(R.id.activity_advice_send);
        assertFalse(send.isEnabled());

        // Three spaces already enable the button, so blank text is caught when sending, not by the
        // enable rule.
        text.setText("   ");
        assertTrue(send.isEnabled());
        send.performClick();
        idle(0);
        assertEquals("请输入您的意见反馈", toast());
        assertFalse(feedback.isFinishing());

        text.setText("比分推送很及时");
        // Seven characters leave 193 in the counter, which updates as the text changes.
        assertEquals("剩余193字", ((TextView) feedback.findViewById(R.id.activity_advice_count)).getText().toString());
        send.performClick();
        waitFor("the feedback sent", feedback::isFinishing);
        assertEquals(string(R.string.user_send_success), toast());
    }
}
