/*
 * Stand-in for the game server's methods of a game against the system (GetListOfCategories,
 * GetQuestion, IsCorrectAnswer, HangUp, GetTimer, FreeHint, GetHint, GetClue, PurchaseClue), which
 * cannot be had here. The questions come from the bank in stubs/data/questions.json; the rules are
 * those of the game's help: five questions a round, four right clear it, three rounds a level;
 * points 1 to 5 (10 to 50 in level 3) for a right answer, none for a wrong one; a token for each
 * hint or clue, none given without one; hints reveal up to 80% of the answer. PwfMethods plays the
 * game with a friend over the same bank, points, hints and clues.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class GameMethods {

    /** The retCodes of Errorcode for a clue not bought yet and a clue bought already. */
    public static final int PURCHASE_CLUE = 16, ALREADY_PURCHASE_CLUE = 17;
    /** Marks of Q1-Q5: right, wrong, and hung up (left unanswered). */
    public static final String RIGHT = "1", WRONG = "0", UNANSWERED = "-1";
    /** Seconds given to answer a question. */
    public static final int TIMER_SECONDS = 30;

    /** The question a player is answering, with the answer typed so far and what was taken. */
    static class Asked {
        JsonObject question;
        String answerSoFar = "";
        int hints;
        boolean clueBought;
    }

    private final GameServer server;
    final JsonArray categories;
    final Map<GameServer.Player, Asked> asked = new HashMap<GameServer.Player, Asked>();
    /** How many questions of a category a player was given, by "playerId:categoryId". */
    private final Map<String, Integer> given = new HashMap<String, Integer>();

    private GameMethods(GameServer server) {
        this.server = server;
        categories = JsonParser.parseReader(new InputStreamReader(GameMethods.class.getResourceAsStream("/questions.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("categories");
    }

    static GameMethods register(GameServer server) {
        GameMethods game = new GameMethods(server);
        server.method("GetListOfCategories", game::categories);
        server.method("GetQuestion", game::question);
        server.method("IsCorrectAnswer", game::isCorrectAnswer);
        server.method("HangUp", game::hangUp);
        server.method("GetTimer", game::timer);
        server.method("FreeHint", game::hintAccess);
        server.method("GetHint", game::hint);
        server.method("PurchaseClue", game::purchaseClue);
        server.method("GetClue", game::clue);
        return game;
    }

    /** {"GetListOfCategories":{"retCode","list":[{"CategoryId","CategoryName"}]}} */
    private String categories(JsonObject request) {
        JsonObject inner = new JsonObject();
        JsonArray list = new JsonArray();
        GameServer.Player player = server.byGuid(request, "GUID");
        if (player != null) {
            for (JsonElement category : categories) {
                JsonObject item = new JsonObject();
                item.add("CategoryId", category.getAsJsonObject().get("CategoryId"));
                item.add("CategoryName", category.getAsJsonObject().get("CategoryName"));
                list.add(item);
            }
        }
        inner.addProperty("retCode", player == null ? GameServer.FAILURE : GameServer.SUCCESS);
        inner.add("list", list);
        return GameServer.wrap("GetListOfCategories", inner);
    }

    /** The next question of the category for the player: {"retCode","m_QuestionList":[{"ID","Question"}]}. */
    private String question(JsonObject request) {
        GameServer.Player player = server.byGuid(request, "m_GUIDObject");
        JsonArray questions = null;
        for (JsonElement category : categories) {
            if (request.has("m_CategoryID") && category.getAsJsonObject().get("CategoryId").getAsInt() == request.get("m_CategoryID").getAsInt()) {
                questions = category.getAsJsonObject().getAsJsonArray("questions");
            }
        }
        JsonObject item = new JsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("retCode", player == null || questions == null ? GameServer.FAILURE : GameServer.SUCCESS);
        if (player == null || questions == null) {
            item.addProperty("ID", 0);
            item.addProperty("Question", "");
        } else {
            if (player.question == 5) {
                // a question after the level is complete plays the level again
                player.round = 1;
                player.question = 0;
                Arrays.fill(player.marks, "");
            }
            String key = player.id + ":" + request.get("m_CategoryID").getAsInt();
            int n = given.merge(key, 1, Integer::sum) - 1;
            Asked now = new Asked();
            now.question = questions.get(n % questions.size()).getAsJsonObject();
            asked.put(player, now);
            item.add("ID", now.question.get("ID"));
            item.add("Question", now.question.get("Question"));
        }
        JsonArray list = new JsonArray();
        list.add(item);
        reply.add("m_QuestionList", list);
        return reply.toString();
    }

    /** The question the player is answering, if the request names it under the given field. */
    private Asked current(GameServer.Player player, JsonObject request, String field) {
        Asked now = player == null ? null : asked.get(player);
        if (now == null || !request.has(field) || request.get(field).getAsInt() != now.question.get("ID").getAsInt()) {
            return null;
        }
        return now;
    }

    private static String answer(Asked now) {
        return now.question.get("Answer").getAsString();
    }

    private String isCorrectAnswer(JsonObject request) {
        GameServer.Player player = server.byGuid(request, "m_guidObject");
        Asked now = current(player, request, "m_QuestionID");
        if (now == null) {
            return GameServer.retCode("IsCorrectAnswer", GameServer.FAILURE);
        }
        String typed = GameServer.text(request, "m_Answer");
        return answered("IsCorrectAnswer", player, now, answer(now).equalsIgnoreCase(typed) ? RIGHT : WRONG);
    }

    private String hangUp(JsonObject request) {
        GameServer.Player player = server.byGuid(request, "GUID");
        Asked now = current(player, request, "m_QuestionID");
        if (now == null) {
            return GameServer.retCode("HangUp", GameServer.FAILURE);
        }
        return answered("HangUp", player, now, UNANSWERED);
    }

    /**
     * Marks and scores the question; after the fifth of the round, the round is cleared (four
     * right), the level is complete (round 3 cleared; GetScore then reports round 3 with five
     * answered, which LevelsInGame reads as complete) or the round is to be replayed. The reply
     * carries the player's progress, with the marks of the round the question belonged to.
     */
    private String answered(String method, GameServer.Player player, Asked now, String mark) {
        asked.remove(player);
        int points = RIGHT.equals(mark) ? points(player.question, player.playingLevel) : 0;
        player.marks[player.question++] = mark;
        player.levelScores[player.playingLevel] += points;
        String[] marks = player.marks.clone();
        String complete = "No";
        if (player.question == 5) {
            int right = 0;
            for (String m : marks) {
                right += RIGHT.equals(m) ? 1 : 0;
            }
            if (right < 4) {
                complete = "Replay";
            } else if (player.round < 3) {
                player.round++;
                complete = "Cleared";
            } else {
                // the level stays complete (round 3, five answered) until a level starts anew
                if (player.levelsComplete < player.playingLevel) {
                    player.levelsComplete++;
                }
                complete = "LevelComplete";
            }
            if (!"LevelComplete".equals(complete)) {
                player.question = 0;
                Arrays.fill(player.marks, "");
            }
        }
        JsonObject reply = server.progress(player, GameServer.SUCCESS);
        for (int q = 0; q < 5; q++) {
            reply.addProperty("Q" + (q + 1), marks[q]);
        }
        reply.addProperty("retPoints", points);
        reply.addProperty("myBool", RIGHT.equals(mark));
        reply.addProperty("retAnswer", answer(now));
        reply.addProperty("CompleteRound", complete);
        return GameServer.wrap(method, reply);
    }

    /** Points for a right answer to a round's question (0 the first) at a level: 1 to 5, 10 to 50 in level 3. */
    static int points(int question, int level) {
        return (question + 1) * (level == 3 ? 10 : 1);
    }

    /** {"GetTimer":{"retCode","Timer"}} */
    private String timer(JsonObject request) {
        GameServer.Player player = server.byGuid(request, "Guid");
        JsonObject inner = new JsonObject();
        inner.addProperty("retCode", player == null ? GameServer.FAILURE : GameServer.SUCCESS);
        inner.addProperty("Timer", String.valueOf(player == null ? 0 : TIMER_SECONDS));
        return GameServer.wrap("GetTimer", inner);
    }

    /** Whether a hint may be taken: a token left and fewer hints than 80% of the answer. */
    private static boolean hintAllowed(GameServer.Player player, Asked now) {
        return now != null && player.tokens > 0 && now.hints < answer(now).length() * 4 / 5;
    }

    /** {"HintAccess":{"retCode"}}; keeps the answer typed so far, where the next hint goes. */
    private String hintAccess(JsonObject request) {
        GameServer.Player player = server.byGuid(request, "m_guidObject");
        Asked now = current(player, request, "m_questionID");
        if (now != null && GameServer.text(request, "m_Answer") != null) {
            now.answerSoFar = GameServer.text(request, "m_Answer");
        }
        return GameServer.retCode("HintAccess", hintAllowed(player, now) ? GameServer.SUCCESS : GameServer.FAILURE);
    }

    /** One character of the answer, at the first place the answer so far has it wrong, for a token:
     *  {"HINT":{"Hint","retCode","HintPlace"}}. */
    String hint(JsonObject request) {
        GameServer.Player player = server.byGuid(request, "m_guidObject");
        Asked now = current(player, request, "m_questionID");
        JsonObject inner = new JsonObject();
        int place = 0;
        if (now != null) {
            String answer = answer(now).toUpperCase(), typed = now.answerSoFar.toUpperCase();
            while (place < answer.length() && place < typed.length() && typed.charAt(place) == answer.charAt(place)) {
                place++;
            }
        }
        if (!hintAllowed(player, now) || place >= answer(now).length()) {
            inner.addProperty("Hint", "");
            inner.addProperty("retCode", GameServer.FAILURE);
            inner.addProperty("HintPlace", 0);
            return GameServer.wrap("HINT", inner);
        }
        player.tokens--;
        now.hints++;
        String character = answer(now).substring(place, place + 1).toUpperCase();
        String typed = now.answerSoFar;
        now.answerSoFar = typed.substring(0, place) + character + (place < typed.length() ? typed.substring(place + 1) : "");
        inner.addProperty("Hint", character);
        inner.addProperty("retCode", GameServer.SUCCESS);
        inner.addProperty("HintPlace", place);
        return GameServer.wrap("HINT", inner);
    }

    /** Buys the question's clue for a token: {"PurchaseClue":{"retCode"}}. */
    private String purchaseClue(JsonObject request) {
        GameServer.Player player = server.byGuid(request, "m_guidObject");
        Asked now = current(player, request, "m_questionID");
        int retCode = GameServer.FAILURE;
        if (now != null && now.clueBought) {
            retCode = ALREADY_PURCHASE_CLUE;
        } else if (now != null && player.tokens > 0) {
            player.tokens--;
            now.clueBought = true;
            retCode = GameServer.SUCCESS;
        }
        return GameServer.retCode("PurchaseClue", retCode);
    }

    /** The question's clue, once bought: {"CLUE":{"Clue","retCode"}}. */
    String clue(JsonObject request) {
        GameServer.Player player = server.byGuid(request, "m_guidObject");
        Asked now = current(player, request, "m_questionID");
        JsonObject inner = new JsonObject();
        inner.addProperty("Clue", now != null && now.clueBought ? now.question.get("Clue").getAsString() : "");
        inner.addProperty("retCode", now == null ? GameServer.FAILURE : now.clueBought ? GameServer.SUCCESS : PURCHASE_CLUE);
        return GameServer.wrap("CLUE", inner);
    }
}
