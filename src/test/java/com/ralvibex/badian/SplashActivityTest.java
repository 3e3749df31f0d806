/*
 * Runs SplashActivity against the server's data and checks each way out of it. These are the
 * first-open agreement, the server splash with its countdown, the showad switch, a saved splash
 * when offline, the first-run reading-sex choice, deep links and key handling. Tests change
 * server.data before launch() to steer what the splash receives. They read nextPage() to see
 * whether it went on to MainActivity, and each call sees only what was started since the last one.
 */
package com.ralvibex.badian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralbezo.core.booklib.activity.ChooseSexActivity;
import com.ralbezo.core.booklib.bean.SplashInfo;
import com.ralbezo.core.booklib.utility.db.LocalData;
import com.ralvibex.badian.activity.MainActivity;
import com.ralvibex.badian.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class SplashActivityTest extends AppTestBase {

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Edits the meta-data in the package info that Robolectric's package manager returns, so the
     * app reads the new value on its next lookup.
     */
    private void setMeta(String key, String value) throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    /**
     * Removing the splash entry makes the server answer code 2 for getsplashinfo, and showad is
     * set in the ad settings the server sends.
     */
    private void setShowad(String showad) {
        server.data.remove("getsplashinfo");
        server.data.getJSONObject("getadinfo").put("showad", showad);
    }

    @Test
    public void agreementRecordsConsentOrFinishes() {
        // The app keeps these flags in the localdata preferences. Writing IsFirstOpen back to true
        // brings back the agreement dialog that the base setup turned off.
        SharedPreferences prefs = app.getSharedPreferences("localdata", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("IsFirstOpen", true).apply();
        // With the permission denied, agreeing leads the splash to ask for it, which it does with
        // request code 0.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = launch().get();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.agreement_agree).performClick();
        settle();
        assertFalse(prefs.getBoolean("IsFirstOpen", true));
        assertTrue(prefs.getBoolean("AgreementAgree", false));
        assertEquals(0, shadowOf(splash).getLastRequestedPermission().requestCode);

        // Second run: disagreeing must finish the splash instead of going on.
        prefs.edit().putBoolean("IsFirstOpen", true).apply();
        SplashActivity again = launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_disagree).performClick();
        settle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void splashFromServerCountsDownThenGoesHome() {
        SplashActivity splash = launch().get();
        assertEquals("0", app.getIsaudit());
        assertNotNull(((BitmapDrawable) ((ImageView) splash.findViewById(R.id.splash_image)).getDrawable()).getBitmap());
        // The splash info is kept in LocalData, and its image is loaded from the server's
        // /splash.png.
        assertEquals("http://127.0.0.1:8086/splash.png", LocalData.getInstance(app).GetSplashInfo().getSplashImg());
        // The countdown starts at 4. Two seconds in it reads 2, at three seconds the splash is
        // still shown, and at four it opens MainActivity.
        tick(2);
        assertEquals("跳过: 2", text(splash, R.id.splash_countdown));
        tick(1);
        assertNull(nextPage(splash));
        tick(1);
        assertEquals(".activity.MainActivity", nextPage(splash));
    }

    @Test
    public void skipGoesHomeAtOnce() {
        SplashActivity splash = launch().get();
        tick(1);
        // The countdown text doubles as the skip button; a click goes on at once without waiting
        // for the clock.
        splash.findViewById(R.id.splash_countdown).performClick();
        assertEquals(".activity.MainActivity", nextPage(splash));
    }

    @Test
    public void splashTapKeepsRecommendation() {
        SplashActivity splash = launch().get();
        // Tapping the image stores the splash's recommendation on the app as op and oppara, then
        // goes on at once.
        splash.findViewById(R.id.splash_image).performClick();
        assertEquals("bookdetail", app.getOp());
        assertEquals("1001", app.getOppara());
        assertEquals(".activity.MainActivity", nextPage(splash));
    }

    @Test
    public void noSplashFollowsShowad() {
        // With no splash and showad empty, the ad settings are still stored. The splash leaves
        // after 6 seconds of the Rx clock, not 5.
        setShowad("");
        SplashActivity splash = launch().get();
        assertEquals("ll-splash", app.GetThirdAdInfo(app).getLlsplash());
        tick(5);
        assertNull(nextPage(splash));
        tick(1);
        assertEquals(".activity.MainActivity", nextPage(splash));

        // With showad "0", the splash goes home with no wait: nextPage is read right after launch,
        // with no tick.
        setShowad("0");
        assertEquals(".activity.MainActivity", nextPage(launch().get()));

        // refused or unreadable: the kept settings ("0") serve
        server.data.remove("getadinfo");
        assertEquals(".activity.MainActivity", nextPage(launch().get()));
        server.data.put("getadinfo", "bad");
        assertEquals(".activity.MainActivity", nextPage(launch().get()));

        // an unreadable splash is as none
        server.data.put("getsplashinfo", "bad");
        assertEquals(".activity.MainActivity", nextPage(launch().get()));
    }

    @Test
    public void splashAdShowsInParentviewThenHome() {
        // With showad "1", the ad view is placed in parentview. The ad ends on a delay posted to
        // the main looper, so the looper's clock is advanced here instead of calling tick().
        setShowad("1");
        SplashActivity splash = launch().get();
        ViewGroup parentview = splash.findViewById(R.id.parentview);
        assertEquals(View.VISIBLE, parentview.getVisibility());
        assertEquals("广告", ((TextView) parentview.getChildAt(0)).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(".activity.MainActivity", nextPage(splash));
    }

    @Test
    public void offlineUsesSavedSplash() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and nothing saved, the splash goes straight home.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(".activity.MainActivity", nextPage(launch().get()));

        // The saved splash is the server's own entry, so its dates cover now. It counts from 4 as
        // online does, so one second in it reads 3 and still waits.
        LocalData.getInstance(app).SetSplashInfo(JSON.parseObject(server.data.getString("getsplashinfo"), SplashInfo.class));
        SplashActivity splash = launch().get();
        tick(1);
        assertEquals("跳过: 3", text(splash, R.id.splash_countdown));
        assertNull(nextPage(splash));

        // out of its dates: home at once
        SplashInfo old = LocalData.getInstance(app).GetSplashInfo();
        // An end date already past leaves the saved splash unused.
        old.setEndTime("2021-01-01 00:00:00");
        LocalData.getInstance(app).SetSplashInfo(old);
        assertEquals(".activity.MainActivity", nextPage(launch().get()));
    }

    @Test
    public void rightFloatDataKept() {
        launch();
        // The float list is filled from the server's data during launch: one entry whose
        // recommendation has oppara 1002.
        assertEquals(1, app.getRightfloatdata().size());
        assertEquals("http://127.0.0.1:8086/splash.png", app.getRightfloatdata().get(0).getFloatImg());
        assertEquals("1002", app.getRightfloatdata().get(0).getFloatRecom().getOpPara());
    }

    @Test
    public void autoLoginKeepsUserAndSettings() {
        SharedPreferences index = app.getSharedPreferences("indexdata", Context.MODE_PRIVATE);
        // A cached userlogin page in indexdata must be removed by the login.
        index.edit().putString("commonpage/userlogin", "old").apply();
        launch();
        // The server gives a new user id on the first login for an openid. The second launch sends
        // the kept userpass, so the same user comes back rather than a new one or code 3.
        String userId = app.GetUserInfo(app).getUserId();
        assertNotNull(userId);
        // About an hour from now, with a minute allowed either way.
        assertEquals(System.currentTimeMillis() + 3600 * 1000L, app.getChangDuEndTime(), 60 * 1000L);
        assertEquals("http://127.0.0.1:8086/changdu", app.getChangDuURL());
        assertEquals("1003", app.getUserRecom().getOpPara());
        assertEquals("{\"pushopen\":\"1\"}", app.getSharedPreferences("localdata", Context.MODE_PRIVATE).getString("PushConfig", null));
        assertFalse(index.contains("commonpage/userlogin"));

        launch();
        assertEquals(userId, app.GetUserInfo(app).getUserId());
    }

    @Test
    public void firstRunRoutesByChooseReadSex() throws Exception {
        setShowad("0");
        // OPEN_CHOOSE_READ_SEX "1" sends a first run to ChooseSexActivity, and tapping female
        // stores readsex "2" and goes home.
        setMeta("OPEN_CHOOSE_READ_SEX", "1");
        SplashActivity splash = launch().get();
        Intent choose = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChooseSexActivity.class.getName(), choose.getComponent().getClassName());
        ChooseSexActivity page = Robolectric.buildActivity(ChooseSexActivity.class, choose).setup().get();
        page.findViewById(R.id.sex_female).performClick();
        assertEquals("2", app.getReadsex());
        assertEquals(".activity.MainActivity", nextPage(page));
        // not the first run any more
        assertEquals(".activity.MainActivity", nextPage(launch().get()));

        // With meta-data "2", a first run skips the page and readsex is still filled as "2" with
        // no tap. With readsex "x" in getinitsetting, the splash still goes home.
        LocalData.getInstance(app).setAppisFirstRun(true);
        setMeta("OPEN_CHOOSE_READ_SEX", "2");
        app.setReadsex(null);
        splash = launch().get();
        assertEquals("2", app.getReadsex());
        assertEquals(".activity.MainActivity", nextPage(splash));

        LocalData.getInstance(app).setAppisFirstRun(true);
        server.data.getJSONObject("getinitsetting").put("readsex", "x");
        assertEquals(".activity.MainActivity", nextPage(launch().get()));
    }

    @Test
    public void deepLinksOpenTabOrKeepRecommendation() {
        setShowad("0");
        SplashActivity splash = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("badian://bookstore"))).get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertTrue(main.findViewById(R.id.tab_bookstore).isSelected());
        assertFalse(main.findViewById(R.id.tab_bookshelf).isSelected());

        // A recom link copies op and oppara from its query onto the app.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("badian://recom?op=bookdetail&oppara=77")));
        assertEquals("bookdetail", app.getOp());
        assertEquals("77", app.getOppara());
    }

    @Test
    public void backAndHomeSwallowedUnlessAdShows() {
        SplashActivity splash = launch().get();
        // HOME is consumed by onKeyDown and a full BACK press leaves the splash running. Once the
        // ad shows, BACK finishes it.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());

        setShowad("1");
        SplashActivity withAd = launch().get();
        withAd.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        withAd.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(withAd.isFinishing());
    }

    @Test
    public void splashAdTapGoesHomeWhenBackInFront() {
        setShowad("1");
        // An empty llsplash makes the splash ad come from csj, whose tap is reported with
        // adplaceid csj-splash.
        server.data.getJSONObject("getadinfo").put("llsplash", "");
        ActivityController<SplashActivity> controller = launch();
        ViewGroup parentview = controller.get().findViewById(R.id.parentview);
        // Tapped while paused, the ad reports the click but does not go on; only the resume goes
        // home. Without the pause, the tap goes home at once.
        controller.pause();
        parentview.getChildAt(0).performClick();
        settle();
        assertNull(nextPage(controller.get()));
        Map<String, String> report = server.reports.get(0);
        assertEquals("csj-splash", report.get("adplaceid"));
        controller.resume();
        settle();
        assertEquals(".activity.MainActivity", nextPage(controller.get()));

        controller = launch();
        ((ViewGroup) controller.get().findViewById(R.id.parentview)).getChildAt(0).performClick();
        settle();
        assertEquals(".activity.MainActivity", nextPage(controller.get()));
    }
}
