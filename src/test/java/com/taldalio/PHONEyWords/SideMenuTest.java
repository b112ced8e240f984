/*
 * Opens Scoreboard as if reached from PlayWithOptions and exercises its side menu: the entries and
 * the screens they start, the token count, the sound toggle, swipes, the score reset, the help
 * pages and logout. setUp signs in a new player on the shared server, sets the GUID, gives the
 * installed package a signature and lets ShadowMediaPlayer accept any sound source. scoreboard
 * launches the screen with the chosen isFacebook value, delivers the connected broadcast and waits
 * for the loading dialog to close. open presses the menu button and then one entry and returns the
 * intent that follows, while fling feeds a down, move and up sequence to the screen's own touch
 * handler.
 */
package com.taldalio.PHONEyWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.taldalio.wwpserver.GUIDObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.GameServer;

/**
 * J10 side menu, J11 scores, J15 help and J16 logout, from Scoreboard (its menu button and
 * swipes), against the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    /**
     * Set by scoreboard; tearDown skips it while it is still null.
     */
    private ActivityController<Scoreboard> controller;
    /**
     * The server's record for the player, also edited before launch to seed tokens and scores.
     */
    private GameServer.Player player;

    @Before
    public void setUp() {
        // nanoTime in the address gives each test a new account on the server that all tests
        // share.
        String guid = StandIn.signedIn("menu" + System.nanoTime() + "@example.com", "secret", "Mia");
        synchronized (StandIn.SERVER) {
            player = StandIn.SERVER.players.get(StandIn.SERVER.players.size() - 1);
        }
        // the sign-in reply leaves the GUID where the requests read it
        GUIDObject.m_GUID = guid;
        // as on a device: the installed game is signed, and the keypad sound plays
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.taldalio.PHONEyWords").signatures = new Signature[] {new Signature("0a")};
        // Each source gets a default MediaInfo, so the keypad sound can load and play under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        if (controller != null)
            controller.pause().stop().destroy();
    }

    /** Scoreboard as the side menu opens it from another screen, with its scores shown. */
    private Scoreboard scoreboard(int isFacebook) {
        // FROM_ACTIVITY PlayWithOptions is what the back button later returns to, as the reset
        // test checks.
        Intent intent = new Intent().putExtra("GUID", player.guid).putExtra("isFacebook", isFacebook)
                .putExtra("FROM_ACTIVITY", "PlayWithOptions");
        // setup() runs create through resume, so the menu and score views exist before the
        // broadcast.
        controller = Robolectric.buildActivity(Scoreboard.class, intent).setup();
        Scoreboard screen = controller.get();
        // Delivers the connected broadcast a device would send and idles the looper so the screen
        // can go on to its request.
        StandIn.connect(screen);
        // Taken right after the broadcast so the wait tracks the loading dialog and not a later
        // one.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog closes once the scores reply is handled, so the score views are
        // filled by the time this returns.
        StandIn.await(() -> !loading.isShowing());
        return screen;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View menu(Scoreboard screen) {
        return screen.findViewById(R.id.sidebarLayout);
    }

    /**
     * A horizontal swipe at y 200 in three events 10 ms apart; for example fling(screen, 200, 20)
     * goes down at 200, moves through 110 and lifts at 20.
     */
    private static void fling(Scoreboard screen, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        screen.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        screen.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        screen.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    private static Intent open(Scoreboard screen, int entry) {
        // The menu is opened each time because choosing an entry closes it, as the loop below
        // checks.
        screen.findViewById(R.id.showBtn).performClick();
        screen.findViewById(entry).performClick();
        return StandIn.nextScreen(screen);
    }

    @Test
    public void menuShowsTheTokensLeftAndEachEntryOpensItsScreen() {
        // Tokens are set on the server before launch, so the 7 shown must come from a reply.
        player.tokens = 7;
        Scoreboard screen = scoreboard(13);
        screen.findViewById(R.id.showBtn).performClick();
        assertEquals(View.VISIBLE, menu(screen).getVisibility());
        // creditsTextView is a static field on SideBarMenu filled in after the reply, hence the
        // wait.
        StandIn.await(() -> "7".equals(SideBarMenu.creditsTextView.getText().toString()));

        // The twenty-token button opens Store marked as coming from SideBarMenu with credits 20.
        screen.findViewById(R.id.twentyTokensBtn).performClick();
        Intent store = StandIn.nextScreen(screen);
        assertEquals(Store.class.getName(), store.getComponent().getClassName());
        assertEquals("SideBarMenu", store.getStringExtra("FROM_ACTIVITY"));
        assertEquals("20", store.getStringExtra("credits"));
        // Checked with contains, so the GUID extra only has to include the player's GUID.
        assertTrue(store.getStringExtra("GUID").contains(player.guid));

        // screens[i] is the screen entries[i] must start; the scores entry starts Scoreboard
        // again.
        Class<?>[] screens = {Scoreboard.class, ChangePasswordscreen.class, EditoptionsScreen.class, AboutUI.class};
        int[] entries = {R.id.scoresBtn, R.id.changepasswordBtn, R.id.editBtn, R.id.aboutBtn};
        for (int i = 0; i < entries.length; i++) {
            Intent next = open(screen, entries[i]);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Every entry marks Scoreboard as the screen it came from and carries isFacebook 13
            // through unchanged.
            assertEquals("Scoreboard", next.getStringExtra("FROM_ACTIVITY"));
            assertTrue(next.getStringExtra("GUID").contains(player.guid));
            assertEquals(13, next.getIntExtra("isFacebook", 0));
            // Choosing an entry leaves the menu hidden.
            assertEquals(View.GONE, menu(screen).getVisibility());
        }

        // sound off is kept where the screens read it; the swipes then close and open the menu
        screen.findViewById(R.id.showBtn).performClick();
        // One press stores the string false, not a boolean, under muteValue in the muteStates
        // preferences.
        screen.findViewById(R.id.buttonVolume).performClick();
        assertEquals("false", screen.getSharedPreferences("muteStates", Context.MODE_PRIVATE).getString("muteValue", null));
        // Right-to-left closes the open menu; left-to-right opens it again.
        fling(screen, 200, 20);
        assertEquals(View.GONE, menu(screen).getVisibility());
        fling(screen, 20, 200);
        assertEquals(View.VISIBLE, menu(screen).getVisibility());
    }

    @Test
    public void facebookPlayerHasNoPasswordOrProfileEntries() {
        // With isFacebook 12 the password and profile entries are hidden while the scores entry
        // stays.
        Scoreboard screen = scoreboard(12);
        screen.findViewById(R.id.showBtn).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.changepasswordBtn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.editBtn).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scoresBtn).getVisibility());
    }

    @Test
    public void scoresShownThenResetAfterConfirmation() {
        // Seeds scores 12 and 7 for the level one and two views, so the total must read 12 + 7 =
        // 19.
        player.levelScores = new int[] {0, 12, 7, 0};
        player.levelsComplete = 1;
        player.playingLevel = 2;
        player.round = 3;
        Scoreboard screen = scoreboard(13);
        assertEquals("12", text(screen, R.id.textViewLevelone));
        assertEquals("7", text(screen, R.id.textViewLeveltwo));
        assertEquals("19", text(screen, R.id.totalscore));

        // Reset asks for confirmation first; Yes on that dialog sends the request.
        screen.findViewById(R.id.resetbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        // The total reads 0 only once the reset reply is handled.
        StandIn.await(() -> "0".equals(text(screen, R.id.totalscore)));
        assertEquals("0", text(screen, R.id.textViewLevelone));
        // The server clears the completed levels and puts the round back to 1.
        assertEquals(0, player.levelsComplete);
        assertEquals(1, player.round);

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.scoresReset), ((TextView) done.findViewById(R.id.message)).getText().toString());
        // Dismissing the scoresReset alert moves on to LevelsInGame.
        done.findViewById(R.id.button).performClick();
        assertEquals(LevelsInGame.class.getName(), StandIn.nextScreen(screen).getComponent().getClassName());
        // back leads to the screen whose menu opened the scores
        screen.findViewById(R.id.backBtn).performClick();
        assertEquals(PlayWithOptions.class.getName(), StandIn.nextScreen(screen).getComponent().getClassName());
    }

    @Test
    public void helpStepsThroughElevenPagesWithinItsBounds() {
        Scoreboard screen = scoreboard(13);
        screen.findViewById(R.id.showBtn).performClick();
        screen.findViewById(R.id.helpBtn).performClick();
        // Help opens as a dialog on the Scoreboard itself, not as a new screen.
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        View back = help.findViewById(R.id.backarrow), forward = help.findViewById(R.id.forwardarrow);
        TextView description = (TextView) help.findViewById(R.id.descriptiontextview);
        String first = description.getText().toString();
        // On the first page back is disabled, and clicking it leaves the text unchanged.
        assertFalse(back.isEnabled());
        back.performClick();
        assertEquals(first, description.getText().toString());

        // Ten forward clicks step from page 1 to page 11; forward stays enabled through page 10
        // and is disabled once page 11 shows.
        for (int page = 1; page <= 10; page++) {
            forward.performClick();
            assertEquals(page < 10, forward.isEnabled());
        }
        String last = description.getText().toString();
        assertTrue(last.startsWith("While Playing with an Opponent"));
        // Another forward click on the last page changes nothing; one back click lands on page 10
        // with both arrows enabled.
        forward.performClick();
        assertEquals(last, description.getText().toString());
        back.performClick();
        assertTrue(back.isEnabled() && forward.isEnabled());
        assertTrue(description.getText().toString().startsWith("You can play this Game with your Friends"));
    }

    @Test
    public void logoutSignsOutAndReturnsToLogin() {
        Scoreboard screen = scoreboard(13);
        Intent next = open(screen, R.id.logoutBtn);
        // Logout goes back to Login.
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // signed out on the server: IsAlive no longer knows the GUID
        assertNull(player.guid);
    }
}
