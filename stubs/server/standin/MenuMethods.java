/*
 * Stand-in for the game server's side-menu methods, which cannot be had here: Logout,
 * ChangePassword, UserEdit and Reset over GameServer's players, each answered with the JSON that
 * the app's class for it reads (Logout, ChangePassword, EditOptions, NewGame).
 */
package standin;

import com.google.gson.JsonObject;

final class MenuMethods {

    /** The retCodes of Errorcode these answers add. */
    static final int PASSWORD_MISMATCH = 3, INVALID_VALUE = 1000;

    private MenuMethods() {
    }

    static void register(final GameServer server) {
        server.method("Logout", request -> logout(server, request));
        server.method("ChangePassword", request -> changePassword(server, request));
        server.method("UserEdit", request -> userEdit(server, request));
        server.method("Reset", request -> reset(server, request));
    }

    /** Signs the GUID out: IsAlive answers Failure for it from then on. */
    private static String logout(GameServer server, JsonObject request) {
        GameServer.Player player = server.byGuid(request, "GUID");
        if (player == null) {
            return GameServer.retCode("Logout", GameServer.FAILURE);
        }
        player.guid = null;
        return GameServer.retCode("Logout", GameServer.SUCCESS);
    }

    /** The new password replaces the old one only when the old one is given right. */
    private static String changePassword(GameServer server, JsonObject request) {
        GameServer.Player player = server.byGuid(request, "GUID");
        String newPassword = GameServer.text(request, "NewPassword");
        int retCode;
        if (player == null) {
            retCode = GameServer.FAILURE;
        } else if (!player.password.equals(GameServer.text(request, "Password"))) {
            retCode = PASSWORD_MISMATCH;
        } else if (newPassword == null || newPassword.isEmpty()) {
            retCode = INVALID_VALUE;
        } else {
            player.password = newPassword;
            retCode = GameServer.SUCCESS;
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("Status", retCode == GameServer.SUCCESS);
        inner.addProperty("retCode", retCode);
        return GameServer.wrap("ChangePassword", inner);
    }

    /** {"Edit":{"Name","retCode"}}: the player's new name, which IsAlive answers with. */
    private static String userEdit(GameServer server, JsonObject request) {
        GameServer.Player player = server.byGuid(request, "GUID");
        String name = GameServer.text(request, "m_name");
        int retCode;
        if (player == null) {
            retCode = GameServer.FAILURE;
        } else if (name == null || name.trim().isEmpty()) {
            retCode = INVALID_VALUE;
        } else {
            player.name = name.trim();
            retCode = GameServer.SUCCESS;
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("Name", player == null ? "" : player.name);
        inner.addProperty("retCode", retCode);
        return GameServer.wrap("Edit", inner);
    }

    /** Clears the player's scores and progress (a bought level 3 stays bought). */
    private static String reset(GameServer server, JsonObject request) {
        GameServer.Player player = server.byGuid(request, "GUID");
        if (player == null) {
            return GameServer.retCode("Newgame", GameServer.FAILURE);
        }
        player.levelScores = new int[4];
        player.levelsComplete = 0;
        player.playingLevel = 1;
        player.round = 1;
        player.question = 0;
        player.marks = new String[] {"", "", "", "", ""};
        return GameServer.retCode("Newgame", GameServer.SUCCESS);
    }
}
