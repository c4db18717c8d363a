/*
 * Launches MainActivity and looks through Robolectric's shown dialogs for an AppUpdateDialog. The
 * tests check the offer's text, closing it, and the ACTION_VIEW intent its update button starts.
 * The last test points the "cba.server" system property at a local HttpServer that answers
 * isLatest true. It restores the property in finally, so later tests reach SERVER again.
 */
package com.cymevio.cba.feature.main;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cymevio.cba.AppTest;
import com.cymevio.cba.R;
import com.cymevio.cba.feature.app.AppUpdateDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check the main screen makes at its start; this build is 1.0.0.0, older than the
 * stand-in server's latest version.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /** The update offer among the dialogs shown (the home page shows its progress dialog too). */
    private static Dialog offer() {
        // Every dialog shown so far is scanned, because another dialog may be the latest one
        // shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AppUpdateDialog) {
                return dialog;
            }
        }
        return null;
    }

    private Dialog startAndWaitForTheOffer() throws InterruptedException {
        launch(MainActivity.class, new Intent());
        // The offer appears only after a network reply, so the test polls instead of idling once.
        waitFor(() -> offer() != null);
        return offer();
    }

    @Test
    public void anOldVersionIsOfferedTheNewOneWhichLaterCloses() throws InterruptedException {
        Dialog offer = startAndWaitForTheOffer();
        assertEquals("新增赛程提醒，修复已知问题。", ((TextView) offer.findViewById(R.id.contentTv)).getText().toString());
        offer.findViewById(R.id.closeBtn).performClick();
        idle(0);
        assertFalse(offer.isShowing());
    }

    @Test
    public void updateOpensTheDownloadPage() throws InterruptedException {
        startAndWaitForTheOffer().findViewById(R.id.updateBtn).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download address is SERVER's base URL with "page/download" appended.
        assertEquals(SERVER.url() + "page/download", download.getDataString());
    }

    @Test
    public void theLatestVersionIsOfferedNothing() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the OS pick a free port, which is read back with getAddress().getPort().
        HttpServer latest = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        latest.createContext("/", exchange -> {
            byte[] body = "{\"success\":true,\"errCode\":0,\"data\":{\"isLatest\":true}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // The counter is bumped only after the body is written and the exchange closed, so
            // waitFor returns only once a reply was sent.
            asked.incrementAndGet();
        });
        latest.start();
        System.setProperty("cba.server", "http://127.0.0.1:" + latest.getAddress().getPort() + "/");
        try {
            launch(MainActivity.class, new Intent());
            waitFor(() -> asked.get() > 0);
            // The sleep and idle give the reply time to reach the main thread. Without them,
            // assertNull could run before the reply is handled and pass for the wrong reason.
            Thread.sleep(200);
            idle(100);
            assertNull(offer());
        } finally {
            // The property is restored in finally, so it is reset even if an assertion fails.
            System.setProperty("cba.server", SERVER.url());
            latest.stop(0);
        }
    }
}
