/*
 * Every test gets the real application, with the server on the port of server_url, AsyncTask work
 * held in a paused executor and Rx computation timers on a test clock. The phone permission is
 * granted, the first-open flag is cleared and the click throttle is reset. Tests call launch() to
 * start the splash, settle() to run requests and what they post, tick() to move Rx time and
 * nextPage() to see where an activity went. tearDownApp undoes process-wide state so that one test
 * does not leak into the next.
 */
package com.ralvibex.badian;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.ralbezo.core.booklib.utility.FastClickUtility;
import com.ralbezo.core.booklib.utility.db.LocalData;
import com.ralvibex.badian.activity.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The real App on Robolectric, the stand-in server on loopback, requests run by settle(), Rx clock by tick().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected App app;
    protected AppServer server;
    /**
     * AsyncTask work waits here until settle() runs it, so a test decides when requests go out.
     */
    protected final PausedExecutorService executor = new PausedExecutorService();
    /**
     * Replaces Rx's computation scheduler, so interval and timer operators move only when tick()
     * advances it.
     */
    protected final TestScheduler clock = new TestScheduler();
    /** What a handler under test was sent. */
    protected final List<Integer> messages = new ArrayList<>();
    /**
     * Posts on the main looper, so its messages arrive only when the looper is idled, as settle()
     * does.
     */
    protected Handler handler;

    @Before
    public void setUpApp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        server = new AppServer(Uri.parse(app.getString(R.string.server_url)).getPort());
        ShadowPausedAsyncTask.overrideExecutor(executor);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Cleared so that the agreement dialog stays away; a test that wants the dialog sets the
        // flag back to true.
        LocalData.getInstance(app).setIsFirstOpen(false);
        // the last click was long ago
        ReflectionHelpers.setStaticField(FastClickUtility.class, "lastClickTime", SystemClock.uptimeMillis() - 1000);
    }

    @After
    public void tearDownApp() {
        server.stop();
        // Reset so the next test installs its own clock. Sticky events are cleared because
        // EventBus's default instance outlives the test.
        RxJavaPlugins.reset();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Runs the queued requests and all that they post. */
    protected void settle() {
        // Loops because a request's result may post to the looper, and a looper message may queue
        // another request. It stops once a pass runs no executor task. The looper is idled first,
        // so work the test itself posted runs even when nothing is queued.
        do {
            shadowOf(getMainLooper()).idle();
        } while (executor.runAll() > 0);
    }

    protected void tick(int seconds) {
        // Timers that fire on the advanced clock post UI work and may queue requests, which
        // settle() then runs.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        settle();
    }

    /** The splash as the launcher starts it: created, resumed, then focused. */
    protected ActivityController<SplashActivity> launch(Intent intent) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // settle() afterwards runs the requests the splash queued while starting, so the caller
        // sees their outcome.
        controller.windowFocusChanged(true);
        settle();
        return controller;
    }

    protected ActivityController<SplashActivity> launch() {
        return launch(new Intent(app, SplashActivity.class));
    }

    protected String nextPage(Activity activity) {
        // Takes the next started intent off the activity's queue, so a second call sees the one
        // after it or null. The short class name is relative to the package, as in
        // ".activity.MainActivity".
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }
}
