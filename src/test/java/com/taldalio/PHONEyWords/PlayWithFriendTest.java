/*
 * Plays friend games on GameScreen. The test signs in two players and pairs them through the
 * server's HTTP methods with send. It opens GameScreen as the first player, while the second acts
 * only through HTTP calls made by friendSends. The screen polls the server on a timer, so after
 * each move by the friend nextStatus advances the main looper by GameScreen.STATUS_INTERVAL_MS,
 * and the test then awaits the visible change. Answers are looked up in questions.json by answerTo
 * and entered by multi-tap on the screen's keypad with type. The answer alerts, round dialogs and
 * end-of-game dialogs are found with dialogWith and read or closed.
 */
package com.taldalio.PHONEyWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldalio.wwpserver.GUIDObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.GameServer;

/**
 * J20: a game with a friend on GameScreen, the friend acting on the stand-in server over HTTP as
 * its own app would; then the wrong answer, the hang-up and the quits.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayWithFriendTest {

    /**
     * Letters on each keypad digit, indexed by digit; 0 and 1 carry none, so type starts its
     * search at 2.
     */
    private static final String[] KEYS = {"", "", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"};
    /**
     * The views for keys 0 to 9, in the same order as KEYS.
     */
    private static final int[] KEY_IDS = {R.id.zeroBtn, R.id.buttonOne, R.id.buttonTwo, R.id.buttonThree, R.id.buttonFour,
            R.id.buttonFive, R.id.buttonSix, R.id.buttonSeven, R.id.buttonEight, R.id.buttonNine};
    private static int players;

    private ActivityController<GameScreen> controller;
    private GameScreen screen;
    private GameServer.Player me, friend;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static GameServer.Player signIn(String name) {
        String guid = StandIn.signedIn(name + (++players) + "@pwf.example", "secret", name);
        synchronized (StandIn.SERVER) {
            return StandIn.SERVER.players.stream().filter(p -> guid.equals(p.guid)).findFirst().get();
        }
    }

    /** What a player's app sends, {"m_svrObject":{"GUID","PlayerId",...}}: the reply's object. */
    private static JsonObject send(String method, GameServer.Player from, GameServer.Player to, String more) throws IOException {
        // more is added inside the inner object, so it must begin with a comma, as in
        // ",\"CategoryId\":1"; for GUID g and player 7 with no more, this gives
        // {"m_svrObject":{"GUID":"g","PlayerId":7}}.
        String json = "{\"m_svrObject\":{\"GUID\":\"" + from.guid + "\",\"PlayerId\":" + to.id + more + "}}";
        // The base address comes from the wwpserver.url system property, and only spaces are
        // escaped in the query string.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("wwpserver.url") + method + "?jsonStr="
                + json.replace(" ", "%20")).openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream()) {
            // The reply wraps its result in a member named after the method, and only that inner
            // object is returned.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject(method);
        }
    }

    private JsonObject friendSends(String method, String more) throws IOException {
        return send(method, friend, me, more);
    }

    /** Ann and Ben, paired by an accepted invitation as FriendsOnline leaves them; GameScreen
     *  opened as FriendsOnline opens it, with Ann signed in; Ann's app asks first, so she chooses. */
    private void startGame() throws IOException {
        me = signIn("Ann");
        friend = signIn("Ben");
        // Ben invites, Ann accepts, and Ann's PWFPlayGame comes first, which makes her the player
        // who chooses first.
        assertEquals(1, send("InviteUsers", friend, me, "").get("retCode").getAsInt());
        assertEquals(1, send("InvitationAccept", me, friend, "").get("retCode").getAsInt());
        assertEquals(1, send("PWFPlayGame", me, friend, "").get("retCode").getAsInt());
        // This makes GUIDObject.getGUID() return Ann's GUID for the intent below.
        new GUIDObject().FromJSON(StandIn.SERVER.userGuid(me, GameServer.SUCCESS));
        Intent intent = new Intent().putExtra("GUID", GUIDObject.getGUID()).putExtra("isFacebook", me.isFacebook)
                .putExtra("PlayerId", friend.id).putExtra("FROM_ACTIVITY", "FriendsOnline");
        controller = Robolectric.buildActivity(GameScreen.class, intent).setup();
        screen = controller.get();
        // The game is ready when three categories are listed, Start is enabled and the friend
        // status names Ben.
        StandIn.await(() -> ((LinearLayout) screen.findViewById(R.id.categoryLayout)).getChildCount() == 3
                && screen.findViewById(R.id.startButton).isEnabled() && text(R.id.friendStatusTextView).startsWith("Ben"));
        assertEquals(screen.getString(R.string.PickCategory), text(R.id.questionTextView));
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

    /** The screen's next status request, and its effect. */
    private static void nextStatus() {
        idleFor(GameScreen.STATUS_INTERVAL_MS);
    }

    /**
     * Searches every category of the question bank for the exact question text; a question not in
     * the bank fails the test with that text.
     */
    private static String answerTo(String question) {
        JsonObject bank = JsonParser.parseReader(new InputStreamReader(PlayWithFriendTest.class.getResourceAsStream("/questions.json")))
                .getAsJsonObject();
        for (JsonElement category : bank.getAsJsonArray("categories")) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonArray("questions")) {
                if (item.getAsJsonObject().get("Question").getAsString().equals(question)) {
                    return item.getAsJsonObject().get("Answer").getAsString();
                }
            }
        }
        throw new AssertionError(question);
    }

    /** Multi-tap on the keypad, pausing (on the wall clock KeypadLogic reads) between letters of one key. */
    private void type(String word) {
        // Key of the previous letter; -1 means the first letter never waits.
        int last = -1;
        for (char c : word.toUpperCase().toCharArray()) {
            // The search starts at 2, the first key with letters; for 'C' it stops at 2 because
            // "ABC" holds it.
            int key = 2;
            while (KEYS[key].indexOf(c) < 0) {
                key++;
            }
            // Two letters in a row on one key need a pause, or the next press would cycle the
            // previous letter; the thread sleeps because KeypadLogic reads the wall clock, and the
            // looper is advanced by the same 600 ms.
            if (key == last) {
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                idleFor(600);
            }
            // Presses the key one more time than the letter's index, for example 'C' at index 2 in
            // "ABC" takes three clicks.
            for (int press = 0; press <= KEYS[key].indexOf(c); press++) {
                click(KEY_IDS[key]);
            }
            last = key;
        }
    }

    /** The showing dialog that holds the view, once it shows. */
    private static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        StandIn.await(() -> {
            // Checks every shown dialog, and keeps the last one that is still showing and holds
            // the view.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The right, wrong or quit alert, which closes itself; then the round scores are shown. */
    private String answerAlert() {
        Dialog alert = dialogWith(R.id.correctAnsTextview);
        String shown = text(alert, R.id.correctAnsTextview) + " " + text(alert, R.id.pointsTextView);
        ((TextView) screen.findViewById(R.id.levelScoreTextView)).setText("");
        // Advancing the looper 2100 ms lets the self-closing alert go away before the scores are
        // shown.
        idleFor(2100);
        StandIn.await(() -> text(R.id.levelScoreTextView).length() > 0);
        return shown;
    }

    /** Ann's turn: she picks Food and starts; the question shows. */
    private String chooseFood() {
        ((LinearLayout) screen.findViewById(R.id.categoryLayout)).getChildAt(1).performClick();
        click(R.id.startButton);
        StandIn.await(() -> screen.findViewById(R.id.submitButton).isEnabled());
        return text(R.id.questionTextView);
    }

    /** The friend takes the question its status offers and answers it, right or wrong. */
    private void friendAnswers(boolean right) throws IOException {
        // The friend may take the question only while its status reports AllowToTakeQuestion as
        // "1".
        assertEquals("1", friendSends("PWFStatus", "").get("AllowToTakeQuestion").getAsString());
        JsonObject question = friendSends("GetQuestionForPWF", "").getAsJsonArray("Question").get(0).getAsJsonObject();
        // "Nothing" serves as the wrong answer.
        String answer = right ? answerTo(question.get("Question").getAsString()) : "Nothing";
        friendSends("PWFIsCoorectAnswer", ",\"QuestionId\":" + question.get("ID").getAsInt() + ",\"Answer\":\"" + answer + "\"");
    }

    /** The friend's turn, as its app takes it: the choice, Animals, and its answer. */
    private void friendChoosesAndAnswers() throws IOException {
        // On the friend's turn its status gives CategoryAccess "1"; it then claims access, sets
        // category 1 and answers correctly.
        assertEquals("1", friendSends("PWFStatus", "").get("CategoryAccess").getAsString());
        assertEquals(1, friendSends("UserCategoryAccessPWF", "").get("retCode").getAsInt());
        assertEquals(1, friendSends("SetQuestionforPWF", ",\"CategoryId\":1").get("retCode").getAsInt());
        friendAnswers(true);
    }

    @Test
    public void j20ChoiceAlternatesBothAnswerRoundsScoredWinnerShown() throws IOException {
        startGame();
        // Questions with even numbers are chosen by Ann and those with odd numbers by Ben; each
        // pair ends a round, so six questions make three rounds.
        for (int question = 0; question < 6; question++) {
            if (question % 2 == 0) {
                String asked = chooseFood();
                if (question == 0) {
                    assertEquals("Which yellow fruit do monkeys love?", asked);
                    // The hint fills in the first letter, B, and after the clue the tokens drop to
                    // 3, so only the rest of the word is typed.
                    click(R.id.hintButton);
                    StandIn.await(() -> text(R.id.answerTextView).equals("B"));
                    click(R.id.clueButton);
                    StandIn.await(() -> text(R.id.clueTextView).equals("You peel it before you eat it."));
                    StandIn.await(() -> text(R.id.tokensTextView).equals("Tokens: 3"));
                    type("anana");
                } else {
                    type(answerTo(asked));
                }
                click(R.id.submitButton);
                // Ann scores 1 point on her own choice and 2 on Ben's, 3 points per round, so
                // three rounds end at a total of 9.
                assertEquals("Correct! 1 Points", answerAlert());
                friendAnswers(false);
                nextStatus();
                StandIn.await(() -> text(R.id.questionTextView).equals("Ben is choosing a category."));
            } else {
                friendChoosesAndAnswers();
                nextStatus();
                StandIn.await(() -> screen.findViewById(R.id.submitButton).isEnabled());
                assertTrue(text(R.id.friendStatusTextView).endsWith(", answered"));
                type(answerTo(text(R.id.questionTextView)));
                click(R.id.submitButton);
                assertEquals("Correct! 2 Points", answerAlert());
                Dialog round = dialogWith(R.id.button);
                assertEquals("Round Over", text(round, R.id.title));
                // The round scores fill one at a time: after question 1 they are 3 | 0 | 0, after
                // question 3 they are 3 | 3 | 0, and after question 5 they are 3 | 3 | 3.
                assertEquals("Rounds: 3 | " + (question > 1 ? 3 : 0) + " | " + (question > 3 ? 3 : 0), text(round, R.id.message));
                round.findViewById(R.id.button).performClick();
                // After the last round the choice is not handed back; the next status brings the
                // winner dialog instead.
                if (question < 5) {
                    // The friend hands the choice back to Ann, and her Start button is enabled
                    // after the next status.
                    assertEquals(1, friendSends("UpdateUserCategoryAccess", "").get("retCode").getAsInt());
                    nextStatus();
                    StandIn.await(() -> screen.findViewById(R.id.startButton).isEnabled());
                }
            }
        }
        assertEquals("Round 3", text(R.id.roundTextView));
        assertEquals("Total Score: 9", text(R.id.totalScoreTextView));
        nextStatus();
        Dialog winner = dialogWith(R.id.doneButton);
        assertEquals("You Won!", text(winner, R.id.gameovertitle));
        // Ann wins 9 to 6 because Ben scored nothing on her questions.
        assertEquals("Winner: Ann\nYou: 9, Ben: 6", text(winner, R.id.winnertextview));
        winner.findViewById(R.id.doneButton).performClick();
        assertEquals(FriendsOnline.class.getName(), StandIn.nextScreen(screen).getComponent().getClassName());
    }

    @Test
    public void wrongAnswerScoresNothingThenTheFriendQuitsMidGame() throws IOException {
        startGame();
        chooseFood();
        // "pear" is a wrong answer to the question on Ann's screen, so it scores 0 points and
        // leaves all round scores at 0.
        type("pear");
        click(R.id.submitButton);
        assertEquals("Wrong! 0 Points", answerAlert());
        assertEquals("Total Score: 0", text(R.id.totalScoreTextView));
        assertEquals("Rounds: 0 | 0 | 0", text(R.id.levelScoreTextView));

        // The friend quits through the server, and Ann's screen learns of it only from its next
        // status request.
        assertEquals(1, friendSends("PWFQuit", "").get("retCode").getAsInt());
        nextStatus();
        Dialog left = dialogWith(R.id.message);
        assertEquals("Game Over", text(left, R.id.title));
        assertEquals("Ben has left the game.", text(left, R.id.message));
        left.findViewById(R.id.button).performClick();
        assertEquals(FriendsOnline.class.getName(), StandIn.nextScreen(screen).getComponent().getClassName());
    }

    @Test
    public void hangUpScoresNothingQuittingEndsTheGameForBoth() throws IOException {
        startGame();
        chooseFood();
        // Quitting the question scores 0 points, disables Submit, and the friend's status then
        // reports PlayerAnsStatus as "1".
        click(R.id.quitButton);
        assertEquals("Question Quit 0 Points", answerAlert());
        assertFalse(screen.findViewById(R.id.submitButton).isEnabled());
        assertEquals("1", friendSends("PWFStatus", "").get("PlayerAnsStatus").getAsString());

        // Quitting the game must be confirmed with Yes; the screen then returns to FriendsOnline,
        // and the friend's status reports PlayingStatus as "Quit".
        click(R.id.quitGameButton);
        dialogWith(R.id.buttonYes).findViewById(R.id.buttonYes).performClick();
        assertEquals(FriendsOnline.class.getName(), StandIn.nextScreen(screen).getComponent().getClassName());
        assertEquals("Quit", friendSends("PWFStatus", "").get("PlayingStatus").getAsString());
    }
}
