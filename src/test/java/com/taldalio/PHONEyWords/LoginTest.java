/*
 * Drives the Login screen through sign-in, registration with a code sent by e-mail, password reset
 * and Facebook sign-in, with accounts created and inspected in StandIn.SERVER. Each test types
 * into the form fields and clicks a button. It then either reads the title of the alert that
 * follows with alert(), which also closes it, or uses assertSignedIn to check that PlayWithOptions
 * opened with the player's GUID and that the GUID was saved in the guidData preferences. tearDown
 * takes the activity through pause, stop and destroy.
 */
package com.taldalio.PHONEyWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.GameServer;
import standin.LoginMethods;

/**
 * J2-J5: sign in, register with the code sent by e-mail, forgot password and Facebook sign-in on
 * the Login screen, against the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Kept so that tearDown can take the same activity through pause, stop and destroy.
     */
    private ActivityController<Login> controller;
    private Login screen;

    @Before
    public void setUp() {
        StandIn.SERVER.version = "1.0";
        controller = Robolectric.buildActivity(Login.class, new Intent()).setup();
        screen = controller.get();
        StandIn.connect(screen);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    /** The title of the alert that shows next, which is then closed with its button. */
    private String alert() {
        // An alert shows once the server's reply arrives, not during the click, so this waits
        // until one is showing.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.title)).getText().toString();
        // Clicking the button and idling the main looper lets the dismissal run, so the next call
        // does not find this dialog still showing.
        dialog.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return title;
    }

    /**
     * Returns null when no account has the address; refusalsShowTheirReasonAndOpenNothing relies
     * on this to prove that no account was made.
     */
    private static GameServer.Player player(String email) {
        synchronized (StandIn.SERVER) {
            for (GameServer.Player player : StandIn.SERVER.players) {
                if (email.equals(player.email)) {
                    return player;
                }
            }
            return null;
        }
    }

    /** PlayWithOptions opened for the player, whose GUID is stored where WelcomeScreen reads it. */
    private void assertSignedIn(GameServer.Player player, int isFacebook) {
        Intent next = StandIn.nextScreen(screen);
        assertEquals(PlayWithOptions.class.getName(), next.getComponent().getClassName());
        String guid = next.getStringExtra("GUID");
        assertEquals(player.guid, guid);
        assertEquals(isFacebook, next.getIntExtra("isFacebook", 0));
        // The same GUID must also be stored under guidValue in the guidData preferences.
        assertEquals(guid, screen.getSharedPreferences("guidData", Context.MODE_PRIVATE).getString("guidValue", null));
    }

    @Test
    public void signInOpensPlayWithOptions() {
        // signedIn only creates the account on the server; the form below then signs in through
        // the screen.
        StandIn.signedIn("lee@example.com", "secret", "Lee");
        type(R.id.etEmailInLogin, "lee@example.com");
        type(R.id.etPasswordInLogin, "secret");
        click(R.id.btnSignIn);
        assertSignedIn(player("lee@example.com"), 13);
    }

    @Test
    public void registerWithTheSentCodeSignsTheNewPlayerIn() {
        // The address contains a space, and it is used unchanged as the key for the sent code and
        // for the new account.
        type(R.id.etEmailInLogin, "new player@example.com");
        click(R.id.btnSendCode);
        assertEquals(screen.getString(R.string.CodeSent), alert());
        type(R.id.etNickNameInLogin, "Newton");
        // LoginMethods.codes holds the code sent for each address, so the test types back exactly
        // what the player would receive.
        type(R.id.etCodeInLogin, LoginMethods.codes.get("new player@example.com"));
        // the server gets the password as typed, quotes, signs and a closing backslash included
        type(R.id.etPasswordInLogin, "pass \"word\" #1&2+3\\");
        click(R.id.btnRegister);
        GameServer.Player[] added = new GameServer.Player[1];
        // Registration finishes after the click, so the loop polls until the account exists and
        // has a GUID; the array lets the lambda hand the found player out.
        StandIn.await(() -> (added[0] = player("new player@example.com")) != null && added[0].guid != null);
        assertSignedIn(added[0], 13);
        assertEquals("Newton", added[0].name);
        assertEquals("pass \"word\" #1&2+3\\", added[0].password);
    }

    @Test
    public void forgotPasswordSendsANewOne() {
        StandIn.signedIn("kim@example.com", "forgotten", "Kim");
        type(R.id.etEmailInLogin, "kim@example.com");
        click(R.id.btnForgotPassword);
        assertEquals(screen.getString(R.string.PasswordSent), alert());
        // The reset must replace the stored password, so the old one no longer matches.
        assertNotEquals("forgotten", player("kim@example.com").password);
    }

    @Test
    public void facebookSignsInTheStandInAccount() {
        click(R.id.btnFacebookLogin);
        Intent next = StandIn.nextScreen(screen);
        assertEquals(PlayWithOptions.class.getName(), next.getComponent().getClassName());
        // Facebook sign-in passes 12 as isFacebook, where e-mail sign-in passes 13; the server
        // must hold an account with this GUID and the same 12.
        assertEquals(12, next.getIntExtra("isFacebook", 0));
        String guid = next.getStringExtra("GUID");
        synchronized (StandIn.SERVER) {
            boolean known = false;
            for (GameServer.Player player : StandIn.SERVER.players) {
                known |= guid.equals(player.guid) && player.isFacebook == 12;
            }
            assertTrue(known);
        }
    }

    @Test
    public void refusalsShowTheirReasonAndOpenNothing() {
        StandIn.signedIn("max@example.com", "right", "Max");
        type(R.id.etEmailInLogin, "max@example.com");
        click(R.id.btnSignIn);
        // Only the e-mail address is filled in, so sign-in is refused as Required.
        assertEquals(screen.getString(R.string.Required), alert());

        type(R.id.etPasswordInLogin, "wrong");
        click(R.id.btnSignIn);
        assertEquals(screen.getString(R.string.PasswordMismatch), alert());

        // The field still holds "wrong", so an unknown address with a password gives NotRegistered
        // for both sign-in and forgotten password.
        type(R.id.etEmailInLogin, "nobody@example.com");
        click(R.id.btnSignIn);
        assertEquals(screen.getString(R.string.NotRegistered), alert());
        click(R.id.btnForgotPassword);
        assertEquals(screen.getString(R.string.NotRegistered), alert());

        click(R.id.btnSendCode);
        assertEquals(screen.getString(R.string.CodeSent), alert());
        type(R.id.etNickNameInLogin, "Nobody");
        // Appending a digit makes the code wrong while keeping the right prefix.
        type(R.id.etCodeInLogin, LoginMethods.codes.get("nobody@example.com") + "9");
        click(R.id.btnRegister);
        assertEquals(screen.getString(R.string.WrongCode), alert());
        // After every refusal above, no account exists for the address and no screen was started.
        assertNull(player("nobody@example.com"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
