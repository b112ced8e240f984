/*
 * Stand-in for the game server's store methods (part of the PHONEyWords game server, which cannot
 * be had here): ValidateInAppPurchase checks that a purchase carries its token and product id,
 * PurchaseTokens adds the bought tokens to the player's, PurchaseLevel opens level 3 once.
 */
package standin;

import com.google.gson.JsonObject;

final class StoreMethods {

    private StoreMethods() {
    }

    static void register(GameServer server) {
        server.method("ValidateInAppPurchase", request -> validate(server, request));
        server.method("PurchaseTokens", request -> purchaseTokens(server, request));
        server.method("PurchaseLevel", request -> purchaseLevel(server, request));
    }

    /** {"ValidateInAppPurchase":{"Retcode","purchaseType"}}; no payment is checked here, so a
     *  purchase that carries its token and product id is a test purchase. */
    private static String validate(GameServer server, JsonObject request) {
        boolean present = !isEmpty(GameServer.text(request, "PurchaseToken")) && !isEmpty(GameServer.text(request, "ProductId"));
        boolean valid = server.byGuid(request, "Guid") != null && present;
        JsonObject inner = new JsonObject();
        inner.addProperty("Retcode", valid ? GameServer.SUCCESS : GameServer.FAILURE);
        inner.addProperty("purchaseType", valid ? "Test" : "");
        return GameServer.wrap("ValidateInAppPurchase", inner);
    }

    private static String purchaseTokens(GameServer server, JsonObject request) {
        GameServer.Player player = server.byGuid(request, "GUID");
        String credits = GameServer.text(request, "Credits");
        if (player == null || credits == null || !credits.matches("\\d{1,6}")) {
            return GameServer.retCode("PurchaseTokens", GameServer.FAILURE);
        }
        player.tokens += Integer.parseInt(credits);
        return GameServer.retCode("PurchaseTokens", GameServer.SUCCESS);
    }

    /** Opens level 3; a player who has bought it already is answered with Failure. */
    private static String purchaseLevel(GameServer server, JsonObject request) {
        GameServer.Player player = server.byGuid(request, "GUID");
        if (player == null || player.level3Bought) {
            return GameServer.retCode("PurchaseLevel", GameServer.FAILURE);
        }
        player.level3Bought = true;
        return GameServer.retCode("PurchaseLevel", GameServer.SUCCESS);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
