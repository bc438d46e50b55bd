/*
 * Starts Splash under Robolectric and checks what it does on start. It must log the subscribe
 * result and the messaging token, and load a stats page into the WebView with the topic and app
 * version in its query. It must open Home once a 2000 ms timer ends, and open Home at once when it
 * resumes after a pause.
 */
package com.welnefen.AfaanOromoo.English.Oromo.Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void startSubscribesLogsTokenLoadsStatsAndOpensHome() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String logged = "";
        // Joins every Splash log line, each ended by a newline, into one string that the checks
        // below match and print when they fail.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Splash")) {
            logged += item.msg + "\n";
        }
        assertTrue(logged, logged.contains(splash.getString(R.string.msg_subscribed) + "\n"));
        // Formatting msg_token_fmt with an empty argument leaves the text before the token. The
        // regex then expects a 36-character UUID right after it, followed by a line end.
        String tokenPrefix = splash.getString(R.string.msg_token_fmt, "");
        assertTrue(logged, logged.matches("(?s).*" + tokenPrefix + "[0-9a-f-]{36}\n.*"));

        String url = shadowOf((WebView) splash.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("&topic=" + splash.getString(R.string.app_fire_topic) + "&"));
        assertTrue(url, url.contains("&app_version=2.0&"));

        // Home waits for the 2000 ms timer.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        for (int i = 0; i < 500 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertOpensHome(splash);

        // Coming back after a pause opens Home at once.
        ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).setup();
        left.pause().resume();
        assertOpensHome(left.get());
    }

    private void assertOpensHome(Splash splash) {
        assertEquals(Home.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
