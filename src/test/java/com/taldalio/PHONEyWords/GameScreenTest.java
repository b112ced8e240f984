/*
 * Plays GameScreen under Robolectric for a player signed in on StandIn.SERVER, checking both what
 * the screen shows and the player's state kept on the server. start sets the chosen level and the
 * static GUID before building the activity and waits for its first server replies; ask presses the
 * start button; type turns a word into multi-tap presses on the keypad; answerAlert reads the
 * right, wrong or quit alert and lets it close itself. Answers are looked up in the questions.json
 * resource, and answerFifthRight writes a round's progress straight into the server's player so
 * one answer ends the round.
 */
package com.taldalio.PHONEyWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldalio.wwpserver.GUIDObject;
import com.taldalio.wwpserver.Level;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.io.InputStreamReader;
import java.time.Duration;

import standin.GameServer;

/**
 * J8 and J9: a round against the system on GameScreen, with hints, clues and tokens, against the
 * stand-in server; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * Letters by keypad digit: the index is the digit, and 0 and 1 carry none, so type looks for a
     * letter from index 2 up.
     */
    private static final String[] KEYS = {"", "", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"};
    /**
     * Button ids in the same digit order as KEYS, so KEY_IDS[k] is the button for KEYS[k].
     */
    private static final int[] KEY_IDS = {R.id.zeroBtn, R.id.buttonOne, R.id.buttonTwo, R.id.buttonThree, R.id.buttonFour,
            R.id.buttonFive, R.id.buttonSix, R.id.buttonSeven, R.id.buttonEight, R.id.buttonNine};

    private ActivityController<GameScreen> controller;
    private GameScreen screen;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Level 1 chosen and the player signed in, as LevelsInGame and Login leave them; the screen
     *  shows the categories, the timer and the tokens. */
    private GameScreen start(String guid) {
        Level.setLevel(1);
        GUIDObject.m_GUID = guid;
        // The isFacebook value 13 is checked again when the store screen opens, to show it is
        // passed on.
        Intent intent = new Intent().putExtra("GUID", guid).putExtra("isFacebook", 13);
        controller = Robolectric.buildActivity(GameScreen.class, intent).setup();
        screen = controller.get();
        // Three category views and a non-empty token count and timer mean the screen's start-up
        // replies have been read.
        StandIn.await(() -> categories().getChildCount() == 3 && text(R.id.tokensTextView).length() > 0
                && text(R.id.timerTextView).length() > 0);
        return screen;
    }

    private static GameServer.Player player(String guid) {
        synchronized (StandIn.SERVER) {
            return StandIn.SERVER.players.stream().filter(p -> guid.equals(p.guid)).findFirst().get();
        }
    }

    private LinearLayout categories() {
        return screen.findViewById(R.id.categoryLayout);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The question bank, as the server reads it: the answer to a question. */
    private static String answerTo(String question) {
        // Reads the resource on each call and matches the question text exactly; the answer comes
        // back as stored, so callers upper-case it where they compare with the screen.
        JsonObject bank = JsonParser.parseReader(new InputStreamReader(GameScreenTest.class.getResourceAsStream("/questions.json")))
                .getAsJsonObject();
        for (JsonElement category : bank.getAsJsonArray("categories")) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonArray("questions")) {
                if (item.getAsJsonObject().get("Question").getAsString().equals(question)) {
                    return item.getAsJsonObject().get("Answer").getAsString();
                }
            }
        }
        throw new AssertionError("not in the bank: " + question);
    }

    /** The green button: the question shown, the keypad enabled. */
    private String ask() {
        click(R.id.startButton);
        // The submit button turns on once the question has arrived, so waiting for it avoids
        // reading the question text too early.
        StandIn.await(() -> screen.findViewById(R.id.submitButton).isEnabled());
        assertTrue(screen.findViewById(R.id.buttonTwo).isEnabled());
        return text(R.id.questionTextView);
    }

    /** Types a word by multi-tap on the keypad's buttons, pausing between letters of one key. */
    private void type(String word) {
        // The key of the previous letter, -1 before the first, so two letters in a row on one key
        // get a pause between them instead of cycling onward.
        int last = -1;
        for (char c : word.toUpperCase().toCharArray()) {
            int key = 2;
            // A character on no key, such as a space or digit, runs the index past 9 and throws.
            while (KEYS[key].indexOf(c) < 0) {
                key++;
            }
            // For BANANA: B is two presses of 2; A follows on key 2, so a pause first, then one
            // press; N is two presses of 6; the next A needs no pause because key 6 came before
            // it.
            if (key == last) {
                pause();
            }
            for (int press = 0; press <= KEYS[key].indexOf(c); press++) {
                click(KEY_IDS[key]);
            }
            last = key;
        }
    }

    /** A pause between key presses: KeypadLogic times it on the wall clock, on its handler's ticks. */
    private static void pause() {
        try {
            // Both clocks must move: the sleep passes the wall time that KeypadLogic measures, and
            // idleFor runs the handler ticks that check it.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        idleFor(600);
    }

    /** The showing dialog that holds the view, once it shows. */
    private static Dialog dialogWith(int id) {
        // Waits for a showing dialog that contains the view, so an earlier dialog without it is
        // not taken.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The right or wrong (or hang-up) alert: its title and message; it closes itself. */
    private static String answerAlert() {
        Dialog alert = dialogWith(R.id.correctAnsTextview);
        // Title and points text joined by one space, giving for example "Correct! 1 Points".
        String shown = text(alert, R.id.correctAnsTextview) + " " + text(alert, R.id.pointsTextView);
        // Idling 2100 ms lets the alert close itself before the test goes on.
        idleFor(2100);
        return shown;
    }

    @Test
    public void playsQuestionsRightWrongAndHungUp() {
        start(StandIn.signedIn("j8@example.com", "secret", "Jay"));
        categories().getChildAt(1).performClick();
        String question = ask();
        assertEquals("Which yellow fruit do monkeys love?", question);
        type(answerTo(question));
        assertEquals("BANANA", text(R.id.answerTextView));
        click(R.id.submitButton);
        // One point for the right answer shows in the first mark and in both scores.
        assertEquals("Correct! 1 Points", answerAlert());
        assertEquals(screen.getString(R.string.markRight), text(R.id.q1Mark));
        assertEquals("Level Score: 1", text(R.id.levelScoreTextView));
        assertEquals("Total Score: 1", text(R.id.totalScoreTextView));

        // Between questions the keypad is off until start is pressed again, and the new question
        // starts with an empty answer.
        assertFalse(screen.findViewById(R.id.buttonTwo).isEnabled());
        ask();
        assertEquals("", text(R.id.answerTextView));
        type("no");
        click(R.id.submitButton);
        // A wrong answer scores nothing and leaves the level score at 1.
        assertEquals("Wrong! 0 Points", answerAlert());
        assertEquals(screen.getString(R.string.markWrong), text(R.id.q2Mark));
        assertEquals("Level Score: 1", text(R.id.levelScoreTextView));

        question = ask();
        // Quitting reveals the answer, marks the third question unanswered and keeps round 1; the
        // server has then counted three questions.
        click(R.id.quitButton);
        assertEquals("Question Quit The answer is " + answerTo(question), answerAlert());
        assertEquals(screen.getString(R.string.markUnanswered), text(R.id.q3Mark));
        assertEquals("Round 1", text(R.id.roundTextView));
        assertEquals(3, player(screen.Guid).question);
    }

    @Test
    public void hintFillsItsPlaceAndClueIsShownEachForAToken() {
        String guid = StandIn.signedIn("j9@example.com", "secret", "Kim");
        start(guid);
        // A new player starts with five tokens.
        assertEquals("Tokens: 5", text(R.id.tokensTextView));
        String answer = answerTo(ask()).toUpperCase();
        type(answer.substring(0, 1) + "W");
        // Clear removes the wrong second letter, and the hint then fills that place, giving the
        // first two letters of the answer for one token.
        click(R.id.clearBtn);
        click(R.id.hintButton);
        StandIn.await(() -> text(R.id.answerTextView).length() == 2);
        assertEquals(answer.substring(0, 2), text(R.id.answerTextView));
        StandIn.await(() -> text(R.id.tokensTextView).equals("Tokens: 4"));

        click(R.id.clueButton);
        StandIn.await(() -> text(R.id.clueTextView).length() > 0);
        assertEquals("It has a mane and lives in a pride.", text(R.id.clueTextView));
        StandIn.await(() -> text(R.id.tokensTextView).equals("Tokens: 3"));
        ((TextView) screen.findViewById(R.id.clueTextView)).setText("");
        click(R.id.clueButton);
        StandIn.await(() -> text(R.id.clueTextView).length() > 0);
        assertEquals(3, player(guid).tokens);
    }

    @Test
    public void noTokensLeftOffersTheStore() {
        String guid = StandIn.signedIn("broke@example.com", "secret", "Lee");
        synchronized (StandIn.SERVER) {
            // Set under the server lock before the screen opens, so the first token count it reads
            // is zero.
            player(guid).tokens = 0;
        }
        start(guid);
        ask();
        click(R.id.clueButton);
        // No on the offer closes it and shows no clue; Yes on the next offer, from the hint, opens
        // Store.
        dialogWith(R.id.buttonNo).findViewById(R.id.buttonNo).performClick();
        assertEquals("", text(R.id.clueTextView));
        click(R.id.hintButton);
        dialogWith(R.id.buttonYes).findViewById(R.id.buttonYes).performClick();
        Intent store = StandIn.nextScreen(screen);
        assertEquals(Store.class.getName(), store.getComponent().getClassName());
        assertEquals("GameScreen", store.getStringExtra(screen.getString(R.string.FROM_ACTIVITY)));
        // Store gets the origin, a 10-token offer and the player's GUID and login kind, and no
        // hint letter was added to the answer.
        assertEquals("10", store.getStringExtra("credits"));
        assertEquals("10 Tokens", store.getStringExtra("purchase tokens"));
        assertEquals(guid, store.getStringExtra("GUID"));
        assertEquals(13, store.getIntExtra("isFacebook", 0));
        assertEquals("", text(R.id.answerTextView));
    }

    @Test
    public void multiTapRepeatReplacesAnotherKeyOrAPauseAddsClearRemovesVolumeTogglesSound() {
        start(StandIn.signedIn("tap@example.com", "secret", "Max"));
        ask();
        // Two presses of 2 cycle A to B; another key adds a letter at once; after a pause the same
        // key adds rather than cycles.
        click(R.id.buttonTwo);
        click(R.id.buttonTwo);
        assertEquals("B", text(R.id.answerTextView));
        click(R.id.buttonThree);
        assertEquals("BD", text(R.id.answerTextView));
        pause();
        click(R.id.buttonThree);
        click(R.id.buttonThree);
        assertEquals("BDE", text(R.id.answerTextView));
        // Five presses of 7 pass P, Q, R and S and land on the digit itself.
        for (int press = 0; press < 5; press++) {
            click(R.id.buttonSeven);
        }
        assertEquals("BDE7", text(R.id.answerTextView));
        // Each clear removes one character: BDE7, then BDE, then BD.
        click(R.id.clearBtn);
        click(R.id.clearBtn);
        assertEquals("BD", text(R.id.answerTextView));

        // The volume button flips the soundstate preference on and then off, and typing still
        // works while sound is on.
        click(R.id.volumeBtn);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("soundstate", false));
        click(R.id.buttonFour);
        assertEquals("BDG", text(R.id.answerTextView));
        click(R.id.volumeBtn);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("soundstate", true));
    }

    @Test
    public void keyPressesKeepOneMultiTapTickWaiting() {
        start(StandIn.signedIn("ticks@example.com", "secret", "Pia"));
        ask();
        // The paused looper's queue lets the test count waiting messages; its size after one press
        // is the baseline.
        ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
        click(R.id.buttonTwo);
        shadowOf(Looper.getMainLooper()).idle();
        int waiting = queue.internalGetSize();
        click(R.id.buttonEight);
        click(R.id.buttonTwo);
        shadowOf(Looper.getMainLooper()).idle();
        // Two more presses leave the queue the same size, so each press keeps a single pending
        // multi-tap tick rather than adding one.
        assertEquals(waiting, queue.internalGetSize());
    }

    /** The fifth question of a round, with the round's first four marks already given. */
    private void answerFifthRight(GameServer.Player player, int level, int round, String... marks) {
        synchronized (StandIn.SERVER) {
            player.playingLevel = level;
            player.round = round;
            // With question set to 4 the next ask is the fifth of the round, and the four given
            // marks fill its first places.
            player.question = 4;
            System.arraycopy(marks, 0, player.marks, 0, 4);
        }
        type(answerTo(ask()));
        click(R.id.submitButton);
    }

    @Test
    public void fourRightClearTheRoundFewerReplayItThirdRoundCompletesTheLevel() {
        String guid = StandIn.signedIn("rounds@example.com", "secret", "Ned");
        GameServer.Player player = player(guid);
        start(guid);
        // Level 3 round 1 with three rights plus this one makes four: the round is cleared for 50
        // points, and round 2 starts with its marks emptied.
        answerFifthRight(player, 3, 1, "1", "1", "0", "1");
        assertEquals("Correct! 50 Points", answerAlert());
        Dialog alert = dialogWith(R.id.button);
        assertEquals("Round Cleared", text(alert, R.id.title));
        assertEquals("Round 2", text(R.id.roundTextView));
        assertEquals("", text(R.id.q1Mark));
        alert.findViewById(R.id.button).performClick();

        // Owl, its O on the key that ended Lion's N: a first press, not a repeat
        categories().getChildAt(0).performClick();
        // Level 1 round 2 with two rights plus this one makes three, too few: the round stays 2 on
        // screen and on the server.
        answerFifthRight(player, 1, 2, "1", "0", "-1", "1");
        assertEquals("Which bird is a symbol of wisdom and hunts at night?", text(R.id.questionTextView));
        assertEquals("Correct! 5 Points", answerAlert());
        alert = dialogWith(R.id.button);
        assertEquals("Round Not Cleared", text(alert, R.id.title));
        assertEquals("Round 2", text(R.id.roundTextView));
        assertEquals(2, player.round);
        alert.findViewById(R.id.button).performClick();

        answerFifthRight(player, 1, 3, "1", "1", "1", "1");
        dialogWith(R.id.correctAnsTextview);
        // LevelComplete's confetti keeps the looper busy: run task by task until it shows, then close it.
        while (ShadowDialog.getLatestDialog().findViewById(R.id.playagainbtn) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.playagainbtn).performClick();
        // Play again leaves the level counted complete once on the server.
        assertEquals(1, player.levelsComplete);
        // the level stays complete, round 3 with five answered, for LevelsInGame to open the next
        assertEquals(5, player.question);
        assertEquals("Round 3", text(R.id.roundTextView));
        assertEquals("Level Score: 10", text(R.id.levelScoreTextView));
    }

    @Test
    public void nextLevelStopsTheConfetti() {
        String guid = StandIn.signedIn("next@example.com", "secret", "Ola");
        start(guid);
        answerFifthRight(player(guid), 1, 3, "1", "1", "1", "1");
        dialogWith(R.id.correctAnsTextview);
        while (ShadowDialog.getLatestDialog().findViewById(R.id.nextlevelButton) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.nextlevelButton).performClick();
        // while the confetti runs, each of its frames leaves the next one due at once
        for (int task = 0; task < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void timerIsOffWhenTappedBeforeStartingOnItHangsTheQuestionUp() {
        start(StandIn.signedIn("clock@example.com", "secret", "Oz"));
        // The timer shows 30 before a question, and a tap before starting turns it off.
        assertEquals("30", text(R.id.timerTextView));
        click(R.id.timerImageView);
        assertEquals("Off", text(R.id.timerTextView));
        ask();
        // With the timer off, 31 seconds later the question is still open for an answer.
        idleFor(31000);
        assertTrue(screen.findViewById(R.id.submitButton).isEnabled());
        click(R.id.submitButton);
        answerAlert();

        // A second tap turns it back on: after 29 seconds it shows 1, and one second more hangs
        // the question up with the answer shown and the mark unanswered.
        click(R.id.timerImageView);
        String question = ask();
        idleFor(29000);
        assertEquals("1", text(R.id.timerTextView));
        assertTrue(screen.findViewById(R.id.submitButton).isEnabled());
        idleFor(1000);
        assertEquals("Time's Up! The answer is " + answerTo(question), answerAlert());
        assertEquals(screen.getString(R.string.markUnanswered), text(R.id.q2Mark));
    }
}
