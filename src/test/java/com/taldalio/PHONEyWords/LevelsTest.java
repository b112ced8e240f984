/*
 * Drives the PlayWithOptions main menu and the LevelsInGame screen under Robolectric, while the
 * player's state lives in StandIn.SERVER. Tests change that state directly, inside synchronized
 * blocks, before they click buttons. setUp signs in a fresh player and feeds the server's GUID
 * reply through GUIDObject. Each test then builds a screen with start or levels, connects it to
 * the server with StandIn.connect, and waits with StandIn.await for the replies, which arrive
 * after the click. Assertions read the next started intent, the dialogs recorded by ShadowDialog,
 * button alpha values and the static ScoresFromServer.PlayingLevel.
 */
package com.taldalio.PHONEyWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.taldalio.wwpserver.GUIDObject;
import com.taldalio.wwpserver.ProductsPriceDetails;
import com.taldalio.wwpserver.ScoresFromServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import standin.GameServer;

/**
 * J6 PlayWithOptions and J7 LevelsInGame against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    /**
     * GUID returned by sign-in; every intent built here carries it, and assertScreen expects it
     * back on the next screen.
     */
    private String guid;
    /**
     * The server's own record for this player, found by GUID; tests write its round, question,
     * marks and level fields to set up each case.
     */
    private GameServer.Player player;

    /** A signed-in player: the GUID reply of the sign-in is read as the app reads it. */
    @Before
    public void setUp() {
        // A random address makes each test's player new to the server, so fields one test sets on
        // its player cannot affect another test.
        guid = StandIn.signedIn(UUID.randomUUID() + "@example.com", "secret", "Cy");
        // Every test takes this same lock on the server object before it reads the player list or
        // writes a player's fields.
        synchronized (StandIn.SERVER) {
            for (GameServer.Player p : StandIn.SERVER.players) {
                if (guid.equals(p.guid)) {
                    player = p;
                }
            }
            // Parsing the server's GUID reply is what makes GUIDObject.getGUID() return this
            // player's GUID, which the screens read.
            new GUIDObject().FromJSON(StandIn.SERVER.userGuid(player, GameServer.SUCCESS));
        }
        // PlayingLevel is static and keeps its value between tests; clearing it keeps the awaits
        // in completedLevelOpensTheNext from passing on a value left by an earlier test.
        ScoresFromServer.PlayingLevel = null;
    }

    private <T extends Activity> T start(Class<T> screen) {
        // The same two extras are passed to every screen, and assertScreen checks that the next
        // screen receives both unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("GUID", guid).putExtra("isFacebook", 13);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StandIn.connect(activity);
        return activity;
    }

    /** LevelsInGame once its scores are shown. */
    private LevelsInGame levels(Intent intent) {
        LevelsInGame levels = Robolectric.buildActivity(LevelsInGame.class, intent).setup().get();
        StandIn.connect(levels);
        // The level 1 score text filling in shows that the scores reply has been applied; a click
        // before then would act on a screen that has not loaded its levels.
        StandIn.await(() -> text(levels.findViewById(R.id.level1Score)).length() > 0);
        return levels;
    }

    private LevelsInGame levels() {
        return levels(new Intent(RuntimeEnvironment.getApplication(), LevelsInGame.class).putExtra("GUID", guid).putExtra("isFacebook", 13));
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private static Dialog dialog() {
        // Dialogs appear once a server reply arrives rather than during the click, so this polls
        // until one is showing.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private void assertScreen(Class<?> screen, Intent intent) {
        // Reading isFacebook with 0 as the default makes a dropped extra fail the check instead of
        // passing silently.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(guid, intent.getStringExtra("GUID"));
        assertEquals(13, intent.getIntExtra("isFacebook", 0));
    }

    @Test
    public void newPlayerGoesFromTheMainMenuToLevelOneOfTheGame() {
        PlayWithOptions menu = start(PlayWithOptions.class);
        menu.findViewById(R.id.playWithSystemBtn).performClick();
        Intent next = StandIn.nextScreen(menu);
        assertScreen(LevelsInGame.class, next);

        LevelsInGame levels = levels(next);
        // A new player has no completed levels, so levels 2 and 3 show at alpha 0.5;
        // completedLevelOpensTheNext expects 1 once level 3 is open.
        assertEquals(0.5f, levels.findViewById(R.id.level2Btn).getAlpha(), 0f);
        assertEquals(0.5f, levels.findViewById(R.id.level3Btn).getAlpha(), 0f);
        levels.findViewById(R.id.level1Btn).performClick();
        assertScreen(GameScreen.class, StandIn.nextScreen(levels));
    }

    /** A player in round 2 with 3 questions answered: the main menu offers to continue. */
    private Dialog offerOfGameUnderWay(PlayWithOptions menu) {
        synchronized (StandIn.SERVER) {
            // The offer's message is built from this saved progress; the expected text passes "1",
            // "2" and "3" as the format arguments of continuegame.
            player.round = 2;
            player.question = 3;
            player.marks = new String[] {"1", "0", "1", "", ""};
        }
        menu.findViewById(R.id.playWithSystemBtn).performClick();
        Dialog offer = dialog();
        assertEquals(menu.getString(R.string.gameunderway), text(offer.findViewById(R.id.titletv)));
        assertEquals(menu.getString(R.string.continuegame, "1", "2", "3"), text(offer.findViewById(R.id.textMsg)));
        return offer;
    }

    @Test
    public void gameUnderWayIsContinued() {
        PlayWithOptions menu = start(PlayWithOptions.class);
        offerOfGameUnderWay(menu).findViewById(R.id.buttonYes).performClick();
        // Continuing opens GameScreen and leaves the saved round and question on the server as
        // they were.
        assertScreen(GameScreen.class, StandIn.nextScreen(menu));
        synchronized (StandIn.SERVER) {
            assertEquals(2, player.round);
            assertEquals(3, player.question);
        }
    }

    @Test
    public void newGameStartsTheRoundAnewAndOpensTheLevels() {
        PlayWithOptions menu = start(PlayWithOptions.class);
        // Declining resets the server's round to 1 and question to 0, clears the marks, and then
        // opens LevelsInGame.
        offerOfGameUnderWay(menu).findViewById(R.id.buttonNo).performClick();
        assertScreen(LevelsInGame.class, StandIn.nextScreen(menu));
        synchronized (StandIn.SERVER) {
            assertEquals(1, player.round);
            assertEquals(0, player.question);
            assertEquals("", player.marks[0]);
        }
    }

    @Test
    public void lockedLevelTwoSaysWhy() {
        LevelsInGame levels = levels();
        levels.findViewById(R.id.level2Btn).performClick();
        assertEquals(levels.getString(R.string.leveltwolocked), text(dialog().findViewById(R.id.title)));
        // The click on a locked level only shows the dialog and starts no screen.
        assertNull(shadowOf(levels).getNextStartedActivity());
    }

    @Test
    public void levelThreeNotBoughtOpensTheStoreAtItsPrice() {
        // With no billing price set, the store intent is expected to carry $2.99.
        ProductsPriceDetails.setLevelThreeValue(null);
        LevelsInGame levels = levels();
        levels.findViewById(R.id.level3Btn).performClick();
        Intent store = shadowOf(levels).getNextStartedActivity();
        assertScreen(Store.class, store);
        assertEquals("LevelsInGame", store.getStringExtra(levels.getString(R.string.FROM_ACTIVITY)));
        assertEquals("Level 3", store.getStringExtra("purchase level"));
        assertEquals("com.taldalio.phoneywords.level3", store.getStringExtra("ITEM_SKU"));
        assertEquals("$2.99", store.getStringExtra("price"));

        // once level 2 is complete, the lower price, as billing gave it
        synchronized (StandIn.SERVER) {
            // With levelsComplete at 2, the expected SKU changes to the ".2" one and the price to
            // the value set by setLevelThreeValue2.
            player.levelsComplete = 2;
        }
        ProductsPriceDetails.setLevelThreeValue2("$0.89");
        try {
            // A new screen is built so that it loads the changed levelsComplete from the server.
            levels = levels();
            levels.findViewById(R.id.level3Btn).performClick();
            store = shadowOf(levels).getNextStartedActivity();
            assertEquals("com.taldalio.phoneywords.level3.2", store.getStringExtra("ITEM_SKU"));
            assertEquals("$0.89", store.getStringExtra("price"));
        } finally {
            // The price is static, so it is reset in finally, even when an assertion fails, to
            // keep it from reaching later tests.
            ProductsPriceDetails.setLevelThreeValue2(null);
        }
    }

    /** The levels were shown open, but the server no longer has level 2 open. */
    @Test
    public void failedGameStatusShowsAnAlert() {
        synchronized (StandIn.SERVER) {
            // The screen loads while level 1 is complete, so level 2 shows as open; closing it
            // again on the server makes the click's request fail.
            player.levelsComplete = 1;
        }
        LevelsInGame levels = levels();
        synchronized (StandIn.SERVER) {
            player.levelsComplete = 0;
        }
        levels.findViewById(R.id.level2Btn).performClick();
        assertEquals(levels.getString(R.string.TechnicalDifficulty), text(dialog().findViewById(R.id.title)));
        assertNull(shadowOf(levels).getNextStartedActivity());
        synchronized (StandIn.SERVER) {
            // The failed request leaves the server's playingLevel at 1.
            assertEquals(1, player.playingLevel);
        }
    }

    /** Level 1 complete opens level 2; level 3 complete starts a new game at level 1. */
    @Test
    public void completedLevelOpensTheNext() {
        ActivityController<LevelsInGame> controller = Robolectric.buildActivity(LevelsInGame.class,
                new Intent(RuntimeEnvironment.getApplication(), LevelsInGame.class).putExtra("GUID", guid).putExtra("isFacebook", 13)).setup();
        // The test waits for the first load before it changes server state, so that only the
        // resume below can pick up the change.
        StandIn.await(() -> text(controller.get().findViewById(R.id.level1Score)).length() > 0);
        synchronized (StandIn.SERVER) {
            // as GameScreen's last answer of level 1 leaves it
            player.levelsComplete = 1;
            player.round = 3;
            player.question = 5;
        }
        // Pausing and resuming makes the screen load from the server again.
        controller.pause().resume();
        // A PlayingLevel of "2" shows that level 2 is now current; the server is then expected to
        // have reset the round to 1 and the question to 0.
        StandIn.await(() -> "2".equals(ScoresFromServer.PlayingLevel));
        synchronized (StandIn.SERVER) {
            assertEquals(1, player.round);
            assertEquals(0, player.question);
            // Level 3 played, complete and bought: loading a screen is expected to start a new
            // game at level 1, with level 3 still shown open.
            player.playingLevel = 3;
            player.levelsComplete = 3;
            player.level3Bought = true;
            player.round = 3;
            player.question = 5;
        }
        LevelsInGame levels = levels();
        StandIn.await(() -> "1".equals(ScoresFromServer.PlayingLevel));
        synchronized (StandIn.SERVER) {
            assertEquals(1, player.playingLevel);
            assertEquals(1, player.round);
        }
        assertEquals(1f, levels.findViewById(R.id.level3Btn).getAlpha(), 0f);
        // Passes whether no dialog was ever shown or the last one has closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
