/*
 * Drives the app page by page in steps of 100 ms. Each step sleeps in real time and runs the main
 * looper's due work. It then prints the current activity's visible texts when they change, clicks
 * agree on any showing dialog and builds whichever activity the current one started. It stops on
 * reaching MainActivity or after 300 steps, about 30 seconds, and then shuts the server down.
 */
package com.ralvibex.badian;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvibex.badian.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import appserver.AppServer;

/**
 * Not a test: the README's start command. Runs the app in Robolectric against the stand-in server, from the
 * launch intent, in real time, and prints each page it reaches with its visible texts, until the main page.
 * The user grants the phone permission and agrees to the user agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The server listens on the port taken from server_url, so the app's requests reach it
        // unchanged.
        AppServer server = new AppServer(Uri.parse(app.getString(R.string.server_url)).getPort());
        // Granted before the first activity is built, so any check made during its setup already
        // sees the permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<? extends Activity> page = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String shown = "";
        for (int i = 0; i < 300; i++) {
            // The real sleep lets work on other threads, such as requests to the server, make
            // progress. idleFor then moves the looper's clock by the same amount, so delays posted
            // to the main looper fire.
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Activity activity = page.get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dismissed dialog stays the latest dialog, so only one that is still showing counts
            // as the page whose texts are read.
            boolean popup = dialog != null && dialog.isShowing();
            String texts = activity.getLocalClassName() + ":"
                    + texts((popup ? dialog.getWindow() : activity.getWindow()).getDecorView());
            // Printing only on change keeps a page that stays still from filling the output every
            // step.
            if (!texts.equals(shown)) {
                System.out.println(shown = texts);
            }
            if (activity instanceof MainActivity) {
                break;
            }
            // Clicked after printing, so the agreement's texts appear once before the dialog
            // closes.
            if (popup) {
                dialog.findViewById(R.id.agreement_agree).performClick();
            }
            // Each started intent is taken off the queue once. The old controller is left as it
            // is, so the loop follows only the newest page.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                page = start(next);
            }
        }
        server.stop();
    }

    /**
     * setup() takes the named activity through create, start, resume and visible, and it then gets
     * window focus as the launcher would give it. The intent must name a component, or
     * getComponent() gives null.
     */
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        ActivityController<? extends Activity> page = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        return page.windowFocusChanged(true);
    }

    /**
     * Walks the view tree depth first and gives each visible TextView's text in brackets. A hidden
     * or gone view drops its whole subtree. For example, a visible layout holding TextView "A" and
     * a hidden TextView "B" gives " [A]".
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String texts = view instanceof TextView ? " [" + ((TextView) view).getText() + "]" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
