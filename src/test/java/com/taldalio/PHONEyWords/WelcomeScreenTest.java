package com.taldalio.PHONEyWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * J1: the splash sends the stored GUID with IsAlive and the reply picks the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

    private ActivityController<WelcomeScreen> controller;

    @Before
    public void setUp() {
        StandIn.SERVER.version = "1.0";
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the launcher as the device does, and runs the splash up to its IsAlive polling. */
    private WelcomeScreen start(String storedGuid) {
        if (storedGuid != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("guidData", Context.MODE_PRIVATE)
                    .edit().putString("guidValue", storedGuid).commit();
        }
        controller = Robolectric.buildActivity(WelcomeScreen.class).setup();
        WelcomeScreen screen = controller.get();
        StandIn.connect(screen);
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
        assertTrue(next.getStringExtra("GUID").contains(guid));
        assertEquals(13, next.getIntExtra("isFacebook", 0));
    }

    @Test
    public void olderVersionShowsTheUpdateDialog() {
        StandIn.SERVER.version = "2.0";
        WelcomeScreen screen = start(StandIn.signedIn("bob@example.com", "secret", "Bob"));
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.Update), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }
}
