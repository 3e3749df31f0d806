/*
 * Drives ThirdAdUtility's ad calls into a plain container and checks which ad fills it, what the
 * handler is sent and which click reports reach the server. Each test blanks one provider's place
 * id in the ad settings to move from the ll ad to the csj one. ads() applies the changed settings
 * and clears the messages before making a new utility. Taps on ll ads send no report here, while
 * csj ones report through the server's reportadaction.
 */
package com.ralvibex.badian;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.ralbezo.core.booklib.bean.ad.AdInfo;
import com.ralbezo.core.booklib.utility.ThirdAdUtility;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class ThirdAdUtilityTest extends AppTestBase {
    private Activity activity;
    private FrameLayout container;
    private AdInfo info;

    @Before
    public void setUpAds() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Parsed from the same server entry the app fetches, so each test edits its own copy.
        info = JSON.parseObject(server.data.getString("getadinfo"), AdInfo.class);
        app.AuthorAfter();
    }

    /** As an activity makes it, with the application's ad settings. */
    private ThirdAdUtility ads() {
        // The settings are pushed to the app each time, and the message list is cleared, so each
        // assertion sees only the current round.
        app.SetThirdAdInfo(info);
        messages.clear();
        return new ThirdAdUtility(activity, handler);
    }

    private void idleFor(int seconds) {
        // The looper's clock moves rather than the Rx clock, so delays posted to the main looper
        // fire before settle() runs what follows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /** Taps the ad in the container; returns the report it sent to the server, if any. */
    private Map<String, String> tap() {
        // Counting the reports first lets a tap that sends nothing return null even after earlier
        // reports.
        int before = server.reports.size();
        container.getChildAt(0).performClick();
        settle();
        return server.reports.size() > before ? server.reports.get(before) : null;
    }

    @Test
    public void splashAdEndsOrHandsOnToCsj() {
        // With the ll splash, a tap sends no report, and after 5 seconds the handler gets 10000004
        // alone.
        ads().ad_splash(container, false, null, "");
        settle();
        assertEquals(null, tap());
        idleFor(5);
        assertEquals(Collections.singletonList(10000004), messages);

        // A blank llsplash hands on to csj. Untapped, it ends after 3 seconds with the same
        // message.
        info.setLlsplash("");
        ads().ad_splash(container, false, null, "");
        settle();
        idleFor(3);
        assertEquals(Collections.singletonList(10000004), messages);

        ads().ad_splash(container, false, null, "");
        settle();
        // The second tap adds no report, as the count of 1 shows, and a tapped csj splash ends
        // with 10000027 instead.
        Map<String, String> report = tap();
        tap();
        idleFor(3);
        assertEquals(Collections.singletonList(10000027), messages);
        assertEquals("csjad", report.get("adprovider"));
        assertEquals("csj-splash", report.get("adplaceid"));
        assertEquals("3", report.get("adaction"));
        assertEquals("badian", report.get("channelcode"));
        assertEquals(1, server.reports.size());

        // With both places blank, the handler gets 10000003 at once, with no waiting.
        info.setCsjsplash("");
        ads().ad_splash(container, false, null, "");
        settle();
        assertEquals(Collections.singletonList(10000003), messages);
    }

    @Test
    public void bannerFromLlOrCsj() {
        // The ll banner fills the container with one view and reports no click. A blank llbanner
        // gives csj's banner, reported as csj-banner.
        ads().ad_chapterbanner(container, false, 320, 50f, false, "");
        settle();
        assertEquals(1, container.getChildCount());
        assertEquals(null, tap());

        info.setLlbanner("");
        ads().ad_chapterbanner(container, false, 320, 50f, false, "");
        settle();
        assertEquals(1, container.getChildCount());
        assertEquals("csj-banner", tap().get("adplaceid"));
    }

    @Test
    public void feedFromLlOrCsjExpress() {
        ads().ad_chaptercontent(container, false, 320, 200, "");
        settle();
        assertEquals(1, container.getChildCount());
        assertEquals(null, tap());

        // Both llcontent and llflow are blanked, so the content call reports csj-content and
        // ad_chapterturndefault reports csj-flow.
        info.setLlcontent("");
        info.setLlflow("");
        ads().ad_chaptercontent(container, false, 320, 200, "");
        settle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("csj-content", tap().get("adplaceid"));
        ads().ad_chapterturndefault(container, false, 320, 200, "");
        settle();
        assertEquals("csj-flow", tap().get("adplaceid"));
    }

    @Test
    public void rewardVideoCompletesOrFails() {
        // The ll video completes with 10000012 and no report. The csj one sends the same message
        // plus a report with adaction 1. With both blank, the handler gets 10000029 and a toast
        // shows the error text.
        ads().ad_video("", false);
        settle();
        assertEquals(Collections.singletonList(10000012), messages);
        assertTrue(server.reports.isEmpty());

        info.setLlvideo("");
        ads().ad_video("", false);
        settle();
        assertEquals(Collections.singletonList(10000012), messages);
        assertEquals("csj-video", server.reports.get(0).get("adplaceid"));
        assertEquals("1", server.reports.get(0).get("adaction"));

        info.setCsjvideo("");
        ads().ad_video("", false);
        settle();
        assertEquals(Collections.singletonList(10000029), messages);
        assertEquals("no ad for code id", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chapterTurnStaysWithoutDismissal() {
        // The chapter-turn ad stays for 6 seconds and sends the handler nothing, whichever
        // provider shows it.
        ads().ad_chapterturn(container, false, null, "");
        settle();
        idleFor(6);
        assertEquals(1, container.getChildCount());
        assertTrue(messages.isEmpty());

        info.setLlturn("");
        ads().ad_chapterturn(container, false, null, "");
        settle();
        idleFor(4);
        assertTrue(messages.isEmpty());
        assertEquals("csj-turn", tap().get("adplaceid"));
    }

    @Test
    public void destroyReleasesFeedAndExpressAds() {
        LinearLayout other = new LinearLayout(activity);
        container.addView(other);
        // After AdDestroy, both containers are empty, though they sit inside another layout rather
        // than directly in the container.
        FrameLayout feed = new FrameLayout(activity);
        other.addView(feed);
        FrameLayout express = new FrameLayout(activity);
        other.addView(express);
        ThirdAdUtility ads = ads();
        ads.ad_chaptercontent(feed, false, 320, 200, "");
        ads.ad_chapterturndefault(express, true, 320, 200, "");
        settle();
        assertEquals(Arrays.asList(1, 1), Arrays.asList(feed.getChildCount(), express.getChildCount()));
        ads.AdDestroy();
        assertEquals(Arrays.asList(0, 0), Arrays.asList(feed.getChildCount(), express.getChildCount()));
    }
}
