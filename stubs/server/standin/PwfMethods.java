/*
 * Stand-in for the game server's play-with-friends methods, which cannot be had here:
 * UserCategoryAccessPWF, UpdateUserCategoryAccess, SetQuestionforPWF, GetQuestionForPWF,
 * PWFIsCoorectAnswer, PWFGetHint, PWFGetClue, PWFStatus, PWFRoundScore, PWFGetScore, PWFHangup and
 * PWFQuit, over one game for each pair of players that PWFPlayGame (FriendsMethods) paired. The
 * player who asks first chooses the first category; the choice passes to the other after each
 * question both have answered. Both answer the same question of GameMethods' bank, for the points
 * of the game against the system (level 1); QUESTIONS questions a round, ROUNDS rounds a game, the
 * higher total wins. Hints and clues are GameMethods' own, for a token each (PurchaseClue buys the
 * clue). A quit or the end of the game frees the pair in FriendsMethods. Replies are what the app's
 * classes of those names read.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class PwfMethods {

    /** Questions a round and rounds a game (the replies' NoOfQuestion and NoOfRounds). */
    static final int QUESTIONS = 2, ROUNDS = 3;
    /** PlayingStatus of PWFStatus, and WinStatus as the asking player sees the end. */
    static final String PLAYING = "Playing", QUIT = "Quit", OVER = "Over", WON = "Won", LOST = "Lost", DRAW = "Draw";

    /** A player's side of the game. */
    private static class Side {
        final GameServer.Player player;
        /** The current question taken, and its mark ("" not answered yet). */
        boolean taken;
        String mark = "";
        int answered, lastPoints;
        final int[] roundScores = new int[ROUNDS];

        Side(GameServer.Player player) {
            this.player = player;
        }

        int total() {
            int total = 0;
            for (int score : roundScores) {
                total += score;
            }
            return total;
        }
    }

    private static class Game {
        final Side[] sides;
        Side chooser;
        /** The question both answer, null until the chooser sets it; questions set so far. */
        JsonObject question;
        int category, set;
        final Map<Integer, Integer> given = new HashMap<Integer, Integer>();
        GameServer.Player quitter;
        boolean over;

        Game(GameServer.Player first, GameServer.Player second) {
            sides = new Side[]{new Side(first), new Side(second)};
            chooser = sides[0];
        }

        Side side(GameServer.Player player) {
            return sides[0].player == player ? sides[0] : sides[1];
        }

        Side other(GameServer.Player player) {
            return sides[0].player == player ? sides[1] : sides[0];
        }

        boolean bothAnswered() {
            return question != null && !sides[0].mark.isEmpty() && !sides[1].mark.isEmpty();
        }
    }

    private final GameServer server;
    private final FriendsMethods friends;
    private final GameMethods bank;
    /** Each player's game, by id, kept after its end for the last status and scores. */
    private final Map<Integer, Game> games = new HashMap<Integer, Game>();

    private PwfMethods(GameServer server, FriendsMethods friends, GameMethods bank) {
        this.server = server;
        this.friends = friends;
        this.bank = bank;
    }

    static void register(GameServer server, FriendsMethods friends, GameMethods bank) {
        PwfMethods pwf = new PwfMethods(server, friends, bank);
        server.method("UserCategoryAccessPWF", pwf::categoryAccess);
        server.method("UpdateUserCategoryAccess", pwf::updateCategoryAccess);
        server.method("SetQuestionforPWF", pwf::setQuestion);
        server.method("GetQuestionForPWF", pwf::getQuestion);
        server.method("PWFIsCoorectAnswer", pwf::checkAnswer);
        server.method("PWFHangup", pwf::hangUp);
        server.method("PWFGetHint", pwf::hint);
        server.method("PWFGetClue", pwf::clue);
        server.method("PWFStatus", pwf::status);
        server.method("PWFRoundScore", pwf::roundScore);
        server.method("PWFGetScore", pwf::score);
        server.method("PWFQuit", pwf::quit);
    }

    /** The asking player's game: a new one for a pair PWFPlayGame made since the last, else the
     *  last one (over or not), else null. */
    private Game game(GameServer.Player me) {
        if (me == null) {
            return null;
        }
        Game game = games.get(me.id);
        Integer partner = friends.games.get(me.id);
        if (partner != null && (game == null || game.over || game.other(me).player.id != partner)) {
            for (GameServer.Player friend : server.players) {
                if (friend.id == partner) {
                    game = new Game(me, friend);
                    games.put(me.id, game);
                    games.put(friend.id, game);
                }
            }
        }
        return game;
    }

    /** The player's game while it is on, else null. */
    private Game playing(GameServer.Player me) {
        Game game = game(me);
        return game == null || game.over ? null : game;
    }

    /** Ends the game and frees the pair for new invitations. */
    private void end(Game game) {
        game.over = true;
        for (Side side : game.sides) {
            bank.asked.remove(side.player);
            friends.games.remove(side.player.id);
        }
    }

    /** Success when it is the player's turn to choose the category. */
    private String categoryAccess(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID");
        Game game = playing(me);
        boolean mine = game != null && game.chooser.player == me && game.question == null;
        return GameServer.retCode("UserCategoryAccessPWF", mine ? GameServer.SUCCESS : GameServer.FAILURE);
    }

    /** The chooser passes the choice on once both have answered the question. */
    private String updateCategoryAccess(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID");
        Game game = playing(me);
        if (game == null || game.chooser.player != me || !game.bothAnswered()) {
            return GameServer.retCode("UpdateUserCategoryAccess", GameServer.FAILURE);
        }
        game.chooser = game.other(me);
        game.question = null;
        return GameServer.retCode("UpdateUserCategoryAccess", GameServer.SUCCESS);
    }

    /** The chooser sets the next question of the category for both. */
    private String setQuestion(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID");
        Game game = playing(me);
        JsonArray questions = null;
        for (JsonElement category : bank.categories) {
            if (request.has("CategoryId") && category.getAsJsonObject().get("CategoryId").getAsInt() == request.get("CategoryId").getAsInt()) {
                questions = category.getAsJsonObject().getAsJsonArray("questions");
            }
        }
        if (game == null || questions == null || game.chooser.player != me || game.question != null) {
            return GameServer.retCode("SetQuestionforPWF", GameServer.FAILURE);
        }
        int n = game.given.merge(request.get("CategoryId").getAsInt(), 1, Integer::sum) - 1;
        game.question = questions.get(n % questions.size()).getAsJsonObject();
        game.category = request.get("CategoryId").getAsInt();
        game.set++;
        for (Side side : game.sides) {
            side.taken = false;
            side.mark = "";
        }
        return GameServer.retCode("SetQuestionforPWF", GameServer.SUCCESS);
    }

    /** The question set, to a player who has not answered it: {"retCode","Question":[{"ID","Question","Level"}]}. */
    private String getQuestion(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID");
        Game game = playing(me);
        JsonObject inner = new JsonObject();
        JsonArray list = new JsonArray();
        if (game == null || game.question == null || !game.side(me).mark.isEmpty()) {
            inner.addProperty("retCode", GameServer.FAILURE);
        } else {
            if (!game.side(me).taken) {
                GameMethods.Asked asked = new GameMethods.Asked();
                asked.question = game.question;
                bank.asked.put(me, asked);
                game.side(me).taken = true;
            }
            JsonObject item = new JsonObject();
            item.add("ID", game.question.get("ID"));
            item.add("Question", game.question.get("Question"));
            item.addProperty("Level", 1);
            list.add(item);
            inner.addProperty("retCode", GameServer.SUCCESS);
        }
        inner.add("Question", list);
        return GameServer.wrap("GetQuestionForPWF", inner);
    }

    /** The player's side, if the request names the question it took and has not answered. */
    private Side taken(Game game, GameServer.Player me, JsonObject request) {
        if (game == null || game.question == null || !request.has("QuestionId")
                || request.get("QuestionId").getAsInt() != game.question.get("ID").getAsInt()) {
            return null;
        }
        Side side = game.side(me);
        return side.taken && side.mark.isEmpty() ? side : null;
    }

    /** Marks the question for the side; the game ends when both have answered the last one. */
    private void answered(Game game, Side side, String mark) {
        int question = (game.set - 1) % QUESTIONS;
        side.mark = mark;
        side.lastPoints = GameMethods.RIGHT.equals(mark) ? GameMethods.points(question, 1) : 0;
        side.roundScores[(game.set - 1) / QUESTIONS] += side.lastPoints;
        side.answered++;
        bank.asked.remove(side.player);
        if (game.bothAnswered() && game.set == QUESTIONS * ROUNDS) {
            end(game);
        }
    }

    /** The round scores of a side and the sizes of the game. */
    private static JsonObject scores(Side side) {
        JsonObject inner = new JsonObject();
        for (int round = 0; round < ROUNDS; round++) {
            inner.addProperty("Round" + (round + 1) + "Score", String.valueOf(side.roundScores[round]));
        }
        inner.addProperty("NoOfRounds", String.valueOf(ROUNDS));
        inner.addProperty("NoOfQuestion", String.valueOf(QUESTIONS));
        return inner;
    }

    private String checkAnswer(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID");
        Game game = playing(me);
        Side side = taken(game, me, request);
        if (side == null) {
            return GameServer.retCode("PWFIsCoorectAnswer", GameServer.FAILURE);
        }
        String answer = game.question.get("Answer").getAsString();
        answered(game, side, answer.equalsIgnoreCase(GameServer.text(request, "Answer")) ? GameMethods.RIGHT : GameMethods.WRONG);
        JsonObject inner = scores(side);
        inner.addProperty("retCode", GameServer.SUCCESS);
        inner.addProperty("AnswerStatus", side.mark);
        inner.addProperty("Answer", answer);
        inner.addProperty("Score", side.total());
        inner.addProperty("PWFScore", String.valueOf(side.roundScores[(game.set - 1) / QUESTIONS]));
        inner.addProperty("PWFTotalScore", String.valueOf(side.total()));
        inner.addProperty("PWFPoints", side.lastPoints);
        return GameServer.wrap("PWFIsCoorectAnswer", inner);
    }

    private String hangUp(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID");
        Game game = playing(me);
        Side side = taken(game, me, request);
        if (side == null) {
            return GameServer.retCode("PWFHangup", GameServer.FAILURE);
        }
        answered(game, side, GameMethods.UNANSWERED);
        JsonObject inner = scores(side);
        inner.addProperty("retCode", GameServer.SUCCESS);
        inner.addProperty("Score", side.total());
        return GameServer.wrap("PWFHangup", inner);
    }

    /** GameMethods' reply under another name: {"From":{...}} as {"To":{...}}. */
    private static String renamed(String reply, String from, String to) {
        return GameServer.wrap(to, JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject(from));
    }

    /** A character of the answer for a token, at the first place the answer typed (m_Hint) has it wrong. */
    private String hint(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "m_guidObject");
        GameMethods.Asked asked = me == null ? null : bank.asked.get(me);
        if (asked != null && GameServer.text(request, "m_Hint") != null) {
            asked.answerSoFar = GameServer.text(request, "m_Hint");
        }
        return renamed(bank.hint(request), "HINT", "PWFGetHint");
    }

    /** The question's clue, once bought with PurchaseClue. */
    private String clue(JsonObject request) {
        return renamed(bank.clue(request), "CLUE", "PWFGetClue");
    }

    /** The game as the asking player sees it; the pair's sides are "User" (asking) and "Player". */
    private String status(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID");
        Game game = game(me);
        if (game == null) {
            return GameServer.retCode("PWFStatus", GameServer.FAILURE);
        }
        Side mine = game.side(me), theirs = game.other(me);
        boolean friendOnline = server.clock.getAsLong() - theirs.player.lastSeen < FriendsMethods.ONLINE_MS;
        boolean on = !game.over && game.question != null && !game.bothAnswered();
        JsonObject inner = new JsonObject();
        inner.addProperty("retCode", GameServer.SUCCESS);
        inner.addProperty("Category", game.question == null ? "0" : String.valueOf(game.category));
        inner.addProperty("QuestionStatus", on ? "1" : "0");
        inner.addProperty("AnsStatus", game.bothAnswered() ? "1" : "0");
        inner.addProperty("PlayingStatus", game.quitter != null ? QUIT : game.over ? OVER : PLAYING);
        inner.addProperty("CategoryAccess", !game.over && game.chooser == mine && game.question == null ? "1" : "0");
        inner.addProperty("AnsweredUserName", !theirs.mark.isEmpty() ? theirs.player.name : !mine.mark.isEmpty() ? mine.player.name : "");
        inner.addProperty("Username", me.name);
        inner.addProperty("Playername", theirs.player.name);
        inner.addProperty("UserScore", String.valueOf(mine.total()));
        inner.addProperty("PlayerScore", String.valueOf(theirs.total()));
        String winStatus = !game.over || game.quitter != null ? "" : winStatus(mine, theirs);
        inner.addProperty("WinStatus", winStatus);
        inner.addProperty("Winername", winner(winStatus, mine, theirs));
        inner.addProperty("OnlineStatus", friendOnline ? "1" : "0");
        inner.addProperty("NoOfQuestion", String.valueOf(QUESTIONS));
        inner.addProperty("NoOfRounds", String.valueOf(ROUNDS));
        inner.addProperty("UserAnsStatus", mine.mark.isEmpty() ? "0" : "1");
        inner.addProperty("PlayerAnsStatus", theirs.mark.isEmpty() ? "0" : "1");
        inner.addProperty("AllowToTakeQuestion", on && !mine.taken ? "1" : "0");
        inner.addProperty("PlayerOnlineStatus", friendOnline ? "1" : "0");
        inner.addProperty("UserOnlineStatus", "1");
        inner.addProperty("UpdateCategoryStatus", !game.over && game.chooser == mine && game.bothAnswered() ? "1" : "0");
        return GameServer.wrap("PWFStatus", inner);
    }

    private static String winStatus(Side mine, Side theirs) {
        return mine.total() > theirs.total() ? WON : mine.total() < theirs.total() ? LOST : DRAW;
    }

    private static String winner(String winStatus, Side mine, Side theirs) {
        return WON.equals(winStatus) ? mine.player.name : LOST.equals(winStatus) ? theirs.player.name : "";
    }

    /** The asking player's round scores; RoundStatus 1 when its last answer ended a round. */
    private String roundScore(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID");
        Game game = game(me);
        if (game == null) {
            return GameServer.retCode("PWFRoundScore", GameServer.FAILURE);
        }
        Side mine = game.side(me);
        JsonObject inner = scores(mine);
        inner.addProperty("retCode", GameServer.SUCCESS);
        inner.addProperty("RoundStatus", mine.answered > 0 && mine.answered % QUESTIONS == 0 ? 1 : 0);
        inner.addProperty("PresentRound", String.valueOf(Math.min(mine.answered / QUESTIONS + 1, ROUNDS)));
        return GameServer.wrap("PWFRoundScore", inner);
    }

    /** Both sides' scores and the winner, once the game is over. */
    private String score(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID");
        Game game = game(me);
        if (game == null || !game.over || game.quitter != null) {
            return GameServer.retCode("PWFGetScore", GameServer.FAILURE);
        }
        Side mine = game.side(me), theirs = game.other(me);
        JsonObject inner = scores(mine);
        JsonObject friend = scores(theirs);
        for (int round = 1; round <= ROUNDS; round++) {
            inner.add("PRound" + round + "Score", friend.get("Round" + round + "Score"));
        }
        inner.addProperty("PNoOfRounds", String.valueOf(ROUNDS));
        inner.addProperty("retCode", GameServer.SUCCESS);
        inner.addProperty("UserScore", String.valueOf(mine.total()));
        inner.addProperty("Score", String.valueOf(mine.total()));
        inner.addProperty("UserTotalScore", String.valueOf(mine.total()));
        inner.addProperty("PlayerScore", String.valueOf(theirs.total()));
        inner.addProperty("PlayerTotalScore", String.valueOf(theirs.total()));
        inner.addProperty("UserPoints", String.valueOf(mine.lastPoints));
        inner.addProperty("PlayerPoints", String.valueOf(theirs.lastPoints));
        String winStatus = winStatus(mine, theirs);
        inner.addProperty("WinStatus", winStatus);
        inner.addProperty("Winername", winner(winStatus, mine, theirs));
        return GameServer.wrap("PWFGetScore", inner);
    }

    /** Ends the game for both; the friend's status then tells it. */
    private String quit(JsonObject request) {
        GameServer.Player me = server.byGuid(request, "GUID");
        Game game = game(me);
        if (game == null) {
            return GameServer.retCode("PWFQuit", GameServer.FAILURE);
        }
        if (!game.over) {
            game.quitter = me;
            end(game);
        }
        return GameServer.retCode("PWFQuit", GameServer.SUCCESS);
    }
}
