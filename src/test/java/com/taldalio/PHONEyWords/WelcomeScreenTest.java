/*
 * Checks the splash screen's IsAlive request and how its reply, or its failure, chooses the next
 * screen. setUp reaches GameServer's private methods map by reflection and wraps the IsAlive
 * handler with one that counts calls and throws while serverDown is set; tearDown puts the
 * original handler back. start optionally stores a GUID in the guidData preferences before launch,
 * delivers the connected broadcast and moves the looper's clock 5 seconds so the splash reaches
 * its request.
 */
package com.taldalio.PHONEyWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import standin.GameServer;

/**
 * J1: the splash sends the stored GUID with IsAlive and the reply picks the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

    private ActivityController<WelcomeScreen> controller;
    /**
     * The server's own handler, kept so the wrapper can delegate to it and tearDown can restore
     * it.
     */
    private Function<JsonObject, String> standInIsAlive;
    /**
     * Counts every IsAlive request the server receives, the failed ones included.
     */
    private final AtomicInteger isAliveCalls = new AtomicInteger();
    /** While set, IsAlive fails (the stand-in answers 500). */
    private volatile boolean serverDown;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws ReflectiveOperationException {
        // Version 1.0 matches the app's, so only olderVersionShowsTheUpdateDialog, which sets 2.0,
        // gets the update prompt.
        StandIn.SERVER.version = "1.0";
        Field methods = GameServer.class.getDeclaredField("methods");
        methods.setAccessible(true);
        // setAccessible opens the private map; the cast assumes its values are JSON-to-string
        // handlers, hence the suppressed unchecked warning.
        standInIsAlive = ((Map<String, Function<JsonObject, String>>) methods.get(StandIn.SERVER)).get("IsAlive");
        StandIn.SERVER.method("IsAlive", request -> {
            isAliveCalls.incrementAndGet();
            if (serverDown) {
                // The server answers a thrown handler with 500, so the app sees a failed request.
                throw new IllegalStateException("down");
            }
            return standInIsAlive.apply(request);
        });
    }

    @After
    public void tearDown() {
        // Restored first so a later test never meets the counting wrapper.
        StandIn.SERVER.method("IsAlive", standInIsAlive);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Runs the main looper for that much real time. */
    private static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // await keeps idling the main looper while real time passes, so posted work and replies
        // still run.
        StandIn.await(() -> System.currentTimeMillis() > end);
    }

    /** Starts the launcher as the device does, and runs the splash up to its IsAlive polling. */
    private WelcomeScreen start(String storedGuid) {
        if (storedGuid != null) {
            // commit writes synchronously, so the value is in place before the splash reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("guidData", Context.MODE_PRIVATE)
                    .edit().putString("guidValue", storedGuid).commit();
        }
        controller = Robolectric.buildActivity(WelcomeScreen.class).setup();
        WelcomeScreen screen = controller.get();
        StandIn.connect(screen);
        // idleFor moves the looper's clock 5 seconds ahead, running the splash's delayed work
        // without waiting that long in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return screen;
    }

    @Test
    public void noStoredGuidOpensLogin() {
        Intent next = StandIn.nextScreen(start(null));
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void knownGuidOpensPlayWithOptionsWithItsExtras() {
        String guid = StandIn.signedIn("ann@example.com", "secret", "Ann");
        Intent next = StandIn.nextScreen(start(guid));
        assertEquals(PlayWithOptions.class.getName(), next.getComponent().getClassName());
        // Checked with contains, so the GUID extra only has to include the stored GUID.
        assertTrue(next.getStringExtra("GUID").contains(guid));
        assertEquals(13, next.getIntExtra("isFacebook", 0));
    }

    @Test
    public void olderVersionShowsTheUpdateDialog() {
        // 2.0 is newer than the app's version, so the reply brings up Update.
        StandIn.SERVER.version = "2.0";
        WelcomeScreen screen = start(StandIn.signedIn("bob@example.com", "secret", "Bob"));
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.Update), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }

    /** A failed request shows an alert, and only its Retry asks again. */
    @Test
    public void failedRequestWaitsForRetry() {
        serverDown = true;
        WelcomeScreen screen = start(StandIn.signedIn("cal@example.com", "secret", "Cal"));
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Half a second more with still only one request shows the app does not retry on its own.
        runFor(500);
        assertEquals(1, isAliveCalls.get());

        serverDown = false;
        // Retry with the server back up leads on to PlayWithOptions.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertEquals(PlayWithOptions.class.getName(), StandIn.nextScreen(screen).getComponent().getClassName());
    }

    /** The splash replayed on a resume while the server is down polls in place of the first. */
    @Test
    public void splashReplayedOnResumePollsOnce() {
        serverDown = true;
        WelcomeScreen screen = start(null);
        // pause then resume replays the splash; the broadcast and 5-second advance repeat what
        // start did.
        controller.pause().resume();
        StandIn.connect(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        serverDown = false;
        assertEquals(Login.class.getName(), StandIn.nextScreen(screen).getComponent().getClassName());
        // Once Login is reached, 2.5 further seconds must bring no more requests, so no second
        // poll was left running.
        int calls = isAliveCalls.get();
        runFor(2500);
        assertEquals(calls, isAliveCalls.get());
    }

    /** OK on the no-internet alert leaves the screen listening once. */
    @Test
    public void noInternetOkKeepsOneReceiver() {
        WelcomeScreen screen = start(null);
        Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // A disconnected wifi broadcast brings up the no-internet alert.
        lost.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        screen.sendBroadcast(lost);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        // After OK exactly one receiver for the connectivity action is still registered.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).size());
    }
}
