/*
 * Besides the per-test setup, provides polling helpers that wait for work other threads post to
 * the main looper. It also provides helpers that replay Google's sign-in result into
 * MainActivitys.
 */
package com.lordario.imgart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Starts the stubs/ server once, points the app at it and clears the stored account.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so later tests reuse the server that the first one started.
     */
    protected static StubServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0).pointAppHere();
        }
        // Utils.init() must come before SPUtils, which finds the app through it.
        Utils.init(RuntimeEnvironment.getApplication());
        // Clearing UserInfo makes each test start signed out.
        SPUtils.getInstance("UserInfo").clear();
    }

    /** Opens the main screen as the launcher does. */
    protected static MainActivitys startMain() {
        return Robolectric.buildActivity(MainActivitys.class).setup().get();
    }

    /** Runs the main looper until the condition holds, for work that other threads hand to it. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round advances the main looper's clock by 20 ms, running what is due. It then
            // sleeps 20 ms of real time so that background threads, such as network calls, can
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the last round's work posted, so callers see the main thread
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(Activity activity, int stringId) {
        String text = activity.getString(stringId);
        // ShadowToast.showedToast() matches any toast shown so far in the test, not just the
        // latest one.
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Plays Google's part of the sign-in: the result that Google's sign-in screen returns. */
    protected static Intent googleResult(String userId, String email, String familyName) {
        GoogleSignInAccount account = GoogleSignInAccount.zaa(userId, null, email, familyName, null,
                familyName, null, Long.MAX_VALUE / 1000, email, Collections.emptySet());
        // The account travels under the googleSignInAccount extra of an otherwise empty intent.
        return new Intent().putExtra("googleSignInAccount", account);
    }

    /** Signs in through the main screen, as its sign-in button's result does. */
    protected static void signIn(MainActivitys main, String userId) {
        main.onActivityResult(9001, Activity.RESULT_OK, googleResult(userId, userId + "@example.com", "Tester"));
        // The token is the last value that the sign-in stores.
        waitFor(() -> !SPUtils.getInstance("UserInfo").getString("token").isEmpty());
    }
}
