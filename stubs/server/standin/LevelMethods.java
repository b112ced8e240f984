/*
 * Stand-in for the PHONEyWords game server's level methods (NewGame, GameStatus, NewLevel), which
 * cannot be had here. They work on each GameServer.Player's progress: level 1 is always open,
 * level 2 once level 1 is complete, level 3 once bought.
 */
package standin;

import com.google.gson.JsonObject;

final class LevelMethods {

    private LevelMethods() {
    }

    static void register(final GameServer server) {
        // ScoresForLevel {GUID, m_level}: the game at that level starts anew; the reply key is "Newgame"
        server.method("NewGame", request -> {
            GameServer.Player player = server.byGuid(request, "GUID");
            return GameServer.retCode("Newgame", start(player, level(request, "m_level"), true));
        });
        // Level {GUID, m_level}: the game goes on at that level; another level than the playing one starts anew
        server.method("GameStatus", request -> {
            GameServer.Player player = server.byGuid(request, "GUID");
            int level = level(request, "m_level");
            return GameServer.retCode("GameStatus", start(player, level, player != null && level != player.playingLevel));
        });
        // NewLevel {GUID, Level}: the next level opens for play
        server.method("NewLevel", request -> {
            GameServer.Player player = server.byGuid(request, "GUID");
            return GameServer.retCode("NewLevel", start(player, level(request, "Level"), true));
        });
    }

    private static int level(JsonObject request, String field) {
        return request.has(field) ? request.get(field).getAsInt() : 0;
    }

    /** Whether the player may play the level. */
    static boolean open(GameServer.Player player, int level) {
        return level == 1 || (level == 2 && player.levelsComplete >= 1) || (level == 3 && player.level3Bought);
    }

    /** Makes the level the playing one (anew: from round 1 with no question answered); the retCode. */
    private static int start(GameServer.Player player, int level, boolean anew) {
        if (player == null || !open(player, level)) {
            return GameServer.FAILURE;
        }
        player.playingLevel = level;
        if (anew) {
            player.round = 1;
            player.question = 0;
            player.marks = new String[] {"", "", "", "", ""};
        }
        return GameServer.SUCCESS;
    }
}
