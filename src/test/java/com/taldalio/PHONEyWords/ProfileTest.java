/*
 * Drives the change-password, edit-profile and about screens through Robolectric against the game
 * server held in StandIn.SERVER, checking both what each screen shows and what ends up on the
 * server's record for the player. setUp signs in a fresh player, puts its GUID into
 * GUIDObject.m_GUID and into the launch intent, start builds the screen from that intent, and
 * tearDown destroys whatever start built. Clicks reach the server asynchronously, so alertAfter
 * clicks and pumps the main looper until a new alert is up, and alertTitle reads that alert's
 * title and dismisses it.
 */
package com.taldalio.PHONEyWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.taldalio.wwpserver.GUIDObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;

/**
 * J12 change password, J13 edit profile and J14 about, as the side menu opens them, against the
 * stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Set only by start; tearDown uses it unchecked, so every test must call start first, as each
     * one here does.
     */
    private ActivityController<? extends Activity> controller;
    /**
     * The server's own record for the signed-in player, read directly so tests can check the
     * stored password or name after a request.
     */
    private GameServer.Player player;
    private Intent intent;

    @Before
    public void setUp() {
        // nanoTime in the address gives each test its own account, since the static server lives
        // across all tests.
        String guid = StandIn.signedIn("profile" + System.nanoTime() + "@example.com", "secret", "Pat");
        // Read under the server's lock, the same lock signedIn holds, and taken as the player
        // signedIn just added.
        synchronized (StandIn.SERVER) {
            player = StandIn.SERVER.players.get(StandIn.SERVER.players.size() - 1);
        }
        // the sign-in reply leaves the GUID where the requests read it
        GUIDObject.m_GUID = guid;
        // Extras every screen here reads; isFacebook 13 is the value under which SideMenuTest sees
        // the password and profile entries offered.
        intent = new Intent().putExtra("GUID", GUIDObject.m_GUID).putExtra("isFacebook", 13)
                .putExtra("FROM_ACTIVITY", "Scoreboard");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start and resume to visible, so its views
        // exist before any click.
        controller = Robolectric.buildActivity(screen, intent).setup();
        return screen.cast(controller.get());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The title of the alert now showing, which is then closed. */
    private static String alertTitle() {
        // Assumes an alert is showing; the title is read before the click because clicking
        // R.id.button closes the alert.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.title)).getText().toString();
        dialog.findViewById(R.id.button).performClick();
        return title;
    }

    /** Clicks and runs the looper until a new alert shows. */
    private static String alertAfter(Activity screen, int button) {
        // Keeping the previous dialog lets the wait below accept only a dialog created after this
        // click.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(button).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return alertTitle();
    }

    @Test
    public void passwordChangedOnlyWithTheRightOldPassword() {
        ChangePasswordscreen screen = start(ChangePasswordscreen.class);
        // With every field empty the first press is refused as Required.
        assertEquals(screen.getString(R.string.Required), alertAfter(screen, R.id.btnDoneInChangePwd));

        // Old password wrong and the two new entries different: the screen still answers Required.
        type(screen, R.id.etOldPwdInSettings, "wrong");
        type(screen, R.id.etNewPwdInSettings, "better");
        type(screen, R.id.etReenterPwdInSettings, "bettor");
        assertEquals(screen.getString(R.string.Required), alertAfter(screen, R.id.btnDoneInChangePwd));

        type(screen, R.id.etReenterPwdInSettings, "better");
        // Once the new entries agree, the wrong old password is reported as PasswordMismatch and
        // the server keeps the old one.
        assertEquals(screen.getString(R.string.PasswordMismatch), alertAfter(screen, R.id.btnDoneInChangePwd));
        assertEquals("secret", player.password);

        // With the right old password the change is stored on the server and the old-password
        // field is cleared.
        type(screen, R.id.etOldPwdInSettings, "secret");
        assertEquals(screen.getString(R.string.Success), alertAfter(screen, R.id.btnDoneInChangePwd));
        assertEquals("better", player.password);
        assertEquals("", ((EditText) screen.findViewById(R.id.etOldPwdInSettings)).getText().toString());
    }

    /** A tap on the background before any field is tapped, so nothing holds the focus. */
    @Test
    public void backgroundTouchWithNoFieldFocused() {
        ChangePasswordscreen screen = start(ChangePasswordscreen.class);
        // obtain takes down time, event time, action, x, y and meta state; x 20, y 900 is a point
        // on the background.
        long now = SystemClock.uptimeMillis();
        // The touch must be reported handled even though no view holds the focus.
        assertTrue(screen.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 900, 0)));
    }

    @Test
    public void nameEditedAndAnEmptyNameRefused() {
        EditoptionsScreen screen = start(EditoptionsScreen.class);
        // A name of spaces only counts as empty: it is refused and the server keeps Pat.
        type(screen, R.id.etNameInEdit, "  ");
        assertEquals(screen.getString(R.string.Required), alertAfter(screen, R.id.btnDoneInEdit));
        assertEquals("Pat", player.name);

        type(screen, R.id.etNameInEdit, "Patty Lee");
        // The success alert is read by hand rather than through alertAfter so its message can be
        // checked as well as its title.
        screen.findViewById(R.id.btnDoneInEdit).performClick();
        // Any showing dialog will do here because alertTitle already closed the earlier Required
        // alert.
        StandIn.await(() -> ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        // menuNameChanged is formatted with the new name, the same string the alert must show.
        assertEquals(screen.getString(R.string.menuNameChanged, "Patty Lee"),
                ((TextView) done.findViewById(R.id.message)).getText().toString());
        assertEquals(screen.getString(R.string.Success), alertTitle());
        assertEquals("Patty Lee", player.name);
    }

    @Test
    public void aboutShowsTheNameAndVersionAndGoesHome() {
        AboutUI screen = start(AboutUI.class);
        assertEquals("PHONEyWords", ((TextView) screen.findViewById(R.id.aboutTitle)).getText().toString());
        assertEquals("Version 1.0", ((TextView) screen.findViewById(R.id.versionTextView)).getText().toString());
        // Home must open PlayWithOptions and pass the signed-in GUID along.
        screen.findViewById(R.id.home_button).performClick();
        Intent home = StandIn.nextScreen(screen);
        assertEquals(PlayWithOptions.class.getName(), home.getComponent().getClassName());
        assertEquals(GUIDObject.m_GUID, home.getStringExtra("GUID"));
    }
}
